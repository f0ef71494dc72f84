/*
 * Stores an encrypted PIN through one StorageClass, reads it back through a new one, and checks
 * that AES256Cipher turns it back into the PIN only under the same key. Encrypting the same PIN
 * again must give different text, and decrypting with a key changed in its last character must
 * throw.
 */
package com.hb.econnect.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock-screen PIN as DVRSettingsActivity stores it and the lock screens read it back. */
@RunWith(RobolectricTestRunner.class)
public class AES256CipherTest {

    // GeneralUtils.alias; GeneralUtils itself is not in the build yet.
    private static final String ALIAS = "OPQR678STUVWXYZ9";

    @Test
    public void pinRoundTripsUnderTheAliasOnly() throws Exception {
        StorageClass storageClass = new StorageClass(RuntimeEnvironment.getApplication());
        storageClass.setPIN(AES256Cipher.encrypt(ALIAS, "1234"));
        // A second StorageClass reads the value back from storage, not from the first object.
        String stored = new StorageClass(RuntimeEnvironment.getApplication()).getPIN();

        assertNotEquals("1234", stored);
        // Two encryptions of the same PIN give different text, so the stored value cannot be
        // matched by encrypting again.
        assertNotEquals(stored, AES256Cipher.encrypt(ALIAS, "1234"));
        assertEquals("1234", AES256Cipher.decrypt(ALIAS, stored));
        try {
            // The key differs only in its last character; decryption must throw, not return text.
            AES256Cipher.decrypt("OPQR678STUVWXYZ8", stored);
            fail("decrypted with a wrong key");
        } catch (Exception expected) {
        }
    }
}
