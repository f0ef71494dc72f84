// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.StatusLine).
package khandroid.ext.apache.http;

public class StatusLine {

    private final int statusCode;

    public StatusLine(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
