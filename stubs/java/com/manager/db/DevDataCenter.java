package com.manager.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera-cloud SDK's device data center (closed, native SDK): the devices of the
 * logged-in account, in the order they were added. The stand-in's account managers
 * (com.manager.account) fill it after each login and device change; clear() empties it.
 */
public class DevDataCenter {
    private static DevDataCenter instance;
    private final Map<String, XMDevInfo> devices = new LinkedHashMap<>();

    public static synchronized DevDataCenter getInstance() {
        if (instance == null) {
            instance = new DevDataCenter();
        }
        return instance;
    }

    /** The ids of the account's devices. */
    public synchronized List<String> getDevList() {
        return new ArrayList<>(devices.keySet());
    }

    /** The device with this id, or null when the account has none. */
    public synchronized XMDevInfo getDevInfo(String devId) {
        return devices.get(devId);
    }

    public synchronized void clear() {
        devices.clear();
    }

    /** Replaces the held devices with the account's; called by the stand-in's account managers. */
    public synchronized void resetDevList(Collection<XMDevInfo> accountDevices) {
        devices.clear();
        for (XMDevInfo info : accountDevices) {
            devices.put(info.getDevId(), info);
        }
    }
}
