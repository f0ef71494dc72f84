/*
 * Receives playback callbacks with two handles and an int message-data array.
 */
package com.hb.econnect.nvr;

public interface IPlayBackNVRStreamListener {
    void onPlayBackNVRCallback(long handler, long userHandler,int[] msgRecData, int handler1);
}
