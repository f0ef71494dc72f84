/*
 * Callback handing over a list of NET_SDK_REC_FILE entries with a total and current count.
 */
package com.hb.econnect.fcm.nvr;

import com.sdk.interfance.NET_SDK_REC_FILE;

import java.util.ArrayList;

public interface IPlayBackFileListener {
    void onFileCallBack(long handler, long totalFiles, ArrayList<NET_SDK_REC_FILE> list, int currentFilesCount);
}
