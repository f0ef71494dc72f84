/*
 * Wraps a single nvrsdk for all recorder work: login, live view, recorded-file search, playback by
 * time, picture settings, two-way talk and logout. Each public call packs its arguments into a
 * task for one worker thread, so SDK calls never run on the main thread and run one at a time in
 * the order they were made. A task makes the blocking SDK call, reads the SDK's last error right
 * away if the call failed, and posts the result to the listener on the main looper. Callers log in
 * first and pass the returned userId to the other calls.
 */
package com.hb.econnect.fcm.nvr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.interfance.NET_SDK_DEVICEINFO;
import com.sdk.interfance.NET_SDK_REC_FILE;
import com.sdk.interfance.nvrsdk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's layer over the recorder SDK: one nvrsdk for the whole app. Every call runs the SDK
 * (which blocks on the device) on one worker thread, in the order made, and hands the result to
 * its listener on the main thread. A userData argument comes back unchanged with the result, so
 * a screen can tell which of its tiles asked.
 */
public class N {
    private static final String TAG = "N";
    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot both
     * create one.
     */
    private static N instance;

    private final nvrsdk sdk = new nvrsdk();
    /**
     * One thread: for example, a logout queued after a livePlay runs only after that livePlay
     * finishes.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized N getInstance(Context context) {
        if (instance == null) {
            instance = new N();
        }
        return instance;
    }

    /**
     * Calls made directly on this object run on the caller's thread, outside the worker's order.
     */
    public nvrsdk getNVRSDK() {
        return sdk;
    }

    /**
     * Reports onNVRLoginCallback(error, userId, deviceInfo, handler): its callers read the first
     * value as the error (0 when logged in) and the second as the user id. A recorder reached
     * through a panel ("Yes") or directly ("No") is logged in at ip:port; any other kind by its
     * serial number. Mobile data gets a longer connect wait than Wi-Fi.
     */
    public void login(String ip, int port, String user, String password, String serial, ILoginNVRListener listener,
                      int handler, String taskId, boolean isWifi) {
        // Matched ignoring case, so "yes" and "NO" also log in by ip:port with an empty serial.
        String sn = "Yes".equalsIgnoreCase(taskId) || "No".equalsIgnoreCase(taskId) ? "" : serial;
        worker.execute(() -> {
            // A buffer sized for the SDK's device info struct, filled by Login.
            byte[] info = new byte[NET_SDK_DEVICEINFO.GetStructSize()];
            int userId = sdk.Login(ip, port, user, password, sn, isWifi ? 5000 : 15000, info);
            // A userId above 0 means success; 0 or less means failure, and the error is fetched at
            // once, before any other queued call can run.
            int error = userId > 0 ? 0 : sdk.GetLastError();
            Log.d(TAG, "login " + ip + ":" + port + " -> " + userId + ", error " + error);
            // The device info is sent only on success; a failed login reports null.
            main.post(() -> listener.onNVRLoginCallback(error, userId, error == 0 ? info : null, handler));
        });
    }

    /** Reports onLiveNVRCallback("start_liveplay", handle or -1, error or 0, channel). */
    public void livePlay(int userId, int channel, int streamType, IPlayNVRStreamListener listener) {
        worker.execute(() -> {
            long handle = sdk.LivePlay(userId, channel, streamType);
            int error = handle == -1 ? sdk.GetLastError() : 0;
            // The channel is passed in the slot that other calls use for userData.
            main.post(() -> listener.onLiveNVRCallback("start_liveplay", handle, error, channel));
        });
    }

    /** Reports onLiveNVRCallback("stop_liveplay", handle, error or 0, userData). */
    public void stopLivePlay(long handle, int userData, IPlayNVRStreamListener listener) {
        worker.execute(() -> {
            int error = sdk.StopLivePlay(handle) ? 0 : sdk.GetLastError();
            main.post(() -> listener.onLiveNVRCallback("stop_liveplay", handle, error, userData));
        });
    }

