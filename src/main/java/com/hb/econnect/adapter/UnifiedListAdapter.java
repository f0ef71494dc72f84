/*
 * Shows one RecyclerView list that mixes three kinds of item, all held in a single List<Object>:
 * UserList accounts, DvrList recorders and XMDevInfo cameras. getItemViewType picks a view type
 * from each item's runtime class, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item, calls that holder's bindData and sets the holder itself as the
 * row click listener. When a row is tapped, its holder reads the item back from the shared list by
 * adapter position and passes it to the matching row callback. Every overflow-menu icon reports
 * through the one shared ViewClickListener instead, with the tapped view and position.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.R;
import com.hb.econnect.Utils.CircularImageView;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.manager.db.XMDevInfo;

import java.util.List;

public class UnifiedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three values must stay distinct.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_DVR = 1;
    private static final int TYPE_QCAM = 2;

    private Context context;
    /**
     * The constructor stores the caller's list reference as given. getItemCount, getItemViewType,
     * binding and every click handler index into it, so its order defines adapter positions.
     */
    private List<Object> items;
    /**
     * Shared by all three holder kinds for the overflow-menu icon. It may be null, in which case
     * menu taps do nothing because each handler checks for null first.
     */
    private ViewClickListener viewClickListener;
    /**
     * Row-tap callbacks, one per item kind. Each onClick checks its callback for null before
     * calling it.
     */
    private OnDvrClickListener onDvrClickListener;
    private OnQCamClickListener onQCamClickListener;
    private OnUserClickListener onUserClickListener;

    public UnifiedListAdapter(Context context, List<Object> items, ViewClickListener viewClickListener,
                              OnDvrClickListener onDvrClickListener, OnQCamClickListener onQCamClickListener, OnUserClickListener onUserClickListener) {
        this.context = context;
        this.items = items;
        this.viewClickListener = viewClickListener;
        this.onDvrClickListener = onDvrClickListener;
        this.onQCamClickListener = onQCamClickListener;
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof tests run in order and the first match decides the type. An item of any
        // other class yields -1, which falls into the default branch of onCreateViewHolder.
        Object item = items.get(position);
        if (item instanceof UserList) {
            return TYPE_USER;
        } else if (item instanceof DvrList) {
            return TYPE_DVR;
        } else if (item instanceof XMDevInfo) {
            return TYPE_QCAM;
        }
        return -1; // Nessun tipo noto
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_USER:
                view = LayoutInflater.from(context).inflate(R.layout.inflat_user_item, parent, false);
                return new UserViewHolder(view);
            case TYPE_DVR:
                view = LayoutInflater.from(context).inflate(R.layout.inflat_dvr_item, parent, false);
                return new DvrViewHolder(view);
            case TYPE_QCAM:
                view = LayoutInflater.from(context).inflate(R.layout.inflat_add_qcam_item, parent, false);
                return new QCamViewHolder(view);
            default:
                // Reached for any code other than the three constants, such as the -1 that
                // getItemViewType returns for an unrecognised item class.
                throw new RuntimeException("Tipo non supportato");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);

        // Switches on the holder's view type, which RecyclerView assigned from getItemViewType for
        // this position, so the cast in each branch matches the holder class.
        switch (holder.getItemViewType()) {
            case TYPE_USER:
                UserList user = (UserList) item;

                // True only for connected (isConnected() == 1) accounts of type user or client,
                // the rows whose status icons can blink.
                boolean panelTransient = ("user".equalsIgnoreCase(user.getUserType()) || "client".equalsIgnoreCase(user.getUserType()))
                        && user.isConnected() == 1;
                // setHasTransientState is reference counted by the framework, so it is only called
                // when the current state differs. Calling it with true on every bind would keep
                // raising the count, and one false would no longer clear it.
                if (((UserViewHolder) holder).cvPanelStatus.hasTransientState() != panelTransient) {
                    ((UserViewHolder) holder).cvPanelStatus.setHasTransientState(panelTransient);
                }

                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.bindData(user);
                // Set again on every bind. The listener is the holder, and its onClick looks the
                // item up by the current position rather than by the object bound here.
                holder.itemView.setOnClickListener(userViewHolder);
                break;
            case TYPE_DVR:
                DvrViewHolder dvrViewHolder = (DvrViewHolder) holder;
                dvrViewHolder.bindData((DvrList) item);
                holder.itemView.setOnClickListener(dvrViewHolder);
                break;
            case TYPE_QCAM:
                QCamViewHolder qCamViewHolder = (QCamViewHolder) holder;
                qCamViewHolder.bindData((XMDevInfo) item);
                holder.itemView.setOnClickListener(qCamViewHolder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvUserName, txtDomainName;
        ImageView imgOptionMenu;
        CircularImageView imgUserType;
        CardView cvPanelStatus;
        GridLayout glUserItem;

        ImageView imgStatusInputs, imgStatusAnomalies, imgStatusAlarm, imgStatusTamper;
        FrameLayout flStatusAlarm, flStatusTamper;
        /**
         * The domain text's own colors from the layout, captured once so that a non-default row
         * can restore them after a default row has turned the text white.
         */
        ColorStateList txtColor;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.txtUserName);
            txtDomainName = itemView.findViewById(R.id.txtDomainName);
            imgOptionMenu = itemView.findViewById(R.id.imgUserOptionMenu);
            imgUserType = itemView.findViewById(R.id.imgUserType);
            cvPanelStatus = itemView.findViewById(R.id.cvPanelStatus);
            glUserItem = itemView.findViewById(R.id.glUserItem);

            imgStatusInputs = itemView.findViewById(R.id.imgStatusInputs);
            imgStatusAnomalies = itemView.findViewById(R.id.imgStatusAnomalies);
            imgStatusAlarm = itemView.findViewById(R.id.imgStatusAlarm);
            imgStatusTamper = itemView.findViewById(R.id.imgStatusTamper);
            flStatusAlarm = itemView.findViewById(R.id.flStatusAlarm);
            flStatusTamper = itemView.findViewById(R.id.flStatusTamper);

            txtColor = txtDomainName.getTextColors();

        }

        /**
         * Holders are reused, so an empty field is cleared here rather than left showing the
         * previous item's text.
         */
        public void bindData(UserList user) {
            if (!TextUtils.isEmpty(user.getUsername())) {
                tvUserName.setText(user.getUsername());
            } else {
                tvUserName.setText("");
            }
            // The domain line appears only when a domain is set. A client account then shows its
            // client name under the client label instead of the domain, e.g. "<client label>:
            // <clientName>".
            if (!TextUtils.isEmpty(user.getDomain())) {
                if ("client".equalsIgnoreCase(user.getUserType()))
                    txtDomainName.setText(context.getResources().getString(R.string.client) + ": " + user.getClientName());
                else
                    txtDomainName.setText(context.getResources().getString(R.string.installer_domain) + ": " + user.getDomain());
            } else {
                txtDomainName.setText("");
            }
            // A stored image path wins. Otherwise a gray placeholder is chosen by type: installer,
            // then user or client, and any other non-empty type gets the distributor icon.
            if (!TextUtils.isEmpty(user.getUserImage())) {
                imgUserType.setImageBitmap(GeneralUtils.loadImageFromStorage(user.getUserImage()));
            } else if (!TextUtils.isEmpty(user.getUserType())) {
                Drawable placeholderDrawable;
                if (user.getUserType().equalsIgnoreCase("installer")) {
                    placeholderDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.installer_gray, null);
                } else if (user.getUserType().equalsIgnoreCase("user") || user.getUserType().equalsIgnoreCase("client")) {
                    placeholderDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_gray, null);
                } else {
                    placeholderDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.distributor_gray, null);
                }
                imgUserType.setImageDrawable(placeholderDrawable);
            }
            // The panel status card is shown only for user and client accounts and hidden for
            // every other non-empty type.
            if (!TextUtils.isEmpty(user.getUserType())) {

                if (user.getUserType().equalsIgnoreCase("user") || user.getUserType().equalsIgnoreCase("client")) {
                    cvPanelStatus.setVisibility(View.VISIBLE);
                } else {

                    cvPanelStatus.setVisibility(View.GONE);
                }
            }

            // The default account is flagged by the string "1". Both branches set the background,
            // menu icon, both text colors and the outer border, so a recycled row never keeps the
            // other style.
            if (user.isDefaultAccount() != null && user.isDefaultAccount().equalsIgnoreCase("1")) {
                glUserItem.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.box_green, null));
                imgOptionMenu.setImageResource(R.drawable.img_dot_white);
                tvUserName.setTextColor(Color.WHITE);
                txtDomainName.setTextColor(Color.WHITE);
                imgUserType.setShowOuterBorder(true);
            } else {
                glUserItem.setBackgroundColor(Color.WHITE);
                imgOptionMenu.setImageResource(R.drawable.btn_cotext_menu);
                tvUserName.setTextColor(Color.BLACK);
                txtDomainName.setTextColor(txtColor);
                imgUserType.setShowOuterBorder(false);
            }

            // Area status 0, 1 and 2 pick the disarmed, partially armed and armed colors. This
            // border color can be overwritten to white further down, when the panel is
            // disconnected or when the client needs updating.
            if (user.getAreaStatus() == 0) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_disarmed));
            } else if (user.getAreaStatus() == 1) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_partially_armed));
            } else if (user.getAreaStatus() == 2) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_armed));
            }

            // When connected, an icon is colored for any status above 0, but inputs and anomalies
            // blink only at exactly 2. So inputs 0 shows gray and still, 1 shows green and steady,
            // and 2 shows green and blinking.
            if (user.isConnected() == 1) {
                imgStatusInputs.setImageResource((user.getStatusInputs() > 0) ? R.drawable.input_green : R.drawable.input_gray);
                if (user.getStatusInputs() == 2) {
                    startBlinkAnimation(imgStatusInputs);
                } else {
                    stopBlinkAnimation(imgStatusInputs);
                }
                imgStatusAnomalies.setImageResource((user.getStatusAnomalies() > 0) ? R.drawable.anomaly_yellow : R.drawable.anomaly_gray);
                if (user.getStatusAnomalies() == 2) {
                    startBlinkAnimation(imgStatusAnomalies);
                } else {
                    stopBlinkAnimation(imgStatusAnomalies);
                }
                // An alarm status of 255 hides both the alarm and the tamper frames. Any other
                // value shows both, and the alarm icon turns red and blinks for any positive
                // value, e.g. 3 gives red and blinking.
                if (user.getStatusAlarm() == 255) {
                    flStatusAlarm.setVisibility(View.GONE);
                    flStatusTamper.setVisibility(View.GONE);
                } else {
                    flStatusAlarm.setVisibility(View.VISIBLE);
                    flStatusTamper.setVisibility(View.VISIBLE);
                    imgStatusAlarm.setImageResource((user.getStatusAlarm() > 0) ? R.drawable.alarm_red : R.drawable.alarm_gray);
                    if (user.getStatusAlarm() > 0) {
                        startBlinkAnimation(imgStatusAlarm);
                    } else {
                        stopBlinkAnimation(imgStatusAlarm);
                    }
                }
                // The tamper icon is gated on the alarm status being other than 255, not on its
                // own value. When it is shown, tamper turns red and blinks for any positive tamper
                // status.
                if (user.getStatusAlarm() == 255) {
                    flStatusAlarm.setVisibility(View.GONE);
                    flStatusTamper.setVisibility(View.GONE);
                } else {
                    flStatusAlarm.setVisibility(View.VISIBLE);
                    flStatusTamper.setVisibility(View.VISIBLE);
                    imgStatusTamper.setImageResource((user.getStatusTamper() > 0) ? R.drawable.tamper_red : R.drawable.tamper_gray);
                    if (user.getStatusTamper() > 0) {
                        startBlinkAnimation(imgStatusTamper);
                    } else {
                        stopBlinkAnimation(imgStatusTamper);
                    }
                }
            } else {
                // A disconnected panel shows a question mark on all four icons and stops every
                // blink. It also forces both frames visible, so a row that an earlier 255 had
                // hidden shows them again, and resets the border to white.
                imgStatusInputs.setImageResource(R.drawable.question_gray);
                imgStatusAnomalies.setImageResource(R.drawable.question_gray);
                imgStatusAlarm.setImageResource(R.drawable.question_gray);
                imgStatusTamper.setImageResource(R.drawable.question_gray);
                stopBlinkAnimation(imgStatusInputs);
                stopBlinkAnimation(imgStatusAnomalies);
                stopBlinkAnimation(imgStatusAlarm);
                stopBlinkAnimation(imgStatusTamper);
                flStatusAlarm.setVisibility(View.VISIBLE);
                flStatusTamper.setVisibility(View.VISIBLE);
                imgUserType.setBorderColor(Color.WHITE);
            }

            // This runs after the styling and status blocks above so that it wins. A client
            // needing an update gets a white border, a hidden status card and domain line, and a
            // light-gray background over any default-account green.
            if (user.getUpdateClient() == 1) {
                imgUserType.setBorderColor(Color.WHITE);
                cvPanelStatus.setVisibility(View.GONE);
                txtDomainName.setVisibility(View.GONE);
                glUserItem.setBackgroundColor(Color.LTGRAY);
            } else {
                txtDomainName.setVisibility(View.VISIBLE);
            }


            // A new listener is attached on each bind. It reads the position at tap time and does
            // nothing when the holder is no longer tied to a position or no menu listener was
            // given.
            imgOptionMenu.setOnClickListener(v -> {
                if (viewClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewClickListener.onViewClickListener(v, getAbsoluteAdapterPosition());
                }
            });
        }

        /**
         * Fades from transparent to opaque over 500 ms, then reverses, repeating without end, so
         * one full blink takes 1000 ms. Starting it on a view replaces any animation already
         * running there, so rebinding restarts the blink.
         */
        private void startBlinkAnimation(ImageView imageView) {
            AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
            blinkAnimation.setDuration(500);
            blinkAnimation.setInterpolator(new LinearInterpolator());
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            imageView.startAnimation(blinkAnimation);
        }

        /**
         * Called on every path that should not blink, so an icon recycled from a blinking row
         * stops blinking.
         */
        private void stopBlinkAnimation(ImageView imageView) {
            imageView.clearAnimation();
        }

        /**
         * The position is resolved at tap time. It is NO_POSITION while the holder is detached
         * from the adapter, and in that case the tap is dropped.
         */
        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = items.get(position);
            // A null entry or an absent callback ends the tap with no effect.
            if (item != null && onUserClickListener != null) {
                onUserClickListener.onUserClick(position, (UserList) item);
            }
        }
    }

    public class DvrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtDVRName, tvChannelType, tvIpMode;
        ImageView imgCloudDevice, imgAutoLogin, imgOptionMenu;
        CircularImageView imgUserType;
        /**
         * The channel text's own colors from the layout, used to restore the channel and IP-mode
         * lines after a default row turned them white.
         */
        ColorStateList txtColor;
        /**
         * Computed once per holder through GeneralUtils.getDvrModelColor with a fixed model
         * argument. It is used as the solid layer behind the fallback DVR icon.
         */
        String dvrModelProColor;
        GridLayout glDVRItem;
        FrameLayout frAutoLogin, frCloudDevice;
        CardView cvDVRStatus;

        public DvrViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDVRName = itemView.findViewById(R.id.txtDVRName);
            tvChannelType = itemView.findViewById(R.id.txtChannelType);
            tvIpMode = itemView.findViewById(R.id.txtIpMode);
            imgCloudDevice = itemView.findViewById(R.id.imgCloudDevice);
            imgAutoLogin = itemView.findViewById(R.id.imgAutoLogin);
            imgOptionMenu = itemView.findViewById(R.id.imgOptionMenu);
            imgUserType = itemView.findViewById(R.id.imgUserType);
            txtColor = tvChannelType.getTextColors();
            glDVRItem = itemView.findViewById(R.id.glDVRItem);
            frAutoLogin = itemView.findViewById(R.id.frAutoLogin);
            frCloudDevice = itemView.findViewById(R.id.frCloudDevice);
            cvDVRStatus = itemView.findViewById(R.id.cvDVRStatus);
            dvrModelProColor = GeneralUtils.getDvrModelColor(context, "4");
        }


        public void bindData(DvrList dvrData) {
            if (!TextUtils.isEmpty(dvrData.getName())) {
                txtDVRName.setText(dvrData.getName());
            } else {
                txtDVRName.setText("");
            }
            // The channel line needs both a number and a type. "main" in any case gets the
            // main-channel label, and any other type gets the sub-channel label, e.g. type "Sub"
            // with number "2" gives "<sub label>: 2".
            if (!TextUtils.isEmpty(dvrData.getChannelNO()) && !TextUtils.isEmpty(dvrData.getChannelType())) {
                if (dvrData.getChannelType().equalsIgnoreCase("main")) {
                    tvChannelType.setText(context.getResources().getString(R.string.main_channel) + ": " + dvrData.getChannelNO());
                } else {
                    tvChannelType.setText(context.getResources().getString(R.string.sub_channel) + ": " + dvrData.getChannelNO());
                }
            } else {
                tvChannelType.setText("");
            }
            // Matching ignores case. An unrecognised value leaves the text empty.
            tvIpMode.setText("");
            if (!TextUtils.isEmpty(dvrData.getIsPanelIP())) {
                if (dvrData.getIsPanelIP().equalsIgnoreCase("Yes")) {
                    tvIpMode.setText(context.getResources().getString(R.string.panelip));
                } else if (dvrData.getIsPanelIP().equalsIgnoreCase("No")) {
                    tvIpMode.setText(context.getResources().getString(R.string.static_ip));
                } else if (dvrData.getIsPanelIP().equalsIgnoreCase("P2P")) {
                    tvIpMode.setText(context.getResources().getString(R.string.econnect_p2p));
                } else if (dvrData.getIsPanelIP().equalsIgnoreCase("P2Pv2")) {
                    tvIpMode.setText(context.getResources().getString(R.string.econnect_p2pv2));
                } else if (dvrData.getIsPanelIP().equalsIgnoreCase("P2P_auto")) {
                    tvIpMode.setText(context.getResources().getString(R.string.autonat_p2p));
                }
            }

            // The auto-login badge is shown only when the auto-login value is exactly "1".
            if (!TextUtils.isEmpty(dvrData.getAutoLogin()) && dvrData.getAutoLogin().equalsIgnoreCase("1")) {
                frAutoLogin.setVisibility(View.VISIBLE);
            } else {
                frAutoLogin.setVisibility(View.GONE);
            }

            // The cloud badge applies only to the cloud type. For modes containing "P2P"
            // (case-sensitive, so "P2Pv2" and "P2P_auto" match too), the connected icon needs a
            // user name, password and serial number. Other modes need only a user name and
            // password, and anything missing shows the disconnected icon.
            if (!TextUtils.isEmpty(dvrData.getDvrType()) && dvrData.getDvrType().equalsIgnoreCase(GeneralUtils.CLOUD)) {
                if (dvrData.getIsPanelIP() != null && dvrData.getIsPanelIP().contains("P2P")) {
                    if (!TextUtils.isEmpty(dvrData.getDvrUserName()) && !TextUtils.isEmpty(dvrData.getDvrPassword()) && !TextUtils.isEmpty(dvrData.getDeviceSN()))
                        imgCloudDevice.setImageResource(R.drawable.cloud);
                    else
                        imgCloudDevice.setImageResource(R.drawable.cloud_disconnect);
                } else {
                    if (!TextUtils.isEmpty(dvrData.getDvrUserName()) && !TextUtils.isEmpty(dvrData.getDvrPassword()))
                        imgCloudDevice.setImageResource(R.drawable.cloud);
                    else
                        imgCloudDevice.setImageResource(R.drawable.cloud_disconnect);
                }
                frCloudDevice.setVisibility(View.VISIBLE);
            } else {
                frCloudDevice.setVisibility(View.GONE);
            }

            // Must run after both badge visibilities are set. The whole status card is hidden only
            // when neither badge is shown.
            if (frAutoLogin.getVisibility() == View.GONE && frCloudDevice.getVisibility() == View.GONE) {
                cvDVRStatus.setVisibility(View.GONE);
            } else {
                cvDVRStatus.setVisibility(View.VISIBLE);
            }
            // A stored image path wins. Otherwise, when a model is set and a color was found, a
            // solid color layer is drawn under the smart_line_1 drawable. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(dvrData.getDvrImage())) {
                imgUserType.setImageBitmap(GeneralUtils.loadImageFromStorage(dvrData.getDvrImage()));

            } else if (!TextUtils.isEmpty(dvrData.getDvrModel()) && !TextUtils.isEmpty(dvrModelProColor)) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(dvrModelProColor));
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.smart_line_1, null);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, drawable});
                imgUserType.setImageDrawable(layerDrawable);
            }
            // The default recorder is flagged by the string "1". Both branches set the background,
            // menu icon and all three text colors, so recycled rows switch cleanly between the two
            // styles.
            if (dvrData.getIsDefaultDvr() != null && dvrData.getIsDefaultDvr().equalsIgnoreCase("1")) {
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

            // A new listener is attached on each bind. It reports the view and the position read
            // at tap time, and only while the holder still has a position and a menu listener
            // exists.
            imgOptionMenu.setOnClickListener(v -> {
                if (viewClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewClickListener.onViewClickListener(v, getAbsoluteAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time. A detached holder returns NO_POSITION and the tap
            // is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = items.get(position);
            // The instanceof test means only a DvrList entry reaches the callback.
            if (item instanceof DvrList && onDvrClickListener != null) {
                onDvrClickListener.onDvrClick(position, (DvrList) item);
            }
        }
    }

    public class QCamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtCamName, txtCamSN;
        ImageView imgOptionMenu;

        public QCamViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCamName = itemView.findViewById(R.id.txtCamName);
            txtCamSN = itemView.findViewById(R.id.txtCamSN);
            imgOptionMenu = itemView.findViewById(R.id.imgOptionMenuQCam);
        }

        /**
         * The device name is shown when present, otherwise the device id is shown as the name. The
         * serial line shows the id.
         */
        public void bindData(XMDevInfo XMDeviceInfo) {
            if (!TextUtils.isEmpty(XMDeviceInfo.getDevName())) {
                txtCamName.setText((XMDeviceInfo.getDevName()));
            } else if (!TextUtils.isEmpty(XMDeviceInfo.getDevId())) {
                txtCamName.setText((XMDeviceInfo.getDevId()));
            }
            if (!TextUtils.isEmpty(XMDeviceInfo.getDevId())) {
                txtCamSN.setText(XMDeviceInfo.getDevId());
            }
            // Reports menu taps through the shared listener, with the same null and NO_POSITION
            // checks as the other holders.
            imgOptionMenu.setOnClickListener(v -> {
                if (viewClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewClickListener.onViewClickListener(v, getAbsoluteAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time. A detached holder returns NO_POSITION and the tap
            // is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = items.get(position);
            // Only an XMDevInfo entry reaches the callback, and only when a callback was supplied.
            if (item instanceof XMDevInfo && onQCamClickListener != null) {
                onQCamClickListener.onQCamClick(position, (XMDevInfo) item);
            }
        }
    }

    /**
     * Receives the adapter position at tap time and the DvrList stored there.
     */
    public interface OnDvrClickListener {
        void onDvrClick(int position, DvrList dvrData);
    }

    /**
     * Receives the adapter position at tap time and the XMDevInfo stored there.
     */
    public interface OnQCamClickListener {
        void onQCamClick(int position, XMDevInfo XMDeviceInfo);
    }

    /**
     * Receives the adapter position at tap time and the entry stored there, cast to UserList.
     */
    public interface OnUserClickListener {
        void onUserClick(int position, UserList user);
    }
}
