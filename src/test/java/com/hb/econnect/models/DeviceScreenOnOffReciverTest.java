package com.hb.econnect.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.hb.econnect.BaseApp;
import com.hb.econnect.Utils.StorageClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Screen on and off, as the system announces them to the receiver the service registers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenOnOffReciverTest {

    @Test
    public void theScreenStateIsStoredAndScreenOnStopsARingingTone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DeviceScreenOnOffservice.class).create();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///tone.ogg"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer tone = new MediaPlayer();
        tone.setDataSource("file:///tone.ogg");
        tone.prepare();
        tone.start();
        BaseApp.mMediaPlayer = tone;

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", new StorageClass(app).getScreenOn());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes", new StorageClass(app).getScreenOn());
        assertNull(BaseApp.mMediaPlayer);
    }
}
