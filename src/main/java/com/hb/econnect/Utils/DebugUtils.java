/*
 * Combines Build's manufacturer and model, treating a null value as empty, and capitalises the
 * first letter.
 */
package com.hb.econnect.Utils;

import android.os.Build;

public class DebugUtils {

    /**
     * Manufacturer and model, e.g. "Samsung SM-G991B"; the manufacturer is not repeated when the
     * model already starts with it.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // Compared ignoring case: manufacturer "abc" with model "ABC X1" keeps "ABC X1", and with
        // "X1" it gives "Abc X1"; an empty manufacturer leaves the model on its own.
        String name = model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
        name = name.trim();
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
