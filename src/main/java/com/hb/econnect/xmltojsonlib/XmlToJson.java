package com.hb.econnect.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * An XML document as JSON: the root element is the one member of the top object. An element with
 * only text (or nothing) becomes that trimmed text as a string; otherwise it becomes an object
 * whose members are its attributes and child elements, with its text under "content". Children
 * of the same name become an array; values stay strings. For example
 * {@code <response><status>success</status><item id="1">cam</item><item id="2"/></response>}
 * gives {@code {"response":{"status":"success","item":[{"id":"1","content":"cam"},{"id":"2"}]}}}.
 */
public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {

        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        /** Throws IllegalArgumentException when the text is null or not well-formed XML. */
        public XmlToJson build() {
            if (xml == null) {
                throw new IllegalArgumentException("no XML");
            }
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                if (parser.nextTag() == XmlPullParser.START_TAG) {
                    add(root, parser.getName(), readElement(parser));
                }
                return new XmlToJson(root);
            } catch (XmlPullParserException | IOException | JSONException e) {
                throw new IllegalArgumentException("not well-formed XML", e);
            }
        }

        /** Reads from the element's start tag to its end tag. */
        private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
            JSONObject element = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                add(element, parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    add(element, parser.getName(), readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("unexpected end of document");
                }
            }
            String content = text.toString().trim();
            if (element.length() == 0) {
                return content;
            }
            if (!content.isEmpty()) {
                add(element, "content", content);
            }
            return element;
        }

        /** Puts the value, turning a second value of the same name into an array. */
        private static void add(JSONObject object, String name, Object value) throws JSONException {
            Object existing = object.opt(name);
            if (existing == null) {
                object.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                object.put(name, new JSONArray().put(existing).put(value));
            }
        }
    }
}
