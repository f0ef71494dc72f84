/*
 * onCreate resolves the recorder, finishes when there is none, wires the toolbar buttons, and
 * wraps the base screen's NVR service connection so that the CameraViewFragment is added only once
 * the service connects. Clicks are routed to that fragment. Model "4" uses the fragment's own
 * playback, while every other model gets playback here: the "channelUrl" template in the
 * fragment's arguments is swapped and changeChannel is called. The channel, startDate and stopDate
 * fields carry over between these calls, so changing channel keeps the current playback window.
 * The public methods only toggle this screen's views and its progress dialog.
 */
package com.hb.econnect;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.databinding.ActivityDvrBinding;
import com.hb.econnect.databinding.DateTimePickerDialogBinding;
import com.sdk.interfance.BaseScreen;
import com.sdk.interfance.CameraModel;
import com.sdk.interfance.CameraViewFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Live view and playback of one recorder. Opened with the extra "videoPath" (a DvrList), or
 * "dvr_param" (the parameters of a web panel's PlayVideo link), and
 * optionally "type", "isFromNotificationHistory", "isFromWebView" and the LIVE or PLAYBACK action;
 * it hosts a CameraViewFragment, which finds the views it shares with this screen in its layout.
 */
public class VideoViewActivity extends BaseScreen implements View.OnClickListener {

    /** Delay before the first Vout hides a tile's progress; the fragment sets it to 0 after that. */
    public static int VOUT_DELAY_TIMER = 1000;

    public RelativeLayout rlAllChannels, rlAlarmStatus, rlTalkBack, rlVideoEffect;
    /**
     * rlPlayBack is never set in this class, so showHidePlaybackView checks it for null.
     */
    public LinearLayout rlPlayBack, llPlaybackDate, llPlayBackControl;
    public AppCompatTextView txtPlayBack, txtChannel, imgBack;

    private ActivityDvrBinding binding;
    private DvrList dvrList;
    private ProgressDialog progressDialog;
    /** The channel a URL model shows, and its playback's start and stop as the template gets them. */
    private String channel, startDate = "", stopDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dvr);
        relativeLock = binding.relativLock;
        setLockScreenReference(this);
        txtPlayBack = binding.txtPlayBack;
        txtChannel = binding.txtChannel;
        imgBack = binding.imgBack;
        // A static field outlives this activity, so without this reset a later screen would start
        // with the fragment's 0.
        VOUT_DELAY_TIMER = 1000;

        dvrList = (DvrList) getIntent().getSerializableExtra("videoPath");
        // "dvr_param" is read only when no "videoPath" recorder came. The unchecked cast requires
        // the extra to be a Serializable Map of strings.
        if (dvrList == null && getIntent().hasExtra("dvr_param")) {
            dvrList = getLinkedCamera((Map<String, String>) getIntent().getSerializableExtra("dvr_param"));
        }
        if (dvrList == null) {
            // Returns right after finish, since everything below dereferences dvrList.
            finish();
            return;
        }
        binding.toolBar.txtTitle.setText(dvrList.getName());
        binding.toolBar.imgLogo.setOnClickListener(this);
        txtPlayBack.setOnClickListener(this);
        txtChannel.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // Takes the first entry of the comma list, trimmed: "3, 5" gives "3", and no list gives
        // "1". Entries must be decimal integers, because the changeChannel calls parse them.
        channel = TextUtils.isEmpty(dvrList.getChannelNO()) ? "1" : dvrList.getChannelNO().split(",")[0].trim();
        // The button is shown only when the catalogue value is "true", in any case; a missing
        // value hides it too.
        if (!"true".equalsIgnoreCase(GeneralUtils.getDvrModelValue(this, dvrList.getDvrModel(), "playback"))) {
            txtPlayBack.setVisibility(View.GONE);
        }
        // The fragment checks the recorder's connection as it starts, which needs the NVR service
        // that onStart binds: it is added, and added anew when this screen is rebuilt, once the
        // service is connected.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restored != null) {
            // commitNow empties the container at once, so the null check in onServiceConnected
            // adds a fresh fragment.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        // The base screen's connection is kept and called first, so its own handling still runs.
        // The wrapper must be in place before onStart binds.
        ServiceConnection connection = mNVRServiceConnection;
        mNVRServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connection.onServiceConnected(name, service);
                // Skips adding when a fragment is already there, such as on a later connection.
                if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, CameraViewFragment.getInstance(getFragmentArguments()))
                            .commit();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connection.onServiceDisconnected(name);
            }
        };
    }

    /** The camera of a web panel's PlayVideo link ("dvr_param"), as a stored device of its model. */
    private DvrList getLinkedCamera(Map<String, String> link) {
        DvrList camera = new DvrList();
        camera.setDvrModel(link.get("dvrid"));
        camera.setIp(link.get("ip"));
        camera.setPort(link.get("port"));
        camera.setChannelNO(link.get("ch"));
        // Stream "0" means main; any other value, or none, means sub. Keys missing from the link
        // leave null fields.
        camera.setChannelType("0".equals(link.get("stream")) ? "main" : "sub");
        camera.setDvrUserName(link.get("username"));
        camera.setDvrPassword(link.get("password"));
        camera.setDeviceSN(link.get("dvrsn"));
        camera.setIsPanelIP("No");
        return camera;
    }

    /** The arguments that CameraViewFragment.getBundleData and the rest of the fragment read. */
    private Bundle getFragmentArguments() {
        boolean isMain = "main".equalsIgnoreCase(dvrList.getChannelType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataModel", dvrList);
        // The fragment gets the whole comma list, while the channel field holds a single entry.
        bundle.putString("channel", TextUtils.isEmpty(dvrList.getChannelNO()) ? "1" : dvrList.getChannelNO());
        // Starts on the live template; onUrlPlaybackClick later swaps this value in the same
        // Bundle.
        bundle.putString("channelUrl", getLiveTemplate());
        bundle.putString("address", dvrList.getIp());
        bundle.putString("port", dvrList.getPort());
        bundle.putString("username", dvrList.getDvrUserName());
        bundle.putString("password", dvrList.getDvrPassword());
        // Empty dates, the same values onUrlPlaybackClick uses for live video.
        bundle.putString("startdate", "");
        bundle.putString("stopdate", "");
        // The inverse of getLinkedCamera's mapping: main gives "0", and anything else gives "1".
        bundle.putString("stream", isMain ? "0" : "1");
        bundle.putString("deviceSN", dvrList.getDeviceSN());
        bundle.putString("dvrevent", dvrList.dvrevent);
        bundle.putBoolean("isFromWebView", dvrList.isFromWebView || getIntent().getBooleanExtra("isFromWebView", false));
        if (getIntent().hasExtra("type")) {
            bundle.putString("type", getIntent().getStringExtra("type"));
        }
        String action = getIntent().getAction();
        // Only the LIVE and PLAYBACK actions are passed on; any other action is dropped.
        if (NotificationUtils.LIVE.equals(action) || NotificationUtils.PLAYBACK.equals(action)) {
            bundle.putString("action", action);
        }
        if (getIntent().getBooleanExtra("isFromNotificationHistory", false)) {
            bundle.putBoolean("isFromNotificationHistory", true);
        }
        return bundle;
    }

    private String getLiveTemplate() {
        // Looks up the catalogue's "main" or "sub" entry for this model; any channel type other
        // than "main" picks "sub".
        return GeneralUtils.getDvrModelValue(this, dvrList.getDvrModel(), "main".equalsIgnoreCase(dvrList.getChannelType()) ? "main" : "sub");
    }

    @Override
    public void onClick(View v) {
        // The logo always goes back; every other button does nothing until cameraViewFragment is
        // set.
        if (v.getId() == R.id.imgLogo) {
            onBackPressed();
        } else if (cameraViewFragment == null) {
            return;
        } else if (v.getId() == R.id.txtPlayBack && !"4".equals(dvrList.getDvrModel())) {
            onUrlPlaybackClick();
        } else if (v.getId() == R.id.txtPlayBack) {
            cameraViewFragment.hidePtzUi();
            // A selected button means playback is on, so this tap closes it; otherwise the
            // fragment starts playback.
            if (txtPlayBack.isSelected()) {
                cameraViewFragment.closeLivePlay();
            } else {
                cameraViewFragment.onPlaybackClick();
            }
        } else if (v.getId() == R.id.imgBack) {
            cameraViewFragment.closeLivePlay();
        } else if (v.getId() == R.id.txtChannel) {
            String[] channels = TextUtils.isEmpty(dvrList.getChannelNO()) ? new String[]{"1"} : dvrList.getChannelNO().split(",");
            // Entries are trimmed only once picked, so the dialog lists them as stored.
            GeneralUtils.showSelectDialog(this, getString(R.string.please_select_channel_number), channels, (dialog, which) -> {
                dialog.dismiss();
                channel = channels[which].trim();
                // Passes the current start and stop, so a channel change during URL playback keeps
                // the chosen window. parseInt throws on a non-numeric entry.
                cameraViewFragment.changeChannel("", channel, startDate, stopDate, Integer.parseInt(channel));
            }, -1);
        }
    }

    /**
     * A URL model plays its catalogue's playback template from a picked date and time to the end of
     * that day; a second tap goes back to live.
     */
    private void onUrlPlaybackClick() {
        // The fragment's own arguments are edited in place, so its reload after changeChannel
        // reads the new template.
        Bundle arguments = cameraViewFragment.getArguments();
        if (txtPlayBack.isSelected()) {
            txtPlayBack.setSelected(false);
            // Second tap: clear the window and restore the live template before reloading.
            startDate = stopDate = "";
            arguments.putString("channelUrl", getLiveTemplate());
            cameraViewFragment.changeChannel("", channel, startDate, stopDate, Integer.parseInt(channel));
            return;
        }
        DateTimePickerDialogBinding picker = DateTimePickerDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(picker.getRoot());
        picker.btnSelectDate.setOnClickListener(view -> {
            // The date and time pickers take turns in the dialog; these two buttons switch which
            // one shows.
            picker.datePicker.setVisibility(View.VISIBLE);
            picker.timePicker.setVisibility(View.GONE);
        });
        picker.btnSelectTime.setOnClickListener(view -> {
            picker.datePicker.setVisibility(View.GONE);
            picker.timePicker.setVisibility(View.VISIBLE);
        });
        picker.btnCancel.setOnClickListener(view -> dialog.dismiss());
        picker.btnDone.setOnClickListener(view -> {
            dialog.dismiss();
            Calendar start = Calendar.getInstance();
            // DatePicker months are 0-based, as Calendar.set expects. Seconds are zeroed, and any
            // leftover milliseconds never reach the formatted string.
            start.set(picker.datePicker.getYear(), picker.datePicker.getMonth(), picker.datePicker.getDayOfMonth(),
                    picker.timePicker.getHour(), picker.timePicker.getMinute(), 0);
            Calendar stop = (Calendar) start.clone();
            // The clone keeps the picked day, so the stop is 23:59:59 on that same day.
            stop.set(Calendar.HOUR_OF_DAY, 23);
            stop.set(Calendar.MINUTE, 59);
            stop.set(Calendar.SECOND, 59);
            // Locale.US keeps the digits ASCII. A 14:30 pick gives a start ending in T143000 and a
            // stop ending in T235959.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
            startDate = format.format(start.getTime());
            stopDate = format.format(stop.getTime());
            // Marks playback as on, so the next tap takes the branch back to live.
            txtPlayBack.setSelected(true);
            arguments.putString("channelUrl", GeneralUtils.getDvrModelValue(this, dvrList.getDvrModel(), "playback_url"));
            cameraViewFragment.changeChannel("", channel, startDate, stopDate, Integer.parseInt(channel));
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // imgBack is visible while the playback view shows (see showHidePlaybackView), so Back
        // first closes playback and only then leaves the screen.
        if (cameraViewFragment != null && imgBack.getVisibility() == View.VISIBLE) {
            cameraViewFragment.closeLivePlay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolBarVisibility();
        if (cameraViewFragment != null) {
            cameraViewFragment.setLandScapeButtonVisibility();
        }
    }

    public void setToolBarVisibility() {
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        binding.toolBar.getRoot().setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    public void showProgress(String message) {
        // Any earlier dialog is closed first, so at most one is open; no dialog is shown once the
        // activity is finishing.
        dismissProgress();
        if (!isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", message, true);
        }
    }

    public void dismissProgress() {
        if (isShowProgressDialog()) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowProgressDialog() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void setCurrentCam(CameraModel cameraModel) {
        txtChannel.setText(String.valueOf(cameraModel.nvrChannelId));
    }

    public void setSelectedChannel(int channelIndex, int row) {
        txtChannel.setText(String.valueOf(channelIndex));
    }

    public void showHidePlaybackView(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (rlPlayBack != null) {
            rlPlayBack.setVisibility(visibility);
        }
        // imgBack follows the playback view, and onBackPressed reads its visibility.
        imgBack.setVisibility(visibility);
    }

    public void showPlayBackTextInToolbar(boolean isShow) {
        binding.toolBar.txtPLayback.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.toolBar.txtTitle.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
