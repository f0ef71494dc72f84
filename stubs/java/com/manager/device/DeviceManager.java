package com.manager.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera-cloud SDK's device manager (closed, native SDK). The cameras on the LAN
 * come from stubs/resources/com/manager/device/lan_devices.json: "lan" lists those on the router,
 * "waiting" those waiting for a Wi-Fi QR code. Results arrive on the main thread after the call
 * returns.
 */
public class DeviceManager {
    private static final int QR_SIZE = 400;
    private static DeviceManager instance;
    private final Map<String, DevConfigManager> configManagers = new HashMap<>();
    private OnDevWiFiSetListener wifiListener;
    private String wifiSsid;

    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int operationType, T result);

        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    public interface OnDevWiFiSetListener {
        /** A negative state: no camera joined through the QR code. */
        void onDevWiFiSetState(int state);

        void onDevWiFiSetResult(XMDevInfo info);
    }

    public interface OnSearchLocalDevListener {
        void onSearchLocalDevResult(List<XMDevInfo> devices);
    }

    private static class Lan {
        List<XMDevInfo> lan = Collections.emptyList();
        List<XMDevInfo> waiting = Collections.emptyList();
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** One config manager per device, which keeps that device's config while the app runs. */
    public synchronized DevConfigManager getDevConfigManager(String devId) {
        return configManagers.computeIfAbsent(devId, DevConfigManager::new);
    }

    /** Reports the cameras on the LAN that the logged-in account does not hold. */
    public void searchLanDevice(OnSearchLocalDevListener listener) {
        ArrayList<XMDevInfo> found = new ArrayList<>(readLan().lan);
        found.removeIf(info -> DevDataCenter.getInstance().getDevInfo(info.getDevId()) != null);
        post(() -> listener.onSearchLocalDevResult(found));
    }

    /** Starts a Wi-Fi set-up session and returns a QR code that carries what it was given. */
    public Bitmap initDevToRouterByQrCode(String ssid, String password, int securityMode, String macAddress, String ipAddress, OnDevWiFiSetListener listener) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("ssid", ssid);
        content.put("password", password);
        content.put("security", securityMode);
        content.put("mac", macAddress);
        content.put("ip", ipAddress);
        wifiSsid = ssid;
        wifiListener = listener;
        return qrBitmap(new Gson().toJson(content));
    }

    /**
     * The first waiting camera that the logged-in account does not hold reads the code, joins the
     * router and is reported online; with no such camera (or no SSID), the state is -1.
     */
    public void startDevToRouterByQrCode() {
        OnDevWiFiSetListener listener = wifiListener;
        if (listener == null) {
            return;
        }
        XMDevInfo joined = null;
        if (!TextUtils.isEmpty(wifiSsid)) {
            for (XMDevInfo info : readLan().waiting) {
                if (DevDataCenter.getInstance().getDevInfo(info.getDevId()) == null) {
                    joined = info;
                    joined.setDevState(1);
                    break;
                }
            }
        }
        XMDevInfo result = joined;
        post(() -> {
            // A session stopped or replaced meanwhile reports nothing.
            if (wifiListener != listener) {
                return;
            }
            if (result == null) {
                listener.onDevWiFiSetState(-1);
            } else {
                listener.onDevWiFiSetResult(result);
            }
        });
    }

    public void unInitDevToRouterByQrCode() {
        wifiListener = null;
        wifiSsid = null;
    }

    /** Keeps the time zone (minutes west of UTC) in the device's config as "System.TimeZone". */
    public void syncDevTimeZone(String devId, int timeZoneMinutes, OnDevManagerListener<Object> listener) {
        DevConfigInfo info = DevConfigInfo.create(listener);
        info.setJsonName("System.TimeZone");
        info.setChnId(-1);
        info.setJsonData("{\"Name\":\"System.TimeZone\",\"System.TimeZone\":{\"timeMin\":" + timeZoneMinutes + "}}");
        getDevConfigManager(devId).setDevConfig(info);
    }

    private static Lan readLan() {
        try (InputStream in = DeviceManager.class.getResourceAsStream("lan_devices.json")) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Lan.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Bitmap qrBitmap(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
