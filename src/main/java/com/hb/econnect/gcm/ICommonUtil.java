package com.hb.econnect.gcm;

/**
 * To implement commonly used variables. Enables code readability and code
 * uniformity
 */

public interface ICommonUtil {
	/**
	 * Implementing classes can use this constant without qualifying it.
	 */
	public static final String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
}
