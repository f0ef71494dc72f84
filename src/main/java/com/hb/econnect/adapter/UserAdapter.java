/*
 * Binds a list of UserList records to RecyclerView rows, each showing a name, a domain or client
 * line, an avatar and, for user and client accounts, a panel status card with input, anomaly,
 * alarm and tamper icons. onCreateViewHolder inflates a row. onBindViewHolder sets the card's
 * transient state and hands the record to bindData, which sets each view in a fixed order where
 * later blocks override earlier ones. The list is stored as given, not copied, so the caller must
 * notify the adapter after changing it. Row taps go to OnUserClickListener with position and
 * record, and option menu taps go to ViewClickListener with the tapped view and position.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.hb.econnect.database.UserList;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private final Context context;
    /**
     * Read at bind time and again at tap time, so its size and order must match what the adapter
     * was last notified of.
     */
    private final List<UserList> userList;
    private final ViewClickListener viewClickListener;
    /**
     * Either listener may be null, and both click paths check for that before calling.
     */
    private final OnUserClickListener onUserClickListener;

    public UserAdapter(Context context, List<UserList> userList, ViewClickListener viewClickListener, OnUserClickListener onUserClickListener) {
        this.context = context;
        this.userList = userList;
        this.viewClickListener = viewClickListener;
        this.onUserClickListener = onUserClickListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params resolve.
        view = layoutInflater.inflate(R.layout.inflat_user_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserList userData = userList.get(position);
        // True only for a connected user or client row, the case where bindData may start blink
        // animations on the card's icons. A client with isConnected() of 1 gives true, and an
        // installer gives false whatever its connection.
        boolean panelTransient = ("user".equalsIgnoreCase(userData.getUserType()) || "client".equalsIgnoreCase(userData.getUserType()))
                && userData.isConnected() == 1;
        // setHasTransientState keeps a nested count, so it is called only when the wanted state
        // differs, keeping true and false calls paired across rebinds of a recycled holder.
        // RecyclerView does not recycle a view with transient state in the normal way.
        if (holder.cvPanelStatus.hasTransientState() != panelTransient) {
            holder.cvPanelStatus.setHasTransientState(panelTransient);
        }
        holder.bindData(userData);
        // The holder handles row taps itself and reads its position when tapped, so the listener
        // stays correct after items move.
        holder.itemView.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public interface OnUserClickListener {
        void onUserClick(int position, UserList userModel);
    }

    /**
     * Inner rather than static so it can reach the adapter's context, list and listeners.
     */
    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvUserName, txtDomainName;
        ImageView imgOptionMenu, imgStatusInputs, imgStatusAnomalies, imgStatusAlarm, imgStatusTamper;
        CircularImageView imgUserType;
        CardView cvPanelStatus;
        GridLayout glUserItem;
        FrameLayout flStatusAlarm, flStatusTamper;
        /**
         * The domain line's colours as inflated, kept so a non-default row can restore them after
         * a default row turned the text white.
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

        public void bindData(UserList userData) {
            // Each text is set on both branches, so a recycled row does not show the previous
            // record's value.
            if (!TextUtils.isEmpty(userData.getUsername()))
                tvUserName.setText(userData.getUsername());
            else
                tvUserName.setText("");

            if (!TextUtils.isEmpty(userData.getDomain())) {
                // Client rows show the client name instead of the domain, though the branch is
                // still only reached when the domain is non-empty.
                if (userData.getUserType().equalsIgnoreCase("client")) {
                    txtDomainName.setText(context.getResources().getString(R.string.client) + ": " + userData.getClientName());
                } else {
                    txtDomainName.setText(context.getResources().getString(R.string.installer_domain) + ": " + userData.getDomain());
                }
            } else {
                txtDomainName.setText("");
            }

            // A stored image path wins over the type icon. Otherwise installer gets the installer
            // icon, user or client gets the user icon, and any other non-empty type gets the
            // distributor icon.
            if (!TextUtils.isEmpty(userData.getUserImage()))
                imgUserType.setImageBitmap(GeneralUtils.loadImageFromStorage(userData.getUserImage()));
            else if (!TextUtils.isEmpty(userData.getUserType())) {
                Drawable drawable = null;
                if (userData.getUserType().equalsIgnoreCase("installer"))
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.installer_gray, null);
                else if (userData.getUserType().equalsIgnoreCase("user") || userData.getUserType().equalsIgnoreCase("client"))
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_gray, null);
                else
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.distributor_gray, null);
                imgUserType.setImageDrawable(drawable);
            }

            if (!TextUtils.isEmpty(userData.getUserType())) {
                // Only user and client accounts show the status card; every other non-empty type
                // hides it.
                if (userData.getUserType().equalsIgnoreCase("user") || userData.getUserType().equalsIgnoreCase("client")) {
                    cvPanelStatus.setVisibility(View.VISIBLE);
                } else {
                    cvPanelStatus.setVisibility(View.GONE);
                }
            }

            // A record whose isDefaultAccount is "1" gets the green box, white texts, white dot
            // menu icon and outer avatar border. A null or any other value gets the white
            // background and the plain style.
            if (userData.isDefaultAccount() != null && userData.isDefaultAccount().equalsIgnoreCase("1")) {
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

            // Area status picks the avatar border colour: 0 disarmed, 1 partially armed, 2 armed.
            // The disconnected branch and the updateClient block run later and can replace it with
            // white.
            if (userData.getAreaStatus() == 0) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_disarmed));
            } else if (userData.getAreaStatus() == 1) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_partially_armed));
            } else if (userData.getAreaStatus() == 2) {
                imgUserType.setBorderColor(ContextCompat.getColor(context, R.color.panel_armed));
            }

            if (userData.isConnected() == 1) {

                // A value above 0 shows the green icon and 2 also blinks it, so 0 gives gray, 1
                // steady green and 2 blinking green. The anomaly icon below follows the same rule
                // in yellow.
                imgStatusInputs.setImageResource(userData.getStatusInputs() > 0 ?
                        R.drawable.input_green :
                        R.drawable.input_gray
                );
                if (userData.getStatusInputs() == 2) {
                    startBlinkAnimation(imgStatusInputs);
                } else {
                    stopBlinkAnimation(imgStatusInputs);
                }

                imgStatusAnomalies.setImageResource(userData.getStatusAnomalies() > 0 ?
                        R.drawable.anomaly_yellow :
                        R.drawable.anomaly_gray
                );
                if (userData.getStatusAnomalies() == 2) {
                    startBlinkAnimation(imgStatusAnomalies);
                } else {
                    stopBlinkAnimation(imgStatusAnomalies);
                }

                // An alarm status of 255 hides both the alarm and the tamper frames.
                if (userData.getStatusAlarm() == 255) {
                    flStatusAlarm.setVisibility(View.GONE);
                    flStatusTamper.setVisibility(View.GONE);
                } else {
                    flStatusAlarm.setVisibility(View.VISIBLE);
                    flStatusTamper.setVisibility(View.VISIBLE);
                    imgStatusAlarm.setImageResource(userData.getStatusAlarm() > 0 ?
                            R.drawable.alarm_red :
                            R.drawable.alarm_gray
                    );
                    // Unlike inputs and anomalies, any alarm value above 0 blinks here, not only
                    // 2.
                    if (userData.getStatusAlarm() > 0) {
                        startBlinkAnimation(imgStatusAlarm);
                    } else {
                        stopBlinkAnimation(imgStatusAlarm);
                    }
                }

                // The alarm status decides again whether the tamper frame shows and its icon is
                // set. The tamper value only picks red or gray and whether the icon blinks.
                if (userData.getStatusAlarm() == 255) {
                    flStatusAlarm.setVisibility(View.GONE);
                    flStatusTamper.setVisibility(View.GONE);
                } else {
                    flStatusAlarm.setVisibility(View.VISIBLE);
                    flStatusTamper.setVisibility(View.VISIBLE);
                    imgStatusTamper.setImageResource(userData.getStatusTamper() > 0 ?
                            R.drawable.tamper_red :
                            R.drawable.tamper_gray
                    );
                    if (userData.getStatusTamper() > 0) {
                        startBlinkAnimation(imgStatusTamper);
                    } else {
                        stopBlinkAnimation(imgStatusTamper);
                    }
                }

            } else {

                // With no connection each icon shows a question mark and loses any running blink.
                // Both frames are shown again in case an earlier bind hid them, and the border
                // goes white.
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

            // non-active item color
            if (userData.getUpdateClient() == 1) {
                imgUserType.setBorderColor(Color.WHITE);

                // Runs after the blocks above, so an updateClient of 1 overrides the border
                // colour, card visibility and background set earlier. The else branch restores the
                // domain line, which an earlier bind of this holder may have hidden.
                cvPanelStatus.setVisibility(View.GONE);
                txtDomainName.setVisibility(View.GONE);

                glUserItem.setBackgroundColor(Color.LTGRAY);
            } else {
                txtDomainName.setVisibility(View.VISIBLE);
            }

            // Replaced on each bind. The position is read at tap time, and NO_POSITION, returned
            // when the holder's position is not known, is ignored.
            imgOptionMenu.setOnClickListener(v -> {
                if (viewClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                    viewClickListener.onViewClickListener(v, getAbsoluteAdapterPosition());
            });
        }

        private void startBlinkAnimation(ImageView imageView) {
            // Fades the icon from invisible to fully visible over 500 ms and back, repeating
            // forever, so one blink lasts 1 second. Starting it again replaces the running
            // animation.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            imageView.startAnimation(animation);
        }

        private void stopBlinkAnimation(ImageView imageView) {
            imageView.clearAnimation();
        }

        @Override
        public void onClick(View v) {
            // Read at tap time rather than captured at bind, so the record matches the row's
            // current place in the list.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            UserList userModel = userList.get(position);
            if (userModel != null) {
                if (onUserClickListener != null)
                    onUserClickListener.onUserClick(position, userModel);
            }
        }
    }

}
