/*
 * Fetches a privacy document link from the server and displays the PDF. onCreate shows a spinner
 * and starts a web call with request id 14. SuccessResponse takes the response body as the link,
 * and DownloadFile saves the file into the app's private files directory in the background. When
 * the download finishes, the spinner is hidden and view renders the file in the PDFView.
 * Cancelling the spinner stops a running download and closes the screen.
 */
package com.hb.econnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.FileDownloader;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;

import java.io.File;
import java.io.IOException;

public class PrivacyPdfViewNewActivity extends BaseActivity implements OnLoadCompleteListener, IParseListenerV2 {
    private static final String TAG = "PrivacyPdfViewNewActivity";
    Integer pageNumber = 0;
    PDFView pdfView;
    private DownloadFile downloadFile;
    private ProgressDialog mProgressDialog;
    private String pdfUrlName = "";
    private WebCallWithHeader webCallWithHeader;
    private StorageClass storageClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview_new);
        storageClass = new StorageClass(this);
        pdfView = findViewById(R.id.pdfView);
        GeneralUtils.applySystemBarsInsets(pdfView, true, true, true, true, false);
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        getPrivacyPdf();
    }

    public void getPrivacyPdf() {
        showLoadingDialog(this, getResources().getString(R.string.loading), true);

        Bundle data = new Bundle();
        data.putString("locale", storageClass.getLanguage());

        // The server base plus "GetPrivacyLink?" gets a locale parameter from the stored language
        // added by encodeUrl.
        StringBuilder url = new StringBuilder(storageClass.getDefaultServer() + "GetPrivacyLink?");
        url = new StringBuilder(Webservice.encodeUrl(String.valueOf(url), data));
        String front = url.toString();
        // String.replace changes every occurrence, so ".../connect/GetPrivacyLink?..." becomes
        // ".../webservice/GetPrivacyLink?...".
        if (front.contains("connect"))
            front = front.replace("connect", "webservice");
        webCallWithHeader = new WebCallWithHeader(this, 14, this, false);
        // The thread-pool executor lets this task run alongside other AsyncTasks rather than
        // queueing behind them on the default serial executor.
        webCallWithHeader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, front);

    }


    @Override
    public void ErrorResponse(String result, int requestId) {
        // On error only the spinner is hidden; nothing is downloaded and the viewer stays empty.
        hideLoadingDialog();
    }

    @Override
    public void SuccessResponse(String result, int requestId, int responseCode) {
        // Only a 200 response is acted on; the spinner stays up through the download and
        // DownloadFile hides it.
        if (responseCode == 200) {
            try {
                if (!TextUtils.isEmpty(result)){
                    pdfUrlName = result;
                    downloadFile();
                } else {
                    // An empty body shows a dialog whose OK closes the screen.
                    GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.unable_to_download_manuals), true, getString(R.string.app_name), view -> {
                        finish();
                    });
                }
            } catch (Exception e) {
                // On an exception the body is shown with its first and last characters removed, so
                // a quoted "abc" is shown as abc.
                GeneralUtils.showDialog(this, getString(R.string.ok), String.valueOf(result.substring(1, result.length() - 1)), true, getString(R.string.app_name));
                e.printStackTrace();
            }

        }
    }

    @Override
    public void NoNetwork(String result, int requestId) {
        hideLoadingDialog();
        Log.i("No Network", result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }

    public void showLoadingDialog(Context _c, String message, boolean isCount) {
        try {
            mProgressDialog = new ProgressDialog(_c);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(message);
            // isCount sets whether back can cancel the spinner; touching outside never does.
            mProgressDialog.setCancelable(isCount);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(dialog -> {
                if (downloadFile != null) {
                    if (!downloadFile.isCancelled())
                        downloadFile.cancel(true);
                }
                finish();
            });
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared so that a second call does nothing.
        mProgressDialog = null;
    }

    private void downloadFile() {
        if (!TextUtils.isEmpty(pdfUrlName)) {
            downloadFile = new DownloadFile();
            // The file always goes to the same name, which view reads back.
            downloadFile.execute(pdfUrlName, "privacy_manual.pdf");
        }
    }


    private class DownloadFile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            File fd = new File(getApplicationContext().getFilesDir(), "Econnect_manual");
            // mkdir's result is ignored, since the folder already exists after the first run. A
            // failed createNewFile is only logged; the outcome comes from FileDownloader's return
            // value.
            fd.mkdir();
            File file = new File(fd, fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();

            }
            return FileDownloader.downloadFile(fileUrl, file);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            super.onPostExecute(downloaded);
            hideLoadingDialog();
            if (downloaded) {
                view();
            } else {
                Toast.makeText(PrivacyPdfViewNewActivity.this, R.string.not_been_able_to_open_pdf, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public void view() {
        try {
            // This path must match the folder and file name that DownloadFile writes.
            Uri uri = Uri.fromFile(new File(getApplicationContext().getFilesDir() + "/Econnect_manual/privacy_manual.pdf"));
            // Opens at pageNumber (0, the first page) with vertical scrolling, annotations and a
            // scroll handle; loadComplete does nothing.
            pdfView.fromUri(uri)
                    .defaultPage(pageNumber)
                    .swipeHorizontal(false)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .load();
        } catch (Exception e) {
            Toast.makeText(this, R.string.not_been_able_to_open_pdf, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The web call's own progress is dismissed before the activity goes away.
        if (webCallWithHeader != null)
            webCallWithHeader.dismissProgress();
        super.onDestroy();
    }
}
