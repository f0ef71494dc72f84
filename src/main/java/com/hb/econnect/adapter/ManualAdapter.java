/*
 * Backs a ListView of manual entries, inflating manual_row views and reusing them through a Holder
 * kept in each view's tag. Each row shows either a category, marked with an arrow, or a single
 * manual without the arrow.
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

public class ManualAdapter extends BaseAdapter {
    Context context;
    ArrayList<ManualModel> manualList;
    private LayoutInflater mInflater;
    private Holder holder;

    public ManualAdapter(Context context, ArrayList<ManualModel> manualList) {
        this.context = context;
        this.manualList = manualList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New views get their child lookups cached in the tag; recycled views reuse those lookups
        // instead of searching again.
        if(convertView == null){
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.manual_row,null);

            holder.tvManualName = convertView.findViewById(R.id.txtManualName);
            holder.imgArrow = convertView.findViewById(R.id.imgArrow);

            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        ManualModel modelObj = manualList.get(position);

        // A category name takes precedence and shows the arrow; a manual name alone hides it. With
        // both empty, a recycled row keeps its earlier text and arrow.
        if(!TextUtils.isEmpty(modelObj.categoryName)){
            holder.tvManualName.setText(modelObj.categoryName);
            holder.imgArrow.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(modelObj.manualName)){
            holder.tvManualName.setText(modelObj.manualName);
            holder.imgArrow.setVisibility(View.GONE);
        }

        // Reset on every bind, so each row is white whichever view it reuses.
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    private class Holder{
        TextView tvManualName;
        ImageView imgArrow;
    }
}
