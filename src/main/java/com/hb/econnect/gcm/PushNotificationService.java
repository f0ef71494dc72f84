/*
 * Handles each incoming GCM push message, but only while the user allows notifications for the
 * app. For a sender account found in the local database, it picks the notification sound, builds
 * optional camera video parameters from the payload and stores the message. It then posts a system
 * notification that opens a web login page, and either starts a dialog activity or sends an in-app
 * broadcast, depending on the popup setting, whether the app is in front and whether the screen is
 * on. For an account that is not valid but still has a stored password, it asks the server to
 * delete this device's push token. onMessageReceived sets dataBaseHelper before calling
 * getVideoParameters, which depends on it.
 */
package com.hb.econnect.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.hb.econnect.NotificationDialogActivity;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCall;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.WebViewActivity;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.models.NotificationData;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Implements IParseListener only so that it can act as the WebCall listener for the token
 * deletion; the callbacks are empty, so the server's reply is ignored.
 */
public class PushNotificationService extends GcmListenerService implements
		IParseListener {
	/**
	 * Created again for every message handled while notifications are enabled; getVideoParameters
	 * reads this field, so it must be set before that call.
	 */
	DataBaseHelper dataBaseHelper;
	/**
	 * Holds the stored notifications for the current user; element 0 supplies the domain and user
	 * name for the intents.
	 */
	List<NotificationData> mdataList;
	/**
	 * Becomes the tap action of the system notification, opening WebViewActivity on the login URL.
	 */
	Intent mIntent = null;
	Uri notificationUri;

	public PushNotificationService() {

	}

	/**
	 * Everything runs inside one try block, so any exception is printed and the rest of that
	 * message is dropped.
	 */
	@Override
	public void onMessageReceived(String from, Bundle mBundle) {
		super.onMessageReceived(from, mBundle);
		// When notifications are disabled, nothing is stored, shown or sent to the server.
		boolean areNotificationsEnabled=NotificationManagerCompat.from(this).areNotificationsEnabled();
		try {

			if(areNotificationsEnabled) {
				dataBaseHelper = new DataBaseHelper(this);

				boolean isScreenOn; // check if screen is on
				PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

				// isInteractive exists from API 20; older devices fall back to the deprecated
				// isScreenOn.
				if (Build.VERSION.SDK_INT >= 20) {
					isScreenOn = pm.isInteractive();
				} else {
					isScreenOn = pm.isScreenOn();
				}

				// A stored sound mode of "defaultsound" uses the system notification tone; any
				// other mode parses the stored custom sound URI.
				if (new StorageClass(PushNotificationService.this)
						.isDeviceSoundMode().equalsIgnoreCase("defaultsound"))
					notificationUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				else
					notificationUri = Uri.parse(new StorageClass(
							PushNotificationService.this).isDeviceSoundUri());

				String userName = mBundle.getString("username");
				String domain = mBundle.getString("domain");
				// Only the keys are logged, the payload may carry DVR credentials
				Log.v("GCM", mBundle.keySet().toString());
				// Returns null when the payload has no "dvrindex" key, and that null is passed on
				// to the intents and the notification.
				DvrList dvrModel = getVideoParameters(mBundle, userName);

				Boolean isDialogActivity = true;
				String message = mBundle.getString("message");
				int userID = dataBaseHelper.getUserID(userName, domain);

				// Needed later only for the "versioncode" login parameter.
				PackageInfo pInfo = null;
				try {
					pInfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// A count above zero marks a known valid account; otherwise the else branch tries
				// the token deletion.
				if (dataBaseHelper.checkValidUser(userName, domain) > 0) {
					// isDialogActivity is false only when popups are "Yes", the base activity is
					// resumed, the notification activity is closed and the screen is on. For
					// example, with the app open and the screen on it is false, so the broadcast
					// path runs instead of the dialog.
					if (new StorageClass(PushNotificationService.this)
							.isEnablePopupNotification().equalsIgnoreCase("Yes")) {
						if (new StorageClass(PushNotificationService.this)
								.isBaseActivityResume()
								&& new StorageClass(PushNotificationService.this)
								.isNotificationActivityClose() && isScreenOn)
							isDialogActivity = false;
						else
							isDialogActivity = true;
					} else
						isDialogActivity = true;

					Intent dialogIntent = null;
					Bundle mbundle = new Bundle();
					// Intents and the notification are built only when the message row was stored.
					if (dataBaseHelper.CreateNotification(userID, message) > 0) {
						mdataList = dataBaseHelper
								.getAllNotification(userID);
						if (mdataList.size() > 0) {

							mIntent = new Intent(
									PushNotificationService.this,
									WebViewActivity.class);
							// mbundle collects the login query parameters, which
							// Webservice.encodeUrl appends to the default server plus
							// "MobileLogin?".
							mbundle.putString("domain",
									mdataList.get(0).getDomain());
							mbundle.putString("username",
									mdataList.get(0).getUserName());
							mbundle.putString("password",
									((UserList) dataBaseHelper
											.getUserPassword(userName, domain)
											.get(0)).getPassword());
							mbundle.putString("devicetype", "Android");
							mbundle.putString("devicetoken",
									new StorageClass(
											PushNotificationService.this)
											.getDeviceToken());
							mbundle.putString("isnotification", "1");
							mbundle.putString("brand", GeneralUtils.BRAND);
							mbundle.putString("isVideo", "1");
							mbundle.putString("locale",
								new StorageClass(PushNotificationService.this).getLanguage());
							mbundle.putString("versioncode", pInfo.versionCode+"");
							mbundle.putString("installsource", new StorageClass(
									PushNotificationService.this).getInstallSource());
							mIntent.putExtra(
									"URL",
									Webservice
											.encodeUrl(
													new StorageClass(
															PushNotificationService.this)
															.getDefaultServer()
															+ "MobileLogin?",
													mbundle));
							mIntent.putExtra("type", "1");
							mIntent.putExtra("userID", userID + "");
							mIntent.putExtra("userType",
									mdataList.get(0).getDomain());
							mIntent.putExtra("username",
									mdataList.get(0).getUserName());
							// The PIN is skipped only when the base activity is resumed and the
							// lock screen flag is "false"; in every other case "isShowPin" is
							// true. The same rule is repeated for both dialog intents.
							if (new StorageClass(
									PushNotificationService.this)
									.isBaseActivityResume()
									&& new StorageClass(
											PushNotificationService.this)
											.getLockScreenOpen()
											.equalsIgnoreCase("false"))
								mIntent.putExtra("isShowPin", false);
							else
								mIntent.putExtra("isShowPin", true);

							// Starts WebViewActivity in a fresh task, clearing any existing one,
							// which is needed when starting from a service.
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);

							if (new StorageClass(
									PushNotificationService.this)
									.isEnablePopupNotification()
									.equalsIgnoreCase("Yes")) {
								// The dialog activity opens only if popups are "Yes",
								// isDialogActivity is true and the screen is on. With the screen
								// off, only the system notification appears.
								if (isDialogActivity) {

									if (isScreenOn) {//check screen is on

										dialogIntent = new Intent(
												PushNotificationService.this,
												NotificationDialogActivity.class);
										dialogIntent.putExtra(
												"NotificationMessage", message);
										dialogIntent.putExtra(
												"notificationUserName",
												userName);
										dialogIntent.putExtra("videoPath",
												dvrModel);

										dialogIntent.putExtra("userID", userID
												+ "");
										dialogIntent.putExtra("type", "1");
										dialogIntent
												.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
														| Intent.FLAG_ACTIVITY_CLEAR_TOP
														| Intent.FLAG_ACTIVITY_CLEAR_TASK);
										dialogIntent
												.putExtra(
														"URL",
														Webservice
																.encodeUrl(
																		new StorageClass(
																				PushNotificationService.this)
																				.getDefaultServer()
																				+ "MobileLogin?",
																		mbundle));

										dialogIntent.putExtra("userType",
												mdataList.get(0).getDomain());
										if (new StorageClass(
												PushNotificationService.this)
												.isBaseActivityResume()
												&& new StorageClass(
														PushNotificationService.this)
														.getLockScreenOpen()
														.equalsIgnoreCase(
																"false"))
											dialogIntent.putExtra(
													"isShowPin", false);
										else
											dialogIntent.putExtra("isShowPin",
													true);
										startActivity(dialogIntent);

									}
								}
							}

							// Posted for every stored message, whether or not a dialog was
							// started.
							NotificationUtils.createNotificationForMessage(
									PushNotificationService.this, userID + "",
									mdataList.get(0).getUserName(), message,
									"", mIntent, notificationUri,
									userID,dvrModel);

							new StorageClass(
									PushNotificationService.this)
									.needtoPlayRing("No");
						}
					}

					// Reads the same settings again, and this block runs whether or not the
					// message was stored; only this second result decides the broadcast.
					if (new StorageClass(PushNotificationService.this)
							.isEnablePopupNotification().equalsIgnoreCase("Yes")) {
						if (new StorageClass(PushNotificationService.this)
								.isBaseActivityResume()
								&& new StorageClass(PushNotificationService.this)
								.isNotificationActivityClose() && isScreenOn)// check screen is on
							isDialogActivity = false;
						else
							isDialogActivity = true;
					} else
						isDialogActivity = true;
					// An open app gets the alert by broadcast instead of the dialog activity
					if (!isDialogActivity) {

						dialogIntent = new Intent("OnNotificationAlert");
						// The message key here is "notificationMessage", while the dialog intent
						// uses "NotificationMessage"; receivers must read the matching key.
						dialogIntent.putExtra("notificationMessage", message);
						dialogIntent.putExtra("notificationUserName", userName);
						dialogIntent.putExtra("videoPath", dvrModel);
						dialogIntent.putExtra("userID", userID + "");
						dialogIntent.putExtra("type", "1");
						dialogIntent.putExtra(
								"URL",
								Webservice.encodeUrl(
										new StorageClass(
												PushNotificationService.this)
												.getDefaultServer()
												+ "MobileLogin?", mbundle));

						dialogIntent.putExtra("userType", mdataList.get(0).getDomain());

						if (new StorageClass(PushNotificationService.this)
								.isBaseActivityResume()
								&& new StorageClass(PushNotificationService.this)
										.getLockScreenOpen().equalsIgnoreCase("false"))
							dialogIntent.putExtra("isShowPin", false);
						else
							dialogIntent.putExtra("isShowPin", true);
						// Setting the package limits delivery to this app's own receivers.
						dialogIntent.setPackage(getPackageName());
						sendBroadcast(dialogIntent);

					}

				} else {
					// Only an account with a stored password can be sent to the server, because
					// the deletion request includes that password.
					if (dataBaseHelper.getUserPassword(userName, domain).size() > 0) {
						Bundle bundle = new Bundle();
						bundle.putString("domain", domain);
						bundle.putString("username", userName);
						bundle.putString("devicetype", "Android");

						bundle.putString("password", ((UserList) dataBaseHelper
								.getUserPassword(userName, domain).get(0))
								.getPassword());

						bundle.putString("devicetoken", new StorageClass(
								PushNotificationService.this).getDeviceToken());
						/****** Delete User Device Token from Server if unAuthorised User *****/
						WebCall mWebCall = new WebCall(PushNotificationService.this, 4, PushNotificationService.this, false);
						// The thread pool executor lets this run alongside other AsyncTasks
						// instead of queueing behind them serially.
						mWebCall.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								Webservice.encodeUrl(
										new StorageClass(
												PushNotificationService.this)
												.getDefaultServer()
												+ "api/deletePushToken?",
										bundle));
					}
				}
			} // areNotificationsEnabled
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void ErrorResponse(String response, int method) {

	}

	@Override
	public void SuccessResponse(String response, int method) {

	}

	@Override
	public void NoNetwork(String toast, int method) {

	}
	
	/**
	 * Returns null when the payload has no "dvrindex". Otherwise it returns either the stored
	 * camera record for that index with payload overrides, a model built from the payload
	 * credentials, or a placeholder marked as not imported.
	 */
	public DvrList getVideoParameters(Bundle bundle,
			String userName) throws UnsupportedEncodingException{
		DvrList dvrModel = null;
		DvrList mDvrData;
		if(bundle.containsKey("dvrindex")){
			
			// A known cloud DVR for this user is reloaded in full by its id; then the channel,
			// event and playback values from the payload override the stored ones.
			mDvrData = dataBaseHelper.isCloudDvrExist(
					bundle.getString("dvrindex"), userName);
			if(mDvrData != null){
				dvrModel = dataBaseHelper.getAllDvr(mDvrData.getId());
				dvrModel.notificationChannel = bundle.getString("dvrchannel");
				if(bundle.containsKey("dvrevent"))
					dvrModel.dvrevent = bundle.getString("dvrevent");
				if(bundle.containsKey("dvrplayback"))
					dvrModel.dvrplayback = bundle.getString("dvrplayback");
			} else {
				// Both the DVR user name and the DVR password must be present and non-empty to
				// build a model directly from the payload.
				if (bundle.containsKey("dvrusername") && bundle.containsKey("dvrpassword")
					&& !TextUtils.isEmpty(bundle.getString("dvrusername")) && !TextUtils.isEmpty(bundle.getString("dvrpassword"))) {
					dvrModel = new DvrList();
					// Id 0 and isFromWebView mark a model that is not backed by a database row.
					dvrModel.setId(0);
					dvrModel.notificationChannel = bundle.getString("dvrchannel");
					dvrModel.isFromWebView = true;
					if(bundle.containsKey("dvrevent"))
						dvrModel.dvrevent = bundle.getString("dvrevent");
					if(bundle.containsKey("dvrplayback"))
						dvrModel.dvrplayback = bundle.getString("dvrplayback");
					
					dvrModel.setDvrModel(bundle.getString("dvrmodel"));
					dvrModel.setIp(bundle.getString("dvraddress"));
					dvrModel.setPort(bundle.getString("dvrport"));
					dvrModel.setChannelNO(bundle.getString("dvrchannel"));
					
					// A non-empty serial number switches the connection type to "P2P"; otherwise
					// it is "No".
					if(bundle.containsKey("dvrsn") && !TextUtils.isEmpty(bundle.getString("dvrsn"))){
						dvrModel.setDeviceSN(bundle.getString("dvrsn"));
						dvrModel.setIsPanelIP("P2P");
					} else
						dvrModel.setIsPanelIP("No");

					// Only a "dvrstream" value of "0" selects the main stream; "1", any other
					// value or a missing key selects "sub".
					if(bundle.containsKey("dvrstream") && bundle.getString("dvrstream").equalsIgnoreCase("0")){
						dvrModel.setChannelType("main");
					} else {
						dvrModel.setChannelType("sub");
					}
					dvrModel.setDvrUserName(bundle.getString("dvrusername"));
					dvrModel.setDvrPassword(bundle.getString("dvrpassword"));
							
					// NVR fields get fixed defaults because the payload carries no NVR details.
					dvrModel.setNvrUserId("-1");
					dvrModel.setNvrAvailableChannels("0");
					dvrModel.setNvrFirmwareVersion("");
					dvrModel.setAllowChannels("");
				} else {
					// With no stored device and no credentials, the returned model only records
					// the account and that the device was not imported.
					dvrModel = new DvrList();
					dvrModel.isAlreadyImportDevice = false;
					dvrModel.setDvrAccountUsername(userName);
				}
			}
		}
		return dvrModel;
		
	}
	
	
}
