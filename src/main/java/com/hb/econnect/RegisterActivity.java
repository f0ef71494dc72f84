/*
 * Registers a new user: on submit it checks the form fields in a fixed order and sends the
 * accepted values as query parameters to the server's create endpoint on a background web call.
 * When the server answers with HTTP 200, it also saves the user in the local database. The domain
 * flag is set by the radio buttons and picks either "default" or the typed installer domain, both
 * for the request and for the local record. Server results arrive through the IParseListenerV2
 * callbacks, and isSuccess decides whether closing the result dialog also closes the screen.
 */
package com.hb.econnect;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.UserList;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, IParseListenerV2 {
    //region "Private Variables"
    boolean domain = true;
    private TextView txtTitle;
    private ImageView imgMenu;
    private RadioGroup radioGroup;
    private RadioButton radioGlobalDomain, radioInstallerDomain;
    private AppCompatEditText edtInstallerDomain, edtUserName, edtEmail, edtConfirmEmail;
    private TextInputEditText edtPassword, edtConfirmPassword;
    private TextView txtBtnSubmit;
    private ScrollView svContent;
    private Toolbar toolbar;
    private DataBaseHelper databaseHelper;
    private StorageClass storageClass;
    private String TAG = "REGISTER";
    /**
     * Set only after a 200 response and never reset, so once a registration succeeds, any later
     * result dialog also closes the screen.
     */
    private boolean isSuccess = false;
    private ImageView imgLogo;
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new DataBaseHelper(this);
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_register);
        // Must run after setContentView, because every findViewById call in initComponent needs
        // the inflated layout.
        initComponent();
        setOnClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Set Current Context.
        GeneralUtils.setCurrentContext(this);
    }

    //region "INIT COMPONENTS"
    private void initComponent() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        svContent = findViewById(R.id.svContent);
        // The toolbar and the scroll view get different inset flags, so the system bars pad the
        // top bar and the scrolling content differently.
        GeneralUtils.applySystemBarsInsets(svContent, false, true, true, true, true);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.register_user));
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);

        radioGroup = findViewById(R.id.radioGroup);
        radioGlobalDomain = findViewById(R.id.radioGlobal);
        radioInstallerDomain = findViewById(R.id.radioInstaller);

        edtInstallerDomain = findViewById(R.id.edtInstallerDomain);
        edtUserName = findViewById(R.id.edtUserName);
        edtEmail = findViewById(R.id.edtEmail);
        edtConfirmEmail = findViewById(R.id.edtConfirmEmail);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);

        txtBtnSubmit = findViewById(R.id.btnSubmit);

        // Hidden at start to match domain being true. It appears only after the installer radio
        // button is clicked.
        edtInstallerDomain.setVisibility(View.GONE);


        // relativeLock is inherited from BaseActivity. It is assigned here and read in
        // onBackPressed to decide whether back should close the whole task affinity.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
    }
    //endregion

    //region "SET CLICK LISTENERS."
    private void setOnClickListener() {
        txtBtnSubmit.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }
    //endregion

    //region "SET RADIO BUTTON CHARACTER"
    public void onRadioButtonClicked(View view) {
        // Visibility changes on every click of either button, but domain changes only when the
        // clicked button ends up checked. Clicking the installer button sets domain to false and
        // shows the domain field.
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (id == R.id.radioGlobal) {
            if (checked) {
                domain = true;
            }
            edtInstallerDomain.setVisibility(View.GONE);
        } else if (id == R.id.radioInstaller) {
            if (checked) {
                domain = false;
            }
            edtInstallerDomain.setVisibility(View.VISIBLE);
        }
    }
    //endregion


    //region "CLICK EVENT"
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            // The checks run in order and stop at the first failure, which shows a dialog and
            // focuses the field at fault. The installer domain is required only when domain is
            // false.
            if(String.valueOf(edtInstallerDomain.getText()).trim().isEmpty() && !domain) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.installer_domain_cannot_blank), true, getString(R.string.app_name));
                edtInstallerDomain.requestFocus();
            } else if(String.valueOf(edtUserName.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.userName_cannot_blank), true, getString(R.string.app_name));
                edtUserName.requestFocus();
            } else if(String.valueOf(edtEmail.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.email_cannot_blank), true, getString(R.string.app_name));
                edtEmail.requestFocus();
            } else if(!GeneralUtils.isValidEmail(String.valueOf(edtEmail.getText()).trim())) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enter_valid_email_id), true, getString(R.string.app_name));
                edtEmail.requestFocus();
            } else if(String.valueOf(edtConfirmEmail.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.confirm_mail_cannot_blank), true, getString(R.string.app_name));
                edtConfirmEmail.requestFocus();
            } else if(!GeneralUtils.isValidEmail(String.valueOf(edtConfirmEmail.getText()).trim())) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enter_valid_confrim_email_id), true, getString(R.string.app_name));
                edtConfirmEmail.requestFocus();
            } else if(!String.valueOf(edtEmail.getText()).trim().equalsIgnoreCase(String.valueOf(edtConfirmEmail.getText()).trim())) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.email_does_not_match), true, getString(R.string.app_name));
                edtConfirmEmail.requestFocus();
            } else if(String.valueOf(edtPassword.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.password_cannot_blank), true, getString(R.string.app_name));
                edtPassword.requestFocus();
            } else if(String.valueOf(edtConfirmPassword.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.confirm_password_cannot_blank), true, getString(R.string.app_name));
                edtConfirmPassword.requestFocus();
            } else if(!String.valueOf(edtPassword.getText()).trim().equals(String.valueOf(edtConfirmPassword.getText()).trim())) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.password_does_not_match), true, getString(R.string.app_name));
                edtConfirmPassword.requestFocus();
            } else if(radioInstallerDomain.isChecked() && String.valueOf(edtInstallerDomain.getText()).trim().equalsIgnoreCase("client")) {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.installer_domain_not_valid), true, getString(R.string.app_name));
                return;
            } else {
                GeneralUtils.hideKeyboard(this);
                registerUser();
            }
        } else if (id == R.id.imgLogo) {
            finish();
        }
    }
    //endregion

    //region "REGISTER_USER"
    private void registerUser() {
        Bundle bundle = new Bundle();
        // The same domain choice is made again in SuccessResponse for the local record, so the two
        // places must stay in step.
        if(domain) {
            bundle.putString("domain", "default");
        } else {
            bundle.putString("domain", String.valueOf(edtInstallerDomain.getText()).trim());
        }
        bundle.putString("username", String.valueOf(edtUserName.getText()).trim());
        bundle.putString("email", String.valueOf(edtEmail.getText()).trim());
        // The password is trimmed before sending, the same way it was trimmed for the match check
        // and will be trimmed for the local save.
        bundle.putString("password", String.valueOf(edtPassword.getText()).trim());

        // The URL is built from the stored default server plus "api/create?" and the bundle's
        // parameters. Running on THREAD_POOL_EXECUTOR lets this task run alongside other
        // AsyncTasks instead of waiting in the serial queue. The reply comes back through
        // ErrorResponse, SuccessResponse or NoNetwork on this class.
        new WebCallWithHeader(this, 2, this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{Webservice.encodeUrl(storageClass.getDefaultServer() + "api/create?", bundle)});
    }
    //endregion

    //region "PARSE_LISTENERS"
    @Override
    public void ErrorResponse(String result, int from) {
        // An error only shows a long toast. No state changes, so the user can submit again.
        Toast.makeText(RegisterActivity.this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void SuccessResponse(String result, int from, int code) {
        try {
            // Only 200 counts as success. Any other code still shows the server text, but closing
            // that dialog leaves the form open. The email goes to the server but is not put in the
            // local record, and the field values are read again here rather than taken from the
            // request.
            if(code == 200) {
                UserList userList = new UserList();
                if (domain) {
                    userList.setDomain("default");
                } else {
                    userList.setDomain(String.valueOf(edtInstallerDomain.getText()).trim());
                }
                userList.setUsername(String.valueOf(edtUserName.getText()).trim());
                userList.setPassword(String.valueOf(edtPassword.getText()).trim());
                userList.setUserType("user");
                databaseHelper.createUser(userList);
                isSuccess = true;
            }
            // The server's result text is shown as it is. The screen closes on dismissal only if
            // isSuccess is set.
            GeneralUtils.showDialog(this, getString(R.string.ok), result, true, getString(R.string.app_name), view ->  {
                if(isSuccess) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If anything in the save path throws, dismissing this dialog always closes the
            // screen, whatever isSuccess holds.
            GeneralUtils.showDialog(this, getString(R.string.ok), result, true, getString(R.string.app_name), view -> finish());
            e.printStackTrace();
        }
    }

    @Override
    public void NoNetwork(String result, int from) {
        // A missing network shows the given message and leaves the form filled in, ready for
        // another try.
        GeneralUtils.showDialog(this, getString(R.string.ok), result, true, getString(R.string.app_name));
    }
    //endregion


    //region "ON BACK PRESSED"
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, a visible lock overlay means back also closes every
        // activity in this task affinity, not just this screen.
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }
    //endregion
}
