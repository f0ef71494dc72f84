/*
 * Launches the app through AppHost against the server named by the "server" system property,
 * printing each screen it reaches to standard output, and taps OK when the start ends on a showing
 * dialog.
 */
package com.hb.econnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does and prints the screens it reaches:
 * mvn -q test -Dtest=StartApp -Dserver=http://127.0.0.1:18080/ (surefire leaves it out otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(System.getProperty("server"), System.out);
        host.createProviders();
        host.launch(30);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // The user acknowledges the dialog the start ends on.
            host.tapDialog(R.id.txtOK, 30);
        }
    }
}
