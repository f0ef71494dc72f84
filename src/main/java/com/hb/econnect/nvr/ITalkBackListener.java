/*
 * Reports voice talk-back start with its handle, and stop with a result flag.
 */
package com.hb.econnect.nvr;

public interface ITalkBackListener
{
	public void onStartVoiceComCallback(long userHandler, int hTalkHandler);
	public void onStopVoiceComCallback(boolean nResult,int  hTalkHandler);

}
