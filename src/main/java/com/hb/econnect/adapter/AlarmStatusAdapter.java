/*
 * Shows a list of alarm rows and reports taps on a row's trigger button to the listener given by
 * the caller. Each row has a name and one trigger/clear button, or a progress bar in the button's
 * place. The caller replaces the whole list through updateData, which redraws every row. Each bind
 * reads the model's status and isShowProgress fields again, so the caller changes those fields and
 * then calls updateData to refresh the rows.
 */
package com.hb.econnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.databinding.InflatAlarmStatusItemBinding;
import com.hb.econnect.interfaces.RecyclerViewClickListener;
import com.hb.econnect.models.AlarmStatusModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerViewClickListener mListener;
        private InflatAlarmStatusItemBinding binding;

        RowViewHolder(InflatAlarmStatusItemBinding binding, RecyclerViewClickListener listener) {
            super(binding.getRoot());
            this.mListener = listener;
            this.binding = binding;
            // Only the trigger text is clickable, so taps elsewhere on the row are not reported.
            binding.txtTrigger.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so it can be RecyclerView.NO_POSITION
            // (-1) while a row is being removed, and the listener receives it unchecked.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    private List<AlarmStatusModel> mDataset = new ArrayList<>();
    private RecyclerViewClickListener mListener;

    public AlarmStatusAdapter(RecyclerViewClickListener recyclerViewClickListener) {
        mListener = recyclerViewClickListener;
    }

    /**
     * Copies the items into the adapter's own list, so later adds or removals on newList are not
     * seen until the next call; newList must not be null.
     */
    public void updateData(List<AlarmStatusModel> newList) {
        mDataset.clear();
        mDataset.addAll(newList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InflatAlarmStatusItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.inflat_alarm_status_item, parent, false);
        return new RowViewHolder(binding, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RowViewHolder) {
            RowViewHolder mHolder = (RowViewHolder) holder;
            mHolder.binding.txtName.setText(mDataset.get(position).name);
            // Status 1 shows the clear label and marks both views selected; any other value, such
            // as 0, shows the trigger label and clears the selection.
            if(mDataset.get(position).status == 1){
                mHolder.binding.txtTrigger.setText(mHolder.binding.getRoot().getContext().getString(R.string.clear));
                mHolder.binding.txtTrigger.setSelected(true);
                mHolder.binding.txtName.setSelected(true);
            }else{
                mHolder.binding.txtTrigger.setText(mHolder.binding.getRoot().getContext().getString(R.string.trigger));
                mHolder.binding.txtTrigger.setSelected(false);
                mHolder.binding.txtName.setSelected(false);
            }

            // While progress shows, the trigger text is hidden and cannot be tapped again until
            // isShowProgress is false and the row is bound again.
            if (mDataset.get(position).isShowProgress) {
                mHolder.binding.txtTrigger.setVisibility(View.GONE);
                mHolder.binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                mHolder.binding.txtTrigger.setVisibility(View.VISIBLE);
                mHolder.binding.progressBar.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
