package com.sdk.interfance;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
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
import com.hb.econnect.fcm.nvr.VoiceManager;
import com.hb.econnect.fragment.BaseFragment;
import com.hb.econnect.interfaces.AppNVRSDKCallback;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.PushThreadPool;
import com.hb.econnect.models.MediaReleaseModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {
    private final String[] channel = new String[GeneralUtils.TOTAL_CHANNEL_COUNT];
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    private VideoViewActivity videoViewActivity;
    private Bundle bundle;
    TableLayout tableLayout;
    CameraModel cameraModelSelected;
    public DvrList dataHolder;
    int counter = 0;

    public int rowColCount = 1;
    int channelCount;
    public boolean isHideView;
    private boolean isPlaying;
    String path;

    private boolean isMovingTimeRuler;
    private TimeRuleView timeRuleView;
    private TextView txtPlaybackTime;
    private NumberPicker playbackDatePicker;
    HashMap<String, String> playbackDate = new HashMap<>();
    private int currentPlayBackDay;

    public ImageView imgIoLandscape;
    public ImageView imgAudioLandscape;
    public ImageView imgTalkBackLandscape;
    public ImageView imgOption;

    private Handler rulerUpdateHandler;
    private Runnable rulerRunnable;

    private Handler eventHandler;
    private Runnable eventRunnable;

    String[] date = new String[30];

    private Handler rulerPlaybackHandler;

    private Runnable rulerPlaybackRunnable;

    public Map<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>> m_EncodeInfoListHashMap = new HashMap<>();
    private final HashMap<Integer, String> m_ResolutionMap;

    private boolean isChangeTime;

    private ExecutorService singleThreadExecutor;
    private VoiceManager voiceManager;
    private long voiceComHandle;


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

    public void setLandScapeButtonVisibility() {


        // Without an activity or resources, isLandscape is false and the portrait buttons are
        // used.
        boolean isLandscape = videoViewActivity != null && videoViewActivity.getResources() != null && videoViewActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Landscape shows the inline audio, IO and talk-back buttons and hides the options button;
        // portrait does the reverse.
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


        playbackDatePicker.setValue(position);

        String timeString = TimeRuleView.formatTimeHHmmss(rulerTimeToSeek);
        // playbackDate is keyed by the picker position as a string, such as "3" for position 3.
        Object value = playbackDate.get("" + position);
        txtPlaybackTime.setText(value + " " + timeString);


        postDelayPlayBackVideo(position, 1500);

    }

    private void postDelayRuler(final int currentPlayBackDay) {

        // The field is reset to 0, but the runnable uses the captured parameter, so the day passed
        // in is the one that gets played.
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

        // Together with the 1500 ms in postDelayPlayBackVideo, playback starts about 2500 ms after
        // this call. A new call within that time replaces the pending one.
        rulerUpdateHandler.postDelayed(rulerRunnable, 1000);

    }

    private void postDelayEventPicker(final int currentPlayBackDay) {

        this.currentPlayBackDay = 0;
        if (eventHandler == null) {
            eventHandler = new Handler();
        }

        eventHandler.removeCallbacks(eventRunnable);

        // Event picks wait 500 ms and then the usual 1500 ms, about 2000 ms in all.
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

        isChangeTime = false;
        // This pattern must match the text set in convertToDateTime and postDelayRuler: a
        // playbackDate value, a space, then HH:mm:ss. The playbackDate values must therefore be in
        // yyyy-MM-dd form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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

        // Removing the pending runnable before posting a new one debounces the ruler. While it is
        // dragged, many onTimeChanged calls arrive, and only the last one loads files, 1500 ms
        // after the last move.
        rulerPlaybackHandler.removeCallbacks(rulerPlaybackRunnable);

        // The runnable reads the calendar when it runs, not when it is posted. Each call builds
        // its own Calendar, so a reposted runnable never sees an earlier request's time.
        rulerPlaybackRunnable = () -> {

            String timeString = String.format("%02d:%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));


            getPlayBackFiles(currentPlayBackDay, timeString, false, cal, "", false);
        };

        rulerPlaybackHandler.postDelayed(rulerPlaybackRunnable, delay);

    }


    private void showHideSingleChannel(boolean show) {

        // Nothing is touched once the fragment is detached.
        if (getActivity() != null && isAdded()) {
            if (show) {
                // The channel label is hidden only when show is true and the grid has more than
                // one cell; in every other case it stays visible.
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

    private void setVlcData(int totalChannelCount) {
        cameraModels.clear();
        // One LibVLC instance is shared by every channel. Each channel gets its own MediaPlayer,
        // surface and listener.
        final LibVLC libVLC = new LibVLC(getActivity(), getVLCOptions());
        libVLC.changeset();
        CameraModel cameraModel;
        // channel[i] is read for each index, so totalChannelCount must not exceed
        // TOTAL_CHANNEL_COUNT.
        for (int i = 0; i < totalChannelCount; i++) {

            cameraModel = new CameraModel();
            cameraModel.DVR_TYPE = 0;
            cameraModel.mediaUrl = channel[i];
            cameraModel.libvlc = libVLC;
            cameraModel.mediaPlayer = new MediaPlayer(cameraModel.libvlc);
            cameraModel.myPlayerListener = new MyPlayerListener(getActivity(), i);
            cameraModel.mediaPlayer.setEventListener(cameraModel.myPlayerListener);
            // A channel with an empty URL gets no Media, and its player is left without media.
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
            // Views are attached after setVideoView so the player has a surface to draw on.
            cameraModel.vout.attachViews();
            if (cameraModel.media != null) {
                cameraModel.mediaPlayer.setMedia(cameraModel.media);
            }
            cameraModels.add(cameraModel);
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

                // counter walks cameraModels in row-major order and is reset to 0 above.
                // cameraModels must hold at least rowCount * colCount models, or get() throws.
                CameraModel cameraModel = cameraModels.get(counter);
                cameraModel.myPlayerListener.setPosition(row, column);
                cameraModel.row = row;
                cameraModel.column = column;
                // Each row takes 4 pixels off the full width before it is split among the columns.
                // With a width of 1080 and a 2x2 grid: 1080 - 8 = 1072, so each cell is 1072 / 2 =
                // 536 wide.
                int decResultW = GeneralUtils.DVR_WIDTH - (4 * rowCount);

                cameraModel.vout.setWindowSize((decResultW / colCount), GeneralUtils.DVR_HEIGHT / colCount);

                final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                String temp = String.valueOf(row) + column;
                // Cell view ids come from row and column written one after the other. For row 1,
                // column 2 that is "12": the progress bar gets 12, this layout 212 and the text
                // view 312. stopProgressTask, startProgressTaskNVR and showVlcProgressBar look the
                // views up with the same formula, so any change here must be made there too.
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

                // The text overlay and the progress bar are added only for cells with a URL. For
                // other cells the id lookups return null, which is why stopProgressTask and
                // startProgressTaskNVR check for null.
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
        // Encode info is fetched on the calling thread before the live request is queued, so the
        // request sees the filled list.
        PushThreadPool.getInstance().PoolExecuteRequestLive(model, this);
    }

    @Override
    public void onGetSubStreamEncodeInfos() {
        getAllChannelsResolutions();
    }

    public void GetSubStreamEncodeInfoThreadPool(CameraModel model) {

        // The SDK call gets nvrChannelId - 1, so channel 1 is queried as index 0. The same offset
        // is used when the settings are written back.
        model.encodeinfodata = videoViewActivity.getNVR().GetDVRConfigSubStreamEncodeInfoEx(model.userId, model.nvrChannelId - 1);

        if (model.encodeinfodata != null) {


            System.out.println("-----GetDVRConfigSubStreamEncodeInfoEx success----encodeinfodata.length = " + model.encodeinfodata.length);
            // The number of entries is the byte length divided by the struct size. Trailing bytes
            // that do not fill a whole struct are ignored.
            int encodeInfoCount = model.encodeinfodata.length / DD_ENCODE_CONFIG_N9000_Ex.GetStructSize();
            if (model.m_EncodeInfoList == null)
                model.m_EncodeInfoList = new ArrayList<>();
            else
                model.m_EncodeInfoList.clear();
            try {
                for (int i = 0; i < encodeInfoCount; i++) {

                    // Entry i starts at byte i * struct size in the returned buffer.
                    DD_ENCODE_CONFIG_N9000_Ex encodeinfoitem = DD_ENCODE_CONFIG_N9000_Ex.deserialize(model.encodeinfodata, i * DD_ENCODE_CONFIG_N9000_Ex.GetStructSize());
                    model.m_EncodeInfoList.add(encodeinfoitem);
                    System.out.println("-----encodeinfoitem.resolution = " + encodeinfoitem.resolution + ",rate = " + (int) encodeinfoitem.rate + ",minBitrate = " + (int) encodeinfoitem.minBitrate + ",maxBitrate = " + (int) encodeinfoitem.maxBitrate + ",ichannel = " + (model.nvrChannelId) + ",encodeinfoitem.bitrateRange[0] = " + (int) encodeinfoitem.bitrateRange[0] + ",encodeinfoitem.bitrateRange[1] = " + (int) encodeinfoitem.bitrateRange[1]);                }

                model.m_EncodeInfoList = SortByResolution(model.m_EncodeInfoList);

                // Only the first list stored for a channel is kept in the map. Later fetches
                // update model.m_EncodeInfoList but leave the map entry as it was.
                if (!m_EncodeInfoListHashMap.containsKey(String.valueOf(model.nvrChannelId)))
                    m_EncodeInfoListHashMap.put(String.valueOf(model.nvrChannelId), model.m_EncodeInfoList);

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            System.out.println("-----GetDVRConfigSubStreamEncodeInfoEx----encodeinfodata is null ,channel = " + model.nvrChannelId);

        }

    }

    public void SetSubStreamEncodeInfoThreadPool(CameraModel model) {
        if (model.m_EncodeInfoList != null) {

            try {

                if (!model.m_EncodeInfoList.isEmpty()) {

                    System.out.println("----------hhhhhhhhhhh-----------");

                    for (int j = 0; j < model.m_EncodeInfoList.size(); j++) {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfo = model.m_EncodeInfoList.get(j);
                        String resolution = m_ResolutionMap.get(encodeInfo.resolution);
                        System.out.println("----resolution = " + resolution + ",channel = " + model.nvrChannelId);
                    }
                    try {
                        // Only the first entry of the sorted list is written back, with minBitrate
                        // taken from bitrateRange[3]. An array shorter than four entries throws,
                        // and the catch below absorbs it.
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

        final TableRow trCamera = (TableRow) tableLayout.getChildAt(row);
        String temp = String.valueOf(row) + col;
        RelativeLayout relativeLayout = (RelativeLayout) trCamera.getChildAt(col);
        ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(temp));
        TextView textView = relativeLayout.findViewById(Integer.parseInt(temp) + 300);


        if (textView != null) {
            textView.setText("");
            textView.setBackgroundColor(Color.TRANSPARENT);
            // An error message is shown only in the single-cell layout. In a grid the failed cell
            // is only blanked to black.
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


    public void startProgressTaskFromSwipe() {
        int totalChannels;
        if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels())) {
            totalChannels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
        } else {
            totalChannels = GeneralUtils.TOTAL_CHANNEL_COUNT;
        }
        // Devices with a single channel get no progress bars. When no channel count is stored,
        // TOTAL_CHANNEL_COUNT is used.
        if (totalChannels > 1) {
            channelCount = rowColCount * rowColCount;

            if (channelCount == 1) {
                startProgressTaskNVR(0, 0);
            } else {

                if (cameraModels != null && !cameraModels.isEmpty()) {
                    for (int i = 0; i < cameraModels.size(); i++) {
                        CameraModel currModel = cameraModels.get(i);
                        // Hidden cells and cells that never started are skipped.
                        if (!currModel.isHideView && currModel.isStarted) {
                            startProgressTaskNVR(currModel.row, currModel.column);
                        }
                    }
                }
            }
        }


    }

    public boolean isVideoPlayerEnlarged() {
        // The player counts as enlarged only in the single-cell view or when some cells are
        // hidden, and only while the selected live view is decoding.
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


        // Unlike stopProgressTask, a missing row or cell here is caught and ignored.
        try {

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

    public void changeChannel(String channelUrl, String twoDigitChannel, String startdate, String endDate, int oneDigit) {
        // Model "4" devices play through the NVR path. All others swap the media on the first VLC
        // player.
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
                // Start and end dates are stored in the bundle first, so the values read back
                // below come from this call.
                bundle.putString("startdate", startdate);
                bundle.putString("endDate", endDate);
                setDvrPath(0, Integer.parseInt(twoDigitChannel), bundle.getString("channelUrl"), bundle.getString("address"),
                        bundle.getString("port"), bundle.getString("channel"), bundle.getString("username"), bundle.getString("password"), bundle.getString("startdate"), bundle.getString("stopdate"), bundle.getString("stream"));
                // Uses the path field as setDvrPath leaves it.
                uri = Uri.parse(path);
                cameraModel.mediaUrl = path;
            } else {
                // The URL is trimmed before parsing so surrounding whitespace does not end up in
                // the URI.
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

        // Talk-back is stopped before the players are released.
        releaseTalkBackData();

        // Model "4" players are stopped; VLC players are released, each on its own
        // MediaReleaseModel.
        if (dataHolder.getDvrModel().equalsIgnoreCase("4")) {
            stopVideoPlay(cameraModels, false);
        } else {

            releasePlayer(cameraModels);
        }

        // Logout happens only when the screen was opened from the web view.
        if (bundle.containsKey("isFromWebView")) {
            boolean isFromWebView = bundle.getBoolean("isFromWebView", false);
            if (isFromWebView) {
                logoutFromNVR();
            }
        }

        super.onDestroyView();
    }

    private void releaseTalkBackData() {
        if (videoViewActivity != null && videoViewActivity.getNVR() != null) {
            videoViewActivity.getNVR().StopVoiceCom(voiceComHandle);
        }

        if (voiceManager != null) {
            voiceManager.release();
            voiceManager = null;
        }
        singleThreadExecutor.shutdown();
        // The executor is set to null after shutdown; it cannot be reused.
        singleThreadExecutor = null;

    }

    private void logoutFromNVR() {
        if (TextUtils.isEmpty(dataHolder.getNvrUserId())) {
            return;
        }

        // A user id of "-1" is skipped; any other id is parsed as an int for logout.
        if (!dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            videoViewActivity.logoutFromNVR(Integer.parseInt(dataHolder.getNvrUserId()));
        }
    }

    private void releasePlayer(ArrayList<CameraModel> models) {
        for (int i = 0; i < models.size(); i++) {
            MediaReleaseModel mediaReleaseModel = new MediaReleaseModel(cameraModels.get(i));
            mediaReleaseModel.start();
        }
    }
}
