/*
 * Carries one record of account and DVR details as a plain mutable bean. Each private field has a
 * getter and a setter that read or overwrite it directly, with no validation, conversion or
 * cross-field checks. Account fields and DVR fields sit side by side in one object, and the shown
 * code never ties their values together, so callers decide which ones to fill. It implements
 * Serializable and holds only String and int fields, so instances can pass through standard Java
 * object serialization as they are.
 */
package com.hb.econnect.database;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to load with InvalidClassException.
 */
public class UnifiedList implements Serializable {
    /**
     * Free text that the class itself never reads or checks; whatever value callers agree on is
     * only stored and returned.
     */
    private String table_type;

    /**
     * Returns the stored reference as last set, or null if no setter has run yet.
     */
    public String getTable_type() {
        return table_type;
    }

    /**
     * Overwrites without checking, so null or any string is accepted.
     */
    public void setTable_type(String table_type) {
        this.table_type = table_type;
    }


    //Account Information
    private int account_id;
    /**
     * Dates and times are held as String here, so no format is parsed or enforced by this class.
     */
    private String account_createdAt;
    private String account_username;
    private String account_password;
    private String account_domain;
    private String account_panelIP;
    private String account_userType;
    /**
     * Fields initialised to "" make their getters return an empty string rather than null until a
     * setter replaces them, and a setter can still store null. The String fields without an
     * initialiser start as null, so callers must handle both states.
     */
    private String account_userImage = "";
    private String account_userImageColor;
    /**
     * Flag-like values such as this are Strings, not booleans, and no set of allowed values is
     * checked here.
     */
    private String account_isDefaultAccount = "";
    private String account_userPanelId = "";
    private String account_userPanelCode = "";
    /**
     * int fields start at 0 when never set, and that cannot be told apart from a real 0 stored by
     * a caller.
     */
    private int account_clientId;
    private String account_clientName = "";
    private String account_profileImageID = "";

    //DVR Information
    private String dvr_createdAt;
    private int dvr_id;
    private String dvr_ip;
    /**
     * The port is kept as text. Nothing here parses it or checks its range, so a bad value only
     * shows up where a caller converts it.
     */
    private String dvr_port;
    private String dvr_device_sn;
    private String dvr_type;
    private String dvr_name;
    private String dvr_channelType;
    /**
     * Another String flag; its content is stored as given.
     */
    private String dvr_isPanelIP;
    private String dvr_isDefaultDvr = "";
    private String dvr_autoLogin = "";
    private String dvr_username;
    /**
     * The nvr_ fields are part of the same record as the dvr_ fields. Their accessors capitalise
     * differently from the field names (getNvr_Available_ch reads nvr_available_ch), so search by
     * accessor spelling when tracing uses.
     */
    private String nvr_user_id;
    private String nvr_available_ch;
    private String nvr_Firmware_version;
    private String nvr_allow_ch;
    /**
     * The dvr_account_ credentials are separate from account_username, account_password and
     * account_domain, and setting one set never updates the other.
     */
    private String dvr_account_username;
    private String dvr_account_password;
    private String dvr_account_domain;
    private String dvr_device_id;
    private String dvr_device_index;
    private String dvr_channelNO;
    /**
     * Independent of both account_domain and dvr_account_domain; each of the three holds its own
     * value.
     */
    private String dvr_domain;

    /**
     * Separate from dvr_account_password; the two are stored and returned independently.
     */
    private String dvr_password;
    private String dvr_userType;
    private String dvr_dvrModel;
    private String dvr_dvrImage;
    private String dvr_dvrColor;
    private String dvr_userID;
    private String dvr_dvrImageID;



    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getAccount_createdAt() {
        return account_createdAt;
    }

    public void setAccount_createdAt(String account_createdAt) {
        this.account_createdAt = account_createdAt;
    }

    public String getAccount_username() {
        return account_username;
    }

    public void setAccount_username(String account_username) {
        this.account_username = account_username;
    }

    public String getAccount_password() {
        return account_password;
    }

    public void setAccount_password(String account_password) {
        this.account_password = account_password;
    }

    public String getAccount_domain() {
        return account_domain;
    }

    public void setAccount_domain(String account_domain) {
        this.account_domain = account_domain;
    }

