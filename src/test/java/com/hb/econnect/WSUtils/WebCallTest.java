/*
 * Checks the success, error and no-network paths of WebCallWithHeader, and the catalogue download
 * of WebCallBackground. Each call runs through StandIn.run, so the callback has fired before the
 * assertions. The shared listener turns each callback into one string in calls, holding the
 * request code and, on success, the status and body, so a single list comparison shows which path
 * ran and what it received. A fresh server starts before each test and stops after it.
 */
package com.hb.econnect.WSUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.hb.econnect.Utils.StorageClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** WebCallWithHeader's three outcomes and WebCallBackground's catalogue, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebCallTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * A success entry reads "code status body"; for example, a created account with
     * REGISTER_REQ_CODE 2 gives "2 200 …".
     */
    private final IParseListenerV2 listener = new IParseListenerV2() {
        public void ErrorResponse(String error, int code) { calls.add("error " + code); }
        public void NoNetwork(String error, int code) { calls.add("no network " + code); }
        public void SuccessResponse(String body, int code, int status) { calls.add(code + " " + status + " " + body); }
    };
    /**
     * A started Activity gives the calls a context whose connectivity the no-network test can
     * change.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private StandIn server;

    @Before
    public void start() throws Exception {
        server = new StandIn();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /**
     * The form is the same every time, so a second registration collides with the first.
     */
    private void register(String url) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("domain", "default");
        bundle.putString("username", "newuser");
        bundle.putString("email", "newuser@example.test");
        bundle.putString("password", "New-2024");
        StandIn.run(new WebCallWithHeader(listener, Webservice.REGISTER_REQ_CODE, activity, false), Webservice.encodeUrl(url, bundle));
    }

    @Test
    public void postReachesSuccessWithBodyAndStatus() throws Exception {
        register(server.url(Webservice.REGISTER_USER));
        // The second identical registration gets status 409, still through SuccessResponse, so a
        // non-2xx status is not sent to ErrorResponse.
        register(server.url(Webservice.REGISTER_USER));
        assertEquals(List.of("2 200 Your account has been created.", "2 409 This e-mail address is already registered."), calls);
    }

    @Test
    public void unreachableServerReachesError() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        register("http://127.0.0.1:" + closedPort + "/" + Webservice.REGISTER_USER);
        assertEquals(List.of("error 2"), calls);
    }

    @Test
    public void noNetworkReachesNoNetwork() throws Exception {
        // With no active network info, the call reports NoNetwork with its request code and never
        // connects.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        register(server.url(Webservice.REGISTER_USER));
        assertEquals(List.of("no network 2"), calls);
    }

    @Test
    public void backgroundCallStoresTheCatalogue() throws Exception {
        Bundle bundle = new Bundle();
        // The catalogue version is sent as a request parameter.
        bundle.putString("version", Webservice.DVRTYPES_VERSION);
        List<String> replies = new ArrayList<>();
        StandIn.run(new WebCallBackground(new IParseListener() {
            public void ErrorResponse(String error, int code) { replies.add("error"); }
            public void NoNetwork(String error, int code) { replies.add("no network"); }
            public void SuccessResponse(String body, int code) { replies.add(body); }
        }, Webservice.REQ_CODE_GET_DVR_TYPES, activity, false), Webservice.encodeUrl(server.url(Webservice.GET_DVR_TYPES), bundle));

        StorageClass storage = new StorageClass(activity);
        // The body given to SuccessResponse is exactly what ends up stored as the DVR models. The
        // stored JSON has three categories under dvr, and a P2P address is stored as well.
        assertEquals(replies, List.of(storage.getDvrModels()));
        assertEquals(3, new JSONObject(storage.getDvrModels()).getJSONObject("dvr").getJSONArray("categories").length());
        assertFalse(TextUtils.isEmpty(storage.getEconnectP2Paddress()));
    }
}
