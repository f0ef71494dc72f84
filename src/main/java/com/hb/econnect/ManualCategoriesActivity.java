/*
 * Downloads the user manual catalogue from the server's GetUserManuals endpoint for the stored
 * language and parses the JSON reply into one flat list of ManualModel items shown with
 * ManualAdapter. Categories become items carrying a name and a nested list of their manuals, while
 * top-level manuals become items with only a name and URL. Tapping an item with a category name
 * opens ManualsListActivity with that nested list; any other item opens PdfViewNewActivity on its
 * URL. The request starts from onCreate through setReference, so the list fills only when
 * SuccessResponse runs.
 */
package com.hb.econnect;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCall;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.adapter.ManualAdapter;
import com.hb.econnect.models.ManualModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualCategoriesActivity extends BaseActivity implements AdapterView.OnItemClickListener, IParseListener, View.OnClickListener {
    private ListView listView;
    private ArrayList<ManualModel> manualList;
    private StorageClass storageClass;
    private Toolbar toolbar;
    private ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_manuals);
        setReference();
    }

    private void setReference() {
        // Created before the request is sent, so SuccessResponse has a list to clear and fill.
        manualList = new ArrayList<>();
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);

        listView = findViewById(R.id.listView);
        GeneralUtils.applySystemBarsInsets(listView, false, false, true, true, true);
        listView.setOnItemClickListener(this);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        imgLogo.setOnClickListener(this);
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        // Called last, after listView exists, because the response handler sets the adapter on it.
        parseJSONManual();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }

    public void parseJSONManual() {
        Bundle parameter = new Bundle();
        parameter.putString("locale", storageClass.getLanguage());
        String url = Webservice.encodeUrl(storageClass.getDefaultServer() + "GetUserManuals?", parameter);
        // replace changes every occurrence of "connect" anywhere in the encoded URL (host, path or
        // query) to "webservice", not only the first one.
        if (url.contains("connect")) {
            url = url.replace("connect", "webservice");
        }

        // Tag 5 identifies this call; the result returns through SuccessResponse, ErrorResponse or
        // NoNetwork.
        WebCall mAsyncNeedRefresh = new WebCall(this, 5, this, true);

        mAsyncNeedRefresh.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        ManualModel manualsModel = (ManualModel) adapterView.getAdapter().getItem(pos);

        // categoryName is set only for category entries, so a null or empty name marks a top-level
        // manual, which is opened directly as a PDF; TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(manualsModel.categoryName)) {
            Intent intent = new Intent(this, ManualsListActivity.class);
            // The nested list travels as a Serializable extra under "manualsArrayList", the key
            // ManualsListActivity reads back.
            intent.putExtra("manualsArrayList", manualsModel.manualModelArrayList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PdfViewNewActivity.class);
            intent.putExtra("pdfUrl", manualsModel.manualURL);
            startActivity(intent);
        }

    }

    @Override
    public void ErrorResponse(String result, int serviceMethod) {

    }

    @Override
    public void SuccessResponse(String result, int tag) {
        try {
            // A reply without any "{" is treated as a failed download, and the dialog's button
            // closes the screen.
            if (result.contains("{")) {
                manualList.clear();
                // Only the text from the first "{" through the last "}" is parsed, dropping
                // anything before or after the JSON object.
                JSONObject jsonObject = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1));
                if (jsonObject.has("usermanuals")) {
                    JSONObject jsonObjectUserManual = jsonObject.getJSONObject("usermanuals");
                    if (jsonObjectUserManual.has("categories")) {
                        JSONObject jsonObjectCategory = jsonObjectUserManual.getJSONObject("categories");
                        if (jsonObjectCategory.has("category")) {
                            JSONArray jsonArrayCategories = jsonObjectCategory.getJSONArray("category");
                            if (jsonArrayCategories.length() > 0) {
                                for (int i = 0; i < jsonArrayCategories.length(); i++) {
                                    JSONObject jsonObjectCategory1 = jsonArrayCategories.getJSONObject(i);
                                    ManualModel manualsModel = new ManualModel();
                                    // getString throws JSONException when a category has no
                                    // "name", which abandons the whole parse after manualList was
                                    // cleared and jumps to the catch without setting an adapter.
                                    manualsModel.categoryName = jsonObjectCategory1.getString("name");
                                    if (jsonObjectCategory1.has("manuals")) {
                                        JSONArray jsonArrayManuals = jsonObjectCategory1.getJSONArray("manuals");
                                        if (jsonArrayManuals.length() > 0) {
                                            for (int j = 0; j < jsonArrayManuals.length(); j++) {
                                                JSONObject jsonObjectManual = jsonArrayManuals.getJSONObject(j);
                                                ManualModel manualsModel1 = new ManualModel();
                                                if (jsonObjectManual.has("name")) {
                                                    manualsModel1.manualName = jsonObjectManual.getString("name");
                                                }
                                                if (jsonObjectManual.has("url")) {
                                                    manualsModel1.manualURL = jsonObjectManual.getString("url");
                                                }
                                                manualsModel.manualModelArrayList.add(manualsModel1);
                                            }
                                        }
                                    }
                                    // A category is added even when it has no "manuals" key or an
                                    // empty array; it then has no nested entries.
                                    manualList.add(manualsModel);
                                }
                            }
                        }
                    }
                    // Top-level manuals are appended after all categories, so categories come
                    // first in the list.
                    if (jsonObjectUserManual.has("manuals")) {
                        JSONArray jsonArrayManuals = jsonObjectUserManual.getJSONArray("manuals");
                        if (jsonArrayManuals.length() > 0) {
                            for (int j = 0; j < jsonArrayManuals.length(); j++) {
                                JSONObject jsonObjectManual = jsonArrayManuals.getJSONObject(j);
                                ManualModel manualsModel1 = new ManualModel();
                                if (jsonObjectManual.has("name")) {
                                    manualsModel1.manualName = jsonObjectManual.getString("name");
                                }
                                if (jsonObjectManual.has("url")) {
                                    manualsModel1.manualURL = jsonObjectManual.getString("url");
                                }
                                manualList.add(manualsModel1);
                            }
                        }
                    }
                    // The adapter is set only when "usermanuals" exists; otherwise nothing is
                    // listed and no dialog appears.
                    listView.setAdapter(new ManualAdapter(this, manualList));
                }
            } else {
                GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.unable_to_download_manuals), true, getString(R.string.app_name), v -> finish());
            }
        } catch (JSONException e) {
            // The dialog shows the raw reply with its first and last characters cut off, and
            // leaves the screen open.
            GeneralUtils.showDialog(this, getString(R.string.ok), result.substring(1, result.length() - 1), true, getString(R.string.app_name));
            e.printStackTrace();
        }

    }


    @Override
    public void NoNetwork(String result, int serviceMethod) {
        // Only logged; the user gets no message and the list stays empty.
        Log.i("No Network", result);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgLogo) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; afterwards, if the relativeLock view is visible,
        // finishAffinity finishes this activity and those below it in the same task.
        super.onBackPressed();
        if (relativeLock != null)
            if (relativeLock.getVisibility() == View.VISIBLE)
                ActivityCompat.finishAffinity(this);
    }
}
