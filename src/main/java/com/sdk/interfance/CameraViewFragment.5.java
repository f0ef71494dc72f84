package com.sdk.interfance;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.hb.econnect.BaseApp;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.adapter.ChannelViewAdapter;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.ChannelModel;
import com.sdk.network.VideoPlayer;
import com.sdk.network.VideoViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.videolan.libvlc.IVLCVout;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback,AppNVRSDKCallback,VideoViewCallback,ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener,
        IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {

    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    public int rowColCount = 1;
    private TextView txtSpeed;
    private ImageView imgPlay, imgForward, imgRewind;
    private List<String> selectedChannel;
    private StorageClass storageClass;
    private VideoViewActivity videoViewActivity;
    private Bundle bundle;
    private ArrayList<ChannelModel> channelModels;
    private ChannelViewAdapter channelViewAdapter;
    private final List<String> tempList;
    CameraModel cameraModelSelected;
    public DvrList dataHolder;
    private RadioGroup segmentGroup;
    int channelCount;
    private final Handler splashHandler = new Handler();

    private void shareImage(String url) {
        // The authority must match this app's FileProvider declaration, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public void forward(boolean speedmore) {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        boolean res = false;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                // A handle of -1 marks a view with no open stream; it is skipped.
                if (camModel.mVideoViewLive.getLiveHandle() != -1) {
                    if (speedmore)
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 1, 11);
                    else {
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 3, 6);
                        // The frame is cleared only when the control call succeeded.
                        if (res)
                            camModel.mVideoViewLive.ClearFrame();
                    }
                }
            }
        }
        // res holds only the last call made, so the toast and button state follow the last visible
        // view with a live handle, not every view.
        t(res ? "Forward Success" : "Not able to forward");
        if (res) {
            imgRewind.setSelected(false);
            imgPlay.setSelected(true);
            if (speedmore) { // normal 8x speed
                imgForward.setSelected(true);
                txtSpeed.setText(">> 8X");
            } else {
                imgForward.setSelected(false);
                txtSpeed.setText("1X");
            }
        }
    }

    public void rewind(boolean speedmore) {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        boolean res = false;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1) {
                    if (speedmore)
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 2, 11);
                    else {
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 3, 6);
                        if (res)
                            camModel.mVideoViewLive.ClearFrame();
                    }
                }
            }
        }
        t(res ? "Rewind Success" : "Not able to rewind");
        if (res) {
            imgForward.setSelected(false);
            imgPlay.setSelected(true);
            if (speedmore) { // normal 8x speed
                imgRewind.setSelected(true);
                txtSpeed.setText("<< 8X");
            } else {
                imgRewind.setSelected(false);
                txtSpeed.setText("1X");
            }
        }
    }

    private void pause() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        boolean res = false;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1)
                    res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 0, 0);
            }
        }

        if (res) {
            imgPlay.setSelected(false);
            imgForward.setSelected(false);
            imgRewind.setSelected(false);
            txtSpeed.setText("1X");
        } else {
            // On failure the play button stays selected, matching a stream that kept playing.
            imgPlay.setSelected(true);
        }
        t(res ? "Pause Success" : "Not able to pause");
    }

    private void resume() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        boolean res = false;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1)
                    res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 3, 0);
            }
        }
        if (res) {
            imgPlay.setSelected(true);
            imgForward.setSelected(false);
            imgRewind.setSelected(false);
            txtSpeed.setText("1X");
        } else {
            // On failure the play button is shown as not playing.
            imgPlay.setSelected(false);
        }

        t(res ? "Resume Success" : "Not able to resume");
    }

    public void stopPlaybackControl() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        // Audio is closed for all channels first, and audio icons are hidden even on hidden views.
        closeAllChannelAudio(true);
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.audioImgPtz != null)
                camModel.audioImgPtz.setVisibility(View.GONE);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1) {
                    System.out.println("---StopPlayBack start res= " + false + ", playHandle1 = " + camModel.mVideoViewLive.getLiveHandle());
                    boolean res = videoViewActivity.getNVR().StopPlayBack(camModel.mVideoViewLive.getLiveHandle());
                    // The view is stopped and resized only when the NVR confirmed the stop.
                    if (res && camModel.mVideoViewLive != null) {
                        camModel.mVideoViewLive.stop();
                        restoreVideoSize(camModel.mVideoViewLive);
                        System.out.println("---StopPlayBack end res= " + res + " ,playHandle1 = " + camModel.mVideoViewLive.getLiveHandle());
                    }
                }
            }
        }
    }

    private void stop() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        long playHandle;
        // Only the first camera model is stopped.
        CameraModel camModel = cameraModels.get(0);
        if (camModel.mVideoViewLive != null) {
            playHandle = camModel.mVideoViewLive.getLiveHandle();
            if (playHandle != -1)
                videoViewActivity.stopLivePlay(playHandle, camModel.nvrChannelId);
            camModel.mVideoViewLive.stop();
            restoreVideoSize(camModel.mVideoViewLive);
        }
    }

    private void hideShowChannelView() {
        if (videoViewActivity != null) {
            if (videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
            } else {
                videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                hideTalkBackLayout();
                videoViewActivity.rlAllChannels.setVisibility(View.VISIBLE);
                // When channelCount equals the number of grid cells, the current selection is
                // shown as is; otherwise a run of consecutive channels is built.
                if (channelCount == (rowColCount * rowColCount))
                    channelViewAdapter.setCurrentChannelSelection(selectedChannel);
                else
                    selectChannelForMultiChannelView();
            }
        }
    }

    private void selectChannelForMultiChannelView() {
        if (selectedChannel == null || selectedChannel.isEmpty())
            return;
        // Channel ids are kept as strings, so a non-numeric entry throws NumberFormatException
        // here.
        int channel = Integer.parseInt(selectedChannel.get(0));
        tempList.clear();
        int nvrChannelCount = GeneralUtils.TOTAL_CHANNEL_COUNT;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()))
            nvrChannelCount = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        // Fills channelCount slots with consecutive channels from the first selected one, wrapping
        // past the NVR's channel count. Start 7 with 8 channels and 4 slots gives 7,8,1,2; with
        // only 2 channels, duplicates are skipped and the list holds just 1,2.
        for (int i = 0; i < channelCount; i++) {
            if (channel > nvrChannelCount)
                channel = 1;
            if (!tempList.contains(String.valueOf(channel)))
                tempList.add(String.valueOf(channel));
            ++channel;
        }
        channelViewAdapter.setCurrentChannelSelection(tempList);
    }

    private void swipeToChangeChannelInMultiChannelView(int direction) {
        if (selectedChannel == null || selectedChannel.isEmpty())
            return;
        int nvrChannels = GeneralUtils.TOTAL_CHANNEL_COUNT;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()))
            nvrChannels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        if (nvrChannels <= 1)
            return;
        // This overwrites the channelCount field, so after a swipe hideShowChannelView compares
        // against the full grid size, or against 1 when some views are hidden.
        channelCount = rowColCount * rowColCount;
        int channelId;
        if (direction == 4)
            channelId = Integer.parseInt(selectedChannel.get(selectedChannel.size() - 1));
        else
            channelId = Integer.parseInt(selectedChannel.get(0));//start channel
        // With some views hidden, only one channel is stepped, starting from the selected camera,
        // or else from the last visible model, since the loop keeps overwriting channelId.
        if (!isAllVisible()) {
            channelCount = 1;
            if (cameraModelSelected != null) {
                channelId = cameraModelSelected.nvrChannelId;
            } else {
                for (int i = 0; i < cameraModels.size(); i++) {
                    if (!cameraModels.get(i).isHideView)
                        channelId = cameraModels.get(i).nvrChannelId;
                }
            }
        }
        tempList.clear();
        // Steps from the last selected channel when direction is 4, otherwise back from the first,
        // wrapping at both ends. With 8 channels and a 2x2 grid, a last channel of 8 gives 1,2,3,4
        // and a first channel of 1 gives 8,7,6,5.
        for (int i = 0; i < channelCount; i++) {
            if (direction == 4) {
                ++channelId;
                if (channelId > nvrChannels)
                    channelId = 1;
            } else {
                --channelId;
                if (channelId == 0)
                    channelId = nvrChannels;
            }
            if (!tempList.contains(String.valueOf(channelId)))
                tempList.add(String.valueOf(channelId));
        }
        channelViewAdapter.setCurrentChannelSelection(tempList);
        playChannels();
    }

    private void playVideo(int value) {
        // Any value other than 1, 4, 9 or 16 keeps the previous rowColCount.
        switch (value) {
            case 1:
                rowColCount = 1;
                break;
            case 4:
                rowColCount = 2;
                break;
            case 9:
                rowColCount = 3;
                break;
            case 16:
                rowColCount = 4;
                break;
        }
        // DVR model "4" takes the NVR path; every other model goes through VLC, whose old players
        // are released before the new grid is built.
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            for (int i = 0; i < selectedChannel.size(); i++) {
                setSelectedChannelInDialog(channelModels.size(), Integer.parseInt(selectedChannel.get(i)));
            }
            if (segmentGroup != null) {
                // The segment group is shown only in the single-view layout.
                if (rowColCount == 1)
                    segmentGroup.setVisibility(View.VISIBLE);
                else segmentGroup.setVisibility(View.INVISIBLE);
            }
            setNvrData(4);
            createNvrTableLayout(rowColCount, rowColCount);
            loadNvrChannels();
        } else {
            releasePlayer(cameraModels);
            setVlcData(value);
            createTableLayout(rowColCount, rowColCount);
        }
    }

    private void playHandler() {
        if (bundle.containsKey("action")) {
            final Runnable runnable = this::checkNVRConnection;
            // When opened with an action, the connection check waits 800 ms.
            splashHandler.postDelayed(runnable, 800);
        } else {
            checkNVRConnection();
        }
    }

    private void checkNVRConnection() {
        if (getActivity() != null) {
            if (BaseApp.nvrHashMap != null) {
                DvrList dvrList = videoViewActivity.getNvrFromID(dataHolder.getId());
                // If a background connection for this same device is already in progress, only the
                // progress dialog is shown and no second connection is started.
                if (dvrList != null && dataHolder.getId() == dvrList.getId() && !TextUtils.isEmpty(dvrList.nvrBgStatus) && dvrList.nvrBgStatus.equalsIgnoreCase(GeneralUtils.IN_PROGRESS)) {
                    if (isAdded())
                        videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                } else {
                    changeStatusInBgNVr(dataHolder);
                }
            } else {
                initializeNVR();
            }
        }
    }

    private void changeStatusInBgNVr(DvrList dataHolder) {
        if (dataHolder != null && dataHolder.getId() > 0) {
            DvrList dataHolder1 = videoViewActivity.getNvrFromID(dataHolder.getId());
            if (dataHolder1 != null) {
                // The status is set to IN_PROGRESS before the port check starts, so a repeated
                // connection check only shows progress.
                if (TextUtils.isEmpty(dataHolder1.nvrBgStatus)) {
                    dataHolder1.nvrBgStatus = GeneralUtils.IN_PROGRESS;
                    videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                    checkNvrSdkPort(dataHolder, 13);
                } else {
                    initializeNVR();
                }
            }
        } else {
            // A device without a positive id is connected only when opened from the web view;
            // dataHolder may be null on this path.
            if (bundle != null && bundle.containsKey("isFromWebView") && bundle.getBoolean("isFromWebView", false)) {
                videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                checkNvrSdkPort(dataHolder, 13);
            }
        }
    }

    public void initializeNVR() { // NVR Initialization
        if (getActivity() != null) {
            if (bundle.containsKey("action") && !TextUtils.isEmpty(dataHolder.getNvrUserId()) && !(dataHolder.getNvrUserId().equalsIgnoreCase("-1"))) {
                // Posting with zero delay runs the action after the current message instead of
                // inside this call.
                new Handler().postDelayed(() -> performNotificationActionEvent(), 0);
            } else {
                videoViewActivity.dismissProgress();
                setNvrData(4);

                // More than one selected channel opens a 2x2 grid; otherwise a single view.
                if (selectedChannel.size() > 1) {
                    rowColCount = 2;
                } else {
                    rowColCount = 1;
                }
                if (segmentGroup != null && segmentGroup.getVisibility() == View.GONE)
                    if (rowColCount == 1)
                        segmentGroup.setVisibility(View.VISIBLE);
                createNvrTableLayout(rowColCount, rowColCount);
                // Sub-stream encode info is fetched only for non-main streams with resolution
                // enabled.
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("main") && storageClass.isResolutionEnable())
                    PushThreadPool.getInstance().PoolExecuteGetSubStreamEncodeInfos(this);
                loadNvrChannels();
            }
        }
    }

    private String getAllowedChannelFromIPC() {
        String allowedChannels = null;
        // up to three attempts
        for (int i = 0; i < 3; i++) {
            allowedChannels = videoViewActivity.getTransparentConfig(Integer.parseInt(dataHolder.getNvrUserId()));
            if (allowedChannels != null) {
                break;
            }
        }
        return allowedChannels;
    }

    private void performNotificationActionEvent() {
        String allowedChannels = "";
        if (storageClass.isIpCamCheckEnable()) {
            if (!TextUtils.isEmpty(dataHolder.getNvrFirmwareVersion())) {
                String firmawareID = dataHolder.getNvrFirmwareVersion();
                // Firmware starting with "1.1" gets GeneralUtils.ALL without querying the device.
                // When the IPC check is off or the firmware is empty, allowedChannels stays "".
                if (firmawareID.startsWith("1.1")) {
                    allowedChannels = GeneralUtils.ALL;
                } else {
                    String allowed = getAllowedChannelFromIPC();
                    if (allowed != null) {
                        allowedChannels = allowed;
                    }
                }
            }
        }
        dataHolder.setAllowChannels(allowedChannels);
        // Only a single channel is checked against the allowed list; a comma-separated list skips
        // the check. The bundle value is 1-based and moved to 0-based, while 0 stays 0.
        if (!bundle.getString("channel").contains(",")) {
            int channel = Integer.parseInt(bundle.getString("channel"));
            channel = channel > 0 ? channel - 1 : channel;
            if (!isAllowChannelToLoad(channel)) {
                showErrorDialog(getString(R.string.device_not_supported));
                return;
            }
        }
        String action = bundle.getString("action");
        // The key is removed before dispatching so that later calls to initializeNVR and
        // playHandler no longer take the notification path.
        bundle.remove("action");
        if (action.equalsIgnoreCase(NotificationUtils.PLAYBACK)) {
            // The playback path reads its start time from "dvrtimestamp", so the event value is
            // copied there first.
            bundle.putString("dvrtimestamp",bundle.getString("dvrevent"));
            performActionPlayback();
        } else {
            validateUserID(Integer.parseInt(dataHolder.getNvrUserId()));
        }
    }

    private void performActionPlayback() {
        // Playback needs a positive NVR user id; otherwise an error dialog is shown.
        if (Integer.parseInt(dataHolder.getNvrUserId()) > 0) {
            videoViewActivity.dismissProgress();
            if (segmentGroup != null && segmentGroup.getVisibility() == View.GONE)
                segmentGroup.setVisibility(View.VISIBLE);
            setNvrData(4);
            if (selectedChannel.size() > 1) {
                rowColCount = 2;
            } else {
                rowColCount = 1;
            }
            createNvrTableLayout(rowColCount, rowColCount);
            onPlaybackClick();
        } else {
            showErrorDialog(getActivity().getString(R.string.channel_nt_available));
        }
    }

    private void setNvrData(int length) {
        // A detached fragment leaves cameraModels untouched instead of clearing it.
        if (getActivity() == null || !isAdded()) return;

        cameraModels.clear();
        // Always builds length models whatever the number of selected channels; models past the
        // selection keep their default nvrChannelId.
        for (int i = 0; i < length; i++) {
            // Create new camModel
            CameraModel camModel = new CameraModel();
            camModel.DVR_TYPE = 1;
            if (selectedChannel.size() > i) {
                camModel.nvrChannelId = Integer.parseInt(selectedChannel.get(i));
            }
            // Channel type 0 is used for "main", 1 for any other value.
            if (dataHolder.getChannelType().trim().equalsIgnoreCase("main"))
                camModel.channelType = 0;
            else
                camModel.channelType = 1;

            camModel.activity = (VideoViewActivity) getActivity(); // set activity
            camModel.mVideoViewLive = VideoPlayer.getVideoView(getActivity());
            camModel.mVideoViewLive.setCallback(this);
            camModel.mVideoViewLive.setDropState(true);
            camModel.nvrPlayerListener = new NvrPlayerListener(getActivity(), i);

            // Adding camModel to array
            cameraModels.add(camModel);
            videoViewActivity.setCurrentCam(camModel);
        }
    }

}
