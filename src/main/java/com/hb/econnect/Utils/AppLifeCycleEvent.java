/*
 * Carries one flag fixed at construction; receivers read the public final field directly.
 */
package com.hb.econnect.Utils;

/**
 * EventBus event posted when the app goes to the background (true) or comes back (false).
 */
public class AppLifeCycleEvent {

    public final boolean isAppWentToBg;

    public AppLifeCycleEvent(boolean isAppWentToBg) {
        this.isAppWentToBg = isAppWentToBg;
    }
}
