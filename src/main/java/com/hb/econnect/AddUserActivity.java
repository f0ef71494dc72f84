/*
 * Lets the user add a saved account or edit an existing one in one of four roles, checking the
 * credentials against the server before writing to the local database. Save runs validateForm and
 * then authUser. The getUserType reply reaches SuccessResponse under code 1 and is routed by the
 * checked role and the returned UserType. Clients and new plain users need a second getPanelsList
 * call under code 21, with newUser carrying the pending record between the two calls. Every
 * outcome ends in showDialog, which closes the screen only on success.
 */
package com.hb.econnect;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.UserList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the IParseListener for every WebCallWithHeader it
 * starts, so server replies come back through SuccessResponse, ErrorResponse or NoNetwork, keyed
 * by the request code given at construction.
 */
public class AddUserActivity extends BaseActivity implements View.OnClickListener, IParseListener {

    private Toolbar toolbar;
    private ImageView imgMenu, imgLogo;
    private TextView txtTitle, txtBtnSave;
    private ScrollView svContent;
    private LinearLayout llRadioButtons;
    private RadioButton radioUser, radioInstaller, radioCollaborator, radioClient;
    private AppCompatEditText edtInstallerDomain, edtUserName;
    private TextInputEditText edtPassword;
    /**
     * Lower-case role names compared, ignoring case, with the server's UserType and the stored
     * type; QHUBO_DOMAIN is only used to reject a typed installer domain.
     */
    private static final String QHUBO_DOMAIN = "qhubo";
    private static final String DISTRIBUTOR_DOMAIN = "distributor";
    private static final String INSTALLER_DOMAIN = "installer";
    private static final String CLIENT_DOMAIN = "client";
    private static final String COLLABORATOR_DOMAIN = "collaborator";
    /**
     * Starts true and turns false in initializeComponents when the launching intent has any
     * extras; it then selects the title, the field locking and the add-or-update branches after
     * authentication.
     */
    private boolean isAddingNewUser = true;
    private DataBaseHelper databaseHelper;
    /**
     * Record built from a server reply; for a new plain user it is held across the second call so
     * the panels reply can fill in its token and panel id before it is stored.
     */
    private UserList newUser;
    /**
     * The record passed in as the userData extra when editing; it stays null when adding.
     */
    private UserList existingUser;
    private StorageClass storageClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage and database helpers are created before the views because
        // initializeComponents already queries the database in edit mode.
        storageClass = new StorageClass(AddUserActivity.this);
        databaseHelper = new DataBaseHelper(AddUserActivity.this);
        setContentView(R.layout.activity_adduser);
        initializeComponents();
        setOnClickListener();
    }

    private void initializeComponents() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar,
                true,
                false,
                true,
                true,
                false);
        svContent = findViewById(R.id.svContent);
        GeneralUtils.applySystemBarsInsets(svContent,
                false,
                true,
                true,
                true,
                true);
        llRadioButtons = findViewById(R.id.llRadioButtons);
        GeneralUtils.applySystemBarsInsets(llRadioButtons,
                false,
                false,
                true,
                true,
                true);
        txtTitle = findViewById(R.id.txtTitle);
        radioUser = findViewById(R.id.radioUser);
        radioInstaller = findViewById(R.id.radioInstaller);
        radioCollaborator = findViewById(R.id.radioCollaborator);
        radioClient = findViewById(R.id.radioClient);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        edtInstallerDomain = findViewById(R.id.edtInstallerDomain);
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        txtBtnSave = findViewById(R.id.btnSave);
        // relativeLock is inherited, not declared here; onBackPressed reads its visibility to
        // decide whether to close the whole task.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        // Check if editing an existing user
        if (getIntent().getExtras() != null) {
            isAddingNewUser = false;
            existingUser = (UserList) getIntent().getExtras().get("userData");
            if (existingUser != null) {
                populateUserData(existingUser);
                setUserType(existingUser.getUserType());
                // Enable/disable fields based on DVR state
                boolean isDVRUser = databaseHelper.isAlreadyImportCloudDevice(existingUser.getDomain(), existingUser.getUsername());
                String isUserDVRUser = databaseHelper.getUsedDVRUser(existingUser.getUsername(), existingUser.getUserType());
                edtInstallerDomain.setEnabled(!isDVRUser && TextUtils.isEmpty(isUserDVRUser));
                edtUserName.setEnabled(!isDVRUser && TextUtils.isEmpty(isUserDVRUser));
                // isAddingNewUser is already false here, so when editing the role buttons and
                // identity fields are always locked, overriding the enabling just above; only the
                // password can change.
                if (!isAddingNewUser) {
                    radioUser.setClickable(false);
                    radioInstaller.setClickable(false);
                    radioCollaborator.setClickable(false);
                    radioClient.setClickable(false);
                    edtUserName.setEnabled(false);
                    edtInstallerDomain.setEnabled(false);
                }
                // Hide save button if client has update flag
                if (existingUser.getUpdateClient() == 1) {
                    txtBtnSave.setVisibility(View.GONE);
                    edtPassword.setEnabled(false);
                }
            }
        }
        // Set title based on add/edit
        txtTitle.setText(getString(isAddingNewUser ? R.string.add_account : R.string.edit_account));
    }

    /**
     * Client rows keep the panel's username and store the typed name as clientName (see
     * handleGetPanelsListSuccess), so for clients the name field shows clientName instead.
     */
    private void populateUserData(UserList user) {
        edtInstallerDomain.setText(user.getDomain());
        edtUserName.setText(user.getUserType().equalsIgnoreCase(CLIENT_DOMAIN) ?
                user.getClientName() : user.getUsername());
        edtPassword.setText(user.getPassword());
    }

    /**
     * Maps a stored type onto the role buttons, ignoring case. Installer and distributor share one
     * button, and any unknown type falls back to the plain user button with the domain field
     * shown. Example: "Distributor" lower-cases to distributor, checks radioInstaller and hides
     * the domain field.
     */
    private void setUserType(String userType) {
        radioUser.setChecked(false);
        radioCollaborator.setChecked(false);
        radioInstaller.setChecked(false);
        radioClient.setChecked(false);
        switch (userType.toLowerCase()) {
            case CLIENT_DOMAIN:
                radioClient.setChecked(true);
                edtInstallerDomain.setVisibility(View.GONE);
                break;
            case INSTALLER_DOMAIN:
            case DISTRIBUTOR_DOMAIN:
                radioInstaller.setChecked(true);
                edtInstallerDomain.setVisibility(View.GONE);
                break;
            case COLLABORATOR_DOMAIN:
                radioCollaborator.setChecked(true);
                edtInstallerDomain.setVisibility(View.VISIBLE);
                break;
            default:
                radioUser.setChecked(true);
                edtInstallerDomain.setVisibility(View.VISIBLE);
        }
    }

    private void setOnClickListener() {
        txtBtnSave.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }

    /**
     * All four buttons are cleared and one set by hand, so exactly one stays checked. Changing
     * role always empties the domain, so text typed for one role never carries over; only user and
     * collaborator show the field and move focus to it.
     */
    public void onRadioButtonClicked(View view) {
        radioUser.setChecked(false);
        radioCollaborator.setChecked(false);
        radioInstaller.setChecked(false);
        radioClient.setChecked(false);
        ((RadioButton) view).setChecked(true);
        switch (view.getId()) {
            case R.id.radioUser:
            case R.id.radioCollaborator:
                edtInstallerDomain.setVisibility(View.VISIBLE);
                edtInstallerDomain.setText("");
                edtInstallerDomain.requestFocus();
                break;
            case R.id.radioInstaller:
            case R.id.radioClient:
                edtInstallerDomain.setVisibility(View.GONE);
                edtInstallerDomain.setText("");
                break;
        }
    }

    /**
     * Rules run in order and stop at the first failure, which is shown in a dialog that keeps the
     * screen open. The domain is checked only for user and collaborator, where it must be
     * non-blank and not client or qhubo, ignoring case; e.g. " Client " trims to Client and is
     * rejected. Values are trimmed first, so whitespace-only input counts as blank.
     */
    private void validateForm() {
        String domain = String.valueOf(edtInstallerDomain.getText()).trim();
        String userName = String.valueOf(edtUserName.getText()).trim();
        String password = String.valueOf(edtPassword.getText()).trim();
        // Validate installer domain
        if (radioUser.isChecked() || radioCollaborator.isChecked()) {
            if (domain.isEmpty()) {
                showDialog(getString(R.string.installer_domain_cannot_blank), false);
                return;
            }
            if (domain.equalsIgnoreCase(CLIENT_DOMAIN) || domain.equalsIgnoreCase(QHUBO_DOMAIN)) {
                showDialog(getString(R.string.installer_domain_not_valid), false);
                return;
            }
        }
        // Validate username
        if (userName.isEmpty()) {
            showDialog(getString(R.string.userName_cannot_blank), false);
            return;
        }
        // Validate password
        if (password.isEmpty()) {
            showDialog(getString(R.string.password_cannot_blank), false);
            return;
        }
        GeneralUtils.hideKeyboard(AddUserActivity.this);
        authUser();
    }

    /**
     * Request code 1 routes the getUserType reply to handleAuthenticationSuccess. The thread pool
     * executor lets this task run alongside other AsyncTasks rather than queue behind them.
     */
    private void authUser() {
        Bundle params = createUserAuthParams();
        WebCallWithHeader wsGetUserType = new WebCallWithHeader(
                AddUserActivity.this,
                1,
                AddUserActivity.this,
                true
        );
        wsGetUserType.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                Webservice.encodeUrl(
                        storageClass.getDefaultServer() + "api/getUserType?",
                        params
                )
        );
    }

    /**
     * Re-reads and trims the same fields validateForm checked, so the server sees exactly the
     * validated values.
     */
    private Bundle createUserAuthParams() {
        Bundle params = new Bundle();
        params.putString("domain", String.valueOf(edtInstallerDomain.getText()).trim());
        params.putString("username", String.valueOf(edtUserName.getText()).trim());
        params.putString("password", String.valueOf(edtPassword.getText()).trim());
        return params;
    }

    /**
     * Each imported panel is its own row, so editing a client sets the new password on every row
     * with that client id. Success is shown only if every update returned a positive row id; one
     * failure does not stop the rest. With no rows for the id, the loop does nothing and success
     * is shown.
     */
    private void updatePanelsList(int clientId) {
        boolean isUserUpdated = true;
        for (UserList user : databaseHelper.getAllClientPanels(clientId)) {
            user.setPassword(String.valueOf(edtPassword.getText()).trim());
            long rowId = databaseHelper.updateUser(user);
            if (rowId <= 0)
                isUserUpdated = false;
        }
        showDialog(getString(isUserUpdated ?
                R.string.user_has_been_updated_successfully : R.string.unable_to_edit_user), true);
    }

    /**
     * Request code 21 sends the reply to handleGetPanelsListSuccess, which decides by the checked
     * role how to read it.
     */
    private void getPanelsListWC() {
        Bundle params = createGetPanelsParams();
        WebCallWithHeader wsGetPanelsList = new WebCallWithHeader(
                AddUserActivity.this,
                21,
                AddUserActivity.this,
                true
        );
        wsGetPanelsList.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                Webservice.encodeUrl(
                        storageClass.getDefaultServer() + "api/client/getPanelsList?",
                        params
                )
        );
    }

    /**
     * Same request and code as getPanelsListWC; used for a new plain user, whose reply is read
     * only for its token and account id.
     */
    private void getUserPanelsListWC() {
        Bundle params = createGetPanelsParams();
        WebCallWithHeader wsGetPanelsList = new WebCallWithHeader(
                AddUserActivity.this,
                21,
                AddUserActivity.this,
                true
        );
        wsGetPanelsList.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                Webservice.encodeUrl(
                        storageClass.getDefaultServer() + "api/client/getPanelsList?",
                        params
                )
        );
    }

    /**
     * Adds device and registration fields to the credentials; registerkey comes from a string
     * resource.
     */
    private Bundle createGetPanelsParams() {
        Bundle params = new Bundle();
        params.putString("domain", String.valueOf(edtInstallerDomain.getText()).trim());
        params.putString("username", String.valueOf(edtUserName.getText()).trim());
        params.putString("password", String.valueOf(edtPassword.getText()).trim());
        params.putString("devicetoken", "3-sadgth");
        params.putString("devicetype", "android");
        params.putString("installsource",
                "com.android.vending");
        params.putString("registerkey", getString(R.string.register_key));
        return params;
    }

    private void handleGetPanelsListSuccess(JSONObject jPanelsList) throws JSONException {
        // newUser was set by handleUserAuthenticationSuccess before the call; TokenRequest and
        // AccountId are read from the top level, and a missing key shows the add-failed dialog
        // instead of saving.
        if (radioUser.isChecked() && isAddingNewUser) {
            try {
                newUser.setTokenReq(jPanelsList.getString("TokenRequest"));
                newUser.setPanelId(jPanelsList.getInt("AccountId"));
                handleAddNewUser(newUser);
            } catch (JSONException e) {
                e.printStackTrace();
                showDialog(getString(R.string.adding_user_failed), false);
            }
        } else {
            // Client import: one row per PanelsList entry, all sharing the top-level ClientId and
            // TokenRequest, with the typed name as clientName and the typed password. A missing
            // PanelsList throws to SuccessResponse, which shows the raw reply.
            JSONArray uData = jPanelsList.getJSONArray("PanelsList");
            boolean isUserUpdated = true;
            for (int i = 0; i < uData.length(); i++) {
                JSONObject cData = uData.getJSONObject(i);
                newUser = new UserList();
                newUser.setDomain(cData.getString("Domain"));
                newUser.setUsername(cData.getString("Username"));
                newUser.setPassword(String.valueOf(edtPassword.getText()).trim());
                newUser.setClientName(String.valueOf(edtUserName.getText()).trim());
                newUser.setClientId(jPanelsList.getInt("ClientId"));
                newUser.setUserType(CLIENT_DOMAIN);
                newUser.setTokenReq(jPanelsList.getString("TokenRequest"));
                newUser.setPanelId(cData.getInt("Id"));
                newUser.setPanelIP("");
                // Panels already stored are skipped and do not count as failures, so a repeated
                // import still reports success, as does an empty PanelsList.
                if (!isPanelAlreadyAdded(newUser)) {
                    long rowId = databaseHelper.createUser(newUser);
                    if (rowId <= 0)
                        isUserUpdated = false;
                }
            }
            showDialog(getString(isUserUpdated ?
                    R.string.client_systems_imported_successfully :
                    R.string.client_systems_import_fail), true);
        }
    }

    /**
     * Scans every stored user; a match needs the same username and client name, both ignoring
     * case, and a client user type. Rows with a null client name never match.
     */
    private boolean isPanelAlreadyAdded(UserList user) {
        for (UserList u : databaseHelper.getAllUser()) {
            if (u.getUsername().equalsIgnoreCase(user.getUsername()) &&
                    (u.getClientName() != null &&
                            u.getClientName().equalsIgnoreCase(user.getClientName())) &&
                    u.getUserType().equalsIgnoreCase(CLIENT_DOMAIN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * PasswordVerified is compared as a string, so only "true" in any case passes. The chosen role
     * must agree with the server's UserType, except the plain user role, which accepts any type;
     * e.g. radioInstaller with Distributor goes on, while radioClient with Installer gets the same
     * dialog as a wrong password.
     */
    private void handleAuthenticationSuccess(JSONObject jUser) throws JSONException {
        if (!jUser.getString("PasswordVerified").equalsIgnoreCase("true")) {
            showDialog(getString(R.string.username_password_does_not_match), false);
            return;
        }
        if (radioClient.isChecked() &&
                jUser.getString("UserType").equalsIgnoreCase(CLIENT_DOMAIN)) {
            handleClientAuthenticationSuccess();
        } else if (radioUser.isChecked() ||
                (radioCollaborator.isChecked() &&
                        jUser.getString("UserType").equalsIgnoreCase
                                (COLLABORATOR_DOMAIN)) ||
                (radioInstaller.isChecked() &&
                        (jUser.getString("UserType").equalsIgnoreCase
                                (INSTALLER_DOMAIN) ||
                                jUser.getString("UserType").equalsIgnoreCase
                                        (DISTRIBUTOR_DOMAIN)))) {
            handleUserAuthenticationSuccess(jUser);
        } else {
            showDialog(getString(R.string.username_password_does_not_match), false);
        }
    }

    /**
     * Editing a client needs no second server call, since the stored panel rows are updated
     * locally; adding a client fetches the panel list first.
     */
    private void handleClientAuthenticationSuccess() {
        if (!isAddingNewUser) {
            updatePanelsList(existingUser.getClientId());
        } else {
            getPanelsListWC();
        }
    }

    /**
     * The local existingUser shadows the field: it is the stored row matching the server's domain,
     * typed name and type, not the record being edited. Without a match, new plain users need a
     * panel lookup and other roles are stored at once, even in edit mode. A match is updated when
     * editing and rejected as a duplicate when adding.
     */
    private void handleUserAuthenticationSuccess(JSONObject jUser) throws JSONException {
        newUser = createUserFromJson(jUser);
        UserList existingUser = findExistingUser(newUser);
        if (existingUser == null) {
            if (radioUser.isChecked()) {
                getUserPanelsListWC();
            } else {
                handleAddNewUser(newUser);
            }
        } else if (!isAddingNewUser) {
            handleUpdateUser(newUser, existingUser);
        } else {
            showDialog(getString(R.string.already_user_has_been_added), false);
        }
    }

    /**
     * Domain and UserType come from the server, so the stored record keeps the server's values and
     * casing; name and password come from the trimmed fields. SourceIP is optional and defaults to
     * empty.
     */
    private UserList createUserFromJson(JSONObject jUser) throws JSONException {
        UserList newUser = new UserList();
        newUser.setDomain(jUser.getString("Domain"));
        newUser.setUsername(String.valueOf(edtUserName.getText()).trim());
        newUser.setPassword(String.valueOf(edtPassword.getText()).trim());
        newUser.setUserType(jUser.getString("UserType"));
        newUser.setPanelIP(jUser.optString("SourceIP", ""));
        return newUser;
    }

    /**
     * Only password and panel IP are copied; the stored row keeps its identity. The linked DVR
     * entry, found by the row id, is synced only after the row update returns a positive id.
     */
    private void handleUpdateUser(UserList newUser, UserList existingUser) {
        existingUser.setPassword(newUser.getPassword());
        existingUser.setPanelIP(newUser.getPanelIP());
        long rowId = databaseHelper.updateUser(existingUser);
        if (rowId > 0) {
            databaseHelper.updateDvrUser(String.valueOf(existingUser.getId()),
                    newUser.getUsername(), newUser.getDomain(), newUser.getUserType());
            showDialog(getString(R.string.user_has_been_updated_successfully), true);
        } else {
            showDialog(getString(R.string.unable_to_edit_user), false);
        }
    }

    /**
     * Matches the name against the trimmed field text, which here equals newUser's username;
     * domain and type come from the server reply.
     */
    private UserList findExistingUser(UserList newUser) {
        for (UserList u : databaseHelper.getAllUser()) {
            if (u.getDomain().equalsIgnoreCase(newUser.getDomain()) &&
                    u.getUsername().equalsIgnoreCase(String.valueOf(edtUserName.getText()).trim()) &&
                    u.getUserType().equalsIgnoreCase(newUser.getUserType())) {
                return u;
            }
        }
        return null;
    }

    /**
     * A positive row id counts as success, as in the other database writes here.
     */
    private void handleAddNewUser(UserList newUser) {
        long rowId = databaseHelper.createUser(newUser);
        if (rowId > 0) {
            showDialog(getString(R.string.user_has_been_added_successfully), true);
        } else {
            showDialog(getString(R.string.adding_user_failed), false);
        }
    }

    /**
     * Error dialogs leave the screen open for correction; success dialogs get a click handler that
     * finishes the activity when OK is pressed.
     */
    private void showDialog(String message, boolean isSuccess) {
        if (!isSuccess) {
            GeneralUtils.showDialog(
                    AddUserActivity.this,
                    getString(R.string.ok),
                    message,
                    true,
                    getString(R.string.app_name)
            );
        } else {
            GeneralUtils.showDialog(
                    AddUserActivity.this,
                    getString(R.string.ok),
                    message,
                    true,
                    getString(R.string.app_name),
                    view -> finish()
            );
        }
    }

    /**
     * Any JSONException, from an unparsable body or a missing key in the handlers, lands in the
     * catch. The body is then shown minus its first and last character, e.g. a quoted "Invalid
     * user" becomes Invalid user; bodies shorter than two characters are shown as they are.
     */
    @Override
    public void SuccessResponse(String response, int resCode) {
        try {
            JSONObject jObject = new JSONObject(response);
            switch (resCode) {
                case 1:
                    handleAuthenticationSuccess(jObject);
                    break;
                case 21:
                    handleGetPanelsListSuccess(jObject);
                    break;
                default:
                    // Unknown codes are only logged; no dialog appears and the screen stays as it
                    // is.
                    Log.e("AddUserActivity", "Unrecognized request code: " + resCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showDialog(response.length() >= 2 ? response.substring(1, response.length() - 1) : response, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current context in GeneralUtils each time it returns to the
        // foreground.
        GeneralUtils.setCurrentContext(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The logo doubles as a back button, closing the screen without saving.
            case R.id.imgLogo:
                finish();
                break;
            case R.id.btnSave:
                validateForm();
                break;
        }
    }

    @Override
    public void ErrorResponse(String result, int resCode) {
        // Shown as a toast, so the form stays filled and can be submitted again.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void NoNetwork(String result, int resCode) {
        showDialog(result, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After this screen finishes, a visible lock overlay also closes the activities below it
        // in the task via finishAffinity.
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(AddUserActivity.this);
        }
    }
}
