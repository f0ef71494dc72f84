/*
 * Runs WebCallGetNvrSDKPort against a StandIn server at the recorder's address and checks the four
 * arguments of the success callback. The listener records each callback's values in order into
 * got, so an error or no-network call would change the list's size and contents. The recorder
 * object passed in must come back as the same instance.
 */
package com.hb.econnect.WSUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hb.econnect.database.DvrList;
import com.hb.econnect.interfaces.NVRSdkPortListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebCallGetNvrSDKPortTest {

    @Test
    public void recorderPageReachesSuccessWithBodyStatusAndRecorder() throws Exception {
        List<Object> got = new ArrayList<>();
        NVRSdkPortListener listener = new NVRSdkPortListener() {
            public void ErrorResponse(String error, int code, DvrList dvr) { got.add("error"); }
            public void NoNetwork(String error, int code, DvrList dvr) { got.add("no network"); }
            public void SuccessResponse(String body, int status, int code, DvrList dvr) { got.add(body); got.add(status); got.add(code); got.add(dvr); }
        };
        DvrList dvr = new DvrList();
        dvr.setIp("127.0.0.1");
        try (StandIn server = new StandIn()) {
            // The recorder's port is the server's port, so the URL built from its address reaches
            // the server.
            dvr.setPort(String.valueOf(server.port()));
            StandIn.run(new WebCallGetNvrSDKPort(listener, Webservice.REQ_CODE_GET_PORT_SERVER, RuntimeEnvironment.getApplication(), dvr),
                    Webservice.encodeUrl("http://" + dvr.getIp() + ":" + dvr.getPort() + Webservice.SERVER_JS, null));
        }
        // Four entries mean that exactly one callback fired, and that it was SuccessResponse; its
        // body is expected to carry a netport= value.
        assertEquals(4, got.size());
        assertTrue(got.get(0).toString().contains("netport="));
        assertEquals(200, got.get(1));
        assertEquals(Webservice.REQ_CODE_GET_PORT_SERVER, got.get(2));
        assertSame(dvr, got.get(3));
    }
}
