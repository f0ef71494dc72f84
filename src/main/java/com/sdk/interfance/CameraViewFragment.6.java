package com.sdk.interfance;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.gesture.CustomGestureDetector;
import com.hb.econnect.Utils.gesture.CustomOnGestureListener;
import com.hb.econnect.VideoViewActivity;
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
import com.sdk.network.StoragePath;
import com.sdk.network.VideoViewCallback;
import java.util.ArrayList;
import java.util.Objects;
import org.videolan.libvlc.IVLCVout;

/**
 * Fragment showing a 2 x 2 grid of live NVR channels, with a PTZ arrow overlay on the selected
 * cell.
 */
public class CameraViewFragment extends BaseFragment implements View.OnClickListener, IVLCVout.Callback, AppNVRSDKCallback, VideoViewCallback, ILoginNVRListener, ItemClickListener, NVRSdkPortListener, IPlayBackFileListener, IPlayBackNVRStreamListener, PushThreadPool.PushThreadPoolCallback, CustomOnGestureListener.CustomGestureListener, IVideoEffectListener, ITalkBackListener {

    public DvrList dataHolder;
    TableLayout tableLayout;
    public ArrayList<CameraModel> cameraModels = new ArrayList<>();
    CameraModel cameraModelSelected;
    private VideoViewActivity videoViewActivity;

    public ImageView imgPtz, imgPtzZoom;

    public LinearLayout llChannelView, llPtzView;
    /**
     * The index into cameraModels while the grid is built.
     */
    int counter = 0;

    public boolean isHideView;

    private CustomOnGestureListener.Direction prevDirection;

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     */
    private final Handler ptzIconHandler = new Handler();

    /**
     * The number of visible rows and columns in the 2 x 2 grid. The default of 1 shows only the
     * first cell.
     */
    public int rowColCount = 1;
    int channelCount;
    public View.OnTouchListener tableRowClickListener;

