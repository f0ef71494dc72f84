/*
 * Covers how a pushed message reaches the user: the pop-up dialog and where its live button leads,
 * the per-account history list with its delete actions, and the notification settings screen with
 * its vibration, pop-up and tone choices. Pushes go straight into PushNotificationService's
 * handler through PushNotificationServiceTest.push. The activities and services they start are
 * then read back from the shadow Application. AppHost opens the screens that start other screens
 * and wait for results. open and tapDialog build a screen or press a dialog button, then drain the
 * main looper so posted work has run.
 */
package com.hb.econnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.fcm.AlarmPlayingService;
import com.hb.econnect.fcm.PushNotificationService;
import com.hb.econnect.fcm.PushNotificationServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Map;

/** The notification dialog, the history and the notification settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(app);
    private final StorageClass storage = new StorageClass(app);
    /**
     * Built afresh in setUp, with a PrintStream that discards everything written to it.
     */
    private AppHost host;
    private int userId;

    @Before
    public void setUp() {
        host = new AppHost("http://127.0.0.1:9/", new PrintStream(OutputStream.nullOutputStream()));
        // The seeded account's row id, which the history tests attach their notifications to.
        userId = StandIn.storeSeedUser(db);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; idling then runs what those
        // steps posted, so views are filled before the test reads them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapDialog(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePopUpOfARecorderEventOpensItsLiveView() {
        // Pop-ups are on and the app is marked as not resumed, the conditions under which the push
        // is expected to start NotificationDialogActivity, read back as the next started activity.
        storage.setEnablePopupNotification("Yes");
        storage.setBaseActivityResume(false);
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        // Message data given as key, value pairs; the recorder fields carry the address, port,
        // channel and credentials that the live view later needs.
        PushNotificationServiceTest.push(service, "username", "mario", "domain", "default", "message", "Motion",
                "store", "1", "dvrindex", "3", "dvrchannel", "2", "dvrusername", "admin", "dvrpassword", "Rec-4321",
                "dvraddress", "127.0.0.1", "dvrport", "6036", "dvrmodel", "10");
        Intent popUp = shadowOf(app).getNextStartedActivity();
        NotificationDialogActivity dialog = open(NotificationDialogActivity.class, popUp);
        assertEquals("Motion", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        dialog.findViewById(R.id.txtLive).performClick();
        Intent live = shadowOf(app).getNextStartedActivity();
        // Live opens the video screen with the LIVE action and a DvrList that carries the address
        // from the push.
        assertEquals(VideoViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(NotificationUtils.LIVE, live.getAction());
        assertEquals("127.0.0.1", ((DvrList) live.getSerializableExtra("videoPath")).getIp());
    }

    @Test
    public void theHistoryListsTheAccountsMessagesAndDeletesOneThenAll() {
        for (String message : new String[]{"Zone 1 alarm", "Zone 2 alarm", "Zone 3 alarm"}) {
            // Three messages for the seeded account; the first row shows the last one created, as
            // the account, a dash and the message.
            db.CreateNotification(userId, Map.of("username", "mario", "domain", "default", "account", "Home", "message", message, "store", "1"));
        }
        NotificationListActivity history = open(NotificationListActivity.class,
                new Intent(app, NotificationListActivity.class).putExtra("userData", db.getUserById(userId)));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Home - Zone 3 alarm", ((TextView) list.getChildAt(0).findViewById(R.id.txtDescription)).getText().toString());

        // Deleting a row asks for confirmation; after OK the adapter count drops by one.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        tapDialog(R.id.txtOK);
        assertEquals(2, list.getAdapter().getItemCount());

        history.findViewById(R.id.imgMenu).performClick();
        // Item 0 of the screen's menu clears the whole history after confirmation, both on screen
        // and in the database for that username and domain.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(0);
        tapDialog(R.id.txtOK);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.emptyView).getVisibility());
        assertTrue(db.getAllNotification("mario", "default").isEmpty());
    }

    @Test
    public void aClientsHistoryRowOpensItsWebPanel() {
        UserList client = new UserList();
        client.setUsername("acme");
        client.setPassword("Anna-2024");
        client.setUserType("client");
        client.setClientName("anna");
        // A client account, whose history row opens a web panel rather than a recorder.
        int clientId = (int) db.createUser(client);
        db.CreateNotification(clientId, Map.of("username", "anna", "domain", "client", "account", "acme", "message", "Door open", "store", "1"));
        NotificationListActivity history = open(NotificationListActivity.class,
                new Intent(app, NotificationListActivity.class).putExtra("userData", db.getUserById(clientId)));
        ((RecyclerView) history.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.txtDescription).performClick();
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("URL");
        // The URL must carry the client name, not the stored username, and the stored password as
        // query values.
        assertTrue(url, url.contains("MobileLogin?") && url.contains("username=anna") && url.contains("password=Anna-2024"));
    }

    @Test
    public void theSettingsStoreTheVibrationModeAndThePopUp() {
        Activity settings = host.open(new Intent(app, NotificationsActivity.class), 1);
        settings.findViewById(R.id.llVibrate).performClick();
        // Row 2 of the vibration list stores "long" and rebuilds the current channel with the
        // default notification sound and a pattern of no delay, then 1500 ms of vibration.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals("long", storage.isDeviceVibrateMode());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(storage.getNotificationChannelId());
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel.getSound());
        assertArrayEquals(new long[]{0, 1500}, channel.getVibrationPattern());

        settings.findViewById(R.id.llpopupNotification).performClick();
        host.run(1);
        // The overlay permission is granted before the permission screen answers; after that,
        // "Yes" is stored and the switch shows as on.
        ShadowSettings.setCanDrawOverlays(true);
        host.answer(Activity.RESULT_OK, null, 1);
        assertEquals("Yes", storage.isEnablePopupNotification());
        assertTrue(((Switch) settings.findViewById(R.id.imgPopUpSelect)).isChecked());
    }

    @Test
    public void theChosenToneIsStoredAndSoundsWithACriticalAlarm() {
        Activity settings = host.open(new Intent(app, NotificationsActivity.class), 1);
        settings.findViewById(R.id.Notificationtone).performClick();
        host.run(1);
        // A tone URI as the ringtone picker returns it; the screen stores its string form.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        host.answer(Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone), 1);
        assertEquals(tone.toString(), storage.isDeviceSoundUri());

        // With critical alerts on, a message flagged critical posts on a channel that plays the
        // chosen tone and also starts AlarmPlayingService.
        storage.setEnableCriticalAlerts("Yes");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        PushNotificationServiceTest.push(service, "username", "mario", "domain", "default", "message", "Fire", "critical", "1", "store", "1");
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notices).getAllNotifications().get(0);
        assertEquals(tone, notices.getNotificationChannel(posted.getChannelId()).getSound());
        // The started service intent is replayed into a built service, whose private ringtone
        // field is then read to check playback.
        AlarmPlayingService alarm = Robolectric.buildService(AlarmPlayingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        Ringtone ringing = ReflectionHelpers.getField(alarm, "ringtone");
        assertTrue(ringing.isPlaying());
        // After 61 seconds of main-looper time, the ring has stopped and the service has left the
        // foreground.
        host.run(61);
        assertFalse(ringing.isPlaying());
        assertNull(shadowOf(alarm).getLastForegroundNotification());
    }
}
