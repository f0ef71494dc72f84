/*
 * Callbacks that a ruler component calls to report whether it set up, to pass a RulerError, and to
 * send mark text with its limit value.
 */
package com.hb.econnect.ruler;

public interface RulerHandler {
    public void initialize(boolean isSuccess);
    public void error(RulerError err);
    public void markText(String value, int limitValue);
}
