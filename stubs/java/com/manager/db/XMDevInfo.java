package com.manager.db;

/**
 * Stand-in for the camera-cloud SDK's device record (closed, native SDK): a camera's id (its serial
 * number), name and state (1 online, 0 offline). The LAN list in
 * stubs/resources/com/manager/device/lan_devices.json is read into it field by field.
 */
public class XMDevInfo {
    private String devId;
    private String devName;
    private int devState;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getDevState() {
        return devState;
    }

    public void setDevState(int devState) {
        this.devState = devState;
    }
}
