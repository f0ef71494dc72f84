/*
 * Reports a click on a view inside a row, with its position.
 */
package com.hb.econnect.callback;

import android.view.View;

public interface ViewClickListener {
    void onViewClickListener(View view, int position);
}
