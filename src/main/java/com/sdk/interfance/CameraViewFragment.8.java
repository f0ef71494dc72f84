package com.sdk.interfance;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.hb.econnect.BaseApp;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.database.DataBaseHelper;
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
import com.sdk.network.CFrameData;
import com.sdk.network.VideoPlayer;
import com.sdk.network.VideoViewCallback;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.videolan.libvlc.IVLCVout;

/**
 * Fragment that shows the camera grid for one DVR and receives NVR SDK callbacks for login, live
 * and playback frames, capture and playback time.
 */
public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    public DvrList dataHolder;
    private VideoViewActivity videoViewActivity;
    public int rowColCount = 1;
    private String capturedPath;
    public boolean isHideView;
    private StorageClass storageClass;
    private TextView txtPlaybackTime;
    private List<String> selectedChannel;
    HashMap<String, String> playbackDate = new HashMap<String, String>();
    String[] date = new String[30];
    private NumberPicker playbackDatePicker;
    private boolean isChangeTime;
    private DataBaseHelper dataBaseHelper;
    private boolean isMovingTimeRuler;
    SimpleDateFormat sdf;
    private int diffHours, diffDays;
    private int nvrChannelNo;

    private final Handler handler;

    private final HashMap<Integer, String> m_ResolutionMap;

    @Override
    public void onNVRLoginCallback(long nErr, final int lLoginID, byte[] device_info, int ret) {
        if (getActivity() != null) {
            try {
                videoViewActivity.dismissProgress();
                // The status becomes COMPLETED whether the login succeeded or failed.
                changeStatus(dataHolder);
                if (nErr == 0) {
                    NET_SDK_DEVICEINFO deviceinfo = NET_SDK_DEVICEINFO.deserialize(device_info, 0);
                    if (dataHolder != null) {
                        String version = new String(deviceinfo.firmwareVersionEx).trim();
                        dataHolder.setNvrAvailableChannels(String.valueOf(deviceinfo.videoInputNum));
                        dataHolder.setNvrFirmwareVersion(version);
                        dataHolder.sensorOutputNum = String.valueOf(deviceinfo.sensorOutputNum);
                        BaseApp.setSensorOutputNum(dataHolder, String.valueOf(deviceinfo.sensorOutputNum));
                        refreshChannelList();
                        dataHolder.setNvrUserId(String.valueOf(lLoginID));
                        // Only DVRs that already have a stored row (id > 0) are written back.
                        if (dataHolder.getId() > 0) {
                            dataBaseHelper.updateDvr(dataHolder);
                        }
                        if (deviceinfo.deviceProduct != null) {
                            dataHolder.deviceProduct = new String(deviceinfo.deviceProduct).trim();
                            BaseApp.setDeviceProductModel(dataHolder, dataHolder.deviceProduct);
                        }
                        getSupportedPTZChannel();
                        // Playback starts only for a positive login id; other values show the
                        // channel error.
                        validateUserID(lLoginID);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dvrTime = videoViewActivity.getNVR().GetDeviceTime(lLoginID);
                        // The first 12 characters of the device time string are dropped, and the
                        // rest must match "yyyy-MM-dd HH:mm:ss". A string of another shape throws,
                        // and the catch below swallows it, so the date picker keeps its current
                        // dates.
                        dvrTime = dvrTime.substring(12, dvrTime.length());
                        Calendar dvrDate = Calendar.getInstance();
                        dvrDate.setTime(sdf.parse(dvrTime));
                        Calendar currentDate = Calendar.getInstance();
                        long timeDiff = currentDate.getTimeInMillis() - dvrDate.getTimeInMillis();
                        // The clock offset is rounded up to whole minutes, then cut to whole hours
                        // toward zero. For example, 90.5 minutes becomes 91, and 91 / 60 gives 1.
                        // For -90.5 minutes, ceil gives -90, and -90 / 60 gives -1.
                        diffHours = (int) Math.ceil(timeDiff / 1000.0 / 60.0) / 60;
                        int day = dvrDate.get(Calendar.DAY_OF_MONTH);
                        int day1 = currentDate.get(Calendar.DAY_OF_MONTH);
                        // Only the day of the month is compared. When the clocks are on different
                        // days but less than an hour apart, diffHours is 0 and diffDays keeps
                        // whatever value it had before.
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
                            // date[29] holds the device's own date and date[0] holds the date 29
                            // days earlier. The playbackDate keys "0" to "29" match the picker
                            // indexes. This loop moves dvrDate back 30 days.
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
                    // Known SDK error codes get their own message; any other code falls back to
                    // the generic receive error.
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
                    // The cached login is cleared before the error dialog, so a failed login
                    // leaves no stale user id in the database.
                    updateDvrDb();
                    showErrorDialog(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void validateUserID(int lLoginID) {
        if (lLoginID > 0) {
            initializeNVR();
        } else {
            showErrorDialog(getActivity().getString(R.string.channel_nt_available));
        }
    }

    /**
     * Resets the stored login fields for a saved DVR. The user id "-1" and channel count "0" mean
     * not logged in.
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
            // The frame gets its own copy of the first iBufLen bytes. This copy sits outside the
            // try, so an iBufLen larger than buffer throws out of the callback.
            System.arraycopy(buffer, 0, frameData.bFrameData, 0, iBufLen);
            // Video timestamps are divided by 1000 here. Audio timestamps in onAudioData are
            // passed through unchanged.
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
                            // The format head goes to each model once, before its first frame.
                            // onVideoDataFormatHead sets the flag that stops it being sent again.
                            if (!model.isSetVideoFormatHead) {
                                onVideoDataFormatHead(lPlayHandle, model.iEncodeType);
                            }
                            model.mVideoViewLive.playVideoData(frameData);
                            if (!model.isHideView) {
                                // A hidden grid counts as a single view.
                                int count = isHideView ? 1 : rowColCount;
                                // portrait-stream devices shown alone in portrait get a taller frame
                                if (!TextUtils.isEmpty(dataHolder.deviceProduct) && (dataHolder.deviceProduct.equalsIgnoreCase("PROIPF01TC") || dataHolder.deviceProduct.equalsIgnoreCase("PROIPF02TC")) && iHeight > iWidth && count == 1 && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    // The width allows 4 px per grid row/column plus 4 more. With
                                    // rowColCount = 1 and SCREEN_WIDTH = 1080, that gives 8 and
                                    // 1072. The height is 75% of the screen while the playback bar
                                    // is shown and 90% otherwise. With SCREEN_HEIGHT = 2000, that
                                    // is 1500 or 1800.
                                    int dvrWidth = rowColCount * 4;
                                    dvrWidth = dvrWidth + 4;
                                    int width = GeneralUtils.SCREEN_WIDTH - dvrWidth;
                                    int height = videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() == View.VISIBLE ? GeneralUtils.SCREEN_HEIGHT - (int) (GeneralUtils.SCREEN_HEIGHT * 0.25) : GeneralUtils.SCREEN_HEIGHT - (int) (GeneralUtils.SCREEN_HEIGHT * 0.10);

                                    // The resize is posted only while the view height differs from
                                    // height - 4. Without this check every frame would post a
                                    // layout change.
                                    if (model.mVideoViewLive.getHeight() != (height - 4)) {

                                        Log.e("onVideoDataFrame", width + " " + height + " " + model.mVideoViewLive.getHeight());
                                        int finalWidth = width;
                                        int finalHeight = height;
                                        // The view and layout changes are posted to the UI thread.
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
     * Recomputes GeneralUtils.DVR_WIDTH and DVR_HEIGHT for the current orientation and applies
     * them.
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
            // In portrait the frame is a square of the shorter screen side, trimmed to 2/3 height.
            // On a 1080x2340 screen that is 1080 by 720.
            GeneralUtils.DVR_HEIGHT = (GeneralUtils.DVR_HEIGHT * 2) / 3;
        } else {
            // In landscape the width takes the longer side and the height the shorter.
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }

        }
        // 4 px is taken off the width, as with the grid margins in onVideoData.
        setNVRFrameSize(GeneralUtils.DVR_WIDTH - 4, GeneralUtils.DVR_HEIGHT);
    }


    /**
     * Reads VideoPlayer's private m_bEnlargedState through reflection. It returns false if the
     * field cannot be read.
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
     * Forces m_bEnlargedState back to false through reflection. A failure is only printed.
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
     * The size is restored first and then the enlarged flag is cleared, so the flag matches the
     * restored view.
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

                    // The flag is set before the UI work is posted, so frames that arrive
                    // meanwhile do not resend the head.
                    model.isSetVideoFormatHead = true;
                    model.mVideoViewLive.playVideoDataFormatHead(lPlayHandle, encodeType);
                    getActivity().runOnUiThread(() -> {
                        model.mVideoViewLive.setPermissionDenied(false);
                        stopProgressTask(model.row, model.column, false, "");
                        // The PTZ lookup runs only for live view, while the playback bar is not
                        // visible.
                        if (videoViewActivity.rlPlayBack != null && videoViewActivity.rlPlayBack.getVisibility() != View.VISIBLE)
                            isPtzSupportedChannel(model.nvrChannelId);
                        // Sub-stream resolution settings are applied only in live view, and only
                        // when resolution is enabled in storage.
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
        // Type 0 is a disconnect and type 1 a reconnect; both are only logged.
        if (type == 0)
            System.out.println("-------------disconnect-----------" + type + " lUserID = " + lUserID + " lHandle = " + lHandle);
        else if (type == 1) {
            System.out.println("-------------reconnect------------" + type + " lUserID = " + lUserID + " lHandle = " + lHandle);
        }
    }

    @Override
    public void onPlaybackEnd() {
        Log.e("onPlaybackEnd", "onPlaybackEnd");
        // The end-of-file message is shown only in the single-view layout, on the first model.
        if (rowColCount == 1) {
            if (cameraModels != null && !cameraModels.isEmpty())
                showEndFileMessage(cameraModels.get(0));
        }
    }

    @Override
    public void onCaptureRet(boolean bResult, String path) {
        // Handler message 1 carries the captured path; message 0 means the capture failed.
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
            // The frame time is shifted back by the whole-hour offset from login. With diffHours =
            // 2, 7,200,000 ms is subtracted.
            Date d = new Date(frameTime - (diffHours * 3600L * 1000L));
            String time = sdf.format(d);
            Log.e("frame Time", time);
            String[] s = time.split(" ");
            if (s.length > 0) {
                // The time of day is the second token after splitting on spaces. The ruler is not
                // moved while the user is dragging it.
                String timeText = s[1];

                if (!TextUtils.isEmpty(timeText) && !isMovingTimeRuler)
                    getActivity().runOnUiThread(() -> scrollToTime(timeText, playbackDatePicker.getValue()));
            }
            getActivity().runOnUiThread(() -> txtPlaybackTime.setText(time));
        }
    }

    ArrayList<DD_ENCODE_CONFIG_N9000_Ex> m_TempEncodeInfoList;

    /**
     * Reorders the encode list in place by ascending pixel count, using m_TempEncodeInfoList as a
     * reused scratch copy. Lists with fewer than two entries come back unchanged. Any parse
     * failure returns null.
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
                        // The score is the pixel count of the "WxH" text; "1920x1080" scores
                        // 2,073,600. A resolution missing from the map scores 0 and sorts first.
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

    private void changeStatus(DvrList model) {
        if (model != null) {
            BaseApp.changeStatusNvrFromHashMap(model, GeneralUtils.COMPLETED);
        }
    }

    /**
     * Replaces the model at selectedChannelIndex with a new one that shares the old views and
     * listeners. Remove-then-add at the same index keeps the grid order. A non-numeric
     * nvrChannelId throws NumberFormatException here.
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
            // "main" maps to channelType 0; anything else is 1, the sub stream.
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
            cameraModels.remove(selectedChannelIndex);
            cameraModels.add(selectedChannelIndex, model);
            videoViewActivity.setCurrentCam(model);

            // With an empty channel id the old channel is kept, and neither nvrChannelNo nor the
            // selection is touched.
            if (!TextUtils.isEmpty(nvrChannelId)) {
                setSelectedChannelInAdapter(nvrChannelNo);
                if (selectedChannel != null) {
                    selectedChannel.clear();
                    selectedChannel.add(String.valueOf(nvrChannelNo));
                }
            }


        }

    }

}
