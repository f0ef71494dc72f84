/*
 * For each layout name, derives the generated binding class name, inflates the layout through
 * DataBindingUtil and checks that the result is of that class with every public instance field
 * set. Reflection ties the layout name, its R.layout id and its binding class together, so only
 * the layouts named in LAYOUTS are checked.
 */
package com.hb.econnect.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every data-bound layout, inflated through DataBindingUtil, yields its binding class with all of
 * its views and included bindings in place: a wrong root tag, binding_N slot or id breaks a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    /**
     * Each name is both a field of R.layout and the source of a binding class name; a name without
     * a matching class fails in Class.forName with ClassNotFoundException.
     */
    private static final String[] LAYOUTS = {"activity_aboutus", "activity_add_dvr",
            "activity_add_lan_qcam", "activity_adduser", "activity_dvr", "activity_dvrsettings",
            "activity_edit_qcam", "activity_edit_server", "activity_feedback_and_suggestion",
            "activity_lock", "activity_manuals", "activity_notification",
            "activity_notification_dialog", "activity_notification_list", "activity_pdfview_new",
            "activity_qcam_player", "activity_qcam_register", "activity_qcam_settings",
            "activity_qr_config_qcam", "activity_register", "activity_splash", "activity_webview",
            "activity_welcome", "date_time_picker_dialog", "dvr_list", "inflat_alarm_status_item",
            "inflat_command_item", "inflat_preset_item", "item_channel", "toolbar", "toolbar_web",
            "activity_add_command", "activity_command_list"};

    @Test
    public void everyBoundLayoutYieldsItsBindingWithAllFields() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String layout : LAYOUTS) {
            // Builds the class name from this test's package plus the layout name in PascalCase
            // with a Binding suffix. For example, "activity_add_dvr" splits into activity, add and
            // dvr, and gives ActivityAddDvrBinding. An empty part from a double underscore would
            // throw at charAt(0).
            StringBuilder name = new StringBuilder(getClass().getPackage().getName()).append('.');
            for (String part : layout.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> type = Class.forName(name.append("Binding").toString());
            // The id is read from R.layout by name. With a null parent and attach false, the
            // inflated view is not attached anywhere.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.class.getField(layout).getInt(null), null, false);
            assertTrue(layout, type.isInstance(binding));
            for (Field field : type.getDeclaredFields()) {
                // Only public instance fields hold the view and included-binding references;
                // static fields are skipped, and the failure message names the layout and the
                // field.
                if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(layout + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
