/*
 * Supplies shared screen behaviour: background and foreground tracking, an in-app alert dialog,
 * and a PIN or biometric lock overlay. Every started instance adds its class name to the static
 * runningActivity list in onStart and removes it in onStop, and each change schedules
 * backgroundRunnable one second later to decide whether the whole app has left or returned to the
 * foreground. On leaving, it may bind KillNotificationsService and post an ongoing notification;
 * on returning, it unbinds, removes that notification and can show the lock overlay held in
 * relativeLock. The overlay's keypad appends digits to edtPassword, and a TextWatcher unlocks when
 * the text equals the decrypted PIN in credential. A receiver for "OnNotificationAlert" broadcasts
 * shows a dialog whose Live and Playback buttons open VideoViewActivity.
 */
package com.hb.econnect;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.AppLifeCycleEvent;
import com.hb.econnect.Utils.BiometricProvider;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.KillNotificationsService;
import com.master.permissionhelper.PermissionHelper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    private DataBaseHelper dataBaseHelper;
    private StorageClass storageClass;
    /**
     * Set true only in onServiceConnected and cleared in unBindNotificationService, so
     * unbindService is called only for a binding that actually connected.
     */
    private boolean isConnected;
    /** Class names of the activities that are currently started */
    public static ArrayList<String> runningActivity = new ArrayList<>();
    /**
     * Starts true, so the first check after launch that finds a non-empty list takes the "came
     * from background" branch, unbinding the service and possibly showing the PIN lock.
     */
    public static boolean isAppWentToBg = true;
    /**
     * Milliseconds to wait before checking runningActivity, so that while moving between screens
     * the next activity's onStart can add itself before the list is read.
     */
    public static final long BACKGROUND_CHECK_DELAY = 1000;
    /**
     * Used as the id of the ongoing notification, as the PendingIntent request code, and by
     * removeNotification to cancel it.
     */
    public static int NOTIFICATION_ID = 757;
    public PermissionHelper permissionHelper;
    /**
     * Static, so every instance compares typed input against the same decrypted PIN; it stays null
     * when decryption fails, and then no typed text can equal it.
     */
    public static String credential = null;
    private Dialog alertDialog;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    public Executor executor;
    /**
     * When true, the next lock check skips showing the overlay once; showPinLockScreen then resets
     * it to false.
     */
    public boolean isFromGalleryImage = false;
    /**
     * Must be assigned before setLockScreenReference is called; the lock is shown from
     * backgroundRunnable only when it is non-null.
     */
    public RelativeLayout relativeLock;
    public static boolean isBaseActivityResume = true;
    public EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
        storageClass = new StorageClass(this);
        // Permissions requested through PermissionHelper with request code 100; the results come
        // back through onRequestPermissionsResult, which forwards them to the helper.
        String[] permissionGroups = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION};
        permissionHelper = new PermissionHelper(this, permissionGroups, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        storageClass.setBaseActivityResume(true);
        // From API 26 on, the receiver is registered with RECEIVER_NOT_EXPORTED, which limits it
        // to broadcasts sent from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mHandleNotificationMessageReceiver, new IntentFilter("OnNotificationAlert"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mHandleNotificationMessageReceiver, new IntentFilter("OnNotificationAlert"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        storageClass.setBaseActivityResume(false);
        isBaseActivityResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases the shared alert sound when the screen stops, so audio does not keep
        // playing from a hidden activity.
        if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
            BaseApp.mMediaPlayer.stop();
            BaseApp.mMediaPlayer.release();
            BaseApp.mMediaPlayer = null;
        }
        isBaseActivityResume = false;
        // Pairs with the register call in onStart; onEvent is the subscriber method for that
        // registration.
        EventBus.getDefault().unregister(this);
        activityDidBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isBaseActivityResume = false;
        // Both teardown calls sit in a try because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered; any exception is only
        // printed.
        try {
            if(mHandleNotificationMessageReceiver != null) {
                this.unregisterReceiver(mHandleNotificationMessageReceiver);
            }
            unBindNotificationService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when GeneralUtils.getCurrentContext() is the receiving context, so only the
     * current screen shows the dialog, and only for a non-empty "notificationMessage" extra.
     */
    private final BroadcastReceiver mHandleNotificationMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (GeneralUtils.getCurrentContext() != null && GeneralUtils.getCurrentContext().equals(context)) {
                if (intent.hasExtra("notificationMessage") && !intent.getStringExtra("notificationMessage").isEmpty()) {
                    showNotificationDialog(context, intent.getStringExtra("notificationMessage"), intent.getStringExtra("notificationUserName"), intent);
                }
            }
        }
    };

    /**
     * Dismisses any dialog this instance already shows, so at most one alert is visible per
     * activity; the new dialog is non-cancelable and stretched to full screen width.
     */
    public void showNotificationDialog(Context context, String message, String userName, Intent mIntent) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new Dialog(context, R.style.AlertDialogCustom);
        alertDialog.setCancelable(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.layout_alert_notification);

        TextView txtTitle = alertDialog.findViewById(R.id.txtTitle);
        TextView txtMessage = alertDialog.findViewById(R.id.txtMessage);
        LinearLayout llActionButtons = alertDialog.findViewById(R.id.llActionButtons);
        LinearLayout llButtons = alertDialog.findViewById(R.id.alert_llButtons);
        TextView txtPlayback = alertDialog.findViewById(R.id.txtPlayback);
        TextView txtLive = alertDialog.findViewById(R.id.txtLive);
        TextView txtActionOK = alertDialog.findViewById(R.id.txtActionOK);

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;
        WindowManager.LayoutParams lpvInstance = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        lpvInstance.copyFrom(window.getAttributes());
        lpvInstance.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpvInstance.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lpvInstance);

        // With a user name the title reads "<app name> - <userName>", for example "<app name> -
        // Front Door"; a null or empty name leaves only the app name.
        if (!TextUtils.isEmpty(userName)) {
            txtTitle.setText(getString(R.string.app_name) + " - " + userName);
        } else {
            txtTitle.setText(getString(R.string.app_name));
        }

        txtMessage.setText(message);

        TextView txtOK = alertDialog.findViewById(R.id.txtOK);
        txtOK.setVisibility(View.VISIBLE);
        txtOK.setText(getString(R.string.ok));
        // Each button handler first stops and releases BaseApp.mMediaPlayer and nulls it, so a
        // later alert can create a fresh player, and then clears the system notification.
        txtOK.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationUtils.removeNotification(BaseActivity.this);
            alertDialog.dismiss();
        });

        alertDialog.setOnCancelListener(dialog -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationUtils.removeNotification(this);
        });

        // The Live and Playback buttons are shown only when the "videoPath" extra deserializes to
        // a non-null DvrList; otherwise the plain button row is shown.
        if (mIntent.hasExtra("videoPath")) {
            DvrList dvrList = (DvrList) mIntent.getSerializableExtra("videoPath");
            if (dvrList != null) {
                llActionButtons.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
            } else {
                llActionButtons.setVisibility(View.GONE);
                llButtons.setVisibility(View.VISIBLE);
            }
        } else {
            llActionButtons.setVisibility(View.GONE);
            llButtons.setVisibility(View.VISIBLE);
        }

        txtPlayback.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationUtils.removeNotification(this);
            alertDialog.dismiss();
            // The NotificationUtils.PLAYBACK or LIVE constant becomes the Intent action, which is
            // how VideoViewActivity receives the chosen mode.
            navigateToVideoViewActivity(NotificationUtils.PLAYBACK, mIntent);
        });

        txtLive.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationUtils.removeNotification(this);
            alertDialog.dismiss();
            navigateToVideoViewActivity(NotificationUtils.LIVE, mIntent);
        });

        txtActionOK.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationUtils.removeNotification(this);
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Copies the "userID" and "videoPath" extras into a new intent and sets "type" to "1".
     * CLEAR_TASK with NEW_TASK makes VideoViewActivity the root of a fresh task, and finish()
     * closes this screen.
     */
    private void navigateToVideoViewActivity(String action, Intent mIntent) {
        Intent videoViewIntent = new Intent(this, VideoViewActivity.class);
        videoViewIntent.putExtra("userID", mIntent.getStringExtra("userID"));
        videoViewIntent.putExtra("videoPath", mIntent.getSerializableExtra("videoPath"));
        videoViewIntent.putExtra("type", "1");
        videoViewIntent.setAction(action);
        videoViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(videoViewIntent);
        finish();
    }

    private void bindNotificationService() {
        // Binds only when the database reports at least one auto-login DVR; BIND_AUTO_CREATE
        // creates the service if it is not already running.
        if (dataBaseHelper.getAutoLoginDvrCount() > 0) {
            Intent serviceIntent = new Intent(this, KillNotificationsService.class);
            bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * On connect, the service is also started through the binder's service reference, marked
     * connected, and the ongoing "app is running" notification is posted; on disconnect that
     * notification is removed.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            ((KillNotificationsService.KillBinder) service).service.startService(new Intent(BaseActivity.this, KillNotificationsService.class));
            isConnected = true;
            makeNotification();
        }

        public void onServiceDisconnected(ComponentName className) {
            removeNotification();
        }
    };

    /**
     * The notification is cancelled even when no binding exists, so calling this while nothing is
     * bound is harmless.
     */
    public void unBindNotificationService() {
        if (isConnected && mConnection != null) {
            isConnected = false;
            this.unbindService(mConnection);
        }
        removeNotification();
    }

    /**
     * Posts a non-clearable, ongoing notification whose tap opens DummyActivity; the channel is
     * created first because the builder needs the stored channel id.
     */
    private void makeNotification() {
        // Create the NotificationChannel
        createNotificationChannel(this);
        Intent intent = new Intent(this, DummyActivity.class);
        final PendingIntent pendingIntent;
        // On Android 12 (API 31) and later a PendingIntent must state its mutability, so
        // FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, storageClass.getNotificationChannelId());
        builder.setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.app_is_running)).setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.app_color)).setSmallIcon(R.drawable.app_icon_white);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Creates the channel only once: if no id is stored yet, the current time in milliseconds, as
     * a decimal string, becomes the id and is saved. Later calls find the id stored and do
     * nothing.
     */
    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(storageClass.getNotificationChannelId())) {
                Uri notificationUri;
                // "defaultsound" (case-insensitive) selects the system default notification tone;
                // any other mode parses the stored sound URI string.
                if (storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound")) {
                    notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    notificationUri = Uri.parse(storageClass.isDeviceSoundUri());
                }
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                long currentTimeMillis = System.currentTimeMillis();
                storageClass.setNotificationChannelId(String.valueOf(currentTimeMillis));
                NotificationChannel notificationChannel = new NotificationChannel(storageClass.getNotificationChannelId(), "message notification", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("message notifications");
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(notificationUri, audioAttributes);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Adds this screen to runningActivity and registers with EventBus; onStop reverses both, so
     * the two must stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        activityDidForeground();
    }

    @Subscribe
    public void onEvent(AppLifeCycleEvent lifeCycleEvent) {
        boolean isBackgroundNow = lifeCycleEvent.isAppWentToBg;
    }

    private void activityDidForeground() {
        // Entries are class names, so two started instances of one class add two entries, and
        // remove() drops only one of them.
        runningActivity.add(this.getClass().getName());
        // removeCallbacks before postDelayed coalesces rapid start/stop changes into one check,
        // run one second after the last change.
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(backgroundRunnable);
            backgroundHandler.postDelayed(backgroundRunnable, BACKGROUND_CHECK_DELAY);
        }
    }

    private void activityDidBackground() {
        // Removing before the delayed check runs lets an empty list mean that no BaseActivity
        // screen is started.
        runningActivity.remove(this.getClass().getName());
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(backgroundRunnable);
            backgroundHandler.postDelayed(backgroundRunnable, BACKGROUND_CHECK_DELAY);
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread building the activity, so the runnable
     * runs on the main thread.
     */
    public Handler backgroundHandler = new Handler();
    /**
     * Trace: screen A stops, the list is empty, and after one second the flag becomes true, the
     * service may be bound, and an event is posted. Later screen B starts, the list holds B and
     * the flag is true, so the flag flips to false, the service is unbound and the lock may
     * appear.
     */
    public Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            if (runningActivity.isEmpty()) {
                isAppWentToBg = true;
                // The service is bound only when BaseApp.isCallLogin is set.
                if (BaseApp.isCallLogin) {
                    bindNotificationService();
                }
                EventBus.getDefault().post(new AppLifeCycleEvent(isAppWentToBg));
            } else {
                if (isAppWentToBg) {
                    //App came from background
                    isAppWentToBg = false;
                    unBindNotificationService();
                    EventBus.getDefault().post(new AppLifeCycleEvent(isAppWentToBg));
                    // The lock appears only when a PIN is enabled, a current context exists and
                    // this activity has assigned its lock layout.
                    if (storageClass.isPINEnable() && GeneralUtils.getCurrentContext() != null && relativeLock != null) {
                        showPinLockScreen();
                    }
                }
            }
        }
    };

    /**
     * Shows the overlay unless a gallery return set isFromGalleryImage, then refreshes credential
     * by decrypting the stored PIN with GeneralUtils.alias.
     */
    private void showPinLockScreen() {
        if (!isFromGalleryImage) {
            relativeLock.setVisibility(View.VISIBLE);
        }
        isFromGalleryImage = false;
        credential = null;
        try {
            credential = AES256Cipher.decrypt(GeneralUtils.alias, storageClass.getPIN());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the keypad, back key and fingerprint icon inside relativeLock; relativeLock must be
     * non-null, or the first findViewById throws.
     */
    public void setLockScreenReference(Context context) {
        TextView txtOne = relativeLock.findViewById(R.id.txtOne);
        TextView txtTwo = relativeLock.findViewById(R.id.txtTwo);
        TextView txtThree = relativeLock.findViewById(R.id.txtThree);
        TextView txtFour = relativeLock.findViewById(R.id.txtFour);
        TextView txtFive = relativeLock.findViewById(R.id.txtFive);
        TextView txtSix = relativeLock.findViewById(R.id.txtSix);
        TextView txtSeven = relativeLock.findViewById(R.id.txtSeven);
        TextView txtEight = relativeLock.findViewById(R.id.txtEight);
        TextView txtNine = relativeLock.findViewById(R.id.txtNine);
        TextView txtZero = relativeLock.findViewById(R.id.txtZero);
        AppCompatImageView imgFingerPrint = relativeLock.findViewById(R.id.ivFingerPrint);
        edtPassword = relativeLock.findViewById(R.id.edtPassword);
        RelativeLayout rlBack = relativeLock.findViewById(R.id.rlBack);

        // Returning false leaves the long press unconsumed, so the back key's click may also fire
        // after the text is cleared; on empty text that only sets "" again.
        rlBack.setOnLongClickListener(v -> {
            edtPassword.setText("");
            return false;
        });

        if (storageClass.isPINEnable()) {
            // Decrypts the PIN here only when credential is still empty, for example when the
            // overlay is wired before any background return.
            if (TextUtils.isEmpty(credential)) {
                try {
                    credential = AES256Cipher.decrypt(GeneralUtils.alias, storageClass.getPIN());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        edtPassword.addTextChangedListener(textWatcher);

        txtOne.setOnClickListener(v -> setKey("1", edtPassword));
        txtTwo.setOnClickListener(v -> setKey("2", edtPassword));
        txtThree.setOnClickListener(v -> setKey("3", edtPassword));
        txtFour.setOnClickListener(v -> setKey("4", edtPassword));
        txtFive.setOnClickListener(v -> setKey("5", edtPassword));
        txtSix.setOnClickListener(v -> setKey("6", edtPassword));
        txtSeven.setOnClickListener(v -> setKey("7", edtPassword));
        txtEight.setOnClickListener(v -> setKey("8", edtPassword));
        txtNine.setOnClickListener(v -> setKey("9", edtPassword));
        txtZero.setOnClickListener(v -> setKey("0", edtPassword));

        rlBack.setOnClickListener(v -> backButtonClicked(edtPassword));

        if (BiometricProvider.isBiometricAvailable(this)) {
            imgFingerPrint.setVisibility(View.VISIBLE);
        } else {
            imgFingerPrint.setVisibility(View.INVISIBLE);
        }

        imgFingerPrint.setOnClickListener(v -> clickOnBiometric(this));
    }

    /**
     * Compares the whole text after every change, with no length limit. With PIN "1234", pressing
     * 1, 2, 3 and 4 gives "1234" and unlocks, but after a wrong digit such as "12354" no further
     * digits can match until backspace or long press removes them.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().equals(credential)) {
                // The overlay is hidden, and the string event "from_notification" is posted to
                // EventBus subscribers.
                hideLockLayout(edtPassword);
                EventBus.getDefault().post("from_notification");
            }
        }
    };

    /**
     * Each digit press rebuilds the text from the trimmed current value plus the digit, and
     * setText fires textWatcher.
     */
    public void setKey(String number, EditText edtPassword) {
        String previousNumbers = edtPassword.getText().toString().trim();
        edtPassword.setText(previousNumbers + number);
    }

    /**
     * Drops the last character, so "123" becomes "12"; an empty field is set to "" again.
     */
    public void backButtonClicked(EditText edtPassword) {
        if (edtPassword.getText().length() > 0) {
            String numText = edtPassword.getText().toString();
            edtPassword.setText(numText.substring(0, numText.length() - 1));
        } else {
            edtPassword.setText("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Records in storage that the lock is closed, hides the overlay and clears the typed digits.
     */
    private void hideLockLayout(EditText edtPassword) {
        storageClass.setLockScreenOpen("false");
        relativeLock.setVisibility(View.GONE);
        edtPassword.setText("");
    }

    /**
     * Uses the main executor so the callbacks run on the UI thread; a success unlocks exactly as a
     * matching PIN does, while errors and failed matches only call super, which leaves the overlay
     * in place.
     */
    public void initBiometricPrompt() {
        executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                hideLockLayout(edtPassword);
                EventBus.getDefault().post("from_notification");
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });

        // The negative button text is set because a prompt that does not allow the device
        // credential must have one, or build() throws.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setSubtitle(this.getString(R.string.log_in_using_your_biometric_credential))
                .setNegativeButtonText(this.getString(R.string.cancel))
                .build();
    }

    /**
     * Checks in order: no enrolled biometrics shows an enrol message; biometrics disabled in app
     * storage shows a dialog; otherwise a new prompt is built and started only when
     * canAuthenticate reports success. Any other state does nothing.
     */
    public void clickOnBiometric(Context context) {
        final BiometricManager biometricManager = BiometricManager.from(context);
        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            GeneralUtils.showDialog(context, getString(R.string.ok),
                    getString(R.string.please_enroll_biometric_from_settings_and_use_it_for_econnect),
                    true, getString(R.string.app_name));
        } else if (!storageClass.isBiometricEnable()) {
            GeneralUtils.showDialog(this, getString(R.string.ok),
                    getString(R.string.would_you_like_to_enable_bioemtric_for_econect),
                    true, getString(R.string.app_name), v -> {

                    });
        } else if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            initBiometricPrompt();
            biometricPrompt.authenticate(promptInfo);
        }
    }
}
