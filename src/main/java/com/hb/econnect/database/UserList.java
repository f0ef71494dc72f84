/*
 * Holds one account record that can be serialized: credentials and identity, profile-image and
 * panel strings, and a snapshot of panel status made of inputs, anomalies, alarm, tamper, area
 * status and connection. An object starts empty and is filled through setters, or is copied from
 * another with the copy constructor. equals looks only at the status snapshot, so two records for
 * different users that hold the same status values are equal.
 */
package com.hb.econnect.database;

import java.io.Serializable;

public class UserList implements Serializable {

	private int id;
	private int clientId;
	private String createdAt;
	private String username;
	private String password;
	private String domain;
	private String panelIP;
	private String userType;

	/**
	 * These strings start as "" rather than null, so their getters return an empty string on a
	 * fresh object, while username, password and the other fields above start as null.
	 */
	private String userImage = "";
	private String userImageColor = "";

	private String isDefaultAccount = "";
	private String profileImageID = "";
	private String userPanelId = "";
	private String userPanelCode = "";
	private String clientName = "";
	/**
	 * Starts at 0 and changes only through setUpdateClient.
	 */
	private int updateClient = 0;

	// -------------------------------
	private String tokenReq;

	public UserList() {
	}

	// Copy constructor
	public UserList (UserList u ) {
		this.id = u.id;
		this.clientId = u.clientId;
		this.createdAt = u.createdAt;
		this.username = u.username;
		this.password = u.password;
		this.domain = u.domain;
		this.panelIP = u.panelIP;
		this.userType = u.userType;

		this.userImage = u.userImage;
		this.userImageColor = u.userImageColor;
		this.isDefaultAccount = u.isDefaultAccount;
		this.profileImageID = u.profileImageID;
		this.userPanelId = u.userPanelId;
		this.userPanelCode = u.userPanelCode;
		this.clientName = u.clientName;

		this.tokenReq = u.tokenReq;
		// These lines read fields that are declared below the constructor, which Java allows
		// because every field exists before any constructor body runs.
		this.panelId = u.panelId;
		this.statusInputs = u.statusInputs;
		this.statusAnomalies = u.statusAnomalies;
		this.statusAlarm = u.statusAlarm;
		this.statusTamper = u.statusTamper;
		this.areaStatus = u.areaStatus;
		this.isConnected = u.isConnected;
	}

	/**
	 * These six status ints are the only state that equals compares; panelId is not part of it.
	 */
	private int panelId;
	private int statusInputs;
	private int statusAnomalies;
	private int statusAlarm;
	private int statusTamper;
	/**
	 * areaStatus starts at -1 while the other status ints start at 0, so a fresh object is not
	 * equal to one whose areaStatus was set to 0.
	 */
	private int areaStatus = -1;
	private int isConnected = 0;

	public int getUpdateClient() {
		return updateClient;
	}

	public void setUpdateClient(int updateClient) {
		this.updateClient = updateClient;
	}


	public int getPanelId() {
		return panelId;
	}

	public void setPanelId(int panelId) {
		this.panelId = panelId;
	}

	/**
	 * Returns the int flag rather than a boolean; it is 0 on a fresh object.
	 */
	public int isConnected() {
		return isConnected;
	}

	public void setIsConnected(int isConnected) {
		this.isConnected = isConnected;
	}

	public int getAreaStatus() {
		return areaStatus;
	}

	public void setAreaStatus(int areaStatus) {
		this.areaStatus = areaStatus;
	}

	public int getStatusInputs() {
		return statusInputs;
	}

	public void setStatusInputs(int statusInputs) {
		this.statusInputs = statusInputs;
	}

	public int getStatusAnomalies() {
		return statusAnomalies;
	}

	public void setStatusAnomalies(int statusAnomalies) {
		this.statusAnomalies = statusAnomalies;
	}

	public int getStatusAlarm() {
		return statusAlarm;
	}

	public void setStatusAlarm(int statusAlarm) {
		this.statusAlarm = statusAlarm;
	}

	public int getStatusTamper() {
		return statusTamper;
	}

	public void setStatusTamper(int statusTamper) {
		this.statusTamper = statusTamper;
	}

	public String getTokenReq() {
		return tokenReq;
	}

	public void setTokenReq(String tokenReq) {
		this.tokenReq = tokenReq;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getUserPanelId() {
		return userPanelId;
	}

	public void setUserPanelId(String userPanelId) {
		this.userPanelId = userPanelId;
	}

	public String getUserPanelCode() {
		return userPanelCode;
	}

	public void setUserPanelCode(String userPanelCode) {
		this.userPanelCode = userPanelCode;
	}

	public String getProfileImageID() {
		return profileImageID;
	}

	public void setProfileImageID(String profileImageID) {
		this.profileImageID = profileImageID;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getUserImageColor() {
		return userImageColor;
	}

	public void setUserImageColor(String userImageColor) {
		this.userImageColor = userImageColor;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getPanelIP() {
		return panelIP;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setPanelIP(String panelIP) {
		this.panelIP = panelIP;
	}

	/**
	 * Returns the String field as stored, which is "" until setDefaultAccount is called.
	 */
	public String isDefaultAccount() {
		return isDefaultAccount;
	}

	public void setDefaultAccount(String defaultAccount) {
		isDefaultAccount = defaultAccount;
	}

	/**
	 * The class check means an instance of a subclass never equals a plain UserList. After that,
	 * two records whose usernames differ but whose six status values all match compare equal, and
	 * changing statusTamper on one of them from 0 to 1 makes them unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserList userList = (UserList) o;

		return statusInputs == userList.statusInputs
                && statusAnomalies == userList.statusAnomalies
                && statusAlarm == userList.statusAlarm
                && statusTamper == userList.statusTamper
                && areaStatus == userList.areaStatus
                && isConnected == userList.isConnected;

	}
}
