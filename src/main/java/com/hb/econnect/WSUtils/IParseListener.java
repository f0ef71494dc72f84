/*
 * WebCall calls one of these per request; the request code tells apart calls that share one
 * listener.
 */
package com.hb.econnect.WSUtils;

/**
 * Outcome of a web call, delivered on the main thread with the request code it was started with.
 */
public interface IParseListener {
    void ErrorResponse(String error, int requestCode);
    void NoNetwork(String error, int requestCode);
    void SuccessResponse(String response, int requestCode);
}
