/*
 * Feedback form. A text watcher copies the current length of the feedback text into a counter. The
 * submit button checks that the trimmed text is non-empty, hides the keyboard, and sends the text
 * to the server's api/saveComment endpoint with a sender label, a fixed subject, the Android SDK
 * level and the device name. The reply comes back through IParseListenerV2 with tag 16: a 200
 * response shows a confirmation dialog that closes the screen, errors show a toast, and no network
 * shows a dialog. Views come partly from data binding and partly from findViewById on the same
 * layout.
 */
package com.hb.econnect;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.hb.econnect.Utils.DebugUtils;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.databinding.ActivityFeedbackAndSuggestionBinding;

public class FeedbackAndSuggestionActivity extends BaseActivity implements View.OnClickListener, IParseListenerV2 {

    private StorageClass storageClass;
    private Toolbar toolbar;
    private ActivityFeedbackAndSuggestionBinding binding;
    private ScrollView svFeedback;
    private ImageView imgLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout and returns the binding in one step,
        // so binding is ready before initComponents uses it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_and_suggestion);
        storageClass = new StorageClass(this);
        initComponents();
        // Assigned from the binding's relativLock view after initComponents, just before
        // setLockScreenReference.
        relativeLock = binding.relativLock;
        setLockScreenReference(this);
    }

    private void setReferences() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        svFeedback = findViewById(R.id.svFeedback);
        GeneralUtils.applySystemBarsInsets(svFeedback, false, true, true, true, true);

        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setOnClickListener(this);
        binding.toolBar.imgMenu.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this activity to GeneralUtils each time it comes back to the foreground.
        GeneralUtils.setCurrentContext(this);
    }

    private void initComponents() {
        setReferences();
        binding.edtFeedback.addTextChangedListener(mTextEditorWatcher);
        setClickListeners();
    }

    private void setClickListeners() {
        binding.txtBtnSubmit.setOnClickListener(this);
    }

    /**
     * This watcher watches the text for every change and shows the character length at character count placeholder
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s.length() counts the untrimmed text, including spaces and newlines, so the counter
            // can show a number for text that checkValidation still rejects as empty.
            binding.txtLength.setText(String.valueOf(s.length()));
        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBtnSubmit) {
            checkValidation();
        } else if (view.getId() == R.id.imgLogo) {
            finish();
        }
    }

    private void checkValidation() {
        String feedback = String.valueOf(binding.edtFeedback.getText()).trim();
        // Text of only whitespace is empty after trim and gets the prompt dialog instead of a
        // request.
        if (feedback.isEmpty()) {
            GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enter_any_suggestion_or_new_feature_you_want), true, getString(R.string.app_name));
        } else {
            GeneralUtils.hideKeyboard(this);
            submitFeedback();
        }
    }

    private void submitFeedback() {
        Bundle parameter = new Bundle();
        // The text is read and trimmed again here; nothing runs between checkValidation and this
        // call, so it matches what was validated.
        parameter.putString("message", binding.edtFeedback.getText().toString().trim());
        parameter.putString("sender", generateSenderName());
        parameter.putString("object", "Comment from user app");
        // SDK_INT is sent as a number such as "33", not as the release name.
        parameter.putString("deviceOS", String.valueOf(Build.VERSION.SDK_INT));
        parameter.putString("deviceModel", DebugUtils.getDeviceName());
        // Tag 16 is what SuccessResponse checks to recognise this call.
        WebCallWithHeader mAsyncNeedRefresh = new WebCallWithHeader(this, 16, this, true);
        mAsyncNeedRefresh.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/saveComment?", parameter));
    }

    private String generateSenderName() {
        String appType = "";
        // For example, versionName "2.1" and versionCode 45 give "Android Full v2.1 build 45";
        // appType is empty, so it adds nothing in front.
        String apploctype = "Android Full v" + GeneralUtils.getVersionName(this) + " build " + GeneralUtils.getVersionCode(this);
        return appType + apploctype;
    }

    @Override
    public void ErrorResponse(String result, int serviceMethod) {
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void SuccessResponse(String result, int serviceMethod, int responseCode) {
        Log.i("Response", result);
        // A reply with another tag, or any code other than 200, produces no dialog, so the screen
        // stays open.
        if (serviceMethod == 16)
            if (responseCode == 200) {
                try {
                    GeneralUtils.showDialog(this, getString(R.string.ok),
                            getString(R.string.your_feedback_and_suggestion_is_submitted),
                            true, getString(R.string.app_name),
                            v -> finish());
                } catch (Exception e) {
                    // If showing the confirmation throws, the raw server result is shown instead,
                    // and its button also closes the screen.
                    GeneralUtils.showDialog(this, getString(R.string.ok),
                            result, true, getString(R.string.app_name),
                            v -> finish());
                    e.printStackTrace();
                }
            }
    }

    @Override
    public void NoNetwork(String result, int serviceMethod) {
        GeneralUtils.showDialog(this, getString(R.string.ok), result, true, getString(R.string.app_name));
    }
}
