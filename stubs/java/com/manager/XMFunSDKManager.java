package com.manager;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the camera-cloud SDK's platform entry point (closed, native SDK). Initialising the
 * platform and its log only records that they ran: the in-process cloud of the stand-in
 * (com.manager.account) needs no keys, and the app's placeholder keys are not checked.
 */
public class XMFunSDKManager {
    private static final String TAG = "XMFunSDKManager";
    private static XMFunSDKManager instance;

    public static synchronized XMFunSDKManager getInstance() {
        if (instance == null) {
            instance = new XMFunSDKManager();
        }
        return instance;
    }

    public void initXMCloudPlatform(Context context, String uuid, String appKey, String appSecret, int moveCard, boolean enableLog) {
        Log.i(TAG, "cloud platform initialised for " + context.getPackageName());
    }

    public void initLog() {
        Log.i(TAG, "log initialised");
    }
}
