// Stand-in for org.videolan.libvlc.Media (libvlc for Android): the stream a MediaPlayer opens.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }
}
