/*
 * Screen for renaming one device. It reads the current name and id from the launching intent's
 * extras and lets the user edit the name. On save it sends the trimmed name with the stored id to
 * the account manager's modifyDevName. Success and failure each show a dialog whose button closes
 * the screen, while an empty name shows a dialog and keeps the screen open. The web response
 * callbacks have empty bodies.
 */
package com.hb.econnect;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.WSUtils.IParseListener;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.sdk.interfance.BaseScreen;

public class EditQCamActivity extends BaseScreen implements View.OnClickListener, IParseListener {
    private AppCompatTextView mBtnSave;
    private AppCompatEditText mEdtQCamName;
    /**
     * Id of the device being renamed, taken from the "qCamID" extra; it stays null when the
     * activity starts without extras and is then passed as null to modifyDevName.
     */
    private String mQCamId;
    private Toolbar toolbar;
    private LinearLayout llMain;
    private ImageView imgMenu, imgLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_qcam);
        initComponents();
    }

    private void initComponents() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        llMain = findViewById(R.id.linearMain);
        GeneralUtils.applySystemBarsInsets(llMain, false, true, true, true, true);

        mBtnSave = findViewById(R.id.btnSave);
        mEdtQCamName = findViewById(R.id.edtQCamName);

        imgMenu = findViewById(R.id.imgMenu);
        imgLogo = findViewById(R.id.imgLogo);
        imgMenu.setVisibility(View.GONE);
        // relativeLock is a field of the base class; it is assigned here, ahead of
        // setLockScreenReference(this) below.
        relativeLock = findViewById(R.id.relativLock);


        if (getIntent().getExtras() != null) {
            // The name extra is cast to CharSequence and the id to String; a missing key yields
            // null for either.
            mEdtQCamName.setText((CharSequence) getIntent().getExtras().get("qCamName"));
            mQCamId = (String) getIntent().getExtras().get("qCamID");
        }

        setClickListeners();
        setLockScreenReference(this);

    }

    private void setClickListeners() {
        mBtnSave.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                btnSaveClicked();
                break;
            case R.id.imgLogo:
                finish();
                break;
        }
    }

    private void btnSaveClicked() {
        // Trimming means a name of only spaces counts as empty and goes to the dialog in the else
        // branch.
        String qCamName = String.valueOf(mEdtQCamName.getText()).trim();

        if (!TextUtils.isEmpty(qCamName)) {
            // The rename is asynchronous: the outcome arrives later through this listener, and
            // only onSuccess and onFailed react to it.
            BaseApp.getAccountManager().modifyDevName(mQCamId, qCamName, new BaseAccountManager.OnAccountManagerListener() {
                @Override
                public void onSuccess(int i) {
                    // The dialog button closes the screen, returning to the caller after a
                    // successful rename.
                    GeneralUtils.showDialog(EditQCamActivity.this, getString(R.string.ok), getString(R.string.settings_saved), true, getString(R.string.app_name), v -> finish());
                }

                @Override
                public void onFailed(int i, int i1) {
                    GeneralUtils.showDialog(EditQCamActivity.this, getString(R.string.ok), getString(R.string.settings_save_error), true, getString(R.string.app_name), v -> finish());
                }

                @Override
                public void onFunSDKResult(Message message, MsgContent msgContent) {

                }
            });
        } else {
            // No finish callback is passed, so the user stays on the screen to enter a name.
            GeneralUtils.showDialog(EditQCamActivity.this, getString(R.string.ok), getString(R.string.please_enter_name), true, getString(R.string.app_name));
        }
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
