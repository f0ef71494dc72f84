package com.manager.device.config;

import com.manager.device.DeviceManager;

/**
 * Stand-in for the camera-cloud SDK's config request (closed, native SDK): the config's name (such
 * as "Camera.Param"), channel (-1 for none), JSON data, and the listener that gets the answer.
 */
public class DevConfigInfo {
    private final DeviceManager.OnDevManagerListener<Object> listener;
    private String jsonName;
    private int chnId = -1;
    private String jsonData;

    private DevConfigInfo(DeviceManager.OnDevManagerListener<Object> listener) {
        this.listener = listener;
    }

    public static DevConfigInfo create(DeviceManager.OnDevManagerListener<Object> listener) {
        return new DevConfigInfo(listener);
    }

    DeviceManager.OnDevManagerListener<Object> getListener() {
        return listener;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
