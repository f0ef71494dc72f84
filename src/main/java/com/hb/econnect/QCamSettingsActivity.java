/*
 * Lets the user flip a camera's picture vertically and mirror it horizontally. initComponents
 * reads the device name, the id and both current flag strings from the intent extras, then sets
 * the title and the two switches. Clicking a row or a switch calls saveCameraConfig. That method
 * first reads the camera's Camera.Param block through DevConfigManager, then writes it back with
 * the two flags taken from the switches. devConfigManager is only assigned when the intent carried
 * extras, and every save goes through it.
 */
package com.hb.econnect;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hb.econnect.Utils.GeneralUtils;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class QCamSettingsActivity extends BaseActivity implements View.OnClickListener {

    //*********************************************************************************************
    // Atributes and varialbes
    //*********************************************************************************************
    private String devName, devId;
    /**
     * Config channel for the camera named by the qCamID extra, fetched from the DeviceManager
     * singleton; both the read and the write in saveCameraConfig use it.
     */
    private DevConfigManager devConfigManager;

    private Toolbar toolbar;
    private ScrollView svQCamSettings;
    private TextView txtTitle;
    private ImageView imgLogo, imgMenu;
    private RelativeLayout llFlipImageVertically, llFlipImageHorizontally;
    private SwitchMaterial switchFlipImageVertically, switchFlipImageHorizontally;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qcam_settings);
        initComponents();
    }

    /**
     * Initialize all the controls and layout componentes of the activity
     */
    private void initComponents() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        svQCamSettings = findViewById(R.id.svQCamSettings);
        GeneralUtils.applySystemBarsInsets(svQCamSettings, false, true, true, true, true);

        txtTitle = findViewById(R.id.txtTitle);
        imgLogo = findViewById(R.id.imgLogo);
        imgMenu = findViewById(R.id.imgMenu);
        llFlipImageVertically = findViewById(R.id.llFlipImageVertically);
        llFlipImageHorizontally = findViewById(R.id.llFlipImageHorizontally);
        switchFlipImageVertically = findViewById(R.id.switchFlipImageVertically);
        switchFlipImageHorizontally = findViewById(R.id.switchFlipImageHorizontally);

        // The overflow menu icon is hidden because this screen offers no menu actions.
        imgMenu.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            devName = (String) getIntent().getExtras().get("qCamName");
            devId = (String) getIntent().getExtras().get("qCamID");
            DeviceManager manager = DeviceManager.getInstance();
            devConfigManager = manager.getDevConfigManager(devId);

            String cfgPictureFlip = (String) getIntent().getExtras().get("cfgPictureFlip");
            String cfgPictureMirror = (String) getIntent().getExtras().get("cfgPictureMirror");
            // A switch starts on only for the exact string "0x00000001"; any other value, such as
            // "0x00000000", leaves it off, and the same string form is what saveCameraConfig sends
            // back.
            switchFlipImageVertically.setChecked(cfgPictureFlip.equals("0x00000001"));
            switchFlipImageHorizontally.setChecked(cfgPictureMirror.equals("0x00000001"));

            txtTitle.setText(devName);
        }

        setListeners();
    }

    /**
     - Set listeners for each component
     */
    private void setListeners() {
        // Rows and switches share this one listener, so a tap on either part of a row ends in
        // saveCameraConfig.
        imgLogo.setOnClickListener(this);
        llFlipImageVertically.setOnClickListener(this);
        switchFlipImageVertically.setOnClickListener(this);
        llFlipImageHorizontally.setOnClickListener(this);
        switchFlipImageHorizontally.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the switch itself has already toggled it before onClick runs, so those cases
        // only save. A tap on the surrounding row toggles the switch by hand first, so one tap
        // changes the state exactly once.
        switch (v.getId()) {
            case R.id.imgLogo:
                navigateToQCamPlayerActivity();
                break;
            case R.id.llFlipImageVertically:
                switchFlipImageVertically.setChecked(!switchFlipImageVertically.isChecked());
                saveCameraConfig();
                break;
            case R.id.switchFlipImageVertically:
                saveCameraConfig();
                break;
            case R.id.llFlipImageHorizontally:
                switchFlipImageHorizontally.setChecked(!switchFlipImageHorizontally.isChecked());
                saveCameraConfig();
                break;
            case R.id.switchFlipImageHorizontally:
                saveCameraConfig();
                break;
        }
    }

    private void saveCameraConfig() {
        // Sends the whole Camera.Param.[0] block. Only PictureFlip and PictureMirror come from the
        // switches. The other fields are the camera's own when it answers with its block, and the
        // fixed values written here when it has none. Both flags are always sent together, so
        // toggling one also resends the other's current state.
        String jsonData = "{\"Name\":\"Camera.Param.[0]\",\"Camera.Param.[0]\":{\"AeSensitivity\":1,\"ApertureMode\":\"0x00000000\",\"BLCMode\":\"0x00000000\",\"DayNightColor\":\"0x00000000\",\"Day_nfLevel\":3,\"DncThr\":30,\"ElecLevel\":50,\"EsShutter\":\"0x00000000\",\"ExposureParam\":{\"LeastTime\":\"0x00000100\",\"Level\":0,\"MostTime\":\"0x00010000\"},\"GainParam\":{\"AutoGain\":1,\"Gain\":50},\"IRCUTMode\":0,\"IrcutSwap\":0,\"Night_nfLevel\":3,\"PictureFlip\":"
                + (this.switchFlipImageVertically.isChecked() ? "\"0x00000001\"" : "\"0x00000000\"") + ",\"PictureMirror\":"
                + (!this.switchFlipImageHorizontally.isChecked() ? "\"0x00000000\"" : "\"0x00000001\"") + ",\"RejectFlicker\":\"0x00000000\",\"WhiteBalance\":\"0x00000000\"" + "}}";

        // Write request sent last. Its data starts as the fixed block built above and is replaced
        // only if the read below succeeds and its answer parses. Its listener just logs the
        // outcome, so a failed save leaves the switches showing the new state without any notice
        // to the user.
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {

            @Override
            public void onSuccess(String jsonName, int chnId, Object value) {
                Log.e("Camera config saved: ", String.valueOf(true));
            }

            @Override
            public void onFailed(String jsonName, int chnId, String message, int errorId) {
                Log.e("Camera config saved: ", String.valueOf(false));
            }
        });
        devConfigInfo.setJsonName("Camera.Param");
        devConfigInfo.setChnId(0);
        devConfigInfo.setJsonData(jsonData);

        // Read request. Its callback decides what the write sends, so the camera's current block
        // is fetched before anything is written back.
        DevConfigInfo currentConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<Object>() {

            @Override
            public void onSuccess(String devId, int chnId, Object value) {
                try {
                    // The flag values are parsed back out of jsonData, so the camera's own block
                    // receives exactly the strings chosen from the switches, e.g. "0x00000001" for
                    // a checked vertical switch.
                    JSONObject switches = new JSONObject(jsonData).getJSONObject("Camera.Param.[0]");
                    // The read result is cast to a String and expected to be JSON text with a
                    // "Camera.Param.[0]" object. If parsing or the lookup throws, the catch skips
                    // setJsonData and the write still goes out with the fixed block.
                    JSONObject config = new JSONObject((String) value);
                    config.getJSONObject("Camera.Param.[0]")
                            .put("PictureFlip", switches.get("PictureFlip"))
                            .put("PictureMirror", switches.get("PictureMirror"));
                    devConfigInfo.setJsonData(config.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The write is issued only after the merge, inside the read callback, so it never
                // races the read.
                devConfigManager.setDevConfig(devConfigInfo);
            }

            @Override
            public void onFailed(String devId, int chnId, String jsonName, int errorId) {
                // When the camera cannot be read, the fixed values in jsonData are written as they
                // stand.
                devConfigManager.setDevConfig(devConfigInfo);
            }
        });
        currentConfigInfo.setJsonName("Camera.Param");
        currentConfigInfo.setChnId(0);
        // Starts the read. Everything else in the save happens asynchronously from its callbacks,
        // so this method returns before anything is sent.
        devConfigManager.getDevConfig(currentConfigInfo);
    }

    /**
     Navigate to the QCamPlayerActivity activity
     */
    private void navigateToQCamPlayerActivity() {
        // Back to the player that opened this screen (it reads the camera's values again on
        // resume), not a second player stacked over this one.
        finish();
    }


}
