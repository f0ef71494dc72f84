package com.sdk.interfance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hb.econnect.BaseApp;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.arc.AnimatorUtils;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.adapter.AlarmStatusAdapter;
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
import com.hb.econnect.models.AlarmStatusModel;
import com.hb.econnect.ruler.TimeRuleView;
import com.sdk.network.VideoViewCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.videolan.libvlc.IVLCVout;

public class CameraViewFragment extends BaseFragment implements View.OnClickListener,
        IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener,
        ItemClickListener, NVRSdkPortListener,
        IPlayBackFileListener,
        IPlayBackNVRStreamListener,
        PushThreadPool.PushThreadPoolCallback,
        CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {

    public DvrList dataHolder;
    public ImageView imgMultiChannelOption;
    View rootView;
    private TimeRuleView timeRuleView;
    private VideoViewActivity videoViewActivity;
    int channelCount;

    /**
     * Builds the show animation: the item starts on the multi-channel option button and returns to
     * its layout position with two full turns.
     */
    private Animator createShowItemAnimator(View item) {
        int[] intLoc = new int[2];
        imgMultiChannelOption.getLocationOnScreen(intLoc);

        float dx = intLoc[0] - item.getX();
        float dy = intLoc[1] - item.getY();

        // start from the multi channel option position and fly back to place
        item.setRotation(0f);
        // Offsets are applied now, not only by the animator, so the item is already drawn at the
        // button before the animation starts.
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        return ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f));
    }

    /**
     * Builds the reverse animation, moving the item from its layout position onto the
     * multi-channel option button.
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

                // Clears the offsets at the end so the item sits at its layout position again when
                // it is next shown or laid out.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    private ArrayList<AlarmStatusModel> alarmStatusModelArrayList;

    /**
     * Returns true with no dataHolder or an empty allow list, and false for GeneralUtils.ALL.
     * Otherwise it returns true only when ch is absent from the comma-separated list; e.g. with
     * "1,3", ch 2 gives true and ch 3 gives false.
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
     * Expects "H:M:S". Fewer than three parts returns silently, and non-numeric parts are caught
     * and logged.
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

            // Day 29 shifts by two days and days 1 to 28 by one day; 0, negative or larger values
            // add nothing. For example, "01:02:03" is 3723 s, and on day 10 it becomes 3723 +
            // 86400 = 90123.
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

    private RecyclerView rvAlarmStatus;


    private AlarmStatusAdapter alarmStatusAdapter;
    private ProgressBar progressAlarmStatus;
    private TextView txtClearAlarmStatus, txtNoAlarmStatus;
    private AppCompatImageView imgCruiseRunStop;

    /**
     * Must run before any alarm-status task, since those tasks touch these views directly.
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
     * Toggles the panel. On show, the clear and cruise buttons stay hidden until a list has
     * loaded; setAlarmStatusList shows the clear button again.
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
     * The adapter is created once and keeps its click handler. Later calls only push the current
     * list into it.
     */
    private void setAlarmStatusList() {
        if (alarmStatusAdapter == null) {
            alarmStatusAdapter = new AlarmStatusAdapter((view, position) -> {

                // A click on an output at status 0 requests 1, and any other status requests 0.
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
     * Returns true when the list is null or empty, or when no output is waiting on a write. Every
     * write sends the status of all outputs, so only one write may be in flight at a time.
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
     * Rebuilds one "off" entry per sensor output. The device response later sets entries to 1; it
     * never sets them back to 0.
     */
    private void createAlarmStatusModel() {
        if (alarmStatusModelArrayList == null) {
            alarmStatusModelArrayList = new ArrayList<>();
        } else {
            // The list is cleared and reused rather than replaced, because the adapter holds this
            // same list.
            alarmStatusModelArrayList.clear();
        }

        if (TextUtils.isEmpty(dataHolder.sensorOutputNum)) {
            dataHolder.sensorOutputNum = BaseApp.getSensorOutputNum(dataHolder);
        }

        // Falls back to the cached count. A value that is still empty or non-numeric makes
        // parseInt throw. A count of 0 leaves the list empty, which later shows the no-data view.
        for (int i = 0; i < Integer.parseInt(dataHolder.sensorOutputNum); i++) {
            AlarmStatusModel alarmStatusModel = new AlarmStatusModel();

            alarmStatusModel.name = getString(R.string.output) + " " + (i + 1);
            alarmStatusModel.status = 0;

            alarmStatusModelArrayList.add(alarmStatusModel);
        }
    }

    /**
     * Clears the previous response so no earlier result can be parsed again.
     */
    private void getAllAlarmStatus() {
        hideShowAlarmStatusList();
        alarmStatusResponse = null;

        // The first load asks the device for its output count before reading alarm status. After a
        // successful load, the cached count is reused.
        if (!isOneTimeCall) {
            getGetDeviceInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          getGetAllAlarmStatusAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    boolean isOneTimeCall;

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


                            // Set only when device info parsed and dataHolder exists, so a failed
                            // attempt repeats the device-info request next time.
                            isOneTimeCall = true;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Alarm status is requested even if device info failed. The output count then
                // comes from the existing or cached value.
                getGetAllAlarmStatusAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
    }

    public AsyncTask<Void, Void, Boolean> getGetAllAlarmStatusAsyncTask() {
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressAlarmStatus.setVisibility(View.VISIBLE);
                rvAlarmStatus.setVisibility(View.GONE);
                txtNoAlarmStatus.setVisibility(View.GONE);


                // Runs on the UI thread before the fetch, so the model list exists with the right
                // size before the response is applied.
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
                        // The response is read as back-to-back fixed-size records. Trailing bytes
                        // shorter than one record are ignored.
                        int length = alarmStatusResponse.length / SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize();
                        if (length > 0) {

                            for (int i = 0; i < length; i++) {
                                try {

                                    SDKDefs.DD_ALARM_STATUS_INFO o1 = SDKDefs.DD_ALARM_STATUS_INFO.deserialize(alarmStatusResponse, i * SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize());


                                    Log.e("alarmType","" + o1.chanl  + " " + o1.alarmType + " " + o1.iSize);

                                    // Only alarm type 81 marks an output on. chanl is used as the
                                    // list index, and values outside the list are skipped.
                                    if (o1.alarmType == 81) {
                                        Log.e("alarmType", "true");
                                        if (o1.chanl < alarmStatusModelArrayList.size()) {
                                            alarmStatusModelArrayList.get(o1.chanl).status = 1;
                                        }

                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // A record that fails to parse ends the loop. Later records
                                    // keep status 0.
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

    private byte[] alarmStatusResponse;

    private byte[] deviceInfoResponse;

    private byte[] getAlarmStatusData() {
        if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
            return videoViewActivity.getNVR().GetAlarmstatus(Integer.parseInt(dataHolder.getNvrUserId()));


        }

        return null;
    }

    private byte[] getDeviceInfo() {

        return videoViewActivity.getNVR().GetDeviceInfo(Integer.parseInt(dataHolder.getNvrUserId()));
    }

    /**
     * Writes the full on/off state of every output to the device. The model changes only after the
     * device reports success.
     */
    private void setDeviceManualAlarmAsync(int position, boolean status, boolean isClearAll) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {

                // sensorOutputNum must not exceed the list size, because arrStatusId is sized from
                // the list and read up to that count.
                if (!alarmStatusModelArrayList.isEmpty()) {
                    int[] arrStatusId = new int[alarmStatusModelArrayList.size()];

                    for (int i = 0; i < alarmStatusModelArrayList.size(); i++) {
                        if (!isClearAll) {
                            arrStatusId[i] = alarmStatusModelArrayList.get(i).status;
                        } else {
                            // Clear-all sends 0 for every output and ignores position and status.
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
                            // Alarm ids are 0-based output indexes. For example, 4 outputs send
                            // ids 0, 1, 2 and 3.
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

                // Cleared whether or not the write succeeded, so the next click is allowed.
                // position must be a valid index, even for clear-all.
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
     * Asks the device for PTZ-capable channels and caches them in BaseApp. This runs a device call
     * on the calling thread.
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
                        // The old entries are replaced only when a non-empty response arrives. A
                        // null or empty response keeps what was there.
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
     * A null result from the cache means nothing has been stored for this device yet.
     */
    private void getSupportedPtzChannelFormHashMap() {
        dataHolder.supportedPtzChannelList = BaseApp.getSupportedPTZChannelList(dataHolder);
        if (dataHolder.supportedPtzChannelList == null) {
            // not cached, so fetch the ptz channel list from the device
            getSupportedPTZChannel();
        }
    }

    private void isPtzSupportedChannel(int channel) {
        // Callers pass a 1-based channel, while the PTZ list holds 0-based numbers; e.g. channel 3
        // matches "2".
        channel = channel - 1;
        if (dataHolder.supportedPtzChannelList == null) {
            getSupportedPtzChannelFormHashMap();
        }

        if (dataHolder.supportedPtzChannelList != null && !dataHolder.supportedPtzChannelList.isEmpty()) {
            // Checked only in single-channel or single-view layouts. This method only ever shows
            // the PTZ option and never hides it.
            if (channelCount == 1 || !isAllVisible()) {
                for (int i = 0; i < dataHolder.supportedPtzChannelList.size(); i++) {
                    if (channel == Integer.parseInt(dataHolder.supportedPtzChannelList.get(i))) {
                        hideShowPtzOption(true);
                    }
                }
            }
        }
    }
}
