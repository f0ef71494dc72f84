/*
 * Callback reporting a live stream result with play id, handle and user id.
 */
package com.hb.econnect.fcm.nvr;

public interface IPlayNVRStreamListener {

    void onLiveNVRCallback(String rsdkplayid, long Handler, long userid, int result);


}
