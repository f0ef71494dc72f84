/*
 * Fetches a single URL with an HTTP GET in the background and hands the body to an IParseListener,
 * tagged with the request code given at construction. No progress dialog and no extra headers are
 * involved. doInBackground yields the body, null on any exception, or the literal "No Network"
 * when there is no connection. onPostExecute maps these three cases to SuccessResponse,
 * ErrorResponse and NoNetwork.
 */
package com.hb.econnect.WSUtils;

import android.content.Context;
import android.os.AsyncTask;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;

import khandroid.ext.apache.http.client.methods.HttpGet;
import khandroid.ext.apache.http.impl.client.DefaultHttpClient;
import khandroid.ext.apache.http.message.BasicHttpResponse;
import khandroid.ext.apache.http.util.EntityUtils;

public class WebCallQhuboPrivacy extends AsyncTask<String, Void, String> {

    Context context;
    int requestCode;
    IParseListener parseListner;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public WebCallQhuboPrivacy(IParseListener parseListner, int requestCodep, Context contextp) {
        this.parseListner = parseListner;
        requestCode = requestCodep;
        context = contextp;
    }

    @Override
    protected String doInBackground(String... Url) {
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                HttpGet httpGet = new HttpGet(Url[0]);
                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httpGet);

                String result = EntityUtils.toString(response.getEntity());
                // The status code is never checked, so any body the server returns, even for an
                // error status, goes to SuccessResponse.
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

        // With a null listener every branch does nothing and the result is dropped.
        if (result != null) {
            if (parseListner != null) {
                if (result.equalsIgnoreCase("No Network")) {
                    parseListner.NoNetwork(context.getResources().getString(R.string.you_aren_t_connected_to_the_internet_please_), requestCode);
                } else {
                    parseListner.SuccessResponse(result, requestCode);
                }
            }
        } else {
            if (parseListner != null) {
                parseListner.ErrorResponse(context.getResources().getString(R.string.some_thing_went_wrong_please_try_again_later), requestCode);
            }
        }


    }
}
