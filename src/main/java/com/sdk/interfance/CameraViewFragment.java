/*
 * Runs one recorder's camera screen. Once the host VideoViewActivity exists, the fragment reads
 * its arguments and builds one of two layouts: a VLC cell fed from a URL template for recorders
 * whose model is not "4", or a fixed 2 x 2 table of SDK video players for model "4", whose login,
 * channel list, playback pickers and PTZ tools are wired up here. SDK results for login, live
 * play, playback files, frames, capture and talk-back come back through the implemented listener
 * interfaces. They are routed to a CameraModel either by its index in cameraModels or by matching
 * its player's live handle. The selected tile, cameraModelSelected, is the target of PTZ, audio,
 * capture and talk-back actions. The selectedChannel list and the ChannelViewAdapter's checked
 * entries decide which channels fill the tiles, and rowColCount, channelCount and the shared
 * GeneralUtils.DVR_WIDTH/DVR_HEIGHT decide tile sizes, so those must be set before any resize
 * runs.
 */
package com.sdk.interfance;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hb.econnect.BaseApp;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.Utils.arc.AnimatorUtils;
import com.hb.econnect.Utils.arc.ArcLayout;
import com.hb.econnect.Utils.gesture.CustomGestureDetector;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.WSUtils.WebCallGetNvrSDKPort;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.WellComeActivity;
import com.hb.econnect.adapter.AlarmStatusAdapter;
import com.hb.econnect.adapter.ChannelViewAdapter;
import com.hb.econnect.adapter.PresetAdapter;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.IPlayNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.fcm.nvr.VoiceManager;
import com.hb.econnect.filechooser.FileUtils;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.AlarmStatusModel;
import com.hb.econnect.models.ChannelModel;
import com.hb.econnect.models.MediaReleaseModel;
import com.hb.econnect.models.NvrBgModels;
import com.hb.econnect.models.PresetModel;
import com.hb.econnect.models.RulerModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.CFrameData;
import com.sdk.network.StoragePath;
import com.sdk.network.VideoPlayer;
import com.sdk.network.VideoViewCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Screen for one recorder's cameras, covering live view, playback, PTZ, talk-back and video
 * effects. It registers itself with the host VideoViewActivity and handles clicks for nearly every
 * control in its layout.
 *
 * Fragment showing a 2 x 2 grid of live NVR channels, with a PTZ arrow overlay on the selected
 * cell.
 *
 * Live view of NVR channels in a 2x2 grid that can switch to a single view. It also handles PTZ,
 * audio and playback callbacks for the selected cell.
 *
 * Fragment that shows the camera grid for one DVR and receives NVR SDK callbacks for login, live
 * and playback frames, capture and playback time.
 *
 * Live view and playback fragment: shows the selected NVR channels in a tile grid and routes SDK,
 * playback, gesture and talk-back callbacks to those tiles.
 */
