package com.lib;

/**
 * Stand-in for the camera-cloud SDK's MsgContent (closed, native SDK): the extra content of an SDK
 * result, handed to OnAccountManagerListener.onFunSDKResult next to the result Message. The app
 * reads nothing from it, so it carries nothing.
 */
public class MsgContent {
}
