// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.message.BasicHttpResponse).
package khandroid.ext.apache.http.message;

import khandroid.ext.apache.http.HttpEntity;
import khandroid.ext.apache.http.StatusLine;

public class BasicHttpResponse {

    private final StatusLine statusLine;
    private final HttpEntity entity;

    /**
     * Apache's class has no such constructor; it uses setEntity.
     */
    public BasicHttpResponse(StatusLine statusLine, HttpEntity entity) {
        this.statusLine = statusLine;
        this.entity = entity;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public HttpEntity getEntity() {
        return entity;
    }
}
