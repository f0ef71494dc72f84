package com.hb.econnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hb.econnect.databinding.ActivityQcamPlayerBinding;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;

import org.json.JSONObject;

/**
 * A cloud camera's screen: opened with the extras qCamName and qCamID (and from a push with
 * qCamPush, qCamPushDT and the LIVE or PLAYBACK action). It shows the camera's name and hands its
 * image settings, read from the camera's Camera.Param config, to QCamSettingsActivity.
 */
public class QCamPlayerActivity extends BaseActivity implements View.OnClickListener {
    private static final String OFF = "0x00000000";
    private ActivityQcamPlayerBinding binding;
    private String devName, devId;
    private String cfgPictureFlip = OFF, cfgPictureMirror = OFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qcam_player);
        relativeLock = binding.relativLock;
        setLockScreenReference(this);
        devName = getIntent().getStringExtra("qCamName");
        devId = getIntent().getStringExtra("qCamID");
        binding.toolBar.txtTitle.setText(devName);
        binding.toolBar.imgLogo.setOnClickListener(this);
        binding.toolBar.imgMenu.setOnClickListener(this);
        readImageConfig();
    }

    /** Reads PictureFlip and PictureMirror of channel 0; a camera without the config keeps them off. */
    private void readImageConfig() {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<Object>() {
            @Override
            public void onSuccess(String devId, int operationType, Object result) {
                try {
                    JSONObject param = new JSONObject((String) result).getJSONObject("Camera.Param.[0]");
                    cfgPictureFlip = param.optString("PictureFlip", OFF);
                    cfgPictureMirror = param.optString("PictureMirror", OFF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
        info.setJsonName("Camera.Param");
        info.setChnId(0);
        DeviceManager.getInstance().getDevConfigManager(devId).getDevConfig(info);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgLogo) {
            finish();
        } else if (v.getId() == R.id.imgMenu) {
            Intent intent = new Intent(this, QCamSettingsActivity.class);
            intent.putExtra("qCamName", devName);
            intent.putExtra("qCamID", devId);
            intent.putExtra("cfgPictureFlip", cfgPictureFlip);
            intent.putExtra("cfgPictureMirror", cfgPictureMirror);
            startActivity(intent);
        }
    }
}
