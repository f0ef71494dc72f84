/*
 * Wraps the native G711Decode library with two opaque handles, one for decoding and one for
 * encoding, and each instance method forwards one of them to a static native call. The constructor
 * fills only the decode handle. The encode handle stays 0 until InitEncode runs, so EncodeOneAudio
 * and GetEncodeAudioLength called earlier pass 0. Cleanup and Destroy both hand both handles to
 * native Destroy.
 */
package com.sdk.network;

import android.content.Context;

public class G711Decode {
    static {
        // Runs once at class load, so the native methods resolve before any instance is built.
        System.loadLibrary("G711Decode");
    }
    private long HG711DecodeHandle;
    private long HG711EncodeHandle;
    /** 初始化语音解码器 */
    public G711Decode(Context pContext)
    {
        HG711DecodeHandle = 0;
        HG711EncodeHandle = 0;
        HG711DecodeHandle = Initialize(pContext);
    }
    /** 结束语音解码器 */
    public void Cleanup()
    {
        Destroy(HG711DecodeHandle, HG711EncodeHandle);
    }
    /** 解码一段语音数据 */
    public byte[] DecodeOneAudio(byte[] aChannelData, int aChannelLength)
    {
        return DecodeOneAudio(HG711DecodeHandle, aChannelData, aChannelLength);
    }
    /** 获取解码语音数据长度 */
    public int GetDecodeAudioLength()
    {
        return GetDecodeLength(HG711DecodeHandle);
    }
    public long InitEncode(Context pContext)
    {
        // Calls the same native Initialize as the constructor, which gives a second handle that is
        // stored apart from the decoder's.
        HG711EncodeHandle = Initialize(pContext);
        return HG711EncodeHandle;
    }
    public byte[] EncodeOneAudio(byte[] aChannelData, int aChannelLength)
    {
        return EncodeOneAudio(HG711EncodeHandle, aChannelData, aChannelLength);
    }
    public int GetEncodeAudioLength()
    {
        return GetEncodeLength(HG711EncodeHandle);
    }
    public void Destroy()
    {
        Destroy(HG711DecodeHandle, HG711EncodeHandle);
    }
    /** 初始化语音解码句柄 */
    private static native long Initialize(Context pContext);
    /** 结束语音解码句柄 */
    private static native void Destroy(long HG711DecodeHandle, long HG711EncodeHandle);
    /** 解码一段语音数据 */
    private static native byte[] DecodeOneAudio(long HG711DecodeHandle, byte[] aChannelData, int aChannelLength);
    /** 获取解码语音数据长度 */
    private static native int GetDecodeLength(long HG711DecodeHandle);
    private static native byte[] EncodeOneAudio(long HG711EncodeHandle, byte[] aChannelData, int aChannelLength);
    private static native int GetEncodeLength(long HG711EncodeHandle);
}
