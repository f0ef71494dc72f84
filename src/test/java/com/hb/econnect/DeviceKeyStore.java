/*
 * Registers one JCA provider that hands out two engines, a KeyStore and an AES KeyGenerator, each
 * built fresh by its Service. Both engines read and write the one static KEYS map. A key the
 * Generator makes under a KeyGenParameterSpec alias is therefore the key the Store later returns
 * for that alias. The Generator must be initialised with a KeyGenParameterSpec before it
 * generates, and the Store keeps no certificates and nothing on disk.
 */
package com.hb.econnect;

import android.security.keystore.KeyGenParameterSpec;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's keystore: the "AndroidKeyStore" JCA provider that Android gives an
 * app and Robolectric lacks. AES keys are made from the KeyGenParameterSpec's size and kept in
 * memory by their alias, so StorageClass's encrypted preferences (androidx.security-crypto over
 * Tink) work as on a phone. Robolectric installs it before each test's Application is created,
 * found through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class DeviceKeyStore extends Provider implements TestEnvironmentLifecyclePlugin {
    /**
     * Static, so every Store and Generator from any instance of this provider sees the same keys;
     * entries leave only through engineDeleteEntry.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    public DeviceKeyStore() {
        // The name is the one code asks for with KeyStore.getInstance("AndroidKeyStore"), and the
        // one onSetupApplicationState looks up.
        super("AndroidKeyStore", "1", "stand-in for the device's AndroidKeyStore");
        // newInstance is overridden to build the engine directly, so its parameter is ignored and
        // the class name given here is never used to load the engine.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        // Only AES key generation is offered; a KeyGenerator asked for under this provider for any
        // other algorithm finds no service.
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /** Robolectric calls this before it creates the Application, so BaseApp's own StorageClass has the keystore. */
    @Override
    public void onSetupApplicationState() {
        // If a provider of this name is already installed, it is kept and this instance is not
        // added; because the map is static, either one serves the same keys.
        if (Security.getProvider(getName()) == null) {
            Security.addProvider(this);
        }
    }

    static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        protected void engineInit(SecureRandom random) {
            // Generation needs the alias and size from a KeyGenParameterSpec, so initialising
            // without one is refused.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails the cast with a ClassCastException.
            spec = (KeyGenParameterSpec) params;
        }

        protected void engineInit(int keySize, SecureRandom random) {
            // A bare key size carries no alias, so it is refused the same way.
            engineInit(random);
        }

        protected SecretKey engineGenerateKey() {
            // The spec gives the size in bits; for 256 this makes a 32-byte key.
            byte[] key = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(key);
            SecretKey secret = new SecretKeySpec(key, "AES");
            // Putting the key under its alias, replacing any earlier key with that alias, is what
            // lets Store.engineGetKey return it afterwards.
            KEYS.put(spec.getKeystoreAlias(), secret);
            return secret;
        }
    }

    static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        public Date engineGetCreationDate(String alias) {
            return null;
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        public int engineSize() {
            return KEYS.size();
        }

        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, since certificates are never stored.
            return KEYS.containsKey(alias);
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Keys live only in KEYS, so there is nothing to read or write; because load is a no-op,
         * KeyStore.load(null) succeeds.
         */
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
