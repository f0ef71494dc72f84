/*
 * Holds the state of one camera tile: its views, grid position, SDK login and play handles, and
 * the VLC objects for non-SDK playback. The caller fills the public fields and then starts the
 * thread. run() starts playback once, either through activity.initLivePlay when DVR_TYPE is 1 or
 * through the prepared VLC mediaPlayer otherwise.
 */
package com.sdk.interfance;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.econnect.VideoViewActivity;
import com.sdk.network.VideoPlayer;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class CameraModel extends Thread {
    public boolean isSetVideoFormatHead;
    public boolean isHideView;
    public byte[] encodeinfodata;
    public CameraViewFragment.NvrPlayerListener nvrPlayerListener;
    public int nvrChannelId = 0;
    public ImageView ptzArrowDown;
    public ImageView ptzArrowUp;
    public ImageView ptzArrowLeft;
    public ImageView ptzArrowRight;
    public ImageView ptzArrowLeftDown;
    public ImageView ptzArrowRightDown;
    public ImageView ptzArrowLeftUp;
    public ImageView ptzArrowRightUp;
    public ImageView circleImgPtz;
    public ImageView audioImgPtz;
    public RelativeLayout rlPtzParentView;
    public int row;
    public int column;
    /**
     * Stays -1 until a play handle is assigned.
     */
    public long currentPlayHandleId = -1;
    public int userId;
    public int channelType;
    public int iEncodeType;
    public RelativeLayout rlNvrBackground;
    public boolean isStarted;
    public int DVR_TYPE;
    public ProgressBar progressBar;
    public String dvrModel;
    public String id;
    public SurfaceHolder holder;
    public CameraViewFragment.MyPlayerListener myPlayerListener;
    public LibVLC libvlc;
    public MediaPlayer mediaPlayer;
    public String mediaUrl;
    public IVLCVout vout;

    public Media media;

    public SurfaceView surfaceView;
    public VideoPlayer mVideoViewLive;
    public VideoViewActivity activity;
    public TextView textView;
    public ArrayList<DD_ENCODE_CONFIG_N9000_Ex> m_EncodeInfoList = new ArrayList();

    @Override
    public void run() {
        super.run();
        if (DVR_TYPE == 1) {
            // the SDK expects a zero-based channel index
            int channelIndex;
            // nvrChannelId 3 maps to index 2, while 0 or a negative id falls back to index 0 so
            // the index never goes below zero.
            if (nvrChannelId > 0) {
                channelIndex = nvrChannelId - 1;
            } else {
                channelIndex = 0;
            }
            activity.initLivePlay(userId, channelIndex, channelType, nvrPlayerListener);
        } else {
            // Any other DVR_TYPE plays through VLC, so mediaPlayer must already be created before
            // start(); run() only calls play().
            mediaPlayer.play();
        }


    }
}
