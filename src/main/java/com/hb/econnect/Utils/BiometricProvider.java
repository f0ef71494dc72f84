/*
 * Asks BiometricManager about the strong class first and then the weak class, and reports success
 * when either one can authenticate.
 */
package com.hb.econnect.Utils;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class BiometricProvider {

    /**
     * True when the device has enrolled biometrics of the strong or the weak class that can be
     * used now; false when there is no hardware, nothing is enrolled or an update is needed.
     */
    public static boolean isBiometricAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Any status other than success, including nothing enrolled, counts as unavailable for
        // that class.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                || biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
