package com.hb.econnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Does the host's part of running the app under Robolectric: it binds the app's services, launches
 * the manifest's launcher activity with the MAIN/LAUNCHER intent, runs the main looper, keeps the
 * app's started screens as a stack (Back, results), and prints each screen and dialog it reaches
 * with its visible texts. It also gives what a device gives an app: every sound plays, the device
 * turns, and (see ActivityReceivers) receivers get the activity that registered them.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out;
    private final List<Dialog> printed = new ArrayList<>();
    private final List<Screen> screens = new ArrayList<>();
    /** A screen of another app, started for a result, that the user is to answer (see answer). */
    private Intent waiting;

    /** One of the app's started screens, with the intent that started it when its caller awaits its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Intent request) {
            this.controller = controller;
            this.request = request;
        }
    }

    public AppHost(String server, PrintStream out) {
        this.out = out;
        new StorageClass(app).setDefaultServer(server);
        forgetFileProviderRoots();
        // A device has its tones: each sound the app asks for plays for a second, and a looping one
        // starts again from its beginning (Robolectric's own loop schedules each loop's end twice).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(1000, 0);
            sound.events.clear();
            sound.scheduleEventAtOffset(1000, (player, shadow) -> {
                if (player.isLooping()) {
                    player.seekTo(0);
                } else {
                    shadow.doStop();
                    shadow.invokeCompletionListener();
                }
            });
            return sound;
        });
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
            if (next != null) {
                show(next);
            }
            finishScreens();
        }
        return screens.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return screens.get(screens.size() - 1).controller;
    }

    /**
     * Destroys the screens that finished. When the top one did, the screen below is restarted, gets
     * its result if it started it for one, and is resumed, as Back does on a device.
     */
    private void finishScreens() {
        for (int i = screens.size() - 2; i >= 0; i--) {
            if (screens.get(i).controller.get().isFinishing()) {
                screens.remove(i).controller.destroy();
            }
        }
        if (screens.isEmpty() || !top().get().isFinishing()) {
            return;
        }
        Screen screen = screens.remove(screens.size() - 1);
        screen.controller.pause();
        if (!screens.isEmpty()) {
            ShadowActivity finished = shadowOf(screen.controller.get());
            returnToTop(screen.request, finished.getResultCode(), finished.getResultIntent());
        }
        screen.controller.stop().destroy();
    }

    /** Brings the top screen back, handing it the result of the request it made, if it made one. */
    private void returnToTop(Intent request, int resultCode, Intent data) {
        top().restart();
        if (request != null) {
            shadowOf(top().get()).receiveResult(request, resultCode, data);
        }
        top().resume();
        print(top().get());
    }

    /**
     * Android hands a receiver that an activity registered that activity as its context; Robolectric
     * hands it the sender's. The app's activities register their own inner receivers, so the activity
     * a receiver belongs to is the one that registered it, and it gets that activity: BaseActivity's
     * alert then shows on the screen in front. Installed for every test through robolectric.properties.
     */
    @Implements(BroadcastReceiver.class)
    public static class ActivityReceivers extends ShadowBroadcastReceiver {
        @RealObject
        private BroadcastReceiver registered;

        @Override
        public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
            for (Field field : registered.getClass().getDeclaredFields()) {
                if (field.isSynthetic() && Activity.class.isAssignableFrom(field.getType())) {
                    context = ReflectionHelpers.getField(registered, field.getName());
                }
            }
            super.onReceive(context, intent, abort);
        }
    }

    /** Answers the other app's screen that the app started for a result, as the user's choice there would, and runs the app on. */
    public Activity answer(int resultCode, Intent data, int seconds) {
        returnToTop(waiting, resultCode, data);
        waiting = null;
        return run(seconds);
    }

    /** Turns the device to landscape or back to portrait, as the user does, and runs the app on. */
    public Activity turn(boolean landscape, int seconds) {
        // A turn changes the orientation and the screen size and nothing else (the app's language
        // stays); the Application hears of it first, then the screen in front.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        Configuration turned = Resources.getSystem().getConfiguration();
        config.orientation = turned.orientation;
        config.screenWidthDp = turned.screenWidthDp;
        config.screenHeightDp = turned.screenHeightDp;
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        app.onConfigurationChanged(config);
        top().configurationChange(app.getResources().getConfiguration());
        print(top().get());
        return run(seconds);
    }

    /** Taps a view of the latest dialog, as the user would, and runs the app on. */
    public Activity tapDialog(int viewId, int seconds) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        return run(seconds);
    }

    /**
     * Starts one of the app's screens on top of the others; a screen of another app is not run: when
     * it was started for a result, its caller waits for the answer the test gives (see answer).
     */
    private void show(Intent intent) {
        ShadowActivity.IntentForResult started = screens.isEmpty() ? null : shadowOf(top().get()).getNextStartedActivityForResult();
        boolean forResult = started != null && started.intent == intent;
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || !name.startsWith(app.getPackageName() + ".")) {
            out.println("== another app: " + (name != null ? name : intent.getAction()));
            // The permission prompt is a dialog over the screen, which Robolectric's grantPermissions answers.
            if (forResult && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                waiting = intent;
                top().pause().stop();
            }
            return;
        }
        for (int i = 0; i < screens.size(); i++) {
            boolean same = screens.get(i).controller.get().getClass().getName().equals(name);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || same && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int j = i; j < screens.size(); j++) {
                    screens.get(j).controller.get().finish();
                }
                break;
            }
        }
        if (!screens.isEmpty()) {
            top().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            screens.add(new Screen(Robolectric.buildActivity(type, intent).setup(), forResult ? intent : null));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(top().get());
    }

    private void print(Activity screen) {
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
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
        top().pause().stop();
        run(seconds);
    }

    /** Brings the app's last screen back to the foreground and runs it for the given seconds. */
    public Activity toForeground(int seconds) {
        top().restart().resume();
        return run(seconds);
    }
}
