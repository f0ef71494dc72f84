package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.sdk.interfance.CameraModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Accounts, from the home's menus through the app's screens to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private StandIn server;
    private AppHost host;
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    private final StorageClass storage = new StorageClass(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        storage.setIsNeedToUpdateDBData(false);
        storage.setInstallSource("com.android.vending");
        storage.setDeviceToken("device-1");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    private void store(String type, String domain, String name, String password) {
        UserList u = new UserList();
        u.setUserType(type);
        u.setDomain(domain);
        u.setUsername(name);
        u.setPassword(password);
        db.createUser(u);
    }

    /** The splash's data update fetches a stored user's token, then the home shows. */
    private Activity home() {
        return host.launch(6);
    }

    private Activity fromMainMenu(int itemId) {
        home().findViewById(R.id.imgMenu).performClick();
        return host.tapMenu(itemId, 1);
    }

    private static View row(Activity home, int position) {
        RecyclerView list = ((WellComeActivity) home).userListFragment.getView().findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity rowMenu(Activity home, int itemId) {
        row(home, 0).findViewById(R.id.imgUserOptionMenu).performClick();
        return host.tapMenu(itemId, 2);
    }

    /** What the WebView would get from the URL: the page, or where a redirect points. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        return c.getResponseCode() == 302 ? c.getHeaderField("Location")
                : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private WebView webPanel(String password) {
        store("user", "default", "mario", password);
        row(home(), 0).performClick();
        return host.run(1).findViewById(R.id.webView);
    }

    private static boolean open(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private void register(String email, String confirm) {
        Activity a = fromMainMenu(R.id.menu_create_new_account);
        type(a, R.id.edtUserName, "luigi");
        type(a, R.id.edtEmail, email);
        type(a, R.id.edtConfirmEmail, confirm);
        type(a, R.id.edtPassword, "Luigi-2024");
        type(a, R.id.edtConfirmPassword, "Luigi-2024");
        a.findViewById(R.id.btnSubmit).performClick();
        host.run(3);
    }

    @Test
    public void registerStoresTheAccount() throws Exception {
        register("luigi@example.test", "luigi@example.test");
        assertEquals("Your account has been created.", dialogText());
        UserList luigi = db.getAllUser().get(0);
        assertEquals("user", luigi.getUserType());
        assertEquals("default", luigi.getDomain());
        assertTrue(server.query("account", "default", "luigi") != null);
    }

    @Test
    public void registerWithAMismatchedEmailSendsNothing() throws Exception {
        register("luigi@example.test", "luigi@example.org");
        assertEquals(text(R.string.email_does_not_match), dialogText());
        assertNull(server.query("account", "default", "luigi"));
        assertTrue(db.getAllUser().isEmpty());
    }

    private void save(Activity a, String password) {
        type(a, R.id.edtPassword, password);
        a.findViewById(R.id.btnSave).performClick();
        host.run(3);
    }

    @Test
    public void addUserStoresItsTokenAndAnEditKeepsIt() throws Exception {
        Activity a = fromMainMenu(R.id.menu_add_existing_account);
        type(a, R.id.edtInstallerDomain, "default");
        type(a, R.id.edtUserName, "mario");
        save(a, "Mario-2024");
        assertEquals(text(R.string.user_has_been_added_successfully), dialogText());
        String token = (String) ((Map<?, ?>) server.query("account", "default", "mario")).get("token");
        assertEquals(token, db.getAllUser().get(0).getTokenReq());
        save(rowMenu(home(), R.id.item_edit), "Mario-2024");
        assertEquals(text(R.string.user_has_been_updated_successfully), dialogText());
        UserList mario = db.getAllUser().get(0);
        assertEquals(token, mario.getTokenReq());
        assertEquals(101, mario.getPanelId());
    }

    @Test
    public void addUserWithAWrongPasswordIsRefused() {
        Activity a = fromMainMenu(R.id.menu_add_existing_account);
        type(a, R.id.edtInstallerDomain, "default");
        type(a, R.id.edtUserName, "mario");
        save(a, "wrong");
        assertEquals(text(R.string.username_password_does_not_match), dialogText());
        assertTrue(db.getAllUser().isEmpty());
    }

    @Test
    public void aDuplicateInstallerIsRefused() {
        for (int i = 0; i < 2; i++) {
            Activity a = fromMainMenu(R.id.menu_add_existing_account);
            a.findViewById(R.id.radioInstaller).performClick();
            type(a, R.id.edtUserName, "alpha-installer");
            save(a, "Install-2024");
        }
        assertEquals(text(R.string.already_user_has_been_added), dialogText());
        assertEquals(1, db.getAllUser().size());
    }

    @Test
    public void webPanelLogsInWithTheAccountAndOutOnBack() throws Exception {
        WebView web = webPanel("Mario-2024");
        String login = shadowOf(web).getLastLoadedUrl();
        assertTrue(login, login.startsWith(server.url("MobileLogin?")) && login.contains("devicetoken=device-1")
                && login.contains("installsource=com.android.vending") && login.contains("locale="));
        assertTrue(fetch(login).contains("<h1>mario (user, default)</h1>"));
        ((Activity) web.getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(server.url("MobileLogout?domain=default&usertype=user"), shadowOf(web).getLastLoadedUrl());
        open(web, server.url("MobileLogout?webview=1"));
        assertTrue(((Activity) web.getContext()).isFinishing());
    }

    @Test
    public void webPanelPlayVideoLinkOpensTheLiveView() throws Exception {
        WebView web = webPanel("Mario-2024");
        Matcher link = Pattern.compile("href=\"([^\"]*PlayVideo[^\"]*)\"").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        open(web, link.group(1).replace("&amp;", "&"));
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), live.getComponent().getClassName());
        DvrList dvr = (DvrList) live.getSerializableExtra("videoPath");
        assertEquals(server.port() + " admin Rec-4321", dvr.getPort() + " " + dvr.getDvrUserName() + " " + dvr.getDvrPassword());
    }

    @Test
    public void webPanelPlayVideoLinkToAUrlModelCameraPlaysItsStream() throws Exception {
        try (ServerSocket camera = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            WebView web = webPanel("Mario-2024");
            Matcher link = Pattern.compile("href=\"([^\"]*PlayVideo\\?dvrid=10&[^\"]*)\"").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
            assertTrue(link.find());
            open(web, link.group(1).replace("&amp;", "&").replace("port=8554", "port=" + camera.getLocalPort()));
            CameraModel tile = ((VideoViewActivity) host.run(1)).cameraViewFragment.cameraModels.get(0);
            VideoViewActivityTest.until(tile.mediaPlayer::isPlaying);
            assertEquals("rtsp://viewer:Cam-8765@127.0.0.1:" + camera.getLocalPort() + "/live/ch1/main", tile.mediaUrl);
        }
    }

    @Test
    public void webPanelFileChooserHandsTheCameraAContentUri() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        WebView web = webPanel("Mario-2024");
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.hb.econnect.provider", output.getScheme() + "://" + output.getAuthority());
    }

    @Test
    public void webPanelErrorShowsItsMessage() throws Exception {
        WebView web = webPanel("changed");
        assertTrue(open(web, fetch(shadowOf(web).getLastLoadedUrl())));
        assertEquals("Wrong user name or password", dialogText());
    }

    @Test
    public void importCreatesTheDevicesAndKeepsTheAccount() throws Exception {
        store("user", "default", "mario", "Mario-2024");
        Activity home = rowMenu(home(), R.id.item_import_device);
        assertEquals(text(R.string.update_credentials_for_all_imported_devices_otherwise_it_will_not_work), dialogText());
        List<String> names = new ArrayList<>();
        for (DvrList dvr : db.getAllDvr()) names.add(dvr.getName());
        names.sort(null);
        assertEquals(List.of("Garage recorder", "Gate camera", "Hall recorder", "Shop recorder"), names);
        rowMenu(home, R.id.item_delete);
        assertTrue(dialogText().startsWith(text(R.string.account_cannot_deleted_because_it_is_used_by_the_dvr)));
        assertEquals(1, db.getAllUser().size());
    }

    @Test
    public void deleteSendsTheTokenAndMarksTheRow() throws Exception {
        store("user", "default", "mario", "Mario-2024");
        db.CreateNotification(1, Map.of("domain", "default", "username", "mario", "store", "1"));
        rowMenu(home(), R.id.item_delete);
        host.tapDialog(R.id.txtOK, 2);
        assertEquals(List.of("device-1"), server.query("deletedPushTokens"));
        assertTrue(db.getAllUser().isEmpty());
        assertTrue(db.getAllNotification("mario", "default").isEmpty());
    }

    @Test
    public void defaultAccountClearsTheDefaultRecorder() {
        store("user", "default", "mario", "Mario-2024");
        Activity home = home();
        DvrList dvr = new DvrList();
        dvr.setName("Garage");
        db.updateDefaultDvr(String.valueOf(db.addDVR(dvr)), "1");
        rowMenu(home, R.id.item_default_account);
        assertEquals("mario", db.getDefaultUser().getUsername());
        assertNull(db.getDefaultDvr());
    }
    @Test
    public void biometricCodeIsSavedEncryptedAndAnswersThePanel() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        store("user", "default", "mario", "Mario-2024");
        Activity home = rowMenu(home(), R.id.item_biometric);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtEnterUserId)).setText("1");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtUserCode)).setText("123456");
        host.tapDialog(R.id.txtOK, 1);
        String code = db.getAllUser().get(0).getUserPanelCode();
        row(home, 0).performClick();
        WebView web = host.run(1).findViewById(R.id.webView);
        String page = fetch(shadowOf(web).getLastLoadedUrl());
        Object mobile = shadowOf(web).getJavascriptInterface("Mobile");
        Method prompt = mobile.getClass().getMethod("openBiometricPrompt");
        prompt.setAccessible(true);
        prompt.invoke(mobile);
        host.run(1);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        host.run(1);
        assertEquals("javascript:panelLoginFromMobile('" + code + "','1')", shadowOf(web).getLastLoadedUrl());
        // The page's panelLoginFromMobile, as the WebView would run it: the stand-in reads the code.
        Matcher sid = Pattern.compile("var sid='([^']*)'").matcher(page);
        assertTrue(sid.find());
        assertTrue(fetch(server.url("PanelLogin?id=1&sid=" + sid.group(1) + "&code=" + URLEncoder.encode(code, "UTF-8")))
                .contains("Logged in to the panel as user 1."));
    }

    @Test
    public void profileImageIsCroppedAndStoredThenRemoved() throws Exception {
        store("user", "default", "mario", "Mario-2024");
        Activity home = rowMenu(home(), R.id.item_edit_profile_image);
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer, as the user's choice there gives it.
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), 0);
        home.findViewById(R.id.btnSaveCropp).performClick();
        host.run(2);
        assertEquals(text(R.string.profileImage_updated_successfully), dialogText());
        assertTrue(new File(db.getAllUser().get(0).getUserImage()).isFile());
        rowMenu(home, R.id.item_edit_profile_image);
        assertEquals("", db.getAllUser().get(0).getUserImage());
    }

    @Test
    public void oneTimeUpdateFetchesTokensAndMarksClients() throws Exception {
        storage.setIsNeedToUpdateDBData(true);
        store("user", "default", "mario", "Mario-2024");
        store("client", "client", "anna", "Anna-2024");
        home();
        List<UserList> users = db.getAllUser();
        assertEquals("anna 1", users.get(0).getClientName() + " " + users.get(0).getUpdateClient());
        assertEquals(((Map<?, ?>) server.query("account", "default", "mario")).get("token"), users.get(1).getTokenReq());
        assertEquals(101, users.get(1).getPanelId());
        assertFalse(storage.isNeedToUpdateDBData());
    }
}
