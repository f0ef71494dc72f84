package com.sdk.interfance;

/**
 * Stand-in for the recorder SDK: the one plain recorder that nvrsdk plays, as configured. What
 * changes while it runs (sessions, streams, PTZ, alarm outputs, encode settings) lives in nvrsdk.
 */
final class PlainRecorder {
    /** The SDK port (the netport its /server.js reports); a login by address must use it. */
    static final int PORT = 6036;
    /** A login by serial number reaches it through the relay, whatever the port. */
    static final String SERIAL = "SN00A1B2";
    static final String USER = "admin";
    static final String PASSWORD = "Rec-4321";
    static final String PRODUCT = "PRONVR44KI";
    static final String FIRMWARE = "4.1.0 build 230612";
    static final int CHANNELS = 4;
    /** 0-based channels with a PTZ head. */
    static final int[] PTZ_CHANNELS = {0, 2};
    static final int ALARM_OUTPUTS = 2;
    /** Brightness, contrast, saturation and hue of every channel. */
    static final int[] VIDEO_EFFECT = {128, 128, 128, 0};
    /** Days back (today included) over which every channel holds the recordings below. */
    static final int RECORD_DAYS = 7;
    /** Recordings of each day: record type (1 manual, 2 schedule, 4 motion, 8 sensor, 256 intelligent), start and stop second of the day. */
    static final int[][] RECORDINGS = {
            {2, 0, 6 * 3600},
            {4, 8 * 3600 + 15 * 60, 8 * 3600 + 20 * 60},
            {1, 10 * 3600, 10 * 3600 + 10 * 60},
            {8, 12 * 3600, 12 * 3600 + 5 * 60},
            {256, 17 * 3600 + 30 * 60, 17 * 3600 + 32 * 60},
            {2, 18 * 3600, 24 * 3600 - 1}};
    /** Sub-stream encodings each channel offers: resolution bit, frame rate, min and max bitrate, four selectable bitrates (kbps). */
    static final int[][] SUB_STREAMS = {
            {65536, 15, 512, 2048, 512, 1024, 1536, 2048},
            {2048, 15, 256, 1024, 256, 512, 768, 1024},
            {512, 10, 128, 512, 128, 256, 384, 512}};

    private PlainRecorder() {
    }
}
