/*
 * Click callback passing the tapped view and its list position.
 */
package com.hb.econnect.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {
    void onItemClick(View view, int position);
}
