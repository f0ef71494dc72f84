package com.sdk.interfance.bean;

/**
 * Stand-in for the recorder SDK's N900AlarmVFDContainer alarm struct. The app receives it in an NVRSDKCallback
 * method and reads nothing from it; the stand-in recorder raises no intelligent alarms.
 */
public class N900AlarmVFDContainer {
}
