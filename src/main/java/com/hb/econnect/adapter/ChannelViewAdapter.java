/*
 * Shows a channel picker in which each row is a channel number with a check mark, colored when the
 * channel is available. The host drives checking by calling setItemSelected from its click
 * callback. That method limits the number of checked channels to nbFeededVideo by unchecking the
 * oldest pick. selectedCh records checked models in the order they were picked, and
 * setCurrentChannelSelection rebuilds both the flags and that order from a list of channel
 * numbers. The isChecked flags are stored on the ChannelModel objects of the list passed in, so
 * the caller sees them.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.databinding.ItemChannelBinding;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.models.ChannelModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewAdapter extends RecyclerView.Adapter<ChannelViewAdapter.ViewHolder> {
    /**
     * Oldest pick first; index 0 is the pick removed when the limit is reached.
     */
    private List<ChannelModel> selectedCh = new ArrayList<>();
    private ArrayList<ChannelModel> channelModels;
    private Context context;
    private ItemClickListener mClickListener;

    public ChannelViewAdapter(Context context, ArrayList<ChannelModel> result, ItemClickListener clickListener) {
        this.channelModels = result;
        this.context = context;
        this.mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemChannelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_channel, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelModel item = channelModels.get(position);
        holder.binding.txtChannelNo.setText(String.valueOf(item.channel));
        holder.binding.imageCheck.setSelected(item.isChecked);
        if (item.isAvailable) {
            holder.binding.txtChannelNo.setTextColor(ContextCompat.getColor(context, R.color.app_color));
        } else {
            holder.binding.txtChannelNo.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return getAvailableChannelCount();
    }

    /**
     * Counts the available channels and shows every row if none are available. For example, 8
     * channels with 4 available give 4 rows, which bind list positions 0 to 3.
     */
    private int getAvailableChannelCount() {
        int count = 0;
        for (ChannelModel item : channelModels) {
            if (item.isAvailable) {
                ++count;
            }
        }
        if (count == 0) {
            return channelModels.size();
        } else {
            return count;
        }
    }

    /**
     * Passes the position at the time of the tap, which can be NO_POSITION (-1).
     */
    private void setItemClickListener(@NonNull final RecyclerView.ViewHolder itemViewHolder) {
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onItemClick(view, itemViewHolder.getAdapterPosition());
            }
        });
    }

    public ChannelModel getItem(int id) {
        return channelModels.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Returns 1-based list positions as strings, not the channel field; checked indices 0 and 2
     * give "1" and "3".
     */
    public List<String> getSelectedChannels() {
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < channelModels.size(); i++) {
            if (channelModels.get(i).isChecked) {
                channels.add(String.valueOf(i + 1));
            }
        }

        return channels;
    }

    public void setItemSelected(View v, int position, int nbFeededVideo) {
        // Positions outside the list are ignored without any message.
        if (position < 0 || position >= channelModels.size()) {
        } else if (!channelModels.get(position).isAvailable) {
            Toast.makeText(context, context.getString(R.string.channel_nt_available), Toast.LENGTH_SHORT).show();
        } else {

            List<String> currentSelected = getSelectedChannels();
            boolean previousCheckedValue = channelModels.get(position).isChecked;

            // Example: with a limit of 4 and channels 1, 2, 3 and 5 picked in that order, checking
            // 6 first unchecks channel 1, leaving 2, 3, 5 and 6. The oldest pick is found by
            // channel number at index channel minus 1, so channel n must sit at position n - 1.
            if (nbFeededVideo != 1 && !previousCheckedValue && currentSelected.size() >= nbFeededVideo) {
                if (selectedCh != null && selectedCh.size() > 0) {
                    int prevPos = selectedCh.get(0).channel;
                    channelModels.get(prevPos - 1).isChecked = false;
                    selectedCh.remove(0);
                }
            }

            // With a limit of 1, all checks are cleared first, so a new tap moves the single check
            // and a tap on the checked channel clears it.
            if (nbFeededVideo == 1) {
                for (int i = 0; i < channelModels.size(); i++) {
                    ChannelModel model = channelModels.get(i);
                    if (model.isChecked) model.isChecked = false;
                }
            }

            channelModels.get(position).isChecked = !previousCheckedValue;

            // Updates the tapped view at once; notifyDataSetChanged below then rebinds every row
            // from the flags.
            v.setSelected(!previousCheckedValue);

            if (channelModels.get(position).isChecked) {
                selectedCh.add(channelModels.get(position));
            } else {
                selectedCh.remove(channelModels.get(position));
            }
            notifyDataSetChanged();
        }
    }

    public void setCurrentChannelSelection(List<String> selectedChannels) {
        selectedCh.clear();
        for (int i = 0; i < channelModels.size(); i++) {
            channelModels.get(i).isChecked = false;
        }

        if (selectedChannels != null && selectedChannels.size() > 0) {
            for (int i = 0; i < selectedChannels.size(); i++) {

                // Each entry must parse as an integer or Integer.valueOf throws; entries are
                // matched against the channel field, not the position.
                int channelno = Integer.valueOf(selectedChannels.get(i));
                for (int j = 0; j < channelModels.size(); j++) {
                    ChannelModel model = channelModels.get(j);
                    if (channelno == model.channel) {
                        model.isChecked = true;
                        selectedCh.add(model);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemChannelBinding binding;

        public ViewHolder(ItemChannelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setItemClickListener(this);
        }
    }
}
