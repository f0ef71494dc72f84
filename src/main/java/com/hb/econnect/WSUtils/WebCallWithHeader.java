/*
 * Sends an HTTP POST carrying the stored language as Accept-Language and delivers the response to
 * one of two listener kinds. IParseListenerV2 differs from IParseListener in also receiving the
 * HTTP status. Each constructor sets only its own listener field and leaves the other null, which
 * decides the branch taken in onPostExecute. An optional blocking dialog is created by the
 * constructor, shown in onPreExecute and cleared in onPostExecute. On failure the task calls the
 * listener's ErrorResponse and also shows a generic error alert itself.
 */
package com.hb.econnect.WSUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;

import khandroid.ext.apache.http.client.methods.HttpPost;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

public class WebCallWithHeader extends AsyncTask<String, Void, String> {

    ProgressDialog progressDialog = null;
    Context context;
    int requestCode;
    IParseListener parseListner;
    IParseListenerV2 parseListnerV2;

    /**
     * Written in doInBackground and passed on only to IParseListenerV2.SuccessResponse.
     */
    private int httpStatus;

    public WebCallWithHeader(IParseListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar) {
        this.parseListner = parseListner;
        requestCode = requestCodep;
        context = contextp;
        // Requires an Activity context. The dialog is created only when asked for and only while
        // that Activity is not finishing.
        if (isShowProgressBar && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.please_wait),
                    context.getResources().getString(R.string.loading), true);
        }
    }


    public WebCallWithHeader(IParseListenerV2 parseListner, int requestCodep, Context contextp, boolean isShowProgressBar) {
        this.parseListnerV2 = parseListner;
        requestCode = requestCodep;
        context = contextp;
        if (isShowProgressBar && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.please_wait),
                    context.getResources().getString(R.string.loading), true);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Can also be called by the owner. It does nothing when no dialog was created or the dialog is
     * no longer showing.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected String doInBackground(String... Url) {
        // Skips the request when cancel() came before the background step ran; AsyncTask then
        // calls onCancelled instead of onPostExecute.
        if (isCancelled()) {
            return null;
        }
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                // Logs the full request URL at error level on every call.
                Log.e("url", Url[0]);
                HttpPost httppost = new HttpPost(Url[0]);
                //set language in header
                StorageClass storageObj = new StorageClass(context);
                httppost.setHeader("Accept-Language", storageObj.getLanguage());
                // these two request codes also need a User-Agent header
                if (requestCode == 21 || requestCode == 22) {
                    httppost.setHeader("User-Agent", "Android");
                }

                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httppost);

                String result = EntityUtils.toString(response.getEntity());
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
            // Only the non-null path dismisses the dialog; the error path below hides it instead.
            dismissProgress();
            // Because only one listener field is set, the else-if reaches V2 only for tasks built
            // with the IParseListenerV2 constructor.
            if (parseListner != null) {
                if (result.equalsIgnoreCase("No Network")) {
                    parseListner.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
                } else {
                    parseListner.SuccessResponse(result, requestCode);
                }
            } else if (parseListnerV2 != null) {
                if (result.equalsIgnoreCase("No Network")) {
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

            // Hides rather than dismisses, so the dialog remains attached to its window and can be
            // shown again.
            if (progressDialog != null) {
                progressDialog.hide();
            }

            // This generic alert appears in addition to ErrorResponse, so the user sees it
            // whatever the listener does.
            GeneralUtils.showDialog(context, context.getResources().getString(R.string.ok), context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later),
                    true, null);

        }


    }
}
