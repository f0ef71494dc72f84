/*
 * Runs one screen that manages an account through the XMAccountManager SDK. It can create an
 * account under a random username, log in or out, and delete the logged-in account. onCreate
 * builds the views, picks the login or logout panel from the stored logged-in flag, pre-fills a
 * random username and starts fetching the privacy text. Three radio buttons then swap between the
 * create, delete and login panels. Registration is gated by the privacyAccepted flag, which the
 * privacy overlay sets, and a successful registration posts an EULA acceptance and moves the new
 * credentials into the login tab. SDK callbacks and web-call replies share the single
 * progressDialog field, and StorageClass keeps the credentials and logged-in flag for later
 * launches.
 */
package com.hb.econnect;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallQhuboPrivacy;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.interfaces.ItemClickListener;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;
import com.sdk.interfance.BaseScreen;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the IParseListener for both web calls, so every web reply
 * lands in SuccessResponse, ErrorResponse or NoNetwork and is told apart only by requestId.
 */
public class QCamRegisterActivity extends BaseScreen implements View.OnClickListener, ItemClickListener, IParseListener {

    private ImageView imgMenu;

    private ImageView imgLogo;

    private StorageClass storageClass;

    private Toolbar toolbar;

    private RadioButton radioCreateNew;
    private RadioButton radioDelete;
    private RadioGroup radioGroup2;
    private RadioButton radioLogin;

    private ScrollView svCreate;
    private LinearLayout llDelete;
    private LinearLayout llLoginLogout;
    private LinearLayout llLogin;
    private LinearLayout llLogout;

    private AppCompatEditText edtQcamUsername;
    private TextInputEditText edtQCamPassword;
    private TextInputEditText edtConfirmQCamPassword;
    private TextView txtBtnQRegister;

    private FrameLayout flPrivacyContainer;
    private TextView txtBtnAcceptPrivacy;
    private TextView txtBtnDeclinePrivacy;
    private TextView privacyText;

    private TextView txtBtnQDelete1;

    /**
     * One dialog reference shared by every wait state: showWaitDialog and callQhuboPrivacyAPI
     * assign it, the SDK callbacks hide it and the web-call callbacks dismiss it, so whichever
     * dialog was assigned last is the one those callbacks act on.
     */
    ProgressDialog progressDialog = null;

    private AppCompatEditText edtLoginUsername;
    private TextInputEditText edtLoginPassword;
    private TextView txtBtnQLogin;
    private TextView txtBtnQLogout;
    private TextView loggedUserName;
    private TextView loggedUserPswd;

    /**
     * Starts false on every launch and changes only through the privacy overlay buttons;
     * verifyRegisterForm and acceptQhuboEula both read it, so registration cannot proceed until
     * Accept has been tapped.
     */
    private boolean privacyAccepted = false;

