package com.sdk.network;

/**
 * Stand-in for the recorder SDK's view callback (VideoPlayer.setCallback).
 */
public interface VideoViewCallback {
    void onCaptureRet(boolean success, String path);

    /** frameTime: the shown frame's time, milliseconds since the epoch. */
    void onDecodeFrameTime(boolean eventChanged, long frameTime, int channelId);

    void onRequestSingleFrameData();
}
