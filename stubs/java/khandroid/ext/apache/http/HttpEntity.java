// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.HttpEntity):
// a response body already read off the connection, with its Content-Type.
package khandroid.ext.apache.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HttpEntity {

    private final byte[] content;
    private final String contentType;

    public HttpEntity(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    /**
     * A fresh stream each call, unlike Apache's one-pass response content.
     */
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public String getContentType() {
        return contentType;
    }
}
