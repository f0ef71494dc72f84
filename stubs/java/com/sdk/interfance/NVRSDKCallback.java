package com.sdk.interfance;

import com.sdk.interfance.bean.N900AlarmFaceIPCContainer;
import com.sdk.interfance.bean.N900AlarmVFDContainer;
import com.sdk.interfance.bean.NET_SDK_IVE_AVD_T;
import com.sdk.interfance.bean.NET_SDK_IVE_FACE_MATCH_T;

/**
 * Stand-in for the recorder SDK's callback (nvrsdk.SetCallback): stream data and events, on the
 * SDK's own thread. The intelligent-alarm methods have empty defaults, since the stand-in
 * recorder raises none and not every implementer takes them.
 */
public interface NVRSDKCallback {
    void onVideoData(long handle, int channel, byte[] data, int dataLen, long timeStamp, boolean keyFrame,
                     int width, int height, int frameIndex, int encodeType, int totalFrames);

    void onVideoDataFormatHead(long handle, int encodeType);

    void onAudioData(long handle, int channel, byte[] data, int dataLen, long timeStamp, int sampleRate,
                     int bitWidth, int mono, int encodeType);

    void onTalkData(int dataType, int dataLen, byte[] data);

    void ExceptionCallback(int exceptionType, int userId, int handle);

    void onPlaybackEnd();

    default void onAlarmTypeAVD(NET_SDK_IVE_AVD_T param) {
    }

    default void onAlarmTypeFaceMatch(NET_SDK_IVE_FACE_MATCH_T param) {
    }

    default void onAlarmTypeFaceMatchForIPC(N900AlarmFaceIPCContainer param) {
    }

    default void onAlarmTypeVFD(N900AlarmVFDContainer param) {
    }
}
