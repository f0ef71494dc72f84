/*
 * Downloads the body of a URL into a local file in one blocking call by copying the response
 * stream through a one-megabyte buffer, and reports success or failure as a boolean.
 */
package com.hb.econnect.WSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    /**
     * Copy buffer size, 1024 * 1024 = 1,048,576 bytes, allocated once per call.
     */
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Returns false when the download failed, so the caller does not open a missing or truncated
     * file.
     */
    public static boolean downloadFile(String fileUrl, File directory) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            // The File passed as directory is opened as the output file itself, so it is created
            // or truncated before any byte arrives.
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // Only the bytes read this round are written, so a last chunk of 300 bytes is written
            // as 300, not as a full buffer; the loop ends when read returns -1 or 0.
            while((bufferLength = inputStream.read(buffer))>0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            // A malformed URL, a failed connect, an HTTP error status raised by getInputStream, or
            // a failed write all end up here.
            e.printStackTrace();
            return false;
        }
    }
}
