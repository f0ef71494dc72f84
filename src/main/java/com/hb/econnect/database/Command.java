/*
 * A plain bean for one saved voice command, with one private field per stored value and a getter
 * and setter for each; nothing is validated or derived. Being Serializable, a whole Command can be
 * passed between screens, for instance in Intent extras.
 */
package com.hb.econnect.database;

import java.io.Serializable;

/**
 * A saved voice command: its name, the spoken phrase, the panel command and item it sends, and the
 * account (username, password, domain, user type) it is sent for. Stored in DataBaseHelper's
 * command table.
 */
public class Command implements Serializable {

	/**
	 * Defaults to 0 until setId is called.
	 */
	private int id;
	private String actionName;
	private String voiceCommand;
	private String command;
	private String item;
	/**
	 * Every String field is null until its setter runs.
	 */
	private String username;
	private String password;
	private String domain;
	private String userType;
	/**
	 * Kept as a String; no parsing or format is applied here.
	 */
	private String createdAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getVoiceCommand() {
		return voiceCommand;
	}

	public void setVoiceCommand(String voiceCommand) {
		this.voiceCommand = voiceCommand;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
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

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
