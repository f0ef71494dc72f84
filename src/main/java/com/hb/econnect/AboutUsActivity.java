/*
 * Shows an About screen with the app name, version and license links. Tapping a license row opens
 * its page in whichever app handles a view intent, and tapping the toolbar logo closes the screen.
 * The activity registers its lock overlay with the base activity. When that overlay is visible,
 * pressing back also finishes the other activities of this task's affinity.
 */
package com.hb.econnect;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.databinding.ActivityAboutusBinding;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutusBinding binding;
    private Toolbar toolbar;
    private ScrollView svAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_aboutus);

        // One listener serves all these views; onClick tells them apart by view id.
        binding.toolBar.imgLogo.setOnClickListener(this);
        binding.txtApacheLink.setOnClickListener(this);
        binding.txtApacheLink1.setOnClickListener(this);
        binding.txtApacheLink2.setOnClickListener(this);
        binding.txtApacheLink3.setOnClickListener(this);
        binding.txtApacheLink4.setOnClickListener(this);
        binding.txtVlcLib.setOnClickListener(this);

        // The toolbar layout is shared, so this screen shows the logo, which closes the activity,
        // and hides the menu.
        binding.toolBar.imgLogo.setVisibility(View.VISIBLE);
        binding.toolBar.imgMenu.setVisibility(View.GONE);

        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        svAboutUs = findViewById(R.id.svAboutUs);
        GeneralUtils.applySystemBarsInsets(svAboutUs, false, true, true, true, true);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionName = pInfo.versionName;
            int appVersionCode = pInfo.versionCode;
            // For example, version name 1.2 with code 12 shows as the app name followed by v1.2
            // (12).
            binding.txtVersionName.setText(getString(R.string.app_name) + " v" + appVersionName + " (" + appVersionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package is not found; the version text then stays as
            // the layout set it.
            e.printStackTrace();
        }
        // relativeLock is a BaseActivity field; it is set here before the activity registers
        // itself through setLockScreenReference.
        relativeLock= binding.relativeLock;
        setLockScreenReference(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLogo:
                finish();
                break;
            // The VLC library row opens the LGPL 2.1 text, and every Apache row opens the Apache
            // 2.0 license.
            case R.id.txtVlcLib:
                openWebView("https://www.gnu.org/licenses/old-licenses/lgpl-2.1.en.html");
                break;
            case R.id.txtApacheLink:
            case R.id.txtApacheLink1:
            case R.id.txtApacheLink2:
            case R.id.txtApacheLink3:
            case R.id.txtApacheLink4:
                openWebView("http://www.apache.org/licenses/LICENSE-2.0");
                break;

            default:
                break;
        }
    }

    private void openWebView(String url) {
        Uri webpage = Uri.parse(url);

        // An implicit view intent lets the system pick the installed app that shows the page.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; then, only if the lock overlay is visible,
        // finishAffinity closes the rest of this affinity's activities.
        super.onBackPressed();
        if (relativeLock!=null)
            if (relativeLock.getVisibility()==View.VISIBLE)
                ActivityCompat.finishAffinity(this);
    }
}
