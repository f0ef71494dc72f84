/*
 * Wraps the native IPCameraAudioCodec library with one handle, created in the constructor, that
 * serves both decoding and encoding. Plain and DVR4 variants of each direction forward the same
 * handle with the caller's buffer and length. Decoding also takes a data type or a frame number.
 * Both length getters read from that same handle, and no method here releases it.
 */
package com.sdk.network;

import android.content.Context;

public class IPCameraAudioCodec {
    static {
        System.loadLibrary("IPCameraAudioCodec");
    }
    private long HAudioHandle;
    public IPCameraAudioCodec(Context pContext)
    {
        HAudioHandle = 0;
        // The handle comes from native Initialize during construction, so no separate init call is
        // needed before the decode and encode methods.
        HAudioHandle = Initialize(pContext);
    }
    public byte[] DecodeOneAudio(byte[] aChannelData, int aChannelLength, int aDataType)
    {
        return DecodeOneAudio(HAudioHandle, aChannelData, aChannelLength, aDataType);
    }
    public byte[] DVR4DecodeOneAudio(byte[] aChannelData, int aChannelLength, int frameNum)
    {
        return DVR4DecodeOneAudio(HAudioHandle,aChannelData, aChannelLength, frameNum);
    }
    public int GetDecodeAudioLength()
    {
        return GetDecodeLength(HAudioHandle);
    }
    public byte[] EncodeOneAudio(byte[] aChannelData, int aChannelLength)
    {
        return EncodeOneAudio(HAudioHandle, aChannelData, aChannelLength);
    }
    public byte[] DVR4EncodeOneAudio(byte[] aChannelData, int aChannelLength)
    {
        return DVR4EncodeOneAudio(HAudioHandle, aChannelData, aChannelLength);
    }
    public int GetEncodeAudioLength()
    {
        return GetEncodeLength(HAudioHandle);
    }
    /**
     * All natives are static and take the handle explicitly, so the instance keeps no state beyond
     * that single long.
     */
    private static native long Initialize(Context pContext);
    private static native byte[] DVR4DecodeOneAudio(long HAudioHandle, byte[] aChannelData, int aChannelLength, int frameNum);
    private static native byte[] DecodeOneAudio(long HAudioHandle, byte[] aChannelData, int aChannelLength, int aDataType);
    private static native int GetDecodeLength(long HAudioHandle);
    private static native byte[] DVR4EncodeOneAudio(long HAudioHandle, byte[] aChannelData, int aChannelLength);
    private static native byte[] EncodeOneAudio(long HAudioHandle, byte[] aChannelData, int aChannelLength);
    private static native int GetEncodeLength(long HAudioHandle);
}
