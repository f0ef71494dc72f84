/*
 * Sends a language-tagged HTTP POST in the background and reports the result to a listener. The
 * progress dialog lives in the shared static GeneralUtils.progressDialog rather than in this task.
 * Because that field is shared, any code holding GeneralUtils, or hideProgressDialog here, can
 * close the dialog, and a newer task replaces the reference. When isHideManually is true, a
 * successful response leaves the dialog open for the caller to close later. No-network results and
 * failures still dismiss or hide it.
 */
package com.hb.econnect.WSUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;

import khandroid.ext.apache.http.client.methods.HttpPost;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

public class WebCallWithHeaderManualProgressBar extends AsyncTask<String, Void, String> {

    Context context;
    int requestCode;
    IParseListener parseListner;
    IParseListenerV2 parseListnerV2;
    /**
     * When true, a successful response does not dismiss the shared dialog, so the caller must
     * close it later.
     */
    boolean isHideManually;
    private int httpStatus;
    private boolean isShowProgressBar;

    public WebCallWithHeaderManualProgressBar(IParseListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar, boolean isHideManuallyp) {
        this.parseListner = parseListner;
        requestCode = requestCodep;
        context = contextp;
        isHideManually = isHideManuallyp;
        this.isShowProgressBar = isShowProgressBar;
        if (isShowProgressBar) {
            // Stores the new dialog in the shared static field, replacing any reference already
            // held there.
            GeneralUtils.progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.please_wait),
                    context.getResources().getString(R.string.loading), true);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only when this task was built with isShowProgressBar true.
        if (isShowProgressBar && GeneralUtils.progressDialog != null) {
            GeneralUtils.progressDialog.setCancelable(false);
            GeneralUtils.progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... Url) {
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                HttpPost httppost = new HttpPost(Url[0]);
                //set language in header
                StorageClass storageObj = new StorageClass(context);
                httppost.setHeader("Accept-Language", storageObj.getLanguage());

                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httppost);

                String result = EntityUtils.toString(response.getEntity());
                // Kept only for the IParseListenerV2 success callback.
                httpStatus = response.getStatusLine().getStatusCode();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return "No Network";
        }
    }

    protected void onPostExecute(String result) {

        if (result != null) {
            // With isHideManually false the dialog is dismissed at once for any non-null result;
            // otherwise it stays open past this point.
            if (GeneralUtils.progressDialog != null && !isHideManually) {
                GeneralUtils.progressDialog.dismiss();
            }

            if (parseListner != null) {
                if (result.equalsIgnoreCase("No Network")) {
                    // The no-network case closes the dialog even when isHideManually is true, so a
                    // manual close is needed only after real server responses.
                    hideProgressDialog();
                    parseListner.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
                } else {
                    parseListner.SuccessResponse(result, requestCode);
                }
            } else if (parseListnerV2 != null) {
                if (result.equalsIgnoreCase("No Network")) {
                    hideProgressDialog();
                    parseListnerV2.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
                } else {
                    parseListnerV2.SuccessResponse(result, requestCode, httpStatus);
                }
            }
        } else {
            if (parseListner != null) {
                parseListner.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode);
            }
            if (parseListnerV2 != null) {
                parseListnerV2.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode);
            }

            // Hides rather than dismisses the shared dialog, so the same instance stays available
            // to be shown again.
            if (GeneralUtils.progressDialog != null) {
                GeneralUtils.progressDialog.hide();
            }

            // Shows a generic error alert in addition to whatever the listener's ErrorResponse
            // does.
            GeneralUtils.showDialog(context, context.getResources().getString(R.string.ok), context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later),
                    true, null);

        }


    }

    /**
     * Acts on whatever dialog the shared static field holds, including one created by another
     * task, and only while it is showing.
     */
    public void hideProgressDialog() {
        if (GeneralUtils.progressDialog != null && GeneralUtils.progressDialog.isShowing()) {
            GeneralUtils.progressDialog.dismiss();
        }
    }
}
