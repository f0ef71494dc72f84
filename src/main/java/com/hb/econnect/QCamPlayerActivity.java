/*
 * Wraps one MediaManager created in onCreate: onResume starts it live, or plays the recording in
 * record from playTime, and onPause stops it. The record field is the shared switch: play sets it,
 * and closing the panel or a recording reaching its end clears it. onFrame keeps playTime current
 * for the next resume. Record searches and config reads are asynchronous SDK callbacks that update
 * fields and views later, and onCreate must create the player before a push starts its playback
 * search, since that search's callback plays through the player.
 */
package com.hb.econnect;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.databinding.ActivityQcamPlayerBinding;
import com.manager.device.DeviceManager;
import com.manager.device.MediaManager;
import com.manager.device.RecordInfo;
import com.manager.device.config.DevConfigInfo;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A cloud camera's screen: opened with the extras qCamName and qCamID (and from a push with
 * qCamPush, qCamPushDT and the LIVE or PLAYBACK action, where a push other than LIVE opens the
 * playback at its time). It plays the camera live in videoContainer, or a recording of the day
 * picked and searched in the playback panel; takes snapshots (a PNG shown in imgCapOvlay), turns
 * the camera with the PTZ pad, goes full screen in landscape, and hands its image settings, read
 * from the camera's Camera.Param config, to QCamSettingsActivity.
 */
