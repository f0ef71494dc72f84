package com.sdk.interfance;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.econnect.R;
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
import com.hb.econnect.models.RulerModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.videolan.libvlc.IVLCVout;

/**
 * Live view and playback fragment: shows the selected NVR channels in a tile grid and routes SDK,
 * playback, gesture and talk-back callbacks to those tiles.
 */
public class CameraViewFragment extends BaseFragment implements
        View.OnClickListener,
        IVLCVout.Callback,
        AppNVRSDKCallback,
        VideoViewCallback,
        ILoginNVRListener,
        ItemClickListener,
        NVRSdkPortListener,
        IPlayBackFileListener,
        IPlayBackNVRStreamListener,
        PushThreadPool.PushThreadPoolCallback,
        CustomOnGestureListener.CustomGestureListener,
        IVideoEffectListener,
        ITalkBackListener {

    public LinearLayout llChannelView;
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    public int rowColCount = 1;
    private VideoViewActivity videoViewActivity;
    CameraModel cameraModelSelected;
    View rootView;
    public boolean isHideView;
    public DvrList dataHolder;
    private StorageClass storageClass;

    private ChannelViewAdapter channelViewAdapter;
    private ArrayList<ChannelModel> channelModels;
    private Bundle bundle;
    private ImageView btnOne, btnFour, btnNine, btnSixteen;
    private RadioGroup segmentGroup;
    private TimeRuleView timeRuleView;
    private NumberPicker playbackDatePicker, eventPicker;
    private TextView txtPlaybackTime, txtOk;
    int channelCount;
    private ArrayList<RulerModel> rulerModelArrayList;
    private ArrayList<NET_SDK_REC_FILE> net_sdk_rec_files;
    public Map<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>> m_EncodeInfoListHashMap = new HashMap<>();
    private boolean isChangeTime;

    /**
     * Stops every tile that has a live handle and restores its video size; tiles with handle -1
     * only get their size restored.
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
                    // The handle is copied and the field reset to -1 first, so the model reads as
                    // not playing while the stop calls run.
                    cameraModel.currentPlayHandleId = -1;
                    if (cameraModel.mVideoViewLive != null) {
                        cameraModel.mVideoViewLive.stopAudio();
                        cameraModel.mVideoViewLive.stopRecord();
                    }
                    // When the activity is closing, the stop goes through the activity with the
                    // channel id; otherwise the NVR stop is called directly and the view is
                    // stopped and resized here.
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


    private void refreshChannelList() {
        if (channelModels != null && !channelModels.isEmpty()) {
            for (int i = 0; i < channelModels.size(); i++) {
                int channel = i;
                // Channel indexes are 0-based here, so an available count of "4" marks indexes 0
                // to 3 (channels 1 to 4); a non-numeric count throws NumberFormatException.
                channelModels.get(i).isAvailable = !TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()) && Integer.parseInt(dataHolder.getNvrAvailableChannels()) > channel;
            }
        }
        channelViewAdapter.notifyDataSetChanged();
    }


    private void setChannelData(int channelCount) {
        if (getActivity() != null) {
            if (videoViewActivity != null)
                videoViewActivity.rlAllChannels.setVisibility(View.GONE);
            channelModels = new ArrayList<>();
            for (int i = 0; i < channelCount; i++) {
                ChannelModel channelModel = new ChannelModel();
                if (!TextUtils.isEmpty(dataHolder.getNvrAvailableChannels()) && Integer.parseInt(dataHolder.getNvrAvailableChannels()) > i)
                    channelModel.isAvailable = true;
                // Displayed channel numbers start at 1.
                channelModel.channel = i + 1;
                // "channel" holds one number or a comma-separated list such as "3,5"; each part
                // goes through Integer.valueOf, so a space after a comma throws.
                String channels = bundle.getString("channel");
                if (channels.contains(",")) {
                    String[] xx = channels.split(",");
                    for (String x : xx) {
                        if (Integer.valueOf(x).equals(channelModel.channel)) {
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
            // Channel picker grid is five columns wide.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            channelViewAdapter = new ChannelViewAdapter(getActivity(), channelModels,this);
            channelViewAdapter.setClickListener(this);
            recyclerView.setAdapter(channelViewAdapter);

            txtOk.setOnClickListener((v) -> {
                // At least one channel must be selected; otherwise only a toast is shown.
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

    private void onOkClick() {
        isHideView = false;
        if (llChannelView.getVisibility() == View.GONE) {
            llChannelView.setVisibility(View.VISIBLE);
        }
        // Snapshot of the old selection, taken before selectedChannel is cleared and replaced;
        // list1 (old minus new) is stopped and list2 (new minus old) is started. With old [1,2,3]
        // and new [2,4], channels 1 and 3 stop, 4 starts, and 2 keeps playing untouched.
        List<String> previousPos = new ArrayList<>(selectedChannel);
        if (videoViewActivity != null && videoViewActivity.rlAllChannels != null)
            videoViewActivity.rlAllChannels.setVisibility(View.GONE);

        if (rowColCount == 2) {
            if (!isAllVisible()) {
                showChannelOnDoubleTap();
            }
        }

        if (selectedChannel != null) {
            // Clearing the old list is harmless here because previousPos was copied first; move
            // the copy below this line and the diff comes out empty.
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
                                // nvrChannelId 0 with isStarted false marks the tile as free,
                                // which is exactly what the list2 loop searches for, so
                                // deselections must run before new channels are placed.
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
            // Frame sizes are reset between stopping the removed channels and starting the added
            // ones.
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

                            if (cameraModel.channelType == 1 && storageClass.isResolutionEnable()) {
                                // Encode info is cached per channel id as a string key; on a miss
                                // the sub-stream encode infos are fetched first instead of
                                // requesting the live stream directly.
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

    private void setSeletedButton() {
        // Only layouts of 1, 4, 9 and 16 update the buttons; any other count leaves their states
        // as they are.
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


    private List<String> selectedChannel;

    public void playChannels() {
        isHideView = false;
        if (llChannelView.getVisibility() == View.GONE) {
            llChannelView.setVisibility(View.VISIBLE);
        }
        // All tiles are stopped before any selected channel is replayed.
        stopVideoPlay(cameraModels, false);
        if (selectedChannel != null) {
            selectedChannel.clear();

            selectedChannel = channelViewAdapter.getSelectedChannels();
            // Single view keeps only the first selected channel and syncs the adapter to it.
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

    HashMap<String, String> playbackDate = new HashMap<>();
    String[] date = new String[30];

    private void setPlaybackDateUi(int dayDiff, String time, boolean isDatePickerShowEvents) {
        resetPlaybackControl();
        playbackDatePicker.setVisibility(View.GONE);
        eventPicker.setVisibility(View.GONE);

        // The playbackDate values and time must join into "yyyy-MM-dd HH:mm:ss", because the start
        // and stop times are later parsed back out of this text; a missing key puts "null" in the
        // text.
        txtPlaybackTime.setText(playbackDate.get("" + dayDiff) + " " + time);
        playbackDatePicker.setValue(dayDiff);
        if (isDatePickerShowEvents) {
            // Scrolling is posted 200 ms later on the current thread's looper instead of running
            // right away.
            new Handler().postDelayed(() -> {
                scrollToTime(time, dayDiff);
            }, 200);
        } else
            stopPlaybackControl();
    }

    private int diffHours, diffDays;


    public void getPlayBackFiles(int dayDiff, String time, boolean isTimePass, Calendar start, String time0To23, boolean isNextDateSelected) {
        // With a next date selected, start is first moved back by diffDays days.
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

        // Cloned so that setting the end of the day does not move start; end is 23:59:59 on the
        // start day.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // In the multi-tile grid, playback collapses to one tile; if none is selected,
        // selectNVR(400) is tried before hiding the others.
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
                    changePlaybackNVRModel(i, cameraModels.get(i), time0To23);
                    startProgressTaskNVR(cameraModel.row, cameraModel.column);

                    // nvrChannelId is 1-based while the SDK channel is 0-based; a free tile (id 0)
                    // maps to channel 0.
                    int channel = cameraModel.nvrChannelId > 0 ? cameraModel.nvrChannelId - 1 : 0;
                    if (isAllowChannelToLoad(channel)) {

                        if (diffDays != 0) {
                            end.add(Calendar.HOUR_OF_DAY, diffHours);
                        }
                        // The tile index i is passed through so onFileCallBack can find the same
                        // tile by position.
                        videoViewActivity.getPlayBackEvents(cameraModel.userId, channel, getEventType(eventPicker.getValue()), start, end, i, this, diffHours, diffDays);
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
                        // Shifts each file time back by diffHours, in place, on the same list kept
                        // in net_sdk_rec_files; 2 hours is 2 * 60 * 60 * 1000 = 7,200,000 ms,
                        // computed in int arithmetic.
                        fileList.get(i).startTime.setTime(fileList.get(i).startTime.getTime() - diffHours * 60 * 60 * 1000);
                        fileList.get(i).stopTime.setTime(fileList.get(i).stopTime.getTime() - diffHours * 60 * 60 * 1000);
                    }
                    // Only the first file's channel is passed on to playback.
                    NET_SDK_REC_FILE recordFileInfo = fileList.get(0);
                    starttime = getStartDateFromPlaybackText();
                    endTime = getStopDateFromPlaybackText();
                    // Calendar months are 0-based, so 11/31 is the last day of December; when the
                    // stop date rolls into the next year, the end is pulled back to the start
                    // date.
                    if (starttime[0] != endTime[0] && starttime[1] == 11 && starttime[2] == 31) { // to get 31 dec data
                        endTime[0] = starttime[0];
                        endTime[1] = starttime[1];
                        endTime[2] = starttime[2];
                    }

                    int[] p = new int[1];
                    p[0] = recordFileInfo.getDwChannel();
                    // The main stream is used only when the channel type, trimmed, equals "main"
                    // ignoring case; without dataHolder the sub stream is used.
                    boolean isMainStream = dataHolder != null ? dataHolder.getChannelType().trim().equalsIgnoreCase("main") : false;
                    Log.e("StartTime", starttime[0] + " " + starttime[1] + " " + starttime[2] + " " + starttime[3] + " " + starttime[4] + " " + starttime[5] + " ");
                    startPlayBack(starttime, endTime, p, position, isMainStream);
                }
            } else {
                // With no files, the tile at this position shows the no-data message and the time
                // ruler is cleared.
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
     * Parses the playback text, shifts it by diffHours and returns {year − 1900, 0-based month,
     * day, hour, minute, second}. "… 10:00:00" with diffHours 2 gives hour 12. A parse failure
     * leaves date null, setTime then throws, and the catch returns null.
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
     * Same parse as the start, but without the diffHours shift: one day later at 23:59:59 in the
     * same array layout.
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

    private int[] starttime,endTime;

    public void startPlayBack(int[] starttime, int[] endTime, int[] nvrChannelId, int position, boolean isMainStream) {
        // Does nothing if either time array is null, e.g. when the playback text could not be
        // parsed; the channel count is taken from the array length.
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
}
