package com.sdk.interfance;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.filechooser.FileUtils;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.PresetModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import org.videolan.libvlc.IVLCVout;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback,
        AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener,
        IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback,
        CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {

    private RelativeLayout rlImageCapture;
    private ImageView imgAudio, imgPlay, imgRewind, imgForward;
    public ImageView imgAudioLandscape;
    private AppCompatImageView imgAudioPlayback;
    private TextView txtSpeed;
    private TimeRuleView timeRuleView;
    private NumberPicker eventPicker, playbackDatePicker;
    private ProgressBar progressAlarmStatus;
    public TextView txtPLayback;
    public ImageView imgMultiChannelOption;
    private VideoViewActivity videoViewActivity;
    public LinearLayout llChannelView;
    public boolean isHideView;
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    public ImageView imgPtz;
    public ImageView imgPtzZoom;
    public ImageView imgPtzFocus;
    public ImageView imgPtzIris;
    public ImageView imgPtzPreset;
    public ImageView imgPtzCruise;
    CameraModel cameraModelSelected;
    private Bundle bundle;
    private String capturedPath;
    private AppCompatTextView txtPtzSpeed;
    final String[] ptzSpeedList;
    int ptzSpeed;
    int pos;
    String path;
    int channelCount;

    private final String channel[] = new String[GeneralUtils.TOTAL_CHANNEL_COUNT];
    public int rowColCount = 1;
    public DvrList dataHolder;
    private int currentPlayBackDay;
    HashMap<String, String> playbackDate = new HashMap<>();
    private String playbackHours = "00", playbackMinutes = "00", playbackSeconds = "00";
    private ArrayList<PresetModel> presetList, cruiseList;

    /**
     * Builds one channel's stream URL from a template whose tags look like "<address>". The result
     * goes to both this.path and channel[index], so index must lie within 0 to TOTAL_CHANNEL_COUNT
     * - 1. With channelFormat "01", channel 5 becomes "05" and channel 12 stays "12"; with any
     * format not starting with "0", 5 stays "5".
     */
    private void setDvrPath(int index, int channelCount, String path, String host, String port, String channelFormat, String userName, String password, String startDate, String endDate, String stream) {

        // a leading "0" in the format means the channel number is written with two digits
        String channelNo = (channelFormat.startsWith("0")) ? new DecimalFormat("00").format(channelCount) : String.valueOf(channelCount);

        // A tag is replaced only when it is present and its value is non-empty. A tag with no
        // value stays in the URL as literal text.
        if (path.contains("<address>") && !TextUtils.isEmpty(host))
            this.path = path.replace("<address>", host);
        if (this.path.contains("<port>") && !TextUtils.isEmpty(port))
            this.path = this.path.replace("<port>", port);
        if (this.path.contains("<channel>") && !TextUtils.isEmpty(channelNo))
            this.path = this.path.replace("<channel>", channelNo);
        if (this.path.contains("<startdate>") && !TextUtils.isEmpty(startDate))
            this.path = this.path.replace("<startdate>", startDate);
        if (this.path.contains("<stopdate>") && !TextUtils.isEmpty(endDate))
            this.path = this.path.replace("<stopdate>", endDate);
        if (this.path.contains("<stream>") && !TextUtils.isEmpty(stream))
            this.path = this.path.replace("<stream>", stream);
        // Credentials are substituted last, so text inside a user name or password is never
        // scanned again for other tags.
        if (this.path.contains("<username>") && !TextUtils.isEmpty(userName))
            this.path = this.path.replace("<username>", userName);
        if (this.path.contains("<password>") && !TextUtils.isEmpty(password))
            this.path = this.path.replace("<password>", password);

        this.path = this.path.trim();

        channel[index] = this.path.trim();
    }

    /**
     * A selected button means the menu is showing. The state is flipped only after acting on it.
     */
    private void onMultiChannelOption(View v) {
        if (v.isSelected())
            hideMenu();
        else
            showMenu();
        v.setSelected(!v.isSelected());
    }

    /**
     * close the play back
     */
    public void closeLivePlay() {
        // A no-op without an activity. Playback is stopped before the live channels are restarted.
        if (videoViewActivity != null) {
            videoViewActivity.imgBack.setVisibility(View.GONE);
            videoViewActivity.rlPlayBack.setVisibility(View.GONE);
            txtPLayback.setVisibility(View.GONE);
            videoViewActivity.showPlayBackTextInToolbar(false);
            videoViewActivity.txtPlayBack.setSelected(false);
            // Playback must stop before playChannels, because both drive the same views.
            stopPlaybackControl();
            playChannels();
        }
    }

    /**
     * Closing the alarm list in portrait brings back the popup window that the list replaced.
     */
    private void hideAlarmStatusList() {
        if (videoViewActivity.rlAlarmStatus != null && videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE) {
            videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
            if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                showPopupWindow(true);
            }
        }
    }

    /**
     * call to show play back video view
     */
    public void onPlaybackClick() {
        // Does nothing while the fragment has no activity. Other overlays are closed first so the
        // playback view is the only open panel.
        if (videoViewActivity != null) {
            currentPlayBackDay = 0;

            if (eventPicker != null)
                eventPicker.setValue(0);

            if (videoViewActivity.rlAllChannels != null && videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
            }
            if (videoViewActivity.rlVideoEffect != null && videoViewActivity.rlVideoEffect.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
            }
            hideAlarmStatusList();
            videoViewActivity.txtPlayBack.setSelected(true);
            videoViewActivity.showHidePlaybackView(true);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                txtPLayback.setVisibility(View.VISIBLE);
            videoViewActivity.showPlayBackTextInToolbar(true);
            timeRuleView.zoomToRefreshRuler(true);
            // Picker position 29 is used unless the timestamp's date matches a value in
            // playbackDate. Its keys are positions as strings and its values are "yyyy-MM-dd"
            // dates.
            int position = 29;
            Calendar calendar = Calendar.getInstance();
            if (bundle.containsKey("dvrtimestamp")) {
                calendar = (Calendar) calendar.clone();
                calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The bundle value is in seconds, so it is scaled to milliseconds. A non-numeric
                // value throws NumberFormatException here.
                calendar.setTimeInMillis(Long.parseLong(bundle.getString("dvrtimestamp")) * 1000L);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String formatted = simpleDateFormat.format(calendar.getTime());
                // Every entry is checked and the last match wins. HashMap order is undefined, so
                // duplicate dates give no fixed position.
                for (Map.Entry<String, String> stringStringEntry : playbackDate.entrySet()) {
                    if (stringStringEntry.getValue().equalsIgnoreCase(formatted))
                        position = Integer.parseInt(stringStringEntry.getKey());
                }
                // The parts are not zero-padded: 9:05:07 GMT gives "9", "5" and "7", so
                // selectedTime becomes "9:5:7".
                playbackHours = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                playbackMinutes = String.valueOf(calendar.get(Calendar.MINUTE));
                playbackSeconds = String.valueOf(calendar.get(Calendar.SECOND));
                // The timestamp is consumed once, so later playback clicks fall through to the
                // midnight branch.
                bundle.remove("dvrtimestamp");
            } else {
                // This moves only the calendar to 00:00:01 local time. selectedTime still comes
                // from the string fields, which are "00" here.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 1);
            }
            String selectedTime = playbackHours + ":" +
                    playbackMinutes + ":" +
                    playbackSeconds;
            // Resets the fields so the next call starts from "00:00:00" unless a new timestamp
            // arrives.
            playbackHours = "00";
            playbackMinutes = "00";
            playbackSeconds = "00";

            getPlayBackFiles(position, selectedTime, true, calendar, "", true);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPtz:
                if (imgPtz.isSelected())
                    hidePtzUi();
                else
                    showPtzUi();
                break;
            case R.id.imgPtzClose:
                hidePtzUi();
                break;
            case R.id.imgPtzZoom:
                selectPtzOption(imgPtzZoom);
                break;
            case R.id.imgPtzFocus:
                selectPtzOption(imgPtzFocus);
                break;
            case R.id.imgPtzIris:
                selectPtzOption(imgPtzIris);
                break;
            case R.id.imgPtzPreset:
                selectPtzOption(imgPtzPreset);
                setPresetCruiseAdapter(presetList);
                break;
            case R.id.imgPtzCruise:
                selectPtzOption(imgPtzCruise);
                setPresetCruiseAdapter(cruiseList);
                break;
            case R.id.imgMultiChannelOption:
                if (videoViewActivity.rlAllChannels != null && videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                }
                if (videoViewActivity.rlVideoEffect != null && videoViewActivity.rlVideoEffect.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                }
                hideAlarmStatusList();
                onMultiChannelOption(view);
                break;
            case R.id.imgNext:
                // 4 is passed for the next button and 3 for the previous one.
                swipeToChangeChannelInMultiChannelView(4);
                break;
            case R.id.imgPrevious:
                swipeToChangeChannelInMultiChannelView(3);
                break;
            case R.id.imgAudioPlayback:
                openCloseAudioForPlayback();
                break;
            case R.id.imgIoLandscape:
                if(videoViewActivity.rlTalkBack.getVisibility() == View.VISIBLE) {
                    hideTalkBackLayout();
                }
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                getAllAlarmStatus();
                break;
            case R.id.imgTalkBackLandscape:
                if(videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE)
                    videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                showTalkBackLayout();
                break;
            case R.id.imgTalkBackClose:
                hideTalkBackLayout();
                break;
            case R.id.txtClearAlarmStatus:
                // Ignored while the progress bar is showing, so a second clear is not sent during
                // a pending one.
                if(progressAlarmStatus != null && (progressAlarmStatus.getVisibility() != View.VISIBLE)) {
                    if (isCallTriggerAndClearAlarmStatus())
                        setDeviceManualAlarmAsync(0, false, true);
                }
                break;
            case R.id.imgOption:
                if (videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE)
                    videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                else {
                    if(videoViewActivity.rlTalkBack.getVisibility() == View.VISIBLE) {
                        hideTalkBackLayout();
                    }else {
                        showPopupWindow(true);
                    }
                }
                break;
            case R.id.txtPlaybackTime:
                if (playbackDatePicker.getVisibility() == View.GONE) {
                    playbackDatePicker.setVisibility(View.VISIBLE);
                    eventPicker.setVisibility(View.GONE);
                } else
                    playbackDatePicker.setVisibility(View.GONE);
                break;
            // A tap closes only the top open overlay, in this order: all channels, video effect,
            // alarm status, talk-back. The channel strip toggles only when none of these is open
            // and the screen is landscape.
            case R.id.rlMain:
                if (videoViewActivity != null && videoViewActivity.rlAllChannels != null && videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.rlVideoEffect != null && videoViewActivity.rlVideoEffect.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.rlAlarmStatus != null && videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                    if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showPopupWindow(true);
                    }
                } else if (videoViewActivity != null && videoViewActivity.rlTalkBack != null && videoViewActivity.rlTalkBack.getVisibility() == View.VISIBLE) {
                    hideTalkBackLayout();
                } else if (llChannelView != null && videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (llChannelView.getVisibility() == View.VISIBLE) {
                        llChannelView.setVisibility(View.GONE);
                    } else {
                        llChannelView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rlPlayBack:
                // A tap first dismisses any open picker. Only when none is open does it toggle the
                // playback date and control bars, and only in landscape while playback is
                // selected.
                if (playbackDatePicker.getVisibility() == View.VISIBLE || eventPicker.getVisibility() == View.VISIBLE) {
                    playbackDatePicker.setVisibility(View.GONE);
                    eventPicker.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.txtPlayBack.isSelected() && videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (videoViewActivity.llPlaybackDate.getVisibility() == View.VISIBLE) {
                        videoViewActivity.llPlaybackDate.setVisibility(View.GONE);
                        videoViewActivity.llPlayBackControl.setVisibility(View.GONE);
                    } else {
                        videoViewActivity.llPlaybackDate.setVisibility(View.VISIBLE);
                        videoViewActivity.llPlayBackControl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.imgPlaybackEvent:
                if (eventPicker.getVisibility() == View.GONE) {
                    playbackDatePicker.setVisibility(View.GONE);
                    eventPicker.setVisibility(View.VISIBLE);
                } else
                    eventPicker.setVisibility(View.GONE);
                break;
            case R.id.imgCruiseRunStop:
                onCruiseRunStopClicked();
                break;
            case R.id.imgAudioLandscape:
                openCloseAudio();
                break;
            case R.id.imgCamera:
                captureScreenShot();
                break;
            case R.id.rlImageCapture:
                // Clearing the path stops a later share tap from sending an image that has already
                // been dismissed.
                capturedPath = "";
                rlImageCapture.setVisibility(View.GONE);
                break;
            case R.id.llCapture:
                if (!TextUtils.isEmpty(capturedPath))
                    shareImage(capturedPath);
                break;
            case R.id.menu_layout:
                imgMultiChannelOption.performClick();
                break;
            case R.id.segmentMain:
                // The stream is restarted only when the type actually changes; a tap on the
                // current segment does nothing.
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("main")) {
                    dataHolder.setChannelType("main");
                    onSegmentClicked();
                }
                break;
            case R.id.segmentSub:
                // Same rule as the main segment, for the sub stream.
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("sub")) {
                    dataHolder.setChannelType("sub");
                    onSegmentClicked();
                }
                break;
            // UI click for DVR/NVR
            // Channel view click
            case R.id.imgChSelection: {
                // The channel count is the number of grid cells, e.g. rowColCount 3 gives 9.
                this.channelCount = rowColCount * rowColCount;
                hideShowChannelView();
            }
            break;
            case R.id.btnOne:
                changeTableLayout(1, true);
                break;
            case R.id.btnFour:
                // The four-pane layout also clears isHideView before changing the grid.
                isHideView = false;
                changeTableLayout(2, true);
                break;
            case R.id.btnNine:
                changeTableLayout(3, true);
                break;
            case R.id.btnSixteen:
                changeTableLayout(4, true);
                break;
            // Playback view click
            case R.id.imgPlay: {
                if (imgPlay.isSelected())
                    pause();
                else
                    resume();
            }
            break;
            case R.id.imgStop:
                imgPlay.setSelected(false);
                stop();
                break;
            case R.id.imgForward:
                // Passes false once the label already reads ">> 8X".
                forward(!txtSpeed.getText().toString().equalsIgnoreCase(">> 8X"));
                break;
            case R.id.imgRewind:
                // Passes false once the label already reads "<< 8X".
                rewind(!txtSpeed.getText().toString().equalsIgnoreCase("<< 8X"));
                break;
            case R.id.txtPtzSpeed:
                // pos is kept so the dialog reopens on the last choice. Every entry of
                // ptzSpeedList must parse as an integer.
                GeneralUtils.showSelectDialog(getActivity(), getActivity().getString(R.string.ptz_speed), ptzSpeedList, (dialog, position) -> {
                    pos = position;
                    ptzSpeed = Integer.valueOf(ptzSpeedList[position]);
                    txtPtzSpeed.setText(ptzSpeed + "X");
                }, pos);
                break;
        }
    }

    /**
     * While the playback panel is visible, a stream change restarts playback at the picked date.
     * Otherwise the live channels are restarted.
     */
    private void onSegmentClicked() {
        if (videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() == View.VISIBLE) {
            postDelayPlayBackVideo(playbackDatePicker.getValue(), 0);
        } else {
            playChannels();
        }
    }

    /**
     * Exactly one PTZ option stays selected, because all five are cleared before the chosen one is
     * set.
     */
    private void selectPtzOption(ImageView imageView) {
        imgPtzZoom.setSelected(false);
        imgPtzFocus.setSelected(false);
        imgPtzIris.setSelected(false);
        imgPtzPreset.setSelected(false);
        imgPtzCruise.setSelected(false);
        imageView.setSelected(true);
        // The alarm status panel is shown only for preset and cruise, and hidden for zoom, focus
        // and iris.
        if (imgPtzPreset.isSelected() || imgPtzCruise.isSelected()) {
            videoViewActivity.rlAlarmStatus.setVisibility(View.VISIBLE);
        } else {
            videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
        }
    }

    private void openCloseAudio() {
        if (imgAudioLandscape.isSelected()) {
            closeAudio(cameraModelSelected, false);
        } else {
            openAudio(false);
        }
    }

    private void openCloseAudioForPlayback() {
        if (imgAudioPlayback.isSelected()) {
            closeAudio(cameraModelSelected, true);
        } else {
            openAudio(true);
        }
    }

    /**
     * A no-op for a null model, a missing view, or a view that is not decoding. Icons change only
     * when audio was actually on.
     */
    private void closeAudio(CameraModel cameraModel, boolean isFromPlayback) {
        if (cameraModel == null || cameraModel.mVideoViewLive == null || !cameraModel.mVideoViewLive.getDecodeState())
            return;
        if (cameraModel.mVideoViewLive.getAudioState()) {
            cameraModel.mVideoViewLive.stopAudio();
            if (cameraModel.audioImgPtz != null)
                cameraModel.audioImgPtz.setVisibility(View.GONE);
            // Playback updates only its own icon. Live updates both the portrait and the landscape
            // icon.
            if (isFromPlayback) {
                imgAudioPlayback.setSelected(false);
            } else {
                imgAudio.setSelected(false);
                imgAudioLandscape.setSelected(false);
            }
        }
    }

    /**
     * All channels are muted first, so at most one channel plays audio. This happens even when the
     * selected channel cannot start audio.
     */
    private void openAudio(boolean isFromPlayback) {
        // Passing false clears the live icons of every channel, not the playback icon.
        closeAllChannelAudio(false);
        if (cameraModelSelected == null || cameraModelSelected.mVideoViewLive == null || !cameraModelSelected.mVideoViewLive.getDecodeState())
            return;
        if (!cameraModelSelected.mVideoViewLive.getAudioState()) {
            cameraModelSelected.mVideoViewLive.startAudio();
            if (cameraModelSelected.audioImgPtz != null)
                cameraModelSelected.audioImgPtz.setVisibility(View.VISIBLE);
            if (isFromPlayback) {
                imgAudioPlayback.setSelected(true);
            } else {
                imgAudio.setSelected(true);
                imgAudioLandscape.setSelected(true);
            }
        }
    }

    /**
     * Null or empty lists are skipped. Each model gets the same checks as closeAudio.
     */
    private void closeAllChannelAudio(boolean isFromPlayback) {
        if (cameraModels != null && !cameraModels.isEmpty()) {
            for (int i = 0; i < cameraModels.size(); i++) {
                closeAudio(cameraModels.get(i), isFromPlayback);
            }
        }
    }

    /**
     * Clears the play, forward and rewind states and puts the speed label back to "1X", the label
     * that forward and rewind compare against.
     */
    private void resetPlaybackControl() {
        imgPlay.setSelected(false);
        imgForward.setSelected(false);
        imgRewind.setSelected(false);
        txtSpeed.setText("1X");
    }

    /**
     * Does nothing unless the selected channel is decoding, so no file name is generated for an
     * idle view.
     */
    private void captureScreenShot() {
        if (cameraModelSelected != null && cameraModelSelected.mVideoViewLive != null && cameraModelSelected.mVideoViewLive.getDecodeState()) {
            cameraModelSelected.mVideoViewLive.onCapture(FileUtils.getFileName(getActivity(), false, "test", "test_capture"));
        }
    }

}
