/*
 * Plays a looping alarm sound from a raw resource at maximum alarm volume, shown as an ongoing
 * high-priority foreground notification; tapping the notification stops it. On O and later,
 * createChannel must run before a start so the notification's channel exists. Each start stops any
 * sound already playing, posts a new notification under a random id, and restarts a one-minute
 * countdown that stops the sound and the service. A start carrying ACTION_STOP_SERVICE ends
 * everything at once. The ringtone and timer fields are shared by later starts, the timer and
 * onDestroy.
 */
package com.hb.econnect.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.hb.econnect.R

import kotlin.random.Random

class AlarmPlayingService(): Service() {

    /**
     * Holds the sound from the latest start, so a later start, the stop action, the timer or
     * onDestroy can stop it.
     */
    private var ringtone: Ringtone? = null
    /**
     * Cancelled before each replacement, so only the newest countdown can stop the service.
     */
    var cdt: CountDownTimer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object{
        private const val ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE"
        /**
         * The channel has no sound and no vibration. On O and later the channel's settings govern
         * notification sound, so the audible alarm comes only from the ringtone started below.
         */
        fun createChannel(context: Context){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val mChannel = android.app.NotificationChannel(
                        CHANNEL_IMPORTANT_ID,
                        CHANNEL_IMPORTANT_NAME,
                        android.app.NotificationManager.IMPORTANCE_HIGH //High Importance
                )
                mChannel.lightColor = Color.GREEN
                mChannel.enableVibration(false)
                mChannel.setSound(null, null)
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
                notificationManager.createNotificationChannel(mChannel)

            }
        }

        private const val CHANNEL_IMPORTANT_ID = "AlarmId"
        private const val CHANNEL_IMPORTANT_NAME = "Alarm"
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This is the intent the notification's content tap sends back. It stops the sound and
        // service without posting anything new.
        when (intent?.action) { ACTION_STOP_SERVICE -> {
            ringtone?.stop()
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        } }

        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }

        val uniqueId = Random.nextInt(Int.MAX_VALUE - 1)

        val stopSelf = Intent(this, AlarmPlayingService::class.java).apply {
            action = ACTION_STOP_SERVICE
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every start reuses one pending intent
        // rather than creating one per notification.
        val pstopSelf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getService(this, 0, stopSelf, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(this, 0, stopSelf, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notification = NotificationCompat.Builder(this, CHANNEL_IMPORTANT_ID)
                .setContentTitle(getString(R.string.alert))
                .setContentText(getString(R.string.click_to_stop_alarm))
                .setSmallIcon(android.R.drawable.ic_media_pause)
                .setColor(Color.BLACK)
                .setOngoing(true)
                .setAutoCancel(false)
                .setSound(sound)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pstopSelf)
                .build()

        startForeground(uniqueId, notification)

        // Addresses the raw sound by its resource id inside this app's package.
        val uri: Uri = "android.resource://${packageName}/${R.raw.tring}".toUri()

        ringtone = RingtoneManager.getRingtone(applicationContext, uri)

        // Looping exists only from P, so on older versions the sound plays once. It still stops at
        // the timer or the stop action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone?.isLooping = true
        }

        // Routes playback through the alarm stream, so the alarm volume raised below applies to
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ringtone?.audioAttributes = AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .build()
        } else {
            ringtone?.streamType = AudioManager.STREAM_ALARM
        }

        //Set max alarm volume
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // With no AudioManager, maxVolume falls back to 0, but the safe call on the next line then
        // skips the volume change entirely.
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_ALARM) ?: 0
        audioManager?.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)

        ringtone?.play()

        cdt?.cancel()
        // 60,000 ms in total with ticks every 10,000 ms. onTick does nothing, so the only effect
        // is onFinish stopping everything after one minute.
        cdt = object : CountDownTimer( 60 * 1000, 10 * 1000 ) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                ringtone?.stop()
                stopForeground(true)
                stopSelf()
            }
        }.start()

            // The system will not restart the service with a null intent if it is killed.
            return START_NOT_STICKY
    }

    /**
     * Stops the sound and timer on every path that destroys the service, including the stop action
     * and the timer's own stopSelf.
     */
    override fun onDestroy() {
        ringtone?.stop()
        cdt?.cancel()
        super.onDestroy()
    }
}
