// Stand-in for com.master.permissionhelper.PermissionHelper (PermissionHelper library): asks for a set
// of runtime permissions through ActivityCompat and tells the callback how the user answered.
package com.master.permissionhelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public interface PermissionCallback {
        /** Every permission asked for is granted. */
        void onPermissionGranted();

        /** Some of them are granted (those named); the rest were denied. */
        void onIndividualPermissionGranted(String[] grantedPermission);

        /** None is granted; the user can still be asked again. */
        void onPermissionDenied();

        /** None is granted and the system no longer asks the user (denied for good). */
        void onPermissionDeniedBySystem();
    }

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** Whether all the given permissions are granted. */
    public boolean checkSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for this helper's permissions; the answer comes through onRequestPermissionsResult. */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        if (checkSelfPermission(permissions)) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        PermissionCallback cb = callback;
        callback = null;
        List<String> granted = new ArrayList<>();
        boolean askable = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                askable = true;
            }
        }
        if (grantResults.length > 0 && granted.size() == grantResults.length) {
            cb.onPermissionGranted();
        } else if (!granted.isEmpty()) {
            cb.onIndividualPermissionGranted(granted.toArray(new String[0]));
        } else if (askable || grantResults.length == 0) {
            cb.onPermissionDenied();
        } else {
            cb.onPermissionDeniedBySystem();
        }
    }

    /** Opens the system's settings page of this app, where the user can grant what was denied. */
    public void openAppDetailsActivity() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
