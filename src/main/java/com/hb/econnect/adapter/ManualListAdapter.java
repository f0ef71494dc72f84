/*
 * Feeds a list view with one row per ManualModel, showing each manual's name on a white
 * background. Each row is inflated once, and its child views are cached in a Holder kept as the
 * view's tag, so getView on a recycled view only rebinds the text.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.econnect.R;
import com.hb.econnect.models.ManualModel;

import java.util.ArrayList;

public class ManualListAdapter extends BaseAdapter {
    Context context;
    ArrayList<ManualModel> manualList;
    private LayoutInflater mInflater;
    /**
     * Points at the holder of the row currently being bound; every getView call reassigns it.
     */
    private Holder holder;


    private class Holder {
        TextView tvManualName;
        ImageView imgArrow;
    }

    public ManualListAdapter(Context context, ArrayList<ManualModel> manualList) {
        this.context = context;
        this.manualList = manualList;
        // This string key is the system inflater service name, the same value as
        // Context.LAYOUT_INFLATER_SERVICE.
        mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return manualList.size();
    }

    @Override
    public ManualModel getItem(int position) {
        return manualList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        // A null view means there is no row to reuse. The arrow is hidden only here, at inflation,
        // and reused rows keep it hidden.
        if (v == null) {
            holder = new Holder();
            v = mInflater.inflate(R.layout.manual_row, null);
            holder.tvManualName = v.findViewById(R.id.txtManualName);
            holder.imgArrow = v.findViewById(R.id.imgArrow);
            holder.imgArrow.setVisibility(View.GONE);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        ManualModel manualModel = manualList.get(position);
        // An empty or null name leaves the text unchanged, so a recycled row keeps the name it
        // showed before.
        if (!TextUtils.isEmpty(manualModel.manualName)) {
            holder.tvManualName.setText(manualModel.manualName);
        }

        v.setBackgroundColor(Color.WHITE);
        return v;
    }
}
