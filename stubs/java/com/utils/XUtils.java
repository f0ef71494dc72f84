package com.utils;

/**
 * Stand-in for the camera-cloud SDK's string helpers for Wi-Fi set-up (closed SDK).
 */
public class XUtils {
    /** Security modes: 0 open, 1 WPA, 2 WPA2/WPA3, 3 WEP (whose hex keys asciiToString turns to text). */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) {
            return 0;
        } else if (capabilities.contains("WEP")) {
            return 3;
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN") || capabilities.contains("SAE")) {
            return 2;
        } else if (capabilities.contains("WPA")) {
            return 1;
        }
        return 0;
    }

    /** A hex string, two digits a character ("41422a" is "AB*"), as the characters it codes. */
    public static String asciiToString(String hex) {
        if (!hex.matches("([0-9A-Fa-f]{2})*")) {
            return hex;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return text.toString();
    }

    /** The SSID without WifiManager's quotes; "" for none or an unknown SSID. */
    public static String initSSID(String ssid) {
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
