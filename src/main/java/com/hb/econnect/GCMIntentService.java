/*
 * Receives push messages from the GCM base service and turns each one into alerts for a stored
 * account. On registration the token is saved to StorageClass and reported to the server. On each
 * message it vibrates and picks between an in-app broadcast and NotificationDialogActivity. It
 * saves the message for the matching account and posts one status-bar notification per user;
 * tapping it opens WebViewActivity with a MobileLogin URL. If the account is not valid but a
 * password row exists, it asks the server to delete the push token. Audio players are kept on
 * BaseApp's static fields, and the overlay dialog shares mWindowManager and mView between
 * showNotificationDialog and hideDialog.
 */
package com.hb.econnect;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gcm.GCMBaseIntentService;
import com.google.gcm.GCMRegistrar;
import com.google.gcm.ServerUtilities;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCall;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.UserList;
import com.hb.econnect.models.DeviceScreenOnOffReciver;
import com.hb.econnect.models.NotificationData;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService implements IParseListener {
    private static final String TAG = "GCMIntentService";
    /**
     * Set by showNotificationDialog and read by hideDialog, which removes the overlay only when
     * both this and mView are non-null.
     */
    WindowManager mWindowManager;
    /**
     * Replaced with a new helper at the start of every onMessage call, so each message uses a
     * helper bound to that call's context.
     */
    DataBaseHelper dataBaseHelper;

    /**
     * The overlay view currently added to mWindowManager; hideDialog sets it back to null so
     * repeated hide calls do nothing.
     */
    private View mView;
    /**
     * Created in onRegistered and registered in onMessage for both the screen-off and screen-on
     * actions.
     */
    private DeviceScreenOnOffReciver mdeviceScreenOnOffReciver;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // The token is stored first because the login and deletePushToken URLs built later read it
        // back through getDeviceToken.
        new StorageClass(context).setDeviceToken(registrationId);
        ServerUtilities.register(context, registrationId);
        mdeviceScreenOnOffReciver = new DeviceScreenOnOffReciver();
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        // The server is asked to drop the token only when GCMRegistrar records this device as
        // registered there.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            dataBaseHelper = new DataBaseHelper(context);
            boolean isScreenOn = false;
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // isInteractive is used from API 20 (KITKAT_WATCH) onward and isScreenOn before that;
            // the result later decides whether a dialog activity may start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                isScreenOn = powerManager.isInteractive();
            } else {
                isScreenOn = powerManager.isScreenOn();
            }

            int smallIcon = R.drawable.app_icon_white;
            BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.app_icon_white);
            long when = System.currentTimeMillis();
            // Casting the millisecond clock to int keeps its low 32 bits; the value serves only as
            // the PendingIntent request code, so each message gets its own code.
            final int requestID = (int) System.currentTimeMillis();
            Bundle mBundle = null;
            Random ran = new Random(System.currentTimeMillis());
            int id = ran.nextInt();

            // Without an intent or extras mBundle stays null, the reads of username and domain
            // below throw, and the outer catch logs the exception.
            if (intent != null) {
                if (intent.getExtras() != null) {
                    mBundle = intent.getExtras();
                    GeneralUtils.writeToFile("Notification Log : Bundle : " + mBundle.toString());
                }
            }

            // The same receiver is registered twice, once for each action, because each
            // IntentFilter here names a single action.
            registerReceiver(mdeviceScreenOnOffReciver,
                    new IntentFilter("android.intent.action.SCREEN_OFF"));
            registerReceiver(mdeviceScreenOnOffReciver,
                    new IntentFilter("android.intent.action.SCREEN_ON"));


            // The stored mode picks the length: "long" gives 1500 ms, "off" gives 0, "default" or
            // any other value keeps 750 ms. The match ignores case, so "LONG" also gives 1500 ms.
            long mDeviceVibrateTime = 750;
            String mDeviceVibrationMode =
                    new StorageClass(context).isDeviceVibrateMode();

            if (mDeviceVibrationMode.equalsIgnoreCase("long")) {
                mDeviceVibrateTime = 1500;
            } else if (mDeviceVibrationMode.equalsIgnoreCase("off")) {
                mDeviceVibrateTime = 0;
                final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 'mDeviceVibrateTime' milliseconds
                v.vibrate(mDeviceVibrateTime);
            } else if (mDeviceVibrationMode.equalsIgnoreCase("default")) {
                mDeviceVibrateTime = 750;
            }

            final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 'mDeviceVibrateTime' milliseconds
            v.vibrate(mDeviceVibrateTime);

            // username and domain from the payload together identify the stored account for every
            // database lookup below.
            String userName =
                        mBundle.getString("username");
                    String domain =
                        mBundle.getString("domain");

            // Stays true unless every earlier check passes. Only when popup is "Yes", the base
            // activity is resumed, the notification activity is closed and the screen is on does
            // the last branch broadcast the alert and clear this flag.
            boolean isShowDialogActivity = true;

            if (!new StorageClass(context).isEnablePopupNotification().equalsIgnoreCase("Yes")) {
                // Show status bar notification if popup is off
            } else if (!new StorageClass(context).isBaseActivityResume()) {
                // Show status bar notification if app is closed
            } else if (!new StorageClass(context).isNotificationActivityClose()) {
                // Show popup if any dialog is open.

            } else if (!isScreenOn) {
                // Show status bar notification when device is lock.
            } else {
                // App is open: broadcast the alert instead of starting the dialog activity.
                isShowDialogActivity = false;

                // The "OnNotificationAlert" broadcast carries the message and username to any
                // receiver registered in the running app, instead of starting a dialog activity.
                Intent intentNotification =
                            new Intent("OnNotificationAlert");
                        intentNotification.putExtra("notificationMessage",
                            mBundle.getString("message"));
                        intentNotification.putExtra("notificationUserName",
                            mBundle.getString("username"));
                        sendBroadcast(intentNotification);
                    }


            // A count above zero means the account is stored. The message is then saved, and all
            // saved notifications for that user are read back so that their count picks the single
            // or summary layout.
            if (dataBaseHelper.checkValidUser(userName, domain) > 0) {
                final String message = mBundle.getString("message");
                if (dataBaseHelper.CreateNotification(
                        dataBaseHelper.getUserID(userName, domain), message) > 0) {
                    List<NotificationData> mdataList =
                            dataBaseHelper.getAllNotification(dataBaseHelper.getUserID(userName,
                                            domain));
                    if (mdataList.size() > 0) {
                            // With exactly one saved notification the message text itself is
                            // shown; otherwise a count such as "3 notifications" is shown.
                            if (mdataList.size() == 1) {
                                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                Intent mIntent =
                                        new Intent(this, WebViewActivity.class);
                                Bundle params = new Bundle();
                                params.putString("domain"
                                        , mdataList.get(0)
                                                .getDomain());
                                params.putString("username",
                                        mdataList.get(0)
                                                .getUserName());
                                // The password comes from the first UserList row for this account
                                // and travels in the login URL, so the web view can sign in as
                                // that user.
                                String decryptPassword =
                                        ((UserList) dataBaseHelper
                                                .getUserPassword(userName, domain)
                                                .get(0)).getPassword();

                                params.putString("password", decryptPassword);
                                params.putString("devicetype", "Android");
                                params.putString("devicetoken", new StorageClass(this).getDeviceToken());
                                params.putString("isnotification", "1");
                                params.putString("isVideo", "1");
                                params.putString("brand", GeneralUtils.BRAND);
                                params.putString("locale", new StorageClass(this).getLanguage());
                                // If the package lookup fails, pInfo stays null and reading
                                // versionCode throws into the outer catch.
                                PackageInfo pInfo = null;
                                try {
                                    pInfo =
                                            getPackageManager().getPackageInfo(getPackageName(), 0);
                                }
                                catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                params.putString("versioncode", pInfo.versionCode + "");
                                params.putString("installsource", new StorageClass(this).getInstallSource());
                                // The URL is the default server plus "MobileLogin?" with the
                                // Bundle encoded by Webservice.encodeUrl; "type" "1" goes along as
                                // a separate extra.
                                mIntent.putExtra("URL",
                                        Webservice.encodeUrl(
                                                new StorageClass(this).getDefaultServer()
                                                        + "MobileLogin?",
                                        params));
                                mIntent.putExtra("type", "1");
                                mIntent.setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                // The dialog activity starts only when popup is enabled, the chain
                                // above left isShowDialogActivity true, and the screen is on. For
                                // example, popup "Yes" with the app closed and the screen on
                                // starts it.
                                if (new StorageClass(context).isEnablePopupNotification()
                                        .equalsIgnoreCase
                                        ("Yes") && isShowDialogActivity && isScreenOn) {

                                    Intent intentNotification =
                                            new Intent(this, NotificationDialogActivity.class);
                                    intentNotification.putExtra("NotificationMessage", message);
                                    intentNotification.putExtra("notificationUserName", userName);
                                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is
                                    // called from a Service context rather than an Activity.
                                    intentNotification.setFlags(Intent
                                            .FLAG_ACTIVITY_CLEAR_TOP | Intent
                                            .FLAG_ACTIVITY_CLEAR_TASK | Intent
                                            .FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentNotification);
                                }

                                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent
                                // take this intent's extras, so a tap always carries the latest
                                // URL.
                                PendingIntent pd =
                                        PendingIntent.getActivity(this, requestID, mIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder =
                                        new NotificationCompat
                                                .Builder(
                                                context);
                                // Only DEFAULT_LIGHTS is requested, so the notification brings no
                                // system sound or vibration; vibration is done above and sound by
                                // playNotificationAudio.
                                builder.setNumber(0)
                                        .setSmallIcon(smallIcon)
                                        .setAutoCancel(true)
                                        .setContentTitle(context.getResources().getString
                                                (R.string.app_name) + " - " + mdataList.get(0)
                                                .getUserName())
                                        .setContentText(message)
                                        .setWhen(when)
                                        .setColor(getResources().getColor(R.color.app_color))
                                        .setContentIntent(pd)
                                        .setDefaults(
                                                NotificationCompat.DEFAULT_LIGHTS)
                                        .setStyle(
                                                new
                                                        NotificationCompat.BigTextStyle()
                                                        .bigText(
                                                                message));
                                // The user ID is the notification ID, so each account has one
                                // slot. A new message for user 7 replaces notification 7 instead
                                // of adding another.
                                notificationManager.notify(dataBaseHelper.getUserID(
                                        userName,
                                        domain), builder.build());
                                // The ring flag is reset to "No"; the sound then plays only when
                                // the stored screen state is "no" or BaseActivity is not resumed.
                                new StorageClass(context).needtoPlayRing("No");
                                if (new StorageClass(context).getScreenOn().equals("no") || !BaseActivity
                                        .isBaseActivityResume) {
                                    playNotificationAudio();
                                }


                            }
                            else {
                                // Summary branch for two or more saved notifications. It repeats
                                // the login-URL build, but its content text shows the count
                                // instead of the message.
                                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                Intent mIntent =
                                        new Intent(this, WebViewActivity.class);
                                Intent intentNotification =
                                        new Intent(this, NotificationDialogActivity.class);
                                // Extras and flags are set only when popup is "Yes". The start
                                // below checks the same condition, so the activity always gets
                                // them when it runs.
                                if (new StorageClass(context).isEnablePopupNotification()
                                        .equalsIgnoreCase("Yes")) {
                                    intentNotification.putExtra("NotificationMessage", message);
                                    intentNotification.putExtra("notificationUserName", userName);
                                    intentNotification.setFlags(Intent
                                            .FLAG_ACTIVITY_CLEAR_TOP | Intent
                                            .FLAG_ACTIVITY_CLEAR_TASK | Intent
                                            .FLAG_ACTIVITY_NEW_TASK);
                                }
                                Bundle params = new Bundle();
                                params.putString("domain"
                                        , mdataList.get(0)
                                                .getDomain());
                                params.putString("username",
                                        mdataList.get(0)
                                                .getUserName());
                                String decryptPassword =
                                        ((UserList) dataBaseHelper
                                                .getUserPassword(userName, domain)
                                                .get(0)).getPassword();

                                params.putString("password", decryptPassword);
                                params.putString("devicetoken", new StorageClass(this).getDeviceToken());
                                params.putString("isnotification", "1");
                                params.putString("isVideo", "1");
                                params.putString("locale", new StorageClass(this).getLanguage());
                                params.putString("brand", GeneralUtils.BRAND);
                                PackageInfo pInfo = null;
                                try {
                                    pInfo =
                                            getPackageManager().getPackageInfo(getPackageName(), 0);
                                }
                                catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                params.putString("versioncode", pInfo.versionCode + "");
                                params.putString("installsource", new StorageClass(this).getInstallSource());
                                mIntent.putExtra("URL", Webservice.encodeUrl(
                                        new StorageClass(this).getDefaultServer()
                                                + "MobileLogin?",
                                        params));
                                mIntent.putExtra("type", "1");
                                // Unlike the single-message branch, FLAG_ACTIVITY_NEW_TASK is
                                // added to the tap intent here as well.
                                mIntent.setFlags(Intent
                                        .FLAG_ACTIVITY_CLEAR_TOP | Intent
                                        .FLAG_ACTIVITY_CLEAR_TASK | Intent
                                        .FLAG_ACTIVITY_NEW_TASK);
                                if (new StorageClass(context).isEnablePopupNotification()
                                        .equalsIgnoreCase
                                                ("Yes") && isShowDialogActivity && isScreenOn) {
                                    startActivity(intentNotification);
                                }
                                PendingIntent pd =
                                        PendingIntent.getActivity(this, requestID, mIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder =
                                        new NotificationCompat
                                                .Builder(
                                                context);
                                builder.setNumber(0)
                                        .setSmallIcon(smallIcon)
                                        .setAutoCancel(true)
                                        .setContentTitle(context.getResources().getString
                                                (R.string.app_name) + " - " + mdataList.get(0)
                                                .getUserName())
                                        .setContentText(mdataList.size() + " notifications")
                                        .setWhen(when)
                                        .setColor(getResources().getColor(R.color.app_color))
                                        .setContentIntent(pd)
                                        .setDefaults(
                                                NotificationCompat.DEFAULT_LIGHTS)
                                        .setStyle(
                                                new
                                                        NotificationCompat.BigTextStyle()
                                                        .bigText(
                                                                mdataList.size() + " " +
                                                                        "notifications"));
                                notificationManager.notify(dataBaseHelper.getUserID
                                        (userName,
                                                domain), builder.build());
                                new StorageClass(context).needtoPlayRing("No");
                                if (new StorageClass(context).getScreenOn().equals("no") || !BaseActivity
                                        .isBaseActivityResume) {
                                    playNotificationAudio();
                                }


                            }

                        }

                    }

                }
            else if (dataBaseHelper.getUserPassword(userName, domain).size() > 0) {
                // Reached when checkValidUser is not positive but password rows exist. The stored
                // credentials and this device's token are sent to deletePushToken, and the empty
                // listener callbacks below ignore the reply.
                Bundle params = new Bundle();
                params.putString("domain", domain);
                params.putString("username", userName);
                params.putString("devicetype", "Android");
                params.putString("password",
                        ((UserList) dataBaseHelper.getUserPassword(userName, domain).get(0))
                                .getPassword());
                params.putString("devicetoken", new StorageClass(this).getDeviceToken());

                new WebCall(this, 4, this, false)
                        .execute(Webservice.encodeUrl(
                                new StorageClass(this).getDefaultServer() +
                                "api/deletePushToken?", params));
            }

        } catch (Exception e) {
            // Any failure while handling the message ends here. It is printed and appended to the
            // log file, and no notification is shown.
            e.printStackTrace();
            GeneralUtils.writeToFile("Notification Log : Exception : " + e.getMessage());
        }
    }

    /**
     * Plays the alert sound based on the stored sound mode. "defaultsound" uses the system default
     * notification ringtone; any other mode plays the stored URI through a MediaPlayer at the
     * notification stream's volume.
     */
    private void playNotificationAudio() {
        try {
        if (new StorageClass(this).isDeviceSoundMode().equalsIgnoreCase("defaultsound")) {
            Uri eventSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The Ringtone is kept on BaseApp.mRingtoneManager, so code elsewhere can reach the
            // one that is playing.
            BaseApp.mRingtoneManager = RingtoneManager.getRingtone(getApplicationContext(),
                    eventSound);
            BaseApp.mRingtoneManager.play();
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

            // The custom sound URI is parsed from the string saved in StorageClass.
            Uri notificationSoundUri = Uri.parse(new StorageClass(this).isDeviceSoundUri());


            BaseApp.mMediaPlayer = new MediaPlayer();
            BaseApp.mMediaPlayer.setLooping(false);
            try {
                // If the data source cannot be set, the player is released and the method returns,
                // so prepare is never called on a player without a source.
                BaseApp.mMediaPlayer.setDataSource(getApplicationContext(), notificationSoundUri);
                BaseApp.mMediaPlayer.setLooping(false);
            } catch (Exception e) {
                e.printStackTrace();
                GeneralUtils.writeToFile("playNotificationAudio Log : Exception : " + e.getMessage
                        ());
                BaseApp.mMediaPlayer.release();
                return;
            }

            // On completion the player stops and releases itself, so each player plays once.
            // BaseApp.mMediaPlayer still points to the released instance afterwards.
            BaseApp.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });


            try {
                // prepare runs synchronously on this thread. If it fails, the player is released
                // before returning, just as when setting the source fails.
                BaseApp.mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                GeneralUtils.writeToFile("playNotificationAudio Log : Exception : " + e.getMessage
                        ());
                BaseApp.mMediaPlayer.release();
                return;
            }

            // Any seek that completes stops playback.
            BaseApp.mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer
                    .OnSeekCompleteListener() {
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    mediaPlayer.stop();
                }
            });
            // The same value goes to both channels, taken from getStreamVolume read above.
            BaseApp.mMediaPlayer.setVolume(volume, volume);
            BaseApp.mMediaPlayer.start();
            BaseApp.mMediaPlayer.setLooping(false);


        }

    }

    catch (Exception e) {
        e.printStackTrace();
        GeneralUtils.writeToFile("playNotificationAudio Log : Exception : " + e.getMessage());
    }
}


    /**
     * Adds an app-drawn alert over other windows with OK and Cancel. OK removes it and starts
     * activityIntent; Cancel only removes it.
     */
    public void showNotificationDialog(Context mContext, String message, final Intent
            activityIntent) {

        // An earlier overlay is only hidden here. Removing it from the window manager happens in
        // hideDialog.
        if (mWindowManager != null && mView != null) {
            mView.setVisibility(View.GONE);
        }
        mWindowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        mView =
                View.inflate(getApplicationContext(), R.layout.layout_alert, null);

        // The width comes from commonAppInfo, the height wraps the content, and x and y are 0.
        // TYPE_SYSTEM_ERROR places it above ordinary windows, with layout flags that let it use
        // the whole screen.
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
                commonAppInfo(mContext),
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);


        TextView txtTitle = mView.findViewById(R.id.txtTitle);
        TextView txtMessage = mView.findViewById(R.id.txtMessage);

        txtTitle.setText(getString(R.string.app_name));
        txtMessage.setText(message);
        LinearLayout layout = mView.findViewById(R.id.alert_llButtons);

        TextView txtCancel = mView.findViewById(R.id.txtCancel);
        txtCancel.setVisibility(View.VISIBLE);
        TextView txtOK = mView.findViewById(R.id.txtOK);
        txtOK.setVisibility(View.VISIBLE);

        txtOK.setText(getString(R.string.ok));
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is removed before starting the activity, so it does not stay on top
                // of the new screen.
                hideDialog();
                mContext.startActivity(activityIntent);

            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });


        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mView.setVisibility(View.VISIBLE);
        mWindowManager.addView(mView, mLayoutParams);
    }

    /**
     * Removes the overlay and clears mView; calling this again, or before any dialog was shown,
     * does nothing.
     */
    private void hideDialog() {
        if (mView != null && mWindowManager != null) {
            mView.setVisibility(View.GONE);

            mWindowManager.removeView(mView);
            mView = null;
        }
    }

    /**
     * Returns the default display width minus the space_xxlarge dimension in pixels. For example,
     * a 1080 px display with a 96 px dimension gives 984.
     */
    public int commonAppInfo(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        int widht = display.getWidth();
        int height = display.getHeight();
        return widht - context.getResources().getDimensionPixelOffset(R.dimen.space_xxlarge);
    }

    /**
     * Copies every Bundle key and value into a JSONObject. A null Bundle gives an empty object,
     * and a pair that put rejects is printed and skipped, so the rest are still copied.
     */
    public JSONObject getotherparam(Bundle mPushBundle) {
        JSONObject jsonObject = new JSONObject();
        if (mPushBundle != null) {


            Set<String> keys = mPushBundle.keySet();
            Iterator<String> iterator = keys.iterator();
            String key;
            Object value;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = mPushBundle.get(key);
                try {
                    jsonObject.put(key, value);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * No action is taken when the server reports deleted messages.
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {

    }

    /**
     * Registration errors are ignored.
     */
    @Override
    public void onError(Context context, String errorId) {

    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // Retry decisions are left to GCMBaseIntentService.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Listener callbacks for the deletePushToken request; all three ignore the outcome.
     */
    @Override
    public void ErrorResponse(String error, int requestCode) {

    }

    @Override
    public void SuccessResponse(String response, int requestCode) {

    }

    @Override
    public void NoNetwork(String error, int requestCode) {


    }


}
