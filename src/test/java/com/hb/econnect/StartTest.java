/*
 * Tests which screen the start reaches under Robolectric, with a StandIn server answering the
 * install-source check. With no stored install source the start shows its warning and then a
 * blocked home. Otherwise a default account opens its web panel, a default recorder opens its live
 * view, and with neither the home shows. Each test stores its data through DataBaseHelper and
 * StorageClass before host.launch, since the start decides from what is stored at launch.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;

/** The start: the install-source check at the stand-in server, then the screen Splash opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandIn server;
    private AppHost host;
    /**
     * Rows written here are the ones the splash reads when it picks the next screen.
     */
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        // The one-time data update is a later job; the start goes straight to its screen.
        new StorageClass(RuntimeEnvironment.getApplication()).setIsNeedToUpdateDBData(false);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * A stored store source lets the start skip the refusal path.
     */
    private static void storeInstallSource() {
        new StorageClass(RuntimeEnvironment.getApplication()).setInstallSource("com.android.vending");
    }

    @Test
    public void refusedInstallShowsTheWarningThenTheBlockedHome() {
        // With no source stored, the start stops on the splash with a warning dialog.
        Activity splash = host.launch(5);
        assertTrue(splash instanceof SplashActivity);
        Activity home = host.tapDialog(R.id.txtOK, 5);
        assertTrue(home instanceof WellComeActivity);
        // After OK the home opens with its block overlay visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlBlockUI).getVisibility());
    }

    @Test
    public void defaultAccountOpensItsWebPanel() throws Exception {
        storeInstallSource();
        UserList user = new UserList();
        user.setUsername("mario");
        user.setPassword("Mario-2024");
        user.setDomain("default");
        user.setUserType("user");
        user.setTokenReq("token");
        // createUser returns the new row id, and that row is then marked as the default account.
        db.updateDefaultAccount(String.valueOf(db.createUser(user)), "1");
        Activity web = host.launch(5);
        assertTrue(web instanceof WebViewActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL must be the server's MobileLogin address carrying the account name; the
        // URL is the failure message.
        assertTrue(url, url.startsWith(server.url("MobileLogin")) && url.contains("mario"));
    }

    @Test
    public void defaultRecorderOpensItsLiveView() {
        storeInstallSource();
        DvrList dvr = new DvrList();
        dvr.setName("Garage");
        dvr.setIp("127.0.0.1");
        dvr.setPort("8554");
        dvr.setDvrModel("10");
        dvr.setChannelNO("01");
        dvr.setChannelType("main");
        dvr.setIsPanelIP("No");
        // addDVR returns the new row id, and that row is then marked as the default recorder.
        db.updateDefaultDvr(String.valueOf(db.addDVR(dvr)), "1");
        Activity live = host.launch(5);
        assertTrue(live instanceof VideoViewActivity);
        // The live view gets the whole recorder row as the "videoPath" extra.
        assertEquals("Garage", ((DvrList) live.getIntent().getSerializableExtra("videoPath")).getName());
    }

    @Test
    public void withNothingStoredTheHomeShowsItsTwoTabs() {
        storeInstallSource();
        Activity home = host.launch(5);
        assertTrue(home instanceof WellComeActivity);
        // With no default account or recorder, the home opens with two tabs.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
    }
}
