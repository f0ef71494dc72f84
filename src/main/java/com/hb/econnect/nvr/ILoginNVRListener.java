/*
 * Receives a login result: handles, error code and raw device-info bytes.
 */
package com.hb.econnect.nvr;

public interface ILoginNVRListener
{
	public void onNVRLoginCallback(long userHandler,int retErrCode, byte[] deviceInfo,int loginHandle);
}
