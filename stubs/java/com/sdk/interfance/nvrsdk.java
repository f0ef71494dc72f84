package com.sdk.interfance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the recorder SDK's entry point (com.sdk.interfance.nvrsdk, a closed native
 * library). It plays the one recorder PlainRecorder describes: logins with its account, live and
 * playback streams whose frames (twice a second, to the SetCallback callback, on the SDK's own
 * thread) carry a caption for VideoPlayer to show, record search, PTZ, alarm outputs, sub-stream
 * encodings and talk-back (the recorder's microphone sends silence each tick). Any address
 * reaches it; nothing goes over the network. A failed call returns -1, false or null and leaves
 * its error code for GetLastError.
 */
public class nvrsdk {
    /** Error codes, as the app's messages tell them apart. */
    public static final int ERR_LOGIN = 1, ERR_CONNECT = 8, ERR_CHANNEL = 9, ERR_PARAM = 20, ERR_NO_RECORD = 21;
    private static final int ENCODE_H264 = 1, FRAME_MS = 500, ALARM_OUTPUT_ON = 81;
    /** One tick of talk-back audio: 16-bit PCM at 8 kHz mono. */
    private static final int TALK_BYTES = 8000 * 2 * FRAME_MS / 1000;
    /** Per PTZ command: the step of pan, tilt, zoom, focus and iris. */
    private static final int[][] PTZ_STEPS = {{0, 0, 0, 0, 0},
            {-1, 0, 0, 0, 0}, {1, 0, 0, 0, 0}, {0, 1, 0, 0, 0}, {0, -1, 0, 0, 0},
            {-1, 1, 0, 0, 0}, {-1, -1, 0, 0, 0}, {1, 1, 0, 0, 0}, {1, -1, 0, 0, 0},
            {0, 0, 0, -1, 0}, {0, 0, 0, 1, 0}, {0, 0, 1, 0, 0}, {0, 0, -1, 0, 0}, {0, 0, 0, 0, 1}, {0, 0, 0, 0, -1}};

    private final ThreadLocal<Integer> lastError = ThreadLocal.withInitial(() -> 0);
    private final Set<Integer> users = new HashSet<>();
    private final Map<Long, Stream> streams = new HashMap<>();
    private final Map<Long, Integer> talks = new HashMap<>();
    private final boolean[] alarmOutputs = new boolean[PlainRecorder.ALARM_OUTPUTS];
    private final int[][] ptzPosition = new int[PlainRecorder.CHANNELS][5];
    private final Map<String, int[]> ptzPresets = new HashMap<>();
    private final int[] cruising = new int[PlainRecorder.CHANNELS];
    private final byte[][] subStreams = new byte[PlainRecorder.CHANNELS][];
    private volatile NVRSDKCallback callback;
    private ScheduledExecutorService clock;
    private int clientId;
    private int nextId = 1;

    private static class Stream {
        final int userId;
        final int[] channels;
        final boolean playback;
        final int width, height;
        final long begin, end;
        long time;
        int rate = 1;
        boolean paused;
        int frames;

        Stream(int userId, int[] channels, boolean playback, int streamType, long begin, long end) {
            this.userId = userId;
            this.channels = channels;
            this.playback = playback;
            width = streamType == 0 ? 1920 : 704;
            height = streamType == 0 ? 1080 : 480;
            this.begin = begin;
            this.end = end;
            time = begin;
        }
    }

    public nvrsdk() {
        Arrays.fill(cruising, -1);
        for (int c = 0; c < subStreams.length; c++) {
            // The rows are in the struct's field order.
            ByteBuffer b = SDKDefs.out(PlainRecorder.SUB_STREAMS.length * DD_ENCODE_CONFIG_N9000_Ex.GetStructSize());
            for (int[] row : PlainRecorder.SUB_STREAMS) {
                for (int v : row) {
                    b.putInt(v);
                }
            }
            subStreams[c] = b.array();
        }
    }

    public synchronized void SetID(int id) {
        clientId = id;
    }

    public void SetCallback(NVRSDKCallback callback) {
        this.callback = callback;
    }

    public int GetLastError() {
        return lastError.get();
    }

    /**
     * Fills deviceInfo (NET_SDK_DEVICEINFO.GetStructSize() bytes) and returns the user id. By
     * serial number the relay finds the recorder whatever the port; by address it answers on its
     * SDK port only. It answers at once, so waitMs never runs out.
     */
    public synchronized int Login(String ip, int port, String user, String password, String serial, int waitMs, byte[] deviceInfo) {
        boolean reached = serial != null && !serial.isEmpty() ? PlainRecorder.SERIAL.equals(serial) : port == PlainRecorder.PORT;
        if (!reached) {
            return fail(ERR_CONNECT);
        }
        if (!PlainRecorder.USER.equals(user) || !PlainRecorder.PASSWORD.equals(password)) {
            return fail(ERR_LOGIN);
        }
        byte[] info = deviceInfo();
        System.arraycopy(info, 0, deviceInfo, 0, Math.min(info.length, deviceInfo.length));
        users.add(nextId);
        return nextId++;
    }

    /** Ends the session with its streams and talk-back. */
    public synchronized boolean Logout(int userId) {
        if (!users.remove(userId)) {
            return failed(ERR_PARAM);
        }
        streams.values().removeIf(s -> s.userId == userId);
        talks.values().removeIf(u -> u == userId);
        return true;
    }

    public synchronized byte[] GetDeviceInfo(int userId) {
        return users.contains(userId) ? deviceInfo() : none(ERR_PARAM);
    }

    /** "DeviceTime: " and the recorder's clock (the host's) as yyyy-MM-dd HH:mm:ss. */
    public synchronized String GetDeviceTime(int userId) {
        return users.contains(userId) ? "DeviceTime: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) : none(ERR_PARAM);
    }

    /** streamType 0 is the main stream, any other the sub stream. */
    public synchronized long LivePlay(int userId, int channel, int streamType) {
        int error = check(userId, channel);
        if (error != 0) {
            return fail(error);
        }
        return open(new Stream(userId, new int[]{channel}, false, streamType, System.currentTimeMillis(), Long.MAX_VALUE));
    }

    public synchronized boolean StopLivePlay(long handle) {
        return close(handle, false);
    }

    /** Records of the channel overlapping begin..end ({years since 1900, month from 0, day, h, m, s}); recType is a mask, -1 all. */
    public synchronized NET_SDK_REC_FILE[] SearchRecFile(int userId, int channel, int recType, int[] begin, int[] end) {
        int error = check(userId, channel);
        if (error != 0 || begin == null || end == null) {
            return none(error != 0 ? error : ERR_PARAM);
        }
        return search(channel, recType, millis(begin), millis(end)).toArray(new NET_SDK_REC_FILE[0]);
    }

    /** Plays the first count channels from the first recording inside begin..end; none there fails. */
    public synchronized long PlayBackByTime(int userId, int[] channels, int count, int[] begin, int[] end, int streamType) {
        if (channels == null || count < 1 || count > channels.length || begin == null || end == null) {
            return fail(ERR_PARAM);
        }
        int[] chosen = Arrays.copyOf(channels, count);
        for (int c : chosen) {
            int error = check(userId, c);
            if (error != 0) {
                return fail(error);
            }
        }
        long from = millis(begin), to = millis(end);
        List<NET_SDK_REC_FILE> files = search(chosen[0], -1, from, to);
        if (files.isEmpty()) {
            return fail(ERR_NO_RECORD);
        }
        return open(new Stream(userId, chosen, true, streamType, Math.max(from, files.get(0).startTime.getTime()), to));
    }

    /** cmd 0 pauses, 1 plays forward, 2 backward, 3 forward again; speed 9, 10, 11 are 2x, 4x, 8x, lower values normal speed. */
    public synchronized boolean PlayBackControl(long handle, int cmd, int speed) {
        Stream s = streams.get(handle);
        if (s == null || !s.playback || cmd < 0 || cmd > 3) {
            return failed(ERR_PARAM);
        }
        s.paused = cmd == 0;
        if (cmd != 0) {
            s.rate = (cmd == 2 ? -1 : 1) * (speed > 8 ? 1 << (Math.min(speed, 11) - 8) : 1);
        }
        return true;
    }

    public synchronized boolean StopPlayBack(long handle) {
        return close(handle, true);
    }

    /** Brightness, contrast, saturation and hue of the channel. */
    public synchronized int[] GetVideoEffect(int userId, int channel) {
        int error = check(userId, channel);
        return error == 0 ? PlainRecorder.VIDEO_EFFECT.clone() : none(error);
    }

    /** One DD_ALARM_STATUS_INFO (type 81) per alarm output that is on. */
    public synchronized byte[] GetAlarmstatus(int userId) {
        if (!users.contains(userId)) {
            return none(ERR_PARAM);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < alarmOutputs.length; i++) {
            if (alarmOutputs[i]) {
                SDKDefs.DD_ALARM_STATUS_INFO s = new SDKDefs.DD_ALARM_STATUS_INFO();
                s.chanl = i;
                s.alarmType = ALARM_OUTPUT_ON;
                s.iSize = SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize();
                out.write(s.serialize(), 0, s.iSize);
            }
        }
        return out.toByteArray();
    }

    /** Switches alarm outputs alarmIds[i] on (status not 0) or off; an unknown output changes nothing. */
    public synchronized boolean SetDeviceManualAlarm(int userId, int[] alarmIds, int[] statuses, int count) {
        if (!users.contains(userId) || alarmIds == null || statuses == null || count > alarmIds.length || count > statuses.length) {
            return failed(ERR_PARAM);
        }
        for (int i = 0; i < count; i++) {
            if (alarmIds[i] < 0 || alarmIds[i] >= alarmOutputs.length) {
                return failed(ERR_PARAM);
            }
        }
        for (int i = 0; i < count; i++) {
            alarmOutputs[alarmIds[i]] = statuses[i] != 0;
        }
        return true;
    }

    /** One NET_SDK_CHANNEL_PTZ per channel with a PTZ head. */
    public synchronized byte[] GetSupportPtzList(int userId) {
        if (!users.contains(userId)) {
            return none(ERR_PARAM);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int c : PlainRecorder.PTZ_CHANNELS) {
            SDKDefs.NET_SDK_CHANNEL_PTZ p = new SDKDefs.NET_SDK_CHANNEL_PTZ();
            p.dwChannel = c;
            out.write(p.serialize(), 0, SDKDefs.NET_SDK_CHANNEL_PTZ.GetStructSize());
        }
        return out.toByteArray();
    }

    /**
     * cmd 0 stops; 1-8 move left, right, up, down, left-up, left-down, right-up, right-down; 9/10
     * focus near/far; 11/12 zoom in/out; 13/14 iris open/close. Each moves one step of speed (1-8).
     */
    public synchronized boolean PTZControlOther(int userId, int channel, int cmd, int speed) {
        if (!isPtz(userId, channel) || cmd < 0 || cmd >= PTZ_STEPS.length || speed < 1 || speed > 8) {
            return failed(ERR_PARAM);
        }
        for (int i = 0; i < 5; i++) {
            ptzPosition[channel][i] += PTZ_STEPS[cmd][i] * speed;
        }
        return true;
    }

    /** cmd 16 stores the head's position as preset 0-127. */
    public synchronized boolean PTZPresetOther(int userId, int channel, int cmd, int preset) {
        if (!isPtz(userId, channel) || cmd != 16 || preset < 0 || preset > 127) {
            return failed(ERR_PARAM);
        }
        ptzPresets.put(channel + ":" + preset, ptzPosition[channel].clone());
        return true;
    }

    /** On the channel a live stream shows: cmd 22 runs cruise 0-31, 23 stops it (only the one running). */
    public synchronized boolean PTZCruise(long liveHandle, int cmd, int cruise) {
        Stream s = streams.get(liveHandle);
        if (s == null || s.playback || !isPtz(s.userId, s.channels[0]) || cruise < 0 || cruise > 31
                || cmd != 22 && (cmd != 23 || cruising[s.channels[0]] != cruise)) {
            return failed(ERR_PARAM);
        }
        cruising[s.channels[0]] = cmd == 22 ? cruise : -1;
        return true;
    }

    /** Sub-stream encodings the channel offers, DD_ENCODE_CONFIG_N9000_Ex one after another. */
    public synchronized byte[] GetDVRConfigSubStreamEncodeInfoEx(int userId, int channel) {
        int error = check(userId, channel);
        return error == 0 ? subStreams[channel].clone() : none(error);
    }

    /** Replaces the channel's encoding of the same resolution; a resolution it doesn't offer fails. */
    public synchronized boolean SetDVRConfigSubStreamEncodeInfo(int userId, int channel, byte[] config) {
        int error = check(userId, channel);
        if (error != 0) {
            return failed(error);
        }
        int size = DD_ENCODE_CONFIG_N9000_Ex.GetStructSize();
        try {
            int wanted = DD_ENCODE_CONFIG_N9000_Ex.deserialize(config, 0).resolution;
            for (int at = 0; at + size <= subStreams[channel].length; at += size) {
                if (DD_ENCODE_CONFIG_N9000_Ex.deserialize(subStreams[channel], at).resolution == wanted) {
                    System.arraycopy(config, 0, subStreams[channel], at, size);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return failed(ERR_PARAM);
    }

    /** Answers "queryDevList" with the recorder's channels; any other command fails. */
    public synchronized String transparentConfig(int userId, String request, String command) {
        if (!users.contains(userId)) {
            return none(ERR_PARAM);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><status>");
        if ("queryDevList".equals(command)) {
            xml.append("success</status><content>");
            for (int c = 0; c < PlainRecorder.CHANNELS; c++) {
                xml.append("<item><name>CH").append(c + 1).append("</name><chlIndex>").append(c).append("</chlIndex></item>");
            }
            xml.append("</content>");
        } else {
            xml.append("fail</status>");
        }
        return xml.append("</response>").toString();
    }

    public synchronized long StartVoiceCom(int userId) {
        if (!users.contains(userId)) {
            return fail(ERR_PARAM);
        }
        talks.put((long) nextId, userId);
        startClock();
        return nextId++;
    }

    public synchronized boolean StopVoiceCom(long handle) {
        return talks.remove(handle) != null || failed(ERR_PARAM);
    }

    /** Talk-back audio, 16-bit PCM at 8 kHz mono, for the recorder's speaker: whole samples only. */
    public synchronized boolean SendVoiceData(long handle, byte[] data, int length) {
        return talks.containsKey(handle) && data != null && length > 0 && length <= data.length && length % 2 == 0 || failed(ERR_PARAM);
    }

    private int check(int userId, int channel) {
        if (!users.contains(userId)) {
            return ERR_PARAM;
        }
        return channel < 0 || channel >= PlainRecorder.CHANNELS ? ERR_CHANNEL : 0;
    }

    private boolean isPtz(int userId, int channel) {
        return check(userId, channel) == 0 && Arrays.stream(PlainRecorder.PTZ_CHANNELS).anyMatch(c -> c == channel);
    }

    private int fail(int error) {
        lastError.set(error);
        return -1;
    }

    private boolean failed(int error) {
        lastError.set(error);
        return false;
    }

    private <T> T none(int error) {
        lastError.set(error);
        return null;
    }

    private static byte[] deviceInfo() {
        NET_SDK_DEVICEINFO info = new NET_SDK_DEVICEINFO();
        info.videoInputNum = PlainRecorder.CHANNELS;
        info.sensorOutputNum = PlainRecorder.ALARM_OUTPUTS;
        info.firmwareVersionEx = PlainRecorder.FIRMWARE.getBytes(StandardCharsets.US_ASCII);
        info.deviceProduct = PlainRecorder.PRODUCT.getBytes(StandardCharsets.US_ASCII);
        return info.serialize();
    }

    private static long millis(int[] time) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(time[0] + 1900, time[1], time[2], time[3], time[4], time[5]);
        return c.getTimeInMillis();
    }

    /** The recordings of the last RECORD_DAYS days (up to now) that overlap from..to, oldest first. */
    private static List<NET_SDK_REC_FILE> search(int channel, int recType, long from, long to) {
        List<NET_SDK_REC_FILE> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, 1 - PlainRecorder.RECORD_DAYS);
        for (int d = 0; d < PlainRecorder.RECORD_DAYS; d++, day.add(Calendar.DATE, 1)) {
            for (int[] r : PlainRecorder.RECORDINGS) {
                long start = day.getTimeInMillis() + r[1] * 1000L;
                long stop = Math.min(day.getTimeInMillis() + r[2] * 1000L, now);
                if (start < now && start <= to && stop >= from && (recType == -1 || (r[0] & recType) != 0)) {
                    found.add(new NET_SDK_REC_FILE(channel, r[0], new Date(start), new Date(stop)));
                }
            }
        }
        return found;
    }

    private long open(Stream stream) {
        streams.put((long) nextId, stream);
        startClock();
        return nextId++;
    }

    private void startClock() {
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "nvrsdk-frames");
                t.setDaemon(true);
                return t;
            });
            clock.scheduleAtFixedRate(this::sendFrames, 0, FRAME_MS, TimeUnit.MILLISECONDS);
        }
    }

    private boolean close(long handle, boolean playback) {
        Stream s = streams.get(handle);
        if (s == null || s.playback != playback) {
            return failed(ERR_PARAM);
        }
        streams.remove(handle);
        return true;
    }

    /**
     * Each running stream sends its format head once, then one key frame per tick whose data is
     * its caption (channel and time); a playback that leaves its span ends. Each talk-back session
     * gets a tick of the recorder's microphone.
     */
    private void sendFrames() {
        NVRSDKCallback cb = callback;
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Map.Entry<Long, Stream>> it = streams.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, Stream> e = it.next();
                long handle = e.getKey();
                Stream s = e.getValue();
                if (s.playback && (s.time < s.begin || s.time > s.end)) {
                    it.remove();
                    calls.add(() -> cb.onPlaybackEnd());
                    continue;
                }
                if (s.paused) {
                    continue;
                }
                long time = s.playback ? s.time : System.currentTimeMillis();
                int frame = s.frames++;
                for (int c : s.channels) {
                    byte[] caption = String.format(Locale.US, "CH%d %tF %<tT", c + 1, time).getBytes(StandardCharsets.UTF_8);
                    calls.add(() -> {
                        if (frame == 0) {
                            cb.onVideoDataFormatHead(handle, ENCODE_H264);
                        }
                        cb.onVideoData(handle, c, caption, caption.length, time * 1000, true, s.width, s.height, frame, ENCODE_H264, 1);
                    });
                }
                s.time += (long) FRAME_MS * s.rate;
            }
            for (int i = 0; i < talks.size(); i++) {
                calls.add(() -> cb.onTalkData(0, TALK_BYTES, new byte[TALK_BYTES]));
            }
        }
        for (Runnable call : cb == null ? new ArrayList<Runnable>() : calls) {
            try {
                call.run();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }
}
