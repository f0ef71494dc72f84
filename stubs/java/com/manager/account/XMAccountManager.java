package com.manager.account;

import android.text.TextUtils;

/**
 * Stand-in for the camera-cloud SDK's cloud account manager (closed, native SDK): registers,
 * logs in to and deletes accounts of the stand-in's in-process cloud (see BaseAccountManager).
 */
public class XMAccountManager extends BaseAccountManager {
    private static XMAccountManager instance;

    public static synchronized XMAccountManager getInstance() {
        if (instance == null) {
            instance = new XMAccountManager();
        }
        return instance;
    }

    /** Creates an account; email and verifyCode are optional, as the app passes none. */
    public void registerByEmail(String userName, String password, String email, String verifyCode, OnAccountManagerListener listener) {
        int error = 0;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            error = ERR_BAD_INPUT;
        } else if (accounts.containsKey(userName)) {
            error = ERR_ACCOUNT_EXISTS;
        } else {
            accounts.put(userName, new Account(password));
        }
        answer(MSG_REGISTER, error, listener);
    }

    /** Logs in with the account's own password; DevDataCenter then holds its devices. */
    public void login(String userName, String password, int loginType, OnAccountManagerListener listener) {
        Account account = userName == null ? null : accounts.get(userName);
        int error = 0;
        if (account == null) {
            error = ERR_NO_ACCOUNT;
        } else if (!account.password.equals(password)) {
            error = ERR_WRONG_PASSWORD;
        } else {
            user = userName;
            publish();
        }
        answer(MSG_LOGIN, error, listener);
    }

    /**
     * Deletes the logged-in account, which frees its devices, and logs out. The stand-in's cloud
     * sends no verification codes, so verifyCode is not checked.
     */
    public void deleteXMAccount(String verifyCode, OnAccountManagerListener listener) {
        int error = 0;
        if (current() == null) {
            error = ERR_NOT_LOGGED_IN;
        } else {
            accounts.remove(user);
            user = null;
            publish();
        }
        answer(MSG_DELETE_ACCOUNT, error, listener);
    }
}
