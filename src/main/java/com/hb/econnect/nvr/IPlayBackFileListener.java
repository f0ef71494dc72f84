/*
 * Receives recorded-file search results as a list of NET_SDK_REC_FILE plus a count.
 */
package com.hb.econnect.nvr;

import com.sdk.interfance.NET_SDK_REC_FILE;

import java.util.ArrayList;

public interface IPlayBackFileListener {
    void onFileCallBack(long userHandler, long handler,ArrayList<NET_SDK_REC_FILE> files, int count);
}
