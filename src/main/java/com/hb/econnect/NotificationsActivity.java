/*
 * Settings screen that shows and edits the notification preferences kept in StorageClass as
 * strings. The preferences are a pop-up toggle that depends on the overlay permission, a
 * critical-alerts toggle confirmed through a dialog, a vibration mode chosen from a list, and a
 * tone chosen in the system ringtone picker. setPreferenceData loads the stored values into the
 * widgets at creation, and each handler writes its new value back to storage at once. On Android O
 * and later, any change to tone or vibration deletes the current notification channel and
 * registers a new one under a fresh id, since a registered channel's sound and vibration cannot be
 * changed.
 */
package com.hb.econnect;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;

import java.util.List;

public class NotificationsActivity extends BaseActivity implements View.OnClickListener {

    private Switch mImgEnablePopUp, mImgEnableCriticalAlerts;
    private LinearLayout mllNotificationTone, mllNotificationVibrate;
    private RelativeLayout mllPopUpNotification, llCriticalAlerts;
    private TextView mtxtBtnSave, mtxtPopUpNotification, mtxtNotAvailable, mtxtVibrateMode, mtxtRingtone;
    /**
     * Sent with the overlay-permission settings intent; onActivityResult matches on it to tell
     * that result apart from the ringtone picker's request code 5.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    private StorageClass storageClass;
    private ScrollView svNotificationsSettings;
    private Toolbar toolbar;
    private ImageView imgLogo;
    private ImageView imgMenu;
    private EditText medtSever;
    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before initComponents, because setReferences ends in setPreferenceData,
        // which reads from it.
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_notification);
        initComponents();
    }

    /**
     * Methods call for Initialization of the all references
     */
    private void setReferences() {

        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        svNotificationsSettings = findViewById(R.id.svNotificationsSettings);
        GeneralUtils.applySystemBarsInsets(svNotificationsSettings, false, true, true, true, true);
        mImgEnablePopUp = findViewById(R.id.imgPopUpSelect);
        mImgEnableCriticalAlerts = findViewById(R.id.imgCriticalAlerts);
        llCriticalAlerts = findViewById(R.id.llCriticalAlerts);
        mllPopUpNotification = findViewById(R.id.llpopupNotification);
        mtxtPopUpNotification = findViewById(R.id.txtpopupNotification);
        mtxtNotAvailable = findViewById(R.id.txtNotAvailable);
        mllNotificationTone = findViewById(R.id.Notificationtone);
        mllNotificationVibrate = findViewById(R.id.llVibrate);
        mtxtVibrateMode = findViewById(R.id.txtdefaultvibrate);
        mtxtRingtone = findViewById(R.id.txtRingtoneName);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        // relativeLock is also checked in onBackPressed to decide whether to close the whole task.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        // Runs last, once every switch and label it writes to has been looked up.
        setPreferenceData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }

    /**
     * To set the information
     */
    private void setPreferenceData() {

        // Flags are "Yes"/"No" strings compared case-insensitively. Above Android 9, a stored
        // "Yes" is reset to "No" when the overlay permission has been revoked since, so the switch
        // is not shown on without that permission.
        if (storageClass.isEnablePopupNotification().equalsIgnoreCase("Yes")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {
                storageClass.setEnablePopupNotification("No");
                mImgEnablePopUp.setChecked(false);
            } else {
                mImgEnablePopUp.setChecked(true);
            }
        } else {
            mImgEnablePopUp.setChecked(false);
        }

        // The tag holds the mode's index in the list built by layoutVibrateClicked (default 0, off
        // 1, long 2, short 3); any stored value other than default, long or short, "off" included,
        // is shown as Off.
        if (storageClass.isDeviceVibrateMode().equalsIgnoreCase("default")) {
            mtxtVibrateMode.setText(getResources().getString(R.string._default));
            mtxtVibrateMode.setTag(0);
        } else if (storageClass.isDeviceVibrateMode().equalsIgnoreCase("long")) {
            mtxtVibrateMode.setTag(2);
            mtxtVibrateMode.setText(getResources().getString(R.string._long));
        } else if (storageClass.isDeviceVibrateMode().equalsIgnoreCase("short")) {
            mtxtVibrateMode.setTag(3);
            mtxtVibrateMode.setText(getResources().getString(R.string._short));
        } else {
            mtxtVibrateMode.setTag(1);
            mtxtVibrateMode.setText(getResources().getString(R.string._off));
        }

        // Sound mode holds either the marker "defaultsound" or the picked tone's title, and the
        // uri is stored separately; when it isn't the marker and the uri is empty, the label keeps
        // its layout text.
        if (storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound")) {
            mtxtRingtone.setText("Default");
        } else if (!TextUtils.isEmpty(storageClass.isDeviceSoundUri())) {
            mtxtRingtone.setText(storageClass.isDeviceSoundMode());
        }

        // Any value other than "Yes" leaves the switch off.
        if (storageClass.isEnableCriticalAlerts().equalsIgnoreCase("Yes")) {
            mImgEnableCriticalAlerts.setChecked(true);
        } else {
            mImgEnableCriticalAlerts.setChecked(false);
        }
    }


