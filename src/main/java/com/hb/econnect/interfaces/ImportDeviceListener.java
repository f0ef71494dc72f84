/*
 * Reports a device import's result as an error, no network, or a success carrying an object.
 */
package com.hb.econnect.interfaces;

public interface ImportDeviceListener {
    int TIME_OUT = -1;
    void ErrorResponse(String TAG, int code);
    void NoNetwork(String TAG, int code);
    void SuccessResponse(String TAG, int code, int success, Object object);
}
