package com.sdk.network;

import android.content.res.Resources;

/**
 * Stand-in for the recorder SDK's StoragePath: the screen size its views lay out against.
 */
public class StoragePath {
    public static int m_iScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int m_iScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
