/*
 * Launch screen that decides where the app goes after start-up. Creation loads the stored NVR
 * entries into BaseApp, fires a background DVR-type request and shows the version, then either
 * shows a PIN/biometric lock pad or runs the start sequence at once. Unlocking runs that same
 * sequence: refresh stored user rows (one server request per user, chained), then initHandler
 * schedules a delayed job. The job opens the web view for the default user, the video view for the
 * default DVR, or the welcome screen. If no install source is stored yet, the job first validates
 * the app with the server, and the flag-7 success callback performs the same navigation.
 */
package com.hb.econnect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.BiometricProvider;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.SharedPreferenceUtil;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallBackground;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.models.DeviceScreenOnOffservice;
import com.sdk.interfance.BaseScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash screen is here
 */
public class SplashActivity extends BaseScreen implements IParseListener, IParseListenerV2 {

    private DataBaseHelper dataBaseHelper;

    /**
     * Runs the delayed navigation job; onStop removes that job from this handler so navigation
     * does not fire while the screen is stopped.
     */
    private Handler splashHandler = new Handler();
    private StorageClass storageClass;

    /**
     * Filled in initApp; versionCode from it is sent in the validation request and the web view
     * login URL, and it stays null if the package lookup fails.
     */
    private PackageInfo pInfo = null;
    /**
     * Installer package name captured in checkValidateApp and written to storage only after
     * validation returns HTTP 200.
     */
    private String installSource;
    private TextView txtVersionName;
    /**
     * Default user and default DVR from the database; the navigation job prefers the user, then
     * the DVR, then the welcome screen.
     */
    private UserList userList;
    private List<UserList> updateList;
    /**
     * nvrData is the next NVR taken from BaseApp after all NVR entries are loaded; it is checked
     * shortly after initHandler runs.
     */
    private DvrList dvrList, nvrData;
    /**
     * Last navigation runnable posted by initHandler, kept so onStop can cancel it.
     */
    private Runnable job;
    /**
     * Decrypted PIN that the lock pad compares against the typed text.
     */
    private String credential;
    /**
     * Kept so a later setLockScreenReference call removes the old watcher first; otherwise every
     * initApp rerun would add another watcher and run the unlock sequence once per watcher.
     */
    private TextWatcher pinWatcher;

    /**
     * Set in onStop so onStart reruns initApp when the screen comes back; it is false on the first
     * start because onCreate has already called initApp.
     */
    private boolean isStartAgain;
    private ArrayList<DvrList> dvrLists = new ArrayList<>();
    private WebCallWithHeader webCallWithHeader;
    private WebCallBackground webCallBackgroundTask;
    /**
     * Guards navigateToWellComeActivity so the welcome screen starts at most once, even though
     * offline fallbacks, dialog buttons and the job can all reach it.
     */
    boolean isNavigate = false;

    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    public Executor executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dataBaseHelper = new DataBaseHelper(this);
        storageClass = new StorageClass(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        // Marks the splash as not finished while it is on screen; onDestroy sets it back to true.
        SharedPreferenceUtil.setPrefrence(this, "PREF_IS_SPLASH_FINISH", false);

        // initApp also runs again from onStart after the activity has been stopped.
        initApp();
    }

