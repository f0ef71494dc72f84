/*
 * Tests the recorder screens under Robolectric against a StandIn server. They cover adding and
 * editing a recorder in AddDvrInfoActivity, the option menu on each row of the home's recorder
 * tab, and the DvrListActivity and EditProfileImageActivity screens opened directly. Each test
 * seeds rows through the recorder helper and drives the screens by clicking views. It then calls
 * host.run so posted and background work finishes, and only then reads DataBaseHelper, the latest
 * dialog or the latest toast. A fresh StandIn and AppHost are built before each test, and the
 * server is closed after it.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Recorders: add and edit, the row menu, the older list and image screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordersTest {
    /**
     * One application context, shared by the screens and the test's own DataBaseHelper, so rows
     * the screens write are the rows the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(app);
    private StandIn server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        // The host's screen trace is sent to a null stream so test runs print nothing.
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        // The data-update flag is cleared so that launching the home opens its screen directly.
        new StorageClass(app).setIsNeedToUpdateDBData(false);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    // ---- add and edit ----

    @Test
    public void staticIpUrlRecorderIsStoredWithItsChannelAndStream() {
        // The second argument is the number of seconds the host lets the app run after opening the
        // screen.
        Activity add = host.open(new Intent(app, AddDvrInfoActivity.class), 1);
        type(add, R.id.edtName, "Gate");
        // Index 1 of the connection-type list is the choice that takes a typed IP address; index 0
        // (next test) makes the address itself a pick list.
        pick(add, R.id.edtConnectionType, 1);
        type(add, R.id.edtIpAddress, "127.0.0.1");
        type(add, R.id.edtPort, "8554");
        // Model index 1 is stored as model "10", as the assertion below expects.
        pick(add, R.id.edtDvrModels, 1);
        type(add, R.id.edtUserName, "viewer");
        type(add, R.id.edtPassword, "Cam-8765");
        // The channel field opens a list in a RecyclerView; running the host once lets that list
        // lay out before a holder is looked up.
        add.findViewById(R.id.edtChannel).performClick();
        host.run(1);
        ((RecyclerView) add.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        add.findViewById(R.id.txtOk).performClick();
        // The rd_Main radio is what makes the stored channel type "main".
        add.findViewById(R.id.rd_Main).performClick();
        add.findViewById(R.id.txtBtnSave).performClick();
        host.run(1);
        DvrList dvr = db.getAllDvr().get(0);
        // All fields are joined into one string so a failure shows every stored value at once; the
        // panel flag is "No" because the address was typed.
        assertEquals("Gate 127.0.0.1:8554 10 No viewer 03 main", dvr.getName() + " " + dvr.getIp() + ":" + dvr.getPort() + " "
                + dvr.getDvrModel() + " " + dvr.getIsPanelIP() + " " + dvr.getDvrUserName() + " " + dvr.getChannelNO() + " " + dvr.getChannelType());
    }

    @Test
    public void sdkRecorderThroughAPanelAccountTakesThePanelAddress() throws Exception {
        // The seeded user account is what the address list offers at index 0, and its id becomes
        // the recorder's user id.
        long userId = StandIn.storeSeedUser(db);
        Activity add = host.open(new Intent(app, AddDvrInfoActivity.class), 1);
        type(add, R.id.edtName, "Hall");
        pick(add, R.id.edtConnectionType, 0);
        pick(add, R.id.edtIpAddress, 0);
        // The recorder's port is the StandIn port, so the recorder login during save reaches this
        // server.
        type(add, R.id.edtPort, String.valueOf(server.port()));
        pick(add, R.id.edtDvrModels, 0);
        // The four-channel radio makes the model "4" and the channel list "01,02,03,04".
        add.findViewById(R.id.rb_FourChannel).performClick();
        type(add, R.id.edtUserName, "admin");
        type(add, R.id.edtPassword, "Rec-4321");
        add.findViewById(R.id.txtBtnSave).performClick();
        // Three seconds cover the account login and the recorder login that must finish before the
        // success dialog shows.
        host.run(3);
        assertEquals(app.getString(R.string.dvr_has_been_added_successfully), dialogText());
        DvrList dvr = db.getAllDvr().get(0);
        // The stored IP is the account name "mario" and the panel flag is "Yes", not a numeric
        // address.
        assertEquals("Hall mario Yes " + userId + " 4 01,02,03,04", dvr.getName() + " " + dvr.getIp() + " "
                + dvr.getIsPanelIP() + " " + dvr.getUserID() + " " + dvr.getDvrModel() + " " + dvr.getChannelNO());
        // The address the stand-in's api/login gave as the panel's SourceIP.
        assertEquals("127.0.0.1", BaseApp.getNvrFromID(dvr.getId()).nvrPanelIp);
    }

    @Test
    public void missingNameShowsItsDialog() {
        // Save with every field empty must stop at the name check, so no row is written.
        Activity add = host.open(new Intent(app, AddDvrInfoActivity.class), 1);
        add.findViewById(R.id.txtBtnSave).performClick();
        assertEquals(app.getString(R.string.please_enter_name), dialogText());
        assertTrue(db.getAllDvr().isEmpty());
    }

    // ---- each row's menu on the home's recorder tab ----

    @Test
    public void rowEditKeepsTheId() {
        // Insert the row directly; the returned id is checked to survive the edit.
        int id = recorder("Gate", "10", "");
        // rowMenu launches the home, opens row 0's menu, taps Edit and returns the screen that
        // comes up.
        Activity edit = rowMenu(0, R.id.item_edit);
        assertTrue(edit instanceof AddDvrInfoActivity);
        type(edit, R.id.edtName, "Front gate");
        edit.findViewById(R.id.txtBtnSave).performClick();
        host.run(1);
        assertEquals(app.getString(R.string.dvr_has_been_updated_successfully), dialogText());
        List<DvrList> all = db.getAllDvr();
        assertEquals(1, all.size());
        // The same id and a single row prove the edit updated the row instead of inserting a new
        // one.
        assertEquals(id, all.get(0).getId());
        assertEquals("Front gate", all.get(0).getName());
    }

    @Test
    public void rowDeleteLogsOutThenDeletesTheRow() {
        // Model "4" with auto-login "1" makes the home log in at launch and store the session in
        // NvrUserId, which is why a positive session is required before deleting.
        int id = recorder("Garage", "4", "1");
        Activity home = home();
        int session = Integer.parseInt(db.getAllDvr(id).getNvrUserId());
        assertTrue(session > 0);
        showRowMenu(home, 0);
        // Delete first opens a confirmation dialog; the row goes only after its OK is tapped.
        host.tapMenu(R.id.item_delete, 1);
        host.tapDialog(R.id.txtOK, 1);
        assertTrue(db.getAllDvr().isEmpty());
        // A null device info for the old session shows the recorder was logged out, not just
        // removed from the database.
        assertNull(((WellComeActivity) home).getNVR().GetDeviceInfo(session));
    }

    @Test
    public void rowDefaultSetClearsTheDefaultAccountAndUnsets() {
        // Auto-login is left empty so the home does not log this recorder in.
        int id = recorder("Garage", "10", "");
        long user = StandIn.storeSeedUser(db);
        Activity home = home();
        // An account is made the default first, so the test can see that making a recorder the
        // default clears the account's flag.
        db.updateDefaultAccount(String.valueOf(user), "1");
        showRowMenu(home, 0);
        host.tapMenu(R.id.item_default_dvr, 1);
        assertEquals("1", db.getAllDvr(id).getIsDefaultDvr());
        assertEquals("0", db.getAllUserAccounts().get(0).isDefaultAccount());
        // The same menu item toggles: a second tap sets the recorder's flag back from "1" to "0".
        showRowMenu(home, 0);
        host.tapMenu(R.id.item_default_dvr, 1);
        assertEquals("0", db.getAllDvr(id).getIsDefaultDvr());
    }

    @Test
    public void rowAutoLoginAtMostThreeOnLogsInOffLogsOut() {
        // Three recorders with auto-login on already fill the limit the menu enforces.
        for (String name : new String[]{"A", "B", "C"}) {
            recorder(name, "4", "1");
        }
        // D reaches the recorder through a panel account: api/login gives the panel's address.
        int d = recorder("D", "4", "");
        DvrList panel = db.getAllDvr(d);
        panel.setIp("mario");
        panel.setDomain("default");
        panel.setIsPanelIP("Yes");
        db.updateDvr(panel);
        // The seeded account is the one D's "mario" address and "default" domain refer to.
        StandIn.storeSeedUser(db);
        Activity home = home();
        // Row 3 is D, the fourth row inserted; with three already on, the tap is refused with a
        // toast and D's flag stays unchanged.
        showRowMenu(home, 3);
        host.tapMenu(R.id.item_auto_login, 1);
        assertEquals(app.getString(R.string.you_can_set_max_3_dvr_for_auto_login), ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", db.getAllDvr(d).getAutoLogin());
        // Row 0 is A, logged in by the home at launch, so it holds a live session id.
        DvrList a = db.getAllDvr().get(0);
        int session = Integer.parseInt(a.getNvrUserId());
        showRowMenu(home, 0);
        host.tapMenu(R.id.item_auto_login, 1);
        // Turning auto-login off stores "0" and resets the session id to "-1".
        assertEquals("0 -1", db.getAllDvr(a.getId()).getAutoLogin() + " " + db.getAllDvr(a.getId()).getNvrUserId());
        assertNull(((WellComeActivity) home).getNVR().GetDeviceInfo(session));
        showRowMenu(home, 3);
        // With A off, one slot is free; three seconds allow the panel login and then the recorder
        // login for D.
        host.tapMenu(R.id.item_auto_login, 3);
        assertEquals("1", db.getAllDvr(d).getAutoLogin());
        assertTrue(Integer.parseInt(db.getAllDvr(d).getNvrUserId()) > 0);
    }

    // ---- the older screens, started directly ----

    @Test
    public void recorderListBehindTheInstallSourceCheckListsTheRecorders() throws Exception {
        // The catalogue, as the splash stores it from the server before any list shows.
        new StorageClass(app).setDvrModels(new String(app.getAssets().open("dvr.json").readAllBytes(), StandardCharsets.UTF_8));
        // Two rows are inserted in this order, so the list's first row is expected to be Garage.
        recorder("Garage", "4", "");
        recorder("Gate", "10", "");
        // Recording the store as installer is what lets the list screen past its install-source
        // check.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        Activity list = host.open(new Intent(app, DvrListActivity.class), 1);
        ListView rows = list.findViewById(R.id.listUser);
        assertEquals(2, rows.getAdapter().getCount());
        // Each row is rendered through the adapter's getView to read the name it shows.
        assertEquals("Garage", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtDVRName)).getText().toString());
    }

    @Test
    public void recorderListRefusesWithoutTheInstallSource() {
        recorder("Garage", "4", "");
        Activity list = host.open(new Intent(app, DvrListActivity.class), 1);
        // Without the installer recorded, the screen leaves the list with no adapter.
        assertNull(((ListView) list.findViewById(R.id.listUser)).getAdapter());
    }

    @Test
    public void imageEditorSavesAPickedTileForARecorder() {
        int id = recorder("Garage", "4", "");
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // The recorder row goes to the editor as the serializable "dvrData" extra.
        Activity editor = host.open(new Intent(app, EditProfileImageActivity.class).putExtra("dvrData", db.getAllDvr(id)), 1);
        GridView tiles = editor.findViewById(R.id.gridView);
        // The tile at position 2, with id 2, is picked; that index becomes the stored image id
        // "2".
        tiles.performItemClick(tiles.getAdapter().getView(2, null, tiles), 2, 2);
        editor.findViewById(R.id.txtBtnSave).performClick();
        host.run(1);
        assertEquals(app.getString(R.string.dvr_image_updated_successfully), dialogText());
        DvrList dvr = db.getAllDvr(id);
        assertEquals("2", dvr.getDvrImageID());
        // The image field holds a path, and the saved tile must exist there as a file.
        assertTrue(new File(dvr.getDvrImage()).isFile());
    }

    // ---- helpers ----

    private int recorder(String name, String model, String autoLogin) {
        // Builds a recorder row with fixed credentials, channel 01 on the sub stream, no panel and
        // the local type, and returns its new row id. Only model "4" gets the StandIn port so its
        // logins reach the server; other models get 8554.
        DvrList dvr = new DvrList();
        dvr.setName(name);
        dvr.setIp("127.0.0.1");
        dvr.setPort(model.equals("4") ? String.valueOf(port()) : "8554");
        dvr.setDvrModel(model);
        dvr.setDvrUserName("admin");
        dvr.setDvrPassword("Rec-4321");
        dvr.setChannelNO("01");
        dvr.setChannelType("sub");
        dvr.setIsPanelIP("No");
        dvr.setDvrType(GeneralUtils.LOCAL);
        dvr.setAutoLogin(autoLogin);
        return (int) db.addDVR(dvr);
    }

    private int port() {
        try {
            // server.port() throws a checked exception; it is wrapped so that recorder needs no
            // throws clause.
            return server.port();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home behind the install-source check, on its recorder tab. */
    private Activity home() {
        // Storing the store as install source lets the home past its check; the home opens on its
        // recorder tab.
        new StorageClass(app).setInstallSource("com.android.vending");
        return host.launch(5);
    }

    private void showRowMenu(Activity home, int position) {
        // The list belongs to the home's cameraListFragment, not the activity layout.
        RecyclerView rows = ((WellComeActivity) home).cameraListFragment.getView().findViewById(R.id.recyclerView);
        // Scrolling and then running the host binds the row, otherwise
        // findViewHolderForAdapterPosition would give null for a row off screen.
        rows.scrollToPosition(position);
        host.run(1);
        // The row's imgOptionMenu button opens the popup menu that host.tapMenu then acts on.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgOptionMenu).performClick();
        host.run(1);
    }

    private Activity rowMenu(int position, int item) {
        showRowMenu(home(), position);
        // The screen shown two seconds after the tap is returned, such as the edit screen.
        return host.tapMenu(item, 2);
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a field that opens a choice list and picks the item at index. */
    private void pick(Activity activity, int field, int index) {
        // The click opens an AlertDialog list; the latest one is that list.
        activity.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        // Running the host once lets the pick reach the field before the next step.
        host.run(1);
    }

    private static String dialogText() {
        // Reads the message view of the app's own dialog layout; the latest dialog must have a
        // txtMessage view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }
}
