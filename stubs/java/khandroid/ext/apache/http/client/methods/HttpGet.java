// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.client.methods.HttpGet).
package khandroid.ext.apache.http.client.methods;

public class HttpGet extends HttpRequestBase {

    public HttpGet(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
