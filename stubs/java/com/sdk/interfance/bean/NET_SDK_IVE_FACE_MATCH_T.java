package com.sdk.interfance.bean;

/**
 * Stand-in for the recorder SDK's NET_SDK_IVE_FACE_MATCH_T alarm struct. The app receives it in an NVRSDKCallback
 * method and reads nothing from it; the stand-in recorder raises no intelligent alarms.
 */
public class NET_SDK_IVE_FACE_MATCH_T {
}
