/*
 * Storing runs in doInBackground, on the worker thread and before onPostExecute, so
 * SuccessResponse is called only after the catalogue is saved.
 */
package com.hb.econnect.WSUtils;

import android.content.Context;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WebCall for the model catalogue (GetDVRTypes). A reply of the catalogue's shape,
 * {"dvr":{"categories":[...]}} with at least one
 * category, is stored as StorageClass dvrModels, where the add-recorder
 * screen reads it, along with the P2P server addresses it names; any other reply leaves the
 * stored catalogue as it was. The listener hears of every outcome as with WebCall.
 */
public class WebCallBackground extends WebCall {

    public WebCallBackground(IParseListener parseListner, int requestCodep, Context contextp, boolean isShowProgressBar) {
        super(parseListner, requestCodep, contextp, isShowProgressBar);
    }

    @Override
    protected String doInBackground(String... Url) {
        String result = super.doInBackground(Url);
        // A null result is skipped. "No Network", or any other non-JSON body, throws JSONException
        // below and stores nothing.
        if (result != null) {
            try {
                // A missing "dvr" or "categories" also throws JSONException, and an empty array
                // stores nothing.
                if (new JSONObject(result).getJSONObject("dvr").getJSONArray("categories").length() > 0) {
                    new StorageClass(context).setDvrModels(result);
                    GeneralUtils.saveP2PAddressAndPort(context);
                    GeneralUtils.saveP2Pv2AddressAndPort(context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The raw result goes on unchanged, so WebCall's onPostExecute still maps it to the
        // listener.
        return result;
    }
}
