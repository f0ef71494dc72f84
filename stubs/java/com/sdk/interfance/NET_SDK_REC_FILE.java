package com.sdk.interfance;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the recorder SDK's record-file struct: one recording a search found.
 */
public class NET_SDK_REC_FILE {
    public int dwChannel;
    public int dwRecType;
    public Date startTime;
    public Date stopTime;

    public NET_SDK_REC_FILE(int channel, int recType, Date start, Date stop) {
        dwChannel = channel;
        dwRecType = recType;
        startTime = start;
        stopTime = stop;
    }

    public int getDwChannel() {
        return dwChannel;
    }

    /** {years since 1900, month from 0, day, hour, minute, second}, as BaseScreen.getTimeCalendar reads it. */
    public int[] getStartTime() {
        return fields(startTime);
    }

    public int[] getStopTime() {
        return fields(stopTime);
    }

    private static int[] fields(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
