/*
 * Overrides both doInBackground and onPostExecute, keeping from WebCall only the dialog,
 * dismissProgress and the shared fields. httpStatus is written on the worker thread and read in
 * onPostExecute, which AsyncTask runs after doInBackground.
 */
package com.hb.econnect.WSUtils;

import android.content.Context;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.interfaces.NVRipListener;

import khandroid.ext.apache.http.client.methods.HttpPost;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

/**
 * A WebCall for the panel login (api/login) of a recorder reached through a panel. Like
 * WebCallImportDevice, it posts with an Accept-Language header and gives the body, the HTTP
 * status and the recorder to its own listener, with no dialog on failure.
 */
public class WebCallCheckUserIp extends WebCall {

    NVRipListener nvrIpListener;
    DvrList dvrList;
    /**
     * Stays 0 when no response came, but then the result is null and the status is not passed on.
     */
    private int httpStatus;

    public WebCallCheckUserIp(NVRipListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar, DvrList dvrListp) {
        // null leaves WebCall's own listener unused; outcomes go to nvrIpListener instead.
        super(null, requestCodep, contextp, isShowProgressBar);
        nvrIpListener = parseListner;
        dvrList = dvrListp;
    }

    @Override
    protected String doInBackground(String... Url) {
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                HttpPost httppost = new HttpPost(Url[0]);
                // The language stored by StorageClass goes out with every login post.
                httppost.setHeader("Accept-Language", new StorageClass(context).getLanguage());
                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httppost);
                String result = EntityUtils.toString(response.getEntity());
                // Any status, 4xx and 5xx included, reaches SuccessResponse with its body, so the
                // listener decides what it means.
                httpStatus = response.getStatusLine().getStatusCode();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // The same marker as in WebCall, mapped to NoNetwork below.
            return "No Network";
        }
    }

    @Override
    protected void onPostExecute(String result) {

        dismissProgress();
        if (nvrIpListener == null) {
            return;
        }
        if (result == null) {
            // Each callback gets dvrList back, so one listener can follow several recorders.
            nvrIpListener.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode, dvrList);
        } else if (result.equalsIgnoreCase("No Network")) {
            nvrIpListener.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode, dvrList);
        } else {
            // status before request code, as in WebCallImportDevice and the listeners' own order
            nvrIpListener.SuccessResponse(result, httpStatus, requestCode, dvrList);
        }
    }
}
