/*
 * Shows and edits the app preferences held in StorageClass: DVR visibility, slide, unified list,
 * resolution, background connection, PIN lock, biometrics and language, and links to other
 * screens. onCreate inflates the binding, loads the stored values into the switches, routes every
 * clickable view to the single onClick dispatcher, and starts an asynchronous release-note
 * download whose result arrives in SuccessResponse. Each toggle reads the stored flag, flips it,
 * and mirrors the new value on its switch. PIN changes go through a dialog that validates the
 * input and stores the PIN encrypted with AES256Cipher; disabling the PIN also clears biometrics.
 * The unified-list value read at start is compared on exit, so leaving the screen after changing
 * it restarts WellComeActivity.
 */
package com.hb.econnect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallReleaseNote;
import com.hb.econnect.databinding.ActivityDvrsettingsBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRSettingsActivity extends BaseActivity implements View.OnClickListener, IParseListener {

    private ActivityDvrsettingsBinding binding;
    private StorageClass storageClass;
    /**
     * Index of the current language in the picker list built in onClick (0 English up to 6
     * Nederlands); it is set from storage in setDefaultValues, preselects the dialog, and is
     * updated on each pick.
     */
    int pos = -1;
    /**
     * Holds the decrypted stored PIN, filled each time the disable dialog opens and compared with
     * what the user types there.
     */
    private String credential = "";
    private Toolbar toolbar;
    private ScrollView svSettings;
    /**
     * Holds the unified-list setting as read when the screen opened; back and logo clicks compare
     * it with the stored value to decide whether to restart WellComeActivity.
     */
    private boolean isChangedUnifiedList = false;
    /**
     * Full release-note response, kept only when it contains a note for the current language; the
     * release-note row click reads it again to find that note.
     */
    JSONObject mReleaseNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dvrsettings);
        // storageClass must exist before initComponents, because setDefaultValues reads every
        // setting from it.
        storageClass = new StorageClass(this);
        initComponents();
        setClickListeners();
        // Started last; the response comes back through SuccessResponse with the same task code
        // 15.
        callReleaseNoteApi();
    }

    /**
     * Setting onclick listeners for all views
     */
    private void setClickListeners() {
        binding.llEdtServer.setOnClickListener(this);
        binding.llNotifications.setOnClickListener(this);
        binding.switchShowDvr.setOnClickListener(this);
        binding.switchEnableUnifiedList.setOnClickListener(this);
        binding.switchEnableResolution.setOnClickListener(this);
        binding.switchEnableBgConnection.setOnClickListener(this);
        binding.switchShowSlide.setOnClickListener(this);
        binding.switchEnablePIN.setOnClickListener(this);
        binding.switchEnableBiometric.setOnClickListener(this);
        binding.toolBar.imgLogo.setOnClickListener(this);
        binding.llEnableSlide.setOnClickListener(this);
        binding.llShowDvr.setOnClickListener(this);
        binding.llEnablesPIN.setOnClickListener(this);
        binding.llEnablesBiometric.setOnClickListener(this);
        binding.llEnablesUnifiedList.setOnClickListener(this);
        binding.llEnableResolution.setOnClickListener(this);
        binding.llEnableBgConnection.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
        binding.llFeedbackAndSuggestion.setOnClickListener(this);
        binding.edtLanguage.setOnClickListener(this);
        binding.llReleaseNote.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with GeneralUtils on every resume, so it is current again after
        // returning from a child screen such as EditServerActivity.
        GeneralUtils.setCurrentContext(this);
    }

    /**
     * Initializing all user interface components
     */
    private void initComponents() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        svSettings = findViewById(R.id.svSettings);
        GeneralUtils.applySystemBarsInsets(svSettings, false, true, true, true, true);

        // Not focusable but clickable, so tapping the language field opens the picker dialog
        // instead of a keyboard.
        binding.edtLanguage.setFocusable(false);
        binding.edtLanguage.setClickable(true);
        binding.toolBar.imgLogo.setVisibility(View.VISIBLE);
        binding.toolBar.imgMenu.setVisibility(View.GONE);
        // relativeLock is inherited from BaseActivity; onBackPressed checks its visibility to
        // decide whether to close the whole task.
        relativeLock = binding.relativeLock;
        setLockScreenReference(this);

        setDefaultValues();
    }

    /**
     * Setting default values
     */
    private void setDefaultValues() {
        // Snapshot taken once here; later toggles change only storage, so any difference at exit
        // means the user changed the unified list on this screen.
        isChangedUnifiedList = storageClass.isUnifiedListEnable();
        // These two settings are stored as "Yes"/"No" strings and compared case-insensitively, so
        // any other stored value shows as off.
        binding.switchShowDvr.setChecked(storageClass.getHideShowDVR().equalsIgnoreCase("Yes"));
        binding.switchShowSlide.setChecked(storageClass.enableSlide().equalsIgnoreCase("Yes"));
        binding.switchEnablePIN.setChecked(storageClass.isPINEnable());
        binding.switchEnableBiometric.setChecked(storageClass.isBiometricEnable());
        binding.switchEnableUnifiedList.setChecked(storageClass.isUnifiedListEnable());
        binding.switchEnableResolution.setChecked(storageClass.isResolutionEnable());
        binding.switchEnableBgConnection.setChecked(storageClass.isBackgroundConnectionEnable());
        // Maps the stored language code to the picker index and label; the indexes must match the
        // order of the select array in onClick. For example, a stored "de" gives pos 3 and the
        // deutch label, which is select[3]; any unlisted code falls to English with pos 0.
        if (storageClass.getLanguage().equalsIgnoreCase("nl")) {
            pos = 6;
            binding.edtLanguage.setText(getString(R.string.nederlands));
        } else if (storageClass.getLanguage().equalsIgnoreCase("hr")) {
            pos = 5;
            binding.edtLanguage.setText(getString(R.string.hrvatski));
        } else if (storageClass.getLanguage().equalsIgnoreCase("es")) {
            pos = 4;
            binding.edtLanguage.setText(getString(R.string.spanish));
        } else if (storageClass.getLanguage().equalsIgnoreCase("de")) {
            pos = 3;
            binding.edtLanguage.setText(getString(R.string.deutch));
        } else if (storageClass.getLanguage().equalsIgnoreCase("fr")) {
            pos = 2;
            binding.edtLanguage.setText(getString(R.string.french));
        } else if (storageClass.getLanguage().equalsIgnoreCase("it")) {
            pos = 1;
            binding.edtLanguage.setText(getString(R.string.italian));
        } else {
            pos = 0;
            binding.edtLanguage.setText(getString(R.string.english));
        }
        // Runs after the switches are set, so it may clear the stored biometric flag; in that case
        // the row is hidden, so the switch state is not seen.
        setVisibilityBiometricAuth();
    }

    /**
     * Keeps the biometric row when the device can authenticate, or has the hardware but nothing
     * enrolled yet (so the user can be told to enroll); any other status hides the row and turns
     * stored biometrics off.
     */
    private void setVisibilityBiometricAuth() {
        if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            binding.llEnablesBiometric.setVisibility(View.VISIBLE);
        } else if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            binding.llEnablesBiometric.setVisibility(View.VISIBLE);
        } else {
            binding.llEnablesBiometric.setVisibility(View.GONE);
            storageClass.setBiometricEnable(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each row and its switch share a handler. When the switch itself is tapped, Android has
        // already flipped it, and the handler then sets it explicitly from the new stored value,
        // so the switch ends up matching storage.
        switch (view.getId()) {
            case R.id.edtLanguage:
                // Order must match the pos values assigned in setDefaultValues, since pos is
                // passed back as the preselected index.
                String[] select = {getString(R.string.english), getString(R.string.italian), getString(R.string.french), getString(R.string.deutch), getString(R.string.spanish), getString(R.string.hrvatski), getString(R.string.nederlands)};
                GeneralUtils.showSelectDialog(this, getString(R.string.select_language), select, (dialog, which) -> {
                    pos = which;
                    binding.edtLanguage.setText(select[which]);
                    // Turns the chosen label back into a language code by comparing it with each
                    // localized string; updateLanguage then restarts the screen.
                    updateLanguage(select[which].equalsIgnoreCase(getString(R.string.nederlands)) ? "nl" : select[which].equalsIgnoreCase(getString(R.string.hrvatski)) ? "hr" : select[which].equalsIgnoreCase(getString(R.string.spanish)) ? "es" : select[which].equalsIgnoreCase(getString(R.string.deutch)) ? "de" : select[which].equalsIgnoreCase(getString(R.string.french)) ? "fr" : select[which].equalsIgnoreCase(getString(R.string.italian)) ? "it" : select[which].equalsIgnoreCase(getString(R.string.english)) ? "en" : null);
                }, pos);
                break;
            case R.id.imgLogo:
                // The logo acts as a back button: if the unified list changed since the screen
                // opened, the app restarts at WellComeActivity; otherwise this screen just closes.
                if (isChangedUnifiedList != storageClass.isUnifiedListEnable()) {
                    navigateToWellComeActivity();
                } else {
                    finish();
                }
                break;
            case R.id.llEdtServer:
                edtserverClicked();
                break;
            case R.id.switchShowDvr:
            case R.id.llShowDvr:
                showDvrClicked();
                break;
            case R.id.llEnableResolution:
                enableResolution();
                break;
            case R.id.llEnableBgConnection:
                enableBgConnection();
                break;
            case R.id.switchEnableUnifiedList:
            case R.id.llEnablesUnifiedList:
                enableUnifiedList();
                break;
            case R.id.switchShowSlide:
            case R.id.llEnableSlide:
                enableSlideClicked();
                break;
            case R.id.llEnablesBiometric:
            case R.id.switchEnableBiometric:
                enableBiometricClicked();
                break;
            case R.id.llEnablesPIN:
            case R.id.switchEnablePIN:
                enablePINClicked();
                break;
            case R.id.llAboutUs:
                navigateToAboutUs();
                break;
            case R.id.llFeedbackAndSuggestion:
                navigateToFeedbackAndSuggestion();
                break;
            case R.id.switchEnableBgConnection:
                enableBgConnection();
                break;
            case R.id.switchEnableResolution:
                enableResolution();
                break;
            case R.id.llNotifications:
                notificationsClicked();
                break;
            case R.id.llReleaseNote:
                try {
                    // mReleaseNote stays null until SuccessResponse finds a matching note; any
                    // exception here, including that case, is caught and printed, so the click
                    // then does nothing.
                    JSONArray releaseNote = mReleaseNote.getJSONArray("release_note");
                    String language = "", message = "";
                    // Takes the first note whose language equals the current one; if none matches,
                    // title and message stay empty and showReleaseNoteDialog shows nothing.
                    for (int i = 0; i < releaseNote.length(); i++) {
                        JSONObject note = releaseNote.getJSONObject(i);
                        if (storageClass.getLanguage().equalsIgnoreCase(note.optString("language"))) {
                            language = note.optString("title");
                            message = note.optString("message");
                            break;
                        }
                    }
                    showReleaseNoteDialog(language, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void callReleaseNoteApi() {
        // The URL is the default server followed by releasenotes/android_<versionCode>.json, so
        // version code 42 requests android_42.json; task code 15 lets SuccessResponse recognise
        // the reply.
        new WebCallReleaseNote(this, 15, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, storageClass.getDefaultServer() + "releasenotes/android_" + GeneralUtils.getVersionCode(this) + ".json");
    }

    private void navigateToFeedbackAndSuggestion() {
        startActivity(new Intent(this, FeedbackAndSuggestionActivity.class));
    }

    private void navigateToAboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * Updating language
     *
     * @param lang -String
     */
    private void updateLanguage(String lang) {
        // Order matters: the code is stored and applied through BaseApp first, then the activity
        // relaunches itself with its own intent and finishes, so the screen is rebuilt with
        // strings in the new language.
        storageClass.setLanguage(lang);
        BaseApp.getInstance(this).updateLanguage(this, lang);
        BaseApp.getInstance(this).isChangeLanguage = true;
        Intent refresh = getIntent();
        startActivity(refresh);
        finish();
    }

    /**
     * Redirecting to  EditServerActivity screen when clicked on Edt Server Option
     */
    private void edtserverClicked() {
        Intent intent = new Intent(DVRSettingsActivity.this, EditServerActivity.class);
        startActivity(intent);
    }

    /**
     * Redirecting to  NotificationsActivity screen when clicked on Notifications Option
     */
    private void notificationsClicked() {
        Intent intent = new Intent(DVRSettingsActivity.this, NotificationsActivity.class);
        startActivity(intent);
    }

    /**
     * Enabling enableSlide option when clicked on enableSlide switch
     */
    private void enableSlideClicked() {
        // Flips the Yes/No string; any stored value other than "Yes" counts as off and becomes
        // "Yes".
        if (storageClass.enableSlide().equalsIgnoreCase("Yes")) {
            storageClass.enableSlide("No");
            binding.switchShowSlide.setChecked(false);
        } else {
            storageClass.enableSlide("Yes");
            binding.switchShowSlide.setChecked(true);
        }
    }

    /**
     * Showing DVR option when clicked on Show DVR switch
     */
    private void showDvrClicked() {
        // Same Yes/No flip as the slide setting, applied to DVR visibility.
        if (storageClass.getHideShowDVR().equalsIgnoreCase("Yes")) {
            storageClass.hideShowDVR("No");
            binding.switchShowDvr.setChecked(false);
        } else {
            storageClass.hideShowDVR("Yes");
            binding.switchShowDvr.setChecked(true);
        }
    }

    /**
     * enabling or disabling PIN lock option when clicked on Enable PIN switch
     */
    private void enablePINClicked() {
        // The switch is not changed here; the dialog sets it on success, and Cancel resets it from
        // storage, undoing the toggle Android made when the switch was tapped.
        if (storageClass.isPINEnable()) {
            // disable
            showDisableDialog(this, getString(R.string.disable_pin));
        } else {
            // enable
            showDialog(this, getString(R.string.pin_setting));
        }
    }

    /**
     * enabling or disabling Unified Option when clicked on Enable Unified List switch
     */
    private void enableUnifiedList() {
        // Changing this only updates storage; the effect takes hold when the user leaves and the
        // value differs from isChangedUnifiedList.
        if (storageClass.isUnifiedListEnable()) {
            binding.switchEnableUnifiedList.setChecked(false);
            storageClass.setUnifiedListEnable(false);
        } else {
            binding.switchEnableUnifiedList.setChecked(true);
            storageClass.setUnifiedListEnable(true);
        }
    }

    /**
     * enabling or disabling Resolution  when clicked on Enable Resolution  switch
     */
    private void enableResolution() {
        if (storageClass.isResolutionEnable()) {
            binding.switchEnableResolution.setChecked(false);
            storageClass.setResolutionEnable(false);
        } else {
            binding.switchEnableResolution.setChecked(true);
            storageClass.setResolutionEnable(true);
        }
    }

    /**
     * enabling or disabling Background Connection when clicked on Enable Background Connection switch
     */
    private void enableBgConnection() {
        if (storageClass.isBackgroundConnectionEnable()) {
            binding.switchEnableBgConnection.setChecked(false);
            storageClass.setBackgroundConnectionEnable(false);
        } else {
            binding.switchEnableBgConnection.setChecked(true);
            storageClass.setBackgroundConnectionEnable(true);
        }
    }

    /**
     * enabling or disabling Biometric option when clicked on Enable Biometric  switch
     */
    private void enableBiometricClicked() {
        // Biometrics need an active PIN first; without one the switch is forced off and the user
        // is told to enable the PIN.
        if (storageClass.isPINEnable()) {
            // available biometric
            if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                if (storageClass.isBiometricEnable()) {
                    binding.switchEnableBiometric.setChecked(false);
                    storageClass.setBiometricEnable(false);
                } else {
                    binding.switchEnableBiometric.setChecked(true);
                    storageClass.setBiometricEnable(true);
                }
                // not enroll
            } else if (BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                binding.switchEnableBiometric.setChecked(false);
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enroll_biometric_from_settings_and_use_it_for_econnect), true, getString(R.string.app_name));
            }
        } else {
            binding.switchEnableBiometric.setChecked(false);
            GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.first_enablie_pin_and_use_biometric), true, getString(R.string.app_name));
        }
    }

    /**
     * Showing Alert dialog for saving PIN value
     */
    public void showDialog(Context mContext, String title) {
        // The dialog cannot be cancelled by tapping outside it, so the user must press OK or
        // Cancel, and each path leaves the switch in step with storage.
        Window window;
        final Dialog mDialog = new Dialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.layout_dialog_pin);
        TextView mTitle = mDialog.findViewById(R.id.txtTitle);
        TextInputEditText edtReEnterPin = mDialog.findViewById(R.id.edtReEnterPIN);
        TextInputEditText edtEnterPin = mDialog.findViewById(R.id.edtEnterPIN);
        // Copies the current window attributes and widens the dialog to full screen width, keeping
        // its height to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (title != null)
            mTitle.setText(title);
        TextView txtOk = mDialog.findViewById(R.id.txtOK);
        txtOk.setOnClickListener(view -> {
            // Checks run in order: first PIN empty, second PIN empty, first PIN shorter than 4,
            // then mismatch, all on trimmed text. For example, "12 " trims to "12" and fails the
            // length check, while "1234" and "1234 " match. Each failure shows a message and keeps
            // the dialog open.
            if (String.valueOf(edtEnterPin.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.please_enter_pin_number), true, mContext.getString(R.string.app_name));
            } else if (String.valueOf(edtReEnterPin.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), getString(R.string.pelase_re_enter_your_pin_number), true, mContext.getString(R.string.app_name));
            } else if (String.valueOf(edtEnterPin.getText()).trim().length() < 4) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), getString(R.string.password_must_contain_at_least_four_characters), true, mContext.getString(R.string.app_name));
            } else if (!String.valueOf(edtEnterPin.getText()).trim().equals(String.valueOf(edtReEnterPin.getText()).trim())) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), getString(R.string.the_pins_entered_do_not_match), true, mContext.getString(R.string.app_name));
            } else {
                mDialog.dismiss();
                GeneralUtils.hideKeyboard(DVRSettingsActivity.this);
                // The trimmed PIN is what gets encrypted and stored, so later comparisons in
                // showDisableDialog use trimmed input too.
                savePIN(String.valueOf(edtEnterPin.getText()).trim());
            }
        });
        TextView txtCancel = mDialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(view -> {
            mDialog.dismiss();
            // Resets the switch from storage, undoing the toggle Android applied when the switch
            // was tapped.
            binding.switchEnablePIN.setChecked(storageClass.isPINEnable());
        });
        mDialog.show();
    }

    /**
     * Showing Alert dialog for Disable PIN value
     */
    public void showDisableDialog(Context mContext, String title) {
        Window window;
        final Dialog mDialog = new Dialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.layout_dialog_pin);
        TextView mTitle = mDialog.findViewById(R.id.txtTitle);
        TextInputEditText edtReEnterPin = mDialog.findViewById(R.id.edtReEnterPIN);
        TextInputLayout tilReEnterPin = mDialog.findViewById(R.id.tilReEnterPIN);
        // Only one field is used when disabling: the hidden re-enter field is ignored and the
        // entry is checked against the stored PIN.
        tilReEnterPin.setVisibility(View.GONE);
        TextInputEditText edtEnterPin = mDialog.findViewById(R.id.edtEnterPIN);
        edtEnterPin.setHint(R.string.please_enter_existing_pin);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (title != null)
            mTitle.setText(title);
        TextView txtOk = mDialog.findViewById(R.id.txtOK);
        txtOk.setText(mContext.getString(R.string.ok));
        try {
            // Decrypted once when the dialog opens, before the OK listener runs; a decryption
            // failure is only printed.
            credential = AES256Cipher.decrypt(GeneralUtils.alias, storageClass.getPIN());
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtOk.setOnClickListener(view -> {
            if (String.valueOf(edtEnterPin.getText()).trim().isEmpty()) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), mContext.getString(R.string.please_enter_pin_number), true, mContext.getString(R.string.app_name));
            } else if (!String.valueOf(edtEnterPin.getText()).trim().equals(credential)) {
                GeneralUtils.showDialog(mContext, mContext.getString(R.string.ok), getString(R.string.the_pin_entered_do_not_match), true, mContext.getString(R.string.app_name));
            } else {
                mDialog.dismiss();
                GeneralUtils.hideKeyboard(DVRSettingsActivity.this);
                // Biometrics are turned off together with the PIN, because enableBiometricClicked
                // requires an active PIN; the stored PIN is then overwritten via
                // saveCredentials("") and both switches are updated.
                storageClass.setPINEnable(false);
                storageClass.setBiometricEnable(false);
                saveCredentials("");
                binding.switchEnablePIN.setChecked(false);
                binding.switchEnableBiometric.setChecked(false);
                Toast.makeText(this, R.string.your_pin_has_been_disabled_successfully, Toast.LENGTH_LONG).show();
            }
        });
        TextView txtCancel = mDialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(view -> {
            mDialog.dismiss();
            binding.switchEnablePIN.setChecked(storageClass.isPINEnable());
        });
        mDialog.show();
    }

    /**
     * saving pin to locally
     *
     * @param pin -String
     */
    private void savePIN(String pin) {
        // Encrypts and stores the PIN before raising the enable flag, then syncs the switch and
        // confirms with a toast.
        saveCredentials(pin);
        storageClass.setPINEnable(true);
        binding.switchEnablePIN.setChecked(true);
        Toast.makeText(this, R.string.successfully_saved_your_pin, Toast.LENGTH_LONG).show();
    }

    /**
     * Saving PIN encrypted content in storage class
     *
     * @param pin - String
     */
    public void saveCredentials(String pin) {
        // Encrypts with GeneralUtils.alias as the key argument; if encryption throws, setPIN is
        // not reached and the stored PIN stays as it was.
        try {
            storageClass.setPIN(AES256Cipher.encrypt(GeneralUtils.alias, pin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes this activity; the checks below then choose
        // extra navigation. A visible lock overlay closes every activity in the task, and a
        // changed unified list restarts WellComeActivity.
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        } else if (isChangedUnifiedList != storageClass.isUnifiedListEnable()) {
            navigateToWellComeActivity();
        }
    }

    /**
     * Redirecting to WellComeActivity Screen after changed unified List
     */
    private void navigateToWellComeActivity() {
        Intent intent = new Intent(this, WellComeActivity.class);
        // These flags clear the existing task, so WellComeActivity becomes the only activity in a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void SuccessResponse(String content, int taskcode) {
        // Only task code 15, the release-note request from callReleaseNoteApi, is handled; an
        // empty body is ignored.
        if (taskcode == 15) {
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject response = new JSONObject(content);
                    JSONArray releaseNote = response.getJSONArray("release_note");
                    // Scans for a note in the current language; if none exists, mReleaseNote stays
                    // null and the row's visibility is left as it was. JSON errors are printed
                    // with the same result.
                    for (int i = 0; i < releaseNote.length(); i++) {
                        JSONObject note = releaseNote.getJSONObject(i);
                        if (storageClass.getLanguage().equalsIgnoreCase(note.optString("language"))) {
                            // keep the note only when it has an entry for the current language
                            mReleaseNote = response;
                            binding.llReleaseNote.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showReleaseNoteDialog(String title, String message) {
        // The dialog appears only when both title and message are non-empty, which fails when no
        // note matched the language.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            // The click listener has an empty body.
            GeneralUtils.showReleaseNoteDialog(this, getString(R.string.ok), null, message, true, title, (dialog, i) -> {
            }, null, false);
        }
    }

    /**
     * A failed release-note download is ignored: mReleaseNote stays null and the row is left as it
     * is.
     */
    @Override
    public void ErrorResponse(String msg, int taskCode) {

    }

    @Override
    public void NoNetwork(String successMsg, int taskCode) {
        //It will called when no network connectivity
    }
}
