/*
 * Shows live video from one NVR device in a two-by-two grid of four VideoPlayer tiles, using the
 * NVR object of its host VideoViewActivity. When the activity is ready, it reads the device from
 * its arguments, builds the tiles and opens channels 0-3 on stream type 1. Clicking the
 * change-channel text closes every stream and opens the other page of four channels (0-3 or 4-7).
 * The NVR sends frames back through this fragment's callbacks, and each frame goes to the tile
 * whose live handle matches. The play handles, m_iChannelMode and the shared size fields in
 * GeneralUtils hold state between these calls, and onDestroyView closes every stream.
 */
package com.sdk.interfance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.fragment.BaseFragment;
import com.sdk.network.CFrameData;
import com.sdk.network.StoragePath;
import com.sdk.network.VideoPlayer;
import com.sdk.network.VideoViewCallback;

public class ProlineCameraViewFragment extends BaseFragment implements
		NVRSDKCallback, VideoViewCallback, View.OnClickListener {

	/**
	 * linear1 is the top row, holding tiles 1 and 2; linear2 is the bottom row, holding tiles 3
	 * and 4.
	 */
	private LinearLayout linear1, linear2;

	private VideoPlayer mVideoView1, mVideoView2, mVideoView3, mVideoView4;
	/**
	 * -1 means no stream has been opened for the tile, and CloseLiveChannel skips StopLivePlay for
	 * that tile.
	 */
	private long playHandle1 = -1;
	private long playHandle2 = -1;
	private long playHandle3 = -1;
	private long playHandle4 = -1;

	/**
	 * Channels on the first page; tile N shows channel N-1. RequestLive uses these fields and
	 * those of the second page to choose the tile.
	 */
	private int m_ilivechannel1 = 0;
	private int m_ilivechannel2 = 1;
	private int m_ilivechannel3 = 2;
	private int m_ilivechannel4 = 3;

	/**
	 * Channels on the second page; tile N shows channel N+3.
	 */
	private int m_ilivechannel5 = 4;
	private int m_ilivechannel6 = 5;
	private int m_ilivechannel7 = 6;
	private int m_ilivechannel8 = 7;

	private int m_ilivechannel9 = 8;

	/**
	 * 4 means channels 0-3 are showing and 5 means channels 4-7 are; changeChannel switches
	 * between the two and ignores any other value.
	 */
	int m_iChannelMode = 4;

	/**
	 * Stream type of the last RequestLive call, passed on to LivePlay; every call in this class
	 * uses 1.
	 */
	private int m_PreStreamtype = 0;
	private int channel = 0;

	public DvrList dataHolder;
	private View rootView;
	private Bundle bundle;
	/**
	 * Parsed from the device's NVR user id and passed to every LivePlay call.
	 */
	int userID;
	private VideoViewActivity videoViewActivity;
	/**
	 * The bundle must hold a DvrList under "dataModel", because getBundleData reads it without a
	 * null check.
	 */
	public static ProlineCameraViewFragment getInstance(Bundle bundle) {
		// create new instance of this fragment
		ProlineCameraViewFragment fragment = new ProlineCameraViewFragment();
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
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.rootView = inflater.inflate(R.layout.fragment_camera_proline, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast fails with ClassCastException unless the host is a VideoViewActivity, and every
		// NVR call goes through this activity.
		this.videoViewActivity = (VideoViewActivity) getActivity();
		
		// Must run before initializeNVR, because the RequestLive calls there use userID.
		getBundleData();
		initializeNVR();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getBundleData() {
		this.bundle = getArguments();
		dataHolder = (DvrList) bundle.getSerializable("dataModel");
		// Integer.valueOf throws NumberFormatException if the device's user id is not a decimal
		// integer.
		userID= Integer.valueOf(dataHolder.getNvrUserId());
		
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes all four tiles (closeallvideoview true) and also stops each open stream on the
		// NVR (deviceoffline false).
		CloseLiveChannel(true, false);
	}

	public void initializeNVR() {

		// Works out the tile size from the screen width and stores it in the shared GeneralUtils
		// fields. Example: width 1080 gives height 1080*2/3=720, halved to 360, and width
		// (1080-8)/2=536, so each tile is 536x360.
		GeneralUtils.DVR_WIDTH = GeneralUtils.SCREEN_WIDTH;
		GeneralUtils.DVR_HEIGHT = GeneralUtils.SCREEN_WIDTH;
		GeneralUtils.DVR_HEIGHT = GeneralUtils.DVR_HEIGHT * 2 / 3;
		GeneralUtils.DVR_WIDTH = (GeneralUtils.DVR_WIDTH - 8) / 2;
		GeneralUtils.DVR_HEIGHT = GeneralUtils.DVR_HEIGHT / 2;
		// Registers this fragment so that the NVR's video and audio data callbacks reach the
		// methods below.
		videoViewActivity.getNVR().SetCallback(ProlineCameraViewFragment.this);
		videoViewActivity.getNVR().SetID(111);
		linear1 = rootView.findViewById(R.id.rlVideoTop);
		linear2 = rootView.findViewById(R.id.rlVideoBottom);
		this.txtChangeChannel = (TextView) rootView
				.findViewById(R.id.txtChangeChannel);
		this.txtChangeChannel.setOnClickListener(this);
		// getVideoView can return null; that tile is then not set up or added to its row.
		this.mVideoView1 = VideoPlayer.getVideoView(getActivity());
		if (null != this.mVideoView1) {
			this.mVideoView1.setCallback(ProlineCameraViewFragment.this);
			this.mVideoView1.setDropState(false);
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					GeneralUtils.DVR_WIDTH, GeneralUtils.DVR_HEIGHT);
			// Left-column tiles have a 3 margin on every side, and right-column tiles have a left
			// margin of 0, so the gap between columns is 3.
			linearLayout.setMargins(3, 3, 3, 3);
			this.mVideoView1.setLayoutParams(linearLayout);
			// Each tile is given the text "Device Offline" and the StoragePath screen size.
			this.mVideoView1.SetupLayout("Device Offline",
					StoragePath.m_iScreenWidth, StoragePath.m_iScreenHeight);
			linear1.addView(mVideoView1);
		}

		this.mVideoView2 = VideoPlayer.getVideoView(getActivity());
		if (null != this.mVideoView2) {
			this.mVideoView2.setCallback(ProlineCameraViewFragment.this);
			this.mVideoView2.setDropState(false);
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					GeneralUtils.DVR_WIDTH, GeneralUtils.DVR_HEIGHT);
			linearLayout.setMargins(0, 3, 3, 3);
			this.mVideoView2.setLayoutParams(linearLayout);
			this.mVideoView2.SetupLayout("Device Offline",
					StoragePath.m_iScreenWidth, StoragePath.m_iScreenHeight);
			linear1.addView(mVideoView2);
		}
		this.mVideoView3 = VideoPlayer.getVideoView(getActivity());
		if (null != this.mVideoView3) {
			this.mVideoView3.setCallback(ProlineCameraViewFragment.this);
			this.mVideoView3.setDropState(false);
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					GeneralUtils.DVR_WIDTH, GeneralUtils.DVR_HEIGHT);
			linearLayout.setMargins(3, 3, 3, 3);
			this.mVideoView3.setLayoutParams(linearLayout);
			this.mVideoView3.SetupLayout("Device Offline",
					StoragePath.m_iScreenWidth, StoragePath.m_iScreenHeight);
			linear2.addView(mVideoView3);
		}
		this.mVideoView4 = VideoPlayer.getVideoView(getActivity());
		if (null != this.mVideoView4) {
			this.mVideoView4.setCallback(ProlineCameraViewFragment.this);
			this.mVideoView4.setDropState(false);
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					GeneralUtils.DVR_WIDTH, GeneralUtils.DVR_HEIGHT);
			linearLayout.setMargins(0, 3, 3, 3);
			this.mVideoView4.setLayoutParams(linearLayout);
			this.mVideoView4.SetupLayout("Device Offline",
					StoragePath.m_iScreenWidth, StoragePath.m_iScreenHeight);
			linear2.addView(mVideoView4);
		}
		// Opens the first page (channels 0-3) to match the starting m_iChannelMode of 4.
		this.RequestLive(1, m_ilivechannel1);
		this.RequestLive(1, m_ilivechannel2);
		this.RequestLive(1, m_ilivechannel3);
		this.RequestLive(1, m_ilivechannel4);
	}
	private TextView txtChangeChannel;
	/**
	 * Switches pages: mode 4 opens channels 4-7 and becomes 5, and mode 5 opens channels 0-3 and
	 * becomes 4.
	 */
	public void changeChannel() {
		if (m_iChannelMode == 4) {
			// Every tile's current stream is stopped before RequestLive replaces its play handle
			// with a new one.
			this.CloseLiveChannel(true, false);
			this.RequestLive(1, m_ilivechannel5);
			this.RequestLive(1, m_ilivechannel6);
			this.RequestLive(1, m_ilivechannel7);
			this.RequestLive(1, m_ilivechannel8);
			m_iChannelMode = 5;
			return;
		}
		if (m_iChannelMode == 5) {
			this.CloseLiveChannel(true, false);
			this.RequestLive(1, m_ilivechannel1);
			this.RequestLive(1, m_ilivechannel2);
			this.RequestLive(1, m_ilivechannel3);
			this.RequestLive(1, m_ilivechannel4);
			m_iChannelMode = 4;
			return;

		}
	}

	/**
	 * Opens one channel on the tile that shows it and returns true only if LivePlay returns a
	 * handle other than -1. A negative channel, or one outside 0-7, returns false and changes
	 * nothing. Example: channel 5 equals m_ilivechannel6, so it plays on tile 2.
	 */
	public boolean RequestLive(int streamtype, int iichannel) {
		boolean bResult = false;
		if (iichannel >= 0) {
			m_PreStreamtype = streamtype;
			if (iichannel == m_ilivechannel1 || iichannel == m_ilivechannel5) {
				// Only tile 1's branch updates channel.
				channel = iichannel;
				playHandle1 = videoViewActivity.getNVR().LivePlay(
						userID, iichannel,
						m_PreStreamtype);

				// When LivePlay fails, the error is read but not acted on, the tile keeps its old
				// state and the method returns false.
				if (playHandle1 == -1) {
					@SuppressWarnings("unused")
					long error = videoViewActivity.getNVR().GetLastError();
				} else {
					// The handle is set first so that onVideoData can match this stream's frames
					// to the tile.
					this.mVideoView1.setLiveHandle(playHandle1);
					this.mVideoView1.start();
					this.mVideoView1.setChannelID(iichannel);
					this.mVideoView1.setPermissionDenied(false);
					bResult = true;
				}

			} else if (iichannel == m_ilivechannel2
					|| iichannel == m_ilivechannel6) {
				this.playHandle2 = videoViewActivity.getNVR().LivePlay(
						userID, iichannel,
						m_PreStreamtype);
				if (playHandle2 == -1) {
					@SuppressWarnings("unused")
					long error = videoViewActivity.getNVR().GetLastError();
				} else {
					this.mVideoView2.setLiveHandle(playHandle2);
					this.mVideoView2.start();
					this.mVideoView2.setChannelID(iichannel);
					this.mVideoView2.setPermissionDenied(false);
					bResult = true;
				}
			} else if (iichannel == m_ilivechannel3
					|| iichannel == m_ilivechannel7) {
				this.playHandle3 = videoViewActivity.getNVR().LivePlay(
						userID, iichannel,
						m_PreStreamtype);
				if (playHandle3 == -1) {
					@SuppressWarnings("unused")
					long error = videoViewActivity.getNVR().GetLastError();
				} else {
					this.mVideoView3.setLiveHandle(playHandle3);
					this.mVideoView3.start();
					this.mVideoView3.setChannelID(iichannel);
					this.mVideoView3.setPermissionDenied(false);
					bResult = true;
				}
			} else if (iichannel == m_ilivechannel4
					|| iichannel == m_ilivechannel8) {
				this.playHandle4 = videoViewActivity.getNVR().LivePlay(
						userID, iichannel,
						m_PreStreamtype);
				if (playHandle4 == -1) {
					@SuppressWarnings("unused")
					long error = videoViewActivity.getNVR().GetLastError();
				} else {
					this.mVideoView4.setLiveHandle(playHandle4);
					this.mVideoView4.start();
					this.mVideoView4.setChannelID(iichannel);
					this.mVideoView4.setPermissionDenied(false);
					bResult = true;
				}
			}
		}

		return bResult;
	}

	/**
	 * Always closes tile 1, and closes tiles 2-4 only when closeallvideoview is true. When
	 * deviceoffline is true, StopLivePlay is not called, but the tiles are still stopped and
	 * resized.
	 */
	public void CloseLiveChannel(boolean closeallvideoview,
			boolean deviceoffline) {
		System.out.println("------------CloseLiveChannel----------");
		boolean res = false;
		if (this.mVideoView1 != null) {
			this.mVideoView1.stopAudio();
			this.mVideoView1.stopRecord();
			// Marks the tile as permission denied; RequestLive clears this when a stream opens.
			this.mVideoView1.setPermissionDenied(true);
		}

		// videoViewActivity is used without a null check, so this method needs onActivityCreated
		// to have run first.
		if (videoViewActivity.getNVR() != null && playHandle1 != -1) {
			if (deviceoffline == false) {
				res = videoViewActivity.getNVR().StopLivePlay(
						playHandle1);
				System.out.println("---1---StopLivePlay res= " + res
						+ ",playHandle1 = " + playHandle1);
			}
		}
		if (this.mVideoView1 != null) {
			// The view is stopped after the NVR stream and returned to its default size.
			this.mVideoView1.stop();
			this.mVideoView1.RestoreVideoSize();
		}

		if (closeallvideoview) {
			if (this.mVideoView2 != null) {
				this.mVideoView2.stopAudio();
				this.mVideoView2.stopRecord();
				this.mVideoView2.setPermissionDenied(true);
			}
			if (videoViewActivity.getNVR() != null && playHandle2 != -1) {
				if (deviceoffline == false) {
					res = videoViewActivity.getNVR()
							.StopLivePlay(playHandle2);
					System.out.println("---2---StopLivePlay res= " + res
							+ ",playHandle2 = " + playHandle2);
				}
			}
			if (this.mVideoView2 != null) {
				this.mVideoView2.stop();
				this.mVideoView2.RestoreVideoSize();
			}

			if (this.mVideoView3 != null) {
				this.mVideoView3.stopAudio();
				this.mVideoView3.stopRecord();
				this.mVideoView3.setPermissionDenied(true);
			}

			if (videoViewActivity.getNVR() != null && playHandle3 != -1) {
				if (deviceoffline == false) {
					res = videoViewActivity.getNVR()
							.StopLivePlay(playHandle3);
					System.out.println("---3---StopLivePlay res= " + res
							+ ",playHandle3 = " + playHandle3);
				}
			}
			if (this.mVideoView3 != null) {
				this.mVideoView3.stop();
				this.mVideoView3.RestoreVideoSize();
			}

			if (mVideoView4 != null) {
				this.mVideoView4.stopAudio();
				this.mVideoView4.stopRecord();
				this.mVideoView4.setPermissionDenied(true);
			}
			if (videoViewActivity.getNVR() != null && playHandle4 != -1) {
				if (deviceoffline == false) {
					res = videoViewActivity.getNVR()
							.StopLivePlay(playHandle4);
					System.out.println("---4---StopLivePlay res= " + res
							+ ",playHandle4 = " + playHandle4);
				}
			}
			if (mVideoView4 != null) {
				this.mVideoView4.stop();
				this.mVideoView4.RestoreVideoSize();
			}

		}
	}

	/**
	 * Packs each NVR video frame into a CFrameData and passes it to the tile whose live handle
	 * matches.
	 */
	@Override
	public void onVideoData(long livehandle, int iNodeID, byte[] data,
			int frameLen, long timeStamp, boolean isKeyFrame, int width,
			int height, int frameIndex, int encodeType, int frameType) {

		// Frames that arrive after the fragment has left its activity are dropped.
		if (this.getActivity() == null)
			return;
		CFrameData mVideoFrameData = new CFrameData();
		mVideoFrameData.bFrameData = new byte[frameLen];
		// Copies the first frameLen bytes into a new array; arraycopy throws if data holds fewer
		// than frameLen bytes.
		System.arraycopy(data, 0, mVideoFrameData.bFrameData, 0, frameLen);
		// The timestamp is integer-divided by 1000, so 5,000,123 becomes 5,000; the audio path
		// keeps its timestamp unchanged.
		mVideoFrameData.dwLowDateTime = (long) (timeStamp / 1000);
		mVideoFrameData.iFrameLen = frameLen;
		mVideoFrameData.isKeyFrame = isKeyFrame;
		mVideoFrameData.iNodeID = iNodeID;
		mVideoFrameData.iFrameWidth = width;
		mVideoFrameData.iFrameHeight = height;
		mVideoFrameData.iFrameIndex = frameIndex;
		mVideoFrameData.iEncodeType = encodeType;
		// The first tile whose handle matches gets the frame, and a frame whose handle matches no
		// tile is dropped.
		if (null != this.mVideoView1
				&& this.mVideoView1.getLiveHandle() == livehandle) {
			this.mVideoView1.playVideoData(mVideoFrameData);
		} else if (null != this.mVideoView2
				&& this.mVideoView2.getLiveHandle() == livehandle) {
			this.mVideoView2.playVideoData(mVideoFrameData);
		} else if (null != this.mVideoView3
				&& this.mVideoView3.getLiveHandle() == livehandle) {
			this.mVideoView3.playVideoData(mVideoFrameData);
		} else if (null != this.mVideoView4
				&& this.mVideoView4.getLiveHandle() == livehandle) {
			this.mVideoView4.playVideoData(mVideoFrameData);
		}
	}

	/**
	 * Sends the stream's format header to the tile with the matching handle, with the same
	 * first-match order as onVideoData.
	 */
	@Override
	public void onVideoDataFormatHead(long liveHandle, int iEncodeType) {
		if (null != this.mVideoView1
				&& this.mVideoView1.getLiveHandle() == liveHandle) {
			this.mVideoView1.playVideoDataFormatHead(liveHandle, iEncodeType);
		} else if (null != this.mVideoView2
				&& this.mVideoView2.getLiveHandle() == liveHandle) {
			this.mVideoView2.playVideoDataFormatHead(liveHandle, iEncodeType);
		} else if (null != this.mVideoView3
				&& this.mVideoView3.getLiveHandle() == liveHandle) {
			this.mVideoView3.playVideoDataFormatHead(liveHandle, iEncodeType);
		} else if (null != this.mVideoView4
				&& this.mVideoView4.getLiveHandle() == liveHandle) {
			this.mVideoView4.playVideoDataFormatHead(liveHandle, iEncodeType);
		}
	}

	@Override
	public void onAudioData(long liveHandle, int iNodeID, byte[] data,
			int frameLen, long timeStamp, int iSampleRateInHz, int b8BitWidth,
			int bMono, int encodeType) {
		// Frames that arrive after the fragment has left its activity are dropped.
		if (this.getActivity() == null)
			return;
		CFrameData mAudioFrameData = new CFrameData();
		mAudioFrameData.iNodeID = iNodeID;
		mAudioFrameData.bFrameData = new byte[frameLen];
		System.arraycopy(data, 0, mAudioFrameData.bFrameData, 0, frameLen);
		mAudioFrameData.iFrameLen = frameLen;
		mAudioFrameData.dwLowDateTime = timeStamp;
		mAudioFrameData.b8BitWidth = b8BitWidth;
		mAudioFrameData.bMono = bMono;
		mAudioFrameData.iSampleRateInHz = iSampleRateInHz;
		mAudioFrameData.iEncodeType = encodeType;

	}

	/**
	 * The callbacks from here on have empty bodies, so these events are ignored.
	 */
	@Override
	public void onTalkData(int talkHandle, int frameLen, byte[] bytes) {
	}

	@Override
	public void ExceptionCallback(int errorCode, int nodeId, int handle) {

	}

	@Override
	public void onPlaybackEnd() {

	}

	@Override
	public void onCaptureRet(boolean success, String fileName) {

	}

	@Override
	public void onDecodeFrameTime(boolean isForward, long cTime,
			int iOpenGLGetFlag) {

	}

	@Override
	public void onRequestSingleFrameData() {

	}

	@Override
	public void onClick(View v) {
		// txtChangeChannel is the only view that registers this listener, so other ids fall
		// through and do nothing.
		switch (v.getId()) {
		case R.id.txtChangeChannel:
			changeChannel();
			break;
		
		}
	}

	
}
