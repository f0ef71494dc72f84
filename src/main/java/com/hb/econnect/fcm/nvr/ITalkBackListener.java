/*
 * Callback pair signalling the start and the stop of a voice talk-back session.
 */
package com.hb.econnect.fcm.nvr;

public interface ITalkBackListener {
    void onStartVoiceComCallback(long mediahandle, int userId);

    void onStopVoiceComCallback(boolean success, int handler);


}
