/*
 * Shows saved Command rows in a RecyclerView, one name per row, and sends clicks on a row's name
 * text and its option-menu icon through one shared handler. The adapter owns its list: updateData
 * empties it and copies the caller's items in, so later changes to the caller's list are not seen
 * until the next updateData. Each holder gets the adapter's listener when it is created and
 * reports the clicked view with the holder's current adapter position.
 */
package com.hb.econnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.database.Command;
import com.hb.econnect.databinding.InflatCommandItemBinding;
import com.hb.econnect.interfaces.RecyclerViewClickListener;

import java.util.ArrayList;

/**
 * Lists voice commands by name. A tap on the name or on the option menu icon goes to the listener
 * with the row's position.
 */
public class CommandListAdapter extends RecyclerView.Adapter<CommandListAdapter.RowViewHolder> {
    /**
     * Filled only by updateData; it starts empty, so getItemCount is 0 until the first call.
     */
    private ArrayList<Command> mDataSet;
    private RecyclerViewClickListener mListener;

    public CommandListAdapter(RecyclerViewClickListener listener) {
        mDataSet = new ArrayList<>();
        this.mListener = listener;
    }

    /**
     * Replaces the adapter's contents with a copy of the given list and redraws every row.
     */
    public void updateData(ArrayList<Command> commands) {
        mDataSet.clear();
        mDataSet.addAll(commands);
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InflatCommandItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.inflat_command_item, parent, false);
        return new RowViewHolder(binding, mListener);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // Only the action name is shown; the rest of the Command stays in mDataSet.
        holder.binding.txtName.setText(mDataSet.get(position).getActionName());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private InflatCommandItemBinding binding;

        private RecyclerViewClickListener mListener;

        RowViewHolder(InflatCommandItemBinding view, RecyclerViewClickListener mListener) {
            super(view.getRoot());
            this.mListener = mListener;
            binding = view;
            binding.txtName.setOnClickListener(this);
            binding.imgOptionMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time, so it follows
            // moves. It can be RecyclerView.NO_POSITION when the row is not bound to an item, and
            // the listener tells the two click targets apart by v.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