public class QCamPlayerActivity extends BaseActivity implements View.OnClickListener, MediaManager.OnMediaListener {
    /**
     * Kept for flip and mirror when the config lacks those keys or its read fails, and passed on
     * unchanged to the settings screen.
     */
    private static final String OFF = "0x00000000";
    /**
     * One pattern both parses the push's time and labels frames and search results, so qCamPushDT
     * must arrive in exactly this form.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private ActivityQcamPlayerBinding binding;
    private String devName, devId;
    private String cfgPictureFlip = OFF, cfgPictureMirror = OFF;
    private MediaManager player;
    /** The recording playing (null live) and the time last shown, where playing resumes. */
    private RecordInfo record;
    /**
     * Updated on every frame, live or playback; only the playback branch of onResume uses it.
     */
    private long playTime;
    private boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qcam_player);
        relativeLock = binding.relativLock;
        setLockScreenReference(this);
        devName = getIntent().getStringExtra("qCamName");
        devId = getIntent().getStringExtra("qCamID");
        binding.toolBar.txtTitle.setText(devName);
        for (View v : new View[]{binding.toolBar.imgLogo, binding.toolBar.imgMenu, binding.btnPlayback, binding.btnImgSnapshot,
                binding.btnPTZ, binding.btnClosePtz, binding.btnClosePlayback, binding.btnSearchRec, binding.tvLandscape}) {
            v.setOnClickListener(this);
        }
        binding.ptzCtrl.setOnPtzViewListener((direction, stop) -> DeviceManager.getInstance().devicePTZControl(devId, direction, stop));
        // The player draws into wndLayout and reports frames and the end of play back through this
        // activity's OnMediaListener methods.
        player = DeviceManager.getInstance().createMediaPlayer(binding.wndLayout, devId, this);
        // Only a push whose action is not LIVE jumps to playback; a LIVE push or a normal open
        // stays live.
        if ("true".equals(getIntent().getStringExtra("qCamPush")) && !NotificationUtils.LIVE.equals(getIntent().getAction())) {
            // The search is asynchronous, so onResume still starts the live view first, and
            // playback replaces it once the recording is found.
            openPushPlayback(getIntent().getStringExtra("qCamPushDT"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each return, so the settings screen always gets the camera's current values.
        readImageConfig();
        // After a pause during playback, the same recording resumes at the last frame time instead
        // of at its start.
        if (record == null) {
            player.startMonitor();
        } else {
            player.startPlayback(record, playTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.stopPlay();
    }

    /** Reads PictureFlip and PictureMirror of channel 0; a camera without the config keeps them off. */
    private void readImageConfig() {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<Object>() {
            @Override
            public void onSuccess(String devId, int operationType, Object result) {
                try {
                    // A result that is not JSON or lacks the channel object throws; the exception
                    // is logged and both values stay as they were.
                    JSONObject param = new JSONObject((String) result).getJSONObject("Camera.Param.[0]");
                    cfgPictureFlip = param.optString("PictureFlip", OFF);
                    cfgPictureMirror = param.optString("PictureMirror", OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
        info.setJsonName("Camera.Param");
        info.setChnId(0);
        DeviceManager.getInstance().getDevConfigManager(devId).getDevConfig(info);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgLogo) {
            finish();
        } else if (id == R.id.imgMenu) {
            Intent intent = new Intent(this, QCamSettingsActivity.class);
            intent.putExtra("qCamName", devName);
            intent.putExtra("qCamID", devId);
            intent.putExtra("cfgPictureFlip", cfgPictureFlip);
            intent.putExtra("cfgPictureMirror", cfgPictureMirror);
            startActivity(intent);
        } else if (id == R.id.btnImgSnapshot) {
            takeSnapshot();
        } else if (id == R.id.btnPTZ || id == R.id.btnClosePtz) {
            binding.ptzOvlay.setVisibility(id == R.id.btnPTZ ? View.VISIBLE : View.GONE);
        } else if (id == R.id.btnPlayback) {
            binding.playbackOvlay.setVisibility(View.VISIBLE);
        } else if (id == R.id.btnClosePlayback) {
            binding.playbackOvlay.setVisibility(View.GONE);
            binding.playbackTime.setText("");
            // Clearing record makes the next onResume start live as well, instead of resuming the
            // closed recording.
            record = null;
            player.startMonitor();
        } else if (id == R.id.btnSearchRec) {
            searchRecords(0);
        } else if (id == R.id.tv_landscape) {
            setLandscape(!landscape);
        }
    }

    /** Saves what the live view or playback shows as a PNG in the app's pictures folder, and shows it. */
    private void takeSnapshot() {
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The SDK gets a base path and returns the saved file's path, or null when the capture
        // failed; without external storage the internal files folder is used.
        String path = player.capture(new File(pictures != null ? pictures : getFilesDir(), "qcam").getPath());
        if (path == null) {
            GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.libfunsdk_operation_failed), true, getString(R.string.app_name));
        } else {
            binding.imgCapOvlay.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path)));
        }
    }

    /**
     * Searches the recordings of the day picked. With pushTime 0 the user picks one from a list;
     * otherwise the one holding pushTime (or the first after it) plays from that time.
     */
    private void searchRecords(long pushTime) {
        Calendar day = Calendar.getInstance();
        // DatePicker months count from 0, as Calendar's do; the hour and minutes stay those of the
        // current time.
        day.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
        DeviceManager.getInstance().searchFileByTime(devId, day, new DeviceManager.OnDevManagerListener<List<RecordInfo>>() {
            @Override
            public void onSuccess(String devId, int operationType, List<RecordInfo> records) {
                if (records.isEmpty()) {
                    GeneralUtils.showDialog(QCamPlayerActivity.this, getString(R.string.ok), getString(R.string.no_playback_data_found), true, getString(R.string.app_name));
                } else if (pushTime != 0) {
                    // The last recording is the fallback when none ends at or after the push time;
                    // otherwise the first in list order that does is chosen. With recordings
                    // ending at 10:05 and 10:20 and a push at 10:10, the second one plays from
                    // 10:10.
                    RecordInfo found = records.get(records.size() - 1);
                    for (RecordInfo r : records) {
                        if (r.getEndTime() >= pushTime) {
                            found = r;
                            break;
                        }
                    }
                    play(found, pushTime);
                } else {
                    String[] items = new String[records.size()];
                    for (int i = 0; i < items.length; i++) {
                        // substring(11) drops the "yyyy-MM-dd " prefix of the end time, so each
                        // item shows the full start followed by only the end's HH:mm:ss.
                        items[i] = timeFormat.format(records.get(i).getStartTime()) + " - " + timeFormat.format(records.get(i).getEndTime()).substring(11);
                    }
                    // The picked recording goes through play, so record is set and a later resume
                    // returns to it.
                    new AlertDialog.Builder(QCamPlayerActivity.this).setTitle(R.string.playback)
                            .setItems(items, (dialog, which) -> play(records.get(which), 0)).show();
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                GeneralUtils.showDialog(QCamPlayerActivity.this, getString(R.string.ok), getString(R.string.libfunsdk_operation_failed), true, getString(R.string.app_name));
            }
        });
    }

    private void play(RecordInfo recordInfo, long from) {
        // Set before playback starts, so onFrame labels the frames as playback and onResume
        // resumes this recording.
        record = recordInfo;
        player.startPlayback(recordInfo, from);
    }

    /** Opens the playback panel on the push's day and plays its recording from the push's time. */
    private void openPushPlayback(String pushTime) {
        try {
            Calendar time = Calendar.getInstance();
            // A missing or malformed qCamPushDT throws here and is logged; the panel then stays
            // closed and the view stays live.
            time.setTime(timeFormat.parse(pushTime));
            binding.playbackOvlay.setVisibility(View.VISIBLE);
            // The picker must show the push's day first, because searchRecords reads its search
            // day from the picker.
            binding.datePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
            searchRecords(time.getTimeInMillis());
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** Full screen: the video fills the landscape screen, without the title bar and controls. */
    private void setLandscape(boolean on) {
        landscape = on;
        setRequestedOrientation(on ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        binding.toolBar.getRoot().setVisibility(on ? View.GONE : View.VISIBLE);
        binding.tvCtrls.setVisibility(on ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = binding.videoContainer.getLayoutParams();
        // Outside full screen the video box returns to 240 dp converted to pixels, e.g. 660 px at
        // density 2.75.
        params.height = on ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (240 * getResources().getDisplayMetrics().density);
        binding.videoContainer.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        if (landscape) {
            setLandscape(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFrame(long time) {
        playTime = time;
        // The label reads playback whenever a recording is set, and live otherwise.
        binding.tvRate.setText(getString(record == null ? R.string.live : R.string.playback) + " " + timeFormat.format(time));
        if (record != null) {
            binding.playbackTime.setText(timeFormat.format(time));
        }
    }

    @Override
    public void onPlayEnd(int errorId) {
        // Error 0 is taken as the recording's end. Any other value shows the failure text and
        // keeps record, so the next resume tries the same recording again.
        binding.tvRate.setText(errorId == 0 ? R.string.end_of_file : R.string.libfunsdk_operation_failed);
        if (errorId == 0) {
            record = null;
        }
    }
}
