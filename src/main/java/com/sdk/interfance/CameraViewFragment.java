package com.sdk.interfance;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hb.econnect.BaseApp;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.Utils.arc.ArcLayout;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.WellComeActivity;
import com.hb.econnect.adapter.AlarmStatusAdapter;
import com.hb.econnect.adapter.ChannelViewAdapter;
import com.hb.econnect.adapter.PresetAdapter;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.fcm.nvr.VoiceManager;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.AlarmStatusModel;
import com.hb.econnect.models.ChannelModel;
import com.hb.econnect.models.NvrBgModels;
import com.hb.econnect.models.PresetModel;
import com.hb.econnect.models.RulerModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.Media;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    CameraModel cameraModelSelected;
    int counter = 0;
    String path;
    String[] stringPlaybackEvent;
    TableLayout tableLayout;
    View rootView;
    private ImageView imgCamera, imgPlayback, imgAudio, imgTalkBack;
    private AppCompatImageView imgTalkBackClose, imgAudioPlayback, imgMicroPhone, imgCruiseRunStop;
    private LinearLayout llCapture;
    private RelativeLayout rlImageCapture;
    private ImageView imgCapture;
    private TextView txtOk, txtPlaybackTime;
    private TimeRuleView timeRuleView;
    private RecyclerView rvAlarmStatus;
    private ProgressBar progressAlarmStatus;
    private TextView txtClearAlarmStatus, txtNoAlarmStatus;
    private ArrayList<AlarmStatusModel> alarmStatusModelArrayList;
    private AlarmStatusAdapter alarmStatusAdapter;
    private byte[] alarmStatusResponse;
    private byte[] deviceInfoResponse;
    private ArcLayout arcLayout;
    private ImageView btnOne, btnFour, btnNine, btnSixteen;
    private Bundle bundle;
    private ArrayList<ChannelModel> channelModels;
    public String currentTime;
    public DvrList dataHolder;
    public String dateKey;
    public ImageView imgAudioLandscape;
    public AppCompatImageView imgBrightness;
    public AppCompatImageView imgContrast;
    public AppCompatImageView imgHue;
    public AppCompatImageView imgSaturation;
    private ImageView imgChSelection;
    public ImageView imgIoLandscape;
    public ImageView imgMultiChannelOption;
    public ImageView imgOption;
    public ImageView imgPtz;
    public ImageView imgPtzClose;
    public ImageView imgTalkBackLandscape;
    private boolean isDoubleTapDone;
    public boolean isHideView;
    private boolean isMovingTimeRuler;
    private boolean isStartAgain;
    public LinearLayout llChannelView;
    public LinearLayout llPtzView;
    public View menuLayout;
    public LinearLayout rlMain;
    private CustomOnGestureListener.Direction prevDirection;
    private RadioGroup segmentGroup;
    private StorageClass storageClass;
    private VideoViewActivity videoViewActivity;
    private VoiceManager voiceManager;
    private final String[] channel = new String[GeneralUtils.TOTAL_CHANNEL_COUNT];
    public int rowColCount = 1;
    HashMap<String, String> playbackDate = new HashMap<>();
    public Map<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>> m_EncodeInfoListHashMap = new HashMap<>();
    private String playbackHours = "00";
    private String playbackMinutes = "00";
    private String playbackSeconds = "00";
    /**
     * A Handler created without a Looper posts to the thread that constructs the fragment.
     */
    private final Handler splashHandler = new Handler();
    private final Handler ptzIconHandler = new Handler();
    private String capturedPath;
    private int nvrChannelNo;
    private Handler eventHandler;
    private Runnable eventRunnable;
    private RadioButton segmentMain, segmentSub;
    private ChannelViewAdapter channelViewAdapter;
    private ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files;
    private DataBaseHelper dataBaseHelper;
    String[] date = new String[30];
    private NumberPicker eventPicker;
    private NumberPicker playbackDatePicker;
    private ImageView imgPrevious, imgNext, imgRewind, imgForward, imgStop, imgPlay;
    private ArrayList<RulerModel> rulerModelArrayList;
    private ImageView imgPlaybackEvent;
    private Handler rulerUpdateHandler;
    private Runnable rulerRunnable;
    private final int RULER_DELAY = 1500;
    private Handler rulerPlaybackHandler;
    private Runnable rulerPlaybackRunnable;
    private boolean isChangeTime = true;
    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private AppCompatTextView txtPtzSpeed;
    private long voiceComHandle = 0;
    private List<String> selectedChannel;
    private TextView txtSpeed;
    public ImageView imgPtzZoom;
    public ImageView imgPtzFocus;
    public ImageView imgPtzIris;
    private ArrayList<PresetModel> presetList = null;
    private ArrayList<PresetModel> cruiseList = null;
    public ImageView imgPtzPreset;
    public ImageView imgPtzCruise;
    private int diffHours = 0;
    private int diffDays = 0;
    private boolean isPlaying = true;
    private PopupWindow popupWindow;
    public AppCompatTextView txtVideoEffectValue;
    public AppCompatTextView txtVideoEffectName;
    public AppCompatTextView txtDefaultVideoEffect;
    public AppCompatTextView txtClosedVideoEffect;
    private int count = 0;
    public SeekBar seekBarVideoEffect;
    int channelCount = 1;
    private final List<String> tempList = new ArrayList<>();
    public View.OnTouchListener tableRowClickListener = new CustomTouchListener();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // what == 0 hides the capture preview; otherwise msg.obj holds the path of a captured image to show
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                rlImageCapture.setVisibility(View.GONE);
                return;
            }
            // The previous image is cleared first, since the new one arrives asynchronously.
            imgCapture.setImageBitmap(null);
            String path = (String) msg.obj;
            Glide.with(imgCapture).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imgCapture.setImageBitmap(resource);
                    // The loaded bitmap is written to a new file, and capturedPath changes only
                    // when that file was created.
                    File file = GeneralUtils.bitmapToFile(getContext(), resource);
                    if (file != null && file.exists()) {
                        capturedPath = file.getAbsolutePath();
                    }
                    // The file named in msg.obj is deleted once loaded, so that path cannot be
                    // reused afterwards.
                    File originalFile = new File(path);
                    if (originalFile.exists()) {
                        originalFile.delete();
                    }
                }
            });
            // The preview is shown at once, before Glide delivers the bitmap, and stays empty
            // until it does.
            rlImageCapture.setVisibility(View.VISIBLE);
        }
    };

    ArrayList<DD_ENCODE_CONFIG_N9000_Ex> m_TempEncodeInfoList = null;
    private final HashMap<Integer, String> m_ResolutionMap = new HashMap<>();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CameraViewFragment() {
    }

    /**
     * Arguments passed through setArguments are kept when the framework recreates the fragment.
     */
    public static CameraViewFragment getInstance(Bundle bundle) {
        CameraViewFragment fragment = new CameraViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. It is undone in onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (dataHolder != null) {
            // Devices with model "4" are restarted through the NVR login path instead, so only
            // other models replay the stream here.
            if (!dataHolder.getDvrModel().equalsIgnoreCase("4")) {
                // isStartAgain is set only in onStop, so the first onStart after creation does not
                // restart playback; only a return after a stop does.
                if (isStartAgain) {
                    reStartDvr();
                }
            }
        }
    }

    /**
     * Only the first camera model is restarted. If its video output lost its views while stopped,
     * it is taken again from the player and reattached to the surface before playing.
     */
    private void reStartDvr() {
        if (cameraModels != null && !cameraModels.isEmpty()) {
            CameraModel cameraModel = cameraModels.get(0);
            if (!cameraModel.vout.areViewsAttached()) {
                if (cameraModel.mediaPlayer != null)
                    cameraModel.vout = cameraModel.mediaPlayer.getVLCVout();
                if (cameraModel.surfaceView != null) {
                    cameraModel.vout.setVideoView(cameraModel.surfaceView);
                }
                cameraModel.vout.attachViews();
            }
            // The player is stopped before new media is set, and a fresh Media is built from
            // mediaUrl on every restart.
            if (cameraModel.mediaPlayer != null) {
                if (cameraModel.mediaPlayer.isPlaying())
                    cameraModel.mediaPlayer.stop();
            }
            Media m = new Media(cameraModel.libvlc, Uri.parse(cameraModel.mediaUrl));
            cameraModel.mediaPlayer.setMedia(m);
            cameraModel.mediaPlayer.play();
            showVlcProgressBar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the next onStart must restart playback.
        isStartAgain = true;
        // Dismissed here so a progress dialog does not stay up while the fragment is stopped.
        if (videoViewActivity.isShowProgressDialog()) {
            videoViewActivity.dismissProgress();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles Boolean events. For model "4" only, and only when the NVR with this id is still
     * logging in in the background, it replaces any current progress dialog with the connecting
     * message. Dismissing first keeps dialogs from stacking.
     */
    @Subscribe
    public void showProgressDialog(Boolean isStart) {
        if (dataHolder != null) {
            if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
                if (isStart) {
                    if (getActivity() != null && BaseApp.nvrHashMap != null) {
                        DvrList tempDvr = videoViewActivity.getNvrFromID(dataHolder.getId());
                        if (tempDvr != null) {
                            if (dataHolder.getId() == tempDvr.getId()) {
                                if (!TextUtils.isEmpty(tempDvr.nvrBgStatus) && tempDvr.nvrBgStatus.equalsIgnoreCase(GeneralUtils.IN_PROGRESS)) {
                                    // getString needs the fragment attached to an activity.
                                    if (isAdded()) {
                                        videoViewActivity.dismissProgress();
                                        videoViewActivity.showProgress(getString(com.hb.econnect.R.string.connecting_to_DVR_device));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Result of a background NVR login. Events for other device ids, or with a dvrId of zero or
     * less, are ignored.
     */
    @Subscribe
    public void initNvrFromBG(NvrBgModels nvrBgModels) {
        Log.e("initNvrFromBG", "initNvrFromBG : " + nvrBgModels.userId);
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            if (nvrBgModels.dvrId > 0) {
                if (dataHolder.getId() == nvrBgModels.dvrId) {
                    // A userId above zero means the login succeeded. Login data is copied into
                    // dataHolder before the channel list, PTZ channels and NVR are set up.
                    if (nvrBgModels.userId > 0) {
                        dataHolder.setNvrUserId(String.valueOf(nvrBgModels.userId));
                        dataHolder.setNvrAvailableChannels(String.valueOf(nvrBgModels.availableChannels));
                        dataHolder.setNvrFirmwareVersion(nvrBgModels.firmwareVersion);
                        dataHolder.setAllowChannels(nvrBgModels.allowChannels);
                        dataHolder.sensorOutputNum = nvrBgModels.sensorOutputNum;
                        refreshChannelList();
                        getSupportedPTZChannel();
                        initializeNVR();
                    } else {
                        String errorStr;
                        // The progress dialog is closed on every failure, even when no error is
                        // shown.
                        videoViewActivity.dismissProgress();
                        // An already logged-in NVR with running channels keeps playing without an error
                        if (TextUtils.isEmpty(dataHolder.getNvrUserId()) || dataHolder.getNvrUserId().equalsIgnoreCase("-1")
                                || cameraModels == null || cameraModels.isEmpty()) {
                            // Each known code maps to its own message. Any other code, including
                            // zero, falls through to the generic receive-failure message.
                            int loginResponseCode = (int) nvrBgModels.loginResponseCode;
                            switch (loginResponseCode) {
                                case 1:
                                    errorStr = getString(com.hb.econnect.R.string.login_error);
                                    break;
                                case 8:
                                    errorStr = getString(com.hb.econnect.R.string.failed_to_connect_to_the_DVR);
                                    break;
                                case 9:
                                    errorStr = getString(com.hb.econnect.R.string.channel_nt_available);
                                    break;
                                case 12:
                                    errorStr = getString(com.hb.econnect.R.string.timeout_when_receiving_the_data_from_the_DVR);
                                    break;
                                case 13:
                                    errorStr = getString(com.hb.econnect.R.string.send_illegal_data_to_device);
                                    break;
                                case 20:
                                    errorStr = getString(com.hb.econnect.R.string.parameter_error);
                                    break;
                                default:
                                    errorStr = getString(com.hb.econnect.R.string.failed_to_receive_the_data_from_the_DVR);
                                    break;
                            }
                            showErrorDialog(errorStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * When the fragment is detached, this returns without showing anything.
     */
    private void showErrorDialog(String errorMsg) {

        if (!isAdded() || (getActivity() == null)) {
            return;
        }
        GeneralUtils.showDialog(getActivity(), getString(com.hb.econnect.R.string.ok), errorMsg, true, getString(com.hb.econnect.R.string.app_name), view -> {
            // Opening a welcome screen happens only for bundles with type "1" that did not come
            // from notification history. The activity is finished after the dialog in every case.
            if (bundle != null && bundle.containsKey("type") && bundle.getString("type").equalsIgnoreCase("1") && !bundle.containsKey("isFromNotificationHistory")) {
                startActivity(new Intent(getActivity(), WellComeActivity.class));
            }
            getActivity().finish();
        });
    }


    class CustomTouchListener implements View.OnTouchListener {
        View view;
        /**
         * This counter shadows the fragment's own count field. It counts ACTION_CANCEL events
         * between two ACTION_UPs, and two or more of them at ACTION_UP are treated as a double
         * tap. It is reset after every ACTION_UP.
         */
        int count = 0;

        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                capturedPath = "";
                rlImageCapture.setVisibility(View.GONE);
                if (playbackDatePicker.getVisibility() == View.VISIBLE || eventPicker.getVisibility() == View.VISIBLE) {
                    playbackDatePicker.setVisibility(View.GONE);
                    eventPicker.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.txtPlayBack.isSelected()) {
                    if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (videoViewActivity.llPlaybackDate.getVisibility() == View.VISIBLE) {
                            videoViewActivity.llPlaybackDate.setVisibility(View.GONE);
                            videoViewActivity.llPlayBackControl.setVisibility(View.GONE);
                        } else {

                            videoViewActivity.llPlaybackDate.setVisibility(View.VISIBLE);
                            videoViewActivity.llPlayBackControl.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (videoViewActivity != null && videoViewActivity.rlAllChannels != null && videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.rlVideoEffect != null && videoViewActivity.rlVideoEffect.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                } else if (videoViewActivity != null && videoViewActivity.rlAlarmStatus != null && videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE) {
                    videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                    if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Closing alarm status in portrait reopens the popup window instead of
                        // leaving nothing shown.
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

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);

            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Ignored while playback is selected or once isDoubleTapDone is set.
                if (!isDoubleTapDone && !videoViewActivity.txtPlayBack.isSelected()) {
                    boolean isAllVisible = isAllVisible();
                    if (isAllVisible) {
                        hideChannelOnDoubleTap(view.getId());
                    } else {
                        showChannelOnDoubleTap();
                    }
                }
                return super.onDoubleTap(e);
            }
        });

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Remembers the touched view so onDoubleTap can pass the tapped channel's id.
            view = v;

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                count++;
            }
            // With a single channel shown, a double tap switches to the 2x2 grid. With several
            // channels shown, it toggles between focusing the tapped channel and showing them all.
            // Neither happens while playback is selected.
            if (rowColCount == 1) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectNVR(v.getId());
                    if (count >= 2) {
                        if (!isDoubleTapDone && !videoViewActivity.txtPlayBack.isSelected()) {
                            changeTableLayout(2, false);
                            isHideView = false;
                            isDoubleTapDone = false;
                            hideShowPtzOption(false);
                        }
                    }
                    count = 0;
                }
            } else {
                // In a grid, multi-finger touches are consumed here and reach the gesture detector
                // only while isHideView is set.
                if (event.getPointerCount() > 1) {
                    if (isHideView) {
                        return gestureDetector.onTouchEvent(event);
                    } else {

                        return true;
                    }

                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        selectNVR(v.getId());
                        if (count >= 2) {
                            if (!videoViewActivity.txtPlayBack.isSelected()) {
                                boolean isAllVisible = isAllVisible();
                                if (isAllVisible) {
                                    hideChannelOnDoubleTap(view.getId());
                                } else {
                                    showChannelOnDoubleTap();
                                }
                            }
                        }
                        count = 0;
                    }

                }
            }
            // Every event still reaches the gesture detector, so single-tap and double-tap
            // callbacks fire in addition to the handling above.
            return gestureDetector.onTouchEvent(event);
        }
    }

    public TextView txtPLayback;

    private PresetAdapter presetAdapter;
    private int[] starttime = new int[6];
    private int[] endTime = new int[6];
    private int currentPlayBackDay = 0;
    private int dayTimeSec = 0;
    boolean isOneTimeCall = false;

    final String[] ptzSpeedList = new String[8];
    int pos = 0;
    int ptzSpeed = 1;

}
