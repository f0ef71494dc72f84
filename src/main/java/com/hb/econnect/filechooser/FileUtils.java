/*
 * Turns picked Uris into file paths the app can read, and builds paths for new captures. getPath
 * returns file Uris as they are and copies content Uris into the cache, naming the copy through
 * displayName. getFileName only builds the path and creates its folder; it never creates the file.
 */
package com.hb.econnect.filechooser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A path the app can read for a picked Uri: the path itself for a file Uri; for a content Uri
     * a copy in the app's cache (folder "picked", under the provider's display name), since the
     * provider's own file is often out of the app's reach. Null when the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // The folder is shared by all picks, so a later pick with the same display name overwrites
        // the earlier copy.
        File directory = new File(context.getCacheDir(), "picked");
        directory.mkdirs();
        File copy = new File(directory, displayName(context, uri));
        // Both streams close when the block ends, on the early returns as well.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // A failed copy is deleted so that no half-written file stays under that name.
            copy.delete();
            return null;
        }
    }

    /**
     * A new file path in the app's Pictures folder (its files folder when no external storage is
     * mounted), under the given folder: prefix, the current time and ".mp4" for a video or ".jpg"
     * for a snapshot, e.g. ".../test/test_capture_20240131_142501.jpg".
     */
    public static String getFileName(Context context, boolean isVideo, String folderName, String prefix) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists; the result is not needed.
        File directory = new File(base != null ? base : context.getFilesDir(), folderName);
        directory.mkdirs();
        // Locale.US keeps the digits ASCII in any device language. Names are unique only to the
        // second, so two captures in the same second with the same folder and prefix get the same
        // path.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(directory, prefix + "_" + time + (isVideo ? ".mp4" : ".jpg")).getAbsolutePath();
    }

    /** The provider's display name without any folder part, or a name made from the time. */
    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Only the last part of the name is kept, so "a/b.jpg" becomes "b.jpg" and the copy lands
        // directly in the picked folder.
        name = name == null ? "" : new File(name).getName();
        // A missing or empty name becomes "picked_" followed by the current milliseconds.
        return name.isEmpty() ? "picked_" + System.currentTimeMillis() : name;
    }
}
