/*
 * Displays one mixed list that holds two kinds of camera entries, XMDevInfo devices and DvrList
 * records, each drawn with its own row layout and view holder. getItemViewType picks the layout
 * from the item's runtime class, onCreateViewHolder inflates it, and onBindViewHolder fills the
 * holder and sets that holder as the row's click listener. A tap on a row goes to
 * OnQCamClickListener or OnDvrClickListener, depending on the row's type. A tap on a row's
 * option-menu icon goes to the shared ViewClickListener with the row position. The list passed in
 * is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.Utils.CircularImageView;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DvrList;
import com.manager.db.XMDevInfo;

import java.util.List;

public class CameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_QCAM = 0;
    private static final int TYPE_DVR = 1;

    private final Context context;
    /**
     * Only XMDevInfo and DvrList objects are expected here; any other object gets view type -1 and
     * makes onCreateViewHolder throw.
     */
    private final List<Object> items;
    private final ViewClickListener viewClickListener;
    private final OnDvrClickListener onDvrClickListener;
    private final OnQCamClickListener onQCamClickListener;

    public CameraListAdapter(Context context, List<Object> items, ViewClickListener optionMenuClickListener, OnDvrClickListener onDvrClickListener, OnQCamClickListener onQCamClickListener) {
        this.context = context;
        this.items = items;
        this.viewClickListener = optionMenuClickListener;
        this.onDvrClickListener = onDvrClickListener;
        this.onQCamClickListener = onQCamClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof XMDevInfo) {
            return TYPE_QCAM;
        } else if (items.get(position) instanceof DvrList) {
            return TYPE_DVR;
        }
        return -1; // invalid
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_QCAM) {
            View view = LayoutInflater.from(context).inflate(R.layout.inflat_add_qcam_item, parent, false);
            return new QCamViewHolder(view);
        } else if (viewType == TYPE_DVR) {
            View view = LayoutInflater.from(context).inflate(R.layout.inflat_dvr_item, parent, false);
            return new DvrViewHolder(view);
        }
        // Reached only for view type -1, that is, an item of any other class.
        throw new RuntimeException("Tipo non supportato");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QCamViewHolder) {
            QCamViewHolder qCamHolder = (QCamViewHolder) holder;
            qCamHolder.bindData((XMDevInfo) items.get(position));
            // The holder handles the row click itself and looks the item up again by position when
            // the tap happens.
            holder.itemView.setOnClickListener(qCamHolder);
        } else if (holder instanceof DvrViewHolder) {
            DvrViewHolder dvrHolder = (DvrViewHolder) holder;
            dvrHolder.bindData((DvrList) items.get(position));
            holder.itemView.setOnClickListener(dvrHolder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row for an XMDevInfo device; its views are found once in the constructor and refilled by
     * bindData on each bind.
     */
    public class QCamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtCamName, txtCamSN;
        ImageView imgOptionMenu;
        View vDeviceStatus;

        // Constructor
        public QCamViewHolder(View view) {
            super(view);
            txtCamName = view.findViewById(R.id.txtCamName);
            txtCamSN = view.findViewById(R.id.txtCamSN);
            imgOptionMenu = view.findViewById(R.id.imgOptionMenuQCam);
            vDeviceStatus = view.findViewById(R.id.v_device_status);
        }

        /**
         * If both the name and the id are empty, the name text keeps its previous value, including
         * text left from a recycled row.
         */
        public void bindData(XMDevInfo device) {
            // Camera Name
            if (!TextUtils.isEmpty(device.getDevName())) {
                txtCamName.setText(device.getDevName());
            } else if (!TextUtils.isEmpty(device.getDevId())) {
                txtCamName.setText(device.getDevId());
            }

            // Serial Number
            if (!TextUtils.isEmpty(device.getDevId())) {
                txtCamSN.setText(device.getDevId());
            }

            // Device Status
            if (device.getDevState() == 1) {
                vDeviceStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.dev_status_on, null));
            } else {
                vDeviceStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.dev_status_off, null));
            }

            // Option Menu Click Listener
            imgOptionMenu.setOnClickListener(v -> {
                if (viewClickListener != null && this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewClickListener.onViewClickListener(v, this.getAbsoluteAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = this.getAbsoluteAdapterPosition();
            // Skips taps that arrive while the row has no adapter position, such as during
            // removal.
            if (position == RecyclerView.NO_POSITION) return;
            Object item = items.get(position);
            // The type check covers the case where the list has changed at this position since the
            // row was bound.
            if (item instanceof XMDevInfo) {
                if (onQCamClickListener != null) onQCamClickListener.onQCamClick(position, (XMDevInfo) item);
            }
        }
    }


    /**
     * Row for a DvrList record, with badges for auto-login and cloud state, an avatar, and a
     * highlighted style for the default entry.
     */
    public class DvrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtDVRName, tvChannelType, tvIpMode;
        ImageView imgCloudDevice, imgAutoLogin, imgOptionMenu;
        CircularImageView imgUserType;
        ColorStateList txtColor;
        GridLayout glDVRItem;
        FrameLayout frAutoLogin, frCloudDevice;
        CardView cvDVRStatus;
        String dvrModelProColor;

        public DvrViewHolder(View view) { // Constructor
            super(view);

            this.txtDVRName = view.findViewById(R.id.txtDVRName);
            this.tvChannelType = view.findViewById(R.id.txtChannelType);
            this.tvIpMode = view.findViewById(R.id.txtIpMode);
            this.imgCloudDevice = view.findViewById(R.id.imgCloudDevice);
            this.imgAutoLogin = view.findViewById(R.id.imgAutoLogin);
            this.imgOptionMenu = view.findViewById(R.id.imgOptionMenu);
            this.imgUserType = view.findViewById(R.id.imgUserType);
            // Saved before any bind changes it, so that non-default rows can get the layout's
            // original channel-type colors back after a default row has turned them white.
            this.txtColor = tvChannelType.getTextColors();
            this.glDVRItem = view.findViewById(R.id.glDVRItem);
            this.frAutoLogin = view.findViewById(R.id.frAutoLogin);
            this.frCloudDevice = view.findViewById(R.id.frCloudDevice);
            this.cvDVRStatus = view.findViewById(R.id.cvDVRStatus);

            // Looked up once per holder, not on every bind, and used only for the color-layered
            // avatar below.
            dvrModelProColor = GeneralUtils.getDvrModelColor(context, "4");
        }

        public void bindData(DvrList dvrItems) {
            if (!TextUtils.isEmpty(dvrItems.getName())) {
                txtDVRName.setText(dvrItems.getName());
            } else {
                txtDVRName.setText("");
            }

            // Both fields are needed. For example, type main with number 2 shows the main-channel
            // label followed by ": 2", while any type other than main gets the sub-channel label.
            if (!TextUtils.isEmpty(dvrItems.getChannelNO()) && !TextUtils.isEmpty(dvrItems.getChannelType())) {
                if (dvrItems.getChannelType().equalsIgnoreCase("main")) {
                    tvChannelType.setText(context.getResources().getString(R.string.main_channel) + ": " + dvrItems.getChannelNO());
                } else {
                    tvChannelType.setText(context.getResources().getString(R.string.sub_channel) + ": " + dvrItems.getChannelNO());
                }
            } else {
                tvChannelType.setText("");
            }

            // Modes are matched ignoring case. A value outside the five listed leaves the text empty.
            tvIpMode.setText("");
            if (!TextUtils.isEmpty(dvrItems.getIsPanelIP())) {
                if (dvrItems.getIsPanelIP().equalsIgnoreCase("Yes")) {
                    tvIpMode.setText(context.getResources().getString(R.string.panelip));
                } else if(dvrItems.getIsPanelIP().equalsIgnoreCase("No")){
                    tvIpMode.setText(context.getResources().getString(R.string.static_ip));
                } else if(dvrItems.getIsPanelIP().equalsIgnoreCase("P2P")){
                    tvIpMode.setText(context.getResources().getString(R.string.econnect_p2p));
                } else if(dvrItems.getIsPanelIP().equalsIgnoreCase("P2Pv2")){
                    tvIpMode.setText(context.getResources().getString(R.string.econnect_p2pv2));
                } else if(dvrItems.getIsPanelIP().equalsIgnoreCase("P2P_auto")){
                    tvIpMode.setText(context.getResources().getString(R.string.autonat_p2p));
                }
            }

            // Only the value 1, compared ignoring case, shows the auto-login badge.
            if (!TextUtils.isEmpty(dvrItems.getAutoLogin()) && dvrItems.getAutoLogin().equalsIgnoreCase("1")) {
                frAutoLogin.setVisibility(View.VISIBLE);
            } else {
                frAutoLogin.setVisibility(View.GONE);
            }

            // For cloud DVRs, the connected icon needs a user name and a password, plus a device
            // serial when the IP mode contains P2P. For example, mode P2Pv2 with a user and
            // password but no serial shows the disconnected icon. This contains check is
            // case-sensitive, unlike the mode labels above.
            if (!TextUtils.isEmpty(dvrItems.getDvrType()) && dvrItems.getDvrType().equalsIgnoreCase(GeneralUtils.CLOUD)) {
                if (dvrItems.getIsPanelIP() != null && dvrItems.getIsPanelIP().contains("P2P")) {
                    if (!TextUtils.isEmpty(dvrItems.getDvrUserName()) && !TextUtils.isEmpty(dvrItems.getDvrPassword()) && !TextUtils.isEmpty(dvrItems.getDeviceSN())) {
                        imgCloudDevice.setImageResource(R.drawable.cloud);
                    } else {
                        imgCloudDevice.setImageResource(R.drawable.cloud_disconnect);
                    }
                } else {
                    if (!TextUtils.isEmpty(dvrItems.getDvrUserName()) && !TextUtils.isEmpty(dvrItems.getDvrPassword())) {
                        imgCloudDevice.setImageResource(R.drawable.cloud);
                    } else {
                        imgCloudDevice.setImageResource(R.drawable.cloud_disconnect);
                    }
                }

                frCloudDevice.setVisibility(View.VISIBLE);
            } else {
                frCloudDevice.setVisibility(View.GONE);
            }

            // The status card is hidden only when both badges are hidden, so this check must run
            // after the two blocks that set their visibility.
            if (frAutoLogin.getVisibility() == View.GONE && frCloudDevice.getVisibility() == View.GONE) {
                cvDVRStatus.setVisibility(View.GONE);
            } else {
                cvDVRStatus.setVisibility(View.VISIBLE);
            }

            // A stored image takes precedence; otherwise a model with a known color gets that
            // color layered under the smart_line_1 drawable. With neither, this call leaves the
            // avatar unchanged.
            if (!TextUtils.isEmpty(dvrItems.getDvrImage())) {
                imgUserType.setImageBitmap(GeneralUtils.loadImageFromStorage(dvrItems.getDvrImage()));
            } else if (!TextUtils.isEmpty(dvrItems.getDvrModel()) && !TextUtils.isEmpty(dvrModelProColor)) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(dvrModelProColor));
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.smart_line_1, null);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, drawable});
                imgUserType.setImageDrawable(layerDrawable);
            }

            // Default DVRs get a green box with white text and a white dot icon. Other rows go
            // back to a white background, a black name and the saved original colors. Both
            // branches set every style because holders are reused between rows.
            if (dvrItems.getIsDefaultDvr() != null && dvrItems.getIsDefaultDvr().equalsIgnoreCase("1")) {
                glDVRItem.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.box_green, null));
                imgOptionMenu.setImageResource(R.drawable.img_dot_white);
                txtDVRName.setTextColor(Color.WHITE);
                tvChannelType.setTextColor(Color.WHITE);
                tvIpMode.setTextColor(Color.WHITE);
            } else {
                glDVRItem.setBackgroundColor(Color.WHITE);
                imgOptionMenu.setImageResource(R.drawable.btn_cotext_menu);
                txtDVRName.setTextColor(Color.BLACK);
                tvChannelType.setTextColor(txtColor);
                tvIpMode.setTextColor(txtColor);
            }

            imgOptionMenu.setOnClickListener(view -> {
                if (viewClickListener != null && this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewClickListener.onViewClickListener(view, this.getAbsoluteAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = this.getAbsoluteAdapterPosition();
            // Same position guard as the camera holder, so taps during removal are dropped.
            if (position == RecyclerView.NO_POSITION) return;
            Object item = items.get(position);
            if (item instanceof DvrList) {
                if (onDvrClickListener != null) onDvrClickListener.onDvrClick(position, (DvrList) item);
            }
        }
    }

    /**
     * Called with the tapped position and the XMDevInfo found there when the tap happened.
     */
    public interface OnQCamClickListener {
        void onQCamClick(int position, XMDevInfo device);
    }

    /**
     * Called with the tapped position and the DvrList found there when the tap happened.
     */
    public interface OnDvrClickListener {
        void onDvrClick(int position, DvrList dvr);
    }
}
