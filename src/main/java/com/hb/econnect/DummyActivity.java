/*
 * Activity that calls finish inside onCreate, so it closes immediately after creation; onStart
 * only calls super.
 */
package com.hb.econnect;

import android.app.Activity;
import android.os.Bundle;

public class DummyActivity extends Activity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
