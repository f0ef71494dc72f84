/*
 * Runs DataBaseHelper against Robolectric's application context by creating users, recorders and
 * notifications and reading them back through the helper's own queries. StorageClass is checked
 * for its first-run defaults and for values that outlive the instance that wrote them. The count
 * assertions assume the tables start empty in every test.
 */
package com.hb.econnect.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.models.NotificationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The users, dvr and notification tables as the screens use them, and the settings they rely on. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own helper on
     * the application Robolectric sets up for that test.
     */
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds an unsaved user with a fixed password and type, so only name and domain vary; name
     * and domain are also the keys getAllNotification looks up by.
     */
    private static UserList user(String name, String domain) {
        UserList u = new UserList();
        u.setUsername(name);
        u.setPassword("pw");
        u.setDomain(domain);
        u.setUserType("user");
        return u;
    }

    /**
     * Builds an unsaved recorder with the default flag "0"; the model string is the value
     * getAllNvrNVRData filters on.
     */
    private static DvrList dvr(String name, String model) {
        DvrList d = new DvrList();
        d.setName(name);
        d.setIp("127.0.0.1");
        d.setPort("8000");
        d.setDvrModel(model);
        d.setIsDefaultDvr("0");
        return d;
    }

    @Test
    public void usersAreStoredUpdatedAndOneIsDefault() {
        // createUser returns the new row id as a long, and the test narrows it to int for
        // getUserById and the later string ids.
        int first = (int) db.createUser(user("anna", "home"));
        int second = (int) db.createUser(user("bob", "shop"));
        assertEquals(2, db.getAllUser().size());
        // Neither user sets a default flag, so no default exists until updateDefaultAccount is
        // called.
        assertNull(db.getDefaultUser());

        // Ids go in as strings. Setting bob and then anna checks that getDefaultUser follows the
        // latest call.
        db.updateDefaultAccount(String.valueOf(second), "1");
        assertEquals("bob", db.getDefaultUser().getUsername());
        db.updateDefaultAccount(String.valueOf(first), "1");
        assertEquals("anna", db.getDefaultUser().getUsername());

        // The row read back is changed and written whole through updateUser, which must find it by
        // the id getUserById filled in.
        UserList changed = db.getUserById(first);
        changed.setPassword("new");
        db.updateUser(changed);
        assertEquals("new", db.getUserById(first).getPassword());
    }

    @Test
    public void dvrsAreStoredOneIsDefaultAndSdkRecordersAreFound() {
        // The row id from addDVR is kept so this recorder alone can be marked default.
        int url = (int) db.addDVR(dvr("Garage", "1"));
        db.addDVR(dvr("Office", "4"));
        assertNull(db.getDefaultDvr());
        db.updateDefaultDvr(String.valueOf(url), "1");
        assertEquals("Garage", db.getDefaultDvr().getName());

        // With models "1" and "4" stored, asking for 4 gives only Office, while getAllDvr still
        // lists both.
        List<DvrList> sdk = db.getAllNvrNVRData(4);
        assertEquals(1, sdk.size());
        assertEquals("Office", sdk.get(0).getName());
        assertEquals(2, db.getAllDvr().size());
    }

    @Test
    public void notificationsAreListedWhenStoredAndDeleted() {
        int userId = (int) db.createUser(user("anna", "home"));
        Map<String, String> kept = new HashMap<>();
        kept.put("username", "anna");
        kept.put("domain", "home");
        kept.put("message", "Alarm zone 1");
        kept.put("store", "1");
        // The copy differs only in store "0", which getAllNotification leaves out. Because kept is
        // stored twice, two of the three rows are listed.
        Map<String, String> unstored = new HashMap<>(kept);
        unstored.put("store", "0");
        long id = db.CreateNotification(userId, kept);
        db.CreateNotification(userId, unstored);
        db.CreateNotification(userId, kept);

        List<NotificationData> list = db.getAllNotification("anna", "home");
        assertEquals(2, list.size());
        assertEquals("Alarm zone 1", list.get(0).getMessage());

        // Deleting one row by its id leaves one row, and deleting by user id removes what is left.
        assertTrue(db.deleteSingleNotificationByID((int) id));
        assertEquals(1, db.getAllNotification("anna", "home").size());
        assertTrue(db.deleteNotificationByUserId(userId));
        assertTrue(db.getAllNotification("anna", "home").isEmpty());
    }

    @Test
    public void settingsStartWithTheirDefaultsAndKeepWhatIsSet() {
        // A second StorageClass on the same application reads what the first one wrote, which
        // shows the values are persisted and not held in fields.
        StorageClass storage = new StorageClass(RuntimeEnvironment.getApplication());
        assertEquals("https://server.example/", storage.getDefaultServer());
        assertEquals("Yes", storage.getHideShowDVR());
        assertTrue(storage.isNeedToUpdateDBData());
        storage.setDefaultServer("http://127.0.0.1:8080/");
        storage.setPINEnable(true);
        StorageClass again = new StorageClass(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8080/", again.getDefaultServer());
        assertTrue(again.isPINEnable());
    }
}
