/*
 * Shows the manuals of one category. The list that ManualCategoriesActivity passes in the
 * "manualsArrayList" extra is displayed with ManualListAdapter, and tapping an entry opens
 * PdfViewNewActivity with its URL. getBundleData runs before setReference, so the list is read
 * before the adapter is built from it.
 */
package com.hb.econnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.adapter.ManualListAdapter;
import com.hb.econnect.models.ManualModel;

import java.util.ArrayList;

public class ManualsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView;
    private ArrayList<ManualModel> manualList;
    private Toolbar toolbar;
    private ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuals);
        getBundleData();
        setReference();
    }

    private void setReference() {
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
        // manualList is whatever getBundleData found; with no extra it is still null when handed
        // to the adapter.
        listView.setAdapter(new ManualListAdapter(this, manualList));
    }

    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null)
            if (intent.hasExtra("manualsArrayList"))
                manualList = (ArrayList<ManualModel>) intent.getSerializableExtra("manualsArrayList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ManualModel manualsModel = (ManualModel) adapterView.getAdapter().getItem(pos);

        // manualURL stays null for an entry whose JSON had no "url" key, and is passed on as is.
        Intent intent = new Intent(this, PdfViewNewActivity.class);
        intent.putExtra("pdfUrl", manualsModel.manualURL);
        startActivity(intent);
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
