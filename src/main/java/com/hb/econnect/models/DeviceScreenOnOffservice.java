/*
 * Registers the screen receiver in onCreate, keeps it for as long as the service lives and
 * unregisters it in onDestroy. onStartCommand only logs the extra and asks to be kept running.
 */
package com.hb.econnect.models;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps a DeviceScreenOnOffReciver registered for screen on and off while the service runs.
 * SplashActivity starts it; the receiver starts it again on each broadcast with the boolean extra
 * "screen_state".
 */
public class DeviceScreenOnOffservice extends Service {

    private DeviceScreenOnOffReciver deviceScreenOnOffReciver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; null refuses binding.
        return null;
    }

    /**
     * Screen on and off are only delivered to receivers registered at run time, not to ones in the
     * manifest.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        deviceScreenOnOffReciver = new DeviceScreenOnOffReciver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(deviceScreenOnOffReciver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system after a kill has no intent.
        if (intent != null) {
            Log.d("ScreenOnOff", "screen_state " + intent.getBooleanExtra("screen_state", false));
        }
        // START_STICKY asks the system to recreate the service after a kill, which registers the
        // receiver again through onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; a receiver that is still registered when the
        // service is destroyed is leaked.
        unregisterReceiver(deviceScreenOnOffReciver);
        super.onDestroy();
    }
}
