package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The cloud cameras (QCam), through the app's screens and the camera-cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QCamTest {
    private static final String FRONT = "c0ffee0000000001";
    private static final String USER = "tester", PASSWORD = "Cam-Pass1!";
    /**
     * Ignores every answer; tests that use it check the cloud's effect through DevDataCenter, the
     * screens or StorageClass after idling.
     */
    private static final BaseAccountManager.OnAccountManagerListener NONE = new BaseAccountManager.OnAccountManagerListener() {
        public void onSuccess(int msgId) {
        }

        public void onFailed(int msgId, int errorId) {
        }

        public void onFunSDKResult(Message msg, MsgContent msgContent) {
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        new StorageClass(app).setIsNeedToUpdateDBData(false);
        new StorageClass(app).setInstallSource("com.android.vending");
    }

    @After
    public void tearDown() throws Exception {
        // Frees the account a test logged in to, with its cameras, in the stand-in's shared cloud.
        XMAccountManager.getInstance().deleteXMAccount(null, NONE);
        // The delete answer is only posted, so the looper runs for a second before the server
        // closes.
        idle(1);
        server.close();
    }

    @Test
    public void registerThenLogInShowsTheLanAndQrEntries() {
        Activity home = host.launch(5);
        home.findViewById(R.id.imgDVRMenu).performClick();
        // Before any login the menu lacks the LAN-camera entry, so position gives -1.
        assertEquals(-1, position(R.id.menu_add_lan_qhubo_cam));
        tapMenu(R.id.menu_qcam_register);
        Activity register = host.run(3);
        assertTrue(((TextView) register.findViewById(R.id.privacyText)).length() > 0);
        // The username is taken from what the register screen already shows rather than typed, and
        // later checks compare against it.
        String name = text(register, R.id.edtQcamUsername);
        type(register, R.id.edtQCamPassword, PASSWORD);
        type(register, R.id.edtConfirmQCamPassword, PASSWORD);
        // Register is tapped once before and once after accepting the privacy terms; only after
        // the second tap does the test run the looper and confirm the dialog.
        register.findViewById(R.id.txtBtnQRegister).performClick();
        register.findViewById(R.id.txtBtnAcceptPrivacy).performClick();
        register.findViewById(R.id.txtBtnQRegister).performClick();
        host.run(1);
        host.tapDialog(R.id.txtOK, 1);
        assertEquals(name, text(register, R.id.edtQLoginUsername));
        type(register, R.id.edtQLoginPassword, "Wrong-Pass1!");
        register.findViewById(R.id.txtBtnQLogin).performClick();
        host.run(1);
        assertEquals(register.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        type(register, R.id.edtQLoginPassword, PASSWORD);
        register.findViewById(R.id.txtBtnQLogin).performClick();
        host.run(1);
        host.tapDialog(R.id.txtOK, 1);
        // A successful login closes the register screen and stores the username; the menu opened
        // again then offers both the LAN and QR entries.
        assertTrue(register.isFinishing());
        assertEquals(name, new StorageClass(app).getQUsername());
        home.findViewById(R.id.imgDVRMenu).performClick();
        assertTrue(position(R.id.menu_add_lan_qhubo_cam) >= 0 && position(R.id.menu_qr_config_qcam) >= 0);
    }

    @Test
    public void theLoginIsKeptAcrossARestartOfTheApp() {
        XMAccountManager.getInstance().registerByEmail(USER, PASSWORD, null, null, NONE);
        BaseApp.getAccountManager().xmLogin(USER, PASSWORD, 1, NONE);
        addFrontDoor();
        // Logging out leaves the account and its Front door camera in the cloud, so the login
        // through the register screen below finds them again.
        BaseApp.getAccountManager().logout();
        Activity register = host.open(new Intent(app, QCamRegisterActivity.class), 1);
        register.findViewById(R.id.radioLogin).performClick();
        type(register, R.id.edtQLoginUsername, USER);
        type(register, R.id.edtQLoginPassword, PASSWORD);
        register.findViewById(R.id.txtBtnQLogin).performClick();
        host.run(1);
        host.tapDialog(R.id.txtOK, 1);
        // A new process: the cloud session is gone and BaseApp starts again from what the app stored.
        BaseApp.getAccountManager().logout();
        // onCreate runs again on the same Application object in place of a real process start.
        app.onCreate();
        WellComeActivity home = (WellComeActivity) host.launch(5);
        assertEquals("Front door", text(qCamRow(home), R.id.txtCamName));
    }

    @Test
    public void lanSearchListsAStandInCameraThatItsRowMenuAdds() {
        logIn();
        // A second of looper time lets the search answer reach the list before its first row is
        // read.
        Activity lan = Robolectric.buildActivity(QCamListActivity.class).setup().get();
        idle(1);
        View row = ((ListView) lan.findViewById(R.id.list_lan)).getChildAt(0);
        assertEquals("Front door", text(row, R.id.txtCamName));
        row.findViewById(R.id.imgOptionMenuQCam).performClick();
        tapMenu(R.id.item_add_qcam);
        idle(1);
        assertNotNull(DevDataCenter.getInstance().getDevInfo(FRONT));
        assertTrue(lan.isFinishing());
    }

    @Test
    public void qrCodeIsShownAndTheJoiningCameraIsAddedAndOpened() {
        logIn();
        // Location permission, connection info, DHCP info and a WPA2 scan result for Home give the
        // QR screen a Wi-Fi network to fill in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setMacAddress("02:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        ScanResult scan = new ScanResult();
        scan.SSID = "Home";
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(List.of(scan));
        Activity qr = Robolectric.buildActivity(QRConfigQCamActivity.class).setup().get();
        assertEquals("Home", text(qr, R.id.edtWifiName));
        type(qr, R.id.edtWifiPassword, "wifi-secret");
        qr.findViewById(R.id.txtBtnQRCode).performClick();
        // The QR code must be drawn as soon as the button is tapped, before any looper time
        // passes.
        assertNotNull(((ImageView) qr.findViewById(R.id.imgQRCode)).getDrawable());
        idle(1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("c0ffee0000000011", next.getStringExtra("qCamID"));
        assertNotNull(DevDataCenter.getInstance().getDevInfo("c0ffee0000000011"));
        // Building the player from the started intent checks that its extras are enough to open
        // it.
        Activity player = Robolectric.buildActivity(QCamPlayerActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("qCamName"), text(player, R.id.txtTitle));
    }

    @Test
    public void renameShowsInTheListAndDeleteRemovesTheCamera() {
        logIn();
        addFrontDoor();
        WellComeActivity home = (WellComeActivity) host.launch(5);
        qCamRow(home).findViewById(R.id.imgOptionMenuQCam).performClick();
        // The edit screen comes back from host.tapMenu, unlike the local tapMenu, which only taps.
        Activity edit = host.tapMenu(R.id.item_edit_qcam, 1);
        type(edit, R.id.edtQCamName, "Porch");
        edit.findViewById(R.id.btnSave).performClick();
        host.run(1);
        assertEquals(home, host.tapDialog(R.id.txtOK, 1));
        assertEquals("Porch", text(qCamRow(home), R.id.txtCamName));
        qCamRow(home).findViewById(R.id.imgOptionMenuQCam).performClick();
        tapMenu(R.id.item_delete_qcam);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        idle(1);
        assertNull(DevDataCenter.getInstance().getDevInfo(FRONT));
        assertEquals(0, ((RecyclerView) home.cameraListFragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void playerSnapshotIsWrittenAndPlaybackSearchListsRecordings() {
        logIn();
        addFrontDoor();
        Activity player = Robolectric.buildActivity(QCamPlayerActivity.class, playerIntent()).setup().get();
        // The player gets two seconds of looper time before the snapshot.
        idle(2);
        player.findViewById(R.id.btnImgSnapshot).performClick();
        // The snapshot is looked for in the app's external Pictures folder, under qcam.
        File[] shots = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qcam").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith(FRONT) && shots[0].getName().endsWith(".png") && shots[0].length() > 0);
        // A BitmapDrawable background on the overlay shows the snapshot was also put on screen.
        assertTrue(player.findViewById(R.id.imgCapOvlay).getBackground() instanceof BitmapDrawable);
        player.findViewById(R.id.btnPlayback).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ((DatePicker) player.findViewById(R.id.datePicker)).updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        player.findViewById(R.id.btnSearchRec).performClick();
        idle(1);
        ListView records = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Yesterday's search gives four rows in the dialog's list, and row 1 is the 08:15:00 to
        // 08:20:00 recording.
        assertEquals(4, records.getAdapter().getCount());
        assertTrue(records.getAdapter().getItem(1).toString().endsWith("08:15:00 - 08:20:00"));
        records.performItemClick(null, 1, 0);
        idle(3);
        // After three seconds of looper time the playback clock must read 08:15:02, two seconds
        // into that recording.
        assertTrue(text(player, R.id.playbackTime).endsWith("08:15:02"));
    }

    @Test
    public void settingsFlipIsStoredInTheCameraConfig() {
        logIn();
        addFrontDoor();
        Activity player = host.open(playerIntent(), 1);
        player.findViewById(R.id.imgMenu).performClick();
        Activity settings = host.run(1);
        settings.findViewById(R.id.llFlipImageVertically).performClick();
        idle(1);
        // The config is read back from the camera rather than from the screen, and the assertion
        // message prints it when the check fails.
        String config = cameraConfig();
        assertTrue(config, config.contains("\"PictureFlip\":\"0x00000001\""));
        // Back from the settings returns to this player, which reads the camera's values again.
        settings.findViewById(R.id.imgLogo).performClick();
        assertEquals(player, host.run(1));
        player.findViewById(R.id.imgMenu).performClick();
        // The next settings intent must carry the flip value the player read again, as
        // cfgPictureFlip.
        assertEquals("0x00000001", shadowOf(app).getNextStartedActivity().getStringExtra("cfgPictureFlip"));
    }

    @Test
    public void settingsFlipKeepsTheCameraOtherImageSettings() {
        logIn();
        addFrontDoor();
        // This listener ignores the answer to the write; the idle below lets it run.
        DevConfigInfo own = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<Object>() {
            public void onSuccess(String devId, int operationType, Object result) {
            }

            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
        own.setJsonName("Camera.Param");
        own.setChnId(0);
        // Flip and mirror are both on, next to two other values, so the test can see which fields
        // the settings screen rewrites.
        own.setJsonData("{\"Name\":\"Camera.Param.[0]\",\"Camera.Param.[0]\":{\"DayNightColor\":\"0x00000002\","
                + "\"PictureFlip\":\"0x00000001\",\"PictureMirror\":\"0x00000001\",\"WhiteBalance\":\"0x00000001\"}}");
        DeviceManager.getInstance().getDevConfigManager(FRONT).setDevConfig(own);
        idle(1);
        Activity player = host.open(playerIntent(), 1);
        player.findViewById(R.id.imgMenu).performClick();
        host.run(1).findViewById(R.id.llFlipImageVertically).performClick();
        idle(1);
        String config = cameraConfig();
        // The tap turns flip from 0x00000001 to 0x00000000, while mirror must stay 0x00000001
        // right after it and the two other values must survive the write.
        assertTrue(config, config.contains("\"PictureFlip\":\"0x00000000\",\"PictureMirror\":\"0x00000001\""));
        assertTrue(config, config.contains("\"DayNightColor\":\"0x00000002\"") && config.contains("\"WhiteBalance\":\"0x00000001\""));
    }

    /** Camera.Param.[0] as the camera holds it now. */
    private String cameraConfig() {
        // A one-element array lets the listener hand back the result, since a captured local can't
        // be reassigned.
        String[] config = new String[1];
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<Object>() {
            public void onSuccess(String devId, int operationType, Object result) {
                config[0] = (String) result;
            }

            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
        info.setJsonName("Camera.Param");
        info.setChnId(0);
        // The answer arrives on the main looper, so config[0] stays null when the read fails or
        // answers later than the one idled second.
        DeviceManager.getInstance().getDevConfigManager(FRONT).getDevConfig(info);
        idle(1);
        return config[0];
    }

    /** A fresh account in the stand-in's cloud, logged in and stored as QCamRegisterActivity does. */
    private void logIn() {
        XMAccountManager.getInstance().registerByEmail(USER, PASSWORD, null, null, NONE);
        BaseApp.getAccountManager().xmLogin(USER, PASSWORD, 1, NONE);
        // A second of looper time delivers the register and login answers before the stored flags
        // are set.
        idle(1);
        StorageClass storage = new StorageClass(app);
        storage.setQUsername(USER);
        storage.setQPassword(PASSWORD);
        storage.setIsQLogged(true);
    }

    private void addFrontDoor() {
        XMDevInfo info = new XMDevInfo();
        info.setDevId(FRONT);
        info.setDevName("Front door");
        info.setDevState(1);
        BaseApp.getAccountManager().addDev(info, NONE);
        idle(1);
    }

    private Intent playerIntent() {
        return new Intent(app, QCamPlayerActivity.class).putExtra("qCamName", "Front door").putExtra("qCamID", FRONT);
    }

    private static View qCamRow(WellComeActivity home) {
        RecyclerView list = home.cameraListFragment.getView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this throws
        // unless the list already shows its first row.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps an item of the popup menu just shown, as the user would. */
    private void tapMenu(int itemId) {
        popupList().performItemClick(null, position(itemId), 0);
    }

    /** The item's position in the popup menu just shown, -1 when the menu doesn't show it. */
    private int position(int itemId) {
        ListView list = popupList();
        // Each adapter row is a MenuItem, matched by id, so an item the menu doesn't show gives
        // -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    private ListView popupList() {
        // Only the latest popup is seen, so this must run after the wanted menu opens and before
        // any other popup.
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static String text(Object root, int id) {
        // root must be an Activity or a View; anything else fails the cast.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
