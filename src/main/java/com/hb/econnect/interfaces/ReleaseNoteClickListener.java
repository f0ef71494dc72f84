/*
 * Handles an OK click, passing the view and whether to log out.
 */
package com.hb.econnect.interfaces;

import android.view.View;

public interface ReleaseNoteClickListener
{
    void onOkClick(View view, boolean islogout);
}
