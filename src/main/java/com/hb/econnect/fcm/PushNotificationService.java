/*
 * Handles Firebase push messages for accounts stored on the device: it saves each message, builds
 * a web login URL for that account and shows a system notification, sometimes also a popup
 * activity or an in-app broadcast. onNewToken only saves the token that later goes into that URL.
 * onMessageReceived reads the payload keys, may start the alarm service for critical alerts, and
 * gets a DvrList from getVideoParameters. It then chooses popup, broadcast or plain notification
 * from the saved popup setting, whether the base activity is resumed, whether the notification
 * activity is closed, and whether the screen is on. The fields are reset on every message and
 * shared with getVideoParameters.
 */
package com.hb.econnect.fcm;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hb.econnect.NotificationDialogActivity;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.WebViewActivity;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;

import java.util.Map;
import java.util.Objects;

public class PushNotificationService extends FirebaseMessagingService implements IParseListener {

    /**
     * Sound for the notification, chosen again for each message from the saved sound mode.
     */
    Uri notificationUri;
    StorageClass storageClass;
    Intent mIntent = null;
    /**
     * Assigned at the start of each message; getVideoParameters reads it, so it must be set before
     * that call.
     */
    DataBaseHelper dataBaseHelper;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // The saved token is sent later as the devicetoken parameter of the login URL.
        new StorageClass(this).setDeviceToken(s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // When notifications are off for the app, the message is dropped entirely: nothing is
        // saved and no alarm plays.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            try {
                dataBaseHelper = new DataBaseHelper(this);
                storageClass = new StorageClass(this);
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                boolean isScreenOn = powerManager.isInteractive();
                // Any mode other than "defaultsound" is treated as a saved ringtone URI string.
                if (storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound")) { //Defaultsound
                    notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {//tone
                    notificationUri = Uri.parse(storageClass.isDeviceSoundUri());
                }

                Map<String, String> map = remoteMessage.getData();
                String userName = map.get("username");
                String userType = map.get("domain");
                String panelName = map.get("account");
                int localUserID;
                boolean isShouldGetData = false;
                // The alarm needs the key present, a value of exactly "1" and the setting "Yes".
                // It starts before the account check below, so it can fire for an account that is
                // not stored here.
                if (map.containsKey("critical") && Objects.equals(map.get("critical"), "1") && storageClass.isEnableCriticalAlerts().equalsIgnoreCase("Yes")) {
                    playEmergencyAlarm();
                }

                // Null when the payload has no dvrindex.
                DvrList dvrList = getVideoParameters(map, userName);
                String body = map.get("message");
                // userType comes from the "domain" key. If that key is missing, this throws, and
                // the catch below drops the message.
                if (userType.equalsIgnoreCase("client")) {
                    // Clients are matched by user name plus panel ("account"); all other types by
                    // user name plus domain.
                    localUserID = dataBaseHelper.getClientID(userName, panelName);
                    if (dataBaseHelper.checkValidClient(userName, panelName) > 0)
                        isShouldGetData = true;
                } else {
                    localUserID = dataBaseHelper.getUserID(userName, userType);
                    if (dataBaseHelper.checkValidUser(userName, userType) > 0)
                        isShouldGetData = true;
                }
                // Messages for accounts not stored locally go no further.
                if (isShouldGetData) {
                    boolean isEnableNotificationSound = true;
                    // False only when popups are "Yes", the base activity is resumed, the
                    // notification activity is closed and the screen is on. In that case no popup
                    // activity starts and the broadcast below is sent instead.
                    if (storageClass.isEnablePopupNotification().equalsIgnoreCase("Yes") && storageClass.isBaseActivityResume() && storageClass.isNotificationActivityClose() && isScreenOn) {
                        isEnableNotificationSound = false;
                    } else {
                        isEnableNotificationSound = true;
                    }
                    Bundle bundle = new Bundle();
                    // A non-positive ID means the row was not saved. Then no notification or popup
                    // is shown, though the broadcast below can still be sent.
                    long notificationID = dataBaseHelper.CreateNotification(localUserID, map);
                    if (notificationID > 0) {
                        sendNotificationHistoryRefresh();
                        UserList userList = dataBaseHelper.getUserById(localUserID);
                        mIntent = new Intent(this, WebViewActivity.class);

                        // For clients the values shift: the client name is sent as username, and
                        // the stored username and domain become cPanelName and cPanelDomain.
                        if (userList.getUserType().equalsIgnoreCase("client")) {
                            bundle.putString("domain", "client");
                            bundle.putString("username", userList.getClientName());
                            bundle.putString("password", userList.getPassword());
                            bundle.putString("cPanelName", userList.getUsername());
                            bundle.putString("cPanelDomain", userList.getDomain());

                        } else {
                            bundle.putString("domain", userList.getDomain());
                            bundle.putString("username", userList.getUsername());
                            bundle.putString("password", userList.getPassword());
                        }
                        bundle.putString("panelname", panelName);
                        bundle.putString("devicetype", "Android");
                        bundle.putString("devicetoken", storageClass.getDeviceToken());
                        bundle.putString("isnotification", "1");
                        bundle.putString("brand", GeneralUtils.BRAND);
                        bundle.putString("isVideo", "1");
                        bundle.putString("locale", storageClass.getLanguage());
                        bundle.putString("versioncode", "" + GeneralUtils.getVersionCode(this));
                        bundle.putString("installsource", storageClass.getInstallSource());


                        // The bundle becomes the query of MobileLogin on the saved server. The
                        // popup and the broadcast reuse the same URL.
                        mIntent.putExtra("URL", Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle));
                        mIntent.putExtra("type", "1");
                        mIntent.putExtra("userID", localUserID + "");
                        mIntent.putExtra("userType", userType);
                        mIntent.putExtra("username", userName);
                        mIntent.putExtra("dvraddress", map.get("dvraddress"));
                        mIntent.putExtra("time", map.get("time"));
                        // The PIN is asked for when the base activity is not resumed, or when the
                        // lock-screen flag is anything but "false".
                        mIntent.putExtra("isShowPin", (!storageClass.isBaseActivityResume() || !storageClass.getLockScreenOpen().equalsIgnoreCase("false")));

                        // The web activity opens in a fresh task, replacing whatever that task
                        // held.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // With popups "Yes" and the screen on, this holds only when the base
                        // activity is not resumed or a notification activity is already open.
                        // Example: app in background with screen on, so the popup opens.
                        if (storageClass.isEnablePopupNotification().equalsIgnoreCase("Yes") && isEnableNotificationSound && isScreenOn) {
                            Intent notificationIntent = new Intent(this, NotificationDialogActivity.class);
                            notificationIntent.putExtra("NotificationMessage", body);
                            notificationIntent.putExtra("notificationUserName", userName);
                            notificationIntent.putExtra("notificationPanelName", panelName);
                            notificationIntent.putExtra("videoPath", dvrList);
                            notificationIntent.putExtra("userID", localUserID + "");
                            notificationIntent.putExtra("type", "1");
                            notificationIntent.putExtra("dvraddress", map.get("dvraddress"));
                            notificationIntent.putExtra("time", map.get("time"));
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            notificationIntent.putExtra("URL", Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle));
                            notificationIntent.putExtra("userType", userType);
                            notificationIntent.putExtra("isShowPin", (!storageClass.isBaseActivityResume() || !storageClass.getLockScreenOpen().equalsIgnoreCase("false")));

                            startActivity(notificationIntent);
                        }

                        /* Show Notification */
                        NotificationUtils.createNotificationForMessage(this, String.valueOf(localUserID), userName, panelName, body, "", mIntent, notificationUri, localUserID, dvrList);

                        storageClass.needtoPlayRing("No");
                    }
                    // Same test that made isEnableNotificationSound false, so exactly one of popup
                    // or broadcast runs for a screen-on message. If the save above failed, the
                    // bundle is still empty and the URL carries no parameters.
                    if (storageClass.isEnablePopupNotification().equalsIgnoreCase("Yes") && storageClass.isBaseActivityResume() && storageClass.isNotificationActivityClose() && isScreenOn) {
                        Intent broadcastIntent = new Intent("OnNotificationAlert");
                        // Restricts delivery to receivers inside this app.
                        broadcastIntent.setPackage(getPackageName());
                        /* Set properties for intent */
                        broadcastIntent.putExtra("notificationMessage", body);
                        broadcastIntent.putExtra("notificationUserName", userName);
                        broadcastIntent.putExtra("notificationPanelName", panelName);
                        broadcastIntent.putExtra("videoPath", dvrList);
                        broadcastIntent.putExtra("userID", localUserID + "");
                        broadcastIntent.putExtra("type", "1");
                        broadcastIntent.putExtra("URL", Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle));
                        broadcastIntent.putExtra("userType", userType);
                        broadcastIntent.putExtra("isShowPin", (!storageClass.isBaseActivityResume() || !storageClass.getLockScreenOpen().equalsIgnoreCase("false")));

                        sendBroadcast(broadcastIntent);
                    }

                }
            } catch (Exception e) {
                // Any failure ends handling of this message after printing the stack trace; no
                // notification is shown.
                e.printStackTrace();
            }
        }
    }

    private void sendNotificationHistoryRefresh() {
        // Sent only when the base activity is resumed.
        if (new StorageClass(this).isBaseActivityResume())
            sendBroadcast(new Intent("NotificationHistoryRefresh"));
    }


    /**
     * Returns null without dvrindex. Otherwise it returns one of three things: the stored cloud
     * DVR, reloaded in full and given this message's channel, event and playback values; a one-off
     * DVR with ID 0 built from payload credentials; or a placeholder with only the account
     * username.
     */
    public DvrList getVideoParameters(Map<String, String> map, String userName) {
        if (map.containsKey("dvrindex")) {
            DvrList dvrList = dataBaseHelper.isCloudDvrExist(map.get("dvrindex"), userName);
            if (dvrList != null) {
                // The lookup result is replaced by the full record for the same ID.
                dvrList = dataBaseHelper.getAllDvr(dvrList.getId());
                dvrList.notificationChannel = map.get("dvrchannel");

                if (map.containsKey("dvrevent"))
                    dvrList.dvrevent = map.get("dvrevent");
                if (map.containsKey("dvrplayback"))
                    dvrList.dvrplayback = map.get("dvrplayback");
            } else if ((map.containsKey("dvrusername") && map.containsKey("dvrpassword")) && (!TextUtils.isEmpty(map.get("dvrusername")) && !TextUtils.isEmpty(map.get("dvrpassword")))) {
                dvrList = new DvrList();
                dvrList.setId(0);
                dvrList.notificationChannel = map.get("dvrchannel");
                dvrList.isFromWebView = true;

                if (map.containsKey("dvrevent"))
                    dvrList.dvrevent = map.get("dvrevent");
                if (map.containsKey("dvrplayback"))
                    dvrList.dvrplayback = map.get("dvrplayback");

                dvrList.setDvrModel(map.get("dvrmodel"));
                dvrList.setIp(map.get("dvraddress"));
                dvrList.setPort(map.get("dvrport"));
                dvrList.setChannelNO(map.get("dvrchannel"));

                if (map.containsKey("dvrsn") && !TextUtils.isEmpty(map.get("dvrsn"))) {
                    dvrList.setDeviceSN(map.get("dvrsn"));
                    // A serial equal to the saved P2P address gives "P2P", any other serial
                    // "P2Pv2", and no serial "No".
                    if (Objects.equals(map.get("dvrsn"), new StorageClass(this).getEconnectP2Paddress()))
                        dvrList.setIsPanelIP("P2P");
                    else
                        dvrList.setIsPanelIP("P2Pv2");
                } else
                    dvrList.setIsPanelIP("No");

                // Only "0" selects the main stream; "1", any other value or a missing key gives
                // "sub".
                if (map.containsKey("dvrstream") && (map.get("dvrstream").equalsIgnoreCase("0")))
                    dvrList.setChannelType("main");
                else
                    dvrList.setChannelType("sub");

                dvrList.setDvrUserName(map.get("dvrusername"));
                dvrList.setDvrPassword(map.get("dvrpassword"));
                // The payload carries no NVR details, so fixed defaults fill them.
                dvrList.setNvrUserId("-1");
                dvrList.setNvrAvailableChannels("0");
                dvrList.setNvrFirmwareVersion("");
                dvrList.setAllowChannels("");
            } else {
                dvrList = new DvrList();
                dvrList.isAlreadyImportDevice = false;
                dvrList.setDvrAccountUsername(userName);
            }
            return dvrList;

        } else
            return null;
    }

    /**
     * Responses are ignored; the empty bodies only satisfy IParseListener.
     */
    @Override
    public void SuccessResponse(String result, int responseType) {

    }

    @Override
    public void ErrorResponse(String VolleyError, int responseType) {

    }

    @Override
    public void NoNetwork(String error, int responseType) {

    }

    /* Play emergency notification */
    private void playEmergencyAlarm() {
        // From Android 8.0 a service started from the background must use startForegroundService
        // and then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(new Intent(this, AlarmPlayingService.class));
        } else {
            this.startService(new Intent(this, AlarmPlayingService.class));
        }
    }
}
