/*
 * Adds a camera to the user's account by encoding the phone's current Wi-Fi name, password,
 * security mode, MAC and IP into a QR code that the camera scans. The form appears only when fine
 * location permission is granted at creation; otherwise a permission message replaces it and no
 * listeners are attached. Tapping the button stops any running distribution, builds a new QR
 * bitmap through DeviceManager and starts distribution. A negative state restarts it after two
 * seconds, and a found device is named, added to the account, synced to the phone's time zone and
 * opened in the player. Distribution is also stopped before navigating and in onDestroy.
 */
package com.hb.econnect;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.interfaces.ItemClickListener;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.sdk.interfance.BaseScreen;
import com.utils.XMWifiManager;
import com.utils.XUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class QRConfigQCamActivity extends BaseScreen implements View.OnClickListener, IParseListener, IParseListenerV2, ItemClickListener {

    //*********************************************************************************************
    // Atributes and variables
    //*********************************************************************************************
    ProgressDialog progressDialog = null;
    private XMWifiManager xmWifiManager;
    private DeviceManager manager;
    private ScanResult scanResult;
    private String TAG = "QHUBO CAM QR CONFIG";
    /**
     * Read by the retry callback: a restart is posted only while this is false.
     */
    boolean isInit = false;

    private LinearLayout llMain;
    private TextView txtPermission;
    private Toolbar toolbar;
    private ImageView imgLogo, imgQRCode, imgMenu;
    private AppCompatEditText edtWifiName;
    private TextInputEditText edtWifiPassword;
    private TextView txtBtnQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_config_qcam);

        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);

        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        llMain = findViewById(R.id.linearMain);
        GeneralUtils.applySystemBarsInsets(llMain, false, true, true, true, true);

        xmWifiManager = XMWifiManager.getInstance(this);
        manager = DeviceManager.getInstance();
        // The permission gates only which views get looked up. Without it, the form fields are
        // never found and the button listener is never set, so onClick's QR branch cannot be
        // reached.
        int checkPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            edtWifiName = findViewById(R.id.edtWifiName);
            edtWifiPassword = findViewById(R.id.edtWifiPassword);
            txtBtnQRCode = findViewById(R.id.txtBtnQRCode);
            imgQRCode = findViewById(R.id.imgQRCode);
            imgLogo = findViewById(R.id.imgLogo);
            setOnClickListener();
            // The name field is only prefilled; the QR is built from getConnectWiFiSsid again, not
            // from this field.
            edtWifiName.setText(getConnectWiFiSsid());// Name of the wifi network
        } else {
            llMain.setVisibility(View.GONE);
            txtPermission = findViewById(R.id.txtPermission);
            txtPermission.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgLogo) {
            finish();
        } else if (v.getId() == R.id.txtBtnQRCode) {
            String wifiPassword = String.valueOf(edtWifiPassword.getText());
            if (String.valueOf(edtWifiPassword.getText()).isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.password_cannot_blank), true, getString(R.string.app_name));
                return;
            }

            // Any earlier distribution is torn down before a new one is initialised, so repeated
            // taps don't leave two running.
            stopQrCodeDistribution();

            DhcpInfo dhcpInfo = this.xmWifiManager.getDhcpInfo();
            String ssid = getConnectWiFiSsid();
            scanResult = this.xmWifiManager.getCurScanResult(ssid);
            // The security mode comes from the scan entry for the connected SSID. Only mode 3 with
            // a password of 10 or 26 characters goes through XUtils.asciiToString; every other
            // password is encoded as typed.
            int SecurityMode = XUtils.getEncrypPasswordType(scanResult.capabilities);
            if (SecurityMode == 3 && (wifiPassword.length() == 10 || wifiPassword.length() == 26)) {
                wifiPassword = XUtils.asciiToString(wifiPassword);
            }

            String localIpAddres = Formatter.formatIpAddress(dhcpInfo.ipAddress);
            // Colons are stripped from the MAC, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            String wifiMacAddress = XMWifiManager.getWiFiMacAddress().replace(":", "");
            // Returns the QR bitmap shown below. Its listener reports progress states and, once
            // the camera joins, the found device.
            Bitmap bitmap = manager.initDevToRouterByQrCode(ssid, wifiPassword, SecurityMode, wifiMacAddress, localIpAddres, new DeviceManager.OnDevWiFiSetListener() {

                @Override
                public void onDevWiFiSetState(int state) {
                    // Negative states restart distribution after 2000 ms on the main thread.
                    if (state < 0) {
                        // Restart the QR code distribution after a short delay
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            if (!isInit) {
                                manager.startDevToRouterByQrCode();
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onDevWiFiSetResult(XMDevInfo xmDevInfo) {
                    // The dialog goes up before addDev, and the account manager's onFunSDKResult
                    // hides it.
                    showWaitDialog();
                    addDev(xmDevInfo);
                }
            });
            manager.startDevToRouterByQrCode();
            imgQRCode.setImageBitmap(bitmap);
            hideKeyboard(v);
        }
    }

    private void addDev(XMDevInfo xmDevInfo) {
        XMDevInfo info = xmDevInfo;
        // nextInt(9999) yields 0..9998, so the suffix is 1..9999, e.g. 0 gives "QhuboCam_1". Two
        // cameras can draw the same name.
        int namePrefix = new Random().nextInt(9999) + 1;
        info.setDevName("QhuboCam_" + namePrefix);

        BaseApp.getAccountManager().addDev(info, true, new BaseAccountManager.OnAccountManagerListener() {

            @Override
            public void onSuccess(int code) {
                onAddDevToAccountResult(true, info);
            }

            @Override
            public void onFailed(int code, int errorCode) {
                onAddDevToAccountResult(false, info);
            }

            @Override
            public void onFunSDKResult(Message msg, MsgContent msgContent) {
                // Hides the dialog on any FunSDK result; progressDialog is non-null here because
                // showWaitDialog ran before addDev.
                progressDialog.hide();
            }
        });
    }

    public void onAddDevToAccountResult(boolean success, XMDevInfo info) {
        if (success) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            float TimeZoneSecond = (float) (((float) calendar.get(15)) / 60.0d / 60.0d / 1000.0d);
            int timeZoneToMinute = (int) ((-TimeZoneSecond) * 60.0f);
            // The sync result is ignored, and navigation happens right after the request without
            // waiting for it.
            DeviceManager.getInstance().syncDevTimeZone(info.getDevId(), timeZoneToMinute, new DeviceManager.OnDevManagerListener() {
                @Override
                public void onSuccess(String requestName, int devId, Object value) {
                }

                @Override
                public void onFailed(String requestName, int devId, String devUid, int errorId) {
                }
            });
            navigateToQCamPlayerActivity(info);
        } else {
            // Every failure code shows the same already-bound message.
            GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.add_qcam_error_already_binded), true, getString(R.string.app_name));
        }
    }

    /**
     * Navigate to the QCamPlayerActivity activity
     */
    private void navigateToQCamPlayerActivity(XMDevInfo info) {
        // Distribution stops before the player opens. This activity is not finished, so it stays
        // under the player in the back stack.
        stopQrCodeDistribution();
        Intent returnMain = new Intent(this, QCamPlayerActivity.class);
        returnMain.putExtra("qCamName", info.getDevName());
        returnMain.putExtra("qCamID", info.getDevId());
        startActivity(returnMain);
    }

    private String getConnectWiFiSsid() {
        // The connected SSID from XMWifiManager is passed through XUtils.initSSID; the same call
        // fills the name field and feeds the QR.
        return XUtils.initSSID(this.xmWifiManager.getSSID());
    }

    private void stopQrCodeDistribution() {
        this.manager.unInitDevToRouterByQrCode();
    }

    private void setOnClickListener() {
        txtBtnQRCode.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops distribution when the screen is destroyed, so it does not keep running after the
        // user leaves.
        stopQrCodeDistribution();
    }

    @Override
    public void ErrorResponse(String jsonName, int action) {

    }

    @Override
    public void NoNetwork(String jsonName, int action) {

    }

    @Override
    public void SuccessResponse(String response, int action) {

    }

    @Override
    public void SuccessResponse(String response, int action, int result) {

    }

    private void showWaitDialog() {
        // The dialog is stored in the field so the account callback can hide it; the field is null
        // until this first runs.
        this.progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.loading), true);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
