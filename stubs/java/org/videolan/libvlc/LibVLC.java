// Stand-in for org.videolan.libvlc.LibVLC (libvlc for Android), whose native code a JVM can't load:
// the instance the players share. See MediaPlayer for what playing means here.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    volatile boolean released;

    /** The options tune libvlc's decoding and caching, which this stand-in does not do. */
    public LibVLC(Context context, List<String> options) {
    }

    /** The build the library comes from: this stand-in names itself. */
    public static String changeset() {
        return "stand-in";
    }

    /** Players of a released instance play nothing more. */
    public void release() {
        released = true;
    }
}
