package com.sdk.interfance;

/**
 * Stand-in for the recorder SDK's image-effect struct. The app only names it in a listener; the
 * stand-in reports effects as int arrays, so it carries no fields.
 */
public class NET_SDK_IMAGE_EFFECT_T {
}
