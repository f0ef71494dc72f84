/*
 * Outcome callbacks for an NVR IP request (error, no network, success), each handed the DvrList
 * record it concerns.
 */
package com.hb.econnect.interfaces;

import com.hb.econnect.database.DvrList;

public interface NVRipListener
{
    int TIME_OUT = -1;
    void ErrorResponse(String TAG, int code, DvrList dvrList);
    void NoNetwork(String TAG, int code, DvrList dvrList);
    void SuccessResponse(String TAG, int code, int success, DvrList dvrList);
}
