/*
 * Builds a file path under a private folder from the URL's last path segment, downloads the file
 * on an AsyncTask and, when the download reports success, loads it into the PDF view. The view
 * opens at page 0 with vertical scrolling and a scroll handle. A failed download or a failed load
 * shows the same toast. The task is kept in a field so onDestroy can cancel it, and back press
 * closes the whole task while the lock overlay shows.
 */
package com.hb.econnect;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.WSUtils.FileDownloader;
import com.hb.econnect.databinding.ActivityPdfviewNewBinding;

import java.io.File;

/**
 * Downloads the manual named by the "pdfUrl" extra into the app's files and shows it.
 */
public class PdfViewNewActivity extends BaseActivity implements OnLoadCompleteListener {
    private ActivityPdfviewNewBinding binding;
    private DownloadFile downloadFile;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdfview_new);
        GeneralUtils.applySystemBarsInsets(binding.pdfView, true, true, true, true, false);
        relativeLock = binding.relativLock;
        setLockScreenReference(this);
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        // Without a URL nothing is downloaded and the view stays empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            File folder = new File(getFilesDir(), "Econnect_manual");
            // The result is not checked: mkdir returns false when the folder already exists, and
            // the download still goes into it.
            folder.mkdir();
            file = new File(folder, Uri.parse(pdfUrl).getLastPathSegment());
            downloadFile = new DownloadFile();
            downloadFile.execute(pdfUrl);
        }
    }

    private class DownloadFile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            // Runs off the main thread; the boolean tells onPostExecute whether there is a file to
            // open.
            return FileDownloader.downloadFile(strings[0], file);
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            if (!downloaded) {
                Toast.makeText(PdfViewNewActivity.this, R.string.not_been_able_to_open_pdf, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                binding.pdfView.fromFile(file)
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .enableAnnotationRendering(true)
                        .onLoad(PdfViewNewActivity.this)
                        .scrollHandle(new DefaultScrollHandle(PdfViewNewActivity.this))
                        .load();
            } catch (Exception e) {
                Toast.makeText(PdfViewNewActivity.this, R.string.not_been_able_to_open_pdf, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after super has begun finishing this screen; while the lock overlay shows, the
        // rest of the task is closed too.
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask does not run onPostExecute, so the binding is not touched after
        // the screen is gone.
        if (downloadFile != null)
            downloadFile.cancel(true);
        super.onDestroy();
    }
}
