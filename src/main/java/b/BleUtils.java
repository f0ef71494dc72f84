/*
 * Reports whether the device can use Bluetooth Low Energy by checking the OS level and the package
 * manager's feature flag.
 */
package b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Ble utils.
 */
public class BleUtils {

    public static Context getContext() {
        return com.inuker.bluetooth.library_impl.a_2.a();
    }

    public static boolean isBleSupported() {
        // False below API level 18 or when no context is available; the feature check only runs
        // after both pass.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && getContext() != null && getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
