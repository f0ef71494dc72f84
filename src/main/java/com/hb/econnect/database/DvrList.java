/*
 * Holds one recorder device entry as a plain data record: address and port, login names and
 * passwords, channel settings, display image and colour, and account and firmware details. Private
 * fields have a getter and setter that only read or write the field. Other fields are public and
 * used directly, and a few public ones also have accessors. Implementing Serializable lets a whole
 * entry, its channel list included, go through Java serialization.
 */
package com.hb.econnect.database;

import java.io.Serializable;
import java.util.ArrayList;

public class DvrList implements Serializable {

    private int id;
    private String name, ip, port, isPanelIP;
    private String dvrUserName;
    private String username, password, domain, channelType, channelNO, userType, dvrModel, dvrType;

    private String deviceSN;
    /**
     * autoLogin, isDefaultDvr and the other fields given "" start empty, so their getters return
     * "" until set, while string fields with no initializer return null.
     */
    private String autoLogin = "";
    private String dvrPassword;
    private String userID;
    private String isDefaultDvr = "";
    private String dvrImageID;
    private String nvrUserId;
    /**
     * Public with no accessor, and false unless set.
     */
    public boolean isFromWebView;

    /**
     * Also reached through getDvrAccountUsername, getDvrAccountPassword, getDvrAccountDomain and
     * their setters, which touch the same fields.
     */
    public String dvrAccountUsername;
    public String dvrAccountPassword;
    public String dvrAccountDomain;

    public String dvrDeviceId;
    public String dvrDeviceIndex;
    private String dvrImage = "";
    private String dvrColor = "";

    public String nvrFirmwareVersion;
    public String allowChannels;
    public String availableChannels;
    /**
     * Null until a list is assigned. As an ArrayList of strings it is written out with the entry
     * when serialized.
     */
    public ArrayList<String> supportedPtzChannelList;
    public String nvrBgStatus = "";
    public String netPort = "";
    public String nvrPanelIp = "";
    public String notificationChannel = "";

    public String dvrevent = "";
    public String dvrplayback = "";

    public String deviceProduct;

    public String sensorOutputNum;

    /**
     * Starts true, unlike isFromWebView, which starts false.
     */
    public boolean isAlreadyImportDevice = true;
    private String createdAt;


    public String getDvrPassword() {
        return dvrPassword;
    }

    public void setDvrPassword(String dvrPassword) {
        this.dvrPassword = dvrPassword;
    }

    public String getNvrUserId() {
        return nvrUserId;
    }

    public void setNvrUserId(String nvrUserId) {
        this.nvrUserId = nvrUserId;
    }

    /**
     * Reads the public availableChannels field, though the accessor's name carries an Nvr prefix
     * the field lacks.
     */
    public String getNvrAvailableChannels() {
        return availableChannels;
    }

    public void setNvrAvailableChannels(String availableChannels) {
        this.availableChannels = availableChannels;
    }

    /**
     * Same field as the public nvrFirmwareVersion, so direct writes show up here too.
     */
    public String getNvrFirmwareVersion() {
        return nvrFirmwareVersion;
    }

    public void setNvrFirmwareVersion(String nvrFirmwareVersion) {
        this.nvrFirmwareVersion = nvrFirmwareVersion;
    }

    public String getAllowChannels() {
        return allowChannels;
    }

    public void setAllowChannels(String allowChannels) {
        this.allowChannels = allowChannels;
    }

    public String getDvrAccountUsername() {
        return dvrAccountUsername;
    }

    public void setDvrAccountUsername(String dvrAccountUsername) {
        this.dvrAccountUsername = dvrAccountUsername;
    }

    public String getDvrAccountPassword() {
        return dvrAccountPassword;
    }

    public void setDvrAccountPassword(String dvrAccountPassword) {
        this.dvrAccountPassword = dvrAccountPassword;
    }

    public String getDvrAccountDomain() {
        return dvrAccountDomain;
    }

    public void setDvrAccountDomain(String dvrAccountDomain) {
        this.dvrAccountDomain = dvrAccountDomain;
    }

    public String getDvrDeviceId() {
        return dvrDeviceId;
    }

    public void setDvrDeviceId(String dvrDeviceId) {
        this.dvrDeviceId = dvrDeviceId;
    }

    public String getDvrDeviceIndex() {
        return dvrDeviceIndex;
    }

    public void setDvrDeviceIndex(String dvrDeviceIndex) {
        this.dvrDeviceIndex = dvrDeviceIndex;
    }

    public String getDvrUserName() {
        return dvrUserName;
    }

    public void setDvrUserName(String dvrUserName) {
        this.dvrUserName = dvrUserName;
    }

    public String getDvrImageID() {
        return dvrImageID;
    }

    public void setDvrImageID(String dvrImageID) {
        this.dvrImageID = dvrImageID;
    }

    public String getDvrImage() {
        return dvrImage;
    }

    public void setDvrImage(String dvrImage) {
        this.dvrImage = dvrImage;
    }

    public String getDvrColor() {
        return dvrColor;
    }

    public void setDvrColor(String dvrColor) {
        this.dvrColor = dvrColor;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * An int, so an entry never given an id reads 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Port, channel number and panel-IP flag are kept as strings and are neither parsed nor
     * checked here.
     */
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDvrType() {
        return dvrType;
    }

    public void setDvrType(String dvrType) {
        this.dvrType = dvrType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelNO() {
        return channelNO;
    }

    public void setChannelNO(String channelNO) {
        this.channelNO = channelNO;
    }

    public String getIsPanelIP() {
        return isPanelIP;
    }

    public void setIsPanelIP(String isPanelIP) {
        this.isPanelIP = isPanelIP;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDvrModel() {
        return dvrModel;
    }

    public void setDvrModel(String dvrModel) {
        this.dvrModel = dvrModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAutoLogin() {
        return autoLogin;
    }

    /**
     * Takes any value, null included, which then replaces the "" default.
     */
    public void setAutoLogin(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getIsDefaultDvr() {
        return isDefaultDvr;
    }

    public void setIsDefaultDvr(String isDefaultDvr) {
        this.isDefaultDvr = isDefaultDvr;
    }
}
