/*
 * Launches SplashActivity and WellComeActivity through AppHost against a StandIn server, after
 * seeding the database, StorageClass and the camera-cloud account manager directly. Helpers store
 * a recorder or a cloud camera, then read the home's lists and popup menus by tapping rows or
 * picking each item and naming the activity each one starts. setUp clears
 * BaseActivity.runningActivity because screens from earlier tests stay counted. tearDown deletes
 * the camera-cloud account from the shared XMAccountManager and stops the server.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.GiveUsRatingDialogActivity;
import com.hb.econnect.Utils.SharedPreferenceUtil;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.fcm.PushNotificationService;
import com.hb.econnect.fcm.PushNotificationServiceTest;
import com.hb.econnect.fcm.nvr.N;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.manager.db.XMDevInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The PIN lock on the splash and on the home's return, then the home: its lists, menus, panel
 * status poll, release note, rating prompt and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class WellComeActivityTest {
    /**
     * Drops every account-manager result; the tests check outcomes through the screens and the
     * stored data instead.
     */
    private static final BaseAccountManager.OnAccountManagerListener IGNORE = new BaseAccountManager.OnAccountManagerListener() {
        public void onSuccess(int msgId) {
        }

        public void onFailed(int msgId, int errorId) {
        }

        public void onFunSDKResult(Message msg, MsgContent msgContent) {
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(app);
    private final StorageClass storage = new StorageClass(app);
    private StandIn server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        storage.setIsNeedToUpdateDBData(false);
        storage.setInstallSource("com.android.vending");
        // Screens of earlier tests in this JVM never stopped; the background check counts started screens.
        BaseActivity.runningActivity.clear();
    }

    @After
    public void tearDown() throws Exception {
        // XMAccountManager is a shared singleton that outlives each test, so its account is
        // removed here.
        XMAccountManager.getInstance().deleteXMAccount("", IGNORE);
        server.close();
    }

    /** The stand-in recorder, reached by address through the stand-in server's /server.js. */
    private void storeRecorder(String autoLogin) throws Exception {
        DvrList dvr = new DvrList();
        dvr.setName("Garage recorder");
        dvr.setIp("127.0.0.1");
        dvr.setPort(String.valueOf(server.port()));
        dvr.setDvrModel("4");
        dvr.setChannelNO("1");
        dvr.setChannelType("sub");
        dvr.setIsPanelIP("No");
        dvr.setDvrUserName("admin");
        dvr.setDvrPassword("Rec-4321");
        // The background test passes "1" and expects a live SDK session id for this recorder right
        // after launch.
        dvr.setAutoLogin(autoLogin);
        db.addDVR(dvr);
    }

    /** A camera-cloud account holding one camera, logged in as the QCam login screen does. */
    private void storeQCam() {
        // Registers and then logs in with the same credentials. Results are ignored, so a failed
        // step only shows later, as a missing row.
        XMAccountManager.getInstance().registerByEmail("home-cams", "Cams-2024", null, null, IGNORE);
        BaseApp.getAccountManager().xmLogin("home-cams", "Cams-2024", 1, IGNORE);
        XMDevInfo camera = new XMDevInfo();
        camera.setDevId("c0ffee0000000001");
        camera.setDevName("Front door");
        camera.setDevState(1);
        // One camera is added to the logged-in account; setIsQLogged then marks the cloud login as
        // done for the home.
        BaseApp.getAccountManager().addDev(camera, IGNORE);
        storage.setIsQLogged(true);
    }

    private static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.recyclerView);
    }

    private String nextScreen() {
        // Takes the next queued started intent; if none was started this throws. The screen is
        // named by its simple class name.
        String name = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Taps each row and names the screen each tap opens. */
    private List<String> tapRows(RecyclerView list) {
        List<String> screens = new ArrayList<>();
        // Only attached child views are tapped, so rows outside the laid-out area aren't counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            screens.add(nextScreen());
        }
        return screens;
    }

    /** Opens the menu from its button for each of its items, picks it and names the screen it opens. */
    private List<String> pickEach(View button) {
        List<String> screens = new ArrayList<>();
        // The popup is reopened before each pick, since picking closes it. The loop ends when the
        // index reaches the item count of that fresh popup; for example, 5 items give 6 opens and
        // 5 names.
        for (int i = 0; ; i++) {
            button.performClick();
            ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
            if (i == items.getCount()) {
                return screens;
            }
            items.performItemClick(null, i, 0);
            screens.add(nextScreen());
        }
    }

    private static void type(Activity screen, int... keys) {
        for (int key : keys) {
            screen.findViewById(key).performClick();
        }
    }

    @Test
    public void onlyTheRightPinOpensTheAppAndItLocksAgainOnReturn() throws Exception {
        // As the settings screen stores a new PIN.
        storage.setPINEnable(true);
        storage.setPIN(AES256Cipher.encrypt(GeneralUtils.alias, "2580"));
        Activity splash = host.launch(3);
        View lock = splash.findViewById(R.id.relativLock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // A wrong four-digit entry keeps the screen on the splash.
        type(splash, R.id.txtTwo, R.id.txtFive, R.id.txtEight, R.id.txtOne);
        assertTrue(host.run(4) instanceof SplashActivity);
        // A long press on back empties the entered digits.
        splash.findViewById(R.id.rlBack).performLongClick();
        assertEquals("", ((TextView) splash.findViewById(R.id.edtPassword)).getText().toString());
        type(splash, R.id.txtTwo, R.id.txtFive, R.id.txtEight, R.id.txtZero);
        // The right PIN hides the lock, and the next host steps reach the home.
        assertEquals(View.GONE, lock.getVisibility());
        Activity home = host.run(4);
        assertTrue(home instanceof WellComeActivity);

        // Going to the background and back shows the home's own lock again.
        host.toBackground(2);
        assertEquals(home, host.toForeground(2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativeLock).getVisibility());
        // Back on the home finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theRightPinOnTheSplashReturnedToOpensTheDefaultAccountOnce() throws Exception {
        storage.setPINEnable(true);
        storage.setPIN(AES256Cipher.encrypt(GeneralUtils.alias, "2580"));
        // Makes the stored account the default, which the splash opens once the PIN is right.
        db.updateDefaultAccount(String.valueOf(StandIn.storeSeedUser(db)), "1");
        Activity splash = host.launch(3);
        // Going to the background and back before typing takes the splash through its return path.
        // The default account's web screen must still start only once.
        host.toBackground(2);
        host.toForeground(2);
        type(splash, R.id.txtTwo, R.id.txtFive, R.id.txtEight, R.id.txtZero);
        // Six seconds of looper time let any delayed starts run before the queued intents are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int opened = 0;
        // Drains every queued started intent and counts only those for WebViewActivity.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                opened++;
            }
        }
        assertEquals(1, opened);
    }

    @Test
    public void tabsListTheAccountTheRecorderAndTheQCamAndTheMenusOpenTheirScreens() throws Exception {
        StandIn.storeSeedUser(db);
        storeRecorder("0");
        storeQCam();
        // With tabs, the account list and the camera list are separate fragments; the camera list
        // shows the recorder row, then the cloud camera row.
        WellComeActivity home = (WellComeActivity) host.launch(8);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabs).getVisibility());
        assertEquals("mario", ((TextView) rows(home.userListFragment).getChildAt(0).findViewById(R.id.txtUserName)).getText().toString());
        assertEquals(List.of("VideoViewActivity", "QCamPlayerActivity"), tapRows(rows(home.cameraListFragment)));

        // Each menu's items in order, named by the screen each one opens.
        assertEquals(List.of("RegisterActivity", "AddUserActivity", "ManualCategoriesActivity", "DVRSettingsActivity",
                "PrivacyPdfViewNewActivity"), pickEach(home.imgMenu));
        assertEquals(List.of("AddDvrInfoActivity", "QCamRegisterActivity", "QRConfigQCamActivity", "QCamListActivity",
                "ManualCategoriesActivity", "DVRSettingsActivity", "PrivacyPdfViewNewActivity"), pickEach(home.imgDVRMenu));
        // Once the cloud login is cleared, the DVR menu drops to five items.
        storage.setIsQLogged(false);
        assertEquals(5, pickEach(home.imgDVRMenu).size());
    }

    @Test
    public void unifiedListHoldsTheAccountTheRecorderAndTheQCam() throws Exception {
        // The unified list hides the tabs and holds the account, the recorder and the cloud camera
        // in one list, in that order.
        storage.setUnifiedListEnable(true);
        StandIn.storeSeedUser(db);
        storeRecorder("0");
        storeQCam();
        WellComeActivity home = (WellComeActivity) host.launch(8);
        assertEquals(View.GONE, home.findViewById(R.id.tabs).getVisibility());
        assertEquals(List.of("WebViewActivity", "VideoViewActivity", "QCamPlayerActivity"), tapRows(rows(home.unifiedListFragment)));
    }

    @Test
    public void statusPollLightsTheAccountsLedsAndATapOpensItsWebPanel() throws Exception {
        StandIn.storeSeedUser(db);
        // The stored account starts unconnected. The home's poll of the server then updates both
        // the row's images and the stored row.
        assertEquals(0, db.getAllUser().get(0).isConnected());
        WellComeActivity home = (WellComeActivity) host.launch(8);
        View row = rows(home.userListFragment).getChildAt(0);
        // The seed's panel: connected, disarmed, inputs lit, no anomaly, alarm or tamper.
        assertEquals(R.drawable.input_green, shadowOf(((ImageView) row.findViewById(R.id.imgStatusInputs)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.alarm_gray, shadowOf(((ImageView) row.findViewById(R.id.imgStatusAlarm)).getDrawable()).getCreatedFromResId());
        UserList stored = db.getAllUser().get(0);
        assertEquals(1, stored.isConnected());
        assertEquals(1, stored.getStatusInputs());
        row.performClick();
        // A tap opens a web screen whose URL starts at the server's MobileLogin path.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("URL").startsWith(server.url("MobileLogin?")));
    }

    @Test
    public void releaseNoteShowsInTheStoredLanguageUntilItsBoxIsTicked() {
        // With Italian stored, the note's title comes out in Italian.
        storage.setLanguage("it");
        host.launch(5);
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals("Novità della 1.0", ((TextView) note.findViewById(R.id.txtTitle)).getText().toString());
        note.findViewById(R.id.imageCheck).performClick();
        host.tapDialog(R.id.txtOK, 1);
        // Ticking the box and pressing OK stores release note code "1". A second launch shows no
        // new dialog, so the latest dialog is still the old one.
        assertEquals("1", storage.getReleaseNoteCode());
        host.launch(5);
        assertEquals(note, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPushWhileTheHomeIsOpenShowsTheInAppAlertThatOkCloses() {
        StandIn.storeSeedUser(db);
        storage.setEnablePopupNotification("Yes");
        // With the overlay permission and popup notifications on, a push that arrives while the
        // home shows becomes an in-app dialog.
        ShadowSettings.setCanDrawOverlays(true);
        host.launch(6);
        // Key-value pairs of the push data; its username and domain match the stored account.
        PushNotificationServiceTest.push(Robolectric.buildService(PushNotificationService.class).create().get(),
                "username", "mario", "domain", "default", "account", "Home", "message", "Zone 1 alarm", "store", "1");
        host.run(1);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Zone 1 alarm", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
        host.tapDialog(R.id.txtOK, 1);
        assertFalse(alert.isShowing());
    }

    @Test
    public void ratingPromptOpensWhenTheStoredCountdownRunsOut() throws Exception {
        host.createProviders();
        SharedPreferenceUtil.setPrefrence(app, "PREF_IS_DVR_ACCOUNT_LOADED", true);
        // The DVR account loaded flag and a 4000 ms stored countdown let the rating prompt open
        // within this launch.
        SharedPreferenceUtil.setPrefrence(app, "PREF_COUNTDOWN_TIMER_MILLIS", 4000L);
        Activity prompt = host.launch(8);
        assertTrue(prompt instanceof GiveUsRatingDialogActivity);
        prompt.findViewById(R.id.txtRemindMeLater).performClick();
        assertTrue(prompt.isFinishing());
        // Remind me later closes the prompt and stores when it was clicked.
        assertTrue(SharedPreferenceUtil.getPrefrence(app, "PREF_REMIND_ME_CLICKED_TIME_IN_MILlIS", 0L) > 0);
    }

    @Test
    public void backgroundPostsTheRunningNoticeAndBackLogsTheRecordersOut() throws Exception {
        storeRecorder("1");
        WellComeActivity home = (WellComeActivity) host.launch(8);
        // The stored row holds the SDK session of the auto-login, and GetDeviceInfo answers for it
        // while it is open.
        int session = Integer.parseInt(db.getAllDvr().get(0).getNvrUserId());
        assertTrue(N.getInstance(app).getNVRSDK().GetDeviceInfo(session) != null);

        host.toBackground(2);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Going to the background posts a notice with the app_is_running text under
        // BaseActivity.NOTIFICATION_ID.
        Notification running = shadowOf(notices).getNotification(BaseActivity.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.app_is_running), shadowOf(running).getContentText().toString());
        // The notice's intent opens DummyActivity, which is already finishing once created.
        assertTrue(Robolectric.buildActivity(DummyActivity.class, shadowOf(running.contentIntent).getSavedIntent()).create().get().isFinishing());
        host.toForeground(2);
        // Coming back removes the notice.
        assertNull(shadowOf(notices).getNotification(BaseActivity.NOTIFICATION_ID));

        home.onBackPressed();
        host.run(2);
        // Back logs the recorder out: the stored session becomes "-1", the shared map is emptied,
        // and the SDK no longer knows the session.
        assertEquals("-1", db.getAllDvr().get(0).getNvrUserId());
        assertTrue(BaseApp.nvrHashMap.isEmpty());
        assertNull(N.getInstance(app).getNVRSDK().GetDeviceInfo(session));
    }
}
