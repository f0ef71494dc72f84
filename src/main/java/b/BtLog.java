/*
 * Routes log messages to an installed writer, or to Android's error log under a fixed tag when
 * none is set. Throwables are first turned into text covering their cause chain.
 */
package b;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Simple log.
 */
public class BtLog {

    private static LogWriter logWriter;

    public static void log(String msg) {
        // Reads the field once into a local so the null check and the write use the same writer.
        LogWriter writer = logWriter;
        if (writer != null) {
            writer.write(msg);
        } else {
            Log.e("miio-bluetooth", msg);
        }
    }

    private static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        // Prints every throwable down the cause chain, outermost first; a null argument gives an
        // empty string.
        while (t != null) {
            t.printStackTrace(pw);
            t = t.getCause();
        }

        String text = sw.toString();

        pw.close();
        return text;
    }

    public static void log(Throwable e) {
        String stackTraceString = stackTraceToString(e);
        log(stackTraceString);
    }
}
