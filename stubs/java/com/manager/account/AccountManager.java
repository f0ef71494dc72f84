package com.manager.account;

import android.text.TextUtils;

import com.manager.db.XMDevInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera-cloud SDK's account manager (closed, native SDK): login, logout and the
 * logged-in account's devices in the stand-in's in-process cloud (see BaseAccountManager).
 */
public class AccountManager extends BaseAccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void xmLogin(String userName, String password, int loginType, OnAccountManagerListener listener) {
        XMAccountManager.getInstance().login(userName, password, loginType, listener);
    }

    public void logout() {
        user = null;
        publish();
    }

    /** The ids of the logged-in account's devices (none when logged out). */
    public List<String> getDevList() {
        Account account = current();
        return account == null ? new ArrayList<>() : new ArrayList<>(account.devices.keySet());
    }

    /** Adds a copy of the device to the logged-in account, unless some account holds it already. */
    public void addDev(XMDevInfo info, OnAccountManagerListener listener) {
        Account account = current();
        int error = 0;
        if (account == null) {
            error = ERR_NOT_LOGGED_IN;
        } else if (info == null || TextUtils.isEmpty(info.getDevId())) {
            error = ERR_BAD_INPUT;
        } else if (isBound(info.getDevId())) {
            error = ERR_DEV_BOUND;
        } else {
            XMDevInfo dev = new XMDevInfo();
            dev.setDevId(info.getDevId());
            dev.setDevName(info.getDevName());
            dev.setDevState(info.getDevState());
            account.devices.put(dev.getDevId(), dev);
            publish();
        }
        answer(MSG_ADD_DEV, error, listener);
    }

    /** The form the Wi-Fi set-up screen uses; the stand-in's cloud adds the device the same way. */
    public void addDev(XMDevInfo info, boolean fromWiFiSetup, OnAccountManagerListener listener) {
        addDev(info, listener);
    }

    public void deleteDev(String devId, OnAccountManagerListener listener) {
        Account account = current();
        int error = 0;
        if (account == null) {
            error = ERR_NOT_LOGGED_IN;
        } else if (account.devices.remove(devId) == null) {
            error = ERR_NO_DEV;
        } else {
            publish();
        }
        answer(MSG_DELETE_DEV, error, listener);
    }

    public void modifyDevName(String devId, String devName, OnAccountManagerListener listener) {
        Account account = current();
        XMDevInfo dev = account == null ? null : account.devices.get(devId);
        int error = 0;
        if (account == null) {
            error = ERR_NOT_LOGGED_IN;
        } else if (dev == null) {
            error = ERR_NO_DEV;
        } else if (TextUtils.isEmpty(devName)) {
            error = ERR_BAD_INPUT;
        } else {
            dev.setDevName(devName);
        }
        answer(MSG_RENAME_DEV, error, listener);
    }

    /**
     * Brings DevDataCenter in line with the logged-in account, then reports each of the given
     * devices that the account holds (its state is in its XMDevInfo), then completion.
     */
    public void updateAllDevStateFromServer(List<String> devIds, OnDevStateListener listener) {
        publish();
        List<String> held = getDevList();
        post(() -> {
            for (String devId : devIds) {
                if (held.contains(devId)) {
                    listener.onUpdateDevState(devId);
                }
            }
            listener.onUpdateCompleted();
        });
    }

    private static boolean isBound(String devId) {
        for (Account account : accounts.values()) {
            if (account.devices.containsKey(devId)) {
                return true;
            }
        }
        return false;
    }
}