    /**
     * Rebuilds the channel grid in tableLayout and returns it. It returns null when the fragment
     * is not attached to an activity.
     */
    private synchronized TableLayout createNvrTableLayout(int channelCountview, int chanCountview) {
        if (getActivity() == null || !isAdded()) {
            return null;
        }
        setLayoutBelow(getActivity().getResources().getConfiguration(), 1);
        counter = 0;
        isHideView = false;
        // Old rows are removed before rebuilding, so repeated calls do not stack rows.
        tableLayout.removeAllViews();
        tableLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(15, 15, 15, 15);
        int sp1 = (int) (channelCountview * 4);
        // channelCount is the square of channelCountview, e.g. 2 gives 4.
        channelCount = channelCountview * channelCountview;

        TableRow tblRowTemp;
        RelativeLayout relativeLayoutSurfaceView;

        // The grid is always built as 2 x 2 whatever the arguments are, so cameraModels needs at
        // least four entries; counter walks them in row-major order, 0 to 3.
        for (int row = 0; row < 2; row += 1) {
            tblRowTemp = new TableRow(getActivity());
            tblRowTemp.setId(row);
            for (int column = 0; column < 2; column += 1) {
                CameraModel model = cameraModels.get(counter);
                model.nvrPlayerListener.setPosition(row, column);
                model.row = row;
                model.column = column;
                // The row and column digits are joined and then parsed, so the cells get ids 0, 1,
                // 10 and 11. The background adds 200 (e.g. 210), the text adds 300 (e.g. 310), and
                // the video view uses counter + 400 (400 to 403). These ranges do not overlap.
                String id = String.valueOf(row) + column;
                model.id = id;
                TextView textView;
                ProgressBar progressBar = new ProgressBar(getActivity());
                progressBar.setId(Integer.parseInt(id));
                int width, height;
                // A cell is shown only when both row and column are below rowColCount. With 1,
                // only cell (0,0) gets a real size; with 2, all four do. Every other cell still
                // gets views, but at 1 x 1 px and with its progress bar gone.
                if (row <= rowColCount - 1 && column <= rowColCount - 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    // For example, with channelCountview and chanCountview both 2, each visible
                    // cell is (DVR_WIDTH - 8) / 2 wide and DVR_HEIGHT / 2 high. The 8 is 2 * 4,
                    // taken off the width before it is divided.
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
                model.mVideoViewLive.setId(counter + 400);

                relativeLayoutSurfaceView.addView(model.mVideoViewLive);

                ImageView imgPtz = new ImageView(getActivity());
                // All four audio icons share this one params object: bottom right, with 15 px
                // margins.
                imgPtz.setLayoutParams(layoutParams);
                imgPtz.setBackgroundResource(R.drawable.audiolittle);
                imgPtz.setVisibility(View.GONE);
                model.audioImgPtz = imgPtz;
                relativeLayoutSurfaceView.addView(imgPtz);

                relativeLayoutSurfaceView.addView(textView);
                relativeLayoutSurfaceView.addView(progressBar, lp);
                tblRowTemp.addView(relativeLayoutSurfaceView);
                // The first cell starts as the selected one and its background shows the selected
                // state.
                if (counter == 0) {
                    cameraModelSelected = model;
                    model.rlNvrBackground.setSelected(true);
                }

                // An empty user id or "-1" takes the else branch. Only channels with a positive
                // nvrChannelId there show progress and call checkNvrSdkPort. A device whose
                // nvrBgStatus is already IN_PROGRESS is skipped, so no second check is started.
                if (!TextUtils.isEmpty(dataHolder.getNvrUserId()) && !dataHolder.getNvrUserId().equalsIgnoreCase("-1")) {
                    model.userId = Integer.parseInt(dataHolder.getNvrUserId());
                    // With a user id, only visible cells with a positive channel id are marked
                    // started. Every other cell has its progress bar hidden.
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
     * PTZ mode opens only when the selected channel is decoding. It swaps the channel bar for the
     * PTZ bar and hides the other panels.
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
     * This does nothing unless PTZ mode is on, which is marked by imgPtz being selected. Passing
     * true also hides the overlay, not just the arrows.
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

    private void setupPtzIcons(CameraModel videoModel) {
        if (videoModel.rlPtzParentView == null) {
            // The overlay is created once per model and sized from the background's measured size
            // at this moment. Later arrow calls reuse it.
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
        // A new gesture listener and detector are attached on every call, replacing the previous
        // touch listener on the overlay.
        CustomOnGestureListener onGestureListener = new CustomOnGestureListener(getActivity(), this);
        CustomGestureDetector customGestureDetector = new CustomGestureDetector(getActivity(), onGestureListener);
        customGestureDetector.setOnDoubleTapListener(onGestureListener);
        // The overlay consumes a touch only when the detector reports it handled.
        View.OnTouchListener ptzTouchListener = (v, event) -> customGestureDetector.onTouchEvent(event);
        videoModel.rlPtzParentView.setOnTouchListener(ptzTouchListener);
        // This runs 4 s after each call. It hides the arrows of whichever model is selected at
        // that moment, not necessarily videoModel, and it leaves the overlay itself visible.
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
        // The rotation is reset because zoom out leaves corner arrows turned 180 degrees.
        ptzView.setRotation(0);
        // The background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable frameAnimationHome = (AnimationDrawable) ptzView.getBackground();
        frameAnimationHome.start();
        return ptzView;
    }

    /**
     * Passing true hides the whole overlay. Passing false hides only the arrows.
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
     * Rotation and animation start are applied only when the arrow was hidden. An arrow that is
     * already showing keeps its current rotation and is not restarted on repeated swipes.
     */
    private void showArrow(ImageView ptzView, float rotation) {
        if (ptzView != null && ptzView.getVisibility() != View.VISIBLE) {
            ptzView.setVisibility(View.VISIBLE);
            ptzView.setRotation(rotation);
            ((AnimationDrawable) ptzView.getBackground()).start();
        }
    }

    /**
     * The background is cast to AnimationDrawable, so every arrow must use an animation drawable.
     * Null arrows, which are not yet created, are skipped.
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
            // Swipes are ignored while the selected channel is not decoding. When nothing is
            // selected, no arrows change, but PTZTouch is still called on a new direction.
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
            // Zoom in shows the four corner arrows. Zoom out shows the same four turned 180
            // degrees.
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
        // A PTZ command goes out only when the direction changes, so a drag held in one direction
        // sends it once. onActionUp clears prevDirection so that the next gesture sends again,
        // even in the same direction.
        if (direction != prevDirection) {
            prevDirection = direction;
            PTZTouch(prevDirection, true);
        }
    }

    @Override
    public void onSingleTap(float x, float y) {
        // Taps do nothing until setupPtzIcons has created the overlay. cameraModelSelected itself
        // must not be null here.
        if (cameraModelSelected.rlPtzParentView == null) {
            return;
        }
        // The circle is created once per model and reused for later taps.
        if (cameraModelSelected.circleImgPtz == null) {
            cameraModelSelected.circleImgPtz = new ImageView(getActivity());
            cameraModelSelected.circleImgPtz.setLayoutParams(new RelativeLayout.LayoutParams(120, 120));
            cameraModelSelected.circleImgPtz.setBackgroundResource(R.drawable.circle);
            cameraModelSelected.rlPtzParentView.addView(cameraModelSelected.circleImgPtz);
        }
        cameraModelSelected.circleImgPtz.setScaleX(1);
        cameraModelSelected.circleImgPtz.setScaleY(1);
        // The circle is 120 px square, so moving it by 60 centres it on the tap point. The scale
        // is reset to 1 first so that every tap replays the shrink to 0 over 500 ms.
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
}
