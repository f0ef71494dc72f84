/*
 * Turns a recorder's XML reply into JSON with XmlToJson.Builder, then lets Gson map that JSON onto
 * TransparentConfig. The JSON tree is also read directly to pin the conversion rules: attributes
 * become keys, repeated elements become an array, CDATA keeps its text, and an element with both
 * attributes and text puts the text under "content".
 */
package com.hb.econnect.xmltojsonlib;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.hb.econnect.models.transparentconfig.TransparentConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recorder's transparent-config reply read into TransparentConfig as BaseScreen does. */
@RunWith(RobolectricTestRunner.class)
public class XmlToJsonTest {

    private static TransparentConfig parse(String xml) {
        // Gson reads the converted JSON string; only the keys that TransparentConfig declares are
        // used.
        return new Gson().fromJson(new XmlToJson.Builder(xml).build().toString(), TransparentConfig.class);
    }

    @Test
    public void replyBecomesTransparentConfig() throws Exception {
        String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n  <status>success</status>\n"
                + "  <content total=\"2\">\n    <item id=\"{1}\"><name><![CDATA[Gate & door]]></name><port>9008</port></item>\n"
                + "    <item id=\"{2}\">spare</item>\n  </content>\n</response>";
        assertEquals("success", parse(reply).getResponse().getStatus());
        // A reply holding only a status still maps onto TransparentConfig.
        assertEquals("fail", parse("<response><status>fail</status></response>").getResponse().getStatus());

        JSONObject content = new JSONObject(new XmlToJson.Builder(reply).build().toString())
                .getJSONObject("response").getJSONObject("content");
        // The total attribute comes through as the string "2", not a number.
        assertEquals("2", content.getString("total"));
        // The two item elements become a JSONArray, and the CDATA text keeps its literal
        // ampersand.
        assertEquals("Gate & door", content.getJSONArray("item").getJSONObject(0).getString("name"));
        assertEquals("9008", content.getJSONArray("item").getJSONObject(0).getString("port"));
        // The second item has both an id attribute and text, so its text sits under the key
        // "content".
        assertEquals("spare", content.getJSONArray("item").getJSONObject(1).getString("content"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void brokenReplyIsRefused() {
        // A closing tag that does not match its opening tag makes build throw
        // IllegalArgumentException.
        new XmlToJson.Builder("<response><status>success</response>").build();
    }
}
