/*
 * The constructor may show the dialog at once, and onPreExecute makes it non-cancellable.
 * doInBackground posts on a worker thread and encodes the outcome as the body, as null for any
 * exception, or as "No Network". onPostExecute, on the main thread, closes the dialog and maps
 * that string to one listener callback. Subclasses reuse context, requestCode and dismissProgress.
 */
package com.hb.econnect.WSUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;

import khandroid.ext.apache.http.client.methods.HttpPost;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

/**
 * POST with no headers and no HTTP status. Services run it too, without a progress bar, so on
 * failure it shows no dialog of its own: only the listener hears of it.
 */
public class WebCall extends AsyncTask<String, Void, String> {

    ProgressDialog progressDialog = null;
    Context context;
    int requestCode;
    /**
     * May be null, as some subclasses pass; onPostExecute then reports nothing.
     */
    IParseListener parseListner;

    public WebCall(IParseListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar) {
        this.parseListner = parseListner;
        requestCode = requestCodep;
        context = contextp;
        // A progress bar needs the context to be an Activity, because of this cast.
        if (isShowProgressBar && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.please_wait),
                    context.getResources().getString(R.string.loading), true);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null) {
            // Not cancellable, so only dismissProgress closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected String doInBackground(String... Url) {
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                // Only Url[0] is used, and nothing is sent in the body. Any reply, a server error
                // page included, comes back as its body.
                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(new HttpPost(Url[0]));
                return EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // A marker for no connection, checked in onPostExecute.
            return "No Network";
        }
    }

    protected void onPostExecute(String result) {

        dismissProgress();
        if (parseListner == null) {
            return;
        }
        if (result == null) {
            parseListner.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode);
        } else if (result.equalsIgnoreCase("No Network")) {
            parseListner.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
        } else {
            parseListner.SuccessResponse(result, requestCode);
        }
    }
}
