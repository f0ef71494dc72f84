/*
 * Creates the push handler service under Robolectric, feeds it RemoteMessage bundles and checks
 * the effects through the database, Robolectric shadows of the notification manager, broadcasts
 * and started services, and StorageClass. The known user is stored before the service is created.
 * The critical-alert test then runs AlarmPlayingService itself with the intent the handler
 * started.
 */
package com.hb.econnect.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages as the messaging host hands them to the app's handler, and the critical alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    /**
     * The helper, the settings and the service all share this one application, so what the handler
     * writes is visible to the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(app);
    private final StorageClass storage = new StorageClass(app);
    private PushNotificationService service;

    @Before
    public void setUp() {
        // The assertions below rely on this call making the account mario in domain default known.
        StandIn.storeSeedUser(db);
        service = Robolectric.buildService(PushNotificationService.class).create().get();
    }

    /** Hands the handler a message with the given data, as the messaging host does. */
    public static void push(PushNotificationService service, String... data) {
        // The data arrives as alternating key and value, so push(s, "store", "1") gives {store=1}.
        // An odd count throws ArrayIndexOutOfBoundsException at data[i + 1].
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // The handler is called directly with a RemoteMessage built from the bundle.
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void aMessageForAStoredUserIsStoredPostedAndRefreshesTheHistory() {
        push(service, "username", "mario", "domain", "default", "account", "Home", "message", "Zone 1 alarm",
                "time", "2024-05-01 10:00", "store", "1");
        assertEquals("Zone 1 alarm", db.getAllNotification("mario", "default").get(0).getMessage());
        // The first posted notification shows the pushed message as its content text.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Zone 1 alarm", shadowOf(posted).getContentText());
        // The URL extra on the tap intent is only checked to contain the MobileLogin path and the
        // username.
        String url = shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("URL");
        assertTrue(url, url.contains("MobileLogin?") && url.contains("mario"));
        // A broadcast with action NotificationHistoryRefresh must follow a stored message.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "NotificationHistoryRefresh".equals(i.getAction())));
    }

    @Test
    public void aMessageForAnUnknownAccountIsDropped() {
        // For an unknown username nothing is stored and nothing is posted, even with store "1".
        push(service, "username", "nobody", "domain", "default", "message", "Zone 1 alarm", "store", "1");
        assertTrue(db.getAllNotification("nobody", "default").isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void aCriticalMessageStartsTheAlarmWhichItsStopActionEnds() {
        // With critical alerts set to "Yes" in settings, a message with critical "1" makes the
        // handler start AlarmPlayingService.
        storage.setEnableCriticalAlerts("Yes");
        push(service, "username", "mario", "domain", "default", "message", "Fire", "critical", "1", "store", "1");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AlarmPlayingService.class.getName(), start.getComponent().getClassName());
        // The alarm service is built with the very intent the handler started and receives start
        // id 1.
        AlarmPlayingService alarm = Robolectric.buildService(AlarmPlayingService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(alarm).getLastForegroundNotification();
        assertEquals("AlarmId", ongoing.getChannelId());
        // The tap intent of the ongoing notification is the stop action. Passing it back with
        // start id 2 must make the service stop itself and drop its foreground notification.
        Intent stop = shadowOf(ongoing.contentIntent).getSavedIntent();
        alarm.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(alarm).isStoppedBySelf());
        assertNull(shadowOf(alarm).getLastForegroundNotification());
    }

    @Test
    public void aNewTokenIsStored() {
        // onNewToken writes through StorageClass, which the test reads back.
        service.onNewToken("token-17");
        assertEquals("token-17", storage.getDeviceToken());
    }
}
