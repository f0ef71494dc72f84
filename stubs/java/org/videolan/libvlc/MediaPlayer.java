// Stand-in for org.videolan.libvlc.MediaPlayer (libvlc for Android), a renderer whose native code a
// JVM can't load. play() connects to the stream's host (off the main thread) and reports what a
// player would: Opening, then Playing and Vout when the host answers, EndReached when it closes the
// stream, EncounteredError when it doesn't answer or the connection fails; stop() reports Stopped.
// Events arrive on the main thread. No video is decoded: the attached view shows a plain placeholder
// colour while playing.
package org.videolan.libvlc;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MediaPlayer {
    static final int CONNECT_TIMEOUT_MS = 3000;
    static final int PLACEHOLDER_COLOR = Color.DKGRAY;

    public static class Event {
        public static final int Opening = 0x102;
        /**
         * Buffering, Paused, ESAdded and ESDeleted are never posted here, though libvlc reports
         * buffering and track changes while playing.
         */
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;
        public static final int ESDeleted = 0x115;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LibVLC libVLC;
    private final VideoOutput vout = new VideoOutput();
    private volatile EventListener listener;
    private Media media;
    private Socket socket;
    private boolean started;
    private boolean playing;
    private int session;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public synchronized void setMedia(Media media) {
        this.media = media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void play() {
        if (started || media == null || libVLC.released) {
            return;
        }
        started = true;
        final int id = ++session;
        final Uri uri = media.uri;
        post(Event.Opening);
        Thread t = new Thread(() -> stream(id, uri), "vlc-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        end(session, Event.Stopped);
    }

    public void release() {
        listener = null;
        stop();
    }

    /** Connects to the URL's host and holds the connection until either side closes it. */
    private void stream(int id, Uri uri) {
        Socket s = new Socket();
        try {
            String host = uri.getHost();
            // A URI with no host, such as a local file path, ends in EncounteredError here, where
            // libvlc would open the file.
            if (host == null) {
                throw new IOException("no host in " + uri);
            }
            s.connect(new InetSocketAddress(host, port(uri)), CONNECT_TIMEOUT_MS);
            InputStream in;
            synchronized (this) {
                if (id != session) {
                    s.close();
                    return;
                }
                socket = s;
                in = s.getInputStream();
                playing = true;
                post(Event.Playing);
                if (vout.view != null) {
                    post(Event.Vout);
                }
            }
            byte[] buf = new byte[4096];
            while (in.read(buf) >= 0) {
                // The stream's bytes are read and dropped: nothing is decoded.
            }
            end(id, Event.EndReached);
        } catch (IOException e) {
            end(id, Event.EncounteredError);
        }
    }

    private static int port(Uri uri) {
        if (uri.getPort() > 0) {
            return uri.getPort();
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "rtsp":
                return 554;
            case "rtmp":
                return 1935;
            case "https":
                return 443;
            default:
                return 80;
        }
    }

    /** Ends session id with the given event, unless a stop or a later play() ended it already. */
    private synchronized void end(int id, int type) {
        if (id != session || !started) {
            return;
        }
        session++;
        started = false;
        playing = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        post(type);
    }

    private void post(int type) {
        main.post(() -> {
            vout.showPlaceholder(type == Event.Playing || type == Event.Vout);
            EventListener l = listener;
            if (l != null) {
                l.onEvent(new Event(type));
            }
        });
    }

    /** The video output: the attached SurfaceView, sized by setWindowSize. */
    private class VideoOutput implements IVLCVout {
        private SurfaceView pending;
        private volatile SurfaceView view;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            pending = videoSurfaceView;
        }

        @Override
        public void attachViews() {
            view = pending;
            synchronized (MediaPlayer.this) {
                if (playing && view != null) {
                    post(Event.Vout);
                }
            }
        }

        @Override
        public void detachViews() {
            SurfaceView v = view;
            view = null;
            if (v != null) {
                main.post(() -> v.setBackground(null));
            }
        }

        @Override
        public boolean areViewsAttached() {
            return view != null;
        }

        @Override
        public void setWindowSize(int width, int height) {
            SurfaceView v = pending;
            if (v != null) {
                main.post(() -> v.getHolder().setFixedSize(width, height));
            }
        }

        void showPlaceholder(boolean show) {
            SurfaceView v = view;
            if (v != null) {
                if (show) {
                    v.setBackgroundColor(PLACEHOLDER_COLOR);
                } else {
                    v.setBackground(null);
                }
            }
        }
    }
}
