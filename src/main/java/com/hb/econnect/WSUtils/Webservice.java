/*
 * Holds the request codes, endpoint path fragments and query-parameter names used to build web
 * service calls, plus a helper that turns an Android Bundle into a URL-encoded query string and
 * appends it to a base URL. The endpoint constants end in '?', and encodeUrl inserts no separator
 * of its own, so a caller that passes a base ending in one of them gets a well-formed query. The
 * request codes are plain ints; nothing in this class ties a code to an endpoint.
 */
package com.hb.econnect.WSUtils;

import android.os.Bundle;

import java.net.URLEncoder;

/**
 * Web Service Request parameters and methods.
 * 
 */
public class Webservice {

	// --------- define global parameters --------- //
	public static final int TYPE_REQ_CODE = 1, REGISTER_REQ_CODE = 2;
public static final String SERVER_JS = "/server.js";

	/**
	 * Each request code in this class has its own value, so a single result handler can tell
	 * requests apart by code.
	 */
	public static final int REQ_CODE_GET_PANELS_LIST_N = 21;
	public static final int REQ_CODE_GET_PANELS_STATUS = 22;

	public static final int REQ_CODE_ACCEPT_QHUBO_EULA = 23;
    public static final int REQ_CODE_GET_QHUBO_EULA = 24;



	public static final String DVRTYPES_VERSION = "6";
	/**
	 * These names are used as Bundle keys, and encodeGETUrl emits them as query keys after
	 * URL-encoding, which leaves plain names like these unchanged.
	 */
	public static final String KEY_EMAIL = "email";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_DOMAIN = "domain";
	public static final String KEY_DEVICE_OS = "deviceOS";
	public static final String KEY_DEVICE_MODEL = "deviceModel";
	public static final String KEY_DEVICE_TYPE = "devicetype";
	public static final String KEY_DEVICE_TOKEN = "devicetoken";
	public static final String KEY_DEVICE_SERIAL = "deviceserial";
	public static final String KEY_DEVICE_ID = "deviceid";
	public static final String KEY_OBJECT = "object";
	public static final String KEY_SENDER = "sender";
	public static final int PRIVACY_PDF_CODE = 14;
	public static final int MANUAL_PDF_CODE = 5;
	public static final int REQ_CODE_VALIDATE_APP = 7;
	public static final int REQ_CODE_GET_DVR_TYPES = 6;
	public static final int REQ_CODE_GET_NVR_IP = 8;
	public static final int REQ_CODE_GET_RELEASE_NOTE = 15;
	public static final int REQ_CODE_GET_PORT_SERVER = 13;
	public static final int REQ_CODE_SAVE_COMMENT_API = 16;
	public static final int REQ_CODE_GET_IMPORT_DEVICE = 11;
	public static final int REQ_CODE_SAVE_DEVICE = 12;
	public static final int DELETE_TOKEN_REQ_CODE = 4;

	/**
	 * Endpoint fragments carry no leading slash, unlike SERVER_JS, and each ends in '?' so the
	 * encoded pairs can follow directly.
	 */
	public static final String LOGIN_API = "api/login?";
	public static final String REGISTER_USER = "api/create?";
	public static final String DELETE_PUSH_TOKEN = "api/deletePushToken?";
	public static final String SAVE_DEVICE = "api/saveDevice?";
	public static final String SAVE_COMMENT_API = "api/saveComment?";
	public static final String VALIDATE_APP = "api/ValidateApp?";
	public static final String GET_PANELS_LIST_N = "api/client/getPanelsList?";
	public static final String GET_PANELS_STATUS = "api/client/getPanelsStatus?";

	public static final String ACCEPT_QHUBO_EULA = "api/accepteulaQhubo?";



	public static final String GET_IMPORT_DEVICE = "api/getDevicesList?";
	public static final String GET_USER_TYPE = "api/getUserType?";

	/**
	 * Unlike the group above, these fragments have no api/ prefix.
	 */
	public static final String LOGIN = "MobileLogin?";
	public static final String LOGOUT = "MobileLogout?";
	public static final String MANUAL_PDF = "GetUserManuals?";
	public static final String PRIVACY_PDF = "GetPrivacyLink?";
	public static final String GET_DVR_TYPES = "GetDVRTypes?";

	// encode parameters
	private static String encodeGETUrl(Bundle params) {
		StringBuilder sb = new StringBuilder();
		// A null or empty Bundle yields an empty string, so encodeUrl then returns the base URL
		// unchanged.
		if (params != null && !params.isEmpty()) {
			boolean first = true;
			// Pairs come out in the Bundle's keySet order, which this code does not fix.
			for (String key : params.keySet()) {
				if (key == null)
					continue;

				// first is cleared only after a non-null key, so a skipped null key never leaves a
				// leading '&'.
				if (first)
					first = false;
				else
					sb.append("&");

				Object p = (Object) params.get(key);
				// A null value is sent as an empty value: a key a mapped to null gives a=.
				String v = "";
				if (p != null)
					v = String.valueOf(p);
				try {
					// Values go through String.valueOf first, so an int 5 becomes 5. Encoding
					// replaces a space with + and @ with %40, so email "a b@c" becomes
					// email=a+b%40c.
					sb.append(URLEncoder.encode(key, "UTF-8") + "="
							+ URLEncoder.encode(v, "UTF-8"));
				} catch (Exception e) {
					// fall back to the platform default encoding
					sb.append(URLEncoder.encode(key) + "=" + URLEncoder.encode(v));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Encode URL with request parameters.
	 * @param _url base URL
	 * @param parameters request parameters, may be null or empty
	 * @return the base URL followed by the encoded parameters
	 */
	public static String encodeUrl(String _url, Bundle parameters) {
		// Plain concatenation: with _url "api/login?" and username=x in the Bundle, the result is
		// api/login?username=x.
		return _url + encodeGETUrl(parameters);
	}
}