public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {
    /**
     * Tiles in grid order, rebuilt from scratch by setVlcData or setNvrData. In the NVR table,
     * tile i's video view has id 400 + i. SDK callbacks find a tile either by that index or by
     * comparing its player's live handle with the callback's play handle, so entries must not be
     * reordered while streams run.
     */
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    /**
     * Tile that PTZ, audio, capture, talk-back and the playback collapse act on.
     * createNvrTableLayout points it at the first tile and selectNVR moves it on touch. Many
     * actions return early while it is null or its player is not decoding.
     */
    CameraModel cameraModelSelected;
    /**
     * Index into cameraModels while a table is filled cell by cell; both table builders reset it
     * to 0 first, so it equals the number of cells added so far.
     */
    int counter = 0;
    /**
     * Stream address left by the latest setDvrPath call after placeholder substitution;
     * changeChannel reads it right after calling setDvrPath.
     */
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
    /**
     * Raw alarm-status bytes, filled in the background step of the alarm task and cut into
     * fixed-size records on the UI thread; set to null before each refresh.
     */
    private byte[] alarmStatusResponse;
    /**
     * Raw device-info bytes read to learn the recorder's output count; deserialized only when the
     * read returned something.
     */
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
    /**
     * Set by changeTableLayout when a size other than one cell is chosen, and cleared by
     * hideChannelOnDoubleTap. While set, double taps in the single-cell branch of the touch
     * listener and in onDoubleTap do not change the layout.
     */
    private boolean isDoubleTapDone;
    /**
     * True while one or more tiles are shrunk to 1 x 1 px so that one tile fills the table.
     * onVideoData and setNVRFrameSize then size as for one row, and the touch listener passes
     * multi-finger events to its detector only in this state.
     */
    public boolean isHideView;
    /**
     * True while the user drags the time ruler; onDecodeFrameTime then leaves the ruler alone so
     * incoming frame times do not fight the drag.
     */
    private boolean isMovingTimeRuler;
    /**
     * Raised by onStop and by the VLC stop and end events. onStart restarts the VLC stream only
     * when it is set, so the first start relies on createTableLayout alone.
     */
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
    /**
     * Stream address per VLC tile, sized by GeneralUtils.TOTAL_CHANNEL_COUNT. setDvrPath is always
     * called with slot 0 here, so tiles after the first get an empty address and are built without
     * media.
     */
    private final String[] channel = new String[GeneralUtils.TOTAL_CHANNEL_COUNT];
    /**
     * Rows and columns of the video table, which is always square; it starts as a single cell.
     *
     * The number of visible rows and columns in the 2 x 2 grid. The default of 1 shows only the
     * first cell.
     */
    public int rowColCount = 1;
    /**
     * Maps a date-picker index, stored as a string key, to its day as yyyy-MM-dd. Key "29" is the
     * newest day and "0" the oldest. After login it is rebuilt from the recorder's clock when the
     * two clocks fall on different days.
     */
    HashMap<String, String> playbackDate = new HashMap<>();
    /**
     * Cache of sub-stream encode settings keyed by the 1-based channel number as a string; each
     * list is already sorted by SortByResolution. loadNvrChannels and onOkClick check it so they
     * can skip a fetch.
     */
    public Map<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>> m_EncodeInfoListHashMap = new HashMap<>();
    /**
     * Playback start time parts read once by onPlaybackClick. They are filled from a notification
     * timestamp and reset to "00" right after use.
     */
    private String playbackHours = "00";
    private String playbackMinutes = "00";
    private String playbackSeconds = "00";
    /**
     * Delays the first connection check when the fragment was opened for a notification action.
     */
    private final Handler splashHandler = new Handler();
    /**
     * Posts the delayed hiding of the PTZ arrows after the overlay opens.
     */
    private final Handler ptzIconHandler = new Handler();
    /**
     * File offered by the share button. It is set when a capture preview is ready and cleared
     * whenever the preview is dismissed.
     */
    private String capturedPath;
    /**
     * Channel number last applied by changePlaybackNVRModel; the same value is pushed into the
     * adapter and selectedChannel.
     */
    private int nvrChannelNo;
    /**
     * Debounce for the event picker: each new selection cancels the pending runnable before
     * posting a new one.
     */
    private Handler eventHandler;
    private Runnable eventRunnable;
    private RadioButton segmentMain, segmentSub;
    private ChannelViewAdapter channelViewAdapter;
    /**
     * Recording files from the latest onFileCallBack, already shifted by diffHours; used to paint
     * event colours on the ruler.
     */
    private ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files;
    private DataBaseHelper dataBaseHelper;
    /**
     * Labels for the 30-entry date picker, oldest at index 0 and newest at index 29.
     */
    String[] date = new String[30];
    private NumberPicker eventPicker;
    private NumberPicker playbackDatePicker;
    private ImageView imgPrevious, imgNext, imgRewind, imgForward, imgStop, imgPlay;
    /**
     * Coloured spans for the time ruler, built by createRulerModelList from the recording files.
     */
    private ArrayList<RulerModel> rulerModelArrayList;
    private ImageView imgPlaybackEvent;
    /**
     * Debounce for date-picker changes, so scrolling through several days triggers one ruler
     * update and one playback request.
     */
    private Handler rulerUpdateHandler;
    private Runnable rulerRunnable;
    private final int RULER_DELAY = 1500;
    /**
     * Debounce for playback requests; postDelayPlayBackVideo removes any pending request before
     * posting the new one.
     */
    private Handler rulerPlaybackHandler;
    private Runnable rulerPlaybackRunnable;
    /**
     * Gate for onDecodeFrameTime. It is lowered whenever a new playback is requested and raised
     * again when a playback handle arrives, so frames decoded in between do not move the ruler or
     * rewrite the time text.
     */
    private boolean isChangeTime = true;
    /**
     * Plays incoming talk-back audio one chunk at a time in arrival order. releaseTalkBackData
     * shuts it down and sets it to null, which onTalkData checks.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private AppCompatTextView txtPtzSpeed;
    /**
     * Handle of the running two-way audio session, received in onStartVoiceComCallback and passed
     * back when recording or stopping; 0 until a session starts.
     */
    private long voiceComHandle = 0;
    /**
     * 1-based channel numbers, as strings, meant to be on screen. Several methods replace this
     * reference with the adapter's list, so a reference kept elsewhere can go stale.
     */
    private List<String> selectedChannel;
    private TextView txtSpeed;
    public ImageView imgPtzZoom;
    public ImageView imgPtzFocus;
    public ImageView imgPtzIris;
    /**
     * Preset and cruise rows for the PTZ list, built once in initComponent with 128 and 32
     * entries.
     */
    private ArrayList<PresetModel> presetList = null;
    private ArrayList<PresetModel> cruiseList = null;
    public ImageView imgPtzPreset;
    public ImageView imgPtzCruise;
    /**
     * Whole hours the phone clock is ahead of the recorder clock, computed at login. It is
     * subtracted from frame and file times and added to request times to move between the two
     * clocks.
     */
    private int diffHours = 0;
    /**
     * 1 or -1 when phone and recorder clocks fall on different days of the month at login, else 0.
     * getPlayBackFiles moves the start back by this many days when a day is chosen.
     */
    private int diffDays = 0;
    /**
     * Cleared when the VLC grid is rebuilt or the channel changes, and set by the VLC playing, end
     * and error events.
     */
    private boolean isPlaying = true;
    private PopupWindow popupWindow;
    public AppCompatTextView txtVideoEffectValue;
    public AppCompatTextView txtVideoEffectName;
    public AppCompatTextView txtDefaultVideoEffect;
    public AppCompatTextView txtClosedVideoEffect;
    /**
     * Retry counter for VLC end-of-stream events. Every VLC tile listener shares it, so only the
     * first end across all tiles restarts the stream.
     */
    private int count = 0;
    public SeekBar seekBarVideoEffect;
    /**
     * Number of tiles the current layout shows: rowColCount squared normally, 1 after a double tap
     * collapses the grid. Swipes and the channel dialog size their selections by it.
     */
    int channelCount = 1;
    /**
     * Scratch list of channel numbers handed to the adapter when a swipe or size change picks
     * consecutive channels.
     */
    private final List<String> tempList = new ArrayList<>();
    /**
     * One listener serves every NVR tile and tells tiles apart by the touched view's id.
     */
    public View.OnTouchListener tableRowClickListener = new CustomTouchListener();
    /**
     * Formats decoded frame times for the playback time text; only onDecodeFrameTime uses it.
     */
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
            // Clears the old bitmap first so the previous capture is not shown while the new one
            // loads.
            imgCapture.setImageBitmap(null);
            String path = (String) msg.obj;
            Glide.with(imgCapture).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imgCapture.setImageBitmap(resource);
                    // The loaded bitmap is written to a new file and that copy becomes the share
                    // target. The file at the capture path is then deleted, so only the copy
                    // remains.
                    File file = GeneralUtils.bitmapToFile(getContext(), resource);
                    if (file != null && file.exists()) {
                        capturedPath = file.getAbsolutePath();
                    }
                    File originalFile = new File(path);
                    if (originalFile.exists()) {
                        originalFile.delete();
                    }
                }
            });
            // The preview panel appears straight away, before the image load finishes.
            rlImageCapture.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Scratch copy reused across SortByResolution calls; it is cleared at the start of each sort.
     */
    ArrayList<DD_ENCODE_CONFIG_N9000_Ex> m_TempEncodeInfoList = null;
    /**
     * Resolution bit flag from the encode settings to a "WxH" label, filled in onActivityCreated.
     * SortByResolution derives pixel areas from these labels.
     */
    private final HashMap<Integer, String> m_ResolutionMap = new HashMap<>();

    public CameraViewFragment() {
    }

    /**
     * Attaches the launch bundle as the fragment arguments. getBundleData later needs a serialized
     * DvrList under "dataModel" and a "channel" string in it.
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
        // Registers for EventBus events while started. For model "4" recorders nothing is
        // restarted here; for other recorders the VLC stream of tile 0 restarts only after a
        // previous onStop.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (dataHolder != null) {
            if (!dataHolder.getDvrModel().equalsIgnoreCase("4")) {
                if (isStartAgain) {
                    reStartDvr();
                }
            }
        }
    }

    /**
     * Reattaches tile 0's VLC output to its surface if it was detached, stops any current playback
     * and replays the stored address from the start with the tile's spinner shown. Only the first
     * tile is handled, and nothing happens without tiles.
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
        // Marks the stream for restart, closes any progress dialog still open and stops EventBus
        // delivery until the next onStart.
        super.onStop();
        isStartAgain = true;
        if (videoViewActivity.isShowProgressDialog()) {
            videoViewActivity.dismissProgress();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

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

    @Subscribe
    public void initNvrFromBG(NvrBgModels nvrBgModels) {
        Log.e("initNvrFromBG", "initNvrFromBG : " + nvrBgModels.userId);
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            if (nvrBgModels.dvrId > 0) {
                if (dataHolder.getId() == nvrBgModels.dvrId) {
                    if (nvrBgModels.userId > 0) {
                        dataHolder.setNvrUserId(String.valueOf(nvrBgModels.userId));
                        dataHolder.setNvrAvailableChannels(String.valueOf(nvrBgModels.availableChannels));
                        dataHolder.setNvrFirmwareVersion(nvrBgModels.firmwareVersion);
                        dataHolder.setAllowChannels(nvrBgModels.allowChannels);
                        dataHolder.sensorOutputNum = nvrBgModels.sensorOutputNum;
                        // Order matters here: the channel list is marked, PTZ support is read with
                        // the new login id, and only then does the NVR start.
                        refreshChannelList();
                        getSupportedPTZChannel();
                        initializeNVR();
                    } else {
                        String errorStr;
                        videoViewActivity.dismissProgress();
                        // An already logged-in NVR with running channels keeps playing without an error
                        if (TextUtils.isEmpty(dataHolder.getNvrUserId()) || dataHolder.getNvrUserId().equalsIgnoreCase("-1")
                                || cameraModels == null || cameraModels.isEmpty()) {
                            // Login codes map to messages as in onNVRLoginCallback; any code not
                            // listed gets the generic receive-failure text.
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
     * Shows a one-button dialog that finishes the host activity when it is dismissed. If the
     * screen was opened with type "1" and not from the notification history, the welcome screen is
     * started first. Nothing is shown once the fragment is detached.
     */
    private void showErrorDialog(String errorMsg) {

        if (!isAdded() || (getActivity() == null)) {
            return;
        }
        GeneralUtils.showDialog(getActivity(), getString(com.hb.econnect.R.string.ok), errorMsg, true, getString(com.hb.econnect.R.string.app_name), view -> {
            if (bundle != null && bundle.containsKey("type") && bundle.getString("type").equalsIgnoreCase("1") && !bundle.containsKey("isFromNotificationHistory")) {
                startActivity(new Intent(getActivity(), WellComeActivity.class));
            }
            getActivity().finish();
        });
    }


    /**
     * Touch handler for NVR tiles that turns touches into tile selection, overlay dismissal and
     * layout switching. It combines a GestureDetector with its own count of ACTION_CANCEL events
     * seen before the next ACTION_UP.
     */
    class CustomTouchListener implements View.OnTouchListener {
        View view;
        /**
         * ACTION_CANCEL events since the last ACTION_UP; two or more are handled like a double tap
         * when the finger lifts. Each handled ACTION_UP resets it to 0.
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
            view = v;

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                count++;
            }
            // With one cell, a cancel-count double tap expands to the 2 x 2 grid instead of
            // collapsing.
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
                if (event.getPointerCount() > 1) {
                    if (isHideView) {
                        return gestureDetector.onTouchEvent(event);
                    } else {

                        return true;
                    }

                } else {
                    // In a grid, a cancel-count double tap makes the same collapse-or-restore
                    // choice as onDoubleTap.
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
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Playback label shown over the video, in landscape only.
     */
    public TextView txtPLayback;

    private PresetAdapter presetAdapter;
    /**
     * Playback window as six ints: years since 1900, 0-based month, day of month, hour, minute,
     * second. This is the form startPlayBack passes on to initPlayBackByTime.
     */
    private int[] starttime = new int[6];
    private int[] endTime = new int[6];
    /**
     * Picker index whose events were last painted on the ruler. Setting it to 0 forces a repaint
     * after the next playback starts, unless the picker itself is at 0.
     */
    private int currentPlayBackDay = 0;
    /**
     * Seconds added to ruler positions for the chosen day; see createRulerModelList.
     */
    private int dayTimeSec = 0;
    /**
     * Set once device info has been read, so later alarm refreshes skip straight to the status
     * query.
     */
    boolean isOneTimeCall = false;

    /**
     * Choices "1" to "8" for the PTZ speed dialog. pos is the chosen index and ptzSpeed the value
     * sent with every PTZ move.
     */
    final String[] ptzSpeedList = new String[8];
    int pos = 0;
    int ptzSpeed = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_camera_view, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            videoViewActivity = (VideoViewActivity) getActivity();
            videoViewActivity.setFragmentContext(this);
            videoViewActivity.setToolBarVisibility();

            // Resolution flag -> frame size
            m_ResolutionMap.put(1, "640x480");
            m_ResolutionMap.put(2, "720x480");
            m_ResolutionMap.put(4, "720x576");
            m_ResolutionMap.put(8, "800x600");
            m_ResolutionMap.put(16, "1024x768");
            m_ResolutionMap.put(32, "1280x960");
            m_ResolutionMap.put(64, "1280x1024");
            m_ResolutionMap.put(128, "1920x1080");
            m_ResolutionMap.put(256, "320x240");
            m_ResolutionMap.put(512, "352x240");
            m_ResolutionMap.put(1024, "480x240");
            m_ResolutionMap.put(2048, "704x480");
            m_ResolutionMap.put(4096, "704x576");
            m_ResolutionMap.put(8192, "960x480");
            m_ResolutionMap.put(16384, "960x576");
            m_ResolutionMap.put(32768, "960x1080");
            m_ResolutionMap.put(65536, "1280x720");
            m_ResolutionMap.put(131072, "1600x1200");
            m_ResolutionMap.put(262144, "1920x1536");
            m_ResolutionMap.put(524288, "2048x1536");
            m_ResolutionMap.put(1048576, "2304x1296");
            m_ResolutionMap.put(2097152, "2592x1520");
            m_ResolutionMap.put(4194304, "2560x1440");
            m_ResolutionMap.put(8388608, "2592x1944");
            m_ResolutionMap.put(16777216, "3840x2160");
            m_ResolutionMap.put(33554432, "352x288");

            // Also writes slot 0 of the stream address array, which setVlcData reads inside
            // initComponent.
            getBundleData();
            voiceManager = new VoiceManager(getContext());
            initComponent();
            setOnClickListener();
            setLandScapeButtonVisibility();
        }
    }

    /**
     * Routes the fixed controls to onClick. The microphone gets a touch listener instead, because
     * it acts on press and on release. The arc menu items and the alarm panel buttons are wired in
     * initComponent and initAlarmStatusView.
     */
    private void setOnClickListener() {
        btnOne.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnSixteen.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgStop.setOnClickListener(this);
        imgForward.setOnClickListener(this);
        imgRewind.setOnClickListener(this);
        txtPlaybackTime.setOnClickListener(this);
        videoViewActivity.rlPlayBack.setOnClickListener(this);
        txtSpeed.setOnClickListener(this);
        llCapture.setOnClickListener(this);
        rlImageCapture.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgOption.setOnClickListener(this);
        imgMultiChannelOption.setOnClickListener(this);
        imgPlayback.setOnClickListener(this);
        imgPrevious.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgChSelection.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        imgPlaybackEvent.setOnClickListener(this);
        imgPtz.setOnClickListener(this);
        imgPtzZoom.setOnClickListener(this);
        imgPtzFocus.setOnClickListener(this);
        imgPtzIris.setOnClickListener(this);
        imgPtzPreset.setOnClickListener(this);
        imgPtzCruise.setOnClickListener(this);
        imgPtzClose.setOnClickListener(this);
        segmentMain.setOnClickListener(this);
        segmentSub.setOnClickListener(this);
        imgAudioPlayback.setOnClickListener(this);
        txtPtzSpeed.setOnClickListener(this);
        imgTalkBackClose.setOnClickListener(this);
        setMicroPhoneTouchListener();
        imgBrightness.setOnClickListener(this);
        imgHue.setOnClickListener(this);
        imgSaturation.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgAudioLandscape.setOnClickListener(this);
        imgIoLandscape.setOnClickListener(this);
        imgTalkBackLandscape.setOnClickListener(this);
        txtDefaultVideoEffect.setOnClickListener(this);
        txtClosedVideoEffect.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getBundleData() {
        // Reads the recorder from the arguments. A non-empty notification channel overrides the
        // "channel" argument, so the address and the selection use the notified channel.
        bundle = getArguments();
        dataHolder = (DvrList) bundle.getSerializable("dataModel");
        if (dataHolder.notificationChannel != null && !TextUtils.isEmpty(dataHolder.notificationChannel)) {
            bundle.putString("channel", dataHolder.notificationChannel);
        }
        // Only the first number of a comma list builds the address, e.g. "3,5" gives 3. A missing
        // or non-numeric "channel" throws here.
        int channel = Integer.parseInt(bundle.getString("channel").contains(",") ? bundle.getString("channel").split(",")[0] : bundle.getString("channel"));
        setDvrPath(0, channel, bundle.getString("channelUrl"), bundle.getString("address"), bundle.getString("port"),
                bundle.getString("channel"), bundle.getString("username"),
                bundle.getString("password"), bundle.getString("startdate"),
                bundle.getString("stopdate"), bundle.getString("stream"));
    }

    /**
     * Looks up every view, hands the shared panels to the host activity, sizes the video area,
     * then builds either the NVR table with playback pickers (model "4") or a single VLC cell. The
     * pickers must be ready before playHandler runs, because a notification action can lead
     * straight into onPlaybackClick, which uses them.
     */
    private void initComponent() {
        dataBaseHelper = new DataBaseHelper(getActivity());
        storageClass = new StorageClass(getActivity());
        llChannelView = rootView.findViewById(R.id.llChannelView);
        llPtzView = rootView.findViewById(R.id.llPtzView);
        btnOne = rootView.findViewById(R.id.btnOne);
        btnFour = rootView.findViewById(R.id.btnFour);
        btnNine = rootView.findViewById(R.id.btnNine);
        btnSixteen = rootView.findViewById(R.id.btnSixteen);
        tableLayout = rootView.findViewById(R.id.tableLayout);
        txtOk = rootView.findViewById(R.id.txtOk);
        // Stored on the host activity; the rest of this class reaches these panels through
        // videoViewActivity.
        videoViewActivity.rlAllChannels = rootView.findViewById(R.id.rlAllChannels);
        videoViewActivity.rlAlarmStatus = rootView.findViewById(R.id.rlAlarmStatus);
        videoViewActivity.rlTalkBack = rootView.findViewById(R.id.rlTalkBack);
        videoViewActivity.rlVideoEffect = rootView.findViewById(R.id.rlVideoEffect);
        rlMain = rootView.findViewById(R.id.rlMain);
        imgTalkBackClose = rootView.findViewById(R.id.imgTalkBackClose);
        imgMicroPhone = rootView.findViewById(R.id.imgMicroPhone);
        if (videoViewActivity != null) {
            videoViewActivity.rlPlayBack = rootView.findViewById(R.id.rlPlayBack);
        }
        playbackDatePicker = rootView.findViewById(R.id.datePicker);
        // Stops the inner text field of the pickers from taking focus, so they only scroll and
        // cannot be typed into.
        playbackDatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        eventPicker = rootView.findViewById(R.id.eventPicker);
        eventPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        imgPlay = rootView.findViewById(R.id.imgPlay);
        imgStop = rootView.findViewById(R.id.imgStop);
        imgForward = rootView.findViewById(R.id.imgForward);
        imgRewind = rootView.findViewById(R.id.imgRewind);
        txtSpeed = rootView.findViewById(R.id.txtSpeed);
        initAlarmStatusView();
        // Called with false to create the option popup and its audio, I/O and talk-back buttons
        // without showing it. openAudio and closeAudio later read imgAudio from that popup.
        showPopupWindow(false);
        selectedChannel = new ArrayList<>();
        // Splits the channel argument into the initial selection, e.g. "2,4" gives ["2","4"] and
        // "3" gives ["3"].
        if (bundle.getString("channel").contains(",")) {
            String[] selectedCamers = bundle.getString("channel").split(",");
            Collections.addAll(selectedChannel, selectedCamers);
        } else {
            selectedChannel.add(bundle.getString("channel"));
        }
        rlImageCapture = rootView.findViewById(R.id.rlImageCapture);
        llCapture = rootView.findViewById(R.id.llCapture);
        imgCapture = rootView.findViewById(R.id.imgCapture);
        imgCamera = rootView.findViewById(R.id.imgCamera);
        imgOption = rootView.findViewById(R.id.imgOption);
        imgAudioLandscape = rootView.findViewById(R.id.imgAudioLandscape);
        imgIoLandscape = rootView.findViewById(R.id.imgIoLandscape);
        imgTalkBackLandscape = rootView.findViewById(R.id.imgTalkBackLandscape);
        imgMultiChannelOption = rootView.findViewById(R.id.imgMultiChannelOption);
        imgPlayback = rootView.findViewById(R.id.imgPlayback);
        imgPrevious = rootView.findViewById(R.id.imgPrevious);
        imgNext = rootView.findViewById(R.id.imgNext);
        imgChSelection = rootView.findViewById(R.id.imgChSelection);
        imgPlaybackEvent = rootView.findViewById(R.id.imgPlaybackEvent);
        menuLayout = rootView.findViewById(R.id.menu_layout);
        arcLayout = rootView.findViewById(R.id.arc_layout);
        // Each arc menu item reports to onClick, where its id picks the layout size.
        int childCount = arcLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);
        }
        // Event filter labels in picker order; getEventType turns the picker index into the
        // recorder's event type code.
        stringPlaybackEvent = new String[]{getString(R.string.event_all),
                getString(R.string.event_manual), getString(R.string.event_sensor),
                getString(R.string.event_motion), getString(R.string.event_schedule),
                getString(R.string.event_intelligence)};

        // Portrait screens get a video area as wide as the screen and two thirds as tall as it is
        // wide, e.g. 1080 x 2340 gives 1080 x 720. Landscape uses the full screen.
        if (GeneralUtils.SCREEN_HEIGHT > GeneralUtils.SCREEN_WIDTH) {
            GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.SCREEN_WIDTH);
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.DVR_HEIGHT * 2 / 3);
        } else {
            GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
            GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
        }
        segmentGroup = rootView.findViewById(R.id.segmentGroup);
        segmentMain = rootView.findViewById(R.id.segmentMain);
        segmentSub = rootView.findViewById(R.id.segmentSub);
        imgPtz = rootView.findViewById(R.id.imgPtz);
        imgPtzZoom = rootView.findViewById(R.id.imgPtzZoom);
        imgPtzFocus = rootView.findViewById(R.id.imgPtzFocus);
        imgPtzIris = rootView.findViewById(R.id.imgPtzIris);
        imgPtzPreset = rootView.findViewById(R.id.imgPtzPreset);
        imgPtzCruise = rootView.findViewById(R.id.imgPtzCruise);
        imgPtzClose = rootView.findViewById(R.id.imgPtzClose);
        imgAudioPlayback = rootView.findViewById(R.id.imgAudioPlayback);
        txtPtzSpeed = rootView.findViewById(R.id.txtPtzSpeed);
        setPtzSpeedList();
        imgBrightness = rootView.findViewById(R.id.imgBrightness);
        imgHue = rootView.findViewById(R.id.imgHue);
        imgSaturation = rootView.findViewById(R.id.imgSaturation);
        imgContrast = rootView.findViewById(R.id.imgContrast);
        txtVideoEffectName = rootView.findViewById(R.id.txtVideoEffectName);
        txtDefaultVideoEffect = rootView.findViewById(R.id.txtDefaultVideoEffect);
        txtClosedVideoEffect = rootView.findViewById(R.id.txtClosedVideoEffect);
        seekBarVideoEffect = rootView.findViewById(R.id.seekBarVideoEffect);
        txtVideoEffectValue = rootView.findViewById(R.id.txtVideoEffectValue);
        txtPLayback = rootView.findViewById(R.id.txtPLayback);
        videoViewActivity.llPlaybackDate = rootView.findViewById(R.id.llPlaybackDate);
        videoViewActivity.llPlayBackControl = rootView.findViewById(R.id.llPlayBack);
        txtPlaybackTime = rootView.findViewById(R.id.txtPlaybackTime);

        // Only model "4" recorders get the main/sub stream switch, the time ruler and the playback
        // pickers.
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            if (dataHolder.getChannelType().trim().equalsIgnoreCase("main")) {
                segmentMain.setChecked(true);
            } else {
                segmentSub.setChecked(true);
            }
            timeRuleView = rootView.findViewById(R.id.ruler_value_picker);
            // Last 30 days, oldest first
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Index 29 gets today and each lower index the day before, so index 28 is yesterday;
            // playbackDate stores the same values under the same indexes.
            for (int i = 0; i < 30; i++) {
                String dateString = dateFormat.format(calendar.getTime());
                date[(29 - i)] = dateString;
                playbackDate.put("" + (29 - i), dateString);
                calendar.add(Calendar.DATE, -1);
            }
            playbackDatePicker.setMinValue(0);
            playbackDatePicker.setMaxValue(date.length - 1);
            playbackDatePicker.setDisplayedValues(date);
            playbackDatePicker.setWrapSelectorWheel(false);
            // The picker opens on the newest day.
            playbackDatePicker.setValue(29);
            eventPicker.setMinValue(0);
            eventPicker.setMaxValue(stringPlaybackEvent.length - 1);
            eventPicker.setDisplayedValues(stringPlaybackEvent);
            eventPicker.setWrapSelectorWheel(false);
            eventPicker.setValue(0);
            // Date and event changes are debounced (1000 ms and 500 ms) before new recording files
            // are requested.
            playbackDatePicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
                postDelayRuler(newValue);
            });
            eventPicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
                postDelayEventPicker(playbackDatePicker.getValue());
            });
            setRulerValueChangeListener();
        }

        // Model "4" recorders use the SDK table and channel list and connect through playHandler.
        // Other recorders play one VLC stream built from the URL template.
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            videoViewActivity.txtChannel.setVisibility(View.GONE);
            videoViewActivity.txtPlayBack.setVisibility(View.GONE);
            imgCamera.setVisibility(View.VISIBLE);
            llChannelView.setVisibility(View.VISIBLE);
            // The channel list offers GeneralUtils.TOTAL_CHANNEL_COUNT entries; only those below
            // the recorder's reported channel count are marked available.
            setChannelData(GeneralUtils.TOTAL_CHANNEL_COUNT);
            playHandler();
        } else {
            showHideSingleChannel(false);
            llChannelView.setVisibility(View.GONE);
            videoViewActivity.txtChannel.setVisibility(View.VISIBLE);
            setVlcData(1);
            createTableLayout(rowColCount, rowColCount);
        }
        // Preset and cruise lists are built for both recorder kinds.
        setPresetList();
        setCruiseList();
    }


    /**
     * A ruler drag sets isMovingTimeRuler. Each new ruler time goes through convertToDateTime,
     * which updates the text and schedules playback.
     */
    private void setRulerValueChangeListener() {
        timeRuleView.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int timeInt, int dayIndex) {
                convertToDateTime(timeInt, dayIndex);
            }

            @Override
            public void onMove(boolean isMoving) {
                isMovingTimeRuler = isMoving;
            }
        });
    }

    /**
     * Landscape shows the audio, I/O and talk-back buttons directly and hides the option button
     * that opens them in a popup. Portrait, or a missing host, does the reverse.
     */
    public void setLandScapeButtonVisibility() {


        boolean isLandscape = videoViewActivity != null && videoViewActivity.getResources() != null && videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (videoViewActivity != null && videoViewActivity.getResources() != null) {
            if (isLandscape) {
                imgAudioLandscape.setVisibility(View.VISIBLE);
                imgIoLandscape.setVisibility(View.VISIBLE);
                imgTalkBackLandscape.setVisibility(View.VISIBLE);
                imgOption.setVisibility(View.GONE);

            } else {

                imgAudioLandscape.setVisibility(View.GONE);
                imgIoLandscape.setVisibility(View.GONE);
                imgTalkBackLandscape.setVisibility(View.GONE);
                imgOption.setVisibility(View.VISIBLE);
            }
        } else {
            imgAudioLandscape.setVisibility(View.GONE);
            imgIoLandscape.setVisibility(View.GONE);
            imgTalkBackLandscape.setVisibility(View.GONE);
            imgOption.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the ruler time with the selected day as playback time and schedules playback
     *
     * @param rulerTimeToSeek timeInSecond value of ruler
     * @param position        position of date picker
     */
    private void convertToDateTime(int rulerTimeToSeek, int position) {


        // Keeps the picker on the ruler's day so later requests use the same index.
        playbackDatePicker.setValue(position);

        String timeString = TimeRuleView.formatTimeHHmmss(rulerTimeToSeek);
        Object value = playbackDate.get("" + position);
        txtPlaybackTime.setText(value + " " + timeString);


        // Playback is requested 1500 ms later through a shared debounce, so a quick run of ruler
        // moves makes one request.
        postDelayPlayBackVideo(position, 1500);

    }

    /**
     * Debounced reaction to a date-picker change. After 1000 ms without another change, the ruler
     * scrolls to midnight of the chosen day, the text shows that day at 00:00:00 and playback is
     * scheduled.
     */
    private void postDelayRuler(final int currentPlayBackDay) {

        // Reset so that the next successful playback repaints the event colours for the new day.
        this.currentPlayBackDay = 0;
        if (rulerUpdateHandler == null) {
            rulerUpdateHandler = new Handler();
        }

        rulerUpdateHandler.removeCallbacks(rulerRunnable);

        rulerRunnable = () -> {

            scrollToTime("00:00:00", currentPlayBackDay);

            txtPlaybackTime.setText(playbackDate.get(currentPlayBackDay + "") + " " + "00:00:00");

            postDelayPlayBackVideo(currentPlayBackDay, 1500);
        };

        rulerUpdateHandler.postDelayed(rulerRunnable, 1000);

    }

    /**
     * Requests playback again for the current day 500 ms after the last event filter change,
     * keeping the current time text.
     */
    private void postDelayEventPicker(final int currentPlayBackDay) {

        this.currentPlayBackDay = 0;
        if (eventHandler == null) {
            eventHandler = new Handler();
        }

        eventHandler.removeCallbacks(eventRunnable);

        eventRunnable = () -> postDelayPlayBackVideo(currentPlayBackDay, 1500);

        eventHandler.postDelayed(eventRunnable, 500);

    }


    /**
     * Play videos
     *
     * @param currentPlayBackDay current selected position of Video day
     * @param delay              delay
     */
    private void postDelayPlayBackVideo(final int currentPlayBackDay, int delay) {

        // Stops frame times from rewriting the text until the new playback starts.
        isChangeTime = false;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The request time is read back from the time text, so callers must set that text first.
        // An empty text cancels the request.
        if (TextUtils.isEmpty(txtPlaybackTime.getText().toString())) return;
        Date d2;
        try {
            d2 = dateFormat.parse(txtPlaybackTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            d2 = null;
        }

        Calendar cal = Calendar.getInstance();

        cal.setTime(d2);

        if (rulerPlaybackHandler == null) {
            rulerPlaybackHandler = new Handler();
        }

        // Only the newest pending request survives; e.g. three ruler moves within 1500 ms make one
        // getPlayBackFiles call.
        rulerPlaybackHandler.removeCallbacks(rulerPlaybackRunnable);

        rulerPlaybackRunnable = () -> {

            // The time of day is passed separately from the calendar so setPlaybackDateUi can
            // rewrite the text.
            String timeString = String.format("%02d:%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));


            getPlayBackFiles(currentPlayBackDay, timeString, false, cal, "", false);
        };

        rulerPlaybackHandler.postDelayed(rulerPlaybackRunnable, delay);

    }


    /**
     * With show true, the channel label is shown in single view and hidden for larger grids; with
     * show false it is always shown.
     */
    private void showHideSingleChannel(boolean show) {

        if (getActivity() != null && isAdded()) {
            if (show) {
                if (rowColCount == 1) {
                    videoViewActivity.txtChannel.setVisibility(View.VISIBLE);
                } else {
                    videoViewActivity.txtChannel.setVisibility(View.GONE);
                }
            } else {
                videoViewActivity.txtChannel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates totalChannelCount VLC tiles that share one LibVLC instance, each with its own
     * player, listener, surface and (when it has an address) media. The previous list is cleared
     * without releasing it, so callers such as playVideo release the old players first.
     */
    private void setVlcData(int totalChannelCount) {
        cameraModels.clear();
        final LibVLC libVLC = new LibVLC(getActivity(), getVLCOptions());
        libVLC.changeset();
        CameraModel cameraModel;
        for (int i = 0; i < totalChannelCount; i++) {

            cameraModel = new CameraModel();
            cameraModel.DVR_TYPE = 0;
            cameraModel.mediaUrl = channel[i];
            cameraModel.libvlc = libVLC;
            // The listener gets the tile index now; createTableLayout gives it the row and column
            // once the tile is placed.
            cameraModel.mediaPlayer = new MediaPlayer(cameraModel.libvlc);
            cameraModel.myPlayerListener = new MyPlayerListener(getActivity(), i);
            cameraModel.mediaPlayer.setEventListener(cameraModel.myPlayerListener);
            if (!TextUtils.isEmpty(cameraModel.mediaUrl)) {
                cameraModel.media = new Media(cameraModel.libvlc, Uri.parse(cameraModel.mediaUrl));
            }
            cameraModel.surfaceView = new SurfaceView(getActivity());
            cameraModel.holder = cameraModel.surfaceView.getHolder();
            if (cameraModel.holder != null) {
                cameraModel.holder.setKeepScreenOn(true);
            }

            cameraModel.vout = cameraModel.mediaPlayer.getVLCVout();
            cameraModel.vout.setVideoView(cameraModel.surfaceView);
            cameraModel.vout.attachViews();
            if (cameraModel.media != null) {
                cameraModel.mediaPlayer.setMedia(cameraModel.media);
            }
            cameraModels.add(cameraModel);
            // The host activity's current camera ends up as the last tile created.
            videoViewActivity.setCurrentCam(cameraModel);

        }

    }

    //Create multi views
    private synchronized TableLayout createTableLayout(int rowCount, int colCount) {

        setLayoutBelow(getActivity().getResources().getConfiguration(), 0);
        isPlaying = false;
        counter = 0;
        tableLayout.removeAllViews();
        tableLayout.setBackgroundColor(Color.BLACK);
        isHideView = false;

        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
        int row;
        int column;
        for (row = 0; row < rowCount; row++) {
            TableRow tableRow = new TableRow(getActivity());
            tableRow.setId(row);
            for (column = 0; column < colCount; column++) {

                // cameraModels must hold at least rowCount * colCount tiles; playVideo creates
                // exactly rowColCount squared before calling this.
                CameraModel cameraModel = cameraModels.get(counter);
                cameraModel.myPlayerListener.setPosition(row, column);
                cameraModel.row = row;
                cameraModel.column = column;
                // Takes 4 px per row off the width for borders, e.g. DVR_WIDTH 1080 and one row
                // leave 1076. Each cell then gets that width divided by the column count.
                int decResultW = GeneralUtils.DVR_WIDTH - (4 * rowCount);

                cameraModel.vout.setWindowSize((decResultW / colCount), GeneralUtils.DVR_HEIGHT / colCount);

                final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                String temp = String.valueOf(row) + column;
                // Cell view ids come from the row and column digits. Row 1, column 0 gives "10",
                // so the spinner gets id 10, the container 210 and the message text 310.
                // stopProgressTask and startProgressTaskNVR find views by the same scheme.
                relativeLayout.setId(Integer.parseInt(temp) + 200);
                relativeLayout.setBackgroundResource(R.drawable.backgroud_black);
                relativeLayout.setPadding(2, 2, 2, 2);


                final ProgressBar progressBar = new ProgressBar(getActivity());
                progressBar.setId(Integer.parseInt(temp));
                final TableRow.LayoutParams trLayoutParams = new TableRow.LayoutParams((decResultW / colCount), GeneralUtils.DVR_HEIGHT / colCount);
                cameraModel.surfaceView.setLayoutParams(trLayoutParams);
                final TextView textView = new TextView(getActivity());
                textView.setId(Integer.parseInt(temp) + 300);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setWidth((GeneralUtils.DVR_WIDTH - (4 * rowCount)));
                textView.setHeight((GeneralUtils.DVR_HEIGHT));

                cameraModel.textView = textView;

                relativeLayout.addView(cameraModel.surfaceView);

                // Tiles without an address get only the surface, with no spinner or message, and
                // are not started here.
                if (!TextUtils.isEmpty(cameraModel.mediaUrl)) {
                    relativeLayout.addView(textView);
                    relativeLayout.addView(progressBar, lpProgress);
                }
                if (!TextUtils.isEmpty(cameraModel.mediaUrl)) {
                    cameraModel.start();
                }
                tableRow.addView(relativeLayout);
                counter++;
            }
            tableLayout.addView(tableRow, lpProgress);
        }


        return tableLayout;
    }

    @Override
    public void onRequestLive(CameraModel model) {
        loadNvrChannel(model);
    }

    @Override
    public void onGetSubStreamEncodeInfos(CameraModel model) {
        GetSubStreamEncodeInfoThreadPool(model);
        PushThreadPool.getInstance().PoolExecuteRequestLive(model, this);
    }

    @Override
    public void onGetSubStreamEncodeInfos() {
        getAllChannelsResolutions();
    }

    /**
     * Fetches a tile's sub-stream encode settings. They arrive as back-to-back fixed-size records,
     * so a buffer three records long yields three entries. The entries are sorted by pixel area
     * and cached for the channel unless an entry already exists. The SDK is addressed with the
     * 0-based channel.
     */
    public void GetSubStreamEncodeInfoThreadPool(CameraModel model) {

        model.encodeinfodata = videoViewActivity.getNVR().GetDVRConfigSubStreamEncodeInfoEx(model.userId, model.nvrChannelId - 1);

        if (model.encodeinfodata != null) {


            System.out.println("-----GetDVRConfigSubStreamEncodeInfoEx success----encodeinfodata.length = " + model.encodeinfodata.length);
            // Integer division drops any trailing partial record.
            int encodeInfoCount = model.encodeinfodata.length / DD_ENCODE_CONFIG_N9000_Ex.GetStructSize();
            if (model.m_EncodeInfoList == null)
                model.m_EncodeInfoList = new ArrayList<>();
            else
                model.m_EncodeInfoList.clear();
            try {
                for (int i = 0; i < encodeInfoCount; i++) {

                    DD_ENCODE_CONFIG_N9000_Ex encodeinfoitem = DD_ENCODE_CONFIG_N9000_Ex.deserialize(model.encodeinfodata, i * DD_ENCODE_CONFIG_N9000_Ex.GetStructSize());
                    model.m_EncodeInfoList.add(encodeinfoitem);
                    System.out.println("-----encodeinfoitem.resolution = " + encodeinfoitem.resolution + ",rate = " + (int) encodeinfoitem.rate + ",minBitrate = " + (int) encodeinfoitem.minBitrate + ",maxBitrate = " + (int) encodeinfoitem.maxBitrate + ",ichannel = " + (model.nvrChannelId) + ",encodeinfoitem.bitrateRange[0] = " + (int) encodeinfoitem.bitrateRange[0] + ",encodeinfoitem.bitrateRange[1] = " + (int) encodeinfoitem.bitrateRange[1]);                }

                model.m_EncodeInfoList = SortByResolution(model.m_EncodeInfoList);

                // An existing cache entry is kept, while the tile still holds the freshly fetched
                // list.
                if (!m_EncodeInfoListHashMap.containsKey(String.valueOf(model.nvrChannelId)))
                    m_EncodeInfoListHashMap.put(String.valueOf(model.nvrChannelId), model.m_EncodeInfoList);

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            System.out.println("-----GetDVRConfigSubStreamEncodeInfoEx----encodeinfodata is null ,channel = " + model.nvrChannelId);

        }

    }

    /**
     * Writes the first entry of the tile's sorted encode list back to the recorder after setting
     * its minBitrate to bitrateRange[3]. This runs on the UI thread once a live sub-stream's
     * format header arrives and the resolution option is on.
     */
    public void SetSubStreamEncodeInfoThreadPool(CameraModel model) {
        if (model.m_EncodeInfoList != null) {

            try {

                if (!model.m_EncodeInfoList.isEmpty()) {

                    System.out.println("----------hhhhhhhhhhh-----------");

                    // The loop only logs each entry's resolution label.
                    for (int j = 0; j < model.m_EncodeInfoList.size(); j++) {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfo = model.m_EncodeInfoList.get(j);
                        String resolution = m_ResolutionMap.get(encodeInfo.resolution);
                        System.out.println("----resolution = " + resolution + ",channel = " + model.nvrChannelId);
                    }
                    try {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfo = model.m_EncodeInfoList.get(0);

                        encodeInfo.minBitrate = encodeInfo.bitrateRange[3];
                        videoViewActivity.getNVR().SetDVRConfigSubStreamEncodeInfo(model.userId, model.nvrChannelId - 1, encodeInfo.serialize());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            System.out.println("---------encodeinfodata is null ");

        }
    }

    /**
     * Hides Progress Bar
     *
     * @param row         current changed Row position
     * @param col         current changed Col position
     * @param fromFailure If video is going to play and failed from network or any other error
     * @param message     Error mesage
     */
    public void stopProgressTask(int row, int col, boolean fromFailure, String message) {

        // Finds the cell by the id scheme set when the table was built: row and column digits for
        // the spinner, plus 300 for the message text. The row and column must exist in the current
        // table.
        final TableRow trCamera = (TableRow) tableLayout.getChildAt(row);
        String temp = String.valueOf(row) + col;
        RelativeLayout relativeLayout = (RelativeLayout) trCamera.getChildAt(col);
        ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(temp));
        TextView textView = relativeLayout.findViewById(Integer.parseInt(temp) + 300);


        if (textView != null) {
            textView.setText("");
            textView.setBackgroundColor(Color.TRANSPARENT);
            // A failure message is written only in single view; in a grid the cell just turns
            // black, so small cells carry no text.
            if (fromFailure && !TextUtils.isEmpty(message)) {
                if (rowColCount == 1) {
                    textView.setText(message);
                } else {
                    textView.setText("");
                }
                textView.setBackgroundColor(Color.BLACK);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Shows spinners on tiles about to reload after a swipe: the one cell in single view,
     * otherwise every visible tile that was started. Recorders reporting one channel or fewer are
     * skipped.
     */
    public void startProgressTaskFromSwipe() {
        int totalChannels;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels())) {
            totalChannels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        } else {
            totalChannels = GeneralUtils.TOTAL_CHANNEL_COUNT;
        }
        if (totalChannels > 1) {
            channelCount = rowColCount * rowColCount;

            if (channelCount == 1) {
                startProgressTaskNVR(0, 0);
            } else {

                if (cameraModels != null && !cameraModels.isEmpty()) {
                    for (int i = 0; i < cameraModels.size(); i++) {
                        CameraModel currModel = cameraModels.get(i);
                        if (!currModel.isHideView && currModel.isStarted) {
                            startProgressTaskNVR(currModel.row, currModel.column);
                        }
                    }
                }
            }
        }


    }

    /**
     * True only when a single tile is showing, the selected tile is decoding and its player
     * reports the enlarged state.
     */
    public boolean isVideoPlayerEnlarged() {
        if (channelCount == 1 || (!isAllVisible())) {
            if (cameraModelSelected == null || cameraModelSelected.mVideoViewLive == null)
                return false;

            if (!cameraModelSelected.mVideoViewLive.getDecodeState())
                return false;

            return getVideoPlayerEnlargedState(cameraModelSelected.mVideoViewLive);
        } else
            return false;
    }

    /**
     * Start Recent Row,Col progress bar if not started
     *
     * @param row current row
     * @param col current col
     */
    public void startProgressTaskNVR(int row, int col) {


        try {

            // A missing row or cell ends in the catch block, so a call for a cell outside the
            // table is ignored.
            final TableRow trCamera = (TableRow) tableLayout.getChildAt(row);
            String temp = String.valueOf(row) + col;
            RelativeLayout relativeLayout = (RelativeLayout) trCamera.getChildAt(col);
            ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(temp));
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            TextView textView = relativeLayout.findViewById(Integer.parseInt(temp) + 300);
            if (textView != null) {
                textView.setText("");
                textView.setBackgroundColor(Color.BLACK);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Model "4" recorders treat oneDigit as a swipe direction (4 next, 3 previous). Other
     * recorders restart tile 0 on a new address: an empty channelUrl rebuilds the address from the
     * URL template with the given channel and dates, otherwise the trimmed channelUrl is used as
     * given.
     */
    public void changeChannel(String channelUrl, String twoDigitChannel, String startdate, String endDate, int oneDigit) {
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            swipeToChangeChannelInMultiChannelView(oneDigit);
        } else {
            final CameraModel cameraModel = cameraModels.get(0);
            isPlaying = false;
            if (cameraModel.mediaPlayer != null && cameraModel.mediaPlayer.isPlaying()) {
                cameraModel.mediaPlayer.stop();
            }

            Uri uri;
            if (TextUtils.isEmpty(channelUrl)) {
                // The new dates are kept in the bundle so later rebuilds from the template use
                // them.
                bundle.putString("startdate", startdate);
                bundle.putString("stopdate", endDate);
                setDvrPath(0, Integer.parseInt(twoDigitChannel), bundle.getString("channelUrl"), bundle.getString("address"),
                        bundle.getString("port"), bundle.getString("channel"), bundle.getString("username"), bundle.getString("password"), bundle.getString("startdate"), bundle.getString("stopdate"), bundle.getString("stream"));
                uri = Uri.parse(path);
                cameraModel.mediaUrl = path;
            } else {
                channelUrl = channelUrl.trim();
                uri = Uri.parse(channelUrl);
                cameraModel.mediaUrl = channelUrl;
            }


            Media media = new Media(cameraModel.libvlc, uri);
            cameraModel.mediaPlayer.setMedia(media);
            cameraModel.mediaPlayer.play();
            showVlcProgressBar();
        }
    }

    /**
     * Shows the spinner and a black message area on the VLC cell at row 0, column 0, whose views
     * have ids 0 and 300.
     */
    public void showVlcProgressBar() {
        final TableRow trCamera = (TableRow) tableLayout.getChildAt(0);
        String temp = String.valueOf(0) + 0;
        RelativeLayout relativeLayout = (RelativeLayout) trCamera.getChildAt(0);
        ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(temp));
        progressBar.setVisibility(View.VISIBLE);
        TextView textView = relativeLayout.findViewById(Integer.parseInt(temp) + 300);
        textView.setText("");
        textView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onDestroyView() {

        // Two-way audio stops first, then SDK streams stop (model "4") or VLC players are
        // released, and the recorder is logged out when the screen was opened from the web view,
        // all before the views go.
        releaseTalkBackData();

        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            stopVideoPlay(cameraModels, false);
        } else {

            releasePlayer(cameraModels);
        }

        if (bundle.containsKey("isFromWebView")) {
            boolean isFromWebView = bundle.getBoolean("isFromWebView", false);
            if (isFromWebView) {
                logoutFromNVR();
            }
        }

        super.onDestroyView();
    }

    /**
     * Stops the voice session with the last handle received and releases the audio manager. The
     * executor is shut down and set to null, so talk data arriving later is dropped.
     */
    private void releaseTalkBackData() {
        if (videoViewActivity != null && videoViewActivity.getNVR() != null) {
            videoViewActivity.getNVR().StopVoiceCom(voiceComHandle);
        }

        if (voiceManager != null) {
            voiceManager.release();
            voiceManager = null;
        }
        singleThreadExecutor.shutdown();
        singleThreadExecutor = null;

    }

    /**
     * Logs out only with a real login id; empty and "-1" both mean no login.
     */
    private void logoutFromNVR() {
        if (TextUtils.isEmpty(dataHolder.getNvrUserId())) {
            return;
        }

        if (!dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            videoViewActivity.logoutFromNVR(Integer.parseInt(dataHolder.getNvrUserId()));
        }
    }

    /**
     * Hands each tile to a MediaReleaseModel, started once per tile.
     */
    private void releasePlayer(ArrayList<CameraModel> models) {
        for (int i = 0; i < models.size(); i++) {
            MediaReleaseModel mediaReleaseModel = new MediaReleaseModel(cameraModels.get(i));
            mediaReleaseModel.start();
        }
    }

    /**
     * Builds a stream address from a template by replacing <address>, <port>, <channel>,
     * <startdate>, <stopdate>, <stream>, <username> and <password>. A placeholder stays in the
     * text when its value is empty. The trimmed result goes to path and to slot index of channel.
     */
    private void setDvrPath(int index, int channelCount, String path, String host, String port, String channelFormat, String userName, String password, String startDate, String endDate, String stream) {

        // a leading "0" in the format means the channel number is written with two digits
        String channelNo = (channelFormat.startsWith("0")) ? new DecimalFormat("00").format(channelCount) : String.valueOf(channelCount);

        this.path = path;
        // E.g. template "<address>/ch<channel>" with host "h", channel 7 and format "01" becomes
        // "h/ch07"; with format "1" it becomes "h/ch7".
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
        if (this.path.contains("<username>") && !TextUtils.isEmpty(userName))
            this.path = this.path.replace("<username>", userName);
        if (this.path.contains("<password>") && !TextUtils.isEmpty(password))
            this.path = this.path.replace("<password>", password);

        this.path = this.path.trim();

        channel[index] = this.path.trim();
    }

    /**
     * Toggles the arc menu; the view's selected flag records whether the menu is open.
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
        if (videoViewActivity != null) {
            videoViewActivity.imgBack.setVisibility(View.GONE);
            videoViewActivity.rlPlayBack.setVisibility(View.GONE);
            txtPLayback.setVisibility(View.GONE);
            videoViewActivity.showPlayBackTextInToolbar(false);
            videoViewActivity.txtPlayBack.setSelected(false);
            // Playback streams stop before live channels restart from the adapter's selection.
            stopPlaybackControl();
            playChannels();
        }
    }

    /**
     * Closes the alarm panel if it is open; in portrait the option popup opens again in its place.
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
        if (videoViewActivity != null) {
            // This differs from the picker value for any day but the oldest, so the event colours
            // are repainted once playback starts.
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
            // Defaults to the newest day.
            int position = 29;
            Calendar calendar = Calendar.getInstance();
            // A notification timestamp in seconds becomes a GMT date and time. The picker index
            // whose date matches is used, and the bundle entry is removed so the next opening
            // starts at midnight of the newest day. The time parts are unpadded, e.g. 13:05:09
            // becomes "13:5:9".
            if (bundle.containsKey("dvrtimestamp")) {
                calendar = (Calendar) calendar.clone();
                calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
                calendar.setTimeInMillis(Long.parseLong(bundle.getString("dvrtimestamp")) * 1000L);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String formatted = simpleDateFormat.format(calendar.getTime());
                for (Map.Entry<String, String> stringStringEntry : playbackDate.entrySet()) {
                    if (stringStringEntry.getValue().equalsIgnoreCase(formatted))
                        position = Integer.parseInt(stringStringEntry.getKey());
                }
                playbackHours = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                playbackMinutes = String.valueOf(calendar.get(Calendar.MINUTE));
                playbackSeconds = String.valueOf(calendar.get(Calendar.SECOND));
                bundle.remove("dvrtimestamp");
            } else {
                // Without a timestamp the calendar moves to 00:00:01 today, while the time text
                // still shows 00:00:00.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 1);
            }
            String selectedTime = playbackHours + ":" +
                    playbackMinutes + ":" +
                    playbackSeconds;
            playbackHours = "00";
            playbackMinutes = "00";
            playbackSeconds = "00";

            // isNextDateSelected is true here, so the start day is shifted by diffDays.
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
            case R.id.imgPlayback:
                // PTZ is closed before switching to playback.
                hidePtzUi();
                onPlaybackClick();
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
                // Presets and cruises both use the alarm list area; selectPtzOption shows it and
                // the adapter is refilled with the chosen list.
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
                // 4 moves forward through the channels and 3 moves back; see
                // swipeToChangeChannelInMultiChannelView.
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
                // The I/O button swaps any other side panel for the alarm output list.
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
                // Clear-all runs only when no fetch is showing its spinner and no row is waiting
                // for its own switch result.
                if(progressAlarmStatus != null && (progressAlarmStatus.getVisibility() != View.VISIBLE)) {
                    if (isCallTriggerAndClearAlarmStatus())
                        setDeviceManualAlarmAsync(0, false, true);
                }
                break;
            case R.id.imgOption:
                // The option button closes the alarm panel, then talk-back, and opens the popup
                // only when neither was open.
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
                // The date and event pickers share one space, so opening one closes the other.
                if (playbackDatePicker.getVisibility() == View.GONE) {
                    playbackDatePicker.setVisibility(View.VISIBLE);
                    eventPicker.setVisibility(View.GONE);
                } else
                    playbackDatePicker.setVisibility(View.GONE);
                break;
            // Tap on empty space: same priority order as a confirmed single tap on a tile, without
            // the picker and playback-bar steps.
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
                // A tap on the playback area closes any open picker first; otherwise, in landscape
                // playback, it toggles the date and control bars.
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
                // A stream type change is applied only when it differs from the stored type, and
                // then restarts either playback or live view.
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("main")) {
                    dataHolder.setChannelType("main");
                    onSegmentClicked();
                }
                break;
            case R.id.segmentSub:
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("sub")) {
                    dataHolder.setChannelType("sub");
                    onSegmentClicked();
                }
                break;
            // UI click for DVR/NVR
            // Channel view click
            case R.id.imgChSelection: {
                // The dialog's selection size follows the current layout.
                this.channelCount = rowColCount * rowColCount;
                hideShowChannelView();
            }
            break;
            case R.id.btnOne:
                // Arc menu sizes of one, four, nine or sixteen cells; changeTableLayout also
                // closes the menu by clicking its opener.
                changeTableLayout(1, true);
                break;
            case R.id.btnFour:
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
                // imgPlay's selected flag means playing, so a tap pauses while it is set.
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
                // Forward toggles between 8X and normal speed: true asks for 8X unless the label
                // already shows ">> 8X".
                forward(!txtSpeed.getText().toString().equalsIgnoreCase(">> 8X"));
                break;
            case R.id.imgRewind:
                // Same toggle as forward, checked against "<< 8X".
                rewind(!txtSpeed.getText().toString().equalsIgnoreCase("<< 8X"));
                break;
            case R.id.txtPtzSpeed:
                // The chosen speed, 1 to 8, goes with every later PTZ move.
                GeneralUtils.showSelectDialog(getActivity(), getActivity().getString(R.string.ptz_speed), ptzSpeedList, (dialog, position) -> {
                    pos = position;
                    ptzSpeed = Integer.valueOf(ptzSpeedList[position]);
                    txtPtzSpeed.setText(ptzSpeed + "X");
                }, pos);
                break;
        }
    }

    /**
     * Requests what is on screen again with the new stream type: playback for the picker's day at
     * once, or the live channels.
     */
    private void onSegmentClicked() {
        if (videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() == View.VISIBLE) {
            postDelayPlayBackVideo(playbackDatePicker.getValue(), 0);
        } else {
            playChannels();
        }
    }

    /**
     * Leaves exactly one PTZ mode button selected. Presets and cruises need the list panel, so it
     * is shown for them and hidden for zoom, focus and iris.
     */
    private void selectPtzOption(ImageView imageView) {
        imgPtzZoom.setSelected(false);
        imgPtzFocus.setSelected(false);
        imgPtzIris.setSelected(false);
        imgPtzPreset.setSelected(false);
        imgPtzCruise.setSelected(false);
        imageView.setSelected(true);
        if (imgPtzPreset.isSelected() || imgPtzCruise.isSelected()) {
            videoViewActivity.rlAlarmStatus.setVisibility(View.VISIBLE);
        } else {
            videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles live audio for the selected tile; the landscape button's selected flag tracks
     * whether it is on.
     */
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
     * Stops audio on a decoding tile that is playing it, hides its speaker badge and clears the
     * live or playback audio button. A null or non-decoding tile is left alone.
     */
    private void closeAudio(CameraModel cameraModel, boolean isFromPlayback) {
        if (cameraModel == null || cameraModel.mVideoViewLive == null || !cameraModel.mVideoViewLive.getDecodeState())
            return;
        if (cameraModel.mVideoViewLive.getAudioState()) {
            cameraModel.mVideoViewLive.stopAudio();
            if (cameraModel.audioImgPtz != null)
                cameraModel.audioImgPtz.setVisibility(View.GONE);
            if (isFromPlayback) {
                imgAudioPlayback.setSelected(false);
            } else {
                imgAudio.setSelected(false);
                imgAudioLandscape.setSelected(false);
            }
        }
    }

    /**
     * Silences every tile first, so at most one tile plays audio, then starts audio on the
     * selected tile if it is decoding.
     */
    private void openAudio(boolean isFromPlayback) {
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
     * isFromPlayback only decides which button is cleared.
     */
    private void closeAllChannelAudio(boolean isFromPlayback) {
        if (cameraModels != null && !cameraModels.isEmpty()) {
            for (int i = 0; i < cameraModels.size(); i++) {
                closeAudio(cameraModels.get(i), isFromPlayback);
            }
        }
    }

    /**
     * Puts the playback controls back to paused at normal speed.
     */
    private void resetPlaybackControl() {
        imgPlay.setSelected(false);
        imgForward.setSelected(false);
        imgRewind.setSelected(false);
        txtSpeed.setText("1X");
    }

    /**
     * Asks the selected decoding tile to save a frame; the result comes back through onCaptureRet.
     */
    private void captureScreenShot() {
        if (cameraModelSelected != null && cameraModelSelected.mVideoViewLive != null && cameraModelSelected.mVideoViewLive.getDecodeState()) {
            cameraModelSelected.mVideoViewLive.onCapture(FileUtils.getFileName(getActivity(), false, "test", "test_capture"));
        }
    }

    /**
     * Shares the file through a FileProvider whose authority is the package name plus ".provider",
     * and grants the receiving app read access to that URI.
     */
    private void shareImage(String url) {
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Sends the same playback control to every visible tile that has a handle. speedmore sends (1,
     * 11); otherwise (3, 6) is sent and the tile's buffered frames are cleared when it succeeds.
     * res keeps the last tile's result, and the buttons and speed label change only when it is
     * true.
     */
    public void forward(boolean speedmore) {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        boolean res = false;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1) {
                    if (speedmore)
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 1, 11);
                    else {
                        res = videoViewActivity.getNVR().PlayBackControl(camModel.mVideoViewLive.getLiveHandle(), 3, 6);
                        if (res)
                            camModel.mVideoViewLive.ClearFrame();
                    }
                }
            }
        }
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

    /**
     * Mirror of forward: speedmore sends (2, 11), otherwise (3, 6) returns to normal speed and
     * clears buffered frames on success.
     */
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

    /**
     * Sends (0, 0) to every visible tile with a handle. Success resets the controls to paused at
     * 1X; failure leaves the play button in the playing state.
     */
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
            imgPlay.setSelected(true);
        }
        t(res ? "Pause Success" : "Not able to pause");
    }

    /**
     * Sends (3, 0) to resume at normal speed. Success marks the play button as playing and resets
     * the speed label to 1X.
     */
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
            imgPlay.setSelected(false);
        }

        t(res ? "Resume Success" : "Not able to resume");
    }

    /**
     * Ends playback on every visible tile: audio off, speaker badges hidden, then StopPlayBack for
     * tiles with a handle. The player is stopped and unzoomed only when the SDK confirms the stop.
     */
    public void stopPlaybackControl() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        closeAllChannelAudio(true);
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel camModel = cameraModels.get(i);
            if (camModel.audioImgPtz != null)
                camModel.audioImgPtz.setVisibility(View.GONE);
            if (camModel.mVideoViewLive != null && !camModel.isHideView) {
                if (camModel.mVideoViewLive.getLiveHandle() != -1) {
                    System.out.println("---StopPlayBack start res= " + false + ", playHandle1 = " + camModel.mVideoViewLive.getLiveHandle());
                    boolean res = videoViewActivity.getNVR().StopPlayBack(camModel.mVideoViewLive.getLiveHandle());
                    if (res && camModel.mVideoViewLive != null) {
                        camModel.mVideoViewLive.stop();
                        restoreVideoSize(camModel.mVideoViewLive);
                        System.out.println("---StopPlayBack end res= " + res + " ,playHandle1 = " + camModel.mVideoViewLive.getLiveHandle());
                    }
                }
            }
        }
    }

    /**
     * Stop button: stops only the first tile, through the host activity when it has a handle, then
     * stops and unzooms its player.
     */
    private void stop() {
        if (cameraModels == null || cameraModels.isEmpty())
            return;

        long playHandle;
        CameraModel camModel = cameraModels.get(0);
        if (camModel.mVideoViewLive != null) {
            playHandle = camModel.mVideoViewLive.getLiveHandle();
            if (playHandle != -1)
                videoViewActivity.stopLivePlay(playHandle, camModel.nvrChannelId);
            camModel.mVideoViewLive.stop();
            restoreVideoSize(camModel.mVideoViewLive);
        }
    }

    /**
     * Toggles the channel dialog. Opening it closes the alarm and talk-back panels and pre-checks
     * either the current selection, when the layout is full, or a run of consecutive channels
     * sized to channelCount.
     */
    private void hideShowChannelView() {
        if (videoViewActivity != null) {
            if (videoViewActivity.rlAllChannels.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
            } else {
                videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                hideTalkBackLayout();
                videoViewActivity.rlAllChannels.setVisibility(View.VISIBLE);
                if (channelCount == (rowColCount * rowColCount))
                    channelViewAdapter.setCurrentChannelSelection(selectedChannel);
                else
                    selectChannelForMultiChannelView();
            }
        }
    }

    /**
     * Checks channelCount consecutive channels starting at the first selected one, wrapping past
     * the recorder's channel count; e.g. start 7 with 8 channels and 4 cells gives 7, 8, 1, 2.
     * Repeats are skipped when channelCount exceeds the channel count.
     */
    private void selectChannelForMultiChannelView() {
        if (selectedChannel == null || selectedChannel.isEmpty())
            return;
        int channel = Integer.parseInt(selectedChannel.get(0));
        tempList.clear();
        int nvrChannelCount = GeneralUtils.TOTAL_CHANNEL_COUNT;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()))
            nvrChannelCount = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        for (int i = 0; i < channelCount; i++) {
            if (channel > nvrChannelCount)
                channel = 1;
            if (!tempList.contains(String.valueOf(channel)))
                tempList.add(String.valueOf(channel));
            ++channel;
        }
        channelViewAdapter.setCurrentChannelSelection(tempList);
    }

    /**
     * Moves the channel window one page. Direction 4 continues after the last selected channel;
     * any other value goes back from the first. E.g. with 8 channels, 4 cells and selection 5 to
     * 8, direction 4 gives 1, 2, 3, 4 and direction 3 gives 4, 3, 2, 1. The adapter then holds the
     * new selection and playChannels restarts the streams.
     */
    private void swipeToChangeChannelInMultiChannelView(int direction) {
        if (selectedChannel == null || selectedChannel.isEmpty())
            return;
        int nvrChannels = GeneralUtils.TOTAL_CHANNEL_COUNT;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()))
            nvrChannels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        // Recorders with one channel have nothing to swipe to.
        if (nvrChannels <= 1)
            return;
        channelCount = rowColCount * rowColCount;
        int channelId;
        if (direction == 4)
            channelId = Integer.parseInt(selectedChannel.get(selectedChannel.size() - 1));
        else
            channelId = Integer.parseInt(selectedChannel.get(0));//start channel
        // When a single tile is showing, only one channel moves, starting from the selected tile's
        // channel or from the last visible tile's.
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

    /**
     * Maps a tile count (1, 4, 9, 16) to rowColCount; other values keep the current one. Model "4"
     * rebuilds four tiles and the 2 x 2 table, then loads channels. Other recorders release the
     * VLC players and rebuild that many VLC tiles.
     */
    private void playVideo(int value) {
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
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            // The host's channel label is updated only when the layout is a single cell.
            for (int i = 0; i < selectedChannel.size(); i++) {
                setSelectedChannelInDialog(channelModels.size(), Integer.parseInt(selectedChannel.get(i)));
            }
            if (segmentGroup != null) {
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

    /**
     * With a notification action, the connection check waits 800 ms; otherwise it runs at once.
     */
    private void playHandler() {
        if (bundle.containsKey("action")) {
            final Runnable runnable = this::checkNVRConnection;
            splashHandler.postDelayed(runnable, 800);
        } else {
            checkNVRConnection();
        }
    }

    /**
     * If a background login for this recorder is still in progress, only the connecting dialog is
     * shown and initNvrFromBG continues later. Otherwise changeStatusInBgNVr decides between
     * logging in and starting. Without the shared recorder map the NVR starts straight away.
     */
    private void checkNVRConnection() {
        if (getActivity() != null) {
            if (BaseApp.nvrHashMap != null) {
                DvrList dvrList = videoViewActivity.getNvrFromID(dataHolder.getId());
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

    /**
     * A stored recorder with no background status is marked in progress and logged in through
     * checkNvrSdkPort; one with any status starts directly. A recorder without a positive id logs
     * in only when the screen was opened from the web view.
     */
    private void changeStatusInBgNVr(DvrList dataHolder) {
        if (dataHolder != null && dataHolder.getId() > 0) {
            DvrList dataHolder1 = videoViewActivity.getNvrFromID(dataHolder.getId());
            if (dataHolder1 != null) {
                if (TextUtils.isEmpty(dataHolder1.nvrBgStatus)) {
                    dataHolder1.nvrBgStatus = GeneralUtils.IN_PROGRESS;
                    videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                    checkNvrSdkPort(dataHolder, 13);
                } else {
                    initializeNVR();
                }
            }
        } else {
            if (bundle != null && bundle.containsKey("isFromWebView") && bundle.getBoolean("isFromWebView", false)) {
                videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                checkNvrSdkPort(dataHolder, 13);
            }
        }
    }

    /**
     * With a pending notification action and a valid login id, the action is handled on the next
     * message loop. Otherwise four NVR tiles are built (2 x 2 for several channels, one cell for
     * one), sub-stream encode settings are queued when enabled, and the channels start.
     */
    public void initializeNVR() { // NVR Initialization
        if (getActivity() != null) {
            if (bundle.containsKey("action") && !TextUtils.isEmpty(dataHolder.getNvrUserId()) && !(dataHolder.getNvrUserId().equalsIgnoreCase("-1"))) {
                new Handler().postDelayed(() -> performNotificationActionEvent(), 0);
            } else {
                videoViewActivity.dismissProgress();
                setNvrData(4);

                if (selectedChannel.size() > 1) {
                    rowColCount = 2;
                } else {
                    rowColCount = 1;
                }
                if (segmentGroup != null && segmentGroup.getVisibility() == View.GONE)
                    if (rowColCount == 1)
                        segmentGroup.setVisibility(View.VISIBLE);
                createNvrTableLayout(rowColCount, rowColCount);
                // Encode settings are fetched up front only for the sub stream with the resolution
                // option on.
                if (!dataHolder.getChannelType().trim().equalsIgnoreCase("main") && storageClass.isResolutionEnable())
                    PushThreadPool.getInstance().PoolExecuteGetSubStreamEncodeInfos(this);
                loadNvrChannels();
            }
        }
    }

    /**
     * Asks the device up to three times for its allowed channel list; returns the first non-null
     * answer, or null after three failures.
     */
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

    /**
     * With the IP camera check on, firmware starting with "1.1" gets GeneralUtils.ALL and other
     * firmware gets the device's list; otherwise the allowed list becomes empty. A single notified
     * channel is checked after converting it to 0-based, e.g. "3" becomes 2. The action is then
     * consumed: playback opens at the event time, anything else starts live view.
     */
    private void performNotificationActionEvent() {
        String allowedChannels = "";
        if (storageClass.isIpCamCheckEnable()) {
            if (!TextUtils.isEmpty(dataHolder.getNvrFirmwareVersion())) {
                String firmawareID = dataHolder.getNvrFirmwareVersion();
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
        if (!bundle.getString("channel").contains(",")) {
            int channel = Integer.parseInt(bundle.getString("channel"));
            channel = channel > 0 ? channel - 1 : channel;
            if (!isAllowChannelToLoad(channel)) {
                showErrorDialog(getString(R.string.device_not_supported));
                return;
            }
        }
        String action = bundle.getString("action");
        bundle.remove("action");
        if (action.equalsIgnoreCase(NotificationUtils.PLAYBACK)) {
            // The event time becomes "dvrtimestamp", which onPlaybackClick reads and removes.
            bundle.putString("dvrtimestamp",bundle.getString("dvrevent"));
            performActionPlayback();
        } else {
            validateUserID(Integer.parseInt(dataHolder.getNvrUserId()));
        }
    }

    /**
     * Playback from a notification: builds the tiles as initializeNVR does and opens playback
     * directly. A login id of 0 or below shows an error instead.
     */
    private void performActionPlayback() {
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

    /**
     * Creates length SDK tiles. Tile i gets the i-th selected channel, or 0 when there are fewer
     * selections. The stream type comes from dataHolder ("main" gives 0, anything else 1). Nothing
     * is done once the fragment is detached.
     */
    private void setNvrData(int length) {
        if (getActivity() == null || !isAdded()) return;

        cameraModels.clear();
        for (int i = 0; i < length; i++) {
            // Create new camModel
            CameraModel camModel = new CameraModel();
            camModel.DVR_TYPE = 1;
            if (selectedChannel.size() > i) {
                camModel.nvrChannelId = Integer.parseInt(selectedChannel.get(i));
            }
            if (dataHolder.getChannelType().trim().equalsIgnoreCase("main"))
                camModel.channelType = 0;
            else
                camModel.channelType = 1;

            camModel.activity = (VideoViewActivity) getActivity(); // set activity
            // Every tile's player reports frames, capture and playback time back to this fragment.
            camModel.mVideoViewLive = VideoPlayer.getVideoView(getActivity());
            camModel.mVideoViewLive.setCallback(this);
            camModel.mVideoViewLive.setDropState(true);
            camModel.nvrPlayerListener = new NvrPlayerListener(getActivity(), i);

            // Adding camModel to array
            cameraModels.add(camModel);
            videoViewActivity.setCurrentCam(camModel);
        }
    }

    /**
     * Places four tiles in a 2 x 2 table regardless of the arguments; tiles outside rowColCount x
     * rowColCount are shrunk to 1 x 1 px and their spinners hidden. The arguments set the cell
     * size and channelCount. With a login id, visible tiles that have a channel are marked started
     * for loadNvrChannels.
     */
    private synchronized TableLayout createNvrTableLayout(int channelCountview, int chanCountview) {
        if (getActivity() == null || !isAdded()) {
            return null;
        }
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        counter = 0;
        isHideView = false;
        tableLayout.removeAllViews();
        tableLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(15, 15, 15, 15);
        // 4 px of border per cell across a row, e.g. 2 cells take 8 px off DVR_WIDTH before
        // dividing.
        int sp1 = (int) (channelCountview * 4);
        channelCount = channelCountview * channelCountview;

        TableRow tblRowTemp;
        RelativeLayout relativeLayoutSurfaceView;

        for (int row = 0; row < 2; row += 1) {
            tblRowTemp = new TableRow(getActivity());
            tblRowTemp.setId(row);
            for (int column = 0; column < 2; column += 1) {
                CameraModel model = cameraModels.get(counter);
                model.nvrPlayerListener.setPosition(row, column);
                model.row = row;
                model.column = column;
                String id = String.valueOf(row) + column;
                model.id = id;
                TextView textView;
                ProgressBar progressBar = new ProgressBar(getActivity());
                progressBar.setId(Integer.parseInt(id));
                int width, height;
                // E.g. rowColCount 1 in a 1080 x 720 area gives tile (0,0) 1076 x 720 and the
                // other three 1 x 1.
                if (row <= rowColCount - 1 && column <= rowColCount - 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    width = GeneralUtils.DVR_WIDTH - sp1;
                    width = width / chanCountview;
                    height = GeneralUtils.DVR_HEIGHT;
                    height = height / chanCountview;
                } else {
                    progressBar.setVisibility(View.GONE);
                    width = 1;
                    height = 1;
                }
                model.progressBar = progressBar;
                TableRow.LayoutParams lp_child = new TableRow.LayoutParams(width, height);
                relativeLayoutSurfaceView = new RelativeLayout(getActivity());
                relativeLayoutSurfaceView.setLayoutParams(lp_child);
                relativeLayoutSurfaceView.setId(Integer.parseInt(id) + 200);
                relativeLayoutSurfaceView.setBackgroundResource(R.drawable.selector_nvr_background);
                relativeLayoutSurfaceView.setPadding(2, 2, 2, 2);
                model.rlNvrBackground = relativeLayoutSurfaceView;

                textView = new TextView(getActivity());
                textView.setId(Integer.parseInt(id) + 300);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(width);
                textView.setHeight(height);
                model.textView = textView;

                RelativeLayout.LayoutParams lpRelativeLayout = new RelativeLayout.LayoutParams(width, height);
                model.mVideoViewLive.setLayoutParams(lpRelativeLayout);
                model.mVideoViewLive.SetupLayout("Device Offline", StoragePath.m_iScreenWidth, StoragePath.m_iScreenHeight);
                model.mVideoViewLive.setOnTouchListener(tableRowClickListener);
                // Video view ids run 400 to 403 in grid order; selectNVR and
                // hideChannelOnDoubleTap subtract 400 to get the tile index.
                model.mVideoViewLive.setId(counter + 400);

                relativeLayoutSurfaceView.addView(model.mVideoViewLive);

                // Speaker badge in the bottom right corner, shown while the tile plays audio.
                ImageView imgPtz = new ImageView(getActivity());
                imgPtz.setLayoutParams(layoutParams);
                imgPtz.setBackgroundResource(R.drawable.audiolittle);
                imgPtz.setVisibility(View.GONE);
                model.audioImgPtz = imgPtz;
                relativeLayoutSurfaceView.addView(imgPtz);

                relativeLayoutSurfaceView.addView(textView);
                relativeLayoutSurfaceView.addView(progressBar, lp);
                tblRowTemp.addView(relativeLayoutSurfaceView);
                // The first tile starts out selected.
                if (counter == 0) {
                    cameraModelSelected = model;
                    model.rlNvrBackground.setSelected(true);
                }

                // Logged in: visible tiles with a channel are marked started; the rest keep their
                // spinner hidden.
                if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
                    model.userId = Integer.parseInt(dataHolder.getNvrUserId());
                    if (model.nvrChannelId > 0) {
                        if (row <= rowColCount - 1 && column <= rowColCount - 1) {
                             model.isStarted = true;
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // Not logged in yet: the first tile with a channel starts a login unless the
                    // recorder is already marked in progress. checkNvrSdkPort sets that mark, so
                    // later tiles in the loop skip it.
                    if (isAdded() && model.nvrChannelId > 0) {
                        if (!Objects.equals(dataHolder.nvrBgStatus, (GeneralUtils.IN_PROGRESS))) {
                            videoViewActivity.showProgress(getString(R.string.connecting_to_DVR_device));
                            checkNvrSdkPort(dataHolder, 13);
                        }
                    }
                }
                counter += 1;
            }
            tableLayout.addView(tblRowTemp, lp);
        }
        return tableLayout;
    }

    /**
     * Opens the PTZ controls only for a decoding selected tile. Other panels close, zoom becomes
     * the active mode and the arrow overlay is set up.
     */
    private void showPtzUi() {
        if (cameraModelSelected == null || cameraModelSelected.mVideoViewLive == null || !cameraModelSelected.mVideoViewLive.getDecodeState()) {
            return;
        }
        llPtzView.setVisibility(View.VISIBLE);
        llChannelView.setVisibility(View.GONE);
        videoViewActivity.rlAllChannels.setVisibility(View.GONE);
        videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
        videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
        hideTalkBackLayout();
        selectPtzOption(imgPtzZoom);

        imgPtz.setSelected(true);
        setupPtzIcons(cameraModelSelected);
    }

    /**
     * Closes the PTZ overlay and controls and brings the channel bar back; does nothing when PTZ
     * was not open.
     */
    public void hidePtzUi() {
        if (cameraModelSelected == null || !imgPtz.isSelected() || cameraModelSelected.mVideoViewLive == null) {
            return;
        }

        imgPtz.setSelected(false);
        hideAllPtzArrow(cameraModelSelected, true);
        llPtzView.setVisibility(View.GONE);
        llChannelView.setVisibility(View.VISIBLE);
        videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
    }

    /**
     * Adds, once per tile, a layer sized like the tile that receives PTZ gestures, then shows all
     * eight animated arrows. A CustomGestureDetector feeds swipes, taps and finger lifts back to
     * this fragment's listener methods, and the arrows are hidden after 4 seconds.
     */
    private void setupPtzIcons(CameraModel videoModel) {
        if (videoModel.rlPtzParentView == null) {
            // The size is read from the tile when PTZ first opens; later layout changes resize the
            // layer through setNVRFrameSize and the double-tap code.
            RelativeLayout.LayoutParams lpParentView = new RelativeLayout.LayoutParams(videoModel.rlNvrBackground.getWidth(), videoModel.rlNvrBackground.getHeight());
            videoModel.rlPtzParentView = new RelativeLayout(getActivity());
            videoModel.rlPtzParentView.setLayoutParams(lpParentView);
            videoModel.rlNvrBackground.addView(videoModel.rlPtzParentView);
        }
        videoModel.rlPtzParentView.setVisibility(View.VISIBLE);
        videoModel.ptzArrowUp = createPtzIcons(videoModel, videoModel.ptzArrowUp, -1, RelativeLayout.CENTER_HORIZONTAL, R.drawable.anim_ptz_arrow_up);
        videoModel.ptzArrowDown = createPtzIcons(videoModel, videoModel.ptzArrowDown, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL, R.drawable.anim_ptz_arrow_down);
        videoModel.ptzArrowLeft = createPtzIcons(videoModel, videoModel.ptzArrowLeft, RelativeLayout.CENTER_VERTICAL, -1, R.drawable.anim_ptz_arrow_left);
        videoModel.ptzArrowLeftUp = createPtzIcons(videoModel, videoModel.ptzArrowLeftUp, -1, -1, R.drawable.anim_ptz_arrow_left_up);
        videoModel.ptzArrowLeftDown = createPtzIcons(videoModel, videoModel.ptzArrowLeftDown, RelativeLayout.ALIGN_PARENT_BOTTOM, -1, R.drawable.anim_ptz_arrow_left_down);
        videoModel.ptzArrowRight = createPtzIcons(videoModel, videoModel.ptzArrowRight, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL, R.drawable.anim_ptz_arrow_right);
        videoModel.ptzArrowRightUp = createPtzIcons(videoModel, videoModel.ptzArrowRightUp, RelativeLayout.ALIGN_PARENT_RIGHT, -1, R.drawable.anim_ptz_arrow_right_up);
        videoModel.ptzArrowRightDown = createPtzIcons(videoModel, videoModel.ptzArrowRightDown, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM, R.drawable.anim_ptz_arrow_right_down);
        CustomOnGestureListener onGestureListener = new CustomOnGestureListener(getActivity(), this);
        CustomGestureDetector customGestureDetector = new CustomGestureDetector(getActivity(), onGestureListener);
        customGestureDetector.setOnDoubleTapListener(onGestureListener);
        View.OnTouchListener ptzTouchListener = (v, event) -> customGestureDetector.onTouchEvent(event);
        videoModel.rlPtzParentView.setOnTouchListener(ptzTouchListener);
        Runnable runnable = () -> hideAllPtzArrow(cameraModelSelected, false);
        ptzIconHandler.postDelayed(runnable, 4000);
    }

    // A negative rule value means no rule is added.
    private ImageView createPtzIcons(CameraModel cameraModel, ImageView ptzView, int firstRule, int secondRule, int shapeDrawable) {
        if (ptzView == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            if (firstRule >= 0) {
                layoutParams.addRule(firstRule);
            }
            if (secondRule >= 0) {
                layoutParams.addRule(secondRule);
            }
            ptzView = new ImageView(getActivity());
            ptzView.setBackgroundResource(shapeDrawable);
            cameraModel.rlPtzParentView.addView(ptzView, layoutParams);
        }
        ptzView.setVisibility(View.VISIBLE);
        ptzView.setRotation(0);
        // The background must be an AnimationDrawable, or the cast fails.
        AnimationDrawable frameAnimationHome = (AnimationDrawable) ptzView.getBackground();
        frameAnimationHome.start();
        return ptzView;
    }

    /**
     * Stops and hides every arrow; parentView also hides the gesture layer.
     */
    private void hideAllPtzArrow(CameraModel videoModel, boolean parentView) {
        if (parentView) {
            videoModel.rlPtzParentView.setVisibility(View.GONE);
        }
        hideArrow(videoModel.ptzArrowUp);
        hideArrow(videoModel.ptzArrowDown);
        hideArrow(videoModel.ptzArrowLeft);
        hideArrow(videoModel.ptzArrowLeftUp);
        hideArrow(videoModel.ptzArrowLeftDown);
        hideArrow(videoModel.ptzArrowRight);
        hideArrow(videoModel.ptzArrowRightUp);
        hideArrow(videoModel.ptzArrowRightDown);
    }

    private void showArrow(ImageView ptzView) {
        showArrow(ptzView, 0);
    }

    /**
     * Shows an arrow at a rotation and restarts its animation only when it is hidden, so repeated
     * swipe events in one direction leave a running animation alone.
     */
    private void showArrow(ImageView ptzView, float rotation) {
        if (ptzView != null && ptzView.getVisibility() != View.VISIBLE) {
            ptzView.setVisibility(View.VISIBLE);
            ptzView.setRotation(rotation);
            ((AnimationDrawable) ptzView.getBackground()).start();
        }
    }

    /**
     * Null arrows, from a tile whose overlay was never built, are skipped.
     */
    private void hideArrow(ImageView ptzView) {
        if (ptzView != null) {
            ((AnimationDrawable) ptzView.getBackground()).stop();
            ptzView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwipeDirection(CustomOnGestureListener.Direction direction) {
        if (cameraModelSelected != null) {
            if (!cameraModelSelected.mVideoViewLive.getDecodeState()) {
                return;
            }
        }
        switch (direction) {
            case up:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case down:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case left:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case leftTop:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case leftDown:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case right:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case rightTop:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowRightUp);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightDown);
                }
                break;
            case rightDown:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowRightDown);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowLeftUp);
                    hideArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                    hideArrow(cameraModelSelected.ptzArrowRightUp);
                }
                break;
            case zoomIn:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowLeftUp);
                    showArrow(cameraModelSelected.ptzArrowRightUp);
                    showArrow(cameraModelSelected.ptzArrowRightDown);
                    showArrow(cameraModelSelected.ptzArrowLeftDown);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                }
                break;
            case zoomOut:
                if (cameraModelSelected != null) {
                    showArrow(cameraModelSelected.ptzArrowLeftUp, 180);
                    showArrow(cameraModelSelected.ptzArrowRightUp, 180);
                    showArrow(cameraModelSelected.ptzArrowRightDown, 180);
                    showArrow(cameraModelSelected.ptzArrowLeftDown, 180);
                    hideArrow(cameraModelSelected.ptzArrowUp);
                    hideArrow(cameraModelSelected.ptzArrowDown);
                    hideArrow(cameraModelSelected.ptzArrowLeft);
                    hideArrow(cameraModelSelected.ptzArrowRight);
                }
                break;
            default:
                break;
        }
        // A command goes to the camera only when the direction changes, so a long drag one way
        // sends one command until onActionUp stops it.
        if (direction != prevDirection) {
            prevDirection = direction;
            PTZTouch(prevDirection, true);
        }
    }

    @Override
    public void onSingleTap(float x, float y) {
        if (cameraModelSelected.rlPtzParentView == null) {
            return;
        }
        if (cameraModelSelected.circleImgPtz == null) {
            cameraModelSelected.circleImgPtz = new ImageView(getActivity());
            cameraModelSelected.circleImgPtz.setLayoutParams(new RelativeLayout.LayoutParams(120, 120));
            cameraModelSelected.circleImgPtz.setBackgroundResource(R.drawable.circle);
            cameraModelSelected.rlPtzParentView.addView(cameraModelSelected.circleImgPtz);
        }
        cameraModelSelected.circleImgPtz.setScaleX(1);
        cameraModelSelected.circleImgPtz.setScaleY(1);
        cameraModelSelected.circleImgPtz.setX(x - (120 / 2f));
        cameraModelSelected.circleImgPtz.setY(y - (120 / 2f));

        cameraModelSelected.circleImgPtz
                .animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(500);
    }

    @Override
    public void onActionUp(MotionEvent event) {
        hideAllPtzArrow(cameraModelSelected, false);
        Log.e("PTZ", "ActionUp");
        PTZTouch(null, false);
        prevDirection = null;
    }

    /**
     * Turns a gesture into a PTZ command number: 1 to 8 for the eight directions. Zoom gestures
     * send 11/12, 10/9 or 13/14 depending on whether zoom, focus or iris is the active mode, and
     * nothing when none is. isChecked false sends 0.
     */
    private void PTZTouch(CustomOnGestureListener.Direction direction, boolean isChecked) {
        if (!isChecked) {
            callPTZResponse(0, -1);
        } else {
            switch (direction) {
                case up:
                    callPTZResponse(3, -1);
                    break;
                case down:
                    callPTZResponse(4, -1);
                    break;
                case left:
                    callPTZResponse(1, -1);
                    break;
                case right:
                    callPTZResponse(2, -1);
                    break;
                case leftTop:
                    callPTZResponse(5, -1);
                    break;
                case leftDown:
                    callPTZResponse(6, -1);
                    break;
                case rightTop:
                    callPTZResponse(7, -1);
                    break;
                case rightDown:
                    callPTZResponse(8, -1);
                    break;
                case zoomIn:
                    if (imgPtzZoom.isSelected()) {
                        callPTZResponse(11, -1);
                    } else if (imgPtzFocus.isSelected()) {
                        callPTZResponse(10, -1);
                    } else if (imgPtzIris.isSelected()) {
                        callPTZResponse(13, -1);
                    }
                    break;
                case zoomOut:
                    if (imgPtzZoom.isSelected()) {
                        callPTZResponse(12, -1);
                    } else if (imgPtzFocus.isSelected()) {
                        callPTZResponse(9, -1);
                    } else if (imgPtzIris.isSelected()) {
                        callPTZResponse(14, -1);
                    }
                    break;
                case apertureAdd:
                    callPTZResponse(13, -1);
                    break;
                case apertureSub:
                    callPTZResponse(14, -1);
                    break;
            }
        }
    }

    /**
     * Sends a PTZ command from the thread pool. With preset -1 it is a move at the current
     * ptzSpeed; otherwise type picks a preset or cruise action. Nothing is sent without an SDK
     * object, a selected tile or a channel id of 0 or more. The result is only logged.
     */
    public void callPTZResponse(int type, int preset) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean res = false;
                if (videoViewActivity.getNVR() != null && cameraModelSelected != null) {
                    int ichannelid = cameraModelSelected.mVideoViewLive.GetChannelID();
                    if (ichannelid > -1) {
                        if (preset > -1) {
                            // 16: set preset, 22: start cruise, 23: stop cruise
                            if (type == 16) {
                                res = videoViewActivity.getNVR().PTZPresetOther(Integer.parseInt(dataHolder.getNvrUserId()), ichannelid, 16, preset);
                                System.out.println("---------PTZPresetOther res = " + res);
                            } else if (type == 22) {
                                res = videoViewActivity.getNVR().PTZCruise(cameraModelSelected.currentPlayHandleId, 22, preset);
                                System.out.println("--start--PTZCruise res = " + res);
                            } else if (type == 23) {
                                res = videoViewActivity.getNVR().PTZCruise(cameraModelSelected.currentPlayHandleId, 23, preset);
                                System.out.println("--stop--PTZCruise res = " + res);
                            }
                        } else {
                            res = videoViewActivity.getNVR().PTZControlOther(Integer.parseInt(dataHolder.getNvrUserId()), ichannelid, type, ptzSpeed);
                            System.out.println("---PTZControlOther iPtzCommand = " + type + ",ichannelid = " + ichannelid + ",ispeed = " + ptzSpeed + ",res = " + res);
                        }
                    }
                }
                return res;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                Log.e("Ptz", "Result " + result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills the encode cache for channels 1 to the recorder's count that are not cached yet. A
     * channel whose fetch returns nothing is still cached with an empty list, so it is not fetched
     * here again.
     */
    private void getAllChannelsResolutions() {
        if (dataHolder.getNvrAvailableChannels() != null) {
            int channels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
            for (int i = 0; i < channels; i++) {
                ArrayList<DD_ENCODE_CONFIG_N9000_Ex> encodeinfoList = new ArrayList<>();
                if (!m_EncodeInfoListHashMap.containsKey(String.valueOf((i + 1)))) {
                    // The SDK takes the 0-based index i while the cache key is i + 1.
                    byte[] encodebytes = videoViewActivity.getNVR().GetDVRConfigSubStreamEncodeInfoEx(Integer.valueOf(dataHolder.getNvrUserId()), i);
                    if (encodebytes != null) {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfoItem;
                        int encodeItemSize = encodebytes.length / DD_ENCODE_CONFIG_N9000_Ex.GetStructSize();
                        try {
                            for (int j = 0; j < encodeItemSize; j++) {
                                encodeInfoItem = DD_ENCODE_CONFIG_N9000_Ex.deserialize(encodebytes, j * DD_ENCODE_CONFIG_N9000_Ex.GetStructSize());
                                encodeinfoList.add(encodeInfoItem);
                                System.out.println("-----encodeinfoitem.resolution = " + encodeInfoItem.resolution + ",rate = " +
                                        (int) encodeInfoItem.rate + ",minBitrate = " + (int) encodeInfoItem.minBitrate + ",maxBitrate = "
                                        + (int) encodeInfoItem.maxBitrate + ",ichannel = " + (i + 1) +
                                        ",encodeinfoitem.bitrateRange[0] = " + (int) encodeInfoItem.bitrateRange[0] + ",encodeinfoitem.bitrateRange[1] = " + (int) encodeInfoItem.bitrateRange[1]);
                            }

                            encodeinfoList = SortByResolution(encodeinfoList);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    m_EncodeInfoListHashMap.put(String.valueOf((i + 1)), encodeinfoList);
                }
            }
        }
    }

    /**
     * Starts every started tile that has a channel and no handle yet. Sub-stream tiles with the
     * resolution option on go through the pool, fetching encode settings first when they are not
     * cached; the others start at once.
     */
    private void loadNvrChannels() {
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel cameraModel = cameraModels.get(i);
            if (cameraModel.isStarted && cameraModel.nvrChannelId > 0 && cameraModel.currentPlayHandleId == -1) {
                if (cameraModel.channelType == 1 && this.storageClass.isResolutionEnable()) {
                    if (this.m_EncodeInfoListHashMap.containsKey(String.valueOf(cameraModel.nvrChannelId))) {
                        cameraModel.m_EncodeInfoList = this.m_EncodeInfoListHashMap.get(String.valueOf(cameraModel.nvrChannelId));
                        PushThreadPool.getInstance().PoolExecuteRequestLive(cameraModel, this);
                    } else {
                        PushThreadPool.getInstance().PoolExecuteGetSubStreamEncodeInfos(cameraModel, this);
                    }
                } else {
                    loadNvrChannel(cameraModel);
                }
            }
        }
    }

    /**
     * Starts live view for one tile. The recorder's product is looked up once and must be a
     * supported model, or an error dialog ends the screen. On success the handle goes to the
     * tile's player; on failure the tile shows the matching message. UI changes go through
     * runOnUiThread so the method can also be entered from pool callbacks.
     */
    private void loadNvrChannel(CameraModel cameraModel) {
        long errorcode = 0;
        int channel_ID = 0;
        hideShowPtzOption(false);
        // The SDK expects a 0-based channel; 0 is used when the tile has none.
        if (cameraModel.nvrChannelId > 0)
            channel_ID = cameraModel.nvrChannelId - 1;

        if (this.dataHolder != null) {
            if (TextUtils.isEmpty(dataHolder.deviceProduct))
                dataHolder.deviceProduct = BaseApp.getDeviceProductModel(dataHolder);
            if (TextUtils.isEmpty(dataHolder.deviceProduct)) {
                videoViewActivity.dismissProgress();
                showErrorDialog(getActivity().getString(R.string.device_not_supported));
                return;
            } else {
                if (!GeneralUtils.isValidNvrModel(dataHolder.deviceProduct)) {
                    videoViewActivity.dismissProgress();
                    showErrorDialog(getActivity().getString(R.string.device_not_supported));
                    return;
                }
            }
        }
        if (isAllowChannelToLoad(channel_ID)) {
            cameraModel.currentPlayHandleId = videoViewActivity.getNVR().LivePlay(cameraModel.userId, channel_ID, cameraModel.channelType);
            if (cameraModel.currentPlayHandleId == -1) {
                errorcode = videoViewActivity.getNVR().GetLastError();
            }
        } else {
            // 555 marks a channel that may not be loaded; no message is shown for it
            cameraModel.currentPlayHandleId = -1;
            errorcode = 555;
        }
        final String failedMsg;
        if (cameraModel.currentPlayHandleId == -1) {
            switch ((int) errorcode) {
                case 1:
                    failedMsg = getString(R.string.login_error);
                    break;
                case 8:
                    failedMsg = getString(R.string.failed_to_connect_to_the_DVR);
                    break;
                case 12:
                    failedMsg = getString(R.string.timeout_when_receiving_the_data_from_the_DVR);
                    break;
                case 9:
                    failedMsg = getString(R.string.channel_nt_available);
                    break;
                case 13:
                    failedMsg = getString(R.string.send_illegal_data_to_device);
                    break;
                case 20:
                    failedMsg = getString(R.string.parameter_error);
                    break;
                case 555:
                    failedMsg = "";
                    break;
                default:
                    failedMsg = getString(R.string.failed_to_receive_the_data_from_the_DVR);
                    break;
            }
            System.out.println("liveplay fail,errorcode = " + errorcode + ",channel = " + (channel_ID + 1));
            getActivity().runOnUiThread(() -> {
                if (cameraModel.textView != null) {
                    cameraModel.textView.setText("");
                    cameraModel.textView.setBackgroundColor(0);
                    if (!TextUtils.isEmpty(failedMsg)) {
                        if (rowColCount == 1) {
                            cameraModel.textView.setText(failedMsg);
                        } else {
                            cameraModel.textView.setText("");
                        }
                        cameraModel.textView.setBackgroundColor(Color.BLACK);
                    }
                }
                if (cameraModel.progressBar != null) {
                    cameraModel.progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // The connecting dialog closes once any tile starts.
            videoViewActivity.dismissProgress();
            System.out.println("liveplay success " + cameraModel.currentPlayHandleId + ",channel = " + (channel_ID + 1));
            cameraModel.mVideoViewLive.setLiveHandle(cameraModel.currentPlayHandleId);
            cameraModel.mVideoViewLive.start();
            cameraModel.mVideoViewLive.setChannelID(channel_ID);
        }
        // The background status is marked completed whatever the result.
        if (dataHolder != null)
            changeStatus(dataHolder);
    }

    /**
     * Posts the PTZ button visibility change to the UI thread.
     */
    private void hideShowPtzOption(boolean isShow) {
        getActivity().runOnUiThread(() -> {
            if (isShow) {
                imgPtz.setVisibility(View.VISIBLE);
            } else {
                imgPtz.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Switches the 2 x 2 table to col x col visible tiles (1 or 2 here), reusing the four tiles.
     * Hidden tiles stop their streams, and visible tiles without a stream get channels that were
     * not showing before; loadNvrChannels then starts them. A click from the menu closes it first.
     */
    private void changeTableLayout(int col, boolean comingFromClickOption) {
        if (col != 1) {
            isDoubleTapDone = true;
        }
        if (comingFromClickOption) {
            imgMultiChannelOption.performClick();
        }
        if (col == 1) {
            segmentGroup.setVisibility(View.VISIBLE);
        } else {
            segmentGroup.setVisibility(View.INVISIBLE);
        }
        // Choosing the current size only restores the full grid if a double tap had collapsed it.
        if (rowColCount == col) {
            if (col == 2) {
                if (!isAllVisible()) {
                    showChannelOnDoubleTap();
                }
            }
            return;
        }
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        // Same sizing as hideChannelOnDoubleTap: portrait uses the short side as width and two
        // thirds of it as height, e.g. 1080 x 2340 gives 1080 x 720; landscape uses the long side
        // by the short side. With col 2 each cell is then (1080 - 8) / 2 = 536 by 360.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
            GeneralUtils.DVR_HEIGHT = GeneralUtils.DVR_HEIGHT * 2 / 3;
        } else {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
        }
        int width = ((GeneralUtils.DVR_WIDTH - (4 * col)) / (col));
        int height = (GeneralUtils.DVR_HEIGHT / (col));

        ArrayList<String> tempSelectedChannel;
        // Copy of the channels shown before the switch.
        tempSelectedChannel = new ArrayList<>(selectedChannel);
        channelCount = col * col;
        rowColCount = col;

        selectChannelForMultiChannelView();
        Log.e("Camera", "selectedChannel before: " + new Gson().toJson(selectedChannel));
        selectedChannel.clear();
        selectedChannel = channelViewAdapter.getSelectedChannels();
        List<String> stopChannels = new ArrayList<>();
        Log.e("Camera", "selectedChannel after: " + new Gson().toJson(selectedChannel));

        if (channelCount > 1) {
            hideShowPtzOption(false);
        }

        // Leaves tempSelectedChannel holding channels found in exactly one of the old and new
        // selections, e.g. old [1] and new [1, 2, 3, 4] give [2, 3, 4]; these go to free tiles
        // below.
        for (int s = 0; s < selectedChannel.size(); s++) {
            if (!tempSelectedChannel.contains(selectedChannel.get(s))) {
                tempSelectedChannel.add(selectedChannel.get(s));
            } else {
                tempSelectedChannel.remove(selectedChannel.get(s));
            }
        }

        // index of the next channel in tempSelectedChannel to start
        int channelIndex = 0;
        for (int row = 0; row < 2; row++) {
            for (int cols = 0; cols < 2; cols++) {

                String id = String.valueOf(row) + String.valueOf(cols);
                TableRow tableRow = (TableRow) tableLayout.getChildAt(row);
                RelativeLayout relativeLayout = (RelativeLayout) tableRow.getChildAt(cols);
                // the error text view of a cell has the progress bar's id plus 300
                ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(id));
                TextView tv_connecting = relativeLayout.findViewById(Integer.parseInt(id) + 300);
                Log.e("Camera", "Id : " + id);

                // Finds the tile model whose id matches this cell; createNvrTableLayout gave each
                // tile its cell's id.
                int i = 0;
                CameraModel cameraModel = null;
                while (i < cameraModels.size()) {
                    if (id.equalsIgnoreCase(cameraModels.get(i).id)) {
                        cameraModel = cameraModels.get(i);
                        break;
                    }
                    i++;
                }
                restoreVideoSize(cameraModel.mVideoViewLive);
                // Cells outside the new size shrink to 1 px and, if streaming, are stopped and
                // freed (channel 0, no handle, not started).
                if (row > col - 1 || cols > col - 1) {
                    isHideView = true;
                    cameraModel.isHideView = true;
                    relativeLayout.getLayoutParams().width = 1;
                    relativeLayout.getLayoutParams().height = 1;
                    cameraModel.mVideoViewLive.getLayoutParams().width = 1;
                    cameraModel.mVideoViewLive.getLayoutParams().height = 1;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (tv_connecting != null) {
                        tv_connecting.setWidth(1);
                        tv_connecting.setHeight(1);
                        tv_connecting.setText("");
                        tv_connecting.setBackgroundColor(0);
                    }
                    if (cameraModel.currentPlayHandleId != -1) {
                        stopChannels.add(String.valueOf(cameraModel.nvrChannelId));
                        long playHandle1 = cameraModel.currentPlayHandleId;
                        cameraModel.nvrChannelId = 0;
                        cameraModel.currentPlayHandleId = -1;
                        cameraModel.isStarted = false;
                        if (cameraModel.mVideoViewLive != null) {
                            restoreVideoSize(cameraModel.mVideoViewLive);
                            cameraModel.mVideoViewLive.stopAudio();
                            cameraModel.mVideoViewLive.stopRecord();
                        }
                        if (videoViewActivity.getNVR() != null && playHandle1 != -1) {
                            boolean res = videoViewActivity.getNVR().StopLivePlay(playHandle1);
                            System.out.println("---1---StopLivePlay res= " + res + ",playHandle1 = " + playHandle1);
                        }

                        if (cameraModel.mVideoViewLive != null) {
                            cameraModel.mVideoViewLive.stop();
                            restoreVideoSize(cameraModel.mVideoViewLive);
                        }
                    }
                } else {
                    cameraModel.isHideView = false;
                    relativeLayout.getLayoutParams().width = width;
                    relativeLayout.getLayoutParams().height = height;
                    cameraModel.mVideoViewLive.getLayoutParams().width = width;
                    cameraModel.mVideoViewLive.getLayoutParams().height = height;
                    tv_connecting.setWidth(width);
                    tv_connecting.setHeight(height);
                    // In single view the visible tile becomes selected and the PTZ button is shown
                    // if its channel supports PTZ.
                    if (col == 1) {
                        // single view: select the channel that is shown
                        selectNVR(cameraModel.mVideoViewLive.getId());
                        isPtzSupportedChannel(cameraModel.nvrChannelId);
                    }

                    // Each free visible tile takes the next channel from tempSelectedChannel and
                    // shows a spinner; channelIndex keeps two tiles from getting the same channel.
                    if (cameraModel.currentPlayHandleId == -1 && !cameraModel.isStarted && channelIndex < tempSelectedChannel.size()) {
                        cameraModel.nvrChannelId = Integer.parseInt(tempSelectedChannel.get(channelIndex));
                        progressBar.setVisibility(View.VISIBLE);
                        tv_connecting.setText("");
                        tv_connecting.setBackgroundColor(Color.BLACK);
                        cameraModel.isStarted = true;
                        channelIndex = channelIndex + 1;
                    }
                }
            }
        }

        // Stopped channels leave the selection; if that empties it, the channels of tiles still
        // started are used instead.
        if (!stopChannels.isEmpty()) {
            selectedChannel.removeAll(stopChannels);
            if (selectedChannel.isEmpty()) {
                for (CameraModel stopChannel : cameraModels) {
                    if (stopChannel.nvrChannelId > 0 && stopChannel.isStarted) {
                        selectedChannel.add(String.valueOf(stopChannel.nvrChannelId));
                    }
                }
            }
        }
        loadNvrChannels();
    }

    /**
     * False as soon as any tile is shrunk; true for an empty list.
     */
    private boolean isAllVisible() {
        for (int row = 0; row < cameraModels.size(); row++) {
            CameraModel cameraModel = cameraModels.get(row);
            if (cameraModel.isHideView) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects the tile whose video view id is 400 plus its index, highlights its background and
     * syncs the audio button with its audio state: the playback button during playback, the live
     * buttons otherwise. Other tiles lose the highlight; ids that match no tile select nothing.
     */
    public void selectNVR(int id) {
        // video view ids start at 400
        id = id - 400;
        if (cameraModels != null && !cameraModels.isEmpty()) {
            for (int i = 0; i < cameraModels.size(); i++) {
                CameraModel cameraModel = cameraModels.get(i);
                if (i == id) {
                    cameraModelSelected = cameraModel;
                    cameraModel.rlNvrBackground.setSelected(true);
                    if (cameraModel.mVideoViewLive != null) {
                        if (videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() == View.VISIBLE) {
                            imgAudioPlayback.setSelected(cameraModel.mVideoViewLive.getAudioState());
                        } else {
                            if (cameraModel.mVideoViewLive.getAudioState()) {
                                imgAudio.setSelected(true);
                                imgAudioLandscape.setSelected(true);
                            } else {
                                imgAudio.setSelected(false);
                                imgAudioLandscape.setSelected(false);
                            }
                        }
                    }
                } else {
                    cameraModel.rlNvrBackground.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onNVRLoginCallback(long nErr, final int lLoginID, byte[] device_info, int ret) {
        if (getActivity() != null) {
            try {
                videoViewActivity.dismissProgress();
                changeStatus(dataHolder);
                if (nErr == 0) {
                    NET_SDK_DEVICEINFO deviceinfo = NET_SDK_DEVICEINFO.deserialize(device_info, 0);
                    if (dataHolder != null) {
                        String version = new String(deviceinfo.firmwareVersionEx).trim();
                        dataHolder.setNvrAvailableChannels(String.valueOf(deviceinfo.videoInputNum));
                        dataHolder.setNvrFirmwareVersion(version);
                        dataHolder.sensorOutputNum = String.valueOf(deviceinfo.sensorOutputNum);
                        // The output count is also kept in the shared cache so the alarm list can
                        // use it later without a new read.
                        BaseApp.setSensorOutputNum(dataHolder, String.valueOf(deviceinfo.sensorOutputNum));
                        refreshChannelList();
                        dataHolder.setNvrUserId(String.valueOf(lLoginID));
                        if (dataHolder.getId() > 0) {
                            dataBaseHelper.updateDvr(dataHolder);
                        }
                        if (deviceinfo.deviceProduct != null) {
                            dataHolder.deviceProduct = new String(deviceinfo.deviceProduct).trim();
                            BaseApp.setDeviceProductModel(dataHolder, dataHolder.deviceProduct);
                        }
                        getSupportedPTZChannel();
                        validateUserID(lLoginID);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dvrTime = videoViewActivity.getNVR().GetDeviceTime(lLoginID);
                        // The first 12 characters of the device time string are dropped before
                        // parsing it as yyyy-MM-dd HH:mm:ss.
                        dvrTime = dvrTime.substring(12, dvrTime.length());
                        Calendar dvrDate = Calendar.getInstance();
                        dvrDate.setTime(sdf.parse(dvrTime));
                        Calendar currentDate = Calendar.getInstance();
                        long timeDiff = currentDate.getTimeInMillis() - dvrDate.getTimeInMillis();
                        // Minutes are rounded up, then divided by 60 with integer division. E.g. a
                        // phone ahead by 180.5 minutes gives 181 / 60 = 3 hours; behind by 180.5
                        // gives -180 / 60 = -3.
                        diffHours = (int) Math.ceil(timeDiff / 1000.0 / 60.0) / 60;
                        int day = dvrDate.get(Calendar.DAY_OF_MONTH);
                        int day1 = currentDate.get(Calendar.DAY_OF_MONTH);
                        // A day offset is set only when the days of the month differ and diffHours
                        // is not 0; its sign follows diffHours.
                        if ((day - day1) != 0) {
                            if (diffHours > 0) {
                                diffDays = 1;
                            } else if (diffHours < 0) {
                                diffDays = -1;
                            }

                        }
                        // device and phone are on different dates: rebuild the picker from the device's date
                        if (diffDays != 0) {
                            sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // Same 30-day layout as in initComponent, but counted back from the
                            // device's date.
                            for (int i = 0; i < 30; i++) {
                                String requiredDate = sdf.format(dvrDate.getTime());
                                date[29 - i] = requiredDate;
                                playbackDate.put(29 - i + "", requiredDate);
                                dvrDate.add(Calendar.DATE, -1);
                            }
                            playbackDatePicker.setMinValue(0);
                            playbackDatePicker.setMaxValue(date.length - 1);
                            playbackDatePicker.setDisplayedValues(date);
                            playbackDatePicker.setWrapSelectorWheel(false);
                            playbackDatePicker.setValue(29);
                        }
                    }
                } else {
                    String message = "";
                    switch ((int) nErr) {
                        case 1:
                            message = getString(R.string.login_error);
                            break;
                        case 20:
                            message = getString(R.string.parameter_error);
                            break;
                        case 8:
                            message = getString(R.string.failed_to_connect_to_the_DVR);
                            break;
                        case 9:
                            message = getString(R.string.channel_nt_available);
                            break;
                        case 12:
                            message = getString(R.string.timeout_when_receiving_the_data_from_the_DVR);
                            break;
                        case 13:
                            message = getString(R.string.send_illegal_data_to_device);
                            break;
                        default:
                            message = getString(R.string.failed_to_receive_the_data_from_the_DVR);
                            break;
                    }
                    // Clears the stored login so the next attempt starts fresh.
                    updateDvrDb();
                    showErrorDialog(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A login id of 0 or below counts as unavailable.
     */
    private void validateUserID(int lLoginID) {
        if (lLoginID > 0) {
            initializeNVR();
        } else {
            showErrorDialog(getActivity().getString(R.string.channel_nt_available));
        }
    }

    /**
     * Marks the saved recorder as logged out, with no channels, firmware or allowed list; only for
     * recorders saved with a positive id.
     */
    private void updateDvrDb() {
        if (dataHolder != null && dataHolder.getId() > 0) {
            try {
                dataHolder.setNvrUserId("-1");
                dataHolder.setNvrAvailableChannels("0");
                dataHolder.setNvrFirmwareVersion("");
                dataHolder.setAllowChannels("");
                dataBaseHelper.updateDvr(dataHolder);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoData(long lPlayHandle, int iNodeID, final byte[] buffer, int iBufLen, long dwLowDateTime, boolean isIFrame, int iWidth, int iHeight, int bPlayBack, int encodeType, final int iTotalFrames) {
        if (getActivity() != null) {
            CFrameData frameData = new CFrameData();
            frameData.bFrameData = new byte[iBufLen];
            System.arraycopy(buffer, 0, frameData.bFrameData, 0, iBufLen);
            frameData.dwLowDateTime = dwLowDateTime / 1000;
            frameData.iFrameLen = iBufLen;
            frameData.isKeyFrame = isIFrame;
            frameData.iNodeID = iNodeID;
            frameData.iFrameWidth = iWidth;
            frameData.iFrameHeight = iHeight;
            frameData.iFrameIndex = bPlayBack;
            frameData.iEncodeType = encodeType;

            try {
                for (int i = 0; i < cameraModels.size(); i++) {
                    CameraModel model = cameraModels.get(i);
                    if (model.mVideoViewLive != null) {
                        if (model.mVideoViewLive.getLiveHandle() == lPlayHandle) {

                            if (model.mVideoViewLive.getVisibility() == View.INVISIBLE) {
                                showVideoView(model);
                            }
                            if (!model.isSetVideoFormatHead) {
                                onVideoDataFormatHead(lPlayHandle, model.iEncodeType);
                            }
                            model.mVideoViewLive.playVideoData(frameData);
                            if (!model.isHideView) {
                                // count is 1 whenever tiles are collapsed, even if rowColCount is
                                // larger.
                                int count = isHideView ? 1 : rowColCount;
                                // portrait-stream devices shown alone in portrait get a taller frame
                                if (!TextUtils.isEmpty(dataHolder.deviceProduct) && (dataHolder.deviceProduct.equalsIgnoreCase("PROIPF01TC") || dataHolder.deviceProduct.equalsIgnoreCase("PROIPF02TC")) && iHeight > iWidth && count == 1 && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    int dvrWidth = rowColCount * 4;
                                    dvrWidth = dvrWidth + 4;
                                    int width = GeneralUtils.SCREEN_WIDTH - dvrWidth;
                                    // The height is the screen height minus 25% with playback
                                    // open, or minus 10% otherwise, e.g. 2340 gives 1755 or 2106.
                                    // The width takes rowColCount * 4 + 4 px off the screen width,
                                    // e.g. 1080 - 8 = 1072 for one cell.
                                    int height = videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() == View.VISIBLE ? GeneralUtils.SCREEN_HEIGHT - (int) (GeneralUtils.SCREEN_HEIGHT * 0.25) : GeneralUtils.SCREEN_HEIGHT - (int) (GeneralUtils.SCREEN_HEIGHT * 0.10);

                                    // The resize is posted only while the tile's measured height
                                    // differs from the target minus 4 px.
                                    if (model.mVideoViewLive.getHeight() != (height - 4)) {

                                        Log.e("onVideoDataFrame", width + " " + height + " " + model.mVideoViewLive.getHeight());
                                        int finalWidth = width;
                                        int finalHeight = height;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setLayoutBelow(getActivity().getResources().getConfiguration(), 2);
                                                setNVRFrameSize(finalWidth, finalHeight);
                                            }
                                        });

                                    }

                                }

                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Restores the normal video area for the orientation and applies it to the tiles, undoing the
     * taller frame set in onVideoData.
     */
    private void resetNVRFrameSize() {
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);

        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.DVR_HEIGHT * 2) / 3;
        } else {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }

        }
        setNVRFrameSize(GeneralUtils.DVR_WIDTH - 4, GeneralUtils.DVR_HEIGHT);
    }


    /**
     * Reads VideoPlayer's private m_bEnlargedState by reflection; returns false if the field is
     * missing or unreadable.
     */
    private boolean getVideoPlayerEnlargedState(VideoPlayer player) {
        boolean bEnlargedState = false;
        Field field;
        try {
            field = player.getClass().getDeclaredField("m_bEnlargedState");
            field.setAccessible(true);
            bEnlargedState = field.getBoolean(player);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bEnlargedState;
    }

    /**
     * Clears the same private flag so the player no longer counts as enlarged after
     * RestoreVideoSize.
     */
    private void setVideoPlayerEnlargedState(VideoPlayer player) {
        Field field;
        try {
            field = player.getClass().getDeclaredField("m_bEnlargedState");
            field.setAccessible(true);
            field.setBoolean(player, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Undoes any zoom on a player and resets its enlarged flag; callers run this before resizing
     * so the new size applies to an unzoomed view.
     */
    public void restoreVideoSize(VideoPlayer videoPlayer) {
        videoPlayer.RestoreVideoSize();
        setVideoPlayerEnlargedState(videoPlayer);
    }

    @Override
    public void onVideoDataFormatHead(long lPlayHandle, int encodeType) {
        try {

            for (int i = 0; i < cameraModels.size(); i++) {
                CameraModel model = cameraModels.get(i);
                model.iEncodeType = encodeType;
                if (model.mVideoViewLive != null && model.mVideoViewLive.getLiveHandle() == lPlayHandle) {

                    model.isSetVideoFormatHead = true;
                    model.mVideoViewLive.playVideoDataFormatHead(lPlayHandle, encodeType);
                    getActivity().runOnUiThread(() -> {
                        model.mVideoViewLive.setPermissionDenied(false);
                        stopProgressTask(model.row, model.column, false, "");
                        if (videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() != View.VISIBLE)
                            isPtzSupportedChannel(model.nvrChannelId);
                        if (model.channelType == 1 && storageClass.isResolutionEnable() && videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() != View.VISIBLE) {
                            SetSubStreamEncodeInfoThreadPool(model);
                        }

                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the end-of-file message on a tile from any thread.
     */
    private void showEndFileMessage(CameraModel model) {
        getActivity().runOnUiThread(() -> {
            stopProgressTask(model.row, model.column, true, getString(R.string.end_of_file));
        });
    }

    private void showVideoView(CameraModel model) {
        getActivity().runOnUiThread(() -> {
            model.mVideoViewLive.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public void onAudioData(long lPlayHandle, int iNodeID, byte[] buffer, int iBufLen, long dwLowDateTime, int iSampleRateInHz, int b8BitWidth, int bMono, int encodeType) {
        if (getActivity() != null) {
            CFrameData frameData = new CFrameData();
            frameData.iNodeID = iNodeID;
            frameData.bFrameData = new byte[iBufLen];
            System.arraycopy(buffer, 0, frameData.bFrameData, 0, iBufLen);
            frameData.iFrameLen = iBufLen;
            frameData.dwLowDateTime = dwLowDateTime;
            frameData.b8BitWidth = b8BitWidth;
            frameData.bMono = bMono;
            frameData.iSampleRateInHz = iSampleRateInHz;
            frameData.iEncodeType = encodeType;

            try {
                for (int i = 0; i < cameraModels.size(); i++) {
                    CameraModel model = cameraModels.get(i);

                    if (model.mVideoViewLive != null && model.mVideoViewLive.getLiveHandle() == lPlayHandle) {
                        model.mVideoViewLive.playAudioData(frameData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ExceptionCallback(int type, int lUserID, int lHandle) {
        if (type == 0)
            System.out.println("-------------disconnect-----------" + type + " lUserID = " + lUserID + " lHandle = " + lHandle);
        else if (type == 1) {
            System.out.println("-------------reconnect------------" + type + " lUserID = " + lUserID + " lHandle = " + lHandle);
        }
    }

    @Override
    public void onPlaybackEnd() {
        Log.e("onPlaybackEnd", "onPlaybackEnd");
        if (rowColCount == 1) {
            if (cameraModels != null && !cameraModels.isEmpty())
                showEndFileMessage(cameraModels.get(0));
        }
    }

    @Override
    public void onCaptureRet(boolean bResult, String path) {
        if (bResult) {
            this.capturedPath = path;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = path;
            handler.sendMessage(msg);

        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDecodeFrameTime(boolean eventChanged, long frameTime, int channelId) {

        if (txtPlaybackTime.getVisibility() == View.VISIBLE && videoViewActivity.txtPlayBack.isSelected() && isChangeTime) {
            // E.g. diffHours 3 turns a frame time of 13:00 into 10:00.
            Date d = new Date(frameTime - (diffHours * 3600L * 1000L));
            String time = sdf.format(d);
            Log.e("frame Time", time);
            String[] s = time.split(" ");
            if (s.length > 0) {
                String timeText = s[1];

                if (!TextUtils.isEmpty(timeText) && !isMovingTimeRuler)
                    getActivity().runOnUiThread(() -> scrollToTime(timeText, playbackDatePicker.getValue()));
            }
            getActivity().runOnUiThread(() -> txtPlaybackTime.setText(time));
        }
    }

    /**
     * Sorts encode entries by pixel area, smallest first, using the WxH label of each resolution
     * flag, e.g. "640x480" gives 307200. Lists of zero or one entry come back unchanged, and an
     * exception returns null. The input list is rewritten in place and returned.
     */
    public ArrayList<DD_ENCODE_CONFIG_N9000_Ex> SortByResolution(ArrayList<DD_ENCODE_CONFIG_N9000_Ex> in_EncodeInfoList) {
        try {
            if (in_EncodeInfoList != null && in_EncodeInfoList.size() > 1) {
                if (m_TempEncodeInfoList == null)
                    m_TempEncodeInfoList = new ArrayList<DD_ENCODE_CONFIG_N9000_Ex>();
                else
                    m_TempEncodeInfoList.clear();

                int[] value = new int[in_EncodeInfoList.size()];
                for (int i = 0; i < in_EncodeInfoList.size(); i++) {
                    DD_ENCODE_CONFIG_N9000_Ex encodeInfo_ex = in_EncodeInfoList.get(i);
                    String resolution = m_ResolutionMap.get(encodeInfo_ex.resolution);
                    if (resolution != null) {
                        value[i] = Integer.parseInt(resolution.substring(0, resolution.indexOf("x"))) * Integer.parseInt(resolution.substring(resolution.indexOf("x") + 1));
                    }
                }
                Arrays.sort(value);

                m_TempEncodeInfoList.addAll(in_EncodeInfoList);
                for (int i = 0; i < value.length; i++) {
                    for (int j = 0; j < m_TempEncodeInfoList.size(); j++) {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfo_ex = m_TempEncodeInfoList.get(j);
                        String resolution = m_ResolutionMap.get(encodeInfo_ex.resolution);
                        if (resolution != null && Integer.parseInt(resolution.substring(0, resolution.indexOf("x"))) * Integer.parseInt(resolution.substring(resolution.indexOf("x") + 1)) == value[i]) {
                            in_EncodeInfoList.set(i, encodeInfo_ex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            in_EncodeInfoList = null;
        }

        return in_EncodeInfoList;

    }

    /**
     * Marks this recorder's background connection as completed in the shared map.
     */
    private void changeStatus(DvrList model) {
        if (model != null) {
            BaseApp.changeStatusNvrFromHashMap(model, GeneralUtils.COMPLETED);
        }
    }

    /**
     * Replaces the tile at selectedChannelIndex with a new model that reuses its views, listener
     * and grid position but takes its stream type from dataHolder. A non-empty nvrChannelId also
     * switches the channel and makes it the only selection, in the adapter and in selectedChannel.
     */
    private void changePlaybackNVRModel(int selectedChannelIndex, CameraModel cameraModel, String nvrChannelId) {
        if (getActivity() != null) {
            CameraModel model = new CameraModel();
            model.userId = cameraModel.userId;
            model.DVR_TYPE = 1;
            if (!TextUtils.isEmpty(nvrChannelId)) {
                model.nvrChannelId = nvrChannelNo = Integer.parseInt(nvrChannelId);
            } else
                model.nvrChannelId = cameraModel.nvrChannelId;
            model.currentPlayHandleId = cameraModel.currentPlayHandleId;
            if (dataHolder.getChannelType().trim().equalsIgnoreCase("main")) {
                model.channelType = 0;
            } else {
                model.channelType = 1;
            }
            model.activity = (VideoViewActivity) getActivity();
            model.rlNvrBackground = cameraModel.rlNvrBackground;
            model.mVideoViewLive = cameraModel.mVideoViewLive;
            model.nvrPlayerListener = cameraModel.nvrPlayerListener;
            model.textView = cameraModel.textView;
            model.row = cameraModel.row;
            model.column = cameraModel.column;
            model.progressBar = cameraModel.progressBar;
            model.isStarted = cameraModel.isStarted;
            model.isHideView = cameraModel.isHideView;
            model.id = cameraModel.id;
            model.audioImgPtz = cameraModel.audioImgPtz;
            // Replaced at the same index so the tile index passed to the playback callbacks still
            // finds it.
            cameraModels.remove(selectedChannelIndex);
            cameraModels.add(selectedChannelIndex, model);
            videoViewActivity.setCurrentCam(model);

            if (!TextUtils.isEmpty(nvrChannelId)) {
                setSelectedChannelInAdapter(nvrChannelNo);
                if (selectedChannel != null) {
                    selectedChannel.clear();
                    selectedChannel.add(String.valueOf(nvrChannelNo));
                }
            }


        }

    }

    /**
     * Stops every tile's stream: PTZ closes, audio stops, players are unzoomed and each handle is
     * cleared before stopping. isCloseActivity hands the stop to the host activity; otherwise
     * StopLivePlay is called and the player is stopped here.
     */
    private void stopVideoPlay(ArrayList<CameraModel> cameraModels, boolean isCloseActivity) {
        if (getActivity() != null) {
            hidePtzUi();
            closeAllChannelAudio(false);
            for (int i = 0; i < cameraModels.size(); i++) {
                CameraModel cameraModel = cameraModels.get(i);
                if (cameraModel.mVideoViewLive != null)
                    restoreVideoSize(cameraModel.mVideoViewLive);
                if (cameraModel.currentPlayHandleId != -1) {
                    long playHandle1 = cameraModel.currentPlayHandleId;
                    cameraModel.currentPlayHandleId = -1;
                    if (cameraModel.mVideoViewLive != null) {
                        cameraModel.mVideoViewLive.stopAudio();
                        cameraModel.mVideoViewLive.stopRecord();
                    }
                    if (isCloseActivity) {
                        videoViewActivity.stopLivePlay(playHandle1, cameraModel.nvrChannelId);
                    } else {
                        if (videoViewActivity.getNVR() != null) {
                            boolean res = videoViewActivity.getNVR().StopLivePlay(playHandle1);
                            System.out.println("---1---StopLivePlay res= " + res + ",playHandle1 = " + playHandle1);
                        }
                        if (cameraModel.mVideoViewLive != null) {
                            cameraModel.mVideoViewLive.stop();
                            restoreVideoSize(cameraModel.mVideoViewLive);
                        }
                    }


                }
            }
        }
    }


    /**
     * Marks channel entry i available when the recorder reports more than i channels, e.g. 8 makes
     * entries 0 to 7 available, then redraws the list.
     */
    private void refreshChannelList() {
        if (channelModels != null && !channelModels.isEmpty()) {
            for (int i = 0; i < channelModels.size(); i++) {
                int channel = i;
                channelModels.get(i).isAvailable = !TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()) && Integer.parseInt(dataHolder.getNvrAvailableChannels()) > channel;
            }
        }
        channelViewAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the channel dialog with channelCount entries numbered from 1, checked when listed in
     * the "channel" argument. The OK button applies the choice only when at least one channel is
     * checked.
     */
    private void setChannelData(int channelCount) {
        if (getActivity() != null) {
            if (videoViewActivity != null)
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
            channelModels = new ArrayList<>();
            for (int i = 0; i < channelCount; i++) {
                ChannelModel channelModel = new ChannelModel();
                if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()) && Integer.parseInt(dataHolder.getNvrAvailableChannels()) > i)
                    channelModel.isAvailable = true;
                channelModel.channel = i + 1;
                String channels = bundle.getString("channel");
                if (channels.contains(",")) {
                    String[] channelNumbers = channels.split(",");
                    for (String channelNumber : channelNumbers) {
                        if (Integer.valueOf(channelNumber).equals(channelModel.channel)) {
                            channelModel.isChecked = true;
                        }
                    }
                } else {
                    if (Integer.valueOf(channels).equals(channelModel.channel)) {
                        channelModel.isChecked = true;
                    }
                }

                channelModels.add(channelModel);
            }
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            // Five channels per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            channelViewAdapter = new ChannelViewAdapter(getActivity(), channelModels,this);
            channelViewAdapter.setClickListener(this);
            recyclerView.setAdapter(channelViewAdapter);

            txtOk.setOnClickListener((v) -> {
                if (!channelViewAdapter.getSelectedChannels().isEmpty()) {
                    if (videoViewActivity != null && videoViewActivity.rlAllChannels != null)
                        videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                    setSeletedButton();
                    onOkClick();
                } else
                    Toast.makeText(getActivity().getApplicationContext(), R.string.no_channel_selected, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Applies the dialog's selection without restarting untouched channels. Channels no longer
     * selected are stopped and their tiles freed; new ones go into free tiles and start. E.g. old
     * [1, 2] and new [2, 3] stop 1 and start 3, leaving 2 playing.
     */
    private void onOkClick() {
        isHideView = false;
        if (llChannelView.getVisibility() == View.GONE) {
            llChannelView.setVisibility(View.VISIBLE);
        }
        List<String> previousPos = new ArrayList<>(selectedChannel);
        if (videoViewActivity != null && videoViewActivity.rlAllChannels != null)
            videoViewActivity.rlAllChannels.setVisibility(View.GONE);

        if (rowColCount == 2) {
            if (!isAllVisible()) {
                showChannelOnDoubleTap();
            }
        }

        if (selectedChannel != null) {
            selectedChannel.clear();
            selectedChannel = channelViewAdapter.getSelectedChannels();

            List<String> list1 = new ArrayList<>(previousPos);
            list1.removeAll(selectedChannel);

            List<String> list2 = new ArrayList<>(selectedChannel);
            list2.removeAll(previousPos);

            // removing already loaded old video view when channel deselected
            if (!list1.isEmpty()) {
                for (int i = 0; i < list1.size(); i++) {
                    String channel = list1.get(i);
                    for (int j = 0; j < cameraModels.size(); j++) {
                        CameraModel cameraModel = cameraModels.get(j);
                        // finding position of videoview
                        if (cameraModel.nvrChannelId == Integer.parseInt(channel)) {
                            if (cameraModel.currentPlayHandleId != -1) {
                                long playHandle1 = cameraModel.currentPlayHandleId;
                                cameraModel.nvrChannelId = 0;
                                cameraModel.currentPlayHandleId = -1;
                                cameraModel.isStarted = false;
                                if (cameraModel.mVideoViewLive != null) {
                                    restoreVideoSize(cameraModel.mVideoViewLive);
                                    cameraModel.mVideoViewLive.stopAudio();
                                    cameraModel.mVideoViewLive.stopRecord();
                                }
                                if (videoViewActivity.getNVR() != null) {
                                    boolean res = videoViewActivity.getNVR().StopLivePlay(playHandle1);
                                    System.out.println("---1---StopLivePlay res= " + res + ",playHandle1 = " + playHandle1);
                                }
                                if (cameraModel.mVideoViewLive != null) {
                                    cameraModel.mVideoViewLive.stop();
                                    restoreVideoSize(cameraModel.mVideoViewLive);
                                }
                            } else {
                                cameraModel.nvrChannelId = 0;
                                cameraModel.currentPlayHandleId = -1;
                                cameraModel.isStarted = false;
                            }
                            break;
                        }
                    }
                }
            }
            // Sizes are reset between stopping and starting, so new tiles start in the normal
            // layout.
            resetNVRFrameSize();
            if (!list2.isEmpty()) {
                for (int i = 0; i < list2.size(); i++) {
                    String channel = list2.get(i);
                    for (int j = 0; j < cameraModels.size(); j++) {
                        CameraModel cameraModel = cameraModels.get(j);
                        // finding a free videoview
                        if (cameraModel.nvrChannelId == 0 && !cameraModel.isStarted) {
                            cameraModel.nvrChannelId = Integer.valueOf(channel);
                            cameraModel.progressBar.setVisibility(View.VISIBLE);
                            cameraModel.textView.setText("");
                            cameraModel.textView.setBackgroundColor(Color.BLACK);
                            cameraModel.isStarted = true;

                            // Same sub-stream path as loadNvrChannels.
                            if (cameraModel.channelType == 1 && storageClass.isResolutionEnable()) {
                                if (m_EncodeInfoListHashMap.containsKey(String.valueOf(cameraModel.nvrChannelId))) {
                                    cameraModel.m_EncodeInfoList = m_EncodeInfoListHashMap.get(String.valueOf(cameraModel.nvrChannelId));
                                    PushThreadPool.getInstance().PoolExecuteRequestLive(cameraModel, this);
                                } else
                                    PushThreadPool.getInstance().PoolExecuteGetSubStreamEncodeInfos(cameraModel, this);
                            } else {
                                loadNvrChannel(cameraModel);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights the arc menu button matching channelCount; other counts leave the buttons as they
     * are.
     */
    private void setSeletedButton() {
        if (channelCount == 1) {
            btnOne.setSelected(true);
            btnFour.setSelected(false);
            btnNine.setSelected(false);
            btnSixteen.setSelected(false);
        } else if (channelCount == 4) {
            btnOne.setSelected(false);
            btnFour.setSelected(true);
            btnNine.setSelected(false);
            btnSixteen.setSelected(false);
        } else if (channelCount == 9) {
            btnOne.setSelected(false);
            btnFour.setSelected(false);
            btnNine.setSelected(true);
            btnSixteen.setSelected(false);
        } else if (channelCount == 16) {
            btnOne.setSelected(false);
            btnFour.setSelected(false);
            btnNine.setSelected(false);
            btnSixteen.setSelected(true);
        }
    }

    /**
     * Full restart: stops every tile, takes the adapter's selection (only the first entry in
     * single view) and rebuilds the layout through playVideo. With nothing selected the tiles stay
     * stopped.
     */
    public void playChannels() {
        isHideView = false;
        if (llChannelView.getVisibility() == View.GONE) {
            llChannelView.setVisibility(View.VISIBLE);
        }
        stopVideoPlay(cameraModels, false);
        if (selectedChannel != null) {
            selectedChannel.clear();

            selectedChannel = channelViewAdapter.getSelectedChannels();
            if (channelCount == 1 && selectedChannel != null && selectedChannel.size() > 1) {
                selectedChannel = new ArrayList<>(selectedChannel.subList(0, 1));
                setSelectedChannelInAdapter(Integer.parseInt(selectedChannel.get(0)));
            }

            if (!selectedChannel.isEmpty()) {
                if (videoViewActivity != null && videoViewActivity.rlAllChannels != null)
                    videoViewActivity.rlAllChannels.setVisibility(View.GONE);
                if (videoViewActivity != null && videoViewActivity.rlVideoEffect != null)
                    videoViewActivity.rlVideoEffect.setVisibility(View.GONE);
                if (videoViewActivity != null && videoViewActivity.rlAlarmStatus != null)
                    videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
                if (videoViewActivity != null && videoViewActivity.rlTalkBack != null)
                    hideTalkBackLayout();
                playVideo(channelCount);
            }
        }
    }

    /**
     * Puts the controls in the paused state, closes the pickers and writes the day and time into
     * the text. isDatePickerShowEvents scrolls the ruler after 200 ms; otherwise current playback
     * is stopped.
     */
    private void setPlaybackDateUi(int dayDiff, String time, boolean isDatePickerShowEvents) {
        resetPlaybackControl();
        playbackDatePicker.setVisibility(View.GONE);
        eventPicker.setVisibility(View.GONE);

        txtPlaybackTime.setText(playbackDate.get("" + dayDiff) + " " + time);
        playbackDatePicker.setValue(dayDiff);
        if (isDatePickerShowEvents) {
            new Handler().postDelayed(() -> {
                scrollToTime(time, dayDiff);
            }, 200);
        } else
            stopPlaybackControl();
    }


    /**
     * Requests recording files for the chosen day on every visible tile. Live streams stop, the
     * grid collapses to the selected tile (or tile 0), and each tile asks for start to 23:59:59 of
     * that day with its tile index, answered in onFileCallBack.
     */
    public void getPlayBackFiles(int dayDiff, String time, boolean isTimePass, Calendar start, String time0To23, boolean isNextDateSelected) {
        // E.g. diffDays 1 moves the start one day back when a new day is chosen.
        if (isNextDateSelected)
            start.add(Calendar.DAY_OF_MONTH, -1 * diffDays);
        isChangeTime = false;
        if (net_sdk_rec_files != null)
            net_sdk_rec_files.clear();
        if (rulerModelArrayList != null)
            rulerModelArrayList.clear();
        setPlaybackDateUi(dayDiff, time, isTimePass);
        stopVideoPlay(cameraModels, false);
        llChannelView.setVisibility(View.GONE);
        if (segmentGroup != null)
            segmentGroup.setVisibility(View.VISIBLE);

        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Playback shows a single tile: the selected one, or tile 0 via selectNVR(400).
        if (isAllVisible()) {
            if (cameraModelSelected != null) {
                hideChannelOnDoubleTap(cameraModelSelected.mVideoViewLive.getId());
            } else {
                selectNVR(400);
                if (cameraModelSelected != null)
                    hideChannelOnDoubleTap(cameraModelSelected.mVideoViewLive.getId());
            }
        }
        hideShowPtzOption(false);
        if (cameraModels != null && !cameraModels.isEmpty()) {
            for (int i = 0; i < cameraModels.size(); i++) {
                CameraModel cameraModel = cameraModels.get(i);
                if (!cameraModel.isHideView) {
                    // Each visible tile gets a fresh model before its request; time0To23 is passed
                    // as the channel argument, and an empty value keeps the tile's channel.
                    changePlaybackNVRModel(i, cameraModels.get(i), time0To23);
                    startProgressTaskNVR(cameraModel.row, cameraModel.column);

                    int channel = cameraModel.nvrChannelId > 0 ? cameraModel.nvrChannelId - 1 : 0;
                    if (isAllowChannelToLoad(channel)) {

                        // With a day offset, diffHours is added to the end each time a tile is
                        // handled.
                        if (diffDays != 0) {
                            end.add(Calendar.HOUR_OF_DAY, diffHours);
                        }
                        // The tile index i is passed through so onFileCallBack can find the same
                        // tile by position; the last two are the page (1) and page size (0: all).
                        videoViewActivity.getPlayBackEvents(cameraModel.userId, channel, getEventType(eventPicker.getValue()), start, end, i, this, 1, 0);
                    } else
                        stopProgressTask(cameraModel.row, cameraModel.column, false, "");
                }
            }
        }
    }

    @Override
    public void onFileCallBack(long userId, long playHandle, ArrayList<NET_SDK_REC_FILE> fileList, int position) {
        try {
            Log.e("onFileCallBack", userId + " " + playHandle + " " + fileList.size());
            if (!fileList.isEmpty()) {
                if (videoViewActivity.txtPlayBack.isSelected()) {
                    net_sdk_rec_files = fileList;
                    for (int i = 0; i < fileList.size(); i++) {
                        // Shifts the Date objects in place, e.g. diffHours 2 moves a 12:00 file to
                        // 10:00.
                        fileList.get(i).startTime.setTime(fileList.get(i).startTime.getTime() - diffHours * 60 * 60 * 1000);
                        fileList.get(i).stopTime.setTime(fileList.get(i).stopTime.getTime() - diffHours * 60 * 60 * 1000);
                    }
                    NET_SDK_REC_FILE recordFileInfo = fileList.get(0);
                    // The end is the day after the start at 23:59:59; on December 31 that crosses
                    // into a new year, and the check below pulls the end date back to the start's
                    // date.
                    starttime = getStartDateFromPlaybackText();
                    endTime = getStopDateFromPlaybackText();
                    if (starttime[0] != endTime[0] && starttime[1] == 11 && starttime[2] == 31) { // to get 31 dec data
                        endTime[0] = starttime[0];
                        endTime[1] = starttime[1];
                        endTime[2] = starttime[2];
                    }

                    int[] p = new int[1];
                    p[0] = recordFileInfo.getDwChannel();
                    boolean isMainStream = dataHolder != null ? dataHolder.getChannelType().trim().equalsIgnoreCase("main") : false;
                    Log.e("StartTime", starttime[0] + " " + starttime[1] + " " + starttime[2] + " " + starttime[3] + " " + starttime[4] + " " + starttime[5] + " ");
                    startPlayBack(starttime, endTime, p, position, isMainStream);
                }
            } else {
                if (position < cameraModels.size()) {
                    if (videoViewActivity.txtPlayBack.isSelected()){
                        if(cameraModels!=null && !cameraModels.isEmpty()){
                            CameraModel cameraModel = cameraModels.get(position);
                            if (videoViewActivity != null && isAdded())
                                stopProgressTask(cameraModel.row, cameraModel.column, true, getString(R.string.no_playback_data_found));
                        }
                    }
                }
                timeRuleView.refreshTimePartList(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the time text and adds diffHours, returning years since 1900, 0-based month, day,
     * hour, minute and second; e.g. March 5 at 10:00:00 with diffHours 3 gives {year - 1900, 2, 5,
     * 13, 0, 0}. Returns null for an empty text or on error.
     */
    private int[] getStartDateFromPlaybackText() {
        try {
            DateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = txtPlaybackTime.getText().toString();
            if (!TextUtils.isEmpty(dateStr)) {
                Date date = null;
                try {
                    date = srcFormat.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar start = Calendar.getInstance();
                start.setTime(date);

                int[] startTime = new int[6];
                start.add(Calendar.HOUR_OF_DAY, diffHours);
                startTime[0] = start.get(Calendar.YEAR) - 1900;
                startTime[1] = start.get(Calendar.MONTH);
                startTime[2] = start.get(Calendar.DAY_OF_MONTH);
                startTime[3] = start.get(Calendar.HOUR_OF_DAY);
                startTime[4] = start.get(Calendar.MINUTE);
                startTime[5] = start.get(Calendar.SECOND);
                return startTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns the day after the time text's date at 23:59:59 in the same array form, without the
     * diffHours shift; null for an empty text or on error.
     */
    private int[] getStopDateFromPlaybackText() {
        try {
            DateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = txtPlaybackTime.getText().toString();
            if (!TextUtils.isEmpty(dateStr)) {
                Date date = null;
                try {
                    date = srcFormat.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar end = Calendar.getInstance();
                end.setTime(date);

                int[] endTime = new int[6];
                end.add(Calendar.DAY_OF_MONTH, 1);
                endTime[0] = end.get(Calendar.YEAR) - 1900;
                endTime[1] = end.get(Calendar.MONTH);
                endTime[2] = end.get(Calendar.DAY_OF_MONTH);
                endTime[3] = 23;
                endTime[4] = 59;
                endTime[5] = 59;
                return endTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Starts time-based playback for the tile at position; the result returns in
     * onPlayBackNVRCallback with the same index. Null times do nothing.
     */
    public void startPlayBack(int[] starttime, int[] endTime, int[] nvrChannelId, int position, boolean isMainStream) {
        if (starttime != null && endTime != null) {
            try {
                if (cameraModels != null && !cameraModels.isEmpty()) {
                    CameraModel cameraModel = cameraModels.get(position);
                    videoViewActivity.initPlayBackByTime(cameraModel.userId, nvrChannelId, nvrChannelId.length, starttime, endTime, position, isMainStream, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onPlayBackNVRCallback(final long nvrPLHandle, final long errorCode, final int[] channelArr, final int playerIndex) {
        Log.e("onPlayBackNVRCallback", nvrPLHandle + ", Response code : " + errorCode);

        if (cameraModels == null || cameraModels.isEmpty() || cameraModels.size() <= playerIndex) {
            return;
        }

        CameraModel cameraModel= cameraModels.get(playerIndex);

        if (nvrPLHandle != -1) {
            imgPlay.setSelected(true);
            restoreVideoSize(cameraModel.mVideoViewLive);
            if (cameraModel.audioImgPtz != null) {
                cameraModel.audioImgPtz.setVisibility(View.GONE);
            }
            cameraModel.mVideoViewLive.setLiveHandle(nvrPLHandle);
            cameraModel.mVideoViewLive.start();
            if (channelArr.length > 0) {
                cameraModel.mVideoViewLive.setChannelID(channelArr[0]);
            }
            cameraModel.mVideoViewLive.setPermissionDenied(false);
            isChangeTime = true;
        } else {
            stopProgressTask(cameraModel.row, cameraModel.column, true, getString(R.string.no_playback_data_found));
        }
        if (currentPlayBackDay != playbackDatePicker.getValue()) {
            if (net_sdk_rec_files != null) {
                currentPlayBackDay = playbackDatePicker.getValue();
                setEventColorOnRuler(net_sdk_rec_files);
            }
        }
    }

    /**
     * Orders files by type before drawing: type 1 sorts last (as 10000), 16384 as 8, others by
     * their own value; e.g. types 1, 4, 16384 end up 4, 16384, 1. The ruler is refreshed 600 ms
     * later.
     */
    private void setEventColorOnRuler(ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files) {
        if (net_sdk_rec_files != null && !net_sdk_rec_files.isEmpty()) {
            net_sdk_rec_files.sort((o1, o2) -> {
                int o1Type = o1.dwRecType == 1 ? 10000 : o1.dwRecType == 16384 ? 8 : o1.dwRecType;
                int o2Type = o2.dwRecType == 1 ? 10000 : o2.dwRecType == 16384 ? 8 : o2.dwRecType;
                return Integer.compare(o1Type, o2Type);
            });
            createRulerModelList(net_sdk_rec_files);
            new Handler().postDelayed(() -> timeRuleView.refreshTimePartList(rulerModelArrayList), 600);
        }
    }

    /**
     * One coloured span per file, in ruler seconds: the day offset (172800 for index 29, 86400 for
     * 1 to 28, 0 for index 0, as in scrollToTime) plus the time of day.
     */
    private void createRulerModelList(ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files) {
        int day = playbackDatePicker.getValue();
        rulerModelArrayList = new ArrayList<>();
        for (int i = 0; i < net_sdk_rec_files.size(); i++) {
            NET_SDK_REC_FILE event = net_sdk_rec_files.get(i);
            RulerModel rulerModel = new RulerModel();
            rulerModel.color = getEventColor(event);
            dayTimeSec = 0;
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
     * Time of day in seconds, e.g. 10:20:30 gives 37230. A time whose date is not the picker's day
     * counts as 23:59:59 (86399), so such times are pinned to the end of the chosen day.
     */
    public int getRulerCountValue(Calendar calendar) {
        int day = playbackDatePicker.getValue();
        DecimalFormat decimalFormat = new DecimalFormat("00");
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
     * Colour for a recording type; the cases cover the codes getEventType produces plus a few
     * others, and unknown types get the orange default.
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

    /**
     * The host's channel label follows the dialog only in single view.
     */
    private void setSelectedChannelInDialog(int channelIndex, int row) {
        if (videoViewActivity != null && isAdded() && rowColCount == 1) {
            videoViewActivity.setSelectedChannel(channelIndex, row);
        }
    }

    /**
     * Checks only the given 1-based channel, e.g. 3 checks entry 2, and redraws the list. Skipped
     * when there is no channel list or no tile.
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

    /**
     * Starts a login. Recorders reached by panel IP ("Yes", using nvrPanelIp when set) or directly
     * ("No") first ask the device's web port for the SDK port, answered in SuccessResponse. Any
     * other value logs in with the bundle's serial number. Missing credentials show an error and
     * mark the connection completed. The recorder is marked in progress first.
     */
    public void checkNvrSdkPort(DvrList dataHolder, int row) {
        if (getActivity() == null) {
            return;
        }
        dataHolder.nvrBgStatus = GeneralUtils.IN_PROGRESS;
        if (!TextUtils.isEmpty(dataHolder.getDvrUserName()) && !TextUtils.isEmpty(dataHolder.getDvrPassword())) {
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
                        bundle.putString("port", port);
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
     * With tiles present the failure shows on the first cell; otherwise a dialog ends the screen.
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

    /**
     * Collapses the grid to the tile whose view id is channelId (index channelId - 400). The
     * others shrink to 1 px and lose their adapter check, while the kept tile fills the area, e.g.
     * 1076 x 720 on a 1080-wide portrait screen. PTZ support is checked for it and the layout
     * becomes single view.
     */
    public void hideChannelOnDoubleTap(int channelId) {

        int position = channelId - 400;
        int HEIGHT;
        int WIDTH;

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

        WIDTH = ((WIDTH - 4) / 1);

        HEIGHT = HEIGHT / 1;

        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel model = cameraModels.get(i);
            restoreVideoSize(model.mVideoViewLive);
            if (i != position) {
                isHideView = true;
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
        rowColCount = 1;
        channelCount = 1;
        isDoubleTapDone = false;
    }


    /**
     * Gives all four tiles equal size again, e.g. (1080 - 8) / 2 = 536 by 720 / 2 = 360 in
     * portrait on a 1080-wide screen, and hides the stream switch.
     */
    public void showChannelOnDoubleTap() {
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        hideShowPtzOption(false);
        int HEIGHT;
        int WIDTH;
        isHideView = false;
        // hideChannelOnDoubleTap left a single view; the grid shown again is the 2 x 2 one.
        rowColCount = 2;
        channelCount = 4;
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

    /**
     * Shows the arc menu, each item flying out from the option button with two full turns over 400
     * ms.
     */
    private void showMenu() {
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

    /**
     * Runs the show animation backwards and hides the menu when it ends.
     */
    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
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
                menuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();
    }

    private Animator createShowItemAnimator(View item) {
        int[] intLoc = new int[2];
        imgMultiChannelOption.getLocationOnScreen(intLoc);

        // Offset from the item to the option button's screen position; the item starts there and
        // animates back to its own place.
        float dx = intLoc[0] - item.getX();
        float dy = intLoc[1] - item.getY();

        // start from the multi channel option position and fly back to place
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        return ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f));
    }

    /**
     * Moves the item onto the option button, then resets its translation so the next show starts
     * from its own place.
     */
    private Animator createHideItemAnimator(final View item) {
        int[] intLoc = new int[2];
        imgMultiChannelOption.getLocationOnScreen(intLoc);

        float dx = intLoc[0] - item.getX();
        float dy = intLoc[1] - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    /**
     * Decides from dataHolder's allowed-channel setting whether the 0-based channel ch may load.
     * An empty setting or a missing recorder allows it, GeneralUtils.ALL refuses it, and a comma
     * list allows ch only when it is not in the list.
     */
    private boolean isAllowChannelToLoad(int ch) {
        String enabledChannel = String.valueOf(ch);

        if (dataHolder != null) {

            if (TextUtils.isEmpty(dataHolder.getAllowChannels())) {
                return true;
            } else if (dataHolder.getAllowChannels().equalsIgnoreCase(GeneralUtils.ALL)) {
                return false;
            } else {
                List<String> allowChannels = Arrays.asList(dataHolder.getAllowChannels().split(","));
                return !allowChannels.contains(enabledChannel);
            }

        } else {
            return true;
        }
    }

    /**
     * Scrolls the ruler to an "H:M:S" time on a day: index 29 adds two days of seconds, 1 to 28
     * one day, 0 nothing; e.g. 01:00:00 on index 29 gives 3600 + 172800 = 176400. Strings with
     * fewer than three parts are ignored.
     */
    public void scrollToTime(String timeStr, int currentDateDay) {
        String[] timeArray = timeStr.split(":");
        if (timeArray.length < 3) return;

        try {
            int h = Integer.parseInt(timeArray[0]);
            int m = Integer.parseInt(timeArray[1]);
            int s = Integer.parseInt(timeArray[2]);

            //seconds
            int seek = h * 60 * 60 + m * 60 + s;

            if (currentDateDay == 29) {
                seek += 48 * 60 * 60;// add 2 days of seconds
            } else if (currentDateDay > 0 && currentDateDay < 29) {
                seek += 24 * 60 * 60;// add 24 hours of seconds
            }

            timeRuleView.setCurrentTime(seek, currentDateDay);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Alarm list views; the same list later shows presets and cruises.
     */
    private void initAlarmStatusView() {
        rvAlarmStatus = rootView.findViewById(R.id.rvAlarmStatus);
        progressAlarmStatus = rootView.findViewById(R.id.progressAlarmStatus);
        txtClearAlarmStatus = rootView.findViewById(R.id.txtClearAlarmStatus);
        imgCruiseRunStop = rootView.findViewById(R.id.imgCruiseRunStop);
        txtNoAlarmStatus = rootView.findViewById(R.id.txtNoAlarmStatus);
        txtClearAlarmStatus.setOnClickListener(this);
        imgCruiseRunStop.setOnClickListener(this);
        rvAlarmStatus.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Toggles the alarm panel; opening it hides the clear and cruise buttons until data arrives.
     */
    private void hideShowAlarmStatusList() {
        if (videoViewActivity.rlAlarmStatus.getVisibility() == View.VISIBLE) {
            videoViewActivity.rlAlarmStatus.setVisibility(View.GONE);
        } else {
            videoViewActivity.rlAlarmStatus.setVisibility(View.VISIBLE);
            txtClearAlarmStatus.setVisibility(View.GONE);
            imgCruiseRunStop.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the adapter once. A row tap flips that output (off to on, on to off) unless another
     * switch is still running, and shows a spinner on the row.
     */
    private void setAlarmStatusList() {
        if (alarmStatusAdapter == null) {
            alarmStatusAdapter = new AlarmStatusAdapter((view, position) -> {

                if (isCallTriggerAndClearAlarmStatus()) {

                    boolean isOpenStatus = alarmStatusModelArrayList.get(position).status == 0;
                    alarmStatusModelArrayList.get(position).isShowProgress = true;
                    alarmStatusAdapter.notifyDataSetChanged();

                    setDeviceManualAlarmAsync(position, isOpenStatus, false);

                }


            });
        }

        alarmStatusAdapter.updateData(alarmStatusModelArrayList);
        rvAlarmStatus.setAdapter(alarmStatusAdapter);

        txtClearAlarmStatus.setVisibility(View.VISIBLE);
    }

    /**
     * False while any row still waits for a switch result.
     */
    private boolean isCallTriggerAndClearAlarmStatus() {
        if (alarmStatusModelArrayList != null && !alarmStatusModelArrayList.isEmpty()) {
            // if any item is still in progress then no call

            for (AlarmStatusModel alarmStatusModel : alarmStatusModelArrayList) {
                if (alarmStatusModel.isShowProgress) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * One row per output, all off, named with the output string and numbers 1 to n; n comes from
     * dataHolder or the shared cache.
     */
    private void createAlarmStatusModel() {
        if (alarmStatusModelArrayList == null) {
            alarmStatusModelArrayList = new ArrayList<>();
        } else {
            alarmStatusModelArrayList.clear();
        }

        if (TextUtils.isEmpty(dataHolder.sensorOutputNum)) {
            dataHolder.sensorOutputNum = BaseApp.getSensorOutputNum(dataHolder);
        }

        for (int i = 0; i < Integer.parseInt(dataHolder.sensorOutputNum); i++) {
            AlarmStatusModel alarmStatusModel = new AlarmStatusModel();

            alarmStatusModel.name = getString(R.string.output) + " " + (i + 1);
            alarmStatusModel.status = 0;

            alarmStatusModelArrayList.add(alarmStatusModel);
        }
    }

    /**
     * Toggles the panel and refreshes the alarm states; device info is read first until it has
     * succeeded once.
     */
    private void getAllAlarmStatus() {
        hideShowAlarmStatusList();
        alarmStatusResponse = null;

        if (!isOneTimeCall) {
            getGetDeviceInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          getGetAllAlarmStatusAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reads device info in the background to learn the output count, stores it, then starts the
     * status query whether or not the read worked.
     */
    public AsyncTask<Void, Void, Boolean> getGetDeviceInfoTask() {
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressAlarmStatus.setVisibility(View.VISIBLE);
                rvAlarmStatus.setVisibility(View.GONE);
                txtNoAlarmStatus.setVisibility(View.GONE);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                deviceInfoResponse = getDeviceInfo();
                return deviceInfoResponse != null;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);

                if (success) {
                    try {
                        int offset = 0;
                        NET_SDK_DEVICEINFO obj = NET_SDK_DEVICEINFO.deserialize(deviceInfoResponse, offset);
                        if (dataHolder != null) {
                            dataHolder.sensorOutputNum = String.valueOf(obj.sensorOutputNum);
                            BaseApp.setSensorOutputNum(dataHolder, String.valueOf(obj.sensorOutputNum));


                            isOneTimeCall = true;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                getGetAllAlarmStatusAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
    }

    /**
     * Builds the output rows on the UI thread, reads the raw status in the background, then marks
     * output chanl on for each record of alarm type 81. The first record that fails to parse stops
     * parsing. An empty list or failed read shows the no-data text.
     */
    public AsyncTask<Void, Void, Boolean> getGetAllAlarmStatusAsyncTask() {
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressAlarmStatus.setVisibility(View.VISIBLE);
                rvAlarmStatus.setVisibility(View.GONE);
                txtNoAlarmStatus.setVisibility(View.GONE);


                createAlarmStatusModel();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                alarmStatusResponse = getAlarmStatusData();
                return alarmStatusResponse != null;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);

                progressAlarmStatus.setVisibility(View.GONE);

                if (success) {
                    txtNoAlarmStatus.setVisibility(View.GONE);
                    rvAlarmStatus.setVisibility(View.VISIBLE);

                    if (alarmStatusResponse != null && Integer.parseInt(dataHolder.sensorOutputNum) > 0) {
                        int length = alarmStatusResponse.length / SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize();
                        if (length > 0) {

                            for (int i = 0; i < length; i++) {
                                try {

                                    SDKDefs.DD_ALARM_STATUS_INFO o1 = SDKDefs.DD_ALARM_STATUS_INFO.deserialize(alarmStatusResponse, i * SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize());


                                    Log.e("alarmType","" + o1.chanl  + " " + o1.alarmType + " " + o1.iSize);

                                    if (o1.alarmType == 81) {
                                        Log.e("alarmType", "true");
                                        // Records for outputs beyond the list are skipped.
                                        if (o1.chanl < alarmStatusModelArrayList.size()) {
                                            alarmStatusModelArrayList.get(o1.chanl).status = 1;
                                        }

                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    break;
                                }
                            }
                        }
                    }

                    if (!alarmStatusModelArrayList.isEmpty()) {
                        setAlarmStatusList();
                    } else {
                        showNoDataAlarmStatusList();
                    }

                } else {
                    showNoDataAlarmStatusList();
                }
            }
        };
    }

    private void showNoDataAlarmStatusList() {
        if (alarmStatusModelArrayList != null) {
            alarmStatusModelArrayList.clear();
        }

        rvAlarmStatus.setVisibility(View.GONE);
        txtNoAlarmStatus.setVisibility(View.VISIBLE);

        txtClearAlarmStatus.setVisibility(View.GONE);
    }

    /**
     * Returns null without a valid login.
     */
    private byte[] getAlarmStatusData() {
        if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            return videoViewActivity.getNVR().GetAlarmstatus(Integer.parseInt(dataHolder.getNvrUserId()));


        }

        return null;
    }

    private byte[] getDeviceInfo() {
        if (TextUtils.isEmpty(dataHolder.getNvrUserId()) || dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            return null;
        }
        return videoViewActivity.getNVR().GetDeviceInfo(Integer.parseInt(dataHolder.getNvrUserId()));
    }

    /**
     * Sends the on/off array for all outputs: current states with the tapped output set to status,
     * or all zeros for clear-all; e.g. states [0, 1, 0] and a tap turning index 2 on send [0, 1,
     * 1]. Only sensorOutputNum entries go out. On success the list is updated, and the row spinner
     * is cleared either way.
     */
    private void setDeviceManualAlarmAsync(int position, boolean status, boolean isClearAll) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {

                if (!alarmStatusModelArrayList.isEmpty()) {
                    int[] arrStatusId = new int[alarmStatusModelArrayList.size()];

                    for (int i = 0; i < alarmStatusModelArrayList.size(); i++) {
                        if (!isClearAll) {
                            arrStatusId[i] = alarmStatusModelArrayList.get(i).status;
                        } else {
                            arrStatusId[i] = 0;
                        }
                    }

                    if (!isClearAll) {
                        arrStatusId[position] = status ? 1 : 0;
                    }


                    if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
                        if (TextUtils.isEmpty(dataHolder.sensorOutputNum)) {
                            dataHolder.sensorOutputNum = BaseApp.getSensorOutputNum(dataHolder);
                        }

                        int length = Integer.parseInt(dataHolder.sensorOutputNum);

                        int[] arrAlarmId = new int[length];
                        int[] arrStatusNewId = new int[length];

                        for (int i = 0; i < length; i++) {
                            arrAlarmId[i] = i;
                            arrStatusNewId[i] = arrStatusId[i];
                        }

                        return videoViewActivity.getNVR().SetDeviceManualAlarm(Integer.parseInt(dataHolder.getNvrUserId()),
                                arrAlarmId, arrStatusNewId, length
                        );
                    }

                }

                return false;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);

                alarmStatusModelArrayList.get(position).isShowProgress = false;

                if (success) {
                    if (isClearAll) {
                        for (AlarmStatusModel alarmStatusModel : alarmStatusModelArrayList) {
                            alarmStatusModel.status = 0;
                            alarmStatusModel.isShowProgress = false;
                        }
                    } else {
                        alarmStatusModelArrayList.get(position).status = status ? 1 : 0;
                    }
                    alarmStatusAdapter.notifyDataSetChanged();

                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads PTZ-capable channels (0-based, as strings) from the device and stores them in
     * dataHolder and the shared cache. A failed or empty read keeps the old list.
     */
    private void getSupportedPTZChannel() {
        if (dataHolder.supportedPtzChannelList == null) {
            dataHolder.supportedPtzChannelList = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            byte[] response = videoViewActivity.getNVR().GetSupportPtzList(Integer.parseInt(dataHolder.getNvrUserId()));

            if (response != null) {
                try {
                    if (response.length > 0) {
                        dataHolder.supportedPtzChannelList.clear();
                        int length = response.length / SDKDefs.NET_SDK_CHANNEL_PTZ.GetStructSize();
                        for (int i = 0; i < length; i++) {
                            SDKDefs.NET_SDK_CHANNEL_PTZ obj = SDKDefs.NET_SDK_CHANNEL_PTZ.deserialize(response, i * SDKDefs.NET_SDK_CHANNEL_PTZ.GetStructSize());

                            // add supported list ptz channel
                            dataHolder.supportedPtzChannelList.add(String.valueOf(obj.dwChannel));
                        }

                        BaseApp.setSupportedPTZChannelList(dataHolder, dataHolder.supportedPtzChannelList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the cached list and reads the device only when nothing is cached.
     */
    private void getSupportedPtzChannelFormHashMap() {
        dataHolder.supportedPtzChannelList = BaseApp.getSupportedPTZChannelList(dataHolder);
        if (dataHolder.supportedPtzChannelList == null) {
            // not cached, so fetch the ptz channel list from the device
            getSupportedPTZChannel();
        }
    }

    /**
     * Shows the PTZ button when the 1-based channel, converted to 0-based, is in the PTZ list;
     * only in single view. This method only shows the button, it does not hide it.
     */
    private void isPtzSupportedChannel(int channel) {
        channel = channel - 1;
        if (dataHolder.supportedPtzChannelList == null) {
            getSupportedPtzChannelFormHashMap();
        }

        if (dataHolder.supportedPtzChannelList != null && !dataHolder.supportedPtzChannelList.isEmpty()) {
            if (channelCount == 1 || !isAllVisible()) {
                for (int i = 0; i < dataHolder.supportedPtzChannelList.size(); i++) {
                    if (channel == Integer.parseInt(dataHolder.supportedPtzChannelList.get(i))) {
                        hideShowPtzOption(true);
                    }
                }
            }
        }
    }

     /**
      * Creates the option popup once. With showDropDown it opens under the option button, or, when
      * the button sits below two thirds of the screen, shifted up by three channel-bar heights;
      * e.g. on a 2340 px screen the threshold is 1560. Without it the popup is dismissed.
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
            // The I/O button closes the popup and the other panels before opening the alarm list.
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

    /**
     * 128 presets named with the preset string and 1 to 128, none selected; a preset click passes
     * its 0-based row as the preset number.
     */
    private void setPresetList() {
        presetList = new ArrayList<>();
        for (int i = 0; i < 128; i++) {
            PresetModel presetModel = new PresetModel();
            presetModel.name = getString(R.string.preset) + " "+ (i + 1);
            presetModel.status = 0;
            presetList.add(presetModel);
        }
    }

    /**
     * 32 cruises with the first selected, so run/stop acts on cruise 0 until another is picked.
     */
    private void setCruiseList() {
        cruiseList = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            PresetModel cruiseModel = new PresetModel();
            cruiseModel.name = getString(R.string.cruise) + " " + (i + 1);
            if (i == 0) {
                cruiseModel.status = 1;
            }
            cruiseList.add(cruiseModel);
        }
    }

    /**
     * Fills the shared list with presets or cruises. Presets are unselected each time and hide the
     * run/stop button; cruises show it. The adapter is created once, and its click sets a preset
     * (in preset mode only) and moves the selection.
     */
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

    /**
     * Leaves only the tapped row selected in the active list.
     */
    private void setSelectedPresetCruisePoint(int position) {
        ArrayList<PresetModel> presetModels;
          if (imgPtzPreset.isSelected()) {
              presetModels = presetList;
          } else {
              presetModels = cruiseList;
          }
        presetModels.get(position).status = (presetModels.get(position).status == 0) ? 1 : 0;
        for (int status = 0; status < presetModels.size(); status++) {
            presetModels.get(status).status = 0;
            if (status == position) {
                presetModels.get(status).status = 1;
            }
        }
        presetAdapter.notifyDataSetChanged();
    }

    /**
     * Starts or stops the selected cruise. The button's selected flag means running, so a tap
     * sends stop (23) while it is set and start (22) otherwise.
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
     * Table placement: type 1 sits at the bottom in portrait with 40% of the screen height below
     * it (e.g. 936 px of 2340) and at the default place in landscape; type 2 uses plain
     * wrap-content; any other type centres it.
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
        for(int i=0;i<8;i++){
            ptzSpeedList[i] = String.valueOf(i +1);
        }
    }

    @Override
    public void OnEffectCallback(long l, int[] i) {
        Log.e("GetVideoEffect", i[0] + " " + i[1] + " " + i[2] + " " + i[3]);
    }

    @Override
    public void OnEffectChangeCallback(long l, int[] i) {

    }

    @Override
    public void onStartVoiceComCallback(long l, int i) {
        voiceComHandle = l;
        Log.e("onTalkStart", l + " " + i);
    }

    @Override
    public void onStopVoiceComCallback(boolean b, int i) {

    }

    @Override
    public void onTalkData(int i, int i1, byte[] bytes) {
        Log.d("onTalkData", ">>>: " + i + " " + i1 + " " + bytes.length);
        Runnable runnable = () -> voiceManager.voicePlay(bytes);
        if(singleThreadExecutor!= null)
            singleThreadExecutor.execute(runnable);
    }

    @Override
    public void onRequestSingleFrameData() {

    }

    /**
     * Opens talk-back: live audio on the selected tile stops, the popup closes, and the voice
     * session starts unless the tile still reports audio.
     */
    private void showTalkBackLayout() {
        // hide audio before start
        closeAudio(cameraModelSelected,false);
        hidePopUpWindow();
        videoViewActivity.rlTalkBack.setVisibility(View.VISIBLE);
        if(!cameraModelSelected.mVideoViewLive.getAudioState()) {
            voiceManager.setTrackStatus(true);
            videoViewActivity.startVoiceComTalkBack(Integer.parseInt(dataHolder.getNvrUserId()), this);
        }
    }

    /**
     * Closes talk-back: the voice track is released and the session stopped; in portrait the
     * option popup comes back.
     */
    public void hideTalkBackLayout() {
        if(videoViewActivity.rlTalkBack != null) {
            if (videoViewActivity.rlTalkBack.getVisibility() == View.VISIBLE) {
                videoViewActivity.rlTalkBack.setVisibility(View.GONE);
                if (videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    showPopupWindow(true);
                }
                voiceManager.setTrackStatus(false);
                voiceManager.release();
                videoViewActivity.stopVoiceComTalkBack(voiceComHandle,this);
            }
        }
    }

    /**
     * Push to talk: pressing starts recording into the voice session and lifting releases it.
     * Returns false so other handlers still see the touch.
     */
    private void setMicroPhoneTouchListener() {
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
     * Event picker index to recording type: 1 gives 1, 2 gives 8, 3 gives 4, 4 gives 2, 5 gives
     * 7936, and 0 gives -1 for all.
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
     * Applies width x height to the tiles. One cell gets (width - 4) x height; in a grid each
     * visible tile gets (width - 4 * rowColCount) / row by height / row and hidden tiles 1 px.
     * E.g. 1072 x 720 with two rows gives 532 x 360. Skipped when the fragment is not visible.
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
                int offSetFrame = defaultPadding * 2 * rowColCount;
                if (rowColCount == 1) {
                    // In single view only the tile taller than 1 px is resized.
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

    /**
     * Per-tile listener for live-play results from the SDK; position is the tile's index in
     * cameraModels.
     */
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
                    if (position < cameraModels.size()) {
                        CameraModel cameraModel = cameraModels.get(position);
                        if ("start_liveplay".equalsIgnoreCase(action)) {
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

    /**
     * VLC event listener for one tile. End of stream and errors each restart the stream once;
     * after that the tile shows the not-available message. row and col come from
     * createTableLayout.
     */
    public class MyPlayerListener implements MediaPlayer.EventListener {

        int row;
        int col;
        int position;
        /**
         * Error retry count for this listener; end-of-stream uses the fragment-wide count instead.
         */
        private int errorCount;

        public MyPlayerListener(Activity owner, int pos) {
            errorCount = 0;
            this.position = pos;
        }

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
                        // The spinner goes away once video output exists, after
                        // VideoViewActivity.VOUT_DELAY_TIMER ms, and the timer is then set to 0 so
                        // later outputs clear at once.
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
