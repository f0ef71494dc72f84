/*
 * Wraps the native H264Decode library around one long handle, and each instance method forwards
 * that handle to a static native call. initH264Decode creates the handle first. decodeOneFrame,
 * the RGB and save calls and the drawing calls then reuse it. Only handle creation and
 * decodeOneFrame are serialized on mutex, so the other calls are not ordered against them.
 * initGraphics replaces the handle with one from InitGraphics, and later calls use whichever
 * handle was written last.
 */
package com.sdk.network;

import android.content.Context;

public class H264Decode
{
    static {
        System.loadLibrary("H264Decode");
    }
    private long H264DecodeHandle = 0;
    /**
     * Lock object shared by initH264Decode and decodeOneFrame, so a frame is never decoded while
     * the handle field is being rewritten by initialization.
     */
    private Object mutex = new Object();

    /** 获取默认纹理宽度 */
    public int getTextureWidth()
    {
        return GetTextureWidth();
    }

    public int initH264Decode( int aWidth, int aHeight, int aFlipYUV, Context pContent )
    {
        synchronized (mutex) {
            // The current field value is passed in, so native Initialize receives 0 on the first
            // call and the previous handle on a repeated one.
            H264DecodeHandle = Initialize(H264DecodeHandle, aWidth, aHeight, aFlipYUV, pContent);
        }
        System.out.println("-----initH264Decode-----H264DecodeHandle = "+H264DecodeHandle);
        // Turns the handle into a flag: a 0 handle from native init gives 0, and any nonzero
        // handle gives 1.
        if(H264DecodeHandle == 0)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }
    /**
     * 结束 h264 解码类
     */
    public void cleanup()
    {
        // Passes the handle to native Destroy without taking mutex and leaves the field holding
        // the old value.
        Destroy( H264DecodeHandle );
    }
    /** 解码一帧图片数据 */
    public int decodeOneFrame(byte[] aData, int aLength, int aWidth, int aHeight, String aString)
    {
        synchronized (mutex) {
            // Returning from inside the synchronized block releases the lock as soon as the native
            // decode returns.
            return DecodeOneFrame(H264DecodeHandle, aData, aLength, aWidth, aHeight, aString);
        }
    }
    public int getDecodeResult()
    {
        return GetDecodeResult(H264DecodeHandle);
    }
    /** 解码一帧图片数据 */
    public int decodeOneRGBFrame(byte[] aData, int aLength, int aWidth, int aHeight, byte[] aRGBData)
    {
        return DecodeOneRGBFrame(H264DecodeHandle, aData, aLength, aWidth, aHeight, aRGBData);
    }
    public int RGB2Save(int w, int h, byte[] pRGBBuf, String aPath)
    {
        return RGB2Save(H264DecodeHandle, w, h, pRGBBuf, aPath);
    }
    /** H264转换保存 */
    public int H2Save(int w, int h, byte[] pRGBBuf, int aFlipYUV, String aPath)
    {
        return H2Save(H264DecodeHandle, w, h, pRGBBuf, aFlipYUV, aPath);
    }
    /** 保存图片 */
    public int SaveImage(byte[] aData, int aWidth, int aHeight, int aFlipYUV, String aPath)
    {
        return SaveImage( H264DecodeHandle, aData, aWidth, aHeight, aFlipYUV, aPath );
    }
    public long getStepHandle()
    {
        // Takes no handle, so the result does not depend on which handle this instance holds; the
        // same holds for both texture width getters.
        return GetStepHandle();
    }
    public int test(byte[] aData)
    {
        return Test(H264DecodeHandle, aData);
    }
    public int initGraphics()
    {
        // Overwrites any handle from initH264Decode without taking mutex, and the method reports 0
        // whatever InitGraphics returns.
        H264DecodeHandle = InitGraphics();
        return 0;
    }
    public int getMaxTextureWidth()
    {
        return GetMaxTextureWidth();
    }
    public int onDrawFrame()
    {
        // This and the three Surface methods below forward the handle set by initGraphics or
        // initH264Decode, whichever ran last.
        return OnDrawFrame(H264DecodeHandle);
    }
    public int SurfaceChanged(float f, float x, int surfaceHeight)
    {
        return SurfaceChanged(H264DecodeHandle, f, x, surfaceHeight);
    }
    public int SurfaceTranslate(float xTranslate, float yTranslate)
    {
        return SurfaceTranslate(H264DecodeHandle, xTranslate, yTranslate);
    }
    public int SurfaceMove(float xTranslate, float yTranslate, float zTranslate)
    {
        return SurfaceMove(H264DecodeHandle, xTranslate, yTranslate, zTranslate);
    }
    /** 获取默认纹理宽度 */
    private static native int GetTextureWidth();
    /** 初始化视频解码句柄 HH2DecodeHandle */
    private static native long Initialize(long HH2DecodeHandle, int aWidth, int aHeight, int aFlipYUV, Context pContent);
    /** 结束 h2 解码句柄 */
    private static native void Destroy(long HH2DecodeHandle);
    /** 解码一帧图片数据 */
    private static native int DecodeOneFrame(long HH2DecodeHandle, byte[] aData, int aLength, int aWidth, int aHeight, String aString);
    private static native int GetDecodeResult(long HH2DecodeHandle);
    /** 解码一帧图片数据 RGB565 */
    private static native int DecodeOneRGBFrame(
            long HH2DecodeHandle,
            byte[] aData,
            int aLength,
            int aWidth,
            int aHeight,
            byte[] aRGBData);
    /** 解码一帧图片数据 ARGB8888 */
    private static native int DecodeOneARGBFrame(
            long HH2DecodeHandle,
            byte[] aData,
            int aLength,
            int aWidth,
            int aHeight,
            byte[] aARGBData);
    private static native int RGB2Save(long HH2DecodeHandle, int w, int h, byte[] pRGBBuf, String aPath);
    /** H264转换保存 */
    private static native int H2Save(long HH2DecodeHandle, int w, int h, byte[] pRGBBuf, int aFlipYUV, String aPath);
    private static native int SaveImage(long handle, byte[] aData, int aWidth, int aHeight, int aFlipYUV, String aPath);
    private static native long GetStepHandle();
    private static native int Test(long handle, byte[] aData);
    private static native long InitGraphics();
    /** 获取最大纹理大小 */
    private static native int GetMaxTextureWidth();
    private static native int OnDrawFrame(long handle);
    private static native int SurfaceChanged(long handle, float f, float x, int surfaceHeight);
    private static native int SurfaceTranslate(long handle, float xTranslate, float yTranslate);
    private static native int SurfaceMove(long handle, float xTranslate, float yTranslate, float zTranslate);
    private static native int YUV2RGB(long handle, int aWidth, int aHeight, byte[] aData, String aPath);
}
