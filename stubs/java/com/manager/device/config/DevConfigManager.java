package com.manager.device.config;

import android.os.Handler;
import android.os.Looper;

import com.manager.db.DevDataCenter;
import com.manager.device.DeviceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the camera-cloud SDK's per-device config manager (closed, native SDK). It keeps
 * the device's config JSON by name ("Camera.Param.[0]" for name "Camera.Param" on channel 0, the
 * bare name for channel -1) while the app runs. Only a device of the logged-in account answers;
 * a write must be a JSON object holding that name as a key. Answers arrive on the main thread
 * after the call returns.
 */
public class DevConfigManager {
    private static final int ERR_NO_DEV = -1;
    private static final int ERR_NO_CONFIG = -2;
    private static final int ERR_BAD_JSON = -3;
    private final String devId;
    private final Map<String, String> configs = new HashMap<>();

    /** Made by DeviceManager.getDevConfigManager, one per device. */
    public DevConfigManager(String devId) {
        this.devId = devId;
    }

    public void setDevConfig(DevConfigInfo info) {
        String key = key(info);
        String json = info.getJsonData();
        int error = 0;
        if (DevDataCenter.getInstance().getDevInfo(devId) == null) {
            error = ERR_NO_DEV;
        } else if (!holds(json, key)) {
            error = ERR_BAD_JSON;
        } else {
            configs.put(key, json);
        }
        answer(info, error, json);
    }

    /** Answers with the JSON last written under the info's name and channel. */
    public void getDevConfig(DevConfigInfo info) {
        String json = configs.get(key(info));
        int error = 0;
        if (DevDataCenter.getInstance().getDevInfo(devId) == null) {
            error = ERR_NO_DEV;
        } else if (json == null) {
            error = ERR_NO_CONFIG;
        }
        answer(info, error, json);
    }

    private static boolean holds(String json, String key) {
        try {
            return json != null && new JSONObject(json).has(key);
        } catch (JSONException e) {
            return false;
        }
    }

    private static String key(DevConfigInfo info) {
        return info.getChnId() < 0 ? info.getJsonName() : info.getJsonName() + ".[" + info.getChnId() + "]";
    }

    private void answer(DevConfigInfo info, int error, String json) {
        DeviceManager.OnDevManagerListener<Object> listener = info.getListener();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == 0) {
                listener.onSuccess(devId, info.getChnId(), json);
            } else {
                listener.onFailed(devId, info.getChnId(), info.getJsonName(), error);
            }
        });
    }
}
