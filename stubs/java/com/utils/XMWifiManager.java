package com.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the camera-cloud SDK's Wi-Fi helper (closed SDK): reads the phone's Wi-Fi state
 * through Android's WifiManager.
 */
public class XMWifiManager {
    private static XMWifiManager instance;
    private final WifiManager wifiManager;

    private XMWifiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** A fresh helper on the given context's WifiManager, kept for getWiFiMacAddress. */
    public static synchronized XMWifiManager getInstance(Context context) {
        instance = new XMWifiManager(context);
        return instance;
    }

    /** The connected network's SSID as WifiManager gives it (in quotes when it is text). */
    public String getSSID() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    /** The last scan's result for this SSID, or null when the scan did not see it. */
    public ScanResult getCurScanResult(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        for (ScanResult result : results == null ? Collections.<ScanResult>emptyList() : results) {
            if (ssid != null && ssid.equals(result.SSID)) {
                return result;
            }
        }
        return null;
    }

    /** The Wi-Fi MAC address ("AA:BB:CC:DD:EE:FF"), or "" before getInstance has run. */
    public static synchronized String getWiFiMacAddress() {
        return instance == null ? "" : instance.wifiManager.getConnectionInfo().getMacAddress();
    }
}
