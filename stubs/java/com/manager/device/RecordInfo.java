package com.manager.device;

/**
 * Stand-in for the camera-cloud SDK's record file entry (closed, native SDK): one recording on a
 * camera's card, from its start to its end time (ms since the epoch).
 */
public class RecordInfo {
    private final long startTime;
    private final long endTime;

    RecordInfo(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