    public String getAccount_panelIP() {
        return account_panelIP;
    }

    public void setAccount_panelIP(String account_panelIP) {
        this.account_panelIP = account_panelIP;
    }

    public String getAccount_userType() {
        return account_userType;
    }

    public void setAccount_userType(String account_userType) {
        this.account_userType = account_userType;
    }

    public String getAccount_userImage() {
        return account_userImage;
    }

    public void setAccount_userImage(String account_userImage) {
        this.account_userImage = account_userImage;
    }

    public String getAccount_userImageColor() {
        return account_userImageColor;
    }

    public void setAccount_userImageColor(String account_userImageColor) {
        this.account_userImageColor = account_userImageColor;
    }

    public String getAccount_isDefaultAccount() {
        return account_isDefaultAccount;
    }

    public void setAccount_isDefaultAccount(String account_isDefaultAccount) {
        this.account_isDefaultAccount = account_isDefaultAccount;
    }

    /**
     * Sits among the account accessors but reads the DVR field dvr_isDefaultDvr, which starts as
     * "".
     */
    public String getDvr_isDefaultDvr() {
        return dvr_isDefaultDvr;
    }

    public void setDvr_isDefaultDvr(String dvr_isDefaultDvr) {
        this.dvr_isDefaultDvr = dvr_isDefaultDvr;
    }

    /**
     * The accessor is spelled getDvr_AutoLogin while the field is dvr_autoLogin. Tools that derive
     * property names from accessors see the accessor spelling.
     */
    public String getDvr_AutoLogin() {
        return dvr_autoLogin;
    }

    public void setDvr_AutoLogin(String dvr_autoLogin) {
        this.dvr_autoLogin = dvr_autoLogin;
    }

    public String getAccount_userPanelId() {
        return account_userPanelId;
    }

    public void setAccount_userPanelId(String account_userPanelId) {
        this.account_userPanelId = account_userPanelId;
    }

    public String getAccount_userPanelCode() {
        return account_userPanelCode;
    }

    public void setAccount_userPanelCode(String account_userPanelCode) {
        this.account_userPanelCode = account_userPanelCode;
    }

    /**
     * Returns 0 when no client id was ever set.
     */
    public int getAccount_clientId() {
        return account_clientId;
    }

    public void setAccount_clientId(int account_clientId) {
        this.account_clientId = account_clientId;
    }

    public String getAccount_clientName() {
        return account_clientName;
    }

    public void setAccount_clientName(String account_clientName) {
        this.account_clientName = account_clientName;
    }

    public String getAccount_profileImageID() {
        return account_profileImageID;
    }

    public void setAccount_profileImageID(String account_profileImageID) {
        this.account_profileImageID = account_profileImageID;
    }

    public String getDvr_createdAt() {
        return dvr_createdAt;
    }

    public void setDvr_createdAt(String dvr_createdAt) {
        this.dvr_createdAt = dvr_createdAt;
    }

    /**
     * Returns 0 when no DVR id was ever set.
     */
    public int getDvr_id() {
        return dvr_id;
    }

    public void setDvr_id(int dvr_id) {
        this.dvr_id = dvr_id;
    }

    public String getDvr_ip() {
        return dvr_ip;
    }

    public void setDvr_ip(String dvr_ip) {
        this.dvr_ip = dvr_ip;
    }

    public String getDvr_port() {
        return dvr_port;
    }

    public void setDvr_port(String dvr_port) {
        this.dvr_port = dvr_port;
    }

    public String getDvr_device_sn() {
        return dvr_device_sn;
    }

    public void setDvr_device_sn(String dvr_device_sn) {
        this.dvr_device_sn = dvr_device_sn;
    }

    public String getDvr_type() {
        return dvr_type;
    }

    public void setDvr_type(String dvr_type) {
        this.dvr_type = dvr_type;
    }

    public String getDvr_name() {
        return dvr_name;
    }

    public void setDvr_name(String dvr_name) {
        this.dvr_name = dvr_name;
    }

    public String getDvr_channelType() {
        return dvr_channelType;
    }

    public void setDvr_channelType(String dvr_channelType) {
        this.dvr_channelType = dvr_channelType;
    }

    public String getDvr_isPanelIP() {
        return dvr_isPanelIP;
    }

