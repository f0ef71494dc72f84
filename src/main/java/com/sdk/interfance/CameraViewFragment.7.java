package com.sdk.interfance;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.google.gson.Gson;
import com.hb.econnect.BaseApp;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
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
import com.sdk.network.VideoViewCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.videolan.libvlc.IVLCVout;

/**
 * Live view of NVR channels in a 2x2 grid that can switch to a single view. It also handles PTZ,
 * audio and playback callbacks for the selected cell.
 */
public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener,ITalkBackListener {

    CameraModel cameraModelSelected;
    public DvrList dataHolder;
    public ImageView imgMultiChannelOption, imgPtz, imgPtzZoom, imgPtzIris, imgPtzFocus, imgAudioLandscape;
    private ImageView imgAudio;
    private AppCompatImageView imgAudioPlayback;
    private boolean isDoubleTapDone;
    public boolean isHideView;
    private RadioGroup segmentGroup;
    private List<String> selectedChannel;
    private StorageClass storageClass;
    TableLayout tableLayout;
    private VideoViewActivity videoViewActivity;

    public ArrayList<CameraModel> cameraModels = new ArrayList<>();

    private ChannelViewAdapter channelViewAdapter;
    int channelCount;
    public int rowColCount = 1;

    /**
     * Releasing the control (isChecked false) sends command 0 whatever the direction.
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
                    // Zoom gestures act on whichever of the zoom, focus or iris toggles is
                    // selected, checked in that order. If none is selected, nothing is sent.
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

    public void callPTZResponse(int type, int preset) {
        // The SDK call runs on the shared thread pool. The result is only logged.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean res = false;
                // Nothing is sent without an NVR, a selected camera and a channel id of 0 or more.
                // In that case the result is false.
                if (videoViewActivity.getNVR() != null && cameraModelSelected != null) {
                    int ichannelid = cameraModelSelected.mVideoViewLive.GetChannelID();
                    if (ichannelid > -1) {
                        // A preset of -1 means continuous control at ptzSpeed. With a preset, only
                        // types 16, 22 and 23 send anything.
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
     * Every continuous PTZ command uses this speed.
     */
    int ptzSpeed;

    /**
     * Encode options for each channel, sorted by resolution, keyed by the channel number as a
     * string.
     */
    public Map<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>> m_EncodeInfoListHashMap = new HashMap<String, ArrayList<DD_ENCODE_CONFIG_N9000_Ex>>();

    private void getAllChannelsResolutions() {
        if (dataHolder.getNvrAvailableChannels() != null) {
            int channels = Integer.parseInt(dataHolder.getNvrAvailableChannels());
            for (int i = 0; i < channels; i++) {
                ArrayList<DD_ENCODE_CONFIG_N9000_Ex> encodeinfoList = new ArrayList<>();
                // Map keys are 1-based channel numbers, while the SDK query takes the 0-based
                // index. Channels already cached are never queried again.
                if (!m_EncodeInfoListHashMap.containsKey(String.valueOf((i + 1)))) {
                    byte[] encodebytes = videoViewActivity.getNVR().GetDVRConfigSubStreamEncodeInfoEx(Integer.valueOf(dataHolder.getNvrUserId()), i);
                    if (encodebytes != null) {
                        DD_ENCODE_CONFIG_N9000_Ex encodeInfoItem;
                        // Only whole structs are read. A buffer of 2.5 struct sizes yields 2
                        // entries, and the leftover bytes are ignored.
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
                    // A list is stored even when the SDK returned null, so that channel is cached
                    // as empty and not asked again.
                    m_EncodeInfoListHashMap.put(String.valueOf((i + 1)), encodeinfoList);
                }
            }
        }
    }

    private void loadNvrChannels() {
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel cameraModel = cameraModels.get(i);
            // Only started cells that have a channel and no play handle yet are loaded. This keeps
            // already playing cells from being started twice.
            if (cameraModel.isStarted && cameraModel.nvrChannelId > 0 && cameraModel.currentPlayHandleId == -1) {
                // Channel type 1 with resolution enabled goes through the pool: it requests live
                // directly if encode info is cached, or fetches the encode info first.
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

    private void loadNvrChannel(CameraModel cameraModel) {
        long errorcode = 0;
        int channel_ID = 0;
        hideShowPtzOption(false);
        // nvrChannelId is 1-based and the SDK channel is 0-based. A channel id of 0 or less falls
        // back to SDK channel 0.
        if (cameraModel.nvrChannelId > 0)
            channel_ID = cameraModel.nvrChannelId - 1;

        if (this.dataHolder != null) {
            // The product model is looked up only once and kept on dataHolder. An empty or
            // unsupported model stops here before any live play.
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
            // UI changes are posted to the UI thread, so this method can be called from a worker
            // thread.
            getActivity().runOnUiThread(() -> {
                if (cameraModel.textView != null) {
                    cameraModel.textView.setText("");
                    cameraModel.textView.setBackgroundColor(0);
                    // Error text is shown only in single view. In a grid, a failed cell turns
                    // black with no text, and the 555 case stays clear.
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
            videoViewActivity.dismissProgress();
            System.out.println("liveplay success " + cameraModel.currentPlayHandleId + ",channel = " + (channel_ID + 1));
            // The handle must be set before start(). The channel id is then kept on the view for
            // PTZ and later lookups.
            cameraModel.mVideoViewLive.setLiveHandle(cameraModel.currentPlayHandleId);
            cameraModel.mVideoViewLive.start();
            cameraModel.mVideoViewLive.setChannelID(channel_ID);
        }
        if (dataHolder != null)
            changeStatus(dataHolder);
    }

    private void hideShowPtzOption(boolean isShow) {
        // Visibility is posted to the UI thread because callers may be on worker threads.
        getActivity().runOnUiThread(() -> {
            if (isShow) {
                imgPtz.setVisibility(View.VISIBLE);
            } else {
                imgPtz.setVisibility(View.GONE);
            }
        });
    }

    private void changeTableLayout(int col, boolean comingFromClickOption) {
        // Any grid other than single view marks the double-tap state as done.
        if (col != 1) {
            isDoubleTapDone = true;
        }
        if (comingFromClickOption) {
            // This runs the option button's own click handler before the layout changes.
            imgMultiChannelOption.performClick();
        }
        if (col == 1) {
            segmentGroup.setVisibility(View.VISIBLE);
        } else {
            segmentGroup.setVisibility(View.INVISIBLE);
        }
        // If the grid size is unchanged, nothing is resized. In 2x2 mode, hidden cells are brought
        // back via showChannelOnDoubleTap.
        if (rowColCount == col) {
            if (col == 2) {
                if (!isAllVisible()) {
                    showChannelOnDoubleTap();
                }
            }
            return;
        }
        // Layout and sizes are recomputed only when the grid size actually changes.
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (GeneralUtils.SCREEN_HEIGHT < GeneralUtils.SCREEN_WIDTH) {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_HEIGHT;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_HEIGHT;
            } else {
                GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
                GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
            }
            // Portrait uses a square of the shorter side, then keeps 2/3 of its height. A
            // 1080x1920 screen gives 1080x720.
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
        // Each column loses 4 px for spacing. At col 2 with 1080x720 a cell is (1080-8)/2 = 536
        // wide and 360 high.
        int width = ((GeneralUtils.DVR_WIDTH - (4 * col)) / (col));
        int height = (GeneralUtils.DVR_HEIGHT / (col));

        ArrayList<String> tempSelectedChannel;
        // The old selection is copied here, because selectedChannel is replaced by the adapter's
        // list below.
        tempSelectedChannel = new ArrayList<>(selectedChannel);
        channelCount = col * col;
        rowColCount = col;

        selectChannelForMultiChannelView();
        Log.e("Camera", "selectedChannel before: " + new Gson().toJson(selectedChannel));
        selectedChannel.clear();
        selectedChannel = channelViewAdapter.getSelectedChannels();
        List<String> stopChannels = new ArrayList<>();
        Log.e("Camera", "selectedChannel after: " + new Gson().toJson(selectedChannel));

        // PTZ is hidden whenever more than one cell is visible.
        if (channelCount > 1) {
            hideShowPtzOption(false);
        }

        // This turns tempSelectedChannel into the channels in exactly one of the old and new
        // selections: new ones are added, ones in both are removed. Old-only channels stay in the
        // list.
        for (int s = 0; s < selectedChannel.size(); s++) {
            if (!tempSelectedChannel.contains(selectedChannel.get(s))) {
                tempSelectedChannel.add(selectedChannel.get(s));
            } else {
                tempSelectedChannel.remove(selectedChannel.get(s));
            }
        }

        // index of the next channel in tempSelectedChannel to start
        int channelIndex = 0;
        // The grid is always 2x2, so col is expected to be 1 or 2. Cells beyond col in either
        // direction are hidden.
        for (int row = 0; row < 2; row++) {
            for (int cols = 0; cols < 2; cols++) {

                String id = String.valueOf(row) + String.valueOf(cols);
                TableRow tableRow = (TableRow) tableLayout.getChildAt(row);
                RelativeLayout relativeLayout = (RelativeLayout) tableRow.getChildAt(cols);
                // the error text view of a cell has the progress bar's id plus 300
                ProgressBar progressBar = relativeLayout.findViewById(Integer.parseInt(id));
                TextView tv_connecting = relativeLayout.findViewById(Integer.parseInt(id) + 300);
                Log.e("Camera", "Id : " + id);

                int i = 0;
                CameraModel cameraModel = null;
                // Every id from "00" to "11" needs a model in cameraModels. Otherwise cameraModel
                // stays null and the next line throws.
                while (i < cameraModels.size()) {
                    if (id.equalsIgnoreCase(cameraModels.get(i).id)) {
                        cameraModel = cameraModels.get(i);
                        break;
                    }
                    i++;
                }
                // The video size is reset before new layout sizes are applied.
                restoreVideoSize(cameraModel.mVideoViewLive);
                if (row > col - 1 || cols > col - 1) {
                    isHideView = true;
                    cameraModel.isHideView = true;
                    // Hidden cells shrink to 1 px instead of being removed, so the table keeps all
                    // four cells and their child ids.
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
                        // The handle is copied before the model is reset, because StopLivePlay
                        // below still needs it.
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
                    if (col == 1) {
                        // single view: select the channel that is shown
                        selectNVR(cameraModel.mVideoViewLive.getId());
                        isPtzSupportedChannel(cameraModel.nvrChannelId);
                    }

                    // Free visible cells take channels from tempSelectedChannel in row-major
                    // order. A cell that is already playing or started keeps its channel.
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

        // Channels stopped by hiding are dropped from the selection. If that empties it, the
        // selection is rebuilt from the cells still started.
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
        // This only starts cells marked as started with a channel and no play handle, which are
        // the ones set up in the loop above.
        loadNvrChannels();
    }

    private boolean isAllVisible() {
        // This is false if any cell is hidden, meaning the grid is not fully shown.
        for (int row = 0; row < cameraModels.size(); row++) {
            CameraModel cameraModel = cameraModels.get(row);
            if (cameraModel.isHideView) {
                return false;
            }
        }
        return true;
    }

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
                        // While the playback panel is visible, only the playback audio icon
                        // follows the cell. Otherwise both live audio icons follow it.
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

}
