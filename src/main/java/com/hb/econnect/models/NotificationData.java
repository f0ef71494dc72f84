/*
 * A plain holder for one notification row, with a getter and setter for each field. Every value,
 * whether flag, number or date, is kept as a String, and nothing is checked, so any field that was
 * never set reads as null.
 */
package com.hb.econnect.models;

/**
 * One stored push message, as DataBaseHelper reads a row of the notification table.
 */
public class NotificationData {

    private String id;
    private String userId;
    private String domain;
    private String userName;
    private String panelName;
    private String message;
    private String time;
    private String store;
    /**
     * Text rather than a boolean, so readers compare strings to test it.
     */
    private String isDeleted;
    /**
     * Like time, this is plain text; no format is parsed or enforced here.
     */
    private String createdDate;
    private String dvrUserName;
    /**
     * Kept as plain text in memory and returned unchanged by its getter.
     */
    private String dvrPassword;
    private String dvrEvent;
    /**
     * Index, channel and port below are held as text, so whoever needs them as numbers must parse
     * them and handle text that does not parse.
     */
    private String dvrIndex;
    private String dvrModel;
    private String dvrAddress;
    private String dvrSn;
    private String dvrStream;
    private String dvrChannel;
    private String dvrPlayback;
    private String dvrPort;

    public String getId() {
        return id;
    }

    /**
     * Setters store any string unchanged, including empty strings and null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDvrUserName() {
        return dvrUserName;
    }

    public void setDvrUserName(String dvrUserName) {
        this.dvrUserName = dvrUserName;
    }

    public String getDvrPassword() {
        return dvrPassword;
    }

    public void setDvrPassword(String dvrPassword) {
        this.dvrPassword = dvrPassword;
    }

    public String getDvrEvent() {
        return dvrEvent;
    }

    public void setDvrEvent(String dvrEvent) {
        this.dvrEvent = dvrEvent;
    }

    public String getDvrIndex() {
        return dvrIndex;
    }

    public void setDvrIndex(String dvrIndex) {
        this.dvrIndex = dvrIndex;
    }

    public String getDvrModel() {
        return dvrModel;
    }

    public void setDvrModel(String dvrModel) {
        this.dvrModel = dvrModel;
    }

    public String getDvrAddress() {
        return dvrAddress;
    }

    public void setDvrAddress(String dvrAddress) {
        this.dvrAddress = dvrAddress;
    }

    public String getDvrSn() {
        return dvrSn;
    }

    public void setDvrSn(String dvrSn) {
        this.dvrSn = dvrSn;
    }

    public String getDvrStream() {
        return dvrStream;
    }

    public void setDvrStream(String dvrStream) {
        this.dvrStream = dvrStream;
    }

    public String getDvrChannel() {
        return dvrChannel;
    }

    public void setDvrChannel(String dvrChannel) {
        this.dvrChannel = dvrChannel;
    }

    public String getDvrPlayback() {
        return dvrPlayback;
    }

    public void setDvrPlayback(String dvrPlayback) {
        this.dvrPlayback = dvrPlayback;
    }

    public String getDvrPort() {
        return dvrPort;
    }

    public void setDvrPort(String dvrPort) {
        this.dvrPort = dvrPort;
    }
}
