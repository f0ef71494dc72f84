/*
 * Declares the callbacks an NVR SDK layer uses to hand events to the app: exception notices, a
 * video format header, audio, video and talk frames with their metadata, and the end of playback.
 */
package com.hb.econnect.interfaces;

public interface AppNVRSDKCallback {
    void ExceptionCallback(int exceptionType, int userId, int handle);
    void onVideoDataFormatHead(long mediaData, int length);
    void onAudioData(long mediaData, int channel, byte[] pData, int length, long frameSeq, int frameType, int sampleSize,
                         int bits, int streamType);

    void onVideoData(long mediaData, int channel, byte[] pData, int length, long frameSeq, boolean keyFrame, int frameType,
                         int audioOnly, int VFrameRate, int dwGID, int streamType);
    void onTalkData(int i, int length, byte[] byArray);
    void onPlaybackEnd();
}
