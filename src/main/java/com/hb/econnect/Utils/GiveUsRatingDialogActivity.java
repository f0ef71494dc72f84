/*
 * Every button closes the screen; only "Remind me later" writes anything, the current time in
 * milliseconds under a fixed preference key.
 */
package com.hb.econnect.Utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hb.econnect.R;

import java.util.Calendar;

/**
 * Asks the user to rate the app. BaseApp opens it after five minutes in the foreground. "Remind me
 * later" stores the time it was clicked, which BaseApp reads to ask again after a day.
 */
public class GiveUsRatingDialogActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_give_us_rating);
        // Touches outside the dialog window do not close it, so it ends only through one of its
        // buttons or back.
        setFinishOnTouchOutside(false);
        findViewById(R.id.txtRateNow).setOnClickListener(this);
        findViewById(R.id.txtRemindMeLater).setOnClickListener(this);
        findViewById(R.id.txtNoThanks).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtRateNow) {
            try {
                // Without an app that handles market links, the error is only logged and the
                // screen still closes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.txtRemindMeLater) {
            // The key, with its mixed case, must match exactly wherever this time is read.
            SharedPreferenceUtil.setPrefrence(this, "PREF_REMIND_ME_CLICKED_TIME_IN_MILlIS", Calendar.getInstance().getTimeInMillis());
        }
        finish();
    }
}
