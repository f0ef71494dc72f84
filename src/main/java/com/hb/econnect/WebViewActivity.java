/*
 * Hosts a full-screen WebView that loads a server page whose URL, type and user details arrive as
 * intent extras, and turns special navigations from that page into native actions. onCreate either
 * calls the server's ValidateApp endpoint first and continues in SuccessResponse, or goes straight
 * to initView. initView then loads the page or, for a PIN-protected notification launch, shows the
 * lock overlay and waits for the from_notification event before loadWebView runs. The
 * WebViewClient maps PlayVideo, webview=1 and MobileError URLs to the video players, the welcome
 * screen or an error dialog. The WebChromeClient feeds file uploads through onActivityResult and
 * hands new windows to an external app, while the page's Mobile JavaScript interface starts a
 * biometric prompt whose success injects stored panel credentials back into the page.
 */
package com.hb.econnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hb.econnect.Utils.AES256Cipher;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.SharedPreferenceUtil;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, IParseListenerV2 {

    /**
     * Font scale forced onto the configuration by adjustFontScale, so text ignores the system
     * font-size setting.
     */
    private static final float DEFAULT_FONT_SCALE = 1;
    private WebView webView;
    private RelativeLayout rlProgress, rlWhite, rlBottom;
    private ImageView imgAddDvr;
    private String url, type, userType, domain, username, installSource;
    /**
     * Stays empty unless the intent carries isDefaultUser; an empty value together with type "1"
     * is what marks a notification launch in initView.
     */
    private String isDefaultUser = "";

    private StorageClass storageClass;
    /**
     * True until the first onPageFinished; while true, onPageStarted shows the progress overlay.
     */
    private boolean isLoadFirstTime = true;
    /**
     * Set by the back key before loading the logout page so that load shows the progress overlay;
     * cleared on the next ordinary navigation in shouldOverrideUrlLoading.
     */
    private boolean isBackClick = false;
    /**
     * Armed by the first back press that reaches the logout step and reset by a 2000 ms delayed
     * task; a second press inside that window closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /*Declaration for Multiple File Choose*/
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending upload callback from the page; it is answered once, then set to null, by
     * onShowFileChooser (with null) or onActivityResult.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * file: URI string of the latest camera target file, used as the upload result when the camera
     * returns no data URI.
     */
    private String mCameraPhotoPath;
    /**
     * Set by initView for a type "1" launch without isDefaultUser; gates the PIN lock overlay.
     */
    private boolean isFromNotification = false;
    /**
     * Keeps the welcome screen from being started twice when both the webview=1 redirect and the
     * double back press try to leave.
     */
    private boolean isWellComeActivityCall = false;
    /**
     * Checked before handling a PlayVideo URL; onResume and the PlayVideo branch both set it back
     * to false.
     */
    private boolean isRedirected = false;
    /**
     * True while an external app opened by onCreateWindow is in front; onResume uses it to clear
     * the background flag and unbind the notification service on return.
     */
    private boolean browserIntentOpen = false;
    private DataBaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky full-screen: the status and navigation bars stay hidden and reappear
        // only transiently on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_webview);
        storageClass = new StorageClass(this);
        databaseHelper = new DataBaseHelper(this);

        // The ValidateApp check runs only when all three hold: no install source stored yet,
        // launched with type "1", and no isDefaultUser extra. Because SuccessResponse stores the
        // install source on HTTP 200, the check stops after its first success. The local
        // isFromNotification here is separate from the field of the same name, which initView
        // sets.
        boolean isEmptyInstallSource = TextUtils.isEmpty(storageClass.getInstallSource());
        boolean isFromNotification = getIntent().getExtras() != null && Objects.equals(getIntent().getExtras().getString("type"), "1");
        boolean isGuestLogin = !getIntent().hasExtra("isDefaultUser");
        if (isEmptyInstallSource && isFromNotification && isGuestLogin) {
            // initView runs later from SuccessResponse, so views and the page are not set up until
            // the server answers.
            checkValidateApp();
        } else {
            adjustFontScale(getResources().getConfiguration());
            initView();
        }
        // Set to true on every creation, whichever branch ran above.
        SharedPreferenceUtil.setPrefrence(WebViewActivity.this, "PREF_IS_DVR_ACCOUNT_LOADED", true);
        // Skips timer setup when the app-level timer is already running.
        if (getApplicationContext() instanceof BaseApp) {
            BaseApp baseApp = (BaseApp) getApplicationContext();
            if (!baseApp.isTimerRunning)
                baseApp.setUpTimer();
        }
    }

    private void initView() {
        // Silences any alert sound still playing when this screen opens.
        setRingtoneStatus();
        imgAddDvr = findViewById(R.id.imgAddDvr);
        rlBottom = findViewById(R.id.rlBottom);
        rlWhite = findViewById(R.id.rlWhite);
        imgAddDvr.setOnClickListener(this);
        // relativeLock is inherited from the base activity; its visibility decides how back
        // presses behave here.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);

        if (getIntent().getExtras() != null) {
            // Extras are cast to String, so each must be stored as a String or be absent; type
            // must be present, since later code calls equalsIgnoreCase on it.
            url = (String) getIntent().getExtras().get("URL");
            type = (String) getIntent().getExtras().get("type");
            String userId = (String) getIntent().getExtras().get("userID");
            userType = (String) getIntent().getExtras().get("userType");
            domain = (String) getIntent().getExtras().get("domain");
            username = (String) getIntent().getExtras().get("username");

            if (getIntent().hasExtra("isDefaultUser"))
                isDefaultUser = (String) getIntent().getExtras().get("isDefaultUser");

            // For a notification launch the stored and the system notification are both removed;
            // userID must parse as an int, e.g. "42", or parseInt throws.
            if (type.equalsIgnoreCase("1") && TextUtils.isEmpty(isDefaultUser)) {
                isFromNotification = true;
                databaseHelper.deleteNotificationByID(Integer.parseInt(userId));
                NotificationUtils.removeNotificationByID(this, userId);
            }
        }

        BaseApp.getInstance(this).updateLanguage(this, storageClass.getLanguage());

        // With a PIN set and isShowPin true, the stored PIN is decrypted into the inherited
        // credential field and the lock overlay is shown instead of loading the page;
        // initViewFromLockScreen loads it later. A decryption failure is only logged and the
        // overlay still appears.
        if (isFromNotification && storageClass.isPINEnable() && getIntent().getBooleanExtra("isShowPin", false)) {
            try {
                credential = AES256Cipher.decrypt(GeneralUtils.alias, storageClass.getPIN());
            } catch (Exception e) {
                e.printStackTrace();
            }
            relativeLock.setVisibility(View.VISIBLE);
            storageClass.setLockScreenOpen("true");
        } else {
            loadWebView();
        }
    }

    /**
     * Stops and releases the shared media player if it is playing, and stops the ringtone only
     * when the stored sound mode is "defaultsound" (any case); both static references are nulled
     * so later code sees nothing playing.
     */
    private void setRingtoneStatus() {
        if (BaseApp.mMediaPlayer != null && BaseApp.mMediaPlayer.isPlaying()) {
            BaseApp.mMediaPlayer.stop();
            BaseApp.mMediaPlayer.release();
            BaseApp.mMediaPlayer = null;
        }
        if (storageClass.isDeviceSoundMode().equalsIgnoreCase("defaultsound") && BaseApp.mRingtoneManager != null
                && BaseApp.mRingtoneManager.isPlaying()) {
            BaseApp.mRingtoneManager.stop();
            BaseApp.mRingtoneManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an external app opened by onCreateWindow clears the background flag and
        // unbinds the notification service; the flag is then reset either way.
        if (browserIntentOpen) {
            isAppWentToBg = false;
            unBindNotificationService();
        }
        browserIntentOpen = false;
        isRedirected = false;
        GeneralUtils.setCurrentContext(WebViewActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Order matters: WebView history first, then the lock overlay (which closes the task's
        // activities via finishAffinity), then the type "1" welcome route, otherwise the default
        // finish.
        if (checkIfPageCanGoBack()) {
            webView.goBack();
        } else if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(WebViewActivity.this);
        } else {
            if (type.equalsIgnoreCase("1")) {
                navigateToWelcomeActivity(true);
            } else
                super.onBackPressed();
        }
    }

    /**
     * When opened from the notification history the default back behaviour is used instead of
     * starting the welcome screen; otherwise the welcome screen starts and this screen finishes
     * only when isFinish is true. Callers passing false call finish() themselves right after.
     */
    private void navigateToWelcomeActivity(boolean isFinish) {
        if (getIntent().hasExtra("isFromNotificationHistory")) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(WebViewActivity.this, WellComeActivity.class));
            if (isFinish)
                finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void loadWebView() {
        rlProgress = findViewById(R.id.rlProgressBar);
        webView = findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Exposes WebAppInterface to page scripts as window.Mobile; its only method starts the
        // biometric flow.
        webView.addJavascriptInterface(new WebAppInterface(), "Mobile");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Multiple-window support plus script-opened windows route window.open and target=_blank
        // links through onCreateWindow, which hands the link to an external app.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Cookies are wiped before the first load, so the page starts without cookies from earlier
        // visits.
        clearCookies();
        webView.loadUrl(url);
        setWebViewClient();
        setWebChromeClient();
    }

    private void clearCookies() {
        // A null callback means the removal result is not awaited; flush then persists the emptied
        // store.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Forces fontScale to 1 and recomputes scaledDensity as fontScale times density, so sp text
     * renders like dp: with density 2.75 and a user font scale of 1.3, scaledDensity becomes 2.75
     * instead of 3.575. It runs only on the direct onCreate branch, not before the initView call
     * in SuccessResponse.
     */
    private void adjustFontScale(Configuration configuration) {
        configuration.fontScale = DEFAULT_FONT_SCALE;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The overlay shows only on the first load and on loads triggered by the back key,
                // not on ordinary navigations.
                if (isLoadFirstTime) {
                    rlProgress.setVisibility(View.VISIBLE);
                }
                if (isBackClick) {
                    rlProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                rlProgress.setVisibility(View.GONE);
                // The add-DVR button and bottom bar are toggled only when a userType extra was
                // supplied; otherwise they keep their layout defaults. "Yes" is matched in any
                // case.
                if (userType != null) {
                    if (storageClass.getHideShowDVR().equalsIgnoreCase("Yes")) {
                        imgAddDvr.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.VISIBLE);
                    } else {
                        rlBottom.setVisibility(View.GONE);
                        imgAddDvr.setVisibility(View.GONE);
                    }
                }
                isLoadFirstTime = false;
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!isFinishing()) {
                    // The white overlay covers the failed page; the dialog's OK closes the screen,
                    // visiting the welcome screen first for type "1".
                    rlWhite.setVisibility(View.VISIBLE);
                    GeneralUtils.showDialog(WebViewActivity.this, getString(R.string.ok),
                            getString(R.string.error_connecting_to_server), true, getString(R.string.app_name), v -> {
                                if (type.equalsIgnoreCase("1"))
                                    navigateToWelcomeActivity(false);
                                finish();
                            });
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The super call keeps the default handling, which cancels the load; the dialog
                // then closes the screen as for other errors.
                super.onReceivedSslError(view, handler, error);
                if (!isFinishing()) {
                    rlWhite.setVisibility(View.VISIBLE);
                    GeneralUtils.showDialog(WebViewActivity.this, getString(R.string.ok),
                            getString(R.string.invalid_ssl_certificate_on_server), true, getString(R.string.app_name), v -> {
                                if (type.equalsIgnoreCase("1"))
                                    navigateToWelcomeActivity(false);
                                finish();
                            });
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Only the default handling applies, which cancels the authentication request.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // Branches are tested in order and the first match wins; the MobileError?message=
                // test must precede the bare MobileError test, because any URL matching the first
                // also contains the second.
                if (urlNewString.contains("elmo-econnect://PlayVideo?") && !isRedirected) {
                    try {
                        // Query parameters such as ip, dvrid, dvrindex, ch, stream, username and
                        // password decide which player opens; a decoding failure is only logged
                        // and no player starts.
                        Map<String, String> dvrParams = GeneralUtils.getUrlParameters(urlNewString);
                        navigateToWebVideoViewActivity(dvrParams);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    isRedirected = false;
                    return true;
                } else if (urlNewString.contains("webview=1")) {
                    // A webview=1 URL closes the screen, starting the welcome screen first for
                    // type "1" unless that was already done.
                    if (type.equalsIgnoreCase("1") && !isWellComeActivityCall) {
                        isWellComeActivityCall = true;
                        navigateToWelcomeActivity(false);
                    }
                    finish();
                } else if (urlNewString.contains(storageClass.getDefaultServer() + "MobileError?message=")) {
                    String uriString = "";
                    // The message is everything from the first '=' onwards, decoded twice, then
                    // stripped of every '='. For .../MobileError?message=Bad%2520Request the
                    // substring is =Bad%2520Request, the first decode gives =Bad%20Request, the
                    // second =Bad Request, and the replace leaves Bad Request. Any '=' inside the
                    // message itself is removed too.
                    int startIndex = urlNewString.indexOf('=');
                    uriString = urlNewString.substring(startIndex);
                    String text = "";
                    try {
                        text = URLDecoder.decode(uriString);
                        text = URLDecoder.decode(text);
                        text = text.replace("=", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!isFinishing()) {
                        GeneralUtils.showDialog(WebViewActivity.this, getString(R.string.ok),
                                text, true, getString(R.string.app_name), v -> {
                                    if (type.equalsIgnoreCase("1"))
                                        navigateToWelcomeActivity(false);
                                    finish();
                                });
                    }
                } else if (urlNewString.contains(storageClass.getDefaultServer() + "MobileError")) {
                    // Any other MobileError URL is shown as a password-changed message.
                    if (!isFinishing()) {
                        GeneralUtils.showDialog(WebViewActivity.this, getString(R.string.ok),
                                getString(R.string.password_of_this_user_has_been_change), true,
                                getString(R.string.app_name), v -> {
                                    if (type.equalsIgnoreCase("1"))
                                        navigateToWelcomeActivity(false);
                                    finish();
                                });
                    }
                } else {
                    // Ordinary navigation clears the back flag so this load shows no progress
                    // overlay, then loads the URL in the same WebView.
                    if (isBackClick)
                        isBackClick = false;
                    view.loadUrl(urlNewString);
                }
                // Every branch returns true, so the WebView never performs the original navigation
                // itself; webview=1 and MobileError URLs are never loaded.
                return true;
            }
        });

        /* Listener for download file */
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                if (!TextUtils.isEmpty(url) && url.contains("blob:"))
                    url = url.replace("blob:", "");
                // The file name is guessed from the URL, Content-Disposition and MIME type; the
                // file lands in this app's external Downloads folder with a notification on
                // completion, and any failure is only logged.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setDescription(url);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalFilesDir(WebViewActivity.this, Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes every back-key down event: WebView history first, then the lock overlay closes
        // the task, otherwise a two-press exit.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (checkIfPageCanGoBack()) {
                webView.goBack();
            } else if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
                ActivityCompat.finishAffinity(WebViewActivity.this);
            } else {
                // The first press loads the server's MobileLogout page for this domain and user
                // type and arms the flag; a second press within 2000 ms finishes. Example: presses
                // at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms load the logout page
                // twice.
                isBackClick = true;
                if (doubleBackToExitPressedOnce) {
                    if (type.equalsIgnoreCase("1") && !isWellComeActivityCall) {
                        isWellComeActivityCall = true;
                        navigateToWelcomeActivity(false);
                    }
                    finish();
                    return true;
                }
                this.doubleBackToExitPressedOnce = true;
                webView.loadUrl(storageClass.getDefaultServer() + "MobileLogout?domain=" + domain + "&usertype=" + userType);
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = super.getDefaultVideoPoster();
                // Uses the launcher foreground icon when the default poster is null.
                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(
                            getResources(),
                            R.mipmap.ic_launcher_foreground
                    );

                return bitmap;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                try {
                    browserIntentOpen = true;
                    // getHitTestResult().getExtra() gives the URL of the tapped link, which is
                    // opened with ACTION_VIEW in another app; if that throws, e.g. for a null URL
                    // or no handling app, the flag is reset so onResume does nothing special.
                    // Returning false tells the WebView no window was created.
                    String data = view.getHitTestResult().getExtra();
                    Context context = view.getContext();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    context.startActivity(browserIntent);
                } catch (Exception e) {
                    browserIntentOpen = false;
                    e.printStackTrace();
                }
                return false;
            }

            /*Override Function for Multiple File Choose - Start*/
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A still-pending callback from an earlier chooser is answered with null first, so
                // each callback receives a value.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                // When a camera app exists, a target file is prepared and passed through a
                // FileProvider URI under the packageName.provider authority, while
                // mCameraPhotoPath keeps the file: form for onActivityResult. If the file can't be
                // created the camera option is dropped.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile(getBaseContext());
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebViewActivity.this, getPackageName() + ".provider", photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = getChooserIntent(takePictureIntent);
                startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE);
                return true;
            }

            private Intent getChooserIntent(Intent takePictureIntent) {
                // setType limits the base intent to images while EXTRA_MIME_TYPES lets pickers
                // that support it offer images and PDFs; the camera intent, if any, is added as an
                // extra chooser entry.
                String[] acceptTypes = {"image/*", "application/pdf"};
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);

                //send selection and camera intent together for selector intent.
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose file for upload");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                return chooserIntent;
            }

            private File createImageFile(Context context) throws IOException {
                File direct = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // Names the file IMG_ plus the current epoch milliseconds with a .jpg suffix,
                // inside the app's external Pictures folder, which is created on demand.
                return new File(direct + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, or a result with no pending callback, go to the superclass.
        if (requestCode != FILECHOOSER_RESULTCODE || mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // Cancelled gives null; OK with no intent (the camera wrote to EXTRA_OUTPUT) gives the
        // camera file; OK with a data URI gives that URI; OK with an intent but no data falls back
        // to the camera file. The callback is answered and cleared even with null, so the page can
        // open a chooser again.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                //Capture Photo if no image available
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }
    /*Override Function for Multiple File Choose - End*/

    private void openBiometricAuth() {
        // Prompts only when BiometricManager reports BIOMETRIC_SUCCESS and a non-empty panel code
        // is stored for this username and domain; otherwise the page's request has no effect.
        int canAuthenticate = BiometricManager.from(this).canAuthenticate();
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            UserList userList = databaseHelper.getUserBiometricData(username, domain);
            boolean isBiometricCodeAvailable = !TextUtils.isEmpty(userList.getUserPanelCode());
            if (isBiometricCodeAvailable) {
                GeneralUtils.hideKeyboard(this);
                biometricPrompt();
            }
        }
    }

    public void biometricPrompt() {
        // Reached from the JavaScript bridge, which runs off the main thread, hence authenticate
        // is posted with runOnUiThread; callbacks run on the main executor. Errors and failed
        // attempts change nothing; only success injects credentials.
        Executor executor = ContextCompat.getMainExecutor(this);

        final BiometricPrompt biometricPrompt = new BiometricPrompt(WebViewActivity.this, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        sendBiometricDataToWebView();

                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }
                });

        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setSubtitle(getString(R.string.log_in_using_your_biometric_credential))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        runOnUiThread(() -> biometricPrompt.authenticate(promptInfo));

    }

    private void sendBiometricDataToWebView() {
        UserList userList = databaseHelper.getUserBiometricData(username, domain);
        String userPanelId = userList.getUserPanelId();
        if (TextUtils.isEmpty(userPanelId)) {
            userPanelId = "";
        }
        String userPanelCode = userList.getUserPanelCode();
        String currentUrl = webView.getUrl();
        if (currentUrl == null || !TextUtils.equals(Uri.parse(currentUrl).getHost(), Uri.parse(url).getHost())) {
            return;
        }
        // The values are placed inside single quotes of a javascript: URL that calls the page's
        // panelLoginFromMobile(code, id).
        webView.loadUrl("javascript:panelLoginFromMobile('" + userPanelCode + "','" + userPanelId + "')");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgAddDvr) {
            navigateToDvrListActivity();
        }
    }

    private void navigateToDvrListActivity() {
        Intent intent = new Intent(this, WellComeActivity.class);
        // Passes Tab = 1 to the welcome screen; this screen stays on the stack.
        intent.putExtra("Tab", 1);
        startActivity(intent);
    }

    @Subscribe
    public void initViewFromLockScreen(String eventName) {
        // EventBus subscriber: a from_notification event (any case) loads the page, and the
        // webView null check keeps loadWebView from running twice.
        if (webView == null && eventName.equalsIgnoreCase("from_notification")) {
            loadWebView();
        }
    }

    /*Validate API Call*/
    private void checkValidateApp() {
        if (GeneralUtils.checkInternetConnection(this)) {
            // installSource is the package that installed the app, null when none is recorded; it
            // is kept in the field so SuccessResponse can store it. The request runs on the thread
            // pool with task code 7, and answers arrive in SuccessResponse or ErrorResponse.
            installSource = getPackageManager().getInstallerPackageName(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("devicetype", "Android");
            bundle.putString("devicetoken", storageClass.getDeviceToken());
            bundle.putString("versioncode", "" + GeneralUtils.getVersionCode(this));
            bundle.putString("installsource", installSource);
            new WebCallWithHeader(this, 7,
                    this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    Webservice.encodeUrl(storageClass.getDefaultServer() + "api/ValidateApp?", bundle));
        } else {
            // Without a connection the dialog's OK closes the task's activities.
            GeneralUtils.showDialog(this, getString(R.string.ok),
                    getString(R.string.you_aren_t_connected_to_the_internet_please_), true,
                    getString(R.string.app_name), v -> finishAffinity());
        }
    }

    @Override
    public void NoNetwork(String response, int taskCode) {
    }

    @Override
    public void ErrorResponse(String response, int taskCode) {
        // Task code 7 is the ValidateApp call; its error text is shown and OK closes the task.
        if (taskCode == 7) {
            if (!isFinishing()) {
                GeneralUtils.showDialog(this, getString(R.string.ok),
                        response, true, getString(R.string.app_name), v -> finishAffinity());
            }
        }
    }

    @Override
    public void SuccessResponse(String result, int taskCode, int apiStatus) {
        if (taskCode == 7) {
            // HTTP 200 stores the install source, which keeps onCreate from validating again, then
            // builds the screen; any other status shows the server's text and closes the task.
            if (apiStatus == 200) {
                storageClass.setInstallSource(installSource);
                initView();
            } else {
                if (!isFinishing()) {
                    GeneralUtils.showDialog(this, getString(R.string.ok),
                            result, true, getString(R.string.app_name), v -> finishAffinity());
                }
            }
        }
    }

    private void navigateToWebVideoViewActivity(Map<String, String> dvrParams) {
        // When DevDataCenter's device list contains the ip parameter, the QCam player opens with
        // that device's name and id; everything else goes to VideoViewActivity.
        if (DevDataCenter.getInstance().getDevList().contains(dvrParams.get("ip"))) {
            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(dvrParams.get("ip"));
            Intent i = new Intent(WebViewActivity.this, QCamPlayerActivity.class);
            i.putExtra("qCamName", xmDevInfo.getDevName());
            i.putExtra("qCamID", xmDevInfo.getDevId());
            startActivity(i);
        } else {
            Intent videoView = new Intent(WebViewActivity.this, VideoViewActivity.class);
            // For dvrid "4" a stored record is looked up by dvrindex and the current username; a
            // match is reloaded in full by its id and gets the channel ch.
            if (dvrParams.containsKey("dvrid") && dvrParams.get("dvrid").equalsIgnoreCase("4")) {
                DvrList dvrList = databaseHelper.isCloudDvrExist(dvrParams.get("dvrindex"), username);
                if (dvrList != null) {
                    dvrList = databaseHelper.getAllDvr(dvrList.getId());
                    dvrList.notificationChannel = dvrParams.get("ch");
                    videoView.putExtra("videoPath", dvrList);
                    startActivity(videoView);
                } else {
                    // Without a stored match, non-empty username and password parameters let a
                    // temporary record with id 0 be built from the URL; otherwise a dialog names
                    // the user whose devices are missing.
                    if (dvrParams.containsKey("username") && dvrParams.containsKey("password")
                            && !TextUtils.isEmpty(dvrParams.get("username")) && !TextUtils.isEmpty(dvrParams.get("password"))) {
                        DvrList dvrList1 = new DvrList();
                        dvrList1.setId(0);
                        dvrList1.notificationChannel = dvrParams.get("ch");
                        dvrList1.isFromWebView = true;
                        dvrList1.setDvrModel(dvrParams.get("dvrid"));
                        dvrList1.setIp(dvrParams.get("ip"));
                        dvrList1.setPort(dvrParams.get("port"));
                        dvrList1.setChannelNO(dvrParams.get("ch"));
                        dvrList1.setDeviceSN(dvrParams.get("dvrsn"));
                        // P2P when dvrsn is present and ip equals the stored P2P address, P2Pv2
                        // when dvrsn is present with any other ip, No when dvrsn is empty or
                        // absent.
                        if (!TextUtils.isEmpty(dvrParams.get("dvrsn"))) {
                            if (Objects.equals(dvrParams.get("ip"), storageClass.getEconnectP2Paddress())) {
                                dvrList1.setIsPanelIP("P2P");
                            } else {
                                dvrList1.setIsPanelIP("P2Pv2");
                            }
                        } else {
                            dvrList1.setIsPanelIP("No");
                        }
                        // stream "0" selects main; any other value or a missing stream selects
                        // sub, e.g. stream=1 gives sub.
                        if (dvrParams.containsKey("stream") && dvrParams.get("stream").equalsIgnoreCase("0")) {
                            dvrList1.setChannelType("main");
                        } else {
                            dvrList1.setChannelType("sub");
                        }
                        dvrList1.setDvrUserName(dvrParams.get("username"));
                        dvrList1.setDvrPassword(dvrParams.get("password"));
                        dvrList1.setNvrUserId("-1");
                        dvrList1.setNvrAvailableChannels("0");
                        dvrList1.setNvrFirmwareVersion("");
                        dvrList1.setAllowChannels("");
                        videoView.putExtra("videoPath", dvrList1);
                        startActivity(videoView);
                    } else {
                        String msg = String.format(getString(R.string.device_not_present_please_import_devices_for), username);
                        GeneralUtils.showDialog(WebViewActivity.this, getString(R.string.ok), msg, true, getString(R.string.app_name));
                    }
                }
            } else {
                // Other dvrid values pass the raw parameter map, cast to Serializable, under
                // dvr_param.
                videoView.putExtra("dvr_param", (Serializable) dvrParams);
                startActivity(videoView);
            }
        }
    }

    /**
     * False before loadWebView has run, e.g. while the lock overlay is up, so back handling moves
     * on to the lock check.
     */
    private boolean checkIfPageCanGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    private class WebAppInterface {
        @JavascriptInterface
        public void openBiometricPrompt() {
            openBiometricAuth();
        }
    }
}
