/*
 * Drives VideoViewActivity through AppHost against a StandIn server, with the recorder reached at
 * 127.0.0.1. The tests check live tiles, stream switching, the grid layout, playback search, PTZ,
 * talk-back, snapshots and alarm outputs. setUp seeds StorageClass with an install source and with
 * the model catalogue fetched from the server's getdvrtypes path. Each test then stores a DvrList
 * through dvr, opens the screen with open, and waits with until, which advances the main looper
 * and real time together. Many checks read private fields by name through ReflectionHelpers, so
 * renaming those fields breaks these tests.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.models.RulerModel;
import com.sdk.interfance.CameraModel;
import com.sdk.interfance.CameraViewFragment;
import com.sdk.interfance.DD_ENCODE_CONFIG_N9000_Ex;
import com.sdk.interfance.NET_SDK_REC_FILE;
import com.sdk.interfance.SDKDefs;
import com.sdk.network.VideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The live view and playback of a recorder, against the stand-in server, recorder SDK and libvlc. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;
    private AppHost host;
    private VideoViewActivity activity;
    private CameraViewFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        // Host for the server's base URL; its output goes to a stream that discards everything.
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        StorageClass storage = new StorageClass(app);
        storage.setInstallSource("com.android.vending");
        // The catalogue body is stored verbatim, as UTF-8 text, before any test opens a screen.
        try (InputStream in = new URL(server.url("getdvrtypes")).openStream()) {
            storage.setDvrModels(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() throws Exception {
        // Leaving the screen stops its streams at the recorder, which the app keeps for the next test.
        activity.finish();
        // One more host step after finish lets the leaving take effect before the server is
        // closed.
        host.run(1);
        server.close();
    }

    /**
     * Stores a recorder at the loopback address and returns the row read back by the id that
     * addDVR gives, so the returned object carries its stored id. Model "4" gets channel "1"; any
     * other model gets "01".
     */
    private DvrList dvr(String model, int port, String user, String password) {
        DvrList dvr = new DvrList();
        dvr.setName("Garage");
        dvr.setIp("127.0.0.1");
        dvr.setPort(String.valueOf(port));
        dvr.setDvrModel(model);
        dvr.setChannelNO("4".equals(model) ? "1" : "01");
        dvr.setChannelType("main");
        dvr.setIsPanelIP("No");
        dvr.setDvrUserName(user);
        dvr.setDvrPassword(password);
        DataBaseHelper db = new DataBaseHelper(app);
        return db.getAllDvr((int) db.addDVR(dvr));
    }

    /** Runs the app (its looper, and real time for the recorder's frames) until done holds; fails after 10 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock by 100 ms and sleeps 50 ms, so 200 rounds give 20 s
        // of looper time. done is tested before every round, so a condition that already holds
        // costs nothing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Tested once more after the loop, so a condition that never came true fails here instead
        // of passing silently.
        assertTrue(done.getAsBoolean());
    }

    private void open(DvrList dvr) {
        // The DvrList travels as the "videoPath" extra, and the fragment is captured right after
        // opening, since every tile is reached through it.
        activity = (VideoViewActivity) host.open(new Intent(app, VideoViewActivity.class).putExtra("videoPath", dvr), 0);
        fragment = activity.cameraViewFragment;
    }

    /** The stand-in recorder's live view, once its first tile shows frames. */
    private void live() throws Exception {
        // Model 4 with the password the server accepts; wrongPasswordShowsTheLoginError uses a
        // different one.
        open(dvr("4", server.port(), "admin", "Rec-4321"));
        until(() -> decoding(0));
    }

    private VideoPlayer tile(int i) {
        return fragment.cameraModels.get(i).mVideoViewLive;
    }

    private boolean decoding(int i) {
        // The size and null checks come first, so the condition can be polled before the tile or
        // its player exists.
        return fragment.cameraModels.size() > i && tile(i) != null && tile(i).getDecodeState();
    }

    /**
     * Login handle of the first tile, passed to the SDK calls the tests make themselves.
     */
    private int userId() {
        return fragment.cameraModels.get(0).userId;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static String texts(View view) {
        // Depth-first over the view tree, giving each TextView's text followed by a bar; for
        // example, a row with the texts "Output 1" and "Clear" gives "Output 1|Clear|". Leaves
        // that aren't text add nothing.
        if (view instanceof ViewGroup) {
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }
        return view instanceof TextView ? ((TextView) view).getText() + "|" : "";
    }

    @Test
    public void recorderLogsInAndPlaysItsChannel() throws Exception {
        live();
        // Stored channel "1" plays as SDK channel id 0, and logging in writes the recorder's
        // available channel count back to the database row.
        assertEquals(0, tile(0).GetChannelID());
        assertEquals("4", new DataBaseHelper(app).getAllDvr(fragment.dataHolder.getId()).getNvrAvailableChannels());
        // Back on the live view finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecorderStillConnectedPlaysAgainWhenReopened() throws Exception {
        DvrList recorder = dvr("4", server.port(), "admin", "Rec-4321");
        open(recorder);
        until(() -> decoding(0));
        activity.onBackPressed();
        // Lets the finish run before the same stored recorder is opened again, while the app still
        // holds its connection.
        host.run(1);
        open(recorder);
        until(() -> decoding(0));
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        open(dvr("4", server.port(), "admin", "Rec-0000"));
        String error = app.getString(R.string.login_error);
        // Polls the text of the newest dialog until it contains the login error string.
        until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(error));
    }

    @Test
    public void urlModelPlaysItsTemplateLiveAndFromAPickedTime() throws Exception {
        // The socket is never accepted from; it only holds a free loopback port for the URL the
        // model's template builds.
        try (ServerSocket camera = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            open(dvr("10", camera.getLocalPort(), "cam", "pw"));
            CameraModel tile = fragment.cameraModels.get(0);
            until(tile.mediaPlayer::isPlaying);
            // The template is filled with user, password, address, port, channel "01" and the
            // "main" stream type.
            assertEquals("rtsp://cam:pw@127.0.0.1:" + camera.getLocalPort() + "/live/ch01/main", tile.mediaUrl);

            click(R.id.txtPlayBack);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2026, 2, 14);
            ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(9);
            ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(30);
            // Done turns the pick into start at the picked hour and minute and stop at 23:59:59 of
            // the same day. The month passed as 2 appears as 03 because DatePicker months count
            // from 0.
            picker.findViewById(R.id.btn_Done).performClick();
            until(tile.mediaPlayer::isPlaying);
            assertEquals("rtsp://cam:pw@127.0.0.1:" + camera.getLocalPort()
                    + "/playback/ch01?start=20260314T093000&stop=20260314T235959", tile.mediaUrl);
        }
    }

    @Test
    public void subStreamWithItsResolutionThenFourTiles() throws Exception {
        // Turned on before the screen opens; the wait below depends on the sub stream's encoding
        // config changing after the switch.
        new StorageClass(app).setResolutionEnable(true);
        live();
        click(R.id.segmentSub);
        // The sub stream's lowest resolution (its third encoding) gets its top bitrate as its minimum.
        until(() -> fragment.cameraModels.get(0).channelType == 1 && decoding(0) && lowestSubStreamMinBitrate() == 512);
        // Four tiles then play channels 0 to 3, all still on stream type 1.
        click(R.id.btnFour);
        until(() -> decoding(3));
        for (int i = 0; i < 4; i++) {
            assertEquals(i, tile(i).GetChannelID());
            assertEquals(1, fragment.cameraModels.get(i).channelType);
        }
    }

    private static void doubleTap(View view) {
        // Two down/up pairs 100 ms apart, each up 30 ms after its down, at (50, 50), make a double
        // tap. The idle then runs whatever the taps posted to the main looper.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningThePhoneKeepsTheChannelsPlayingInTheLandscapeForm() throws Exception {
        BaseApp.getInstance(app).updateLanguage(app, new StorageClass(app).getLanguage());
        live();
        // Landscape hides the toolbar and the option button and shows the landscape talk-back
        // button. Portrait brings back the toolbar and the option button.
        host.turn(true, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgTalkBackLandscape).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgOption).getVisibility());
        // Decoding has to resume on the first tile after each turn.
        until(() -> decoding(0));
        host.turn(false, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgOption).getVisibility());
        until(() -> decoding(0));
    }

    private int width(int i) {
        // The layout width of the tile's background is how these tests tell the grid from an
        // enlarged tile.
        return fragment.cameraModels.get(i).rlNvrBackground.getLayoutParams().width;
    }

    @Test
    public void doubleTapEnlargesATileAndBringsTheGridBack() throws Exception {
        DvrList dvr = dvr("4", server.port(), "admin", "Rec-4321");
        // Two channels give two tiles of equal grid width.
        dvr.setChannelNO("1,2");
        open(dvr);
        until(() -> decoding(1));
        int grid = width(0);
        doubleTap(tile(1));
        assertTrue(width(1) > grid);
        // Enlarging tile 1 shrinks the other tile to width 1.
        assertEquals(1, width(0));
        doubleTap(tile(1));
        // The second double tap restores both tiles to the width measured before.
        assertEquals(grid, width(0));
        assertEquals(grid, width(1));
    }

    private int lowestSubStreamMinBitrate() {
        try {
            // Reads channel 0's sub stream configs as consecutive fixed-size structs; the offset
            // of 2 × struct size lands on the third one.
            byte[] config = activity.getNVR().GetDVRConfigSubStreamEncodeInfoEx(userId(), 0);
            return DD_ENCODE_CONFIG_N9000_Ex.deserialize(config, 2 * DD_ENCODE_CONFIG_N9000_Ex.GetStructSize()).minBitrate;
        } catch (java.io.IOException e) {
            // The checked IOException becomes an AssertionError so the method can run inside
            // until's lambda, which can't throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void playbackSearchFillsTheRulerAndPlaysFromItsTime() throws Exception {
        live();
        click(R.id.imgPlayback);
        View ruler = activity.findViewById(R.id.ruler_value_picker);
        // The ruler's private list of recorded spans fills in after the search, so it is polled.
        until(() -> !ReflectionHelpers.<List<RulerModel>>getField(ruler, "mTimePartList").isEmpty());
        Calendar day = Calendar.getInstance();
        // Searches the same day directly through the SDK. Years count from 1900 and months from 0,
        // as Calendar gives them, from 00:00:00 to 23:59:59. The ruler must hold one part per file
        // found.
        NET_SDK_REC_FILE[] today = activity.getNVR().SearchRecFile(userId(), 0, -1,
                new int[]{day.get(Calendar.YEAR) - 1900, day.get(Calendar.MONTH), day.get(Calendar.DATE), 0, 0, 0},
                new int[]{day.get(Calendar.YEAR) - 1900, day.get(Calendar.MONTH), day.get(Calendar.DATE), 23, 59, 59});
        assertEquals(today.length, ReflectionHelpers.<List<RulerModel>>getField(ruler, "mTimePartList").size());

        // Dragging the ruler to 10:00 of yesterday (the picker day before today's) plays the manual
        // recording there, which has been made whatever the hour now.
        ReflectionHelpers.<com.hb.econnect.ruler.TimeRuleView.OnTimeChangedListener>getField(ruler, "mListener").onTimeChanged(10 * 3600, 28);
        day.add(Calendar.DATE, -1);
        // The prefix stops at the tens digit of the seconds, so any frame from 10:00:00 to
        // 10:00:09 matches.
        String caption = "CH1 " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 10:00:0";
        until(() -> shownCaption().startsWith(caption));
    }

    @Test
    public void aDayWithoutRecordingsPickedOnTheDayWheelInPortraitShowsNoPlaybackData() throws Exception {
        live();
        click(R.id.imgPlayback);
        click(R.id.txtPlaybackTime);
        // isShown confirms that the portrait day wheel is on screen before it is changed.
        NumberPicker days = activity.findViewById(R.id.datePicker);
        assertTrue(days.isShown());
        // The wheel's oldest day, 29 days back, is before the recorder's recordings.
        ReflectionHelpers.callInstanceMethod(days, "setValueInternal", ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, true));
        // setValueInternal with notify set runs the wheel's change listener, which the public
        // setValue doesn't. The screen then shows the no-data text inside its container.
        until(() -> texts(activity.findViewById(R.id.container)).contains(app.getString(R.string.no_playback_data_found)));
    }

    /** The caption of the frame the first tile shows. */
    private String shownCaption() {
        // The cast makes String.valueOf(Object) apply, so a missing caption reads "null" and
        // startsWith simply fails.
        return String.valueOf((Object) ReflectionHelpers.getField(tile(0), "caption"));
    }

    /**
     * Down at (200, 200), then two moves of dx/2 each, then up, 50 ms apart, in the view's own
     * coordinates; a negative dx swipes left.
     */
    private void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200 + dx, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200 + dx, 200, 0));
    }

    @Test
    public void ptzSwipeMovesThePtzChannelAtThePickedSpeedAndOtherChannelsHaveNoPtz() throws Exception {
        live();
        // Waits for the PTZ button to show before using it.
        until(() -> activity.findViewById(R.id.imgPtz).getVisibility() == View.VISIBLE);
        click(R.id.txtPtzSpeed);
        // Picks the third speed in the list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        click(R.id.imgPtz);
        swipe(fragment.cameraModels.get(0).rlPtzParentView, -150);
        // The array is read once and then polled, so the SDK has to update it in place. Channel
        // 0's first value reaching -3 is what a left swipe at that speed is expected to give.
        int[][] position = ReflectionHelpers.getField(activity.getNVR(), "ptzPosition");
        until(() -> position[0][0] == -3);

        click(R.id.imgPtzClose);
        // Next moves the tile to channel id 1, which shows no PTZ button.
        click(R.id.imgNext);
        until(() -> tile(0).GetChannelID() == 1 && decoding(0));
        assertEquals(View.GONE, activity.findViewById(R.id.imgPtz).getVisibility());
    }

    @Test
    public void talkBackStartsAndStops() throws Exception {
        // The audio permission is granted before opening, so talk-back can start without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        live();
        click(R.id.imgOption);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imgTalkBack).performClick();
        // The handle becomes positive once talk-back is open.
        until(() -> (long) ReflectionHelpers.getField(fragment, "voiceComHandle") > 0);
        long talk = ReflectionHelpers.getField(fragment, "voiceComHandle");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlTalkBack).getVisibility());
        // Sending through the handle succeeds while talk-back is open; after closing, the same
        // call returns false.
        assertTrue(activity.getNVR().SendVoiceData(talk, new byte[2], 2));
        // The recorder's microphone is played, and holding the microphone button speaks.
        Object voice = ReflectionHelpers.getField(fragment, "voiceManager");
        // The voice manager's playback track appears once the recorder's audio starts.
        until(() -> ReflectionHelpers.getField(voice, "track") != null);
        View mic = activity.findViewById(R.id.imgMicroPhone);
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A recording object exists only while the button is held.
        assertNotNull(ReflectionHelpers.getField(voice, "record"));
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNull(ReflectionHelpers.getField(voice, "record"));

        click(R.id.imgTalkBackClose);
        // Waits until the closed handle refuses voice data.
        until(() -> !activity.getNVR().SendVoiceData(talk, new byte[2], 2));
        assertEquals(View.GONE, activity.findViewById(R.id.rlTalkBack).getVisibility());
    }

    @Test
    public void snapshotIsPreviewedAndSharedThroughTheProvider() throws Exception {
        live();
        // The camera button captures the first tile.
        click(R.id.imgCamera);
        // The preview shows the captured PNG once Glide has decoded it.
        ImageView preview = activity.findViewById(R.id.imgCapture);
        until(() -> preview.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) preview.getDrawable()).getBitmap() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlImageCapture).getVisibility());
        // The captured bitmap is as wide as the tile's view.
        assertEquals(tile(0).getWidth(), ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        click(R.id.llCapture);
        // Sharing starts an ACTION_SEND whose stream is a content URI under the app's provider
        // authority.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
    }

    @Test
    public void triggeringAnAlarmOutputSwitchesItOnAtTheRecorder() throws Exception {
        live();
        click(R.id.imgOption);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imgIo).performClick();
        RecyclerView outputs = activity.findViewById(R.id.rvAlarmStatus);
        // The list fills in after the option is picked; this recorder offers two outputs.
        until(() -> outputs.getChildCount() == 2);
        outputs.getChildAt(0).findViewById(R.id.txtTrigger).performClick();
        // Once the recorder has switched it on, output 1 offers "clear".
        until(() -> texts(outputs).startsWith(app.getString(R.string.output) + " 1|" + app.getString(R.string.clear)));
        // After triggering, the alarm status holds exactly one struct, for index 0, which is
        // output 1 in the list.
        byte[] on = activity.getNVR().GetAlarmstatus(userId());
        assertEquals(1, on.length / SDKDefs.DD_ALARM_STATUS_INFO.GetStructSize());
        assertEquals(0, SDKDefs.DD_ALARM_STATUS_INFO.deserialize(on, 0).chanl);
    }
}
