/*
 * Callback delivering playback stream data as an int array with its length.
 */
package com.hb.econnect.fcm.nvr;

public interface IPlayBackNVRStreamListener {
    void onPlayBackNVRCallback(long handle, long userData, int[] data, int dataLen);
}