    public void setDvr_isPanelIP(String dvr_isPanelIP) {
        this.dvr_isPanelIP = dvr_isPanelIP;
    }

    public String getDvr_username() {
        return dvr_username;
    }

    public void setDvr_username(String dvr_username) {
        this.dvr_username = dvr_username;
    }

    public String getNvr_user_id() {
        return nvr_user_id;
    }

    public void setNvr_user_id(String nvr_user_id) {
        this.nvr_user_id = nvr_user_id;
    }

    public String getNvr_Available_ch() {
        return nvr_available_ch;
    }

    public void setNvr_Available_ch(String nvr_available_ch) {
        this.nvr_available_ch = nvr_available_ch;
    }

    public String getNvr_Firmware_version() {
        return nvr_Firmware_version;
    }

    public void setNvr_Firmware_version(String nvr_Firmware_version) {
        this.nvr_Firmware_version = nvr_Firmware_version;
    }

    public String getNvr_Allow_ch() {
        return nvr_allow_ch;
    }

    public void setNvr_Allow_ch(String nvr_allow_ch) {
        this.nvr_allow_ch = nvr_allow_ch;
    }

    /**
     * The Dvr_Account_ accessors use capitalised words that the underlying dvr_account_ fields do
     * not.
     */
    public String getDvr_Account_Username() {
        return dvr_account_username;
    }

    public void setDvr_Account_Username(String dvr_account_username) {
        this.dvr_account_username = dvr_account_username;
    }

    public String getDvr_Account_Password() {
        return dvr_account_password;
    }

    public void setDvr_Account_Password(String dvr_account_password) {
        this.dvr_account_password = dvr_account_password;
    }

    public String getDvr_Account_Domain() {
        return dvr_account_domain;
    }

    public void setDvr_Account_Domain(String dvr_account_domain) {
        this.dvr_account_domain = dvr_account_domain;
    }

    /**
     * The device id and device index are both Strings, so no numeric checks apply.
     */
    public String getDvr_Device_Id() {
        return dvr_device_id;
    }

    public void setDvr_Device_Id(String dvr_device_id) {
        this.dvr_device_id = dvr_device_id;
    }

    public String getDvr_Device_Index() {
        return dvr_device_index;
    }

    public void setDvr_Device_Index(String dvr_device_index) {
        this.dvr_device_index = dvr_device_index;
    }

    public String getDvr_channelNO() {
        return dvr_channelNO;
    }

    public void setDvr_channelNO(String dvr_channelNO) {
        this.dvr_channelNO = dvr_channelNO;
    }

    public String getDvr_domain() {
        return dvr_domain;
    }

    public void setDvr_domain(String dvr_domain) {
        this.dvr_domain = dvr_domain;
    }

    public String getDvr_password() {
        return dvr_password;
    }

    public void setDvr_password(String dvr_password) {
        this.dvr_password = dvr_password;
    }

    public String getDvr_userType() {
        return dvr_userType;
    }

    public void setDvr_userType(String dvr_userType) {
        this.dvr_userType = dvr_userType;
    }

    public String getDvr_dvrModel() {
        return dvr_dvrModel;
    }

    public void setDvr_dvrModel(String dvr_dvrModel) {
        this.dvr_dvrModel = dvr_dvrModel;
    }

    public String getDvr_dvrImage() {
        return dvr_dvrImage;
    }

    public void setDvr_dvrImage(String dvr_dvrImage) {
        this.dvr_dvrImage = dvr_dvrImage;
    }

    public String getDvr_dvrColor() {
        return dvr_dvrColor;
    }

    public void setDvr_dvrColor(String dvr_dvrColor) {
        this.dvr_dvrColor = dvr_dvrColor;
    }

    public String getDvr_userID() {
        return dvr_userID;
    }

    public void setDvr_userID(String dvr_userID) {
        this.dvr_userID = dvr_userID;
    }

    /**
     * Like every accessor in this class, it returns the stored reference unchanged.
     */
    public String getDvr_dvrImageID() {
        return dvr_dvrImageID;
    }

    public void setDvr_dvrImageID(String dvr_dvrImageID) {
        this.dvr_dvrImageID = dvr_dvrImageID;
    }
}
