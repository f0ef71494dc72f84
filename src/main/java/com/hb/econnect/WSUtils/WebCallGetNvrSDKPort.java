/*
 * A standalone AsyncTask rather than a WebCall, so it reuses no dialog and no network check. The
 * recorder comes back with every outcome.
 */
package com.hb.econnect.WSUtils;

import android.content.Context;
import android.os.AsyncTask;

import com.hb.econnect.R;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.interfaces.NVRSdkPortListener;

import khandroid.ext.apache.http.client.methods.HttpGet;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

/**
 * GET of a recorder's own /server.js, with no headers and no dialog. The body and the HTTP status
 * go to SuccessResponse with the recorder. There is no network check: a recorder may sit on the
 * local network, and every failure, an unreachable one included, reaches ErrorResponse, since the
 * recorder login chain moves on only from SuccessResponse or ErrorResponse.
 */
public class WebCallGetNvrSDKPort extends AsyncTask<String, Void, String> {

    Context context;
    int requestCode;
    NVRSdkPortListener sdkPortListener;
    DvrList dvrList;
    /**
     * Written on the worker thread and read in onPostExecute; it is passed on only when a response
     * arrived.
     */
    private int httpStatus;

    public WebCallGetNvrSDKPort(NVRSdkPortListener parseListner, int requestCodep, Context contextp, DvrList dvrListp) {
        sdkPortListener = parseListner;
        requestCode = requestCodep;
        context = contextp;
        dvrList = dvrListp;
    }

    @Override
    protected String doInBackground(String... Url) {
        try {
            // Only Url[0] is fetched, with a new client for each call.
            BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(new HttpGet(Url[0]));
            String result = EntityUtils.toString(response.getEntity());
            // Any status, such as a 404 page, goes to SuccessResponse together with its code.
            httpStatus = response.getStatusLine().getStatusCode();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // null stands for every failure: an unreachable host, a bad URL or a failed read.
            return null;
        }
    }

    protected void onPostExecute(String result) {

        // With no listener the result is dropped, and nothing moves the login chain on.
        if (sdkPortListener == null) {
            return;
        }
        if (result == null) {
            sdkPortListener.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode, dvrList);
        } else {
            sdkPortListener.SuccessResponse(result, httpStatus, requestCode, dvrList);
        }
    }
}
