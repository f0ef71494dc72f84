package com.sdk.interfance;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.Utils.arc.ArcLayout;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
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
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.videolan.libvlc.IVLCVout;

/**
 * Screen for one recorder's cameras, covering live view, playback, PTZ, talk-back and video
 * effects. It registers itself with the host VideoViewActivity and handles clicks for nearly every
 * control in its layout.
 */
public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback,
        ILoginNVRListener, VideoViewCallback, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener,
        PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {
    public LinearLayout rlMain;
    public LinearLayout llPtzView;
    public LinearLayout llChannelView;
    public DvrList dataHolder;
    public View menuLayout;
    private ArcLayout arcLayout;
    public ImageView imgOption;
    public ImageView imgMultiChannelOption;
    public TextView txtPLayback;
    TableLayout tableLayout;
    private TextView txtOk;
    private List<String> selectedChannel;
    /**
     * Rows and columns of the video table, which is always square; it starts as a single cell.
     */
    public int rowColCount = 1;
    public ImageView imgAudioLandscape, imgIoLandscape, imgTalkBackLandscape;
    public AppCompatTextView txtClosedVideoEffect, txtDefaultVideoEffect;
    public AppCompatTextView txtVideoEffectName, txtVideoEffectValue;
    public AppCompatImageView imgBrightness, imgHue, imgContrast, imgSaturation;
    public SeekBar seekBarVideoEffect;
    private LinearLayout llCapture;
    private RelativeLayout rlImageCapture;
    public ImageView imgPtz, imgPtzZoom, imgPtzFocus, imgPtzIris, imgPtzPreset, imgPtzCruise, imgPtzClose;
    private AppCompatImageView imgAudioPlayback;
    private VideoViewActivity videoViewActivity;
    View rootView;
    private NumberPicker playbackDatePicker, eventPicker;
    private TimeRuleView timeRuleView;
    String[] stringPlaybackEvent;
    /**
     * Picker index as a string, mapped to its "yyyy-MM-dd" date.
     */
    HashMap<String, String> playbackDate = new HashMap<>();
    /**
     * Thirty day labels in "yyyy-MM-dd", oldest first, shown by the playback date picker.
     */
    String[] date = new String[30];
    private RadioGroup segmentGroup;
    private RadioButton segmentMain, segmentSub;
    private ImageView btnOne, btnFour, btnNine, btnSixteen;
    private ImageView imgPlaybackEvent;
    private TextView txtSpeed, txtPlaybackTime;
    private AppCompatImageView imgTalkBackClose, imgMicroPhone;
    private ImageView imgNext, imgPrevious, imgForward, imgRewind;
    private AppCompatTextView txtPtzSpeed;
    private VoiceManager voiceManager;
    private ImageView imgPlay, imgStop, imgPlayback, imgChSelection;
    private ImageView imgCamera, imgCapture;
    private DataBaseHelper dataBaseHelper;
    private StorageClass storageClass;
    private Bundle bundle;
    /**
     * Keys are single-bit flags (1, 2, 4 … 33554432), one bit per frame size, so each power of two
     * maps to exactly one "WxH" string.
     */
    private final HashMap<Integer, String> m_ResolutionMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout parameters from the XML are not applied.
        rootView = inflater.inflate(R.layout.fragment_camera_view, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an attached activity nothing is set up, and every view field stays null.
        if (getActivity() != null) {
            // Assumes the host is always VideoViewActivity; any other host throws
            // ClassCastException.
            videoViewActivity = (VideoViewActivity) getActivity();
            videoViewActivity.setFragmentContext(this);
            videoViewActivity.setToolBarVisibility();

            // Resolution flag -> frame size
            m_ResolutionMap.put(1, "640x480");
            // put replaces an existing key, so running this block again leaves the same map.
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

            // Order matters here. getBundleData fills bundle and dataHolder, which initComponent
            // reads. initComponent finds every view that setOnClickListener then wires, so
            // swapping these calls causes NullPointerExceptions.
            getBundleData();
            voiceManager = new VoiceManager(getContext());
            initComponent();
            setOnClickListener();
            setLandScapeButtonVisibility();
        }
    }

    /**
     * Requires initComponent to have run; every view here must be non-null, including
     * videoViewActivity.rlPlayBack.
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
        bundle = getArguments();
        dataHolder = (DvrList) bundle.getSerializable("dataModel");
        // A non-empty notification channel overwrites the "channel" argument before anything reads
        // it, so both the parse below and the channel list built in initComponent use the
        // notification's value.
        if (dataHolder.notificationChannel != null && !TextUtils.isEmpty(dataHolder.notificationChannel)) {
            bundle.putString("channel", dataHolder.notificationChannel);
        }
        // Only the first entry of a comma-separated list is parsed, e.g. "3,5,7" gives 3, while
        // the full string still goes to setDvrPath. A missing "channel" argument throws a
        // NullPointerException, and a non-numeric first entry throws a NumberFormatException.
        int channel = Integer.parseInt(bundle.getString("channel").contains(",") ? bundle.getString("channel").split(",")[0] : bundle.getString("channel"));
        setDvrPath(0, channel, bundle.getString("channelUrl"), bundle.getString("address"), bundle.getString("port"),
                bundle.getString("channel"), bundle.getString("username"),
                bundle.getString("password"), bundle.getString("startdate"),
                bundle.getString("stopdate"), bundle.getString("stream"));
    }

    /**
     * Finds all views and sets up state from the arguments. It must run after getBundleData,
     * because bundle and dataHolder are read here. It also assigns layouts onto videoViewActivity,
     * such as rlPlayBack, which setOnClickListener later uses.
     */
    private void initComponent() {
        dataBaseHelper = new DataBaseHelper(getActivity());
        storageClass = new StorageClass(getActivity());
        llChannelView = (LinearLayout) rootView.findViewById(R.id.llChannelView);
        llPtzView = (LinearLayout) rootView.findViewById(R.id.llPtzView);
        btnOne = (ImageView) rootView.findViewById(R.id.btnOne);
        btnFour = (ImageView) rootView.findViewById(R.id.btnFour);
        btnNine = (ImageView) rootView.findViewById(R.id.btnNine);
        btnSixteen = (ImageView) rootView.findViewById(R.id.btnSixteen);
        tableLayout = (TableLayout) rootView.findViewById(R.id.tableLayout);
        txtOk = (TextView) rootView.findViewById(R.id.txtOk);
        videoViewActivity.rlAllChannels = (RelativeLayout) rootView.findViewById(R.id.rlAllChannels);
        videoViewActivity.rlAlarmStatus = (RelativeLayout) rootView.findViewById(R.id.rlAlarmStatus);
        videoViewActivity.rlTalkBack = (RelativeLayout) rootView.findViewById(R.id.rlTalkBack);
        videoViewActivity.rlVideoEffect = (RelativeLayout) rootView.findViewById(R.id.rlVideoEffect);
        rlMain = (LinearLayout) rootView.findViewById(R.id.rlMain);
        imgTalkBackClose = (AppCompatImageView) rootView.findViewById(R.id.imgTalkBackClose);
        imgMicroPhone = (AppCompatImageView) rootView.findViewById(R.id.imgMicroPhone);
        if (videoViewActivity != null) {
            videoViewActivity.rlPlayBack = (LinearLayout) rootView.findViewById(R.id.rlPlayBack);
        }
        playbackDatePicker = (NumberPicker) rootView.findViewById(R.id.datePicker);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        playbackDatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        eventPicker = (NumberPicker) rootView.findViewById(R.id.eventPicker);
        eventPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        imgPlay = (ImageView) rootView.findViewById(R.id.imgPlay);
        imgStop = (ImageView) rootView.findViewById(R.id.imgStop);
        imgForward = (ImageView) rootView.findViewById(R.id.imgForward);
        imgRewind = (ImageView) rootView.findViewById(R.id.imgRewind);
        txtSpeed = (TextView) rootView.findViewById(R.id.txtSpeed);
        initAlarmStatusView();
        showPopupWindow(false);
        selectedChannel = new ArrayList<>();
        // Splits on commas with no trimming, e.g. "1,4" gives ["1", "4"]. A single value becomes a
        // one-item list.
        if (bundle.getString("channel").contains(",")) {
            String[] selectedCamers = bundle.getString("channel").split(",");
            Collections.addAll(selectedChannel, selectedCamers);
        } else {
            selectedChannel.add(bundle.getString("channel"));
        }
        rlImageCapture = (RelativeLayout) rootView.findViewById(R.id.rlImageCapture);
        llCapture = (LinearLayout) rootView.findViewById(R.id.llCapture);
        imgCapture = (ImageView) rootView.findViewById(R.id.imgCapture);
        imgCamera = (ImageView) rootView.findViewById(R.id.imgCamera);
        imgOption = (ImageView) rootView.findViewById(R.id.imgOption);
        imgAudioLandscape = (ImageView) rootView.findViewById(R.id.imgAudioLandscape);
        imgIoLandscape = (ImageView) rootView.findViewById(R.id.imgIoLandscape);
        imgTalkBackLandscape = (ImageView) rootView.findViewById(R.id.imgTalkBackLandscape);
        imgMultiChannelOption = (ImageView) rootView.findViewById(R.id.imgMultiChannelOption);
        imgPlayback = (ImageView) rootView.findViewById(R.id.imgPlayback);
        imgPrevious = (ImageView) rootView.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) rootView.findViewById(R.id.imgNext);
        imgChSelection = (ImageView) rootView.findViewById(R.id.imgChSelection);
        imgPlaybackEvent = (ImageView) rootView.findViewById(R.id.imgPlaybackEvent);
        menuLayout = rootView.findViewById(R.id.menu_layout);
        arcLayout = (ArcLayout) rootView.findViewById(R.id.arc_layout);
        int childCount = arcLayout.getChildCount();
        // Only children present at this point get the click listener; children added to the arc
        // menu later do not.
        for (int i = 0; i < childCount; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);
        }
        stringPlaybackEvent = new String[]{getString(R.string.event_all),
                getString(R.string.event_manual), getString(R.string.event_sensor),
                getString(R.string.event_motion), getString(R.string.event_schedule),
                getString(R.string.event_intelligence)};

        // In portrait the video area takes the full width and a height of two thirds of that
        // width, e.g. 1080 gives 1080 * 2 / 3 = 720. Multiplying before dividing keeps the integer
        // result exact where possible, e.g. 1000 gives 666. In landscape it fills the screen.
        // These are static fields, so every reader sees the new values.
        if (GeneralUtils.SCREEN_HEIGHT > GeneralUtils.SCREEN_WIDTH) {
            GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.SCREEN_WIDTH);
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.DVR_HEIGHT * 2 / 3);
        } else {
            GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
            GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
        }
        segmentGroup = (RadioGroup) rootView.findViewById(R.id.segmentGroup);
        segmentMain = (RadioButton) rootView.findViewById(R.id.segmentMain);
        segmentSub = (RadioButton) rootView.findViewById(R.id.segmentSub);
        imgPtz = (ImageView) rootView.findViewById(R.id.imgPtz);
        imgPtzZoom = (ImageView) rootView.findViewById(R.id.imgPtzZoom);
        imgPtzFocus = (ImageView) rootView.findViewById(R.id.imgPtzFocus);
        imgPtzIris = (ImageView) rootView.findViewById(R.id.imgPtzIris);
        imgPtzPreset = (ImageView) rootView.findViewById(R.id.imgPtzPreset);
        imgPtzCruise = (ImageView) rootView.findViewById(R.id.imgPtzCruise);
        imgPtzClose = (ImageView) rootView.findViewById(R.id.imgPtzClose);
        imgAudioPlayback = (AppCompatImageView) rootView.findViewById(R.id.imgAudioPlayback);
        txtPtzSpeed = (AppCompatTextView) rootView.findViewById(R.id.txtPtzSpeed);
        setPtzSpeedList();
        imgBrightness = (AppCompatImageView) rootView.findViewById(R.id.imgBrightness);
        imgHue = (AppCompatImageView) rootView.findViewById(R.id.imgHue);
        imgSaturation = (AppCompatImageView) rootView.findViewById(R.id.imgSaturation);
        imgContrast = (AppCompatImageView) rootView.findViewById(R.id.imgContrast);
        txtVideoEffectName = (AppCompatTextView) rootView.findViewById(R.id.txtVideoEffectName);
        txtDefaultVideoEffect = (AppCompatTextView) rootView.findViewById(R.id.txtDefaultVideoEffect);
        txtClosedVideoEffect = (AppCompatTextView) rootView.findViewById(R.id.txtClosedVideoEffect);
        seekBarVideoEffect = (SeekBar) rootView.findViewById(R.id.seekBarVideoEffect);
        txtVideoEffectValue = (AppCompatTextView) rootView.findViewById(R.id.txtVideoEffectValue);
        txtPLayback = (TextView) rootView.findViewById(R.id.txtPLayback);
        videoViewActivity.llPlaybackDate = (LinearLayout) rootView.findViewById(R.id.llPlaybackDate);
        videoViewActivity.llPlayBackControl = (LinearLayout) rootView.findViewById(R.id.llPlayBack);
        txtPlaybackTime = (TextView) rootView.findViewById(R.id.txtPlaybackTime);

        // Any channel type other than "main" (after trimming, ignoring case) selects the sub
        // stream. A null channel type throws here.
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
            // Index 29 is today, and each earlier index is one more day back, so index 0 is 29
            // days ago. playbackDate uses the same index as a string key ("0" to "29").
            for (int i = 0; i < 30; i++) {
                String dateString = dateFormat.format(calendar.getTime());
                date[(29 - i)] = dateString;
                playbackDate.put("" + (29 - i), dateString);
                calendar.add(Calendar.DATE, -1);
            }
            playbackDatePicker.setMinValue(0);
            // NumberPicker needs at least max - min + 1 displayed values, and all 30 date slots
            // are filled above. The picker value is therefore the same as the index into date.
            playbackDatePicker.setMaxValue(date.length - 1);
            playbackDatePicker.setDisplayedValues(date);
            playbackDatePicker.setWrapSelectorWheel(false);
            // Opens on today, the last entry; with wrapping off, scrolling stops at index 0 and
            // 29.
            playbackDatePicker.setValue(29);
            eventPicker.setMinValue(0);
            eventPicker.setMaxValue(stringPlaybackEvent.length - 1);
            eventPicker.setDisplayedValues(stringPlaybackEvent);
            eventPicker.setWrapSelectorWheel(false);
            eventPicker.setValue(0);
            // The new index selects the day. The event picker below reuses the current day index,
            // so changing the event filter stays on the chosen date.
            playbackDatePicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
                postDelayRuler(newValue);
            });
            eventPicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
                postDelayEventPicker(playbackDatePicker.getValue());
            });
            setRulerValueChangeListener();
        }

        // The same model check as above splits the screen into two modes. One shows the
        // multi-channel grid and controls for GeneralUtils.TOTAL_CHANNEL_COUNT channels. The other
        // shows a single channel in a 1 x 1 table.
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            videoViewActivity.txtChannel.setVisibility(View.GONE);
            videoViewActivity.txtPlayBack.setVisibility(View.GONE);
            imgCamera.setVisibility(View.VISIBLE);
            llChannelView.setVisibility(View.VISIBLE);
            setChannelData(GeneralUtils.TOTAL_CHANNEL_COUNT);
            playHandler();
        } else {
            showHideSingleChannel(false);
            llChannelView.setVisibility(View.GONE);
            videoViewActivity.txtChannel.setVisibility(View.VISIBLE);
            setVlcData(1);
            createTableLayout(rowColCount, rowColCount);
        }
        // Preset and cruise lists are set up in both modes.
        setPresetList();
        setCruiseList();
    }

}
