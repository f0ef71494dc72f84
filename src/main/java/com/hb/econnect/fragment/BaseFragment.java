/*
 * Base class for the live view fragments, supplying the option list they hand to LibVLC.
 */
package com.hb.econnect.fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Base of the live view fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Options for the LibVLC instance of the live view: one second of network buffer, and RTSP
     * over TCP so streams also pass routers that drop UDP.
     */
    public ArrayList<String> getVLCOptions() {
        // Each call builds a new list, so a caller can add its own options.
        ArrayList<String> options = new ArrayList<>();
        options.add("--network-caching=1000");
        options.add("--rtsp-tcp");
        return options;
    }
}
