/*
 * Lists presets in a RecyclerView, one data-bound row per PresetModel. A row's name is marked
 * selected when its status is 1. updateData replaces the adapter's own list and redraws all rows.
 * Tapping a name passes the row position to the RecyclerViewClickListener.
 */
package com.hb.econnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.databinding.InflatPresetItemBinding;
import com.hb.econnect.interfaces.RecyclerViewClickListener;
import com.hb.econnect.models.PresetModel;

import java.util.ArrayList;
import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PresetModel> mDataSet;
    private RecyclerViewClickListener mListener;
    /**
     * Holds only the most recently inflated binding. Each RowViewHolder keeps its own binding, and
     * that is the one onBindViewHolder writes to.
     */
    private InflatPresetItemBinding binding;

    public PresetAdapter(RecyclerViewClickListener listener) {
        mDataSet = new ArrayList<>();
        this.mListener = listener;
    }

    public void updateData(List<PresetModel> model) {
        mDataSet.clear();
        mDataSet.addAll(model);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.inflat_preset_item, parent, false);
        RowViewHolder rv = new RowViewHolder(binding, mListener);
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only RowViewHolder instances are bound; a holder of any other type is left untouched.
        if (holder instanceof RowViewHolder) {
            RowViewHolder _holder = (RowViewHolder) holder;
            _holder.binding.txtName.setText(mDataSet.get(position).name);
            // Status 1 sets the selected state and any other value clears it. Both branches are
            // needed because holders are reused across positions.
            if (mDataSet.get(position).status == 1) {
                _holder.binding.txtName.setSelected(true);
            } else {
                _holder.binding.txtName.setSelected(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private InflatPresetItemBinding binding;

        private RecyclerViewClickListener mListener;

        RowViewHolder(InflatPresetItemBinding view, RecyclerViewClickListener mListener) {
            super(view.getRoot());
            this.mListener = mListener;
            binding = view;
            binding.txtName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // updated or removed, and that value is passed on unchanged.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

}
