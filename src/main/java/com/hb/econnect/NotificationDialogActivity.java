/*
 * Shows an incoming alert as a dialog-style screen above the lock screen, titled with the app name
 * plus an optional user name from the launching intent and showing its message text. When the
 * intent carries a non-null "videoPath" extra, a Playback/Live/OK button row replaces the single
 * OK row. Each dismissing path (either OK button, back, destroy) stops the shared
 * BaseApp.mMediaPlayer if it is playing, and every button also cancels all of the app's
 * notifications. Playback and Live then open a player screen through navigateToVideoViewActivity.
 * onResume clears and onPause sets the notification-activity-close flag in StorageClass.
 */
package com.hb.econnect;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.DvrList;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.Objects;

public class NotificationDialogActivity extends BaseActivity {

    private RelativeLayout rlMain;
    private TextView txtTitle, txtMessage, txtOK;
    private StorageClass storageClass;
    private TextView txtActionOK, txtPlayback, txtLive;
    private LinearLayout alert_llButtons, llActionButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_dialog);

        storageClass = new StorageClass(NotificationDialogActivity.this);
        // FLAG_DISMISS_KEYGUARD removes a non-secure keyguard, and FLAG_SHOW_WHEN_LOCKED lets this
        // window draw over the lock screen, so the alert is visible on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        initComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared while this screen is in front; onPause sets it again.
        storageClass.setNotificationActivityClose(false);
        GeneralUtils.setCurrentContext(NotificationDialogActivity.this);
        // A null or empty user name means the intent did not come from a user notification, so the
        // app restarts at SplashActivity in a new, cleared task.
        if (TextUtils.isEmpty(getIntent().getStringExtra("notificationUserName"))) {
            Intent intent = new Intent(NotificationDialogActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void initComponent() {

        rlMain = findViewById(R.id.rlMain);

        txtTitle = findViewById(R.id.txtTitle);
        txtMessage = findViewById(R.id.txtMessage);

        //this is for action button
        llActionButtons = findViewById(R.id.llActionButtons);
        alert_llButtons = findViewById(R.id.alert_llButtons);
        txtPlayback = findViewById(R.id.txtPlayback);
        txtLive = findViewById(R.id.txtLive);
        txtActionOK = findViewById(R.id.txtActionOK);

        // With a user name the title reads "<app name> - <user name>"; otherwise it is the app
        // name alone.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notificationUserName")))
            txtTitle.setText(getString(R.string.app_name) + " - " + getIntent().getStringExtra("notificationUserName"));
        else
            txtTitle.setText(getString(R.string.app_name));

        // A missing message extra gives null, which leaves the TextView blank.
        txtMessage.setText(getIntent().getStringExtra("NotificationMessage"));

        txtOK = findViewById(R.id.txtOK);
        txtOK.setVisibility(View.VISIBLE);
        txtOK.setText(getString(R.string.ok));
        txtOK.setOnClickListener(v -> {
            // The shared player is stopped, released and set to null only when it exists and is
            // playing; a paused player is left as it is.
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            // cancelAll clears every notification this app has posted, not only the one that
            // opened this dialog.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            finish();
        });

        //this is for action button
        if (getIntent().hasExtra("videoPath")) {
            // hasExtra can be true while the stored value is null, so the cast result is checked
            // before the action row is chosen.
            DvrList data = (DvrList) getIntent().getExtras().get("videoPath");
            if (data != null) {
                llActionButtons.setVisibility(View.VISIBLE);
                alert_llButtons.setVisibility(View.GONE);
            } else {
                llActionButtons.setVisibility(View.GONE);
                alert_llButtons.setVisibility(View.VISIBLE);
            }
        } else {
            llActionButtons.setVisibility(View.GONE);
            alert_llButtons.setVisibility(View.VISIBLE);
        }

        // Playback stops the alert sound and clears notifications, then opens the recorded event.
        txtPlayback.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            navigateToVideoViewActivity(NotificationUtils.PLAYBACK);
        });

        // Live does the same clean-up, then opens the current stream.
        txtLive.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            navigateToVideoViewActivity(NotificationUtils.LIVE);
        });

        // The OK button in the action row behaves like the plain OK button.
        txtActionOK.setOnClickListener(v -> {
            if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
                BaseApp.mMediaPlayer.stop();
                BaseApp.mMediaPlayer.release();
                BaseApp.mMediaPlayer = null;
            }
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog is finished before super.onBackPressed runs, after the same sound stop and
        // notification clear as the buttons.
        if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
            BaseApp.mMediaPlayer.stop();
            BaseApp.mMediaPlayer.release();
            BaseApp.mMediaPlayer = null;
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        finish();
        super.onBackPressed();
    }

    /**
     * A "dvraddress" found in DevDataCenter's device list opens QCamPlayerActivity with that
     * device's name and id. Any other address opens VideoViewActivity with the forwarded "userID"
     * and "videoPath" extras. Both paths set the intent action to from and finish this dialog.
     */
    private void navigateToVideoViewActivity(String from) {
        if (DevDataCenter.getInstance().getDevList().contains(getIntent().getStringExtra("dvraddress"))) {
            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(getIntent().getStringExtra("dvraddress"));
            Intent intent = new Intent(NotificationDialogActivity.this, QCamPlayerActivity.class);
            // Objects.equals tolerates a null from; for anything other than LIVE the push flag and
            // the alert "time" are added so the player can seek to the event.
            if (!Objects.equals(from, NotificationUtils.LIVE)) {
                intent.putExtra("qCamPush", "true");
                intent.putExtra("qCamPushDT", getIntent().getStringExtra("time"));
            }
            intent.putExtra("qCamName", xmDevInfo.getDevName());
            intent.putExtra("qCamID", xmDevInfo.getDevId());
            intent.setAction(from);
            startActivity(intent);
            finish();
            return;
        }

        Intent intent = new Intent(NotificationDialogActivity.this, VideoViewActivity.class);
        intent.putExtra("userID", getIntent().getStringExtra("userID"));
        intent.putExtra("videoPath", getIntent().getSerializableExtra("videoPath"));
        intent.putExtra("type", "1");
        intent.setAction(from);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        storageClass.setNotificationActivityClose(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs when the activity is destroyed without any button having been pressed, so a playing
        // alert sound does not outlive the dialog.
        if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
            BaseApp.mMediaPlayer.stop();
            BaseApp.mMediaPlayer.release();
            BaseApp.mMediaPlayer = null;
        }
    }
}
