/*
 * Shows notifications in a RecyclerView. updateData copies a new list into the adapter's own list
 * and redraws every row. Each bound row shows the message, an optional timestamp and optional
 * action buttons. Clicks on the description, playback, real-time and delete views all go to one
 * RecyclerViewClickListener with the row's position, so the listener tells them apart by the
 * clicked view.
 */
package com.hb.econnect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.interfaces.RecyclerViewClickListener;
import com.hb.econnect.models.NotificationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.RowViewHolder> {


    /**
     * The adapter keeps its own list and copies callers' items into it, so changes to a caller's
     * list only show after another updateData.
     */
    private List<NotificationData> mDataset = new ArrayList<>();

    private RecyclerViewClickListener mListener;

    public NotificationListAdapter(RecyclerViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Clears the old content first, then refreshes every row rather than only the changed ones.
     */
    public void updateData(List<NotificationData> listData) {
        mDataset.clear();
        mDataset.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflat_notification_item, parent, false);
        RowViewHolder rv = new RowViewHolder(view, mListener);
        return rv;

    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        NotificationData model = mDataset.get(position);
        holder.txtDescription.setText(model.getMessage());

        // The panel name is prefixed only when it is non-null and differs from the user name. For
        // example, panel "Shop", user "Home" and message "Motion" give "Shop - Motion". When the
        // two names are equal, or the panel name is null, the plain message set above stays.
        if (!Objects.equals(model.getUserName(), model.getPanelName()) && model.getPanelName() != null) {
            StringBuilder sbNotificaion = new StringBuilder(model.getPanelName());
            sbNotificaion.append(" - ").append(model.getMessage());
            holder.txtDescription.setText(sbNotificaion.toString());
        }

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (!TextUtils.isEmpty(model.getTime())) {
            holder.txtTimestamp.setVisibility(View.VISIBLE);
            holder.txtTimestamp.setText(model.getTime());
        } else {
            holder.txtTimestamp.setVisibility(View.GONE);
        }
        // Action buttons show only for notifications with a non-empty getDvrIndex value.
        if (!TextUtils.isEmpty(model.getDvrIndex())) {
            holder.llActionButtons.setVisibility(View.VISIBLE);
        } else {
            holder.llActionButtons.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtDescription;
        public LinearLayout llActionButtons;
        public LinearLayout btnPlayback;
        public LinearLayout btnRealTime;
        public ImageView imgDelete;
        public TextView txtTimestamp;

        private RecyclerViewClickListener mListener;

        /**
         * This holder is the click handler for all four clickable views, and it forwards each
         * click with its position.
         */
        RowViewHolder(View view, RecyclerViewClickListener mListener) {
            super(view);
            this.mListener = mListener;
            txtDescription = view.findViewById(R.id.txtDescription);
            txtTimestamp = view.findViewById(R.id.txtTimestamp);
            llActionButtons = view.findViewById(R.id.llActionButtons);
            btnPlayback = view.findViewById(R.id.btnPlayback);
            btnRealTime = view.findViewById(R.id.btnRealTime);
            imgDelete = view.findViewById(R.id.imgDelete);
            txtDescription.setOnClickListener(this);
            btnPlayback.setOnClickListener(this);
            btnRealTime.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or
            // the data changed without a new layout. The listener receives that value as is.
            mListener.onItemClick(v, getAbsoluteAdapterPosition());
        }
    }
}
