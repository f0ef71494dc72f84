package com.sdk.interfance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.arc.ArcLayout;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.WSUtils.WebCallGetNvrSDKPort;
import com.hb.econnect.WSUtils.Webservice;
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
import com.hb.econnect.models.RulerModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import org.videolan.libvlc.IVLCVout;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener,
        ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {

    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    public int rowColCount = 1;
    public boolean isHideView;
    public DvrList dataHolder;
    public View menuLayout;
    int channelCount;
    private VideoViewActivity videoViewActivity;
    private boolean isDoubleTapDone;
    private ArcLayout arcLayout;
    private ChannelViewAdapter channelViewAdapter;
    private ArrayList<ChannelModel> channelModels;
    private RadioGroup segmentGroup;
    HashMap<String, String> playbackDate = new HashMap<>();
    private TimeRuleView timeRuleView;
    private ArrayList<RulerModel> rulerModelArrayList;
    private ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files;
    private NumberPicker playbackDatePicker;
    private boolean isChangeTime;
    private int dayTimeSec;
    private int currentPlayBackDay;
    private Bundle bundle;
    private ImageView imgPlay;
    @Override
    public void onPlayBackNVRCallback(final long nvrPLHandle, final long errorCode, final int[] channelArr, final int playerIndex) {
        Log.e("onPlayBackNVRCallback", nvrPLHandle + ", Response code : " + errorCode);

        // playerIndex must index cameraModels. Late callbacks for removed players are dropped.
        if (cameraModels == null || cameraModels.isEmpty() || cameraModels.size() <= playerIndex) {
            return;
        }

        CameraModel cameraModel= cameraModels.get(playerIndex);

        // A handle of -1 means playback could not start for this tile.
        if (nvrPLHandle != -1) {
            imgPlay.setSelected(true);
            restoreVideoSize(cameraModel.mVideoViewLive);
            if (cameraModel.audioImgPtz != null) {
                cameraModel.audioImgPtz.setVisibility(View.GONE);
            }
            cameraModel.mVideoViewLive.setLiveHandle(nvrPLHandle);
            cameraModel.mVideoViewLive.start();
            // Only the first channel is applied. An empty array keeps the view's previous channel
            // id.
            if (channelArr.length > 0) {
                cameraModel.mVideoViewLive.setChannelID(channelArr[0]);
            }
            cameraModel.mVideoViewLive.setPermissionDenied(false);
            isChangeTime = true;
        } else {
            stopProgressTask(cameraModel.row, cameraModel.column, true, getString(R.string.no_playback_data_found));
        }
        // The ruler is recoloured only when the picker day differs from the last one drawn and a
        // file list exists. currentPlayBackDay advances only in that case.
        if (currentPlayBackDay != playbackDatePicker.getValue()) {
            if (net_sdk_rec_files != null) {
                currentPlayBackDay = playbackDatePicker.getValue();
                setEventColorOnRuler(net_sdk_rec_files);
            }
        }
    }

    /**
     * Does nothing for a null or empty list, so the previous ruler stays on screen.
     */
    private void setEventColorOnRuler(ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files) {
        if (net_sdk_rec_files != null && !net_sdk_rec_files.isEmpty()) {
            // This sorts the caller's list in place. Type 1 is mapped to 10000 so it always sorts
            // after every other type. Type 16384 sorts together with type 8, matching the shared
            // colour in getEventColor.
            net_sdk_rec_files.sort((o1, o2) -> {
                int o1Type = o1.dwRecType == 1 ? 10000 : o1.dwRecType == 16384 ? 8 : o1.dwRecType;
                int o2Type = o2.dwRecType == 1 ? 10000 : o2.dwRecType == 16384 ? 8 : o2.dwRecType;
                return Integer.compare(o1Type, o2Type);
            });
            createRulerModelList(net_sdk_rec_files);
            // The refresh runs 600 ms later on the calling thread's looper. It reads
            // rulerModelArrayList when it fires, so a rebuild within that window is the list that
            // gets drawn.
            new Handler().postDelayed(() -> timeRuleView.refreshTimePartList(rulerModelArrayList), 600);
        }
    }

    private void createRulerModelList(ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files) {
        int day = playbackDatePicker.getValue();
        rulerModelArrayList = new ArrayList<>();
        for (int i = 0; i < net_sdk_rec_files.size(); i++) {
            NET_SDK_REC_FILE event = net_sdk_rec_files.get(i);
            RulerModel rulerModel = new RulerModel();
            rulerModel.color = getEventColor(event);
            dayTimeSec = 0;
            // The ruler offsets events by the picker position. Value 29 adds two days (172800 s),
            // values 1 to 28 add one day (86400 s), and 0 or anything else adds none. For example,
            // picker 29 with an event at 01:00:00 gives 172800 + 3600 = 176400.
            if (day == 29) {
                dayTimeSec = 86400 * 2;
            } else if (day > 0 && day < 29) {
                dayTimeSec = 86400;
            }
            rulerModel.start = dayTimeSec + getRulerCountValue(BaseScreen.getTimeCalendar(event.getStartTime()));
            rulerModel.end = dayTimeSec + getRulerCountValue(BaseScreen.getTimeCalendar(event.getStopTime()));
            rulerModelArrayList.add(rulerModel);
        }

    }

    /**
     * Converts a calendar to seconds since midnight, but only when its date matches the
     * playbackDate entry for the current picker value. Any other date, or a missing entry, is
     * clamped to 23:59:59 (86399). For example, 14:05:09 on the selected date gives 50709. A parse
     * failure returns 0.
     */
    public int getRulerCountValue(Calendar calendar) {
        int day = playbackDatePicker.getValue();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Month and day are zero-padded so the date part can match the "yyyy-MM-dd" strings in
        // playbackDate. The time part is unpadded, which is harmless because it is only parsed
        // back to ints.
        String[] date = (calendar.get(Calendar.YEAR) + "-" + decimalFormat.format(calendar.get(Calendar.MONTH) + 1) + "-" + decimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH)) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND)).split(" ");
        int hr;
        int min;
        int sec;
        int timeCount = 0;
        String[] rangeStartArr = date[1].split(":");
        if (rangeStartArr.length > 2) {
            try {
                hr = Integer.parseInt(rangeStartArr[0]);
                min = Integer.parseInt(rangeStartArr[1]);
                sec = Integer.parseInt(rangeStartArr[2]);
                boolean isStart = date[0].equalsIgnoreCase(playbackDate.get("" + day));
                if (!isStart) {
                    hr = 23;
                    min = 59;
                    sec = 59;
                }
                timeCount = (hr * 60 * 60) + (min * 60) + sec;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeCount;
    }

    /**
     * Unlisted record types fall back to orange_btn_color. The fragment must be attached, because
     * every colour is resolved through getActivity().
     */
    public int getEventColor(NET_SDK_REC_FILE recordInfo) {
        int color = ContextCompat.getColor(getActivity(), R.color.orange_btn_color);
        switch (recordInfo.dwRecType) {
            case 256:
                color = ContextCompat.getColor(getActivity(), R.color.event_intelligent);
                break;
            case 2:
                color = ContextCompat.getColor(getActivity(), R.color.event_schedule);
                break;
            case 16384:
            case 8:
                color = ContextCompat.getColor(getActivity(), R.color.event_sensor);
                break;
            case 4:
                color = ContextCompat.getColor(getActivity(), R.color.event_motion);
                break;
            case 512:
            case 1024:
            case 2048:
            case 4096:
            case 7936:
                color = ContextCompat.getColor(getActivity(), R.color.event_intelligent);
                break;
            case -1:
                color = ContextCompat.getColor(getActivity(), R.color.event_all);
                break;
            case 1:
                color = Color.GREEN;
                break;
        }
        return color;
    }

    private void setSelectedChannelInDialog(int channelIndex, int row) {
        // The dialog selection is mirrored only in single-view mode.
        if (videoViewActivity != null && isAdded() && rowColCount == 1) {
            videoViewActivity.setSelectedChannel(channelIndex, row);
        }
    }

    /**
     * channel is 1-based. A value of 0 or one past the list unchecks every row.
     */
    public synchronized void setSelectedChannelInAdapter(int channel) {
        if (channelModels == null || cameraModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < channelModels.size(); i++) {
            ChannelModel channelModel = channelModels.get(i);
            channelModel.isChecked = i == channel-1;
        }
        channelViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        channelViewAdapter.setItemSelected(view, position, channelCount);
    }

    public void checkNvrSdkPort(DvrList dataHolder, int row) {
        if (getActivity() == null) {
            return;
        }
        // Status is set to in progress before any branch runs. The failure branches reset it
        // through changeStatus.
        dataHolder.nvrBgStatus = GeneralUtils.IN_PROGRESS;
        if (!TextUtils.isEmpty(dataHolder.getDvrUserName()) && !TextUtils.isEmpty(dataHolder.getDvrPassword())) {
            // "Yes" prefers the panel IP when one is set. "No" always uses the device IP. Any
            // other value skips the port lookup and logs in directly with the bundle's
            // credentials.
            if (dataHolder.getIsPanelIP().equalsIgnoreCase("Yes")) {
                String ip;
                if (!TextUtils.isEmpty(dataHolder.nvrPanelIp)) {
                    ip = dataHolder.nvrPanelIp;
                } else {
                    ip = dataHolder.getIp();
                }
                WebCallGetNvrSDKPort webCallGetNvrSDKPort = new WebCallGetNvrSDKPort(this, row, videoViewActivity, dataHolder);
                webCallGetNvrSDKPort.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Webservice.encodeUrl("http://" + ip + ":" + dataHolder.getPort() + "/server.js", null)));
            } else if (dataHolder.getIsPanelIP().equalsIgnoreCase("No")) {
                String ip = dataHolder.getIp();
                WebCallGetNvrSDKPort webCallGetNvrSDKPort = new WebCallGetNvrSDKPort(this, row, videoViewActivity, dataHolder);
                webCallGetNvrSDKPort.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Webservice.encodeUrl("http://" + ip + ":" + dataHolder.getPort() + "/server.js", null)));
            } else {
                if (!TextUtils.isEmpty(bundle.getString("username")) && !TextUtils.isEmpty(bundle.getString("password")) && !TextUtils.isEmpty(bundle.getString("deviceSN"))) {
                    // The bundle's "port" must be a numeric string here, or parseInt throws.
                    videoViewActivity.loginToNVR(bundle.getString("address"), Integer.parseInt(bundle.getString("port")), bundle.getString("deviceSN"),
                            bundle.getString("username"), bundle.getString("password"), this, 0, dataHolder.getIsPanelIP());
                } else {
                    videoViewActivity.dismissProgress();
                    showErrorDialog(getActivity().getString(R.string.failed_to_connect_to_the_DVR));
                    changeStatus(dataHolder);
                }
            }
        } else {
            videoViewActivity.dismissProgress();
            showErrorDialog(getActivity().getString(R.string.failed_to_connect_to_the_DVR));
            changeStatus(dataHolder);
        }

    }


    @Override
    public void ErrorResponse(String response, int requestType, DvrList dataHolder) {
        videoViewActivity.dismissProgress();
        showErrorMessage();

    }

    @Override
    public void SuccessResponse(String response, int statusCode, int requestType, DvrList dataHolder) {
        // Only request type 13 is handled here, and other types are ignored. The body is stripped
        // of spaces, lowercased, split on ';' and then '='. The first netport key wins, so "a=1;
        // NetPort = 1234" yields "1234".
        if (requestType == 13) {
            if (getActivity() == null) {
                return;
            }
            if (statusCode == 200) {
                try {
                    String port = "";
                    if (!TextUtils.isEmpty(response)) {
                        String newRes = response.replaceAll(" ", "");
                        newRes = newRes.toLowerCase();
                        if (newRes.contains("netport")) {
                            String[] arr = newRes.split(";");
                            for (int i = 0; i < arr.length; i++) {
                                String[] str = arr[i].split("=");
                                if (str.length > 1 && str[0].equalsIgnoreCase("netport")) {
                                    port = str[1];
                                    break;
                                }
                            }

                        }
                    }
                    if (!TextUtils.isEmpty(port)) {
                        dataHolder.netPort = port;
                        // The port is stored in the bundle so that a later direct login in
                        // checkNvrSdkPort can parse it.
                        bundle.putString("port", port);
                        // A non-numeric port makes parseInt throw, and the catch below turns that
                        // into the error message.
                        videoViewActivity.loginToNVR(bundle.getString("address"), Integer.parseInt(dataHolder.netPort), "", bundle.getString("username"), bundle.getString("password"), this, 0, dataHolder.getIsPanelIP());
                    } else {
                        showErrorMessage();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        showErrorMessage();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        showErrorMessage();
                    }
                }
            } else {
                showErrorMessage();
            }
        }

    }

    /**
     * Does nothing once the fragment is detached. With tiles present, the error is shown on tile
     * 0,0 instead of in a dialog.
     */
    private void showErrorMessage() {
        if (isAdded()) {
            videoViewActivity.dismissProgress();
            if (cameraModels != null && !cameraModels.isEmpty()) {
                stopProgressTask(0, 0, true, getString(R.string.failed_to_connect_to_the_DVR));
            } else {
                showErrorDialog(getActivity().getString(R.string.failed_to_connect_to_the_DVR));
            }
        }
    }

    @Override
    public void NoNetwork(String response, int requestType, DvrList dataHolder) {
        // Callbacks may arrive after the fragment is detached, and those are ignored.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        videoViewActivity.dismissProgress();

        if (cameraModels != null && !cameraModels.isEmpty()) {
            stopProgressTask(0, 0, true, getString(R.string.failed_to_connect_to_the_DVR));
        } else {
            showErrorDialog(getActivity().getString(R.string.failed_to_connect_to_the_DVR));
        }
    }

    public void hideChannelOnDoubleTap(int channelId) {

        // Channel ids here are offset by 400 from the cameraModels index. For example, id 402
        // shows the model at index 2.
        int position = channelId - 400;
        int HEIGHT;
        int WIDTH;

        // In portrait the tile is a square of the shorter screen side, cut to two thirds of that
        // height. For example, 1080x1920 gives 1080 wide and 720 high. In landscape the tile uses
        // the longer side as width and the shorter side as height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                WIDTH = GeneralUtils.SCREEN_HEIGHT;
                HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                WIDTH = GeneralUtils.SCREEN_WIDTH;
                HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
            HEIGHT = HEIGHT * 2 / 3;
        } else {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                WIDTH = GeneralUtils.SCREEN_WIDTH;
                HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                WIDTH = GeneralUtils.SCREEN_HEIGHT;
                HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
        }
        GeneralUtils.DVR_HEIGHT = HEIGHT;
        GeneralUtils.DVR_WIDTH = WIDTH;

        // The 4 px subtracted from the width matches the 2 px padding set on each side of the
        // background.
        WIDTH = ((WIDTH - 4) / 1);

        HEIGHT = HEIGHT / 1;

        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel model = cameraModels.get(i);
            restoreVideoSize(model.mVideoViewLive);
            if (i != position) {
                isHideView = true;
                // Hidden tiles are shrunk to 1x1 instead of being removed, so they stay in the
                // layout and can be resized again by showChannelOnDoubleTap.
                model.rlNvrBackground.getLayoutParams().width = 1;
                model.rlNvrBackground.getLayoutParams().height = 1;
                if (model.rlPtzParentView != null) {
                    model.rlPtzParentView.getLayoutParams().width = 1;
                    model.rlPtzParentView.getLayoutParams().height = 1;
                }
                model.mVideoViewLive.getLayoutParams().width = 1;
                model.mVideoViewLive.getLayoutParams().height = 1;
                model.rlNvrBackground.setPadding(2, 2, 2, 2);
                if (model.textView != null) {
                    model.textView.setWidth(1);
                    model.textView.setHeight(1);
                }
                model.isHideView = true;
                // nvrChannelId is 1-based, and values of 0 or below have no adapter row.
                if (model.nvrChannelId>0){
                    channelViewAdapter.getItem(model.nvrChannelId-1).isChecked=false;
                }
            } else {
                model.isHideView = false;
                model.rlNvrBackground.getLayoutParams().width = WIDTH;
                model.rlNvrBackground.getLayoutParams().height = HEIGHT;
                if (model.rlPtzParentView != null) {
                    model.rlPtzParentView.getLayoutParams().width = WIDTH;
                    model.rlPtzParentView.getLayoutParams().height = HEIGHT;
                }
                model.mVideoViewLive.getLayoutParams().width = WIDTH;
                model.mVideoViewLive.getLayoutParams().height = HEIGHT;
                model.rlNvrBackground.setPadding(2, 2, 2, 2);
                if (model.textView != null) {
                    model.textView.setWidth(WIDTH);
                    model.textView.setHeight(HEIGHT);
                }
                if (model.nvrChannelId>0){
                    channelViewAdapter.getItem(model.nvrChannelId-1).isChecked=true;
                }
            }
        }
        for (int i = 0; i < cameraModels.size(); i++) {
            if (!cameraModels.get(i).isHideView) {
                isPtzSupportedChannel(cameraModels.get(i).nvrChannelId);
            }
        }

        if (segmentGroup!=null&& dataHolder.getDvrModel().equalsIgnoreCase("4")){
            segmentGroup.setVisibility(View.VISIBLE);
        }
        // After this method only one tile is shown, so later code sees a single-view grid.
        rowColCount = 1;
        channelCount = 1;
        isDoubleTapDone = false;
    }


    public void showChannelOnDoubleTap() {
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        hideShowPtzOption(false);
        int HEIGHT;
        int WIDTH;
        isHideView = false;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                WIDTH = GeneralUtils.SCREEN_HEIGHT;
                HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                WIDTH = GeneralUtils.SCREEN_WIDTH;
                HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
            HEIGHT = HEIGHT * 2 / 3;
        } else {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                WIDTH = GeneralUtils.SCREEN_WIDTH;
                HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                WIDTH = GeneralUtils.SCREEN_HEIGHT;
                HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
        }
        GeneralUtils.DVR_HEIGHT = HEIGHT;
        GeneralUtils.DVR_WIDTH = WIDTH;
        // The grid is rowColCount tiles across, with 4 px per column taken for padding. For
        // example, with rowColCount 2, a width of 1080 and a height of 720, each tile is (1080 -
        // 8) / 2 = 536 wide and 360 high. rowColCount must be above 0.
        final int spacing = rowColCount * 4;

        WIDTH = ((WIDTH - spacing) / rowColCount);

        HEIGHT = HEIGHT / rowColCount;

        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel model = cameraModels.get(i);
            model.isHideView = false;
            model.rlNvrBackground.setVisibility(View.VISIBLE);
            restoreVideoSize(model.mVideoViewLive);
            model.rlNvrBackground.getLayoutParams().width = WIDTH;
            model.rlNvrBackground.getLayoutParams().height = HEIGHT;
            if (model.rlPtzParentView != null) {
                model.rlPtzParentView.getLayoutParams().width = WIDTH;
                model.rlPtzParentView.getLayoutParams().height = HEIGHT;
            }
            model.mVideoViewLive.getLayoutParams().width = WIDTH;
            model.mVideoViewLive.getLayoutParams().height = HEIGHT;
            model.rlNvrBackground.setPadding(2, 2, 2, 2);
            if (model.textView != null) {
                model.textView.setWidth(WIDTH);
                model.textView.setHeight(HEIGHT);
            }
        }
        if (segmentGroup!=null){
            segmentGroup.setVisibility(View.GONE);
        }
    }

    private void showMenu() {
        // The container is made visible before the animation starts so the items can be seen as
        // they expand.
        menuLayout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();
        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
        // Items are collected in reverse order. Because all of them play together, the order only
        // affects the list.
        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The menu is made invisible only after the animation ends, so the items stay
                // visible while they collapse.
                menuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();
    }

}
