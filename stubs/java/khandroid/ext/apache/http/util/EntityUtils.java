// Stand-in for khandroid's port of Apache HttpClient (khandroid.ext.apache.http.util.EntityUtils).
package khandroid.ext.apache.http.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import khandroid.ext.apache.http.HttpEntity;

public final class EntityUtils {

    private EntityUtils() {
    }

    /** The body in the charset its Content-Type names, UTF-8 when it names none. */
    public static String toString(HttpEntity entity) throws IOException {
        // UTF-8 when no charset is named, where Apache's EntityUtils falls back to ISO-8859-1.
        Charset charset = StandardCharsets.UTF_8;
        String type = entity.getContentType();
        int at = type == null ? -1 : type.toLowerCase(Locale.ROOT).indexOf("charset=");
        if (at >= 0) {
            charset = Charset.forName(type.substring(at + 8).split(";")[0].replace("\"", "").trim());
        }
        return new String(entity.getContent().readAllBytes(), charset);
    }
}
