/*
 * createNotificationForMessage reads the vibration mode from StorageClass, makes sure a channel
 * exists, then posts a high-priority message whose tap opens the given intent; the remove methods
 * cancel all messages or one by id. The channel id kept in StorageClass is shared state: it is
 * written once here and used by every later message.
 */
package com.hb.econnect.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.hb.econnect.R;
import com.hb.econnect.database.DvrList;

public class NotificationUtils {

    /** Intent actions telling the video screens to open the live view or the event's playback. */
    public static final String LIVE = "com.hb.econnect.action.LIVE";
    public static final String PLAYBACK = "com.hb.econnect.action.PLAYBACK";

    /**
     * Posts an alarm message under notificationId on the channel stored in StorageClass, creating
     * that channel first when none is stored. A non-null dvrList goes into the intent as
     * "videoPath", so opening the message can lead to the event's video.
     */
    public static void createNotificationForMessage(Context context, String id, String userName, String panelName, String message, String time, Intent intent, Uri sound, int notificationId, DvrList dvrList) {
        StorageClass storageClass = new StorageClass(context);
        long[] vibration = getVibration(storageClass.isDeviceVibrateMode());
        // Must run before the builder, which reads the stored channel id that this call may just
        // have written.
        createChannelIfNeeded(context, storageClass, sound, vibration);

        if (dvrList != null) {
            intent.putExtra("videoPath", dvrList);
        }
        // Update-current replaces the extras of an earlier pending intent with the same request
        // code, so a repeated notificationId opens the newest intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Immutable is added from Android 6, where the flag exists; Android 12 and later require
        // mutability to be stated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // notificationId is also the request code, so messages with different ids keep separate
        // intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);

        // For example "<app name> - User1 (Home)", or without the brackets when there is no panel
        // name.
        String title = context.getString(R.string.app_name) + " - " + userName;
        if (!TextUtils.isEmpty(panelName)) {
            title += " (" + panelName + ")";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, storageClass.getNotificationChannelId())
                .setSmallIcon(R.drawable.app_icon_white)
                .setColor(ContextCompat.getColor(context, R.color.app_color))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(sound);
        if (!TextUtils.isEmpty(time)) {
            builder.setSubText(time);
        }
        // The builder's sound and vibration take effect before Android 8; from Android 8 on, the
        // channel's settings are used instead.
        if (vibration != null) {
            builder.setVibrate(vibration);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message already shown under the same notificationId is replaced.
        notificationManager.notify(notificationId, builder.build());
    }

    public static void removeNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        notificationManager.cancelAll();
    }

    /**
     * The id is the decimal notification id that createNotificationForMessage was given; any
     * other text cancels nothing.
     */
    public static void removeNotificationByID(Context context, String id) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // "42" cancels notification 42, while "abc" throws, which is caught and logged.
            notificationManager.cancel(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** Vibration modes as NotificationsActivity stores them; "off" and unknown modes give none. */
    public static long[] getVibration(String mode) {
        if (mode.equalsIgnoreCase("default")) {
            // Each pattern is a 0 ms wait followed by one vibration of the given length.
            return new long[]{0, 750};
        } else if (mode.equalsIgnoreCase("long")) {
            return new long[]{0, 1500};
        } else if (mode.equalsIgnoreCase("short")) {
            return new long[]{0, 300};
        }
        return null;
    }

    /**
     * A channel's sound and vibration are fixed once created, so a new channel is made only while
     * no id is stored; NotificationsActivity replaces it when the user changes the tone or
     * vibration.
     */
    private static void createChannelIfNeeded(Context context, StorageClass storageClass, Uri sound, long[] vibration) {
        // Below Android 8 there are no channels, so nothing is stored or created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(storageClass.getNotificationChannelId())) {
            // The current time in milliseconds gives a new id each time a channel is made.
            storageClass.setNotificationChannelId(String.valueOf(System.currentTimeMillis()));
            NotificationChannel channel = new NotificationChannel(storageClass.getNotificationChannelId(), "message notification", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("message notifications");
            channel.enableLights(true);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            // Vibration is off for the channel when the mode yields no pattern.
            channel.enableVibration(vibration != null);
            if (vibration != null) {
                channel.setVibrationPattern(vibration);
            }
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
