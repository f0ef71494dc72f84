package com.manager.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the camera-cloud SDK's media player (closed, native SDK); DeviceManager makes one.
 * It decodes nothing: it adds a view to the given container that shows a frame a second while
 * playing, painting the camera's name, the frame's time and, live, its PTZ head's pan and tilt
 * (blue live, green playback, grey stopped). Live frames carry the camera's clock (the host's), a
 * recording's frames its own time from where playing began. Only an online device of the
 * logged-in account plays. capture writes what the view shows as a PNG.
 */
public class MediaManager {
    /** The device is offline or not in the logged-in account. */
    public static final int ERR_OFFLINE = -1;
    private static final int LIVE_COLOUR = 0xFF1E5AA8;
    private static final int PLAYBACK_COLOUR = 0xFF2E7D32;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::showFrame;
    private final String devId;
    private final OnMediaListener listener;
    private final Screen screen;
    private RecordInfo record;
    private long next;
    private long shown = -1;

    public interface OnMediaListener {
        /** A frame was shown; time is the camera time it carries (ms). */
        void onFrame(long time);

        /** Playing stopped by itself: 0 at a recording's end, ERR_OFFLINE when the device can't play. */
        void onPlayEnd(int errorId);
    }

    MediaManager(ViewGroup container, String devId, OnMediaListener listener) {
        this.devId = devId;
        this.listener = listener;
        screen = new Screen(container.getContext());
        container.addView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startMonitor() {
        start(null, 0);
    }

    /** Plays the recording from the given time, kept inside it, up to its end. */
    public void startPlayback(RecordInfo record, long from) {
        start(record, Math.max(record.getStartTime(), Math.min(from, record.getEndTime())));
    }

    public void stopPlay() {
        handler.removeCallbacks(frame);
        shown = -1;
        screen.invalidate();
    }

    /** Writes what the view shows to dir as "<devId>_<frame time>.png": its path, or null when nothing plays or it fails. */
    public String capture(String dir) {
        if (shown < 0) {
            return null;
        }
        Bitmap shot = Bitmap.createBitmap(screen.getWidth() > 0 ? screen.getWidth() : 640,
                screen.getHeight() > 0 ? screen.getHeight() : 360, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File(dir, devId + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(shown) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return shot.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void start(RecordInfo record, long from) {
        stopPlay();
        if (!DeviceManager.isOnline(devId)) {
            handler.post(() -> listener.onPlayEnd(ERR_OFFLINE));
            return;
        }
        this.record = record;
        next = from;
        handler.post(frame);
    }

    private void showFrame() {
        long time = record == null ? System.currentTimeMillis() : next;
        if (record != null && time > record.getEndTime()) {
            stopPlay();
            listener.onPlayEnd(0);
            return;
        }
        shown = time;
        next = time + 1000;
        screen.invalidate();
        listener.onFrame(time);
        handler.postDelayed(frame, 1000);
    }

    private class Screen extends View {
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        Screen(Context context) {
            super(context);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(shown < 0 ? Color.DKGRAY : record == null ? LIVE_COLOUR : PLAYBACK_COLOUR);
            if (shown < 0) {
                return;
            }
            XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
            float[] head = DeviceManager.getInstance().ptzPosition(devId);
            String[] lines = {info == null ? devId : info.getDevName(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(shown),
                    record == null ? String.format(Locale.US, "pan %.0f° tilt %.0f°", head[0], head[1]) : ""};
            text.setTextSize(Math.max(canvas.getHeight() / 12f, 10f));
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], canvas.getWidth() / 2f, canvas.getHeight() * (i + 2) / 5f, text);
            }
        }
    }
}
