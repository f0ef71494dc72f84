/*
 * Drives the command screens through Robolectric as a user would, then checks both the stored rows
 * and what the screens show. Each test starts with the account that storeAccount seeds. save fills
 * AddEditCommandActivity by typing two fields and choosing the other three from list dialogs, then
 * presses save. Every outcome arrives in the app's own message dialog, so dialogMessage reads its
 * text and tapOk dismisses it. The main looper is drained after each of these steps, so the
 * screen's follow-up work, such as finishing or reloading the list, has run before the next
 * assertion.
 */
package com.hb.econnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.WSUtils.StandIn;
import com.hb.econnect.database.Command;
import com.hb.econnect.database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The voice-command screens, started directly: add a command, refuse a duplicate name, delete one. */
@RunWith(RobolectricTestRunner.class)
public class CommandScreensTest {
    /**
     * Robolectric gives each test a fresh Application, so db holds only what the test and
     * storeAccount put in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = new DataBaseHelper(app);

    @Before
    public void storeAccount() {
        // Seeds one account, so the account list dialog has a row 0 to pick; the command screens
        // use that account for the username.
        StandIn.storeSeedUser(db);
    }

    /** Fills the add screen as the user does (the account, command and item from their lists) and saves. */
    private AddEditCommandActivity save(String name) {
        AddEditCommandActivity screen = Robolectric.buildActivity(AddEditCommandActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.edtActionName)).setText(name);
        ((TextView) screen.findViewById(R.id.edtVoiceCommand)).setText("porch lights on");
        // Rows 0, 2 and 4 give the seeded account, "Lights On" and "05", as
        // addedCommandIsStoredAndListed reads them back from the database.
        pick(screen, R.id.edtAccount, 0);
        pick(screen, R.id.edtCommand, 2);
        pick(screen, R.id.edtItem, 4);
        screen.findViewById(R.id.txtBtnSave).performClick();
        // Drains the main looper so the work the save click posts has run and its result dialog is
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void pick(Activity screen, int field, int row) {
        // The field opens a list dialog instead of taking text; the chosen row is clicked with the
        // same value as both position and id.
        screen.findViewById(field).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
    }

    private static void layOut(RecyclerView rows) {
        // Zero specs measure as UNSPECIFIED; laying out in a 480 by 800 box makes the adapter
        // create row views, without which getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
    }

    private static String dialogMessage() {
        // The text sits in txtMessage of the app's message dialog, whichever outcome it reports.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    private static void tapOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        // Idling after OK lets the dismissal's follow-up run, such as finishing the screen or
        // reloading the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedCommandIsStoredAndListed() {
        AddEditCommandActivity screen = save("Porch light");
        assertEquals(app.getString(R.string.add_command_successfully), dialogMessage());
        tapOk();
        // OK on the success dialog closes the add screen.
        assertTrue(screen.isFinishing());
        List<Command> stored = db.getAllCommand();
        assertEquals(1, stored.size());
        assertEquals("mario Lights On 05", stored.get(0).getUsername() + " " + stored.get(0).getCommand() + " " + stored.get(0).getItem());
        Activity list = Robolectric.buildActivity(CommandListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvCommand);
        layOut(rows);
        // The list screen, opened afresh, reads the saved command back and shows its action name
        // in the first row.
        assertEquals("Porch light", ((TextView) rows.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void duplicateNameIsRefused() {
        save("Porch light");
        tapOk();
        // The same name in upper case is still refused, so the name check ignores case, and the
        // stored count stays at one.
        save("PORCH LIGHT");
        assertEquals(app.getString(R.string.this_command_already_exist), dialogMessage());
        assertEquals(1, db.getAllCommand().size());
    }

    @Test
    public void savingACommandWhoseAccountWasDeletedAsksForAnAccount() {
        Command command = new Command();
        command.setActionName("Gate");
        command.setVoiceCommand("open the gate");
        command.setCommand("Lights On");
        command.setItem("05");
        command.setUsername("luigi");
        db.addCommand(command);
        // The command names a user that has no stored account, as if that account had been
        // deleted; the edit screen gets the stored copy through the command extra.
        Intent edit = new Intent(app, AddEditCommandActivity.class).putExtra("command", db.getAllCommand().get(0));
        Robolectric.buildActivity(AddEditCommandActivity.class, edit).setup().get().findViewById(R.id.txtBtnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving is refused with a request to choose an account, and the stored command keeps its
        // old username.
        assertEquals(app.getString(R.string.please_select_user), dialogMessage());
        assertEquals("luigi", db.getAllCommand().get(0).getUsername());
    }

    @Test
    public void deleteRemovesTheCommand() {
        Command command = new Command();
        command.setActionName("Gate");
        command.setUsername("mario");
        db.addCommand(command);
        // Rows exist only after layOut, so the option-menu icon of row 0 can then be clicked.
        CommandListActivity list = Robolectric.buildActivity(CommandListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvCommand);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.imgOptionMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's option menu (the appcompat PopupMenu's list); its one item is delete.
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // Delete asks first; OK confirms, a second dialog reports success, and its OK returns to a
        // list that shows its empty view.
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_delete_this_command), dialogMessage());
        tapOk();
        assertEquals(app.getString(R.string.command_deleted_successfully), dialogMessage());
        tapOk();
        assertEquals(0, db.getAllCommand().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
    }
}
