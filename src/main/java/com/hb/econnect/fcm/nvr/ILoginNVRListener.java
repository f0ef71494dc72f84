/*
 * Single-method callback receiving a login result, error code, info bytes and handler.
 */
package com.hb.econnect.fcm.nvr;

public interface ILoginNVRListener {

    void onNVRLoginCallback(long userId, int error, byte[] byLocalInfo, int loginHanlder);


}
