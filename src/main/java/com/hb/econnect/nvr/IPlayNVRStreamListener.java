/*
 * Receives live preview data: stream id, preview handle, data pointer and type.
 */
package com.hb.econnect.nvr;

public interface IPlayNVRStreamListener
{
	public void onLiveNVRCallback(String id, long hPreviewHandler, long lDataPtr, int nDataType);
}
