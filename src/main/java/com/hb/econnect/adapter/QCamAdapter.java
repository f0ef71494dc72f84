/*
 * Feeds a list view with one row per XMDevInfo, showing its name, its device id and an option-menu
 * icon. Rows are reused through a Holder stored as the view's tag. Each bind attaches a fresh
 * click handler to the icon, which reports the current position to the ViewClickListener.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.econnect.R;
import com.hb.econnect.callback.ViewClickListener;
import com.manager.db.XMDevInfo;

import java.util.List;

public class QCamAdapter extends BaseAdapter {

    private Context context;
    private List<XMDevInfo> qCamList;
    private Holder holder;
    private ViewClickListener viewClick;

    private LayoutInflater mInflater;

    public QCamAdapter(Context context, List<XMDevInfo> qCamList, ViewClickListener viewClick) {
        this.context = context;
        this.qCamList = qCamList;
        this.viewClick = viewClick;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return qCamList.size();
    }

    @Override
    public XMDevInfo getItem(int position) {
        return qCamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the slot, not the device, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (v == null) {
            holder = new Holder();
            v = mInflater.inflate(R.layout.inflat_add_qcam_item, null);
            holder.txtCamName = v.findViewById(R.id.txtCamName);
            holder.txtCamSN = v.findViewById(R.id.txtCamSN);
            holder.imgOptionMenu = v.findViewById(R.id.imgOptionMenuQCam);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        XMDevInfo obj = getItem(position);
        // The name falls back to the device id. For example, an empty name with id "A1" shows "A1"
        // in both text views. With both empty, the name text keeps its earlier value.
        if (!TextUtils.isEmpty(obj.getDevName())) {
            holder.txtCamName.setText(obj.getDevName());
        } else if (!TextUtils.isEmpty(obj.getDevId())) {
            holder.txtCamName.setText(obj.getDevId());
        }

        if (!TextUtils.isEmpty(obj.getDevId())) {
            holder.txtCamSN.setText(obj.getDevId());
        }
        // Each bind replaces the previous listener, so a recycled row reports its new position.
        // The null check allows an adapter built without a listener.
        holder.imgOptionMenu.setOnClickListener(view -> {
            if (viewClick != null) {
                viewClick.onViewClickListener(view, position);
            }
        });
        return v;
    }

    private static class Holder {
        TextView txtCamName, txtCamSN;
        ImageView imgOptionMenu;
    }


}
