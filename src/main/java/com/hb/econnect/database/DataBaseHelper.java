/*
 * Stores the app's local records in one SQLite database with four tables: accounts (panel users
 * and clients) in users, recorders in dvr, received push messages in notification, and voice
 * commands in command. One helper class opens the database lazily, builds every table on a fresh
 * install, and on a version bump adds missing columns one statement at a time. Callers pass model
 * objects in and get model objects or lists back; writes map model getters to columns through
 * ContentValues, and reads copy cursor columns back into setters. Accounts are hidden by an
 * is_deleted flag, while dvr, notification and command rows are deleted outright. Recorders refer
 * to accounts by user_id, or by matching their ip, usertype and domain against an account's
 * user_name, usertype and domain.
 */
package com.hb.econnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.hb.econnect.models.NotificationData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each public method gets its database through getReadableDatabase or getWritableDatabase at call
 * time, so callers need nothing beyond the constructor; SQLiteOpenHelper keeps the opened handle
 * between calls. Flags are stored as text: is_deleted holds 'Yes' or 'No', and the
 * default-account, default-recorder and auto-login columns count as set only when they hold '1'.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	// Logcat tag
	private static final String LOG = "DATABASE ECONNECT";
	// Database Version
	private static final int DATABASE_VERSION = 28;
	// Database Name
	private static final String DATABASE_NAME = "econnect";
	// Table Names
	private static final String TABLE_DVR = "dvr";
	/**
	 * Rows here are written by CreateNotification and read back only when their store column is
	 * '1'.
	 */
	private static final String TABLE_NOTIFICATION = "notification";
	/**
	 * Holds both panel accounts (usertype 'user') and client accounts (usertype 'client') in one
	 * table; queries tell them apart by usertype, and rows are soft-deleted through is_deleted.
	 */
	private static final String TABLE_USERS = "users";

	// Common column names
	private static final String KEY_ID = "id";
	/**
	 * Filled from getDateTime as local-time text in "yyyy-MM-dd HH:mm:ss" form, so text order
	 * equals time order within one time zone.
	 */
	private static final String KEY_CREATED_AT = "created_at";
	/**
	 * In dvr and notification this holds the users.id of the owning account as text; updateDvrUser
	 * selects recorders by it and deleteNotificationByUserId deletes by it.
	 */
	private static final String KEY_USER_ID = "user_id";
	/**
	 * In users it is 'No' for live rows and 'Yes' after deleteUser; the readers compare with =
	 * 'No', so any other spelling counts as deleted.
	 */
	private static final String KEY_IS_DELETED = "is_deleted";
	private static final String KEY_USER_IMAGE = "userImage";
	private static final String KEY_PROFILE_IMAGE_ID = "profileImageID";
	private static final String KEY_USER_IMAGE_COLOR = "userImageColor";
	private static final String KEY_CLIENT_NAME = "clientName";
	private static final String KEY_CLIENT_ID = "clientId";
	private static final String KEY_DOMAIN = "domain";
	/**
	 * Shared by users, notification and command; in users it is the account's login name and the
	 * value the recorder joins compare with dvr.ip.
	 */
	private static final String KEY_USER_NAME = "user_name";

	// NOTIFICATION Table - column names
	private static final String KEY_NOTIFICATION_MESSAGE = "notifcation_message";
	/**
	 * Stored as given in the payload's "time" entry, separate from created_at, which is stamped on
	 * the device.
	 */
	private static final String KEY_TIME = "time";
	private static final String KEY_PANEL_NAME = "panel_name";
	/**
	 * Read queries keep only rows where this is LIKE '1'; CreateNotification copies "store" from
	 * the payload and falls back to an empty string, which those queries then exclude.
	 */
	private static final String KEY_STORE = "store";
	// DVR EVENTS
	private static final String KEY_DVR_USERNAME = "dvr_username";
	private static final String KEY_DVR_EVENT = "dvr_event";
	/**
	 * Its presence as a payload key decides whether CreateNotification fills the recorder columns
	 * at all.
	 */
	private static final String KEY_DVR_INDEX = "dvr_index";
	/**
	 * Shared by notification and dvr; in dvr, updateDVRAccount turns two text codes into '1' and
	 * '2', and getAllNvrNVRData filters on those numbers.
	 */
	private static final String KEY_DVR_MODEL = "dvr_model";
	private static final String KEY_DVR_ADDRESS = "dvr_address";
	private static final String KEY_DVR_SN = "dvr_sn";
	private static final String KEY_DVR_PASSWORD = "dvr_password";
	private static final String KEY_DVR_STREAM = "dvr_stream";
	private static final String KEY_DVR_CHANNEL = "dvr_channel";
	private static final String KEY_DVR_PLAYBACK = "dvr_playback";
	private static final String KEY_DVR_PORT = "dvr_port";


	// DVR Table - column names
	private static final String KEY_NAME = "name";
	/**
	 * For recorders with is_pannel_ip 'Yes', getDVRUser and getUsedDVRUser match this column
	 * against users.user_name rather than treating it as an address.
	 */
	private static final String KEY_IP = "ip";
	private static final String KEY_PORT = "port";
	private static final String KEY_CHANNEL_TYPE = "ch_type";
	private static final String KEY_CHANNEL_NO = "ch_no";
	private static final String KEY_DVR_IMAGE = "dvr_image";
	private static final String KEY_DVR_TYPE = "dvr_type";
	private static final String KEY_DVR_IMAGE_ID = "dvr_image_id";
	private static final String KEY_DVR_COLOR = "dvr_color";
	/**
	 * The recorder joins keep only rows where this is exactly 'Yes'.
	 */
	private static final String KEY_IS_PANEL_IP = "is_pannel_ip";

	// Users Table - column names
	private static final String KEY_USER_TYPE = "usertype";
	private static final String KEY_USER_PANEL_ID = "userPanelId";
	private static final String KEY_USER_PANEL_CODE = "userPanelCode";
	private static final String KEY_TOKEN_REQ = "tokenReq";
	private static final String KEY_PANEL_ID = "panelId";
	private static final String KEY_STATUS_INPUTS = "status_inputs";
	private static final String KEY_STATUS_ANOMALIES = "status_anomalies";
	private static final String KEY_STATUS_ALARM = "status_alarm";
	private static final String KEY_STATUS_TAMPER = "status_tamper";
	private static final String KEY_STATUS_AREA = "status_area";
	private static final String KEY_STATUS_CONN = "status_conn";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_PANEL_IP = "panelIP";
	/**
	 * '1' marks the default account; createUser writes '0' and updateDefaultAccount moves the '1'
	 * to one row.
	 */
	private static final String KEY_IS_DEFAULT_ACCOUNT = "is_default_account";


	//Table Cloud DVRS
	private static  final String KEY_DEVICE_SN = "device_sn";
	private static  final String KEY_NVR_USERID = "nvr_user_id";
	private static  final String KEY_NVR_AVAILABLE_CH = "nvr_available_ch";
	private static  final String KEY_FIRMWARE_VERSION = "firmware_version";
	private static  final String KEY_ALLOW_CHANNELS = "allow_channels";
	private static  final String KEY_ACCOUNT_USERNAME = "account_username";
	private static  final String KEY_ACCOUNT_PASSWORD = "account_password";
	private static  final String KEY_ACCOUNT_DOMAIN = "account_domain";
	private static  final String KEY_DEVICE_ID = "device_id";
	/**
	 * isCloudDvrExist identifies a cloud recorder by this value together with account_username.
	 */
	private static  final String KEY_DEVICE_INDEX = "device_index";
	private static  final String KEY_UPDATE_CLIENT = "update_client";
	/**
	 * '1' marks the default recorder; getDefaultDvr reads it and updateDefaultDvr sets it on one
	 * row while clearing the rest.
	 */
	private static  final String KEY_IS_DEFAULT_DVR = "is_default_dvr";
	/**
	 * getAutoLoginDvrCount counts rows where this equals 1; updateAutoLogin is the one-row writer.
	 */
	private static  final String KEY_AUTO_LOGIN = "auto_login";

	// Table Create Statements
	// Users table create statement
	private static final String CREATE_TABLE_USER = "CREATE TABLE " + TABLE_USERS + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_USER_NAME + " TEXT," + KEY_PASSWORD + " TEXT," + KEY_DOMAIN + " TEXT," + KEY_IS_DELETED + " TEXT," + KEY_PANEL_IP
			+ " TEXT," + KEY_USER_TYPE + " TEXT, "+
            KEY_IS_DEFAULT_ACCOUNT + " TEXT, " +
			KEY_USER_IMAGE + " TEXT, " +
            KEY_PROFILE_IMAGE_ID + " TEXT, " +
            KEY_USER_IMAGE_COLOR + " TEXT, " +
            KEY_USER_PANEL_ID + " TEXT, " +
            KEY_USER_PANEL_CODE + " TEXT, " +
            KEY_CLIENT_NAME + " TEXT, " +
            KEY_CLIENT_ID + " TEXT, " +
            KEY_TOKEN_REQ + " TEXT, " +
            KEY_PANEL_ID + " TEXT, " +
            KEY_STATUS_INPUTS + " TEXT, " +
            KEY_STATUS_ANOMALIES + " TEXT, " +
            KEY_STATUS_ALARM + " TEXT, " +
            KEY_STATUS_TAMPER + " TEXT, " +
            KEY_STATUS_AREA + " TEXT, " +
            KEY_STATUS_CONN + " TEXT, " +
			KEY_UPDATE_CLIENT + " TEXT, "+
			KEY_CREATED_AT + " DATETIME" + ")";

	// Dvr table create statement
	private static final String CREATE_TABLE_DVR = "CREATE TABLE " + TABLE_DVR
			+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_IP
			+ " TEXT," + KEY_PORT + " TEXT," + KEY_DEVICE_SN + " TEXT," + KEY_ACCOUNT_USERNAME
			+ " TEXT," + KEY_ACCOUNT_PASSWORD + " TEXT," + KEY_ACCOUNT_DOMAIN + " TEXT," +
            KEY_DEVICE_ID + " TEXT," +
            KEY_DEVICE_INDEX + " TEXT," +
            KEY_DVR_USERNAME + " TEXT," +
            KEY_NVR_USERID + " TEXT," +
            KEY_NVR_AVAILABLE_CH + " TEXT,"+
            KEY_FIRMWARE_VERSION + " TEXT,"+
            KEY_ALLOW_CHANNELS + " TEXT,"+
            KEY_DVR_PASSWORD + " TEXT," +KEY_DVR_TYPE + " TEXT," +KEY_DVR_IMAGE + " TEXT," +
            KEY_DVR_IMAGE_ID + " TEXT," +KEY_DVR_COLOR + " TEXT," +KEY_USER_ID + " TEXT," +
            KEY_CHANNEL_TYPE + " TEXT," + KEY_CHANNEL_NO+" TEXT,"+ KEY_IS_PANEL_IP + " TEXT," +
            KEY_USER_TYPE + " TEXT," +
            KEY_DOMAIN + " TEXT,"+
			KEY_DVR_MODEL + " TEXT,"+
			KEY_IS_DEFAULT_DVR + " TEXT, "+
			KEY_AUTO_LOGIN + " TEXT, "+
			KEY_CREATED_AT
			+ " DATETIME" + ")";

	/**
	 * Every column apart from id is TEXT or DATETIME; id is INTEGER PRIMARY KEY, which aliases
	 * SQLite's rowid, so the value insert returns is the row's id.
	 */
	private static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE "
			+ TABLE_NOTIFICATION + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_USER_ID + " TEXT," +
            KEY_NOTIFICATION_MESSAGE
			+ " TEXT," + KEY_DOMAIN + " TEXT," + KEY_DVR_USERNAME + " TEXT," + KEY_DVR_EVENT
			+ " TEXT," + KEY_DVR_INDEX + " TEXT," + KEY_DVR_MODEL + " TEXT," + KEY_DVR_ADDRESS
			+ " TEXT," + KEY_USER_NAME + " TEXT," + KEY_PANEL_NAME + " TEXT," + KEY_TIME
			+ " TEXT," + KEY_STORE + " TEXT," + KEY_DVR_SN + " TEXT," + KEY_DVR_PASSWORD +
            " TEXT," + KEY_DVR_STREAM + " TEXT," + KEY_DVR_CHANNEL + " TEXT," +
            KEY_DVR_PLAYBACK + " TEXT," + KEY_DVR_PORT + " TEXT," + KEY_IS_DELETED + " TEXT," +
            KEY_CREATED_AT + " DATETIME" + ")";


	/**
	 * Only records the name and version; the database file is not opened or created until the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once on a fresh install; the create statements already contain every column the alter
	 * methods add, so new installs need no upgrade step.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating required tables
		db.execSQL(CREATE_TABLE_USER);
		db.execSQL(CREATE_TABLE_DVR);
		db.execSQL(CREATE_TABLE_NOTIFICATION);
		db.execSQL(CREATE_TABLE_COMMAND);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower than
		// DATABASE_VERSION, so this guard holds whenever it runs. Nothing is dropped or copied:
		// existing rows keep their values and read NULL in each newly added column.
		if(newVersion>oldVersion){
			Log.e("newVersion", newVersion+" > "+oldVersion);
			// The alter steps are independent; each swallows its own per-column failures, so a
			// column that already exists in one table never stops columns being added to another.
			alterUserTable(db);
			alterDvrTable(db);
			alterNotificationTable(db);
			db.execSQL(CREATE_TABLE_COMMAND);
		}
	}

	/**
	 * Every ADD COLUMN sits in its own try block because SQLite raises an error when the column
	 * already exists, as it does in a database built by onCreate; catching per column lets the
	 * remaining columns still be added. A new users column has to be added both here and in
	 * CREATE_TABLE_USER, or fresh and upgraded databases end up with different schemas.
	 */
	private void alterUserTable(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE "+ TABLE_USERS + " ADD COLUMN " + KEY_USER_IMAGE_COLOR + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE "+ TABLE_USERS + " ADD COLUMN " + KEY_IS_DEFAULT_ACCOUNT + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_PROFILE_IMAGE_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_USER_PANEL_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_USER_PANEL_CODE + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_CLIENT_NAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_CLIENT_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_TOKEN_REQ + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_PANEL_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_INPUTS + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_ANOMALIES + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_ALARM + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_TAMPER + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_AREA + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_STATUS_CONN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_USERS + " ADD COLUMN " + KEY_UPDATE_CLIENT + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same per-column pattern for dvr: each statement either adds its column or fails on its own
	 * and is logged, leaving the others to run.
	 */
	private void alterDvrTable(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE "+ TABLE_DVR + " ADD COLUMN " + KEY_DVR_COLOR + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_USER_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DVR_IMAGE_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DVR_USERNAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DVR_PASSWORD + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_NVR_USERID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_NVR_AVAILABLE_CH + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DEVICE_SN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_ALLOW_CHANNELS + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_ACCOUNT_USERNAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_ACCOUNT_PASSWORD + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_ACCOUNT_DOMAIN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DEVICE_ID + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_DEVICE_INDEX + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_FIRMWARE_VERSION + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_IS_DEFAULT_DVR + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_DVR + " ADD COLUMN " + KEY_AUTO_LOGIN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same per-column pattern for notification, covering the payload and recorder columns that
	 * CreateNotification writes.
	 */
	private void alterNotificationTable(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DOMAIN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_USERNAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_EVENT + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_INDEX + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_MODEL + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_ADDRESS + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_USER_NAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_PANEL_NAME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_TIME + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_STORE + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_SN + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_PASSWORD + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_STREAM + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_CHANNEL + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_PLAYBACK + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_DVR_PORT + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			db.execSQL("ALTER TABLE " + TABLE_NOTIFICATION + " ADD COLUMN " + KEY_IS_DELETED + " TEXT");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////// Notification Table ///////////////////////////////////////////////////////////////////////////////////+

	// Creating a notification
	public long CreateNotification(int user_id, Map<String, String> map1) {
		// Builds one notification row from a push payload map: message, domain, username, account
		// (stored as panel_name), time and store are always written, each as an empty string when
		// the key is absent.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The int goes into a TEXT column, so SQLite stores 12 as '12';
		// deleteNotificationByUserId's numeric comparison still matches it because TEXT affinity
		// is applied to the literal.
		values.put(KEY_USER_ID, user_id);
		values.put(KEY_NOTIFICATION_MESSAGE, getStringFromMap(map1, "message"));
		values.put(KEY_DOMAIN, getStringFromMap(map1, "domain"));
		values.put(KEY_USER_NAME, getStringFromMap(map1, "username"));
		values.put(KEY_PANEL_NAME, getStringFromMap(map1, "account"));
		values.put(KEY_TIME, getStringFromMap(map1, "time"));
		values.put(KEY_STORE,getStringFromMap(map1, "store"));

		// The recorder block runs only when the payload has a dvrindex key; otherwise those eleven
		// columns stay NULL rather than empty, and readers see null for the recorder fields.
		if (map1.containsKey("dvrindex")) {
            values.put(KEY_DVR_USERNAME, getStringFromMap(map1, "dvrusername"));
            values.put(KEY_DVR_EVENT, getStringFromMap(map1, "dvrevent"));
            values.put(KEY_DVR_INDEX, getStringFromMap(map1, "dvrindex"));
            values.put(KEY_DVR_MODEL, getStringFromMap(map1, "dvrmodel"));
            values.put(KEY_DVR_ADDRESS, getStringFromMap(map1, "dvraddress"));
            values.put(KEY_DVR_SN, getStringFromMap(map1, "dvrsn"));
            values.put(KEY_DVR_PASSWORD, getStringFromMap(map1, "dvrpassword"));
            values.put(KEY_DVR_STREAM, getStringFromMap(map1, "dvrstream"));
            values.put(KEY_DVR_CHANNEL, getStringFromMap(map1, "dvrchannel"));
            values.put(KEY_DVR_PLAYBACK, getStringFromMap(map1, "dvrplayback"));
            values.put(KEY_DVR_PORT, getStringFromMap(map1, "dvrport"));
        }
		// Every new notification starts as 'No'; no method of this class sets it to anything else.
		values.put(KEY_IS_DELETED, "No");
		values.put(KEY_CREATED_AT, getDateTime());

		// insert row
		long notification_id = db.insert(TABLE_NOTIFICATION, null, values);
		// The new row id, equal to the id column, or -1 if the insert failed.
		return notification_id;
	}

	/**
	 * Returns an empty string only when the key is absent; a key mapped to null still returns
	 * null, which ContentValues then writes as NULL.
	 */
	private String getStringFromMap(Map<String, String> map, String key){
		if(map.containsKey(key)){
			return map.get(key);
		}
		return "";
	}
	// Get All Message

	public List<NotificationData> getAllNotification(String user_name,String domain) {
		// Both filters use LIKE with bound values, so matching ignores ASCII case and treats % and
		// _ in the arguments as wildcards; a user name "a_b" also matches "axb". Only rows whose
		// store is '1' are returned, highest id first.
		List<NotificationData> notificationList = new ArrayList<NotificationData>();
		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION+" WHERE "+
                KEY_DOMAIN+" like ? and "+KEY_USER_NAME+" like ? and "+KEY_STORE+" like '1' order by "+KEY_ID+" DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		// String.valueOf on a null argument yields the text "null", so a null domain or user name
		// matches rows whose column reads null as text, not NULL columns.
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(domain), String.valueOf(user_name)});
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				NotificationData note = new NotificationData();
				note.setId(c.getString(c.getColumnIndexOrThrow(KEY_ID)));
				note.setUserId(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
                note.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
                note.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
                note.setDvrEvent(c.getString(c.getColumnIndexOrThrow(KEY_DVR_EVENT)));
                note.setDvrIndex(c.getString(c.getColumnIndexOrThrow(KEY_DVR_INDEX)));
                note.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
                note.setDvrAddress(c.getString(c.getColumnIndexOrThrow(KEY_DVR_ADDRESS)));
                note.setUserName(c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME)));
                note.setPanelName(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_NAME)));
                note.setTime(c.getString(c.getColumnIndexOrThrow(KEY_TIME)));
                note.setStore(c.getString(c.getColumnIndexOrThrow(KEY_STORE)));
                note.setDvrSn(c.getString(c.getColumnIndexOrThrow(KEY_DVR_SN)));
                note.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
                note.setDvrStream(c.getString(c.getColumnIndexOrThrow(KEY_DVR_STREAM)));
                note.setDvrChannel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_CHANNEL)));
				note.setMessage(c.getString(c.getColumnIndexOrThrow(KEY_NOTIFICATION_MESSAGE)));
                note.setDvrPlayback(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PLAYBACK)));
                note.setDvrPort(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PORT)));
                note.setIsDeleted(c.getString(c.getColumnIndexOrThrow(KEY_IS_DELETED)));
                note.setCreatedDate(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));

                notificationList.add(note);
			} while (c.moveToNext());
		}
		return notificationList;
	}

	/**
	 * Same mapping as the two-argument version with panel_name as a third LIKE filter; values are
	 * bound in placeholder order: domain, username, panelname.
	 */
	public List<NotificationData> getAllNotification(String username, String domain, String panelname) {
		List<NotificationData> notificationList = new ArrayList<NotificationData>();
		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION+" WHERE "+
                KEY_DOMAIN+" like ? and "+KEY_USER_NAME+" like ? and "+KEY_PANEL_NAME+" like ? and "+KEY_STORE+" like '1' order by "+KEY_ID+" DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(domain), String.valueOf(username),
				String.valueOf(panelname)});
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				NotificationData note = new NotificationData();
				note.setId(c.getString(c.getColumnIndexOrThrow(KEY_ID)));
				note.setUserId(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
                note.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
                note.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
                note.setDvrEvent(c.getString(c.getColumnIndexOrThrow(KEY_DVR_EVENT)));
                note.setDvrIndex(c.getString(c.getColumnIndexOrThrow(KEY_DVR_INDEX)));
                note.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
                note.setDvrAddress(c.getString(c.getColumnIndexOrThrow(KEY_DVR_ADDRESS)));
                note.setUserName(c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME)));
                note.setPanelName(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_NAME)));
                note.setTime(c.getString(c.getColumnIndexOrThrow(KEY_TIME)));
                note.setStore(c.getString(c.getColumnIndexOrThrow(KEY_STORE)));
                note.setDvrSn(c.getString(c.getColumnIndexOrThrow(KEY_DVR_SN)));
                note.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
                note.setDvrStream(c.getString(c.getColumnIndexOrThrow(KEY_DVR_STREAM)));
                note.setDvrChannel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_CHANNEL)));
				note.setMessage(c.getString(c.getColumnIndexOrThrow(KEY_NOTIFICATION_MESSAGE)));
                note.setDvrPlayback(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PLAYBACK)));
                note.setDvrPort(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PORT)));
                note.setIsDeleted(c.getString(c.getColumnIndexOrThrow(KEY_IS_DELETED)));
                note.setCreatedDate(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				notificationList.add(note);
			} while (c.moveToNext());
		}
		return notificationList;
	}

	// Deleting single notification
	public boolean deleteSingleNotificationByID(int Id) {
		// Hard delete by primary key; true only if a row was removed.
		SQLiteDatabase db = this.getWritableDatabase();
		int delete = db.delete(TABLE_NOTIFICATION, KEY_ID + "=" + Id, null);
		return delete > 0;
	}

	// Deleting notification by user id

	public boolean deleteNotificationByUserId(int user_id) {
		// Removes every notification whose user_id equals the given id; false when there were
		// none.
		SQLiteDatabase db = this.getWritableDatabase();
		int delete = db.delete(TABLE_NOTIFICATION, KEY_USER_ID + "=" + user_id, null);
		return delete > 0;
	}

	// Does not delete anything; always reports success
	public boolean deleteNotificationByID(int id) {
		return true;
	}

	// Getting User Id
	public int getUserID(String userName, String domain) {
		// Returns the id of the first live account of type 'user' whose user_name and domain match
		// by LIKE, or 0 when none match.
		int user_id = 0;
		// is_deleted uses = rather than LIKE, so only the exact text 'No' counts as live, while
		// the name and domain tests ignore ASCII case.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_DOMAIN+" like ? and "+KEY_USER_TYPE+" like 'user' and "+KEY_IS_DELETED + " = 'No'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(domain)});
		if (c.getCount() > 0 && c.moveToFirst()) {
			user_id = (c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
		}

		return user_id;
	}

	// Getting Client Id
	public int getClientID(String clientName, String userName) {
		// Client counterpart of getUserID: usertype must be 'client', user_name and clientName
		// both match by LIKE, and 0 means not found.
		int client_id = 0;
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_USER_TYPE+" like 'client' and "+KEY_CLIENT_NAME+" like ? and "+KEY_IS_DELETED + " = 'No'";
		SQLiteDatabase db = this.getReadableDatabase();
		// The bind array follows the placeholders, not the parameter list: userName fills
		// user_name first, clientName second.
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(clientName)});
		if (c.getCount() > 0 && c.moveToFirst()) {
			client_id = (c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
		}

		return client_id;
	}

	// Create User
	public long createUser(UserList users) {
		// Inserts a new account row and returns its id, or -1 on failure; callers that need a
		// duplicate check run checkValidUser or checkValidClient first.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAME, users.getUsername());
		values.put(KEY_PASSWORD, users.getPassword());
		values.put(KEY_DOMAIN, users.getDomain());
		// New accounts always start live and not default; updateDefaultAccount is what later marks
		// one account '1'.
		values.put(KEY_IS_DELETED, "No");
		values.put(KEY_IS_DEFAULT_ACCOUNT, "0");
		values.put(KEY_PANEL_IP, users.getPanelIP());
		// created_at is set only here; updateUser leaves it untouched.
		values.put(KEY_CREATED_AT, getDateTime());
		values.put(KEY_USER_TYPE, users.getUserType());
		values.put(KEY_USER_IMAGE, users.getUserImage());
        values.put(KEY_PROFILE_IMAGE_ID, users.getProfileImageID());
        values.put(KEY_USER_IMAGE_COLOR, users.getUserImageColor());
        values.put(KEY_USER_PANEL_ID, users.getUserPanelId());
        values.put(KEY_USER_PANEL_CODE, users.getUserPanelCode());
        values.put(KEY_CLIENT_NAME, users.getClientName());
        values.put(KEY_CLIENT_ID, users.getClientId());
        values.put(KEY_TOKEN_REQ, users.getTokenReq());
        values.put(KEY_PANEL_ID, users.getPanelId());
        values.put(KEY_STATUS_INPUTS, users.getStatusInputs());
        values.put(KEY_STATUS_ANOMALIES, users.getStatusAnomalies());
        values.put(KEY_STATUS_ALARM, users.getStatusAlarm());
        values.put(KEY_STATUS_TAMPER, users.getStatusTamper());
        values.put(KEY_STATUS_AREA, users.getAreaStatus());
        // The connection state is stored in status_conn, and the list readers read it back with
        // getInt.
        values.put(KEY_STATUS_CONN, users.isConnected());
		values.put(KEY_UPDATE_CLIENT, users.getUpdateClient());
		// insert row
		long id = db.insert(TABLE_USERS, null, values);
		return id;
	}

	// Getting Single User
	public UserList getUserById(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Looks up by primary key without testing is_deleted, so a soft-deleted account is still
		// returned; null comes back when no row has that id.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS + " WHERE " + KEY_ID + " = " + id;
		Cursor c = db.rawQuery(selectQuery, null);

		UserList user = null;
		// Only part of the columns is copied: the status columns and update_client keep the
		// model's defaults.
		if (c.moveToFirst()) {
			user = new UserList();
			user.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
			user.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
			user.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
			user.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
			user.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
			user.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
			user.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
			user.setDefaultAccount(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_ACCOUNT)));
            user.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
            user.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));
            user.setClientName(c.getString(c.getColumnIndexOrThrow(KEY_CLIENT_NAME)));
            // client_id and panelId are read with getInt, so a NULL column arrives as 0.
            user.setClientId(c.getInt(c.getColumnIndexOrThrow(KEY_CLIENT_ID)));
			user.setUserImage(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE)));
            user.setProfileImageID(c.getString(c.getColumnIndexOrThrow(KEY_PROFILE_IMAGE_ID)));
            user.setUserImageColor(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE_COLOR)));
            user.setTokenReq(c.getString(c.getColumnIndexOrThrow(KEY_TOKEN_REQ)));
            user.setPanelId(c.getInt(c.getColumnIndexOrThrow(KEY_PANEL_ID)));
		}
		c.close();
		return user;
	}

	// Soft-delete a user by flagging it as deleted
	public boolean deleteUser(int id) {
		// Soft delete: the row stays and only is_deleted becomes 'Yes', so readers filtering on
		// 'No' skip it while getUserById and getAllClientPanels still return it. True when a row
		// with that id existed.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_IS_DELETED, "Yes");
		int delete = db.update(TABLE_USERS, values, KEY_ID + " = ?", new String[]{String.valueOf(id)});
		return delete > 0;
	}

	// Check the valid user
	public int checkValidUser(String userName, String domain) {
		// Returns a count, not a flag: 0 means no live 'user' row matches, and a value above 1
		// means several rows match the LIKE patterns.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_DOMAIN+" like ? and "+KEY_USER_TYPE+" like 'user' and "+ KEY_IS_DELETED+" = 'No'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(domain)});
		// moveToFirst has no effect on getCount, which is what the method returns.
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor.getCount();
	}

	// Check the valid client
	public int checkValidClient(String clientName, String userName) {
		// Counts live 'client' rows matching both names, with the same bind order as getClientID:
		// userName first, clientName second.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_USER_TYPE+" like 'client' and "+KEY_CLIENT_NAME+" like ? and "+KEY_IS_DELETED+" = 'No'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(clientName)});
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor.getCount();
	}

	// Get Password by User and Domain
	public List<UserList> getUserPassword(String user, String domain) {

		// Returns every live account with that user name and domain, of any usertype, carrying
		// only id, credentials, domain, created_at, panel IP and type; an empty list means no
		// match.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_DOMAIN+" like ? and "+KEY_IS_DELETED+" = 'No'";
		List<UserList> user_list = new ArrayList<UserList>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user), String.valueOf(domain)});

		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return user_list;
	}

	// Get Password by Client name, User type and User
	public List<UserList> getUserPassword(String clientName, String userType, String user) {

		// Adds usertype as a filter and binds user, userType, clientName in placeholder order,
		// which differs from the parameter order.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_USER_TYPE+" like ? and "+KEY_CLIENT_NAME+" like ? and "+KEY_IS_DELETED+" = 'No'";
		List<UserList> user_list = new ArrayList<UserList>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user), String.valueOf(userType),
				String.valueOf(clientName)});

		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return user_list;
	}

	// Get Biometric data by User and Domain
	public UserList getUserBiometricData(String user, String domain) {

		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_USER_NAME+" like ? and "+KEY_DOMAIN+" like ? and "+KEY_IS_DELETED+" = 'No'";
		// Never returns null: with no match the caller gets a fresh UserList at its defaults, so a
		// field such as the id must be checked to detect the miss. With several matches only the
		// first row is copied.
		UserList usr = new UserList();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(user), String.valueOf(domain)});

		if (c.moveToFirst()) {
			usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
			usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
			usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
			usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
			usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
			usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
			usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
            usr.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
            usr.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));

		}
		return usr;
	}

	// Getting all users
	public List<UserList> getAllUser() {
		List<UserList> user_list = new ArrayList<UserList>();
		// Every live account of both types, sorted by user name with COLLATE NOCASE so "alpha"
		// sorts before "Beta" instead of capitals coming first.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_IS_DELETED + " = 'No' order by "+KEY_USER_NAME+" COLLATE NOCASE"+" ASC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				usr.setDefaultAccount(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_ACCOUNT)));
                usr.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
                usr.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));
                usr.setClientName(c.getString(c.getColumnIndexOrThrow(KEY_CLIENT_NAME)));
                usr.setClientId(c.getInt(c.getColumnIndexOrThrow(KEY_CLIENT_ID)));
                usr.setUserImage(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE)));
                usr.setProfileImageID(c.getString(c.getColumnIndexOrThrow(KEY_PROFILE_IMAGE_ID)));
                usr.setUserImageColor(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE_COLOR)));
                usr.setTokenReq(c.getString(c.getColumnIndexOrThrow(KEY_TOKEN_REQ)));
                usr.setPanelId(c.getInt(c.getColumnIndexOrThrow(KEY_PANEL_ID)));
                // The status columns are TEXT but read with getInt; a stored '3' reads as 3 and
                // NULL reads as 0.
                usr.setStatusInputs(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_INPUTS)));
                usr.setStatusAnomalies(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ANOMALIES)));
                usr.setStatusAlarm(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ALARM)));
                usr.setStatusTamper(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_TAMPER)));
                usr.setAreaStatus(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_AREA)));
                usr.setIsConnected(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_CONN)));
				usr.setUpdateClient(c.getInt(c.getColumnIndexOrThrow(KEY_UPDATE_CLIENT)));
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return user_list;
	}

	// Getting all panels of a client
	public List<UserList> getAllClientPanels(int client_id) {
		List<UserList> user_list = new ArrayList<UserList>();

		// Filters only by client_id, with no is_deleted test, so a client's soft-deleted panels
		// are included; the int literal is compared as text against the TEXT column, so 4 matches
		// '4'.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_CLIENT_ID + " = " + client_id + " order by "+KEY_USER_NAME+" COLLATE NOCASE"+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				usr.setDefaultAccount(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_ACCOUNT)));
                usr.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
                usr.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));
                usr.setClientName(c.getString(c.getColumnIndexOrThrow(KEY_CLIENT_NAME)));
                usr.setClientId(c.getInt(c.getColumnIndexOrThrow(KEY_CLIENT_ID)));
                usr.setUserImage(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE)));
                usr.setProfileImageID(c.getString(c.getColumnIndexOrThrow(KEY_PROFILE_IMAGE_ID)));
                usr.setUserImageColor(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE_COLOR)));
                usr.setTokenReq(c.getString(c.getColumnIndexOrThrow(KEY_TOKEN_REQ)));
                usr.setPanelId(c.getInt(c.getColumnIndexOrThrow(KEY_PANEL_ID)));
                usr.setStatusInputs(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_INPUTS)));
                usr.setStatusAnomalies(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ANOMALIES)));
                usr.setStatusAlarm(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ALARM)));
                usr.setStatusTamper(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_TAMPER)));
                usr.setAreaStatus(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_AREA)));
                usr.setIsConnected(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_CONN)));
				usr.setUpdateClient(c.getInt(c.getColumnIndexOrThrow(KEY_UPDATE_CLIENT)));
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return user_list;
	}

	public UserList getDefaultUser() {
		// Returns the live account whose is_default_account is '1', or null when there is none.
		UserList userList = null;
		List<UserList> user_list = new ArrayList<UserList>();

		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_IS_DELETED + " = 'No' AND "+KEY_IS_DEFAULT_ACCOUNT+" ='1'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				usr.setDefaultAccount(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_ACCOUNT)));
				usr.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
				usr.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));
				usr.setClientName(c.getString(c.getColumnIndexOrThrow(KEY_CLIENT_NAME)));
				usr.setClientId(c.getInt(c.getColumnIndexOrThrow(KEY_CLIENT_ID)));
				usr.setUserImage(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE)));
				usr.setProfileImageID(c.getString(c.getColumnIndexOrThrow(KEY_PROFILE_IMAGE_ID)));
				usr.setUserImageColor(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE_COLOR)));
				usr.setTokenReq(c.getString(c.getColumnIndexOrThrow(KEY_TOKEN_REQ)));
				usr.setPanelId(c.getInt(c.getColumnIndexOrThrow(KEY_PANEL_ID)));
				usr.setStatusInputs(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_INPUTS)));
				usr.setStatusAnomalies(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ANOMALIES)));
				usr.setStatusAlarm(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ALARM)));
				usr.setStatusTamper(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_TAMPER)));
				usr.setAreaStatus(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_AREA)));
				usr.setIsConnected(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_CONN)));
				usr.setUpdateClient(c.getInt(c.getColumnIndexOrThrow(KEY_UPDATE_CLIENT)));
				// Each matching row overwrites the previous one, so if several rows hold '1' the
				// last one SQLite returns wins.
				userList = usr;
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return userList;
	}

	public DvrList getDefaultDvr() {
		DvrList data = null;
		// Same pattern for recorders: the last row with is_default_dvr '1', or null. The dvr table
		// has no deletion flag, so no live filter applies.
		String selectQuery = "SELECT  * FROM " + TABLE_DVR+" WHERE "+KEY_IS_DEFAULT_DVR+" ='1'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				DvrList dvr = new DvrList();
				dvr.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				dvr.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				dvr.setIp(c.getString(c.getColumnIndexOrThrow(KEY_IP)));
				dvr.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				dvr.setIsDefaultDvr(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_DVR)));
				dvr.setAutoLogin(c.getString(c.getColumnIndexOrThrow(KEY_AUTO_LOGIN)));
				dvr.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				dvr.setDvrType(c.getString(c.getColumnIndexOrThrow(KEY_DVR_TYPE)));
				dvr.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				dvr.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
				dvr.setNvrUserId(c.getString(c.getColumnIndexOrThrow(KEY_NVR_USERID)));
				dvr.setNvrAvailableChannels(c.getString(c.getColumnIndexOrThrow(KEY_NVR_AVAILABLE_CH)));
				dvr.setNvrFirmwareVersion(c.getString(c.getColumnIndexOrThrow(KEY_FIRMWARE_VERSION)));
				dvr.setAllowChannels(c.getString(c.getColumnIndexOrThrow(KEY_ALLOW_CHANNELS)));
				dvr.setDvrAccountUsername(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_USERNAME)));
				dvr.setDvrAccountPassword(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_PASSWORD)));
				dvr.setDvrAccountDomain(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_DOMAIN)));
				dvr.setDvrDeviceId(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_ID)));
				dvr.setDvrDeviceIndex(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_INDEX)));
				dvr.setChannelType((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE))));
				dvr.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
				dvr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				dvr.setIsPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_IS_PANEL_IP)));
				dvr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				dvr.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				dvr.setUserID(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
				dvr.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
				dvr.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
				dvr.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
				dvr.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
				data = dvr;
			}while (c.moveToNext());
		}
		return data;
	}

	// Getting all user accounts
	public List<UserList> getAllUserAccounts() {
		List<UserList> user_list = new ArrayList<UserList>();
		// Live accounts of type 'user' only; there is no ORDER BY, so the list follows whatever
		// order SQLite yields.
		String selectQuery = "SELECT  * FROM " + TABLE_USERS+" WHERE "+KEY_IS_DELETED + " = 'No' AND "+KEY_USER_TYPE+" ='user'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				UserList usr = new UserList();
				usr.setId((c.getInt(c.getColumnIndexOrThrow(KEY_ID))));
				usr.setUsername((c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME))));
				usr.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
				usr.setDomain((c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN))));
				usr.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				usr.setPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_PANEL_IP)));
				usr.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				usr.setDefaultAccount(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_ACCOUNT)));
                usr.setUserPanelId(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_ID)));
                usr.setUserPanelCode(c.getString(c.getColumnIndexOrThrow(KEY_USER_PANEL_CODE)));
                usr.setClientName(c.getString(c.getColumnIndexOrThrow(KEY_CLIENT_NAME)));
                usr.setClientId(c.getInt(c.getColumnIndexOrThrow(KEY_CLIENT_ID)));
                usr.setUserImage(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE)));
                usr.setProfileImageID(c.getString(c.getColumnIndexOrThrow(KEY_PROFILE_IMAGE_ID)));
                usr.setUserImageColor(c.getString(c.getColumnIndexOrThrow(KEY_USER_IMAGE_COLOR)));
                usr.setTokenReq(c.getString(c.getColumnIndexOrThrow(KEY_TOKEN_REQ)));
                usr.setPanelId(c.getInt(c.getColumnIndexOrThrow(KEY_PANEL_ID)));
                usr.setStatusInputs(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_INPUTS)));
                usr.setStatusAnomalies(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ANOMALIES)));
                usr.setStatusAlarm(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_ALARM)));
                usr.setStatusTamper(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_TAMPER)));
                usr.setAreaStatus(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_AREA)));
                usr.setIsConnected(c.getInt(c.getColumnIndexOrThrow(KEY_STATUS_CONN)));
				usr.setUpdateClient(c.getInt(c.getColumnIndexOrThrow(KEY_UPDATE_CLIENT)));
				user_list.add(usr);
			} while (c.moveToNext());
		}
		return user_list;
	}

	// Updating a User
	public int updateUser(UserList users) {
		// Rewrites every editable column of the row with the model's id; is_deleted,
		// is_default_account and created_at are left out and keep their stored values. Returns the
		// number of rows changed, 0 when the id is absent.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAME, users.getUsername());
		values.put(KEY_PASSWORD, users.getPassword());
		values.put(KEY_DOMAIN, users.getDomain());
		values.put(KEY_PANEL_IP, users.getPanelIP());
		values.put(KEY_USER_TYPE, users.getUserType());
		values.put(KEY_USER_IMAGE, users.getUserImage());
        values.put(KEY_PROFILE_IMAGE_ID, users.getProfileImageID());
        values.put(KEY_USER_IMAGE_COLOR, users.getUserImageColor());
        values.put(KEY_USER_PANEL_ID, users.getUserPanelId());
        values.put(KEY_USER_PANEL_CODE, users.getUserPanelCode());
        values.put(KEY_CLIENT_NAME, users.getClientName());
        values.put(KEY_CLIENT_ID, users.getClientId());
        values.put(KEY_TOKEN_REQ, users.getTokenReq());
        values.put(KEY_PANEL_ID, users.getPanelId());
        values.put(KEY_STATUS_INPUTS, users.getStatusInputs());
        values.put(KEY_STATUS_ANOMALIES, users.getStatusAnomalies());
        values.put(KEY_STATUS_ALARM, users.getStatusAlarm());
        values.put(KEY_STATUS_TAMPER, users.getStatusTamper());
        values.put(KEY_STATUS_AREA, users.getAreaStatus());
        values.put(KEY_STATUS_CONN, users.isConnected());
		values.put(KEY_UPDATE_CLIENT, users.getUpdateClient());
		// updating row
		return db.update(TABLE_USERS, values, KEY_ID + "=" + users.getId(), null);
	}

	// Updating a User Panel Status
	public int updatePanelStatus(UserList users) {
		// Writes only the six status columns, so panel state can be refreshed without touching
		// credentials, images or flags.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_STATUS_INPUTS, users.getStatusInputs());
		values.put(KEY_STATUS_ANOMALIES, users.getStatusAnomalies());
		values.put(KEY_STATUS_ALARM, users.getStatusAlarm());
		values.put(KEY_STATUS_TAMPER, users.getStatusTamper());
		values.put(KEY_STATUS_AREA, users.getAreaStatus());
		values.put(KEY_STATUS_CONN, users.isConnected());
		// updating row
		return db.update(TABLE_USERS, values, KEY_ID + "=" + users.getId(), null);
	}

	// Updating a User Default Login Settings
	public void updateDefaultAccount(String id, String isLogin) {
		// One statement touches every row in users: the row whose id equals id gets isLogin and
		// every other row gets 0, so with isLogin '1' at most one account stays marked. For ids 3,
		// 5 and 7, a call with id "5" and isLogin "1" leaves 5 at '1' and 3 and 7 at '0'. The text
		// "5" equals the integer id because SQLite applies numeric affinity to the bound value.
		SQLiteDatabase db = this.getWritableDatabase();
		//Update table rows where a column matches your condition, and
		//When a certain condition is true
		//set a specific new column value.
		db.execSQL("UPDATE "+TABLE_USERS+" set "+KEY_IS_DEFAULT_ACCOUNT+" = CASE WHEN "+KEY_ID+" = ? then ? else 0 end",
				new Object[]{String.valueOf(id), isLogin});
	}

	// Updating the Default Login Settings of all Users
	public void updateDefaultAccountAll(String isLogin) {
		// Sets the same value on every row, soft-deleted ones included; passing "0" clears any
		// default account.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE "+TABLE_USERS+" set "+KEY_IS_DEFAULT_ACCOUNT+" = ?", new Object[]{isLogin});
	}

	// Updating a DVR Default Settings
	public void updateDefaultDvr(String id,  String isLogin) {
		// Same one-row-marked rule as updateDefaultAccount, applied to is_default_dvr in dvr.
		SQLiteDatabase db = this.getWritableDatabase();
		//Update table rows where a column matches your condition, and
		//When a certain condition is true
		//set a specific new column value.
		db.execSQL("UPDATE "+TABLE_DVR+" set "+KEY_IS_DEFAULT_DVR+" = CASE WHEN "+KEY_ID+" = ? then ? else 0 end",
				new Object[]{String.valueOf(id), isLogin});
	}

	// Updating the Default Settings of all DVRs
	public void updateDefaultDvrAll( String isLogin) {
		// Sets every recorder's default flag to the same value; "0" leaves none marked.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE "+TABLE_DVR+" set "+KEY_IS_DEFAULT_DVR+" = ?", new Object[]{isLogin});
	}

	// Updating a DVR Auto Login Settings
	public void updateAutoLogin(String id,  String isLogin,String nvruserid) {
		// Changes only auto_login and nvr_user_id of one recorder; both pass through
		// String.valueOf, so a null nvruserid is stored as the text "null" rather than NULL.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE "+TABLE_DVR+" set "+KEY_AUTO_LOGIN+" = ?,"+
				KEY_NVR_USERID+" = ? WHERE "+KEY_ID+" = ?",
				new Object[]{String.valueOf(isLogin), String.valueOf(nvruserid), String.valueOf(id)});
	}

	// Replaces legacy textual DVR models with their numeric codes
	public void updateDVRAccount() {
		// Only values exactly equal to 'FSAN' or 'DYNA' change; any other value, NULL included, is
		// written back unchanged, and "where 1" selects all rows. A second run changes nothing,
		// since no text codes remain, and getAllNvrNVRData depends on these numeric codes.
		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL("UPDATE "+ TABLE_DVR+" set "+ KEY_DVR_MODEL+
                " = CASE WHEN "+KEY_DVR_MODEL+" ='FSAN' THEN '1' WHEN "+KEY_DVR_MODEL+"='DYNA' THEN '2' ELSE "+
				KEY_DVR_MODEL+" END where 1");
	}

	// Updating the panel user of the DVRs linked to a user
	public int updateDvrUser(String userId, String ip, String domain, String userType) {
		// Writes ip, usertype and domain on every recorder whose user_id equals userId. Those are
		// the columns the joins in getDVRUser and getUsedDVRUser compare with user_name, usertype
		// and domain, so the values passed decide which account those recorders resolve to.
		// Returns the number of recorders changed.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_IP, ip);
		values.put(KEY_USER_TYPE, userType);
		values.put(KEY_DOMAIN, domain);
		// updating row
		return db.update(TABLE_DVR, values, KEY_USER_ID + " = ?",
				new String[]{String.valueOf(userId)});
	}

	// Close database
	public void closeDB() {
		// getReadableDatabase opens the file if it is closed, so this may open it only to close
		// it; later calls through the helper's getters reopen it.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * get datetime
	 */
	private String getDateTime() {
		// Formats the current moment in the device's default time zone; zero-padded fields keep
		// text order equal to time order. A new SimpleDateFormat per call avoids sharing that
		// class, which is not thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

// Add the new details about DVR

	public long addDVR(DvrList dvr) {
		// Inserts every column the model exposes and returns the new id, or -1 on failure. Other
		// recorders' default flags are not reset here; updateDefaultDvr does that.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, dvr.getName());
		values.put(KEY_IP, dvr.getIp());
		values.put(KEY_PORT, dvr.getPort());
		values.put(KEY_IS_DEFAULT_DVR, dvr.getIsDefaultDvr());
		values.put(KEY_AUTO_LOGIN, dvr.getAutoLogin());
		values.put(KEY_DEVICE_SN, dvr.getDeviceSN());
		values.put(KEY_DVR_USERNAME, dvr.getDvrUserName());
		values.put(KEY_DVR_PASSWORD, dvr.getDvrPassword());
		values.put(KEY_NVR_USERID, dvr.getNvrUserId());
		values.put(KEY_NVR_AVAILABLE_CH, dvr.getNvrAvailableChannels());
		values.put(KEY_FIRMWARE_VERSION, dvr.getNvrFirmwareVersion());
		values.put(KEY_ALLOW_CHANNELS, dvr.getAllowChannels());
		values.put(KEY_ACCOUNT_USERNAME, dvr.getDvrAccountUsername());
		values.put(KEY_ACCOUNT_PASSWORD, dvr.getDvrAccountPassword());
		values.put(KEY_ACCOUNT_DOMAIN, dvr.getDvrAccountDomain());
		values.put(KEY_DEVICE_ID, dvr.getDvrDeviceId());
		values.put(KEY_DEVICE_INDEX, dvr.getDvrDeviceIndex());
		values.put(KEY_DVR_TYPE, dvr.getDvrType());
		values.put(KEY_CHANNEL_TYPE, dvr.getChannelType());
		values.put(KEY_CHANNEL_NO, dvr.getChannelNO());
		values.put(KEY_IS_PANEL_IP, dvr.getIsPanelIP());
		values.put(KEY_USER_TYPE, dvr.getUserType());
		values.put(KEY_DOMAIN, dvr.getDomain());
		values.put(KEY_USER_ID, dvr.getUserID());
		values.put(KEY_DVR_MODEL, dvr.getDvrModel());
		values.put(KEY_DVR_IMAGE, dvr.getDvrImage());
		values.put(KEY_DVR_IMAGE_ID, dvr.getDvrImageID());
		values.put(KEY_DVR_COLOR, dvr.getDvrColor());
		// created_at is set only on insert; updateDvr leaves it untouched.
		values.put(KEY_CREATED_AT, getDateTime());
		// insert row
		long id = db.insert(TABLE_DVR, null, values);
		return id;
	}

	public boolean deleteDvr(int id) {
		// Hard delete by primary key; notifications and accounts that refer to the recorder are
		// not touched.
		SQLiteDatabase db = this.getWritableDatabase();
		int delete = db.delete(TABLE_DVR, KEY_ID + "=" + id, null);
		return delete > 0;
	}

	public ArrayList<DvrList> getAllDvr() {
		ArrayList<DvrList> dvr_list = new ArrayList<DvrList>();

		// Every recorder, sorted by name case-insensitively; an empty table gives an empty list.
		String selectQuery = "SELECT  * FROM " + TABLE_DVR+" order by "+KEY_NAME+" COLLATE NOCASE"+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				DvrList data = new DvrList();
				data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				data.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				data.setIp(c.getString(c.getColumnIndexOrThrow(KEY_IP)));
				data.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				data.setIsDefaultDvr(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_DVR)));
				data.setAutoLogin(c.getString(c.getColumnIndexOrThrow(KEY_AUTO_LOGIN)));
				data.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				data.setDvrType(c.getString(c.getColumnIndexOrThrow(KEY_DVR_TYPE)));
				data.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				data.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
				data.setNvrUserId(c.getString(c.getColumnIndexOrThrow(KEY_NVR_USERID)));
				data.setNvrAvailableChannels(c.getString(c.getColumnIndexOrThrow(KEY_NVR_AVAILABLE_CH)));
				data.setNvrFirmwareVersion(c.getString(c.getColumnIndexOrThrow(KEY_FIRMWARE_VERSION)));
				data.setAllowChannels(c.getString(c.getColumnIndexOrThrow(KEY_ALLOW_CHANNELS)));
				data.setDvrAccountUsername(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_USERNAME)));
				data.setDvrAccountPassword(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_PASSWORD)));
				data.setDvrAccountDomain(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_DOMAIN)));
				data.setDvrDeviceId(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_ID)));
				data.setDvrDeviceIndex(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_INDEX)));
				data.setChannelType((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE))));
				data.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				data.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
				data.setIsPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_IS_PANEL_IP)));
				data.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				data.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				data.setUserID(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
				data.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
				data.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
				data.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
				data.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
				dvr_list.add(data);
			} while (c.moveToNext());
		}
		return dvr_list;
	}

	public List<DvrList> getAllLocalDvr(int id) {
		List<DvrList> dvr_list = new ArrayList<DvrList>();

		// Every recorder except the one with the given id, sorted by name; an id that matches
		// nothing returns them all.
		String selectQuery = "SELECT * FROM " + TABLE_DVR+" where "+KEY_ID+" != "+id+" order by "+KEY_NAME+" COLLATE NOCASE"+" ASC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				DvrList data = new DvrList();
				data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				data.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				data.setIp(c.getString(c.getColumnIndexOrThrow(KEY_IP)));
				data.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				data.setIsDefaultDvr(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_DVR)));
				data.setAutoLogin(c.getString(c.getColumnIndexOrThrow(KEY_AUTO_LOGIN)));
				data.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				data.setDvrType(c.getString(c.getColumnIndexOrThrow(KEY_DVR_TYPE)));
				data.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				data.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
				data.setNvrUserId(c.getString(c.getColumnIndexOrThrow(KEY_NVR_USERID)));
				data.setNvrAvailableChannels(c.getString(c.getColumnIndexOrThrow(KEY_NVR_AVAILABLE_CH)));
				data.setNvrFirmwareVersion(c.getString(c.getColumnIndexOrThrow(KEY_FIRMWARE_VERSION)));
				data.setAllowChannels(c.getString(c.getColumnIndexOrThrow(KEY_ALLOW_CHANNELS)));
				data.setDvrAccountUsername(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_USERNAME)));
				data.setDvrAccountPassword(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_PASSWORD)));
				data.setDvrAccountDomain(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_DOMAIN)));
				data.setDvrDeviceId(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_ID)));
				data.setDvrDeviceIndex(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_INDEX)));
				data.setChannelType((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE))));
				data.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				data.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
				data.setIsPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_IS_PANEL_IP)));
				data.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				data.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				data.setUserID(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
				data.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
				data.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
				data.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
				data.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
				dvr_list.add(data);
			} while (c.moveToNext());
		}
		return dvr_list;
	}

	public ArrayList<DvrList> getAllNvrNVRData(int model) {
		ArrayList<DvrList> dvr_list = new ArrayList<DvrList>();

		// model is spliced in as an integer literal and dvr_model is TEXT, so SQLite compares it
		// as text: 2 matches '2' but not 'DYNA', which is why rows must have gone through
		// updateDVRAccount to be found.
		String selectQuery = "SELECT * FROM " + TABLE_DVR+" where "+KEY_DVR_MODEL+" = "+model+" order by "+KEY_NAME+" COLLATE NOCASE"+" ASC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				DvrList data = new DvrList();
				data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				data.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				data.setIp(c.getString(c.getColumnIndexOrThrow(KEY_IP)));
				data.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				data.setIsDefaultDvr(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_DVR)));
				data.setAutoLogin(c.getString(c.getColumnIndexOrThrow(KEY_AUTO_LOGIN)));
				data.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				data.setDvrType(c.getString(c.getColumnIndexOrThrow(KEY_DVR_TYPE)));
				data.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				data.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
				data.setNvrUserId(c.getString(c.getColumnIndexOrThrow(KEY_NVR_USERID)));
				data.setNvrAvailableChannels(c.getString(c.getColumnIndexOrThrow(KEY_NVR_AVAILABLE_CH)));
				data.setNvrFirmwareVersion(c.getString(c.getColumnIndexOrThrow(KEY_FIRMWARE_VERSION)));
				data.setAllowChannels(c.getString(c.getColumnIndexOrThrow(KEY_ALLOW_CHANNELS)));
				data.setDvrAccountUsername(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_USERNAME)));
				data.setDvrAccountPassword(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_PASSWORD)));
				data.setDvrAccountDomain(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_DOMAIN)));
				data.setDvrDeviceId(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_ID)));
				data.setDvrDeviceIndex(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_INDEX)));
				data.setChannelType((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE))));
				data.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				data.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
				data.setIsPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_IS_PANEL_IP)));
				data.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				data.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				data.setUserID(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
				data.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
				data.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
				data.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
				data.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
				dvr_list.add(data);
			} while (c.moveToNext());
		}
		return dvr_list;
	}

	public int getAutoLoginDvrCount() {
		ArrayList<DvrList> dvr_list = new ArrayList<DvrList>();

		// auto_login is TEXT, so the literal 1 matches '1'. The list is built only to take its
		// size, which equals the number of matching rows.
		String selectQuery = "SELECT * FROM " + TABLE_DVR+" where "+KEY_AUTO_LOGIN+" = 1";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				DvrList data = new DvrList();
				data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				data.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				dvr_list.add(data);
			} while (c.moveToNext());
		}
		return dvr_list.size();
	}

	public DvrList getDVRUser(String userName, String userType, int id) {
		DvrList usr = null;
		// The LEFT OUTER JOIN pairs a recorder with the account whose user_name, usertype and
		// domain match its ip, usertype and domain by LIKE. The WHERE test on t2.is_deleted drops
		// recorders with no matching account, whose t2 columns are NULL, so the result behaves as
		// an inner join. The id is spliced in as text and matched with LIKE, so 7 matches only id
		// 7.
		String selectQuery = "SELECT t2.user_name, t2.password, t2.domain, t1.ch_no, t1.ch_type,t1.port,t1.device_sn,t1.dvr_username," +
				"t1.dvr_password FROM dvr t1"
				+ " LEFT OUTER JOIN users t2 on t1.ip like t2.user_name and t1.usertype like t2.usertype and t1.domain like t2.domain"
				+ " WHERE t1.is_pannel_ip='Yes' and t2.is_deleted='No' and t1.ip like ?" +
				" and t1.usertype like ?" +
				" and t1.id like '"+id+"'";

		SQLiteDatabase db = this.getReadableDatabase();

		// userName is bound to t1.ip and userType to t1.usertype, in placeholder order.
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(userType)});

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				// A new object is built per row and replaces the last, so the final row wins; null
				// means no match. user_name, password and domain come from the account, the other
				// six fields from the recorder.
				usr = new DvrList();
				usr.setUsername(c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME)));
				usr.setPassword((c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD))));
				usr.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				usr.setChannelType(c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE)));
				usr.setChannelNO(c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO)));
				usr.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				usr.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				usr.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				usr.setDvrPassword((c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD))));
			}while (c.moveToNext());
		}
		return usr;
	}

	public String getUsedDVRUser(String userName, String userType) {
		String panels = "";
		// Same join and filters as getDVRUser without the id test, selecting only recorder names.
		String selectQuery = "SELECT t1.name FROM dvr t1"
				+ " LEFT OUTER JOIN users t2 on t1.ip like t2.user_name and t1.usertype like t2.usertype and t1.domain like t2.domain"
				+ " WHERE t1.is_pannel_ip='Yes' and t2.is_deleted='No' and t1.ip like ?" +
				" and t1.usertype like ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(userName), String.valueOf(userType)});
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				DvrList usr = new DvrList();
				usr.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				// Keeps the first name read and ignores the rest, so with recorders "Front" and
				// "Back" linked it returns whichever SQLite yields first; an empty string means
				// none are linked.
				if (panels.length() == 0) {
					panels = usr.getName();
				}
			}while (c.moveToNext());
		}
		return panels;
	}

	public DvrList getAllDvr(int dvr_id) {
		DvrList data = null;

		// One recorder by id with the same mapping as getAllDvr(), or null when absent.
		String selectQuery = "SELECT  * FROM " + TABLE_DVR+" WHERE "+KEY_ID+" ="+dvr_id;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				data = new DvrList();
				data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
				data.setName((c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
				data.setIp(c.getString(c.getColumnIndexOrThrow(KEY_IP)));
				data.setPort(c.getString(c.getColumnIndexOrThrow(KEY_PORT)));
				data.setIsDefaultDvr(c.getString(c.getColumnIndexOrThrow(KEY_IS_DEFAULT_DVR)));
				data.setAutoLogin(c.getString(c.getColumnIndexOrThrow(KEY_AUTO_LOGIN)));
				data.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
				data.setDvrType(c.getString(c.getColumnIndexOrThrow(KEY_DVR_TYPE)));
				data.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
				data.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
				data.setNvrUserId(c.getString(c.getColumnIndexOrThrow(KEY_NVR_USERID)));
				data.setNvrAvailableChannels(c.getString(c.getColumnIndexOrThrow(KEY_NVR_AVAILABLE_CH)));
				data.setNvrFirmwareVersion(c.getString(c.getColumnIndexOrThrow(KEY_FIRMWARE_VERSION)));
				data.setAllowChannels(c.getString(c.getColumnIndexOrThrow(KEY_ALLOW_CHANNELS)));
				data.setDvrAccountUsername(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_USERNAME)));
				data.setDvrAccountPassword(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_PASSWORD)));
				data.setDvrAccountDomain(c.getString(c.getColumnIndexOrThrow(KEY_ACCOUNT_DOMAIN)));
				data.setDvrDeviceId(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_ID)));
				data.setDvrDeviceIndex(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_INDEX)));
				data.setChannelType((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_TYPE))));
				data.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
				data.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
				data.setIsPanelIP(c.getString(c.getColumnIndexOrThrow(KEY_IS_PANEL_IP)));
				data.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
				data.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
				data.setUserID(c.getString(c.getColumnIndexOrThrow(KEY_USER_ID)));
				data.setDvrModel(c.getString(c.getColumnIndexOrThrow(KEY_DVR_MODEL)));
				data.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
				data.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
                data.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
			} while (c.moveToNext());
		}
		return data;
	}

	public int updateDvr(DvrList dvr) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Overwrites every stored column except created_at for the recorder with the model's id;
		// returns rows changed, 0 when the id is absent.
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, dvr.getName());
		values.put(KEY_IP, dvr.getIp());
		values.put(KEY_CHANNEL_TYPE, dvr.getChannelType());
		values.put(KEY_CHANNEL_NO, dvr.getChannelNO());
		values.put(KEY_PORT, dvr.getPort());
		values.put(KEY_IS_DEFAULT_DVR, dvr.getIsDefaultDvr());
		values.put(KEY_AUTO_LOGIN, dvr.getAutoLogin());
		values.put(KEY_DEVICE_SN, dvr.getDeviceSN());
		values.put(KEY_DVR_TYPE, dvr.getDvrType());
		values.put(KEY_DVR_USERNAME, dvr.getDvrUserName());
		values.put(KEY_DVR_PASSWORD, dvr.getDvrPassword());
		values.put(KEY_NVR_USERID, dvr.getNvrUserId());
		values.put(KEY_NVR_AVAILABLE_CH, dvr.getNvrAvailableChannels());
		values.put(KEY_FIRMWARE_VERSION, dvr.getNvrFirmwareVersion());
		values.put(KEY_ALLOW_CHANNELS, dvr.getAllowChannels());
		values.put(KEY_ACCOUNT_USERNAME, dvr.getDvrAccountUsername());
		values.put(KEY_ACCOUNT_PASSWORD, dvr.getDvrAccountPassword());
		values.put(KEY_ACCOUNT_DOMAIN, dvr.getDvrAccountDomain());
		values.put(KEY_DEVICE_ID, dvr.getDvrDeviceId());
		values.put(KEY_DEVICE_INDEX, dvr.getDvrDeviceIndex());
		values.put(KEY_IS_PANEL_IP, dvr.getIsPanelIP());
		values.put(KEY_USER_TYPE, dvr.getUserType());
		values.put(KEY_DOMAIN, dvr.getDomain());
		values.put(KEY_USER_ID, dvr.getUserID());
		values.put(KEY_DVR_MODEL, dvr.getDvrModel());
		values.put(KEY_DVR_IMAGE, dvr.getDvrImage());
		values.put(KEY_DVR_IMAGE_ID, dvr.getDvrImageID());
		values.put(KEY_DVR_COLOR, dvr.getDvrColor());

		// updating row
		return db.update(TABLE_DVR, values, KEY_ID + " = ?",
				new String[]{String.valueOf(dvr.getId())});
	}

	public DvrList isCloudDvrExist(String deviceID, String domain) {
		// COLLATE NOCASE applies to the account_username comparison only, so the username ignores
		// ASCII case while device_index must match exactly. The parameter named domain is the
		// value bound to account_username.
		String selectQuery = "Select * from dvr where device_index = ? AND account_username = ?"
				+" COLLATE NOCASE limit 1";
		DvrList data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(deviceID), String.valueOf(domain)});
		// Returns a partial DvrList holding id, channels, device credentials, serial and image
		// fields of the match, or null; limit 1 means the loop runs at most once.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					data = new DvrList();
					data.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
					data.setChannelNO((c.getString(c.getColumnIndexOrThrow(KEY_CHANNEL_NO))));
					data.setDvrUserName(c.getString(c.getColumnIndexOrThrow(KEY_DVR_USERNAME)));
					data.setDvrPassword(c.getString(c.getColumnIndexOrThrow(KEY_DVR_PASSWORD)));
					data.setDeviceSN(c.getString(c.getColumnIndexOrThrow(KEY_DEVICE_SN)));
                    data.setDvrImage(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE)));
                    data.setDvrImageID(c.getString(c.getColumnIndexOrThrow(KEY_DVR_IMAGE_ID)));
                    data.setDvrColor(c.getString(c.getColumnIndexOrThrow(KEY_DVR_COLOR)));
				} while (c.moveToNext());
			}
		}
		c.close();
		return data;
	}

	public String isAlreadyImportCloudDvr(String account_domain,String account_username) {
		// Returns the name of one recorder imported for that cloud account, or an empty string;
		// both columns use = with no collation, so case must match exactly.
		String selectQuery = "Select * from dvr where account_domain = ? AND "+
				"account_username = ? limit 1";
		String dvr_name = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(account_domain),
				String.valueOf(account_username)});
		if (c.moveToFirst()) {
			do {
				dvr_name = c.getString(c.getColumnIndexOrThrow(KEY_NAME));
			} while (c.moveToNext());
		}
		return dvr_name;
	}

	public boolean isAlreadyImportCloudDevice(String account_domain,String account_username) {
		boolean isExist = false;
		// Boolean form of the same lookup: true when any recorder carries that cloud domain and
		// username, compared case-sensitively.
		String selectQuery = "Select * from dvr where account_domain = ? AND "+
				"account_username = ? limit 1";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(account_domain),
				String.valueOf(account_username)});
		if (c.getCount() > 0) {
			isExist = true;
		}
		c.close();
		return isExist;
	}

	// Voice commands (version 28): the command table and its calls, for CommandListActivity and
	// AddEditCommandActivity. IF NOT EXISTS, since onUpgrade runs its statements on every upgrade.
	private static final String TABLE_COMMAND = "command";
	private static final String KEY_ACTION_NAME = "action_name";
	private static final String KEY_VOICE_COMMAND = "voice_command";
	private static final String KEY_COMMAND = "command";
	private static final String KEY_ITEM = "item";
	/**
	 * Each command row keeps its own account name, password, domain and type beside the action
	 * name, spoken phrase, command and item; nothing links it to users by id.
	 */
	private static final String CREATE_TABLE_COMMAND = "CREATE TABLE IF NOT EXISTS " + TABLE_COMMAND + "("
			+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_ACTION_NAME + " TEXT," + KEY_VOICE_COMMAND + " TEXT,"
			+ KEY_COMMAND + " TEXT," + KEY_ITEM + " TEXT," + KEY_USER_NAME + " TEXT," + KEY_PASSWORD + " TEXT,"
			+ KEY_DOMAIN + " TEXT," + KEY_USER_TYPE + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

	/**
	 * Shared by addCommand and updateCommand; leaves out id and created_at so each caller sets the
	 * timestamp and the row is addressed by the WHERE clause.
	 */
	private ContentValues getCommandValues(Command command) {
		ContentValues values = new ContentValues();
		values.put(KEY_ACTION_NAME, command.getActionName());
		values.put(KEY_VOICE_COMMAND, command.getVoiceCommand());
		values.put(KEY_COMMAND, command.getCommand());
		values.put(KEY_ITEM, command.getItem());
		values.put(KEY_USER_NAME, command.getUsername());
		values.put(KEY_PASSWORD, command.getPassword());
		values.put(KEY_DOMAIN, command.getDomain());
		values.put(KEY_USER_TYPE, command.getUserType());
		return values;
	}

	public long addCommand(Command command) {
		ContentValues values = getCommandValues(command);
		// A new command is stamped with the current time; the result is the new id, or -1 on
		// failure.
		values.put(KEY_CREATED_AT, getDateTime());
		return this.getWritableDatabase().insert(TABLE_COMMAND, null, values);
	}

	public int updateCommand(Command command) {
		ContentValues values = getCommandValues(command);
		// Writes back the command's stored creation time instead of the current time, so an edit
		// keeps the original created_at.
		values.put(KEY_CREATED_AT, command.getCreatedAt());
		return this.getWritableDatabase().update(TABLE_COMMAND, values, KEY_ID + " = ?",
				new String[]{String.valueOf(command.getId())});
	}

	/**
	 * True only if a row with that id was removed.
	 */
	public boolean deleteCommand(int id) {
		return this.getWritableDatabase().delete(TABLE_COMMAND, KEY_ID + " = ?",
				new String[]{String.valueOf(id)}) > 0;
	}

	// Number of other commands (id other than the given one) with the same name, ignoring case
	public int checkCommandExistByName(Command command, int id) {
		// Counts rows whose action name equals the given one ignoring ASCII case, leaving out the
		// row being edited. With rows 4 "Arm" and 9 "arm", checking "ARM" with id 4 returns 1 (row
		// 9), while an id no row has, as for a new command, returns 2.
		Cursor c = this.getReadableDatabase().rawQuery("SELECT " + KEY_ID + " FROM " + TABLE_COMMAND + " WHERE "
				+ KEY_ACTION_NAME + " = ? COLLATE NOCASE AND " + KEY_ID + " != ?",
				new String[]{command.getActionName(), String.valueOf(id)});
		int count = c.getCount();
		c.close();
		return count;
	}

	// All commands, ordered by name
	public ArrayList<Command> getAllCommand() {
		ArrayList<Command> commands = new ArrayList<Command>();
		Cursor c = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_COMMAND + " ORDER BY "
				+ KEY_ACTION_NAME + " COLLATE NOCASE ASC", null);
		// A fresh cursor sits before the first row, so a plain while over moveToNext visits every
		// row and yields an empty list for an empty table.
		while (c.moveToNext()) {
			Command command = new Command();
			command.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
			command.setActionName(c.getString(c.getColumnIndexOrThrow(KEY_ACTION_NAME)));
			command.setVoiceCommand(c.getString(c.getColumnIndexOrThrow(KEY_VOICE_COMMAND)));
			command.setCommand(c.getString(c.getColumnIndexOrThrow(KEY_COMMAND)));
			command.setItem(c.getString(c.getColumnIndexOrThrow(KEY_ITEM)));
			command.setUsername(c.getString(c.getColumnIndexOrThrow(KEY_USER_NAME)));
			command.setPassword(c.getString(c.getColumnIndexOrThrow(KEY_PASSWORD)));
			command.setDomain(c.getString(c.getColumnIndexOrThrow(KEY_DOMAIN)));
			command.setUserType(c.getString(c.getColumnIndexOrThrow(KEY_USER_TYPE)));
			command.setCreatedAt(c.getString(c.getColumnIndexOrThrow(KEY_CREATED_AT)));
			commands.add(command);
		}
		c.close();
		return commands;
	}
}
