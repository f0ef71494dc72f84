package com.sdk.interfance;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.adapter.PresetAdapter;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.IPlayNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.fcm.nvr.VoiceManager;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.PresetModel;
import com.sdk.network.VideoViewCallback;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.MediaPlayer;

public class CameraViewFragment extends BaseFragment
        implements View.OnClickListener, IVLCVout.Callback , AppNVRSDKCallback , VideoViewCallback,
        ILoginNVRListener,
        ItemClickListener, NVRSdkPortListener, IPlayBackFileListener,
        IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback,
        CustomOnGestureListener.CustomGestureListener, IVideoEffectListener,
        ITalkBackListener{

     CameraModel cameraModelSelected;
     public ImageView imgOption, imgPtzPreset;
    private ImageView imgAudio, imgTalkBack;
     private AppCompatImageView imgCruiseRunStop, imgMicroPhone;
     private TextView txtClearAlarmStatus, txtNoAlarmStatus;
     private ProgressBar progressAlarmStatus;
     public LinearLayout llChannelView;
     private RecyclerView rvAlarmStatus;
     private PopupWindow popupWindow;
    private ExecutorService singleThreadExecutor;
    private VoiceManager voiceManager;
    TableLayout tableLayout;
    private boolean isStartAgain;
    public boolean isHideView;
    private int count;

    public ArrayList<CameraModel> cameraModels;
    public DvrList dataHolder;
    private VideoViewActivity videoViewActivity;
    public int rowColCount;
    private Bundle bundle;
    private ArrayList<PresetModel> presetList;
    private ArrayList<PresetModel> cruiseList;
    private boolean isPlaying;
    final String[]ptzSpeedList;
    private PresetAdapter presetAdapter;
    private long voiceComHandle;
    {
        cameraModels = new ArrayList<>();
        rowColCount = 1;
    }

     /**
      * The popup is built once and its buttons wired once. Later calls only show or hide it.
      * Passing false just dismisses it.
      */
     private void showPopupWindow(boolean showDropDown) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.layout_camera_option, null);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(view);
            imgAudio = view.findViewById(R.id.imgAudio);
            imgAudio.setOnClickListener(view1 -> openCloseAudio());
            ImageView imgIo =  ((ImageView) view.findViewById(R.id.imgIo)).findViewById(R.id.imgIo);
            imgIo.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                    videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                getAllAlarmStatus();
            });
            imgTalkBack = view.findViewById(R.id.imgTalkBack);
            imgTalkBack.setOnClickListener(v -> showTalkBackLayout());
        }
        if (showDropDown) {
            int[] location = new int[2];
            imgOption.getLocationInWindow(location);
            int positionY = location[1];
            System.out.println("Position Y:" + positionY);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            height = ((height * 2) / 3);
            System.out.println("Height:" + height);
            // If the option button sits below two thirds of the screen, the popup opens upward by
            // three channel-row heights. Example: heightPixels 1920 gives a threshold of 1280.
            if (positionY > height) {
                int sizeH = llChannelView.getHeight();
                sizeH = sizeH * 3;
                popupWindow.showAsDropDown(imgOption, 0, -sizeH);
            } else {
                popupWindow.showAsDropDown(imgOption, 0, 0);
            }
        } else {
            hidePopUpWindow();
        }
    }

     public void hidePopUpWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    private void setPresetList() {
        presetList = new ArrayList<>();
        // 128 presets, all unselected, with names numbered from 1. The adapter position passed to
        // PTZ command 16 is 0-based.
        for (int i = 0; i < 128; i++) {
            PresetModel presetModel = new PresetModel();
            presetModel.name = getString(R.string.preset) + " "+ (i + 1);
            presetModel.status = 0;
            presetList.add(presetModel);
        }
    }

    private void setCruiseList() {
        cruiseList = new ArrayList<>();
        // 32 cruise entries. The first is preselected so the run/stop button has a target before
        // any tap.
        for (int i = 0; i < 32; i++) {
            PresetModel cruiseModel = new PresetModel();
            cruiseModel.name = getString(R.string.cruise) + " " + (i + 1);
            if (i == 0) {
                cruiseModel.status = 1;
            }
            cruiseList.add(cruiseModel);
        }
    }

    private void setPresetCruiseAdapter(ArrayList<PresetModel> list) {
        progressAlarmStatus.setVisibility(View.GONE);
        txtNoAlarmStatus.setVisibility(View.GONE);
        rvAlarmStatus.setVisibility(View.VISIBLE);
        if (imgPtzPreset.isSelected()) {
            txtClearAlarmStatus.setVisibility(View.GONE);
            imgCruiseRunStop.setVisibility(View.GONE);
            // clear any previously highlighted preset
            for (PresetModel presetModel : presetList) {
                presetModel.status = 0;
            }
        } else {
            txtClearAlarmStatus.setVisibility(View.GONE);
            imgCruiseRunStop.setVisibility(View.VISIBLE);
        }
        // The adapter is created once and reused for both lists. The click handler reads
        // imgPtzPreset at click time. Only preset mode sends command 16; in cruise mode a tap only
        // changes the selection.
        if (presetAdapter == null) {
             /*Presets Click*/
            presetAdapter = new PresetAdapter((view, position) -> {
                if (imgPtzPreset.isSelected()) {
                    callPTZResponse(16, position);
                }
                setSelectedPresetCruisePoint(position);
            });
        }
        presetAdapter.updateData(list);
        rvAlarmStatus.setAdapter(presetAdapter);
    }

    private void setSelectedPresetCruisePoint(int position) {
        ArrayList<PresetModel> presetModels;
          if (imgPtzPreset.isSelected()) {
              presetModels = presetList;
          } else {
              presetModels = cruiseList;
          }
        presetModels.get(position).status = (presetModels.get(position).status == 0) ? 1 : 0;
        // After this loop exactly one entry, the one at position, has status 1 and all others are
        // 0. Tapping an already selected item therefore leaves it selected, because the toggle
        // above is overwritten here.
        for (int status = 0; status < presetModels.size(); status++) {
            presetModels.get(status).status = 0;
            if (status == position) {
                presetModels.get(status).status = 1;
            }
        }
        presetAdapter.notifyDataSetChanged();
    }

    /**
     * Sends 22 to start or 23 to stop for the selected cruise. The button's selected state tracks
     * whether a cruise is running.
     */
    private void onCruiseRunStopClicked() {
        for (int i=0;i< cruiseList.size();i++) {
            if(cruiseList.get(i).status == 1) {
                if (imgCruiseRunStop.isSelected()) {
                    // selected means the cruise is running, so stop it
                    imgCruiseRunStop.setSelected(false);
                    callPTZResponse(23,i);
                } else {
                    imgCruiseRunStop.setSelected(true);
                    callPTZResponse(22,i);
                }
            }
        }
    }

    /**
     * Type 1 pins the table to the bottom in portrait with a bottom margin of 40% of SCREEN_HEIGHT
     * (2000 px gives 800). In landscape it drops that rule. Type 2 uses plain wrap-content, and
     * any other type centres the table.
     */
    public void setLayoutBelow(Configuration configuration,int type){
        if (type == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, (int) (GeneralUtils.SCREEN_HEIGHT * 0.40));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            tableLayout.setLayoutParams(layoutParams);
        } else if (type == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tableLayout.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tableLayout.setLayoutParams(layoutParams);
        }
    }

    /*Setting the Speed numbers*/
    private void setPtzSpeedList(){
        // Fills speed labels "1" to "8". ptzSpeedList must hold at least 8 entries.
        for(int i=0;i<8;i++){
            ptzSpeedList[i] = String.valueOf(i +1);
        }
    }

    @Override
    public void OnEffectCallback(long l, int[] i) {
        // Expects at least four values in the array, otherwise this throws.
        Log.e("GetVideoEffect", i[0] + " " + i[1] + " " + i[2] + " " + i[3]);
    }

    @Override
    public void OnEffectChangeCallback(long l, int[] i) {

    }

    @Override
    public void onStartVoiceComCallback(long l, int i) {
        // This handle is needed later by startRecord and stopVoiceComTalkBack.
        voiceComHandle = l;
        Log.e("onTalkStart", l + " " + i);
    }

    @Override
    public void onStopVoiceComCallback(boolean b, int i) {

    }

    @Override
    public void onTalkData(int i, int i1, byte[] bytes) {
        Log.d("onTalkData", ">>>: " + i + " " + i1 + " " + bytes.length);
        // A single-thread executor plays chunks in arrival order and off the callback thread. If
        // the executor is null, the chunk is dropped.
        Runnable runnable = () -> voiceManager.voicePlay(bytes);
        if(singleThreadExecutor!= null)
            singleThreadExecutor.execute(runnable);
    }

    @Override
    public void onRequestSingleFrameData() {

    }

    private void showTalkBackLayout() {
        // hide audio before start
        closeAudio(cameraModelSelected,false);
        hidePopUpWindow();
        videoViewActivity.rlTalkBack.setVisibility(View.VISIBLE);
        // Talk-back starts only if live audio is off. getNvrUserId must parse as an int, otherwise
        // this throws NumberFormatException.
        if(!cameraModelSelected.mVideoViewLive.getAudioState()) {
            voiceManager.setTrackStatus(true);
            videoViewActivity.startVoiceComTalkBack(Integer.parseInt(dataHolder.getNvrUserId()), this);
        }
    }

    public void hideTalkBackLayout() {
        // Acts only while the talk-back panel is visible, so repeated calls stop the session once.
        // In portrait the options popup is reopened.
        if(videoViewActivity.rlTalkBack != null) {
            if (videoViewActivity.rlTalkBack.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlTalkBack.setVisibility(View.GONE);
                if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    showPopupWindow(true);
                }
                // Playback is turned off and released before the session is stopped with the
                // handle saved at start.
                voiceManager.setTrackStatus(false);
                voiceManager.release();
                videoViewActivity.stopVoiceComTalkBack(voiceComHandle,this);
            }
        }
    }

    private void setMicroPhoneTouchListener() {
        // Push-to-talk: recording runs between ACTION_DOWN and ACTION_UP. Returning false leaves
        // the touch to the view itself, so ACTION_UP arrives only if the view consumes
        // ACTION_DOWN, for example by being clickable.
        imgMicroPhone.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    voiceManager.setRecordStatus(true);
                    voiceManager.startRecord(videoViewActivity.getNVR(),voiceComHandle);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    voiceManager.setRecordStatus(false);
                    voiceManager.releaseRecord();
                    break;
                }
            }
            return false;
        });
    }

    /**
     * Maps the UI event index 1..5 to the device's event type value. The mapping does not keep
     * order: 2 gives 8 and 4 gives 2. Any other input returns -1, which callers must treat as "no
     * type".
     */
    private int getEventType(int eventType) {
        switch (eventType) {
            case 1:
                return 1;
            case 2:
                return 8;
            case 3:
                return 4;
            case 4:
                return 2;
            case 5:
                return 7936;
            default:
                return -1;
        }
    }

    public void t(String data) {
    }

    /**
     * Runs only while the fragment is visible. Sizes every tile to width/row by height/row, less
     * the padding offset.
     */
    private void setNVRFrameSize(int width, int height) {
        if (isVisible()) {
            int row = rowColCount;
            if (isHideView) {
                row = 1;
            }
            int defaultPadding = 2; //border and padding on all sides
            for (int i = 0; i < cameraModels.size(); i++) {
                CameraModel cameraModel = cameraModels.get(i);
                // The frame offset uses rowColCount, not row, so hidden-view mode still subtracts
                // the grid's padding. Example: width 1080, rowColCount 2, not hidden gives offset
                // 8 and tile width (1080-8)/2 = 536. A 1920 height gives 960. With isHideView set,
                // row is 1 and the single tile gets 1072 x 1920.
                int offSetFrame = defaultPadding * 2 * rowColCount;
                if (rowColCount == 1) {
                    // In single view, only tiles taller than 1 px are resized. Tiles that an
                    // earlier grid pass collapsed to 1x1 stay collapsed.
                    if (cameraModel.rlNvrBackground.getHeight() > 1) {
                        restoreVideoSize(cameraModel.mVideoViewLive);
                        cameraModel.rlNvrBackground.getLayoutParams().width = (width -offSetFrame)/ row;
                        cameraModel.rlNvrBackground.getLayoutParams().height = (height ) / row;
                        if (cameraModel.rlPtzParentView != null) {
                            cameraModel.rlPtzParentView.getLayoutParams().width = (width -offSetFrame)/ row;
                            cameraModel.rlPtzParentView.getLayoutParams().height = (height) / row;
                        }
                        cameraModel.mVideoViewLive.getLayoutParams().width = (width -offSetFrame)/ row;
                        cameraModel.mVideoViewLive.getLayoutParams().height = (height ) / row;
                        cameraModel.rlNvrBackground.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                        if (cameraModel.textView != null) {
                            cameraModel.textView.setWidth((width - offSetFrame) / row);
                            cameraModel.textView.setHeight(height / row);
                        }
                    }
                } else {
                    if (cameraModel.isHideView) {
                        // Hidden grid tiles are shrunk to 1x1 px instead of being removed from the
                        // layout.
                        cameraModel.rlNvrBackground.getLayoutParams().width = 1;
                        cameraModel.rlNvrBackground.getLayoutParams().height = 1;
                        cameraModel.mVideoViewLive.getLayoutParams().width = 1;
                        cameraModel.mVideoViewLive.getLayoutParams().height = 1;
                        if (cameraModel.rlPtzParentView != null) {
                            cameraModel.rlPtzParentView.getLayoutParams().width = 1;
                            cameraModel.rlPtzParentView.getLayoutParams().height = 1;
                        }
                        cameraModel.rlNvrBackground.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                        if (cameraModel.textView != null) {
                            cameraModel.textView.setWidth(1);
                            cameraModel.textView.setHeight(1);
                        }
                    } else {
                        restoreVideoSize(cameraModel.mVideoViewLive);
                        cameraModel.rlNvrBackground.getLayoutParams().width = (width - offSetFrame) / row;
                        cameraModel.rlNvrBackground.getLayoutParams().height = (height) / row;
                        if (cameraModel.rlPtzParentView != null) {
                            cameraModel.rlPtzParentView.getLayoutParams().width = (width -offSetFrame)/ row;
                            cameraModel.rlPtzParentView.getLayoutParams().height = (height) / row;
                        }
                        cameraModel.mVideoViewLive.getLayoutParams().width = (width -offSetFrame)/ row;
                        cameraModel.mVideoViewLive.getLayoutParams().height = (height) / row;
                        cameraModel.rlNvrBackground.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                        if (cameraModel.textView != null) {
                            cameraModel.textView.setWidth((width - offSetFrame) / row);
                            cameraModel.textView.setHeight(height / row);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void OnEffectCallback(long l, NET_SDK_IMAGE_EFFECT_T[] net_sdk_image_effect_ts) {
    }

    @Override
    public void onSurfacesCreated(IVLCVout ivlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout ivlcVout) {

    }

    public class NvrPlayerListener implements IPlayNVRStreamListener {
        private final WeakReference<Activity> mOwner;
        public int row;
        public int col;
        public int position;

        public NvrPlayerListener(Activity owner, int pos) {
            mOwner = new WeakReference<>(owner);
            this.position = pos;
        }

        public void setPosition(int row, int col) {
            this.row = row;
            this.col = col;
        }

        @Override
        public void onLiveNVRCallback(String action, long playHandle, long iResult, int nChannel) {
            try {
                if (getActivity() != null) {
                    videoViewActivity.dismissProgress();
                    // position indexes cameraModels. Callbacks for a position past the current
                    // list size are ignored.
                    if (position < cameraModels.size()) {
                        CameraModel cameraModel = cameraModels.get(position);
                        if ("start_liveplay".equalsIgnoreCase(action)) {
                            // The play handle is stored even when the start failed. The -1 check
                            // below relies on it.
                            cameraModel.currentPlayHandleId = playHandle;
                            if (iResult == 0) {
                                restoreVideoSize(cameraModel.mVideoViewLive);
                                cameraModel.mVideoViewLive.setLiveHandle(playHandle);
                                cameraModel.mVideoViewLive.start();
                                cameraModel.mVideoViewLive.setChannelID(nChannel);
                                cameraModel.mVideoViewLive.setPermissionDenied(false);
                                if (cameraModel.currentPlayHandleId == -1) {
                                    stopProgressTask(row, col, true, getActivity().getString(R.string.channel_nt_available));
                                }
                            } else if (iResult == 20 && rowColCount == 1) {
                                if (bundle != null &&  isAdded()) {
                                    videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                                    checkNvrSdkPort(dataHolder, 13);
                                }
                            } else if (iResult == 12) {
                                stopProgressTask(row, col, true, getString(R.string.timeout_when_receiving_the_data_from_the_DVR));
                                cameraModel.mVideoViewLive.ClearFrame();
                            } else if (iResult == 8) {
                                stopProgressTask(row, col, true, getString(R.string.failed_to_connect_to_the_DVR));
                                cameraModel.mVideoViewLive.ClearFrame();
                            } else {
                                stopProgressTask(row, col, true, getString(R.string.failed_to_receive_the_data_from_the_DVR));
                            }
                            // Device status is refreshed after every start result, success or
                            // failure.
                            changeStatus(dataHolder);
                        } else if ("stop_liveplay".equalsIgnoreCase(action)) {
                            if (cameraModel.mVideoViewLive != null) {
                                cameraModel.mVideoViewLive.ClearFrame();
                                cameraModel.mVideoViewLive.stop();
                                restoreVideoSize(cameraModel.mVideoViewLive);
                                cameraModel.mVideoViewLive.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class MyPlayerListener implements MediaPlayer.EventListener {

        int row;
        int col;
        int position;
        private int errorCount;

        public MyPlayerListener(Activity owner, int pos) {
            errorCount = 0;
            this.position = pos;
        }

        /**
         * row and col identify the tile for stopProgressTask. Set them before events arrive, or
         * progress updates go to tile 0,0.
         */
        public void setPosition(int row, int col) {
            this.row = row;
            this.col = col;
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {
            try {
                switch (event.type) {
                    case MediaPlayer.Event.Buffering:
                        Log.e("MediaPlayerESAdded", "MediaPlayerBuffering");
                        break;
                    case MediaPlayer.Event.ESAdded:
                        Log.e("MediaPlayerESAdded", "MediaPlayerESAdded");
                        break;
                    case MediaPlayer.Event.ESDeleted:
                        Log.e("MediaPlayerESDeleted", "MediaPlayerESDeleted");
                        break;
                    case MediaPlayer.Event.EndReached:
                        isStartAgain = true;
                        Log.e("MediaPlayerEndReached", "MediaPlayerEndReached");
                        // count is a fragment field shared by every tile's listener and is never
                        // reset here. EndReached triggers at most one restart in total, not one
                        // per tile.
                        if(count < 1)
                            {
                                count++;
                                reStartDvr();
                            } else {
                                isPlaying = true;
                            stopProgressTask(row, col, true, getActivity().getString(R.string.channel_nt_available));
                            }
                        break;
                    case MediaPlayer.Event.EncounteredError:
                        Log.e("EncounteredError", "MediaPlayerEncounteredError" + " - ");
                        // errorCount belongs to this listener, so each tile gets one restart
                        // attempt on error before it shows "not available".
                        if (errorCount < 1) {
                            errorCount++;
                            reStartDvr();
                        } else {
                            isPlaying = true;
                            stopProgressTask(row, col, true, getActivity().getString(R.string.channel_nt_available));
                        }
                        break;
                    case MediaPlayer.Event.Paused:
                        Log.e("MediaPlayerPaused", "MediaPlayerPaused");
                        break;
                    case MediaPlayer.Event.Playing:
                        isPlaying = true;
                        Log.e("MediaPlayerPlaying", "MediaPlayerPlaying");
                        break;
                    case MediaPlayer.Event.Stopped:
                        isStartAgain = true;
                        Log.e("MediaPlayerStopped", "MediaPlayerStopped");
                        break;
                    case MediaPlayer.Event.Vout:
                        Log.e("MediaPlayerVout", "MediaPlayerVout");
                        // The no-argument Handler posts to the looper of the thread that delivers
                        // this event. After the first Vout the delay is reset to 0, so later Vout
                        // events hide the progress at once.
                        new Handler().postDelayed(() -> {
                            stopProgressTask(row, col, false, "");
                            VideoViewActivity.VOUT_DELAY_TIMER = 0;
                        }, VideoViewActivity.VOUT_DELAY_TIMER);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
