/*
 * Creating DeviceScreenOnOffservice registers the screen receiver. The test then broadcasts screen
 * off and on, runs the main looper so the receiver handles each one, and checks the screen state
 * in StorageClass. It also checks that screen-on releases the ringing tone held in
 * BaseApp.mMediaPlayer.
 */
package com.hb.econnect.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.hb.econnect.AppHost;
import com.hb.econnect.BaseApp;
import com.hb.econnect.Utils.StorageClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;

/** Screen on and off, as the system announces them to the receiver the service registers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenOnOffReciverTest {

    @Test
    public void theScreenStateIsStoredAndScreenOnStopsARingingTone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DeviceScreenOnOffservice.class).create();
        // Any output AppHost prints goes to a stream that discards it.
        new AppHost("http://127.0.0.1:9/", new PrintStream(OutputStream.nullOutputStream()));
        // A prepared, started player is placed in the static BaseApp.mMediaPlayer as the tone that
        // screen-on must end.
        MediaPlayer tone = new MediaPlayer();
        tone.setDataSource("file:///tone.ogg");
        tone.prepare();
        tone.start();
        BaseApp.mMediaPlayer = tone;

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled before the stored state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", new StorageClass(app).getScreenOn());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes", new StorageClass(app).getScreenOn());
        // Screen-on must clear the static player, not just pause it.
        assertNull(BaseApp.mMediaPlayer);
    }
}
