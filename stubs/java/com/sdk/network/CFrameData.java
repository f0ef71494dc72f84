package com.sdk.network;

/**
 * Stand-in for the recorder SDK's frame holder (com.sdk.network.CFrameData): one video or audio
 * frame as the app hands it to VideoPlayer.
 */
public class CFrameData {
    public byte[] bFrameData;
    public int iFrameLen;
    /** Video: milliseconds since the epoch. */
    public long dwLowDateTime;
    public boolean isKeyFrame;
    public int iNodeID;
    public int iFrameWidth;
    public int iFrameHeight;
    public int iFrameIndex;
    public int iEncodeType;
    public int iSampleRateInHz;
    public int b8BitWidth;
    public int bMono;
}
