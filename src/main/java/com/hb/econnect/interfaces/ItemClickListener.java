/*
 * Tells a listener which view and list position were clicked.
 */
package com.hb.econnect.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
