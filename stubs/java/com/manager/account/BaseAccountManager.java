package com.manager.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lib.MsgContent;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the camera-cloud SDK's account manager base (closed, native SDK): its listener
 * interfaces, and the in-process cloud that the stand-in's AccountManager and XMAccountManager
 * share. The cloud holds accounts (name, password, devices) while the app runs; every request
 * changes it at once and answers on the main thread after the call returns, with onFunSDKResult
 * first and then onSuccess or onFailed.
 */
public abstract class BaseAccountManager {
    static final int ERR_NOT_LOGGED_IN = -1;
    static final int ERR_WRONG_PASSWORD = -2;
    static final int ERR_NO_ACCOUNT = -3;
    static final int ERR_ACCOUNT_EXISTS = -4;
    static final int ERR_NO_DEV = -5;
    static final int ERR_BAD_INPUT = -6;
    /** A device bound to an account already (the code QCamListActivity checks). */
    static final int ERR_DEV_BOUND = -604126;

    static final int MSG_REGISTER = 1;
    static final int MSG_LOGIN = 2;
    static final int MSG_DELETE_ACCOUNT = 3;
    static final int MSG_ADD_DEV = 4;
    static final int MSG_DELETE_DEV = 5;
    static final int MSG_RENAME_DEV = 6;

    /** The cloud's accounts by name. */
    static final Map<String, Account> accounts = new HashMap<>();
    /** The logged-in account's name, or null. */
    static String user;

    public interface OnAccountManagerListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, int errorId);

        void onFunSDKResult(Message msg, MsgContent msgContent);
    }

    public interface OnDevStateListener {
        void onUpdateDevState(String devId);

        void onUpdateCompleted();
    }

    static class Account {
        final String password;
        final Map<String, XMDevInfo> devices = new LinkedHashMap<>();

        Account(String password) {
            this.password = password;
        }
    }

    static Account current() {
        return user == null ? null : accounts.get(user);
    }

    /** Shows the logged-in account's devices in DevDataCenter (none when logged out). */
    static void publish() {
        Account account = current();
        DevDataCenter.getInstance().resetDevList(account == null
                ? Collections.<XMDevInfo>emptyList() : account.devices.values());
    }

    /** Answers a request on the main thread; errorId 0 means success. */
    static void answer(int msgId, int errorId, OnAccountManagerListener listener) {
        post(() -> {
            listener.onFunSDKResult(Message.obtain(null, msgId, errorId, 0), new MsgContent());
            if (errorId == 0) {
                listener.onSuccess(msgId);
            } else {
                listener.onFailed(msgId, errorId);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