    /**
     * Methods Call on the opening activity
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
    }

    /**
     * Set Default Button onClick Listener
     */
    private void setClickListeners() {
        // Rows and switches all route to onClick, which sends the switch and the row of each
        // toggle to separate handlers.
        mllNotificationTone.setOnClickListener(this);
        mllNotificationVibrate.setOnClickListener(this);

        imgLogo.setOnClickListener(this);
        mImgEnablePopUp.setOnClickListener(this);
        mllPopUpNotification.setOnClickListener(this);
        mImgEnableCriticalAlerts.setOnClickListener(this);
        llCriticalAlerts.setOnClickListener(this);
        mtxtPopUpNotification.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLogo:
                finish();
                break;
            case R.id.imgPopUpSelect:
            case R.id.llpopupNotification:
                // Above Android 9 the toggle goes through checkPermission, which may open system
                // settings, and then flips in onActivityResult if the permission was granted;
                // older versions flip directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    checkPermission();
                } else {
                    imgPopUpSelect();
                }
                break;
            case R.id.llVibrate:
                layoutVibrateClicked();
                break;
            case R.id.Notificationtone:
                layoutNotificationToneClicked();
                break;
            case R.id.imgCriticalAlerts:
                onClickCriticalAlertsSwitch();
                break;
            case R.id.llCriticalAlerts:
                onClickCriticalAlertsLayout();
                break;
            default:
                break;
        }
    }

    /**
     * The switch has already flipped when this runs, so isChecked is the new state. Turning it on
     * asks for confirmation (OK stores "Yes", Cancel turns the switch back off); turning it off
     * stores "No" with no dialog.
     */
    private void onClickCriticalAlertsSwitch() {
        String message = getString(R.string.critical_alert_message);
        if (mImgEnableCriticalAlerts.isChecked()) {
            GeneralUtils.showDialog(NotificationsActivity.this, getString(R.string.ok), getString(R.string.cancel), message, false, getString(R.string.app_name), view -> {
                storageClass.setEnableCriticalAlerts("Yes");


            }, view -> {
                mImgEnableCriticalAlerts.setChecked(false);
            });
        }else {
            storageClass.setEnableCriticalAlerts("No");
        }
    }
    /**
     * A tap on the row doesn't flip the switch, so isChecked is the old state: if on, it is turned
     * off and "No" is stored at once; if off, the switch only turns on after OK, and Cancel
     * changes nothing.
     */
    private void onClickCriticalAlertsLayout() {
        if (mImgEnableCriticalAlerts.isChecked()) {
            mImgEnableCriticalAlerts.setChecked(false);
            storageClass.setEnableCriticalAlerts("No");
        }else {
            String message = getString(R.string.critical_alert_message);
            GeneralUtils.showDialog(NotificationsActivity.this, getString(R.string.ok), getString(R.string.cancel), message, false, getString(R.string.app_name), view -> {
                mImgEnableCriticalAlerts.setChecked(true);
                storageClass.setEnableCriticalAlerts("Yes");


            }, view -> {

            });
        }
    }


    /**
     * Without the overlay permission, this opens the system overlay page for this package and
     * leaves the flip to onActivityResult; with the permission, it flips the preference at once.
     */
    public void checkPermission() {
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            return;
        } else {
            imgPopUpSelect();
        }
    }

    /**
     * Flips according to the stored value, not the switch, and keeps both in step: a stored "No"
     * becomes "Yes" with the switch checked, and the reverse.
     */
    private void imgPopUpSelect() {


        if (storageClass.isEnablePopupNotification().equalsIgnoreCase("Yes")) {
            storageClass.setEnablePopupNotification("No");
            mImgEnablePopUp.setChecked(false);
        } else {
            storageClass.setEnablePopupNotification("Yes");
            mImgEnablePopUp.setChecked(true);
        }

    }

    private void layoutNotificationToneClicked() {
        Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
        Uri uri = null;

        // The "defaulturi" marker means no specific tone was chosen, so the picker opens with the
        // device's current default notification sound preselected.
        if (storageClass.isDeviceSoundUri().equalsIgnoreCase("defaulturi")) {
            uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
        } else {
            uri = Uri.parse(storageClass.isDeviceSoundUri());
        }
        // A stored "null" string (written when silent was picked) parses to a Uri whose text is
        // "null", and getActualDefaultRingtoneUri may return null; both cases pass a real null so
        // the picker shows silent.
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, String.valueOf(uri).equalsIgnoreCase("null") ? null : uri);
        // Request code 5 marks the ringtone picker result in onActivityResult.
        startActivityForResult(ringtoneIntent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // If the permission was granted, imgPopUpSelect flips the stored flag (from "No" to
            // "Yes" when it started off); otherwise the flag is forced to "No".
            if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
                if (!Settings.canDrawOverlays(this)) {
                    storageClass.setEnablePopupNotification("No");
                    mImgEnablePopUp.setChecked(false);
                } else {
                    imgPopUpSelect();
                }
            } else if (data != null && requestCode == 5) {
                // A null picked uri means silent: it is stored as the string "null" and the label
                // shows Off. Any pick, silent or not, then rebuilds the channel with the new
                // sound.
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                Ringtone ringtone = RingtoneManager.getRingtone(this, uri);

                storageClass.setDeviceSoundUri(String.valueOf(uri));
                String ringtoneTitle = uri == null ? getString(R.string._off) : ringtone.getTitle(this);
                storageClass.setDeviceSoundMode(ringtoneTitle);
                mtxtRingtone.setText(ringtoneTitle);
                deleteNotificationChannel(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void layoutVibrateClicked() {
        // Label order must match the cases below and the tags set in setPreferenceData.
        String str[] = {getResources().getString(R.string._default), getResources().getString(R.string._off), getResources().getString(R.string._long), getResources().getString(R.string._short)};
        GeneralUtils.SingleChoices("Select mode", NotificationsActivity.this, mtxtVibrateMode, str, position -> {
            mtxtVibrateMode.setTextColor(getResources().getColor(R.color.button_material_dark));
            switch (position) {
                case 0:
                    storageClass.setDeviceVibrateMode("default");
                    break;
                case 1:
                    storageClass.setDeviceVibrateMode("off");
                    break;
                case 2:
                    storageClass.setDeviceVibrateMode("long");
                    break;
                case 3:
                    storageClass.setDeviceVibrateMode("short");
                    break;
            }
            mtxtVibrateMode.setText(str[position]);
            // The channel is rebuilt with the current sound: the default notification uri in
            // "defaultsound" mode, otherwise the stored uri, with the "null" string mapped to a
            // real null for silent.
            Uri sound = storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound") ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(storageClass.isDeviceSoundUri());
            deleteNotificationChannel(String.valueOf(sound).equalsIgnoreCase("null") ? null : sound);
        });


    }


    /**
     * On O and later this deletes the fixed "default" channel and the channel whose id is saved in
     * storage, then creates a replacement. Deletion runs only when the app has at least one
     * channel; a failure there is logged and creation still goes ahead.
     */
    private void deleteNotificationChannel(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            List<NotificationChannel> channels = manager.getNotificationChannels();
            if (channels != null) {
                try {
                    if (!channels.isEmpty()) {
                        manager.deleteNotificationChannel("default");
                        if (!TextUtils.isEmpty(storageClass.getNotificationChannelId())) {
                            manager.deleteNotificationChannel(storageClass.getNotificationChannelId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            createNotificationChannel(this, uri);
        }
    }

    private void createNotificationChannel(Context context, Uri alarmSound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // The current time in milliseconds gives an id that differs from the deleted one. It
            // is saved before the channel is built, so the next call to deleteNotificationChannel
            // can find it.
            long timeStamp = System.currentTimeMillis();
            storageClass.setNotificationChannelId(String.valueOf(timeStamp));
            String name = "message notification";
            String description = "message notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(storageClass.getNotificationChannelId(), name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            // Pattern derived from the stored vibration mode string.
            channel.setVibrationPattern(NotificationUtils.getVibration(storageClass.isDeviceVibrateMode()));
            channel.setSound(alarmSound, attributes);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this screen; when the lock overlay is visible,
        // every activity in the task is closed as well.
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }
}
