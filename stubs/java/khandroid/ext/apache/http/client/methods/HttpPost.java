// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.client.methods.HttpPost):
// a POST with an empty body (the app sends its parameters in the URL).
package khandroid.ext.apache.http.client.methods;

public class HttpPost extends HttpRequestBase {

    public HttpPost(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
