/*
 * Offers the same three outcomes as IParseListener, with the HTTP status added to a success so
 * callers can tell an error page from a normal reply.
 */
package com.hb.econnect.WSUtils;

/**
 * Like IParseListener, but a success also carries the HTTP status. It is not a subtype of
 * IParseListener, so a class implementing both picks a constructor by a cast.
 */
public interface IParseListenerV2 {
    void ErrorResponse(String error, int requestCode);
    void NoNetwork(String error, int requestCode);
    void SuccessResponse(String response, int requestCode, int httpStatus);
}