    /** Every recording of the channel between begin and end. */
    public void getPlayBackFiles(int userId, int channel, Calendar begin, Calendar end, int userData, IPlayBackFileListener listener) {
        getPlayBackEvents(userId, channel, -1, begin, end, userData, listener, 1, 0);
    }

    /**
     * Reports onFileCallBack(userId, total found, the page asked for, userData). recType is the
     * SDK's record type mask, -1 for all; pages count from 1 and a pageSize of 0 or less asks for
     * all. A failed search reports none.
     */
    public void getPlayBackEvents(int userId, int channel, int recType, Calendar begin, Calendar end, int userData,
                                  IPlayBackFileListener listener, int pageNo, int pageSize) {
        worker.execute(() -> {
            NET_SDK_REC_FILE[] found = sdk.SearchRecFile(userId, channel, recType, times(begin), times(end));
            int total = found == null ? 0 : found.length;
            // Example: pageNo 3, pageSize 10 and 25 files found give from 20, to 25, so five
            // files. A pageNo of 0 or below counts as 1, and a page past the end leaves from above
            // to, so the list is empty.
            int from = pageSize > 0 ? Math.max(pageNo - 1, 0) * pageSize : 0;
            int to = pageSize > 0 ? Math.min(from + pageSize, total) : total;
            ArrayList<NET_SDK_REC_FILE> page = new ArrayList<>();
            for (int i = from; i < to; i++) {
                page.add(found[i]);
            }
            // total is the full match count, not the size of the page.
            main.post(() -> listener.onFileCallBack(userId, total, page, userData));
        });
    }

    /**
     * Plays the first channelCount channels from begin to end (times as {years since 1900, month
     * from 0, day, hour, minute, second}) and reports onPlayBackNVRCallback(handle or -1, error or
     * 0, channels, userData).
     */
    public void playBackByTime(int userId, int[] channels, int channelCount, int[] begin, int[] end, int userData,
                               boolean mainStream, IPlayBackNVRStreamListener listener) {
        worker.execute(() -> {
            // mainStream true sends 0 to the SDK, and false sends 1.
            long handle = sdk.PlayBackByTime(userId, channels, channelCount, begin, end, mainStream ? 0 : 1);
            int error = handle == -1 ? sdk.GetLastError() : 0;
            main.post(() -> listener.onPlayBackNVRCallback(handle, error, channels, userData));
        });
    }

    /** Reports OnEffectCallback(userId, {brightness, contrast, saturation, hue}); a failed query reports nothing. */
    public void getVideoEffect(int userId, int channel, IVideoEffectListener listener) {
        worker.execute(() -> {
            int[] effect = sdk.GetVideoEffect(userId, channel);
            if (effect != null) {
                // Nothing is posted on failure, so a listener must not wait for this callback.
                main.post(() -> listener.OnEffectCallback(userId, effect));
            } else {
                Log.e(TAG, "getVideoEffect failed: " + sdk.GetLastError());
            }
        });
    }

    /** Reports onStartVoiceComCallback(talk handle or -1, userId). */
    public void startVoiceComTalkBack(int userId, ITalkBackListener listener) {
        worker.execute(() -> {
            long handle = sdk.StartVoiceCom(userId);
            // The raw handle is reported; no error is looked up here.
            main.post(() -> listener.onStartVoiceComCallback(handle, userId));
        });
    }

    /** Reports onStopVoiceComCallback(stopped, handle). */
    public void stopVoiceComTalkBack(long handle, ITalkBackListener listener) {
        worker.execute(() -> {
            boolean stopped = sdk.StopVoiceCom(handle);
            // The listener gets the handle narrowed to int.
            main.post(() -> listener.onStopVoiceComCallback(stopped, (int) handle));
        });
    }

    public void logout(int userId) {
        // No result is reported.
        worker.execute(() -> sdk.Logout(userId));
    }

    private static int[] times(Calendar c) {
        // The year is stored less 1900, the month stays counted from 0, and the hour uses the
        // 24-hour clock, so for example 3 pm becomes 15.
        return new int[]{c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
