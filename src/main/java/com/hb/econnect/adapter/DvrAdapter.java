/*
 * Adapts a list of DvrList records to a ListView by borrowing CameraListAdapter's DvrViewHolder
 * for inflation and binding. getView reuses a recycled row through the holder kept in its tag,
 * binds the record for the position, and sends option-menu clicks to this adapter's
 * ViewClickListener. The list is held by reference, so refreshDvrAdapter swaps it in and asks the
 * ListView to redraw.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hb.econnect.R;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DvrList;

import java.util.ArrayList;

/**
 * The DVR rows of the older list screen's ListView. Each row is inflat_dvr_item, bound as the
 * camera list binds its DVR rows; a tap on a row's option menu reports the row's position.
 */
public class DvrAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not copied; changes made elsewhere to the same list show after the next
     * notifyDataSetChanged.
     */
    private ArrayList<DvrList> dvrList;
    private final ViewClickListener viewClickListener;
    /**
     * Holds no items; it only provides the DVR row holders, whose own option-menu callback is
     * replaced here.
     */
    private final CameraListAdapter rowBinder;

    public DvrAdapter(Context context, ArrayList<DvrList> dvrList, ViewClickListener viewClickListener) {
        this.context = context;
        this.dvrList = dvrList;
        this.viewClickListener = viewClickListener;
        this.rowBinder = new CameraListAdapter(context, new ArrayList<>(), null, null, null);
    }

    public void refreshDvrAdapter(ArrayList<DvrList> dvrList) {
        this.dvrList = dvrList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dvrList.size();
    }

    @Override
    public DvrList getItem(int position) {
        return dvrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the records' own ids, not from their positions.
        return dvrList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraListAdapter.DvrViewHolder holder;
        if (convertView == null) {
            // DvrViewHolder is an inner class, so it needs an outer CameraListAdapter; rowBinder
            // serves as that instance for every row.
            holder = rowBinder.new DvrViewHolder(LayoutInflater.from(context).inflate(R.layout.inflat_dvr_item, parent, false));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (CameraListAdapter.DvrViewHolder) convertView.getTag();
        }
        holder.bindData(dvrList.get(position));
        // Set again on every call, because a recycled row would otherwise keep reporting the
        // position it was first shown at.
        holder.imgOptionMenu.setOnClickListener(view -> viewClickListener.onViewClickListener(view, position));
        return convertView;
    }
}
