package com.sdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the recorder SDK's video view (com.sdk.network.VideoPlayer, a native decoder and
 * renderer). It decodes nothing: while frames of its live handle come in it paints its channel's
 * colour and the frame's caption (the stand-in recorder's frames carry text), otherwise grey with
 * the offline text. Pinching enlarges the picture; onCapture saves what it shows as a PNG. It plays
 * no audio: the stand-in recorder sends none.
 */
public class VideoPlayer extends View {
    private static final int[] CHANNEL_COLOURS = {0xFF1E5AA8, 0xFF2E7D32, 0xFF8E24AA, 0xFFC62828,
            0xFF00838F, 0xFFEF6C00, 0xFF5D4037, 0xFF455A64};
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector pinch;
    private VideoViewCallback callback;
    private volatile long liveHandle = -1;
    private volatile int channelId = -1;
    private volatile boolean started, decoding, denied, audio, dropState;
    private volatile String caption;
    private String offlineText = "";
    private int screenWidth, screenHeight;
    private float scale = 1f;
    private boolean m_bEnlargedState;

    public VideoPlayer(Context context) {
        super(context);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                m_bEnlargedState = scale > 1f;
                invalidate();
                return true;
            }
        });
    }

    public static VideoPlayer getVideoView(Context context) {
        return new VideoPlayer(context);
    }

    public void setCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /** With drop state on, frames other than key frames are skipped. */
    public void setDropState(boolean drop) {
        dropState = drop;
    }

    public void SetupLayout(String offlineText, int screenWidth, int screenHeight) {
        this.offlineText = offlineText;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        postInvalidate();
    }

    public void setLiveHandle(long handle) {
        liveHandle = handle;
    }

    public long getLiveHandle() {
        return liveHandle;
    }

    public void setChannelID(int channel) {
        channelId = channel;
    }

    public int GetChannelID() {
        return channelId;
    }

    public void setPermissionDenied(boolean denied) {
        this.denied = denied;
        postInvalidate();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        audio = false;
        ClearFrame();
    }

    public void ClearFrame() {
        decoding = false;
        caption = null;
        postInvalidate();
    }

    public boolean getDecodeState() {
        return decoding;
    }

    public void playVideoDataFormatHead(long handle, int encodeType) {
        decoding = started && handle == liveHandle;
    }

    public void playVideoData(CFrameData frame) {
        if (!started || dropState && !frame.isKeyFrame) {
            return;
        }
        caption = new String(frame.bFrameData, 0, frame.iFrameLen, StandardCharsets.UTF_8);
        decoding = true;
        postInvalidate();
        if (callback != null) {
            callback.onDecodeFrameTime(false, frame.dwLowDateTime, channelId);
        }
    }

    public void playAudioData(CFrameData frame) {
    }

    public void startAudio() {
        audio = true;
    }

    public void stopAudio() {
        audio = false;
    }

    public boolean getAudioState() {
        return audio;
    }

    /** The app records nothing through the view, so there is nothing to stop. */
    public void stopRecord() {
    }

    public void RestoreVideoSize() {
        scale = 1f;
        m_bEnlargedState = false;
        postInvalidate();
    }

    /** Writes what the view shows to path as a PNG and reports it to the callback. */
    public void onCapture(String path) {
        boolean saved = false;
        Bitmap shot = Bitmap.createBitmap(Math.max(getWidth() > 0 ? getWidth() : screenWidth / 4, 1),
                Math.max(getHeight() > 0 ? getHeight() : screenHeight / 4, 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shot));
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onCaptureRet(saved, path);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pinch.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String shown = decoding && !denied ? caption : null;
        canvas.drawColor(shown != null ? CHANNEL_COLOURS[Math.max(channelId, 0) % CHANNEL_COLOURS.length] : Color.DKGRAY);
        canvas.save();
        canvas.scale(scale, scale, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        text.setTextSize(Math.max(canvas.getHeight() / 12f, 10f));
        canvas.drawText(shown != null ? shown : offlineText, canvas.getWidth() / 2f, canvas.getHeight() / 2f, text);
        canvas.restore();
    }
}
