package com.hb.econnect;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallBackground;
import com.hb.econnect.WSUtils.Webservice;

public class EditServerActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    private AppCompatEditText medtSever;
    private AppCompatTextView mtxtBtnSave;
    private StorageClass storageClass;
    private Toolbar toolbar;
    private LinearLayout linearMain;
    private ImageView imgMenu, imgLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StorageClass is created before initComponents, because setReferences reads
        // getDefaultServer from it to fill the text field.
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_edit_server);
        initComponents();
    }

    private void setReferences() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        linearMain = findViewById(R.id.linearMain);
        GeneralUtils.applySystemBarsInsets(linearMain, false, true, true, true, true);

        mtxtBtnSave = findViewById(R.id.txtBtnSave);
        medtSever = findViewById(R.id.edtServer);
        medtSever.setText(storageClass.getDefaultServer());
        imgMenu = findViewById(R.id.imgMenu);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        imgMenu.setVisibility(View.GONE);
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
    }

    private void setClickListeners() {
        mtxtBtnSave.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLogo:
                finish();
                break;
            case R.id.txtBtnSave:
                btnSaveClicked();
                break;
        }
    }

    private void btnSaveClicked() {
        String server = String.valueOf(medtSever.getText()).trim();
        if (!TextUtils.isEmpty(server)) {
            if (!server.contains("http://") && !server.contains("https://")) {
                GeneralUtils.showDialog(EditServerActivity.this, getString(R.string.ok), getString(R.string.include_http_or_https_in_server), true, getString(R.string.app_name));
            } else {
                String forwordSlash = String.valueOf(server.charAt(server.length() - 1));
                if (forwordSlash.equals("/")) {
                    storageClass.setDefaultServer(server);
                } else {
                    storageClass.setDefaultServer(server + "/");
                }
                // Runs after the value is stored, so the request goes to the newly saved address.
                requestForDvrTypes();
                GeneralUtils.showDialog(this,
                        getString(R.string.ok),
                        null,
                        getString(R.string.server_edit_successfully),
                        true,
                        getString(R.string.app_name),
                        v -> finish(),
                        null);
            }
        } else {
            GeneralUtils.showDialog(EditServerActivity.this, getString(R.string.ok), getString(R.string.please_enter_proper_server), true, getString(R.string.app_name));
        }
    }

    /**
     * super.onBackPressed runs first; afterwards, if the relativeLock view is visible,
     * finishAffinity finishes this activity and those below it in the same task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (relativeLock != null)
            if (relativeLock.getVisibility() == View.VISIBLE)
                ActivityCompat.finishAffinity(this);
    }

    private void requestForDvrTypes() {
        Bundle parameter = new Bundle();
        // The parameter version=6 is encoded into the query by Webservice.encodeUrl, together with
        // the stored base address.
        parameter.putString("version", "6");
        // 6 is the tag the IParseListener callbacks receive for this call.
        WebCallBackground mAsyncNeedRefresh = new WebCallBackground(this, 6, this, false);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        mAsyncNeedRefresh.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "GetDVRTypes?", parameter));
    }

    @Override
    public void SuccessResponse(String result, int tag) {

    }

    @Override
    public void ErrorResponse(String result, int serviceMethod) {

    }

    @Override
    public void NoNetwork(String result, int serviceMethod) {

    }
}
