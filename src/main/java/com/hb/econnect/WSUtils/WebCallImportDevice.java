/*
 * Runs one HTTP POST off the main thread for a device import and reports the outcome to an
 * ImportDeviceListener, tagged with the caller's request code. The constructor may open a blocking
 * progress dialog. doInBackground fetches the response body and status, and onPostExecute closes
 * the dialog and then picks one of three callbacks. A null result means the request failed, and
 * the fixed string "No Network" marks a missing connection, so both cases travel through the
 * single String result.
 */
package com.hb.econnect.WSUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.UnifiedList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.interfaces.ImportDeviceListener;

import khandroid.ext.apache.http.client.methods.HttpPost;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

public class WebCallImportDevice extends AsyncTask<String, Void, String> {

    ProgressDialog progressDialog = null;
    Context context;
    int requestCode;
    ImportDeviceListener importDeviceListener;
    UserList userList;
    UnifiedList unifiedList;
    /**
     * Status code of the last response. It is set in doInBackground and read in onPostExecute, and
     * stays 0 when the request never completed.
     */
    private int httpStatus;

    public WebCallImportDevice(ImportDeviceListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar, UserList userListp) {
        importDeviceListener = parseListner;
        requestCode = requestCodep;
        context = contextp;
        userList = userListp;
        // The cast requires the context to be an Activity. The dialog is skipped when that
        // Activity is already finishing, so no window is opened on a closing screen.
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

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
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

                // Any exception from connecting, executing or reading the body is caught below and
                // turned into null, which onPostExecute reports through ErrorResponse.
                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httppost);

                // Reads the whole body whatever the status code, so error responses still reach
                // SuccessResponse together with their status.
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

        // Runs before any branch, so the dialog is closed on the success, error and no-network
        // paths alike.
        dismissProgress();

        if (result != null) {

            if (importDeviceListener != null) {
                if (result.equalsIgnoreCase("No Network")) {
                    importDeviceListener.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
                } else {
                    // The SuccessResponse overload is chosen by which list is present: userList is
                    // passed when it is non-null, otherwise the unifiedList field is passed.
                    if (userList != null) {
                        importDeviceListener.SuccessResponse(result, httpStatus, requestCode, userList);
                    } else {
                        importDeviceListener.SuccessResponse(result, httpStatus, requestCode, unifiedList);
                    }
                }
            }
        } else {
            if (importDeviceListener != null) {
                importDeviceListener.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode);
            }
        }


    }
}
