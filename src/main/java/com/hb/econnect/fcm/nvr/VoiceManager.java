/*
 * Carries talk-back audio both ways as 16-bit mono PCM at 8000 Hz. Incoming recorder audio goes
 * through voicePlay into one streaming track that is built on first use. Outgoing audio is read
 * from the microphone on a background thread and passed to the SDK's SendVoiceData for the given
 * talk handle. Two volatile switches gate the paths: setTrackStatus(true) must come before
 * voicePlay plays anything, and setRecordStatus(true) must come before startRecord. The recording
 * thread and releaseRecord share the record field under the object's lock, so at most one
 * microphone session runs at a time.
 */
package com.hb.econnect.fcm.nvr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.sdk.interfance.nvrsdk;

/**
 * Talk-back audio with a recorder, 16-bit PCM at 8 kHz mono both ways: voicePlay plays what the
 * recorder sends while the track is switched on; startRecord sends the microphone to a talk-back
 * session while recording is switched on (push to talk).
 */
public class VoiceManager {
    private static final String TAG = "VoiceManager";
    /**
     * Sample rate in hertz, shared by the track and the microphone.
     */
    private static final int RATE = 8000;

    private final Context context;
    private AudioTrack track;
    private AudioRecord record;
    /**
     * Volatile because callers set these from their own threads while the recording loop reads
     * recordOn without the lock.
     */
    private volatile boolean trackOn;
    private volatile boolean recordOn;

    public VoiceManager(Context context) {
        this.context = context;
    }

    public void setTrackStatus(boolean on) {
        trackOn = on;
    }

    public void setRecordStatus(boolean on) {
        recordOn = on;
    }

    public synchronized void voicePlay(byte[] data) {
        if (!trackOn || data == null) {
            return;
        }
        // The track is built from the first chunk after switching on and then reused. Its buffer
        // is the platform minimum or one chunk, whichever is larger; a 640-byte chunk with a
        // smaller minimum gets 640 bytes.
        if (track == null) {
            int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, data.length), AudioTrack.MODE_STREAM);
            track.play();
        }
        // In stream mode write blocks until the chunk is queued, so the lock is held for that
        // time.
        track.write(data, 0, data.length);
    }

    /** Records until setRecordStatus(false) and releaseRecord, or until the session stops taking audio. */
    public synchronized void startRecord(nvrsdk sdk, long talkHandle) {
        // A second call while a session runs does nothing, because record is still set.
        if (!recordOn || record != null || sdk == null) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "no microphone permission");
            return;
        }
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        record = mic;
        mic.startRecording();
        new Thread(() -> {
            byte[] buffer = new byte[size];
            // The loop ends when recordOn goes false, when a read returns nothing or an error, or
            // when SendVoiceData returns false.
            while (recordOn) {
                int read = mic.read(buffer, 0, size);
                if (read <= 0 || !sdk.SendVoiceData(talkHandle, buffer, read)) {
                    break;
                }
            }
            // The field is cleared only if it still holds this recorder, so a newer session
            // started in the meantime is left alone.
            synchronized (VoiceManager.this) {
                if (record == mic) {
                    record = null;
                }
            }
            mic.release();
        }, "talk-back").start();
    }

    /** Stops the microphone; the recording thread releases it. */
    public synchronized void releaseRecord() {
        recordOn = false;
        if (record != null) {
            record.stop();
            // Clearing the field lets a new startRecord begin at once; the old thread still
            // finishes and releases its own recorder.
            record = null;
        }
    }

    public synchronized void release() {
        // The microphone side ends first; the track is then stopped and freed, so a later
        // voicePlay with the track switched on builds a new one.
        releaseRecord();
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
