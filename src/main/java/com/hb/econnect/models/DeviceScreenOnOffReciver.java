/*
 * Listens for screen on and off broadcasts, records the state through StorageClass and passes it
 * to DeviceScreenOnOffservice. Screen-on clears screenOff, sets the ring and screen flags and
 * stops any ringing player held in BaseApp. Screen-off sets screenOff only when the stored
 * play-ring flag is no. Each broadcast ends with a startService call carrying screenOff as the
 * screen_state extra.
 */
package com.hb.econnect.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.hb.econnect.BaseApp;
import com.hb.econnect.Utils.StorageClass;

public class DeviceScreenOnOffReciver extends BroadcastReceiver {

    private StorageClass storageClass;
    private MediaPlayer mp;
    private boolean screenOff;
    @Override
    public void onReceive(Context context, Intent intent) {

        storageClass = new StorageClass(context);
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            screenOff = false;
            storageClass.needtoPlayRing("yes");
            storageClass.setScreenOn("yes");
            // Stop any ringing sound once the screen turns on
            if(BaseApp.mMediaPlayer!=null)
            {
                // A MediaPlayer that exists but is not playing is neither stopped nor released and
                // stays in BaseApp.
                if(BaseApp.mMediaPlayer.isPlaying())
                {
                    BaseApp.mMediaPlayer.stop();
                    BaseApp.mMediaPlayer.release();
                    BaseApp.mMediaPlayer = null;
                }
            }
            if(storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound"))
            {
                if(BaseApp.mRingtoneManager!=null)
                {
                    if(BaseApp.mRingtoneManager.isPlaying())
                    {
                        BaseApp.mRingtoneManager.stop();
                        BaseApp.mRingtoneManager =null;
                    }
                }
            }

            storageClass.needtoPlayRing("Yes");
        } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
            storageClass.setScreenOn("no");
            // Otherwise screenOff keeps whatever value it already held on this receiver instance.
            if(storageClass.getPlayRing().equalsIgnoreCase("no"))
            {
                screenOff = true;
            }
        }
        // Reached for every action delivered here, so a screen-on broadcast also starts the
        // service, with screen_state false.
        Intent i = new Intent(context, DeviceScreenOnOffservice.class);
        i.putExtra("screen_state", screenOff);
        context.startService(i);
    }
}
