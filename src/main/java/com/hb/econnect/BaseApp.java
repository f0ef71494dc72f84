/*
 * Sets up process-wide state when the app starts and shares it with the rest of the app through
 * static fields. onCreate applies the saved language, loads the default notification ringtone,
 * creates the alarm channel, starts the XM cloud SDK and logs in when a saved username and
 * password are both present. A static LinkedHashMap holds DvrList objects keyed by their id as a
 * string, and the static helpers read or change those shared objects in place. The class also
 * observes the process lifecycle to run a countdown that opens a rating dialog when it reaches
 * zero, saving the time left across pauses.
 */
package com.hb.econnect;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.GiveUsRatingDialogActivity;
import com.hb.econnect.Utils.SharedPreferenceUtil;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.AlarmPlayingService;
import com.hb.econnect.interfaces.PushThreadPool;
import com.lib.MsgContent;
import com.manager.XMFunSDKManager;
import com.manager.account.AccountManager;
import com.manager.account.BaseAccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BaseApp extends Application implements LifecycleObserver {
    /**
     * Created once in onCreate and shared statically with the rest of the app.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Keyed by String.valueOf(id); insertion order matters because getNextNVR walks it front to
     * back and returns the first match.
     */
    public static LinkedHashMap<String, DvrList> nvrHashMap = new LinkedHashMap<>();
    public static boolean isCallLogin = true;
    public boolean isChangeLanguage;
    /**
     * Set in onCreate; getInstance fills it from a Context if it is read before that.
     */
    public static BaseApp baseApp;
    public static Ringtone mRingtoneManager;
    protected XMFunSDKManager xmFunSDKManager;

    /**
     * Milliseconds left on the rating countdown, updated each tick and saved on pause so the next
     * resume continues from there; for example, a 300000 start paused after 120 s saves about
     * 180000.
     */
    private long countDownTimerInMillis =0;
    /**
     * Passed with the app key, secret and xmMoveCard to initXMCloudPlatform in onCreate.
     */
    private static String xmUUID = "YOUR_XM_UUID";
    private static String xmAppKey = "YOUR_XM_APP_KEY";
    private static int xmMoveCard = 5;
    private static String xmAppSecret = "YOUR_XM_APP_SECRET";

    /**
     * Static so getAccountManager can hand it out; it stays null until onCreate runs.
     */
    private static AccountManager accountManager;
    private StorageClass storageClass;
    /**
     * The current countdown, if any; it is cancelled before setUpTimer builds a new one and when
     * the app pauses.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Becomes true on the first tick and false again when the countdown finishes.
     */
    public boolean isTimerRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, getInstance returns this object without needing a Context.
        baseApp = this;
        isCallLogin = true;
        mMediaPlayer = new MediaPlayer();
        PushThreadPool.getInstance();

        // storageClass must exist before updateLanguage, which reads the saved language and may
        // write it.
        storageClass = new StorageClass(this);
        updateLanguage(this, storageClass.getLanguage());


        Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mRingtoneManager = RingtoneManager.getRingtone(getApplicationContext(), notificationUri);

        // Registers the annotated ON_RESUME and ON_PAUSE methods below for events of the whole
        // app, not of single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AlarmPlayingService.Companion.createChannel(this);

        xmFunSDKManager = XMFunSDKManager.getInstance();
        // The SDK is initialised before the account manager is fetched and before any login
        // attempt.
        xmFunSDKManager.initXMCloudPlatform(this, xmUUID, xmAppKey, xmAppSecret, xmMoveCard, true);
        xmFunSDKManager.initLog();
        accountManager = AccountManager.getInstance();

        // A failed login clears both saved values, so the next start skips this call.
        if (!storageClass.getQUsername().isEmpty() && !storageClass.getQPassword().isEmpty()) {
            XMLogin();
        }
    }

    /**
     * Falls back to the application context when onCreate has not yet set baseApp; the cast
     * assumes the application object is a BaseApp.
     */
    public static BaseApp getInstance(Context context) {
        if (baseApp == null) {
            baseApp = (BaseApp) context.getApplicationContext();
        }
        return baseApp;
    }

    /**
     * Builds a Configuration whose locale is lang, or the device default when lang is empty, and
     * applies it both to ctx's resources and as the JVM default locale.
     */
    public void updateLanguage(Context ctx, String lang) {
        Configuration cfg = new Configuration();

        if (!TextUtils.isEmpty(lang)) {
            cfg.locale = new Locale(lang);
        } else {
            cfg.locale = Locale.getDefault();
        }

        // With no saved language, a code is picked by a substring test on the locale text, first
        // match wins, else en; for example fr_FR stores fr. The locale applied on this call stays
        // the device default, and the stored code is used on later calls.
        if (TextUtils.isEmpty(storageClass.getLanguage())) {
            if (cfg.locale.toString().contains("it")) {
                storageClass.setLanguage("it");
            } else if (cfg.locale.toString().contains("fr")) {
                storageClass.setLanguage("fr");
            } else if (cfg.locale.toString().contains("de")) {
                storageClass.setLanguage("de");
            } else if (cfg.locale.toString().contains("es")) {
                storageClass.setLanguage("es");
            } else if (cfg.locale.toString().contains("hr")) {
                storageClass.setLanguage("hr");
            } else if (cfg.locale.toString().contains("nl")) {
                storageClass.setLanguage("nl");
            } else {
                storageClass.setLanguage("en");
            }

        }

        // Setting the JVM default as well keeps later Locale.getDefault lookups in step with the
        // resources.
        Locale.setDefault(cfg.locale);
        cfg.setLocale(cfg.locale);
        cfg.setLayoutDirection(cfg.locale);

        ctx.getResources().updateConfiguration(cfg, ctx.getResources().getDisplayMetrics());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language on top of the new configuration so a system change does
        // not replace the app's locale.
        updateLanguage(this, storageClass.getLanguage());
    }


    public static AccountManager getAccountManager() {
        return accountManager;
    }

    private void XMLogin(){
        // Success only sets the logged-in flag; failure also wipes the saved username and
        // password.
        accountManager.xmLogin(storageClass.getQUsername(), storageClass.getQPassword(), 1, new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgid) {
                Log.e("Login", String.valueOf(true));
                storageClass.setIsQLogged(true);
            }

            @Override
            public void onFailed(int msgid, int errorid) {
                Log.e("Login", String.valueOf(false));
                storageClass.setQUsername("");
                storageClass.setQPassword("");
                storageClass.setIsQLogged(false);

            }

            @Override
            public void onFunSDKResult(Message msg, MsgContent msgContent) {

            }
        });
    }
    /**
     * Returns the stored object itself, so changes made to it are seen by every other caller; null
     * when no entry has that id.
     */
    public static DvrList getNvrFromID(int id){
        if (nvrHashMap.containsKey(String.valueOf(id))){
            DvrList dvrListNew = nvrHashMap.get(String.valueOf(id));
            return dvrListNew;
        }
        return null;
    }

    /**
     * When loading the list, entries whose autoLogin is 1 (any case) are marked IN_PROGRESS, so
     * getNextNVR skips them. Removing before putting moves an existing id to the end of the
     * iteration order, which a plain put would not.
     */
    public static void addNvrInHashMap(Context context, DvrList dvrListNew, boolean isFromLoadDvrList){
        if (dvrListNew != null) {
            if (isFromLoadDvrList){
                if (!TextUtils.isEmpty(dvrListNew.getAutoLogin()) && dvrListNew.getAutoLogin().equalsIgnoreCase("1")){
                    dvrListNew.nvrBgStatus = (GeneralUtils.IN_PROGRESS);
                }
            }
            nvrHashMap.remove(String.valueOf(dvrListNew.getId()));
            nvrHashMap.put(String.valueOf(dvrListNew.getId()), dvrListNew);
        }
    }

    /**
     * Unlike addNvrInHashMap, the plain put replaces the value but keeps an existing id in its
     * current position.
     */
    public static void updateNvrInHashMap(DvrList dvrListNew){
        if (dvrListNew != null) {
            nvrHashMap.put(String.valueOf(dvrListNew.getId()), dvrListNew);
        }
    }

    public static void removeNvrInHashMap(DvrList dvrListNew){
        if (dvrListNew != null) {
            nvrHashMap.remove(String.valueOf(dvrListNew.getId()));
        }
    }

    /**
     * Uses the same remove-then-put as addNvrInHashMap, so the listed ids end up at the end of the
     * map in list order; no auto-login marking happens here.
     */
    public static void addAllNvrInHashMap(ArrayList<DvrList> dvrArrayList) {
        if (nvrHashMap == null){
            nvrHashMap = new LinkedHashMap<>();
        }
        if (dvrArrayList != null && !dvrArrayList.isEmpty()){
            for (int j=0; j< dvrArrayList.size() ; j++){
                nvrHashMap.remove(String.valueOf(dvrArrayList.get(j).getId()));
                nvrHashMap.put(String.valueOf(dvrArrayList.get(j).getId()), dvrArrayList.get(j));
            }
        }
    }

    /**
     * Returns the first entry in map order whose nvrBgStatus is null or empty, or null when the
     * map is empty or every entry already has a status.
     */
    public static DvrList getNextNVR(){
        if (nvrHashMap != null){
            for (Map.Entry<String, DvrList> entry : nvrHashMap.entrySet()){
                DvrList dvrList = entry.getValue();

                if (TextUtils.isEmpty(dvrList.nvrBgStatus)){
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Only the id of dvrListNew is read, so it must not be null; the status is written to the
     * stored object, which may be a different instance. Unknown ids are ignored.
     */
    public static void  changeStatusNvrFromHashMap(DvrList dvrListNew, String newStatus){

        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {
                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    dvrList.nvrBgStatus = newStatus;
                }
            }
        }
    }

    /**
     * Uses the same id lookup as changeStatusNvrFromHashMap and stores productModel on the shared
     * object.
     */
    public static void setDeviceProductModel(DvrList dvrListNew,String productModel){
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {

                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    dvrList.deviceProduct = productModel;
                }
            }
        }
    }

    /**
     * Returns null when the id is not in the map or when no model has been set on it.
     */
    public static String getDeviceProductModel(DvrList deviceList){
        String deviceProductModel = null;
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(deviceList.getId()))) {

                DvrList dvrList = getNvrFromID(deviceList.getId());
                if (dvrList != null) {
                    deviceProductModel = dvrList.deviceProduct;
                }
            }
        }
        return deviceProductModel;
    }

    /**
     * Stores the list reference itself, so later edits to snapArrayList show through the map.
     */
    public static void setSupportedPTZChannelList(DvrList dvrListNew, ArrayList<String> snapArrayList){
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {

                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    dvrList.supportedPtzChannelList = snapArrayList;
                }
            }
        }
    }

    /**
     * Null when the id is absent or no list was set; otherwise the stored list itself is returned.
     */
    public static ArrayList<String> getSupportedPTZChannelList(DvrList dvrListNew){
        ArrayList<String> supportedPTZChannelList = null;
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {
                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    supportedPTZChannelList = dvrList.supportedPtzChannelList;
                }
            }
        }
        return supportedPTZChannelList;
    }

    /**
     * Writes to the stored object for that id; ids not in the map are ignored.
     */
    public static void setSensorOutputNum(DvrList dvrListNew, String outputNum){
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {
                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    dvrList.sensorOutputNum = outputNum;
                }
            }
        }
    }

    /**
     * Null when the id is absent or no value was set.
     */
    public static String getSensorOutputNum(DvrList dvrListNew){
        String outputNum = null;
        if (nvrHashMap != null){
            if (nvrHashMap.containsKey(String.valueOf(dvrListNew.getId()))) {
                DvrList dvrList = getNvrFromID(dvrListNew.getId());
                if (dvrList != null) {
                    outputNum = dvrList.sensorOutputNum;
                }
            }
        }
        return outputNum;
    }

    /**
     * Each time the app comes to the foreground, the countdown is rebuilt from saved state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        setUpTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        // Cancelling stops further ticks, so the value saved next is the time left at this moment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SharedPreferenceUtil.setPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", countDownTimerInMillis);
    }

    /**
     * Does nothing until PREF_IS_DVR_ACCOUNT_LOADED is true. With no remind-me time, a stored
     * version that differs from the current one resets the dialog flag and a 300000 ms countdown;
     * with no stored version the default equals the current one, so nothing resets.
     */
    public void setUpTimer(){
        boolean isRegisterLoaded = SharedPreferenceUtil.getPrefrence(this, "PREF_IS_DVR_ACCOUNT_LOADED", false);
        if (isRegisterLoaded) {
            long remindMeClickedTime = SharedPreferenceUtil.getPrefrence(this, "PREF_REMIND_ME_CLICKED_TIME_IN_MILlIS", 0L);
            if (remindMeClickedTime == 0) {
                if (!GeneralUtils.getVersionName(getApplicationContext()).equals(SharedPreferenceUtil.getPrefrence(this, "PREF_CURRENT_VERSION", GeneralUtils.getVersionName(getApplicationContext())))) {
                    SharedPreferenceUtil.setPrefrence(this, "PREF_RATING_DIALOG_SHOW", false);
                    SharedPreferenceUtil.setPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 300000L);
                    countDownTimerInMillis = 300000L;
                }
                long prefCurrentCdt = SharedPreferenceUtil.getPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 0L);
                // A saved time of 0 means no countdown is in progress, so a full 300000 ms is
                // used.
                if (prefCurrentCdt == 0) {
                    countDownTimerInMillis = 300000L;
                } else {
                    countDownTimerInMillis = SharedPreferenceUtil.getPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 0L);
                }

                // Cancelling the earlier timer keeps two countdowns from running at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                boolean ratingDialogShow = SharedPreferenceUtil.getPrefrence(this, "PREF_RATING_DIALOG_SHOW", false);
                // No countdown starts once the dialog has been shown, until a version change or an
                // expired remind-me clears the flag.
                if (!ratingDialogShow) {
                    startTimer();
                }
            } else if (Calendar.getInstance().getTimeInMillis() - remindMeClickedTime > 86400000L) {
                // More than a day since "remind me" was clicked: reset and start over
                SharedPreferenceUtil.setPrefrence(this, "PREF_RATING_DIALOG_SHOW", false);
                SharedPreferenceUtil.setPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 300000L);
                SharedPreferenceUtil.setPrefrence(this, "PREF_REMIND_ME_CLICKED_TIME_IN_MILlIS", 0L);
                // The recursive call now sees a remind-me time of 0 and takes the first branch, so
                // it goes only one level deep; within the day nothing starts.
                setUpTimer();
            }
        }
    }

    private void startTimer() {
        // Ticks every 1000 ms, counting down from the current remaining time.
        countDownTimer = new CountDownTimer(countDownTimerInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                countDownTimerInMillis = millisUntilFinished;
                isTimerRunning = true;
            }

            public void onFinish() {
                isTimerRunning = false;
                startGiveRatingDialogActivity();
            }
        }.start();
    }

    /**
     * If the splash screen has finished, resets the saved countdown, marks the dialog shown,
     * records the current version and opens the dialog; otherwise it only sets
     * PREF_SHOW_RATING_DIALOG_FROM_HOME.
     */
    private void startGiveRatingDialogActivity() {
        boolean isSplashFinish = SharedPreferenceUtil.getPrefrence(this, "PREF_IS_SPLASH_FINISH", false);
        if (isSplashFinish) {
            SharedPreferenceUtil.setPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 300000L);
            SharedPreferenceUtil.setPrefrence(this, "PREF_RATING_DIALOG_SHOW", true);
            SharedPreferenceUtil.setPrefrence(this, "PREF_CURRENT_VERSION", GeneralUtils.getVersionName(getApplicationContext()));
            Intent ratingDialogActivity = new Intent(this, GiveUsRatingDialogActivity.class);
            // Starting an activity from the Application context, outside any activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            ratingDialogActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ratingDialogActivity);
        }
        else {
            SharedPreferenceUtil.setPrefrence(this,"PREF_SHOW_RATING_DIALOG_FROM_HOME", true);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
