// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.impl.client.
// DefaultHttpClient): sends the request through java.net.HttpURLConnection and reads the whole
// reply, error statuses included, before it returns.
package khandroid.ext.apache.http.impl.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import khandroid.ext.apache.http.HttpEntity;
import khandroid.ext.apache.http.StatusLine;
import khandroid.ext.apache.http.client.methods.HttpRequestBase;
import khandroid.ext.apache.http.message.BasicHttpResponse;

public class DefaultHttpClient {

    public BasicHttpResponse execute(HttpRequestBase request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getURI()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if ("POST".equals(request.getMethod())) {
                // an empty body, sent with Content-Length: 0
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // The whole body is read before disconnect, unlike Apache's client, whose response
            // streams from the still-open connection; no error stream gives an empty body.
            byte[] body = in == null ? new byte[0] : in.readAllBytes();
            return new BasicHttpResponse(new StatusLine(status), new HttpEntity(body, connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }
}
