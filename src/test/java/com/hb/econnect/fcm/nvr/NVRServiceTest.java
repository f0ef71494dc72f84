/*
 * Binds NVRService through its binder and drives login, live view, playback search and talk-back.
 * Each result lands in an AtomicReference through a listener lambda. The listeners are run through
 * the main looper, and login records that it ran there. Robolectric runs posted work only when the
 * looper is idled, so await idles it while polling. Every test except the login ones first logs in
 * for a userId.
 */
package com.hb.econnect.fcm.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sdk.interfance.NET_SDK_DEVICEINFO;
import com.sdk.interfance.NET_SDK_REC_FILE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/** The recorder calls as BaseScreen makes them through NVRService's binder, against the stand-in recorder. */
@RunWith(RobolectricTestRunner.class)
public class NVRServiceTest {

    private NVRService nvr;

    @Before
    public void bind() {
        NVRService service = Robolectric.buildService(NVRService.class).create().get();
        // The binder's getNVRService gives the service instance that every test calls.
        nvr = ((NVRService.NVRBinder) service.onBind(new Intent())).getNVRService();
    }

    /** Runs the main looper until the listener has left its result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Polls at most 500 times, sleeping 10 ms each time, so about five seconds. The sleep lets
        // background work post its result and idle runs what was posted. If nothing arrives it
        // returns null, and the caller then fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private Object[] login(String password) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The listener packs the error, userId, device info bytes and handler, plus whether it ran
        // on the main looper. The 7 passed in comes back as the handler.
        nvr.login("127.0.0.1", 6036, "admin", password, "", (error, userId, info, handler) -> result.set(
                new Object[]{error, userId, info, handler, Looper.myLooper() == Looper.getMainLooper()}), 7, "No");
        return await(result);
    }

    private int userId() throws InterruptedException {
        // Logs in with the password the recorder accepts and keeps only the userId.
        return (int) login("Rec-4321")[1];
    }

    @Test
    public void loginWithTheRecordersAccountGivesUserIdAndDeviceInfo() throws Exception {
        Object[] r = login("Rec-4321");
        // On success the error is 0, the userId is positive and the info bytes deserialize to four
        // video inputs; the handler comes back as 7 and the listener ran on the main looper.
        assertEquals(0L, r[0]);
        assertTrue((int) r[1] > 0);
        assertEquals(4, NET_SDK_DEVICEINFO.deserialize((byte[]) r[2], 0).videoInputNum);
        assertEquals(7, r[3]);
        assertEquals(true, r[4]);
    }

    @Test
    public void wrongPasswordReportsTheLoginError() throws Exception {
        Object[] r = login("Rec-0000");
        // A rejected password reports error 1 and userId -1.
        assertEquals(1L, r[0]);
        assertEquals(-1, r[1]);
    }

    @Test
    public void livePlayStartsAndStops() throws Exception {
        int userId = userId();
        AtomicReference<Object[]> started = new AtomicReference<>();
        AtomicReference<Object[]> stopped = new AtomicReference<>();
        // Starts live view on channel 1; the listener gets the action name, handle, result and
        // channel.
        nvr.livePlay(userId, 1, 1, (action, handle, result, channel) -> started.set(new Object[]{action, handle, result, channel}));
        Object[] s = await(started);
        assertEquals("start_liveplay", s[0]);
        assertNotEquals(-1L, s[1]);
        assertEquals(0L, s[2]);
        assertEquals(1, s[3]);

        // Stopping uses the handle from the start call, and the listener must echo that handle
        // with result 0.
        nvr.stopLivePlay((long) s[1], 1, (action, handle, result, channel) -> stopped.set(new Object[]{action, handle, result}));
        Object[] t = await(stopped);
        assertEquals("stop_liveplay", t[0]);
        assertEquals(s[1], t[1]);
        assertEquals(0L, t[2]);
    }

    @Test
    public void playbackSearchListsTheRecordingsInsideTheSpan() throws Exception {
        int userId = userId();
        // The span runs from yesterday 06:00:00.000 to 17:00:00.000 on the same day; the clone
        // keeps the date, so only the hour of end changes.
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DATE, -1);
        begin.set(Calendar.HOUR_OF_DAY, 6);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) begin.clone();
        end.set(Calendar.HOUR_OF_DAY, 17);
        AtomicReference<ArrayList<NET_SDK_REC_FILE>> files = new AtomicReference<>();
        // Searches channel 2 for tile 3. The listener keeps the list only when the tile is 3, so a
        // reply for another tile leaves await waiting.
        nvr.playBackEvents(userId, 2, -1, begin, end, 3, (user, total, list, tile) -> files.set(tile == 3 ? list : null), 1, 0);
        ArrayList<NET_SDK_REC_FILE> list = await(files);
        // yesterday's schedule recording ending at 06:00, then motion, manual and sensor ones
        assertEquals(4, list.size());
        // Each file must overlap the span: it may not stop before begin or start after end. A
        // recording that ends exactly at 06:00 therefore counts.
        for (NET_SDK_REC_FILE f : list) {
            assertEquals(2, f.getDwChannel());
            assertFalse(f.stopTime.before(begin.getTime()));
            assertFalse(f.startTime.after(end.getTime()));
        }
    }

    @Test
    public void talkBackStartReportsItsHandle() throws Exception {
        int userId = userId();
        AtomicReference<long[]> started = new AtomicReference<>();
        // ITalkBackListener has two callbacks, so an anonymous class is used and only the start
        // callback is recorded.
        nvr.startVoiceComTalkBack(userId, new ITalkBackListener() {
            @Override
            public void onStartVoiceComCallback(long handle, int user) {
                started.set(new long[]{handle, user});
            }

            @Override
            public void onStopVoiceComCallback(boolean success, int handler) {
            }
        });
        long[] r = await(started);
        // A started talk-back has a handle other than -1 and echoes the userId.
        assertNotEquals(-1L, r[0]);
        assertEquals(userId, r[1]);
    }
}
