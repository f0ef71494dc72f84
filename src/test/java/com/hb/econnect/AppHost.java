package com.hb.econnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.fcm.nvr.KillNotificationsService;
import com.hb.econnect.fcm.nvr.NVRService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part of running the app under Robolectric: it binds the app's services, launches
 * the manifest's launcher activity with the MAIN/LAUNCHER intent, runs the main looper, follows
 * each activity the app starts and prints each screen and dialog it reaches with its visible texts.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out;
    private final List<Dialog> printed = new ArrayList<>();
    private ActivityController<? extends Activity> controller;

    public AppHost(String server, PrintStream out) {
        this.out = out;
        new StorageClass(app).setDefaultServer(server);
        forgetFileProviderRoots();
        bind(NVRService.class);
        bind(KillNotificationsService.class);
    }

    /**
     * FileProvider keeps the roots it resolved for the whole process, while Robolectric gives each
     * test new app folders: a new run of the app starts without them, as a new process would.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bind(Class<? extends Service> service) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    /** Starts the launcher activity and runs the app for the given seconds of its time. */
    public Activity launch(int seconds) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        show(intent);
        return run(seconds);
    }

    /** Runs the looper, letting background work finish, and follows every activity started meanwhile. */
    public Activity run(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && !printed.contains(dialog)) {
                    printed.add(dialog);
                    print("dialog", dialog.getWindow().getDecorView());
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(next);
            }
        }
        return controller.get();
    }

    /** Taps a view of the latest dialog, as the user would, and runs the app on. */
    public Activity tapDialog(int viewId, int seconds) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        return run(seconds);
    }

    private void show(Intent intent) {
        if (controller != null) {
            controller.pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
            }
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get().getClass().getSimpleName(), controller.get().getWindow().getDecorView());
    }

    private void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        out.println("== " + screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Starts a screen with the given intent, as a tap elsewhere in the app would, and runs the app on. */
    public Activity open(Intent intent, int seconds) {
        show(intent);
        return run(seconds);
    }

    /** Taps an item of the popup menu shown last, as the user would, and runs the app on. */
    public Activity tapMenu(int itemId, int seconds) {
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, 0);
                return run(seconds);
            }
        }
        throw new IllegalStateException("No such menu item shown");
    }

    /**
     * Creates the manifest's content providers, as Android does when it starts the app's process
     * (Robolectric makes one only when it is first asked for), so androidx.startup attaches
     * ProcessLifecycleOwner to the app. androidx.startup does this once per JVM: only the first
     * test of a run that calls this sees the process lifecycle.
     */
    public void createProviders() throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /** Sends the app to the background, as the Home button does, and runs it there for the given seconds. */
    public void toBackground(int seconds) {
        controller.pause().stop();
        run(seconds);
    }

    /** Brings the app's last screen back to the foreground and runs it for the given seconds. */
    public Activity toForeground(int seconds) {
        controller.restart().resume();
        return run(seconds);
    }
}
