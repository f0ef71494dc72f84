package com.manager.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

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
import com.xm.ui.widget.ptzview.PtzView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera-cloud SDK's device manager (closed, native SDK). The cameras on the LAN
 * come from stubs/resources/com/manager/device/lan_devices.json: "lan" lists those on the router,
 * "waiting" those waiting for a Wi-Fi QR code, "recordings" what every camera's card holds each
 * day. Results arrive on the main thread after the call returns. It also makes the media players
 * (MediaManager) and turns the cameras' PTZ heads.
 */
public class DeviceManager {
    private static final int QR_SIZE = 400;
    /** Degrees a second a PTZ head turns while a direction is held. */
    private static final float PTZ_SPEED = 30f;
    private static final int ERR_OFFLINE = -1;
    private static DeviceManager instance;
    private final Map<String, DevConfigManager> configManagers = new HashMap<>();
    private final Map<String, Head> heads = new HashMap<>();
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
        int recordDays;
        List<int[]> recordings = Collections.emptyList();
    }

    /** A camera's PTZ head: pan and tilt in degrees, the direction held (-1 none) since when (uptime ms). */
    private static class Head {
        float pan, tilt;
        int direction = -1;
        long since;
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

    /** A media player for the device that shows its picture in the container. */
    public MediaManager createMediaPlayer(ViewGroup container, String devId, MediaManager.OnMediaListener listener) {
        return new MediaManager(container, devId, listener);
    }

    /**
     * The recordings on the device's card on the given day up to now, oldest first: each of the
     * last recordDays days (today included) holds lan_devices.json's "recordings" (start and stop
     * second of the day). Only an online device of the logged-in account answers.
     */
    public void searchFileByTime(String devId, Calendar day, OnDevManagerListener<List<RecordInfo>> listener) {
        Lan lan = readLan();
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.DATE, 1 - lan.recordDays);
        long now = System.currentTimeMillis();
        List<RecordInfo> found = new ArrayList<>();
        for (int[] r : lan.recordings) {
            long start = at(day, r[0]);
            if (start < now && at(day, 0) >= at(oldest, 0)) {
                found.add(new RecordInfo(start, Math.min(at(day, r[1]), now)));
            }
        }
        boolean online = isOnline(devId);
        post(() -> {
            if (online) {
                listener.onSuccess(devId, 0, found);
            } else {
                listener.onFailed(devId, 0, "searchFileByTime", ERR_OFFLINE);
            }
        });
    }

    /** Turns the online device's head in a PtzView direction until the same call with stop. */
    public synchronized void devicePTZControl(String devId, int direction, boolean stop) {
        if (isOnline(devId)) {
            ptzPosition(devId);
            heads.get(devId).direction = stop ? -1 : direction;
        }
    }

    /** The head's pan (-170..170) and tilt (-45..45), with the turn held so far. */
    synchronized float[] ptzPosition(String devId) {
        Head head = heads.computeIfAbsent(devId, id -> new Head());
        long now = SystemClock.uptimeMillis();
        float turn = (now - head.since) / 1000f * PTZ_SPEED;
        head.since = now;
        if (head.direction == PtzView.LEFT || head.direction == PtzView.RIGHT) {
            head.pan = Math.max(-170, Math.min(170, head.pan + (head.direction == PtzView.LEFT ? -turn : turn)));
        } else if (head.direction == PtzView.UP || head.direction == PtzView.DOWN) {
            head.tilt = Math.max(-45, Math.min(45, head.tilt + (head.direction == PtzView.DOWN ? -turn : turn)));
        }
        return new float[]{head.pan, head.tilt};
    }

    /** The time of the day's clock at that second of the day. */
    private static long at(Calendar day, int second) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, second);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    /** An online device (state 1) of the logged-in account. */
    static boolean isOnline(String devId) {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        return info != null && info.getDevState() == 1;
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
