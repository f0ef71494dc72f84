/*
 * Tests the settings screen, the server-address editor, the about screen, feedback, the manuals
 * screens and the privacy document under Robolectric against a StandIn server. Tests click views
 * and then either run the host a fixed number of seconds or poll with until while background
 * downloads finish. They check what StorageClass holds, the latest dialog or toast, the rows and
 * page texts shown, or what the server received through query. The language is reset to English
 * before each test, so resource strings and the "(en)" manual titles match.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Settings, server address, about, feedback, manuals and the privacy document, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writes by the screens go through the same stored preferences this instance reads.
     */
    private final StorageClass storage = new StorageClass(app);
    private StandIn server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = new StandIn();
        host = new AppHost(server.url(""), new PrintStream(OutputStream.nullOutputStream()));
        // English is set up front, so page texts carry "(en)" and string resources resolve in
        // English.
        storage.setLanguage("en");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private Activity open(Class<? extends Activity> screen, int seconds) {
        return host.open(new Intent(app, screen), seconds);
    }

    /**
     * Reads the field from the dialog when one is given, otherwise from the screen.
     */
    private static void type(Activity screen, Dialog dialog, int field, String text) {
        ((TextView) (dialog != null ? dialog.findViewById(field) : screen.findViewById(field))).setText(text);
    }

    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        // An empty string is returned when the latest dialog has no message view, so polling
        // comparisons stay false instead of throwing.
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the app on until the background work shows its result (at most 20 s of real time). */
    private void until(BooleanSupplier done) {
        // The deadline is wall-clock time; if it passes, the loop just ends and the assertion that
        // follows reports the failure.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.run(1);
        }
    }

    /** The page texts the PDF view shows. */
    private List<String> pages(Activity screen) {
        List<String> pages = new ArrayList<>();
        // collect runs on every poll but adds only once pages appear, so the list holds the pages
        // from the single pass that found them.
        until(() -> collect(screen.findViewById(R.id.pdfView), pages));
        return pages;
    }

    private static boolean collect(View view, List<String> pages) {
        // Page views are recognised by the " - page " marker in their text; other views are
        // searched through their children.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(" - page ")) {
            pages.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pages);
            }
        }
        return !pages.isEmpty();
    }

    /** The rows the list shows, once it has some. */
    private List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listView);
        // Rows are read only after the screen has set an adapter, which may happen after a
        // download.
        until(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtManualName)).getText().toString());
        }
        return names;
    }

    @Test
    public void settingsSwitchIsStoredAndShownAgain() {
        // The toggle is checked against the stored value before it, so the test passes whatever
        // the default is.
        boolean before = storage.isResolutionEnable();
        Activity settings = open(DVRSettingsActivity.class, 1);
        settings.findViewById(R.id.llEnableResolution).performClick();
        assertEquals(!before, storage.isResolutionEnable());
        settings.finish();
        // Reopening the screen proves the switch is filled from storage, not kept from the earlier
        // screen.
        settings = open(DVRSettingsActivity.class, 1);
        assertEquals(!before, ((Checkable) settings.findViewById(R.id.switchEnableResolution)).isChecked());
    }

    @Test
    public void aChosenLanguageShowsInTheSettingsAndTheHome() {
        storage.setInstallSource("com.android.vending");
        storage.setIsNeedToUpdateDBData(false);
        // The home is launched first so the logo later leads back to a home that can be checked.
        host.launch(5);
        Activity settings = open(DVRSettingsActivity.class, 1);
        settings.findViewById(R.id.edtLanguage).performClick();
        // Item 1 in the language list is Italian, stored as "it".
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // run returns the screen now showing, which is the settings screen recreated in the new
        // language.
        settings = host.run(1);
        assertEquals("it", storage.getLanguage());
        assertEquals("Impostazioni", ((TextView) settings.findViewById(R.id.txtSettings)).getText().toString());
        assertEquals("Italiano", ((TextView) settings.findViewById(R.id.edtLanguage)).getText().toString());
        settings.findViewById(R.id.imgLogo).performClick();
        // The home's first tab title shows the language change reached the home as well.
        Activity home = host.run(2);
        assertEquals("Utente", ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void pinDialogRefusesShortAndMismatchedPinsAndStoresAGoodOne() throws Exception {
        Activity settings = open(DVRSettingsActivity.class, 1);
        settings.findViewById(R.id.llEnablesPIN).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        // Each try is a PIN, its repeat and the message expected; PIN lock stays off after each.
        String[][] tries = {{"123", "123", settings.getString(R.string.password_must_contain_at_least_four_characters)},
                {"1234", "4321", settings.getString(R.string.the_pins_entered_do_not_match)}};
        for (String[] t : tries) {
            type(settings, pin, R.id.edtEnterPIN, t[0]);
            type(settings, pin, R.id.edtReEnterPIN, t[1]);
            pin.findViewById(R.id.txtOK).performClick();
            assertEquals(t[2], dialogMessage());
            assertFalse(storage.isPINEnable());
        }
        // The first field still holds "1234" from the second try, so only the repeat is retyped.
        type(settings, pin, R.id.edtReEnterPIN, "1234");
        pin.findViewById(R.id.txtOK).performClick();
        assertTrue(storage.isPINEnable());
        // The stored PIN is encrypted with GeneralUtils.alias and must decrypt back to what was
        // typed.
        assertEquals("1234", AES256Cipher.decrypt(GeneralUtils.alias, storage.getPIN()));
    }

    @Test
    public void serverAddressNeedsItsSchemeAndIsStoredWithItsSlash() throws Exception {
        // Models are cleared so until can detect the catalogue fetched from the new address.
        storage.setDvrModels("");
        Activity edit = open(EditServerActivity.class, 1);
        type(edit, null, R.id.edtServer, " ");
        edit.findViewById(R.id.txtBtnSave).performClick();
        assertEquals(edit.getString(R.string.please_enter_proper_server), dialogMessage());
        type(edit, null, R.id.edtServer, "127.0.0.1/connect");
        edit.findViewById(R.id.txtBtnSave).performClick();
        assertEquals(edit.getString(R.string.include_http_or_https_in_server), dialogMessage());
        // A refused address leaves the stored server as the StandIn root.
        assertEquals(server.url(""), storage.getDefaultServer());
        // The accepted address has a scheme but no trailing slash; it is stored with the slash
        // added, and the catalogue is fetched from it.
        type(edit, null, R.id.edtServer, server.url("connect"));
        edit.findViewById(R.id.txtBtnSave).performClick();
        until(() -> !storage.getDvrModels().isEmpty());
        assertEquals(server.url("connect/"), storage.getDefaultServer());
        assertTrue(storage.getDvrModels().contains("categories"));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = open(AboutUsActivity.class, 1);
        assertEquals(about.getString(R.string.app_name) + " v" + GeneralUtils.getVersionName(app) + " (" + GeneralUtils.getVersionCode(app) + ")",
                ((TextView) about.findViewById(R.id.txtVersionName)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsAComment() throws Exception {
        Activity feedback = open(FeedbackAndSuggestionActivity.class, 1);
        feedback.findViewById(R.id.txtBtnSubmit).performClick();
        assertEquals(feedback.getString(R.string.please_enter_any_suggestion_or_new_feature_you_want), dialogMessage());
        type(feedback, null, R.id.edtFeedback, "Dark mode, please");
        // The counter shows the character count: "Dark mode, please" is 17 characters.
        assertEquals("17", ((TextView) feedback.findViewById(R.id.txtLength)).getText().toString());
        feedback.findViewById(R.id.txtBtnSubmit).performClick();
        String thanks = feedback.getString(R.string.your_feedback_and_suggestion_is_submitted);
        until(() -> thanks.equals(dialogMessage()));
        @SuppressWarnings("unchecked")
        List<Map<String, String>> comments = (List<Map<String, String>>) server.query("comments");
        assertEquals(1, comments.size());
        assertEquals("Dark mode, please", comments.get(0).get("message"));
        // The sender names the app build, in the form "Android Full v<name> build <code>".
        assertEquals("Android Full v" + GeneralUtils.getVersionName(app) + " build " + GeneralUtils.getVersionCode(app), comments.get(0).get("sender"));
        assertEquals(thanks, dialogMessage());
    }

    @Test
    public void manualsListCategoriesThenManualsAndShowAManualsPages() {
        Activity categories = open(ManualCategoriesActivity.class, 1);
        assertEquals(List.of("Control panels", "App quick start"), rows(categories));
        ((ListView) categories.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Activity manuals = host.run(1);
        assertEquals(List.of("Installation guide", "User guide"), rows(manuals));
        ((ListView) manuals.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Tapping manual 0 downloads it and the PDF view shows three pages.
        assertEquals(List.of("Installation guide (en) - page 1 of 3", "Installation guide (en) - page 2 of 3",
                "Installation guide (en) - page 3 of 3"), pages(host.run(1)));
    }

    @Test
    public void olderManualScreenListsTheXmlIndexOnlyForAStoreInstall() throws Exception {
        // The older screen reads its XML index from this address, set explicitly with its trailing
        // slash.
        storage.setDefaultServer(server.url("connect/"));
        Activity manual = open(ManualActivity.class, 1);
        // Without a store installer recorded, the list never gets an adapter.
        assertNull(((ListView) manual.findViewById(R.id.listView)).getAdapter());
        manual.finish();
        // The host's package manager records the store as installer, as on a store install.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        manual = open(ManualActivity.class, 1);
        assertEquals(List.of("Installation guide", "User guide", "App quick start"), rows(manual));
    }

    @Test
    public void aManualThatCannotBeDownloadedIsReported() throws Exception {
        // The manual URL points to a file the server does not serve, so the download fails.
        host.open(new Intent(app, PdfViewNewActivity.class).putExtra("pdfUrl", server.url("manuals/none.pdf")), 1);
        String failed = app.getString(R.string.not_been_able_to_open_pdf);
        until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyDocumentIsDownloadedAndShown() {
        Activity privacy = open(PrivacyPdfViewNewActivity.class, 1);
        assertEquals(List.of("Privacy policy (en) - page 1 of 2", "Privacy policy (en) - page 2 of 2"), pages(privacy));
        // The downloaded document is kept as a file under the app's files directory.
        assertTrue(new File(app.getFilesDir(), "Econnect_manual/privacy_manual.pdf").length() > 0);
    }
}