    public QCamRegisterActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be created before initComponents, which reads the logged-in flag, stored
        // credentials and default server from it.
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_qcam_register);

        initComponents();
    }

    private void initComponents() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);

        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);

        svCreate = findViewById(R.id.svCreate);
        GeneralUtils.applySystemBarsInsets(svCreate, false, true, true, true, true);

        radioCreateNew = findViewById(R.id.radioCreateNew);
        edtQcamUsername = findViewById(R.id.edtQcamUsername);
        edtQCamPassword = findViewById(R.id.edtQCamPassword);
        edtConfirmQCamPassword = findViewById(R.id.edtConfirmQCamPassword);
        txtBtnQRegister = findViewById(R.id.txtBtnQRegister);

        flPrivacyContainer = findViewById(R.id.privacyContainer);
        txtBtnAcceptPrivacy = findViewById(R.id.txtBtnAcceptPrivacy);
        txtBtnDeclinePrivacy = findViewById(R.id.txtBtnDeclinePrivacy);
        privacyText = findViewById(R.id.privacyText);

        llDelete = findViewById(R.id.llDelete);
        GeneralUtils.applySystemBarsInsets(llDelete, false, true, true, true, true);
        radioGroup2 = findViewById(R.id.radioGroup2);
        radioDelete = findViewById(R.id.radioDelete);
        txtBtnQDelete1 = findViewById(R.id.txtBtnQDelete1);

        llLogin = findViewById(R.id.llLogin);
        llLogout = findViewById(R.id.llLogout);
        llLoginLogout = findViewById(R.id.llLoginLogout);
        GeneralUtils.applySystemBarsInsets(llLoginLogout, false, true, true, true, true);
        radioLogin = findViewById(R.id.radioLogin);
        edtLoginUsername = findViewById(R.id.edtQLoginUsername);
        edtLoginPassword = findViewById(R.id.edtQLoginPassword);
        txtBtnQLogin = findViewById(R.id.txtBtnQLogin);
        txtBtnQLogout = findViewById(R.id.txtBtnQLogout);
        loggedUserName = findViewById(R.id.loggedUserName);
        loggedUserPswd = findViewById(R.id.loggedUserPswd);

        // When nobody is logged in, radioGroup2 is hidden and only the login form shows; when
        // someone is, the logout panel shows the stored username and a masked password.
        if (!storageClass.getIsQLogged()) {
            radioGroup2.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        } else {
            radioGroup2.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            loggedUserName.setText(storageClass.getQUsername());
            loggedUserPswd.setText(maskPassword(storageClass.getQPassword()));
        }

        // The create form opens with a fresh random name, so the user normally chooses only a
        // password; the field stays editable and verifyRegisterForm still checks whatever it
        // holds.
        String randomQcamUsername = generateRandomString();
        edtQcamUsername.setText(randomQcamUsername);

        // Fetched on open so the privacy text is already in privacyText when the overlay is shown
        // at the first register attempt.
        callQhuboPrivacyAPI();

        setOnClickListeners();
    }

    /**
     * Builds an 8-character string by drawing each character independently from the 62 letters and
     * digits, which gives 62^8 possible values; SecureRandom is used instead of Random for the
     * draws.
     */
    public static String generateRandomString() {
        String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        int LENGTH = 8;

        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(LENGTH);

        for (int i = 0; i < LENGTH; i++) {
            // nextInt(62) returns 0..61, so every index is a valid charAt position; for example,
            // 26 picks 'a' and 61 picks '9'.
            char randomChar = CHARACTERS.charAt(random.nextInt(CHARACTERS.length()));
            sb.append(randomChar);
        }

        return sb.toString();
    }

    /**
     * Uses the given view's window token, so the view passed in must still be attached to this
     * window.
     */
    private void hideKeyboard(View view) {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Keeps the first two characters and stars the rest, so "secret" becomes "se****". Null or
     * empty gives "", and a value of one or two characters is returned unchanged.
     */
    private String maskPassword(String password) {
        if (password == null || password.isEmpty()) return "";
        if (password.length() <= 2) return password;
        return password.substring(0, 2) + "*".repeat(password.length() - 2);
    }

    private void setOnClickListeners() {
        imgLogo.setOnClickListener(this);
        txtBtnQRegister.setOnClickListener(this);
        radioCreateNew.setOnClickListener(this);

        txtBtnAcceptPrivacy.setOnClickListener(this);
        txtBtnDeclinePrivacy.setOnClickListener(this);

        txtBtnQDelete1.setOnClickListener(this);
        radioDelete.setOnClickListener(this);

        txtBtnQLogin.setOnClickListener(this);
        txtBtnQLogout.setOnClickListener(this);
        radioLogin.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onClick(View view) {
        // The id chosen selects the action, and panel switching goes through radioButtonTapped
        // with 1 for create, 2 for delete and 3 for login.
        switch (view.getId()) {
            // The logo acts as the screen's back button and closes it without any further state
            // change.
            case R.id.imgLogo:
                finish();
                break;


            case R.id.radioCreateNew:
                radioButtonTapped(1);
                break;


            case R.id.radioLogin:
                radioButtonTapped(3);
                break;

            case R.id.radioDelete:
                radioButtonTapped(2);
                break;

            case R.id.txtBtnQLogin:
                XMLogin();
                break;

            case R.id.txtBtnQLogout:
                XMLogout();
                break;

            case R.id.txtBtnQRegister:
                // The keyboard is closed before validation so that any error dialog or the privacy
                // overlay is not hidden behind it.
                hideKeyboard(view);
                verifyRegisterForm();
                break;

            case R.id.txtBtnQDelete1:
                deleteAccount();
                break;

            // Accepting only records consent and closes the overlay; the user has to tap Register
            // again, and that second tap passes the privacy gate in verifyRegisterForm.
            case R.id.txtBtnAcceptPrivacy:
                flPrivacyContainer.setVisibility(View.GONE);
                privacyAccepted = true;
                break;

            case R.id.txtBtnDeclinePrivacy:
                // Declining leaves the flag false, so every later Register tap brings the overlay
                // back.
                flPrivacyContainer.setVisibility(View.GONE);
                privacyAccepted = false;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isPasswordValid(String password) {
        // Requires at least one lowercase letter, one uppercase letter and one of @#$%^&+=!, no
        // whitespace, and eight or more characters. For example, "Abcdefg!" matches, while
        // "abcdefg!" fails for lack of an uppercase letter.
        String passwordPattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$";
        return password.matches(passwordPattern);
    }

    private void showWaitDialog() {
        // Assigns a new indeterminate dialog to the shared field each time it is called; the SDK
        // callbacks later hide it through that field.
        progressDialog = ProgressDialog.show(QCamRegisterActivity.this, getResources().getString(R.string.please_wait), getResources().getString(R.string.loading), true);
    }

    /**
     * Unchecks all three buttons before checking one, so exactly one stays checked whichever group
     * each belongs to. An index other than 1, 2 or 3 leaves all three unchecked and the panels
     * unchanged.
     */
    private void radioButtonTapped(int index) {
        radioCreateNew.setChecked(false);
        radioDelete.setChecked(false);
        radioLogin.setChecked(false);

        switch (index) {
            case 1:
                radioCreateNew.setChecked(true);
                svCreate.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                llLoginLogout.setVisibility(View.GONE);
                break;

            case 3:
                radioLogin.setChecked(true);
                svCreate.setVisibility(View.GONE);
                llDelete.setVisibility(View.GONE);
                llLoginLogout.setVisibility(View.VISIBLE);
                break;

            case 2:
                radioDelete.setChecked(true);
                svCreate.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                llLoginLogout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called after a successful registration: it copies the new credentials into the login form,
     * so one tap logs in with them, and resets the create form with a new random name.
     */
    private void showLoginTabWithData(String newUsername, String newPassword) {
        edtLoginUsername.setText(newUsername);
        edtLoginPassword.setText(newPassword);

        String randomQcamUsername = generateRandomString();
        edtQcamUsername.setText(randomQcamUsername);
        // Passing null clears the two password fields, so the confirm check starts from empty if
        // another account is created.
        edtQCamPassword.setText(null);
        edtConfirmQCamPassword.setText(null);

        radioButtonTapped(3);
    }

    private void callQhuboPrivacyAPI() {
        // Reuses an existing dialog when there is one, so a second call shows it again rather than
        // stacking a new one.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(
                    QCamRegisterActivity.this,
                    getResources().getString(R.string.please_wait),
                    getResources().getString(R.string.loading),
                    true
            );
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        // Request id 24 is the value SuccessResponse checks to recognise the privacy reply and
        // parse it.
        WebCallQhuboPrivacy webCall = new WebCallQhuboPrivacy(
                QCamRegisterActivity.this, 24, QCamRegisterActivity.this
        );

        // The path is appended straight onto the stored default server, so any separating slash
        // has to come from that stored value.
        webCall.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                storageClass.getDefaultServer() + "PrivacyAndTerms/v1/privacy_qhubocam.json"
        );
    }

    private void verifyRegisterForm() {
        String username = String.valueOf(edtQcamUsername.getText()).trim();
        String newPassword = String.valueOf(edtQCamPassword.getText()).trim();
        String confirmPassword = String.valueOf(edtConfirmQCamPassword.getText()).trim();

        // The length check alone already rejects an empty name, so any name of at least three
        // characters passes; the random default of eight always passes.
        if (username.isEmpty() || username.length() < 3) {
            edtQcamUsername.requestFocus();
            GeneralUtils.showDialog(
                    this,
                    getApplicationContext().getResources().getString(R.string.ok),
                    getApplicationContext().getResources().getString(R.string.username_format_error),
                    true,
                    getString(R.string.app_name)
            );
        } else if (newPassword.isEmpty() || !isPasswordValid(newPassword) || newPassword.length() < 8) {
            // The password is trimmed before testing, so surrounding spaces are dropped and the
            // remaining text must satisfy isPasswordValid.
            edtQCamPassword.requestFocus();
            GeneralUtils.showDialog(
                    this,
                    getApplicationContext().getResources().getString(R.string.ok),
                    getApplicationContext().getResources().getString(R.string.password_format_error),
                    true,
                    getString(R.string.app_name)
            );
        } else if (!newPassword.equals(confirmPassword)) {
            // Compares both fields after trimming, so "Abcdefg! " and "Abcdefg!" count as equal.
            edtConfirmQCamPassword.requestFocus();
            GeneralUtils.showDialog(
                    this,
                    getApplicationContext().getResources().getString(R.string.ok),
                    getApplicationContext().getResources().getString(R.string.password_does_not_match),
                    true,
                    getString(R.string.app_name)
            );
        } else {
            // This is the only path into registerNewAccount, so an account is created only after
            // the form is valid and privacy has been accepted.
            if (!privacyAccepted) {
                flPrivacyContainer.setVisibility(View.VISIBLE);
            } else {
                registerNewAccount(username, newPassword);
            }
        }
    }

    private void registerNewAccount(String newUserName, String newPassword) {
        showWaitDialog();

        XMAccountManager.getInstance().registerByEmail(newUserName, newPassword, null, null,
                new BaseAccountManager.OnAccountManagerListener() {
                    @Override
                    public void onSuccess(int i) {
                        GeneralUtils.showDialog(
                                QCamRegisterActivity.this,
                                getApplicationContext().getResources().getString(R.string.ok),
                                getApplicationContext().getResources().getString(R.string.account_create_success),
                                true,
                                getString(R.string.app_name),
                                view -> {
                                    // The EULA is posted first and then the form is switched to
                                    // the login tab; both run only when the success dialog is
                                    // dismissed through its button.
                                    acceptQhuboEula(newUserName);
                                    showLoginTabWithData(newUserName, newPassword);
                                }
                        );
                    }

                    @Override
                    public void onFailed(int i, int i1) {
                        Toast.makeText(
                                QCamRegisterActivity.this,
                                getApplicationContext().getResources().getString(R.string.account_create_failure),
                                Toast.LENGTH_SHORT
                        ).show();
                    }

                    @Override
                    public void onFunSDKResult(Message message, MsgContent msgContent) {
                        // The wait dialog is hidden here rather than in onSuccess or onFailed, so
                        // it closes on every SDK result, whichever outcome follows.
                        progressDialog.hide();
                    }
                });
    }

    private void acceptQhuboEula(String newUserName) {
        // On the path shown this is already true, because registration needs acceptance; the check
        // keeps the EULA post tied to consent if the method is called from elsewhere.
        if (privacyAccepted) {
            Bundle bundle = new Bundle();
            bundle.putString("devicetoken", storageClass.getDeviceToken());
            bundle.putString("devicetype", "android");
            bundle.putString("registerkey", getString(R.string.register_key));
            bundle.putString("accountEula", String.valueOf(newUserName));

            // Request id 23: SuccessResponse only dismisses the dialog for it and parses nothing,
            // so the reply body is not used.
            WebCallWithHeader webCall = new WebCallWithHeader(QCamRegisterActivity.this, 23, QCamRegisterActivity.this, true);
            // The device token, platform, register key and new username go as query parameters
            // built from the bundle by Webservice.encodeUrl.
            webCall.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    Webservice.encodeUrl(storageClass.getDefaultServer() + "api/accepteulaQhubo?", bundle)
            );
        }
    }

    private void deleteAccount() {
        // Nothing is deleted until the warning dialog is confirmed; the delete call runs inside
        // its button handler.
        GeneralUtils.showDialog(
                this,
                getApplicationContext().getResources().getString(R.string.ok),
                getApplicationContext().getResources().getString(R.string.account_delete_warning),
                true,
                getString(R.string.app_name),
                view -> {
                    showWaitDialog();

                    XMAccountManager.getInstance().deleteXMAccount(null, new BaseAccountManager.OnAccountManagerListener() {
                        @Override
                        public void onSuccess(int i) {
                            // On success the stored credentials and logged-in flag are cleared, so
                            // the next launch opens in the logged-out layout.
                            storageClass.setQUsername("");
                            storageClass.setQPassword("");
                            storageClass.setIsQLogged(false);
                            // Drops device data held in memory for the removed account, so other
                            // screens do not keep showing its devices.
                            DevDataCenter.getInstance().clear();

                            GeneralUtils.showDialog(
                                    QCamRegisterActivity.this,
                                    getApplicationContext().getResources().getString(R.string.ok),
                                    getApplicationContext().getResources().getString(R.string.account_delete_successful),
                                    true,
                                    getString(R.string.app_name),
                                    view1 -> finish()
                            );
                        }

                        @Override
                        public void onFailed(int i, int i1) {
                            Toast.makeText(
                                    QCamRegisterActivity.this,
                                    getApplicationContext().getResources().getString(R.string.some_thing_went_wrong_please_try_again_later),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }

                        @Override
                        public void onFunSDKResult(Message message, MsgContent msgContent) {
                            progressDialog.hide();
                        }
                    });
                }
        );
    }

    private void XMLogin() {
        showWaitDialog();

        // Both fields are sent as typed after trimming, with no local checks, so empty input is
        // left to the SDK to reject.
        String username = String.valueOf(edtLoginUsername.getText()).trim();
        String password = String.valueOf(edtLoginPassword.getText()).trim();

        BaseApp.getAccountManager().xmLogin(username, password, 1, new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int i) {
                // Credentials are saved only after the SDK reports success; the next launch reads
                // them to show the logout panel with the masked password.
                storageClass.setQUsername(username);
                storageClass.setQPassword(password);
                storageClass.setIsQLogged(true);

                GeneralUtils.showDialog(
                        QCamRegisterActivity.this,
                        getApplicationContext().getResources().getString(R.string.ok),
                        getApplicationContext().getResources().getString(R.string.login_successful),
                        true,
                        getString(R.string.app_name),
                        view -> finish()
                );
            }

            @Override
            public void onFailed(int i, int i1) {
                Toast.makeText(
                        QCamRegisterActivity.this,
                        getApplicationContext().getResources().getString(R.string.login_failed),
                        Toast.LENGTH_SHORT
                ).show();
                // A failed attempt also clears the flag, so a previous login is treated as gone.
                storageClass.setIsQLogged(false);
            }

            @Override
            public void onFunSDKResult(Message message, MsgContent msgContent) {
                progressDialog.hide();
            }
        });
    }

    private void XMLogout() {
        // Logout does not wait for a callback: local credentials and device data are cleared
        // straight away and the screen closes when the dialog is dismissed.
        BaseApp.getAccountManager().logout();
        storageClass.setQUsername("");
        storageClass.setQPassword("");
        storageClass.setIsQLogged(false);
        DevDataCenter.getInstance().clear();
        GeneralUtils.showDialog(
                this,
                getApplicationContext().getResources().getString(R.string.ok),
                getApplicationContext().getResources().getString(R.string.logout_successful),
                true,
                getString(R.string.app_name),
                view -> finish()
        );
    }

    @Override
    public void ErrorResponse(String error, int requestId) {
        // The dialog is dismissed whatever the requestId, so a failed privacy fetch or EULA post
        // never leaves the spinner on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Log.e("Qhubo privacy accept error", error);
    }

    @Override
    public void SuccessResponse(String response, int requestId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only the privacy fetch has a body to parse; replies to the EULA post (id 23) stop after
        // the dismiss above.
        if (requestId == 24) {
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject qhuboObject = new JSONObject(response);
                    JSONArray array = qhuboObject.getJSONArray("privacy");
                    // Shows the first entry's message as a default, so some text appears even if
                    // no entry matches the stored language. An empty array makes getJSONObject(0)
                    // throw, which leaves the text unchanged.
                    privacyText.setText(array.getJSONObject(0).optString("message"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // The first entry whose language matches, ignoring case, replaces the
                        // default; with the stored language "es" and entries [en, es], the text
                        // ends as the es message.
                        if (storageClass.getLanguage().equalsIgnoreCase(obj.optString("language"))) {
                            privacyText.setText(obj.optString("message"));
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void NoNetwork(String done, int requestId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Handled the same way as ErrorResponse: the dialog is dismissed for any request id, and
        // only a log line records the failure.
        Log.e("Qhubo privacy accept no network", done);
    }
}
