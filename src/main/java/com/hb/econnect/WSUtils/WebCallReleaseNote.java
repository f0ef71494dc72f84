/*
 * Downloads one URL with an HTTP GET on a background thread and passes the text to an
 * IParseListener along with the stored request code. The background step returns the body, null
 * when an exception occurs, or "No Network" when the connectivity check fails. The UI-thread step
 * turns these into SuccessResponse, ErrorResponse or NoNetwork respectively, and shows no dialog
 * of its own.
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

public class WebCallReleaseNote extends AsyncTask<String, Void, String> {

    Context context;
    int requestCode;
    IParseListener parseListner;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public WebCallReleaseNote(IParseListener parseListner, int requestCodep, Context contextp) {
        this.parseListner = parseListner;
        requestCode = requestCodep;
        context = contextp;
    }

    @Override
    protected String doInBackground(String... Url) {
        if (GeneralUtils.checkInternetConnection(context)) {
            try {
                HttpGet httpGet = new HttpGet(Url[0]);
                // A failure to connect or to read the entity lands in the catch below and becomes
                // null; HTTP error statuses are not treated as failures.
                BasicHttpResponse response = (BasicHttpResponse) new DefaultHttpClient().execute(httpGet);

                String result = EntityUtils.toString(response.getEntity());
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
            if (parseListner != null) {
                // Matching ignores case, so a body that is exactly "No Network" in any casing
                // would also be reported as a lost connection.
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