    /**
     * Start sequence: it prepares shared state, then either waits on the lock pad or schedules
     * navigation directly with a delay chosen by how much user data must be refreshed.
     */
    private void initApp() {
        enableDisablePopupNotification();

        txtVersionName = findViewById(R.id.txtVersionName);
        BaseApp.getInstance(this).updateLanguage(this, storageClass.getLanguage());
        BaseApp.isCallLogin = true;
        // Loads the NVR rows with argument 4, keeps them in dvrLists and registers them in
        // BaseApp; getNextNVR then picks the entry checked later in initHandler.
        BaseApp.addAllNvrInHashMap((dvrLists = dataBaseHelper.getAllNvrNVRData(4)));
        nvrData = BaseApp.getNextNVR();
        // Sent with flag 6 on the thread-pool executor, so it runs alongside the rest of start-up
        // instead of blocking it.
        requestForDvrTypes();

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            txtVersionName.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // With a PIN set, the stored PIN is decrypted up front; if decryption throws, credential
        // stays null and the PIN watcher retries on each keystroke.
        if (storageClass.isPINEnable()) {
            try {
                credential = AES256Cipher.decrypt(GeneralUtils.alias, storageClass.getPIN());
            } catch (Exception e) {
                e.printStackTrace();
            }
            relativeLock = findViewById(R.id.relativLock);
            setLockScreenReference();

            // The lock screen is recorded as open until hideLockLayout records it closed.
            storageClass.setLockScreenOpen("true");
        } else {
            // Without a PIN this is the same sequence that a correct PIN or a biometric success
            // runs.
            userList = dataBaseHelper.getDefaultUser();
            dvrList = dataBaseHelper.getDefaultDvr();
            // A pending migration refreshes every client and user row, and the job waits 5000 ms.
            if (storageClass.isNeedToUpdateDBData()) {
                updateDBData();
                initHandler(5000);
            } else {
                // Otherwise only rows of type user with a null or empty token are refetched.
                // Example: three users, one with an empty token, give a list of one, one request
                // and a 5000 ms delay; with none the delay is 2000 ms. Navigation does not wait
                // for the requests to finish; the delay is the only gap between them.
                List<UserList> userList = dataBaseHelper.getAllUser();
                List<UserList> list = new ArrayList<>();
                for (UserList item: userList) {
                    if (item.getUserType().equalsIgnoreCase("user")){
                        if (item.getTokenReq() == null || item.getTokenReq().isEmpty()){
                            list.add(item);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    updateDBDataRecursive(list, 0);
                    initHandler(5000);
                }else {
                    initHandler(2000);
                }
            }
        }
    }

    // disable popup notifications in android versions 10 and above if overlay permission is not granted by user
    private void enableDisablePopupNotification() {
        // Applies from API 29 (Android 10) upward; the setting is only ever turned off here, never
        // turned on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!Settings.canDrawOverlays(SplashActivity.this)) {
                storageClass.setEnablePopupNotification("No");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current context each time it returns to the foreground.
        GeneralUtils.setCurrentContext(SplashActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending job; onStart then rebuilds state and schedules a new job through
        // initApp.
        isStartAgain = true;
        if (splashHandler != null) {
            splashHandler.removeCallbacks(job);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isStartAgain) {
            initApp();
        }
    }

    /**
     * Dismisses any progress UI from either request before the activity goes, then marks the
     * splash finished.
     */
    @Override
    protected void onDestroy() {
        if (webCallWithHeader != null) {
            webCallWithHeader.dismissProgress();
        }
        if (webCallBackgroundTask != null) {
            webCallBackgroundTask.dismissProgress();
        }
        SharedPreferenceUtil.setPrefrence(this, "PREF_IS_SPLASH_FINISH", true);
        super.onDestroy();
    }

    /**
     * Every call first refreshes DVR accounts. When an install source is already stored, a
     * separate 500 ms task checks nvrData if the service is bound and the device is online:
     * checkNvrSdkPort with 13 unless getIsPanelIP is Yes, otherwise checkUserAuthIp. That 500 ms
     * task is not tracked by job, so onStop does not cancel it.
     */
    private void initHandler(int delay) {
        if (dataBaseHelper != null) {
            dataBaseHelper.updateDVRAccount();
        }
        if (!TextUtils.isEmpty(storageClass.getInstallSource())) {
            new Handler().postDelayed(() -> {
                if (isServiceBound) {
                    if (GeneralUtils.checkInternetConnection(SplashActivity.this)) {
                        if (nvrData != null) {
                            if (!nvrData.getIsPanelIP().equalsIgnoreCase("Yes")) {
                                checkNvrSdkPort(nvrData, 13);
                            } else {
                                checkUserAuthIp(nvrData);
                            }
                        }
                    }
                }
            }, 500);
        }
        // A stored install source means validation already succeeded on an earlier run, so the job
        // navigates directly; without one it calls checkValidateApp, whose callback navigates.
        job = () -> {
            if (!TextUtils.isEmpty(storageClass.getInstallSource())) {
                if (userList != null) {
                    navigateToWebViewActivity(userList);
                } else {
                    if (dvrList != null) {
                        navigateToVideoViewActivity(dvrList);
                    } else {
                        navigateToWellComeActivity();
                    }
                }
            } else {
                checkValidateApp();
            }
        };
        // Example: initHandler(2000) runs the job two seconds after the call unless onStop removes
        // it first.
        splashHandler.postDelayed(job, delay);
    }

    /**
     * Finishes the splash and starts the screen on/off service only on the first call.
     */
    private void navigateToWellComeActivity() {
        if (!isNavigate) {
            isNavigate = true;
            Intent intent = new Intent(SplashActivity.this, WellComeActivity.class);
            intent.putExtra("navigateFrom", "SplashActivity");
            startActivity(intent);
            finish();
            startServiceForScreenOnOff();
        }
    }

    private void startServiceForScreenOnOff() {
        // Started with the application context, so the service request does not depend on this
        // activity, which has just finished.
        Intent intent = new Intent(getApplicationContext(), DeviceScreenOnOffservice.class);
        getApplicationContext().startService(intent);
    }

    /**
     * Shows the lock pad and wires its digit keys, back key, PIN watcher and biometric icon. It
     * can run again on each initApp, so listeners are replaced rather than stacked.
     */
    private void setLockScreenReference(){

        relativeLock.setVisibility(View.VISIBLE);

        TextView txtOne,txtTwo, txtThree, txtFour, txtFive, txtSix, txtSeven, txtEight, txtNine, txtZero;
        EditText edtPassword;

        //BTN REF
        txtOne = relativeLock.findViewById(R.id.txtOne);
        txtTwo = relativeLock.findViewById(R.id.txtTwo);
        txtThree = relativeLock.findViewById(R.id.txtThree);
        txtFour = relativeLock.findViewById(R.id.txtFour);
        txtFive = relativeLock.findViewById(R.id.txtFive);
        txtSix = relativeLock.findViewById(R.id.txtSix);
        txtSeven = relativeLock.findViewById(R.id.txtSeven);
        txtEight = relativeLock.findViewById(R.id.txtEight);
        txtNine = relativeLock.findViewById(R.id.txtNine);
        txtZero = relativeLock.findViewById(R.id.txtZero);
        edtPassword=relativeLock.findViewById(R.id.edtPassword);

        //BACK BUTTON
        RelativeLayout rlBack=relativeLock.findViewById(R.id.rlBack);

        AppCompatImageView ivFingerPrint = relativeLock.findViewById(R.id.ivFingerPrint);


        //CLEAR ALL WHEN LONG PRESS
        rlBack.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the back key clears the whole entry at once.
                edtPassword.setText("");
                return false;
            }
        });

        if (pinWatcher != null) {
            edtPassword.removeTextChangedListener(pinWatcher);
        }
        // Compares the full text with the PIN after every change, so unlocking happens as soon as
        // the typed digits equal it, with no separate confirm step.
        pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // Retries decryption here in case it failed in initApp and credential is still
                // empty.
                if (TextUtils.isEmpty(credential)){
                    try {
                        credential = AES256Cipher.decrypt(GeneralUtils.alias,storageClass.getPIN());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only an exact match unlocks; the lock pad is hidden and the same
                // refresh-then-navigate sequence as in initApp follows.
                if (s.toString().equals(credential)) {

                    hideLockLayout(relativeLock);

                    userList = dataBaseHelper.getDefaultUser();
                    dvrList = dataBaseHelper.getDefaultDvr();

                    if (storageClass.isNeedToUpdateDBData()) {
                        updateDBData();
                        initHandler(5000);
                    } else {
                        List<UserList> userList = dataBaseHelper.getAllUser();
                        List<UserList> list = new ArrayList<>();
                        for (UserList item: userList) {
                            if (item.getUserType().equalsIgnoreCase("user")){
                                if (item.getTokenReq() == null || item.getTokenReq().isEmpty()){
                                    list.add(item);
                                }
                            }
                        }
                        if (!list.isEmpty()) {
                            updateDBDataRecursive(list, 0);
                            initHandler(5000);
                        }else {
                            initHandler(2000);
                        }
                    }

                }
            }
        };
        edtPassword.addTextChangedListener(pinWatcher);

        // Each digit key passes its digit and the password field to setKey; the watcher reacts to
        // the resulting text change.
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("1",edtPassword);
            }
        });

        txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("2",edtPassword);
            }
        });

        txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("3",edtPassword);
            }
        });

        txtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("4",edtPassword);
            }
        });
        txtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("5",edtPassword);
            }
        });

        txtSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("6",edtPassword);
            }
        });

        txtSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("7",edtPassword);
            }
        });

        txtEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("8",edtPassword);
            }
        });

        txtNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("9",edtPassword);
            }
        });

        txtZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKey("0",edtPassword);
            }
        });

        //BACK BUTTON
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back key hands the field to backButtonClicked; long press is handled separately
                // above.
                backButtonClicked(edtPassword);
            }
        });

        // INVISIBLE rather than GONE keeps the icon's layout space, so the keypad layout does not
        // shift when biometrics are unavailable.
        if (BiometricProvider.isBiometricAvailable(this)) {
            ivFingerPrint.setVisibility(View.VISIBLE);
        } else {
            ivFingerPrint.setVisibility(View.INVISIBLE);
        }
        ivFingerPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBiometric(SplashActivity.this);
            }
        });

        // The prompt is rebuilt on every call so its callback acts on the current state. It is
        // shown automatically only when biometrics are enabled in storage and BiometricManager
        // reports success.
        biometricPrompt();
        if (storageClass.isBiometricEnable()) {
            if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                biometricPrompt.authenticate(promptInfo);
            }
        }

    }

    /**
     * An icon tap leads to one of three outcomes: a dialog if no biometric is enrolled, a dialog
     * if biometrics are disabled in storage, or a freshly built prompt when the device can
     * authenticate.
     */
    public void clickBiometric(Context context) {
        if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            GeneralUtils.showDialog(context, getString(R.string.ok), getString(R.string.please_enroll_biometric_from_settings_and_use_it_for_econnect), true, getString(R.string.app_name));

        } else if (!storageClass.isBiometricEnable()) {
            GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.would_you_like_to_enable_bioemtric_for_econect), true, getString(R.string.app_name), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                biometricPrompt();
                biometricPrompt.authenticate(promptInfo);
            }
        }
    }

    /**
     * Callbacks run on the main executor, which is required because a success hides views and
     * starts activities. Success runs the same sequence as a correct PIN; errors and failed
     * attempts only call super, so the lock pad stays up for another try.
     */
    public void biometricPrompt() {
        executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(SplashActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                hideLockLayout(relativeLock);
                userList = dataBaseHelper.getDefaultUser();
                dvrList = dataBaseHelper.getDefaultDvr();
                if (storageClass.isNeedToUpdateDBData()) {
                    updateDBData();
                    initHandler(5000);
                } else {
                    List<UserList> userList = dataBaseHelper.getAllUser();
                    List<UserList> list = new ArrayList<>();
                    for (UserList item: userList) {
                        if (item.getUserType().equalsIgnoreCase("user")){
                            if (item.getTokenReq() == null || item.getTokenReq().isEmpty()){
                                list.add(item);
                            }
                        }
                    }
                    if (!list.isEmpty()) {
                        updateDBDataRecursive(list, 0);
                        initHandler(5000);
                    }else {
                        initHandler(2000);
                    }
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });
        // The PromptInfo builder requires negative button text when device credentials are not
        // allowed, so Cancel is always set.
        promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.app_name)).setSubtitle(getString(R.string.log_in_using_your_biometric_credential)).setNegativeButtonText(getString(R.string.cancel)).build();
    }

    private void hideLockLayout(RelativeLayout relativeLayout){
        // Records the lock as closed before hiding it, matching setLockScreenOpen("true") when it
        // was shown.
        storageClass.setLockScreenOpen("false");
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the video view with the DVR row and type 1 when online; offline it falls back to the
     * welcome screen.
     */
    private void navigateToVideoViewActivity(DvrList videoPath) {
        if (GeneralUtils.checkInternetConnection(SplashActivity.this)) {
            Intent intent = new Intent(SplashActivity.this, VideoViewActivity.class);
            intent.putExtra("videoPath", videoPath);
            intent.putExtra("type", "1");
            startActivity(intent);
            finish();
        } else {
            navigateToWellComeActivity();
        }
    }

    /**
     * Builds the login URL for the web view and falls back to the welcome screen when offline.
     */
    private void navigateToWebViewActivity(UserList userList) {
        if (GeneralUtils.checkInternetConnection(SplashActivity.this)) {
            Bundle bundle = new Bundle();
            // For a client row the domain sent is the literal client, username is the client name
            // and the stored username and domain go as cPanelName and cPanelDomain; other rows
            // send their own domain and username.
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
            bundle.putString("devicetype", "Android");
            bundle.putString("devicetoken", storageClass.getDeviceToken());
            bundle.putString("isnotification", "0");
            bundle.putString("brand", GeneralUtils.BRAND);
            bundle.putString("locale", storageClass.getLanguage());
            // isswipe is 1 only when the slide setting is Yes, ignoring case, and 0 otherwise.
            if (storageClass.enableSlide().equalsIgnoreCase("Yes")) {
                bundle.putString("isswipe", "1");
            } else {
                bundle.putString("isswipe", "0");
            }
            // Relies on pInfo having loaded in initApp; versionCode is sent as text.
            bundle.putString("versioncode", "" + pInfo.versionCode);
            bundle.putString("installsource", storageClass.getInstallSource());
            bundle.putString("isVideo", "1");

            Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
            intent.putExtra("URL", Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle));
            // Extras sent alongside the URL carry the raw row values and mark this as the default
            // user with type 1.
            intent.putExtra("panelIP", userList.getPanelIP());
            intent.putExtra("userType", userList.getUserType());
            intent.putExtra("domain", userList.getDomain());
            intent.putExtra("username", userList.getUsername());
            intent.putExtra("type", "1");
            intent.putExtra("isDefaultUser", "Yes");
            startActivity(intent);
            finish();
        } else {
            navigateToWellComeActivity();
        }
    }

    private void requestForDvrTypes() {
        Bundle bundle = new Bundle();
        // Asks for DVR types with version 6 under flag 6; only flag 7 has handling in the
        // callbacks.
        bundle.putString("version", "6");

        webCallBackgroundTask = new WebCallBackground(this, 6, this, false);
        webCallBackgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{Webservice.encodeUrl(storageClass.getDefaultServer() + "GetDVRTypes?", bundle)});
    }

    /**
     * Only a validation failure (flag 7) is handled: a dialog is shown and its button closes every
     * activity of the task with finishAffinity.
     */
    @Override
    public void ErrorResponse(String response, int flag) {
        switch (flag) {
            case 7:
                GeneralUtils.showDialog(SplashActivity.this, getString(R.string.ok), response, true, getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAffinity();
                    }
                });
                break;
        }
    }

    /**
     * Validation result, flag 7. HTTP 200 refreshes DVR accounts, stores the install source so
     * later launches skip validation, runs the same NVR check as initHandler and navigates like
     * the job. Any other code shows a warning and then opens the welcome screen.
     */
    @Override
    public void SuccessResponse(String jsonRootObject, int flag, int httpResponseCode) {
        switch (flag) {
            case 7:
                if (httpResponseCode == 200) {
                    if (dataBaseHelper != null) {
                        dataBaseHelper.updateDVRAccount();
                    }
                    // The installer name can be null, for example for an app not installed from a
                    // store; then nothing is stored and the next launch validates again.
                    if (!TextUtils.isEmpty(installSource)) {
                        storageClass.setInstallSource(installSource);
                    }
                    if (isServiceBound) {
                        if (GeneralUtils.checkInternetConnection(SplashActivity.this)) {
                            if (nvrData != null) {
                                if (!nvrData.getIsPanelIP().equalsIgnoreCase("Yes")) {
                                    checkNvrSdkPort(nvrData, 13);
                                } else {
                                    checkUserAuthIp(nvrData);
                                }
                            }
                        }
                    }
                    if (userList != null) {
                        navigateToWebViewActivity(userList);
                    } else {
                        if (dvrList != null) {
                            navigateToVideoViewActivity(dvrList);
                        } else {
                            navigateToWellComeActivity();
                        }
                    }
                } else {
                    // Skips the dialog when the activity is already finishing.
                    if (!isFinishing())
                        GeneralUtils.showDialog(SplashActivity.this, getString(R.string.ok), getString(R.string.app_not_verified_warning), true, getString(R.string.app_name), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigateToWellComeActivity();
                            }
                        });
                }
                break;

        }
    }

    @Override
    public void NoNetwork(String response, int flag) {
    }

    @Override
    public void SuccessResponse(String response, int flag) {
    }

    /**
     * Validation request: device type, device token, version code and install source go to
     * api/ValidateApp with flag 7 and a progress indicator; offline, a dialog closes the task
     * instead.
     */
    private void checkValidateApp() {
        if (GeneralUtils.checkInternetConnection(SplashActivity.this)) {
            // Queried only here, so installSource is empty until a validation attempt has been
            // made online.
            installSource = getPackageManager().getInstallerPackageName(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("devicetype", "Android");
            bundle.putString("devicetoken", storageClass.getDeviceToken());
            bundle.putString("versioncode", "" + pInfo.versionCode);
            bundle.putString("installsource", installSource);

            webCallWithHeader = new WebCallWithHeader((IParseListenerV2) this, 7, SplashActivity.this, true);
            webCallWithHeader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/ValidateApp?", bundle));
        } else {
            if (!isFinishing())
                GeneralUtils.showDialog(SplashActivity.this, getString(R.string.ok), getString(R.string.you_aren_t_connected_to_the_internet_please_), true, getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAffinity();
                    }
                });
        }
    }

    /**
     * Full migration: rows are split by type, clients are updated locally, user rows are reset and
     * then refetched one by one. Rows of any other type are left untouched.
     */
    private void updateDBData() {
        updateList = dataBaseHelper.getAllUser();
        List<UserList> clientList = new ArrayList<>();
        List<UserList> userList = new ArrayList<>();
        for (UserList user : updateList) {
            if (user.getUserType().equalsIgnoreCase("client")) {
                clientList.add(user);
            }
            else if (user.getUserType().equalsIgnoreCase("user")){
                userList.add(user);
            }
        }

        updateClientData(clientList);
        prepareUserData(userList);
        updateDBDataRecursive(userList, 0);
    }

    private void updateClientData(List<UserList> updateList) {
        for (UserList user : updateList) {
            // A client row copies its username into the client name and is flagged with
            // updateClient 1; no request is made for clients.
            user.setClientName(user.getUsername());
            user.setUpdateClient(1);
            if (dataBaseHelper.updateUser(user) > 0) {
                Log.e("Updated Client: ", user.getUsername());
            }
        }
    }

    private void prepareUserData(List<UserList> updateList) {
        for (UserList user : updateList) {
            // Clears the token and panel id first, so a user whose refresh fails keeps an empty
            // token and is picked up by the empty-token filter on a later launch.
            user.setTokenReq("");
            user.setPanelId(0);
            if (dataBaseHelper.updateUser(user) > 0) {
                Log.e("Prepared User: ", user.getUsername());
            }
        }
    }

    /**
     * Sends the request for index i; the callback then calls this again with i+1, whether the
     * outcome is success, error, no network or unparsable JSON, so at most one request is in
     * flight. Example: two users give a request for index 0, then one for index 1, then i=2 clears
     * the migration flag. An empty list clears it at once.
     */
    private void updateDBDataRecursive(List<UserList> userList, int i) {
        if (i >= userList.size()){
            storageClass.setIsNeedToUpdateDBData(false);
            return;
        }
        UserList user = userList.get(i);

        Bundle bundle = new Bundle();
        // String.valueOf turns a null field into the text null instead of throwing; username and
        // password are trimmed.
        bundle.putString("domain", String.valueOf(user.getDomain()));
        bundle.putString("username", String.valueOf(user.getUsername()).trim());
        bundle.putString("password", String.valueOf(user.getPassword()).trim());
        // These fixed device token, device type and install source values are sent for every user
        // instead of the stored ones.
        bundle.putString("devicetoken", "3-sadgth");
        bundle.putString("devicetype", "android");
        bundle.putString("installsource", "com.android.vending");
        bundle.putString("registerkey", getString(R.string.register_key));

        WebCallWithHeader webCallWithHeader = new WebCallWithHeader(new IParseListener() {
            @Override
            public void SuccessResponse(String response, int flag) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);

                    // Only keys present in the response overwrite the row; a missing TokenRequest
                    // leaves the token empty, so that user is fetched again on a later launch.
                    if (jsonResponse.has("TokenRequest"))
                        user.setTokenReq(jsonResponse.getString("TokenRequest"));
                    if (jsonResponse.has("AccountId"))
                        user.setPanelId(jsonResponse.getInt("AccountId"));
                    if (dataBaseHelper.updateUser(user) > 0) {
                        Log.e("Updated: ", user.getUsername());
                    }

                    updateDBDataRecursive(userList, i+1);
                } catch (JSONException e) {
                    // A parse failure still advances to the next user, so one bad response does
                    // not stop the chain.
                    updateDBDataRecursive(userList, i+1);
                    e.printStackTrace();
                }
            }

            @Override
            public void ErrorResponse(String response, int flag) {
                updateDBDataRecursive(userList, i+1);
            }

            @Override
            public void NoNetwork(String response, int flag) {
                updateDBDataRecursive(userList, i+1);
            }
        }, 21, SplashActivity.this, false);
        // Sent with flag 21 and no progress indicator to api/client/getPanelsList.
        webCallWithHeader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/client/getPanelsList?", bundle));
    }

}
