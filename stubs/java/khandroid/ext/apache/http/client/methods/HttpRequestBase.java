// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.client.methods.
// HttpRequestBase): a method, a URL and the headers set on it, for DefaultHttpClient to send.
package khandroid.ext.apache.http.client.methods;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequestBase {

    private final String uri;
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected HttpRequestBase(String uri) {
        this.uri = uri;
    }

    public abstract String getMethod();

    public String getURI() {
        return uri;
    }

    /** Replaces any earlier value of the header. */
    public void setHeader(String name, String value) {
        // Names match case-sensitively here, where Apache HttpClient matches header names ignoring
        // case.
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
