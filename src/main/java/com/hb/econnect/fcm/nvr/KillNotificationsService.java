/*
 * Bound, sticky Android service whose only work is cancelling the notification with id
 * BaseActivity.NOTIFICATION_ID, once when all clients have unbound and once when the app's task is
 * removed. Binding returns a KillBinder that holds this service instance.
 */
package com.hb.econnect.fcm.nvr;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hb.econnect.BaseActivity;

public class KillNotificationsService extends Service {

    private NotificationManager mNM;

    public KillNotificationsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(BaseActivity.NOTIFICATION_ID);
        super.onUnbind(intent);
        // Returning false tells the system not to call onRebind on later binds; onBind is used
        // again instead.
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(BaseActivity.NOTIFICATION_ID);
    }

    private final IBinder mBinder = new KillBinder(this);

    /**
     * Carries the service as a public field so a bound client in the same process can reach it.
     */
    public class KillBinder extends Binder {
        public final Service service;

        public KillBinder(Service service) {
            this.service = service;
        }
    }
}
