/*
 * Shows the stored notification history for the user passed as "userData", read from
 * DataBaseHelper into arrayList and shown through NotificationListAdapter with swipe-to-refresh
 * and an empty view. setData reloads the list on resume, on swipe, after deletes and on each
 * "NotificationHistoryRefresh" broadcast; the receiver is registered in onCreate and unregistered
 * in onDestroy. Adapter clicks arrive as a view id and row position. They open live or playback
 * video, a delete confirmation, or a WebView login URL. Those positions index into arrayList, so
 * arrayList must be the same list the adapter last received.
 */
package com.hb.econnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.NotificationUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.adapter.NotificationListAdapter;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.databinding.ActivityNotificationListBinding;
import com.hb.econnect.interfaces.RecyclerViewClickListener;
import com.hb.econnect.models.NotificationData;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.sdk.interfance.BaseScreen;

import java.util.List;

public class NotificationListActivity extends BaseScreen implements View.OnClickListener, RecyclerViewClickListener,
        PopupMenu.OnMenuItemClickListener {
    private ActivityNotificationListBinding binding;
    private DataBaseHelper dataBaseHelper;
    private UserList userData;
    private StorageClass storageClass;
    private NotificationListAdapter adapter;
    private List<NotificationData> arrayList;
    private SwipeRefreshLayout srlContent;

    private PopupMenu popup;
    private Toolbar toolbar;

    /**
     * Each matching broadcast reloads the whole list from the database.
     */
    private final BroadcastReceiver mHandleNotificationMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_list);
        storageClass = new StorageClass(this);
        dataBaseHelper = new DataBaseHelper(this);

        // setData reads userData without a null check, so the launching intent is expected to
        // carry "userData"; it runs from onResume, after this call has filled the field.
        getBundleData();
        initLayout();

        // From Android O the flags overload is used with RECEIVER_NOT_EXPORTED, so other apps
        // cannot deliver this action; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(mHandleNotificationMessageReceiver, new IntentFilter("NotificationHistoryRefresh"), RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mHandleNotificationMessageReceiver, new IntentFilter("NotificationHistoryRefresh"));

    }

    /**
     * A null extras bundle or a missing "userData" key leaves userData unset.
     */
    private void getBundleData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("userData"))
                userData = (UserList) getIntent().getExtras().get("userData");
        }
    }

    private void initLayout() {
        ImageView imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        imgLogo.setOnClickListener(this);
        ImageView imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.VISIBLE);
        imgMenu.setOnClickListener(this);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.notification);

        // Stores the lock overlay view in the inherited relativeLock field, which onBackPressed
        // checks for visibility.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);

        //init layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        //init notification adapter
        adapter = new NotificationListAdapter(NotificationListActivity.this);
        binding.recyclerView.setAdapter(adapter);

        // setData ends by stopping the refresh spinner, so no separate completion call is needed.
        binding.swipeRefreshLayout.setOnRefreshListener(this::setData);

        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        srlContent = findViewById(R.id.swipeRefreshLayout);
        GeneralUtils.applySystemBarsInsets(srlContent, false, true, true, true, true);
    }

    private void setData() {
        // Client users are matched by client name, user type and username; every other user type
        // by username and domain.
        if (userData.getUserType().equalsIgnoreCase("client")) {
            arrayList = dataBaseHelper.getAllNotification(userData.getClientName(), userData.getUserType(), userData.getUsername());
        } else {
            arrayList = dataBaseHelper.getAllNotification(userData.getUsername(), userData.getDomain());
        }

        // The adapter gets the same list instance that click handlers index into, keeping
        // positions aligned.
        adapter.updateData(arrayList);

        // Called on every load, including ones not started by a swipe, where it has no visible
        // effect.
        binding.swipeRefreshLayout.setRefreshing(false);
        // An empty result hides the list and shows the empty view instead.
        if (arrayList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(NotificationListActivity.this);
        // Reloading on each resume picks up notifications added or deleted while another screen
        // was in front.
        setData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgLogo) {
            finish();
        } else if (id == R.id.imgMenu) {
            showPopupWindow(v);
        }
    }

    private void showPopupWindow(View view) {
        // A fresh PopupMenu is built on every tap and kept in popup so onPause can dismiss it.
        popup = new PopupMenu(NotificationListActivity.this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete_all_notification, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen; if the lock overlay is showing,
        // finishAffinity also closes every activity of this affinity below it.
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE)
            ActivityCompat.finishAffinity(NotificationListActivity.this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports which child view was tapped; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.btnRealTime:
                navigateToVideoViewActivity(NotificationUtils.LIVE, position);
                break;
            case R.id.imgDelete:
                showDeletePopUp(position);
                break;
            case R.id.btnPlayback:
                navigateToVideoViewActivity(NotificationUtils.PLAYBACK, position);
                break;
            case R.id.txtDescription:
                navigateToWebViewActivity(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here stops an open menu from remaining attached after the activity leaves the
        // foreground.
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_delete) {
            showDeleteAllPopUp();
        }
        // The click is reported as handled for every item, including ids other than delete.
        return true;
    }

    private void showDeletePopUp(int position) {
        GeneralUtils.showDialog(NotificationListActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.are_you_sure_you_want_to_delete_this_notification), false, getString(R.string.app_name), listener -> {
            if (dataBaseHelper != null) {
                // The row id is a string parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException; when the delete returns false nothing is reloaded and no
                // message is shown.
                if (dataBaseHelper.deleteSingleNotificationByID(Integer.parseInt(arrayList.get(position).getId()))) {
                    setData();
                    showAlertDialog(getString(R.string.notification_deleted_successfully), false);
                }
            }
        });
    }

    private void showDeleteAllPopUp() {
        // With an empty list no confirmation is shown, so the menu item does nothing.
        if (!arrayList.isEmpty()) {
            GeneralUtils.showDialog(NotificationListActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.are_you_sure_you_want_to_delete_all_notifications), false, getString(R.string.app_name), listener -> {
                if (dataBaseHelper != null) {
                    // Deletes by the logged-in user's id, not by the ids of the rows currently
                    // shown.
                    if (dataBaseHelper.deleteNotificationByUserId(userData.getId())) {
                        setData();
                        showAlertDialog(getString(R.string.all_notification_deleted_successfully), false);
                    }
                }
            });
        }
    }

    private void showAlertDialog(String message, boolean isExit) {
        // isExit true closes this screen once the message is acknowledged; both current callers
        // pass false.
        GeneralUtils.showDialog(NotificationListActivity.this, getString(R.string.ok), message, true, getString(R.string.app_name), listener -> {
            if (isExit) {
                finish();
            }
        });
    }

    private void navigateToVideoViewActivity(String from, int position) {
        NotificationData data = arrayList.get(position);

        // Devices known to DevDataCenter go to QCamPlayerActivity, which receives the push flag
        // and the event time for both live and playback.
        if (DevDataCenter.getInstance().getDevList().contains(data.getDvrAddress())) {
            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(data.getDvrAddress());
            Intent intent = new Intent(NotificationListActivity.this, QCamPlayerActivity.class);
            intent.putExtra("qCamPush", "true");
            intent.putExtra("qCamPushDT", data.getTime());
            intent.putExtra("qCamName", xmDevInfo.getDevName());
            intent.putExtra("qCamID", xmDevInfo.getDevId());
            intent.setAction(from);
            startActivity(intent);
            return;
        }

        // For an empty DVR index getVideoParameters returns null, and the "videoPath" extra is
        // then null.
        DvrList videoPath = getVideoParameters(data, data.getUserName());
        Intent intent = new Intent(NotificationListActivity.this, VideoViewActivity.class);
        intent.putExtra("userID", data.getUserId());
        intent.putExtra("type", "1");
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("isShowPin", false);
        intent.putExtra("isFromNotificationHistory", true);
        intent.setAction(from);
        startActivity(intent);
    }

    private void navigateToWebViewActivity(int position) {
        NotificationData data = arrayList.get(position);
        String videoUrl = null;

        Intent intent = new Intent(NotificationListActivity.this, WebViewActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putString("domain", data.getDomain());
        bundle.putString("username", data.getUserName());

        String password;
        // Client notifications look up the password by username, "client" and panel name, others
        // by username and domain; the first row's password is used, so an empty result throws
        // IndexOutOfBoundsException.
        List<UserList> arrayListPassword = data.getDomain().equalsIgnoreCase("client") ? dataBaseHelper.getUserPassword(data.getUserName(), "client", data.getPanelName()) : dataBaseHelper.getUserPassword(data.getUserName(), data.getDomain());
        password = arrayListPassword.get(0).getPassword();

        bundle.putString("password", password);
        bundle.putString("devicetype", "Android");
        bundle.putString("devicetoken", storageClass.getDeviceToken());
        bundle.putString("isnotification", "1");
        bundle.putString("brand", GeneralUtils.BRAND);
        bundle.putString("isVideo", "1");
        bundle.putString("locale", storageClass.getLanguage());
        // Concatenating with "" turns the numeric version code into the string the bundle needs.
        bundle.putString("versioncode", "" + GeneralUtils.getVersionCode(NotificationListActivity.this));
        bundle.putString("installsource", storageClass.getInstallSource());

        // The server base with "MobileLogin?" and the filled bundle are passed to
        // Webservice.encodeUrl, and its result is the URL handed to WebViewActivity.
        videoUrl = Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle);

        intent.putExtra("URL", videoUrl);
        intent.putExtra("type", "1");
        intent.putExtra("userID", data.getUserId());
        intent.putExtra("userType", data.getDomain());
        intent.putExtra("username", data.getUserName());
        intent.putExtra("isShowPin", false);
        intent.putExtra("isFromNotificationHistory", true);
        startActivity(intent);
    }

    /**
     * Chooses one of four results. An empty DVR index gives null. A cloud DVR registered under
     * this index and username gives its stored record with the notification's channel. Failing
     * that, a notification carrying DVR credentials gives a record built from its own fields.
     * Otherwise an empty record marked as not imported, carrying only the account username, is
     * returned.
     */
    public DvrList getVideoParameters(NotificationData videoPath, String username) {
        if (!TextUtils.isEmpty(videoPath.getDvrIndex())) {
            DvrList dvrList = dataBaseHelper.isCloudDvrExist(videoPath.getDvrIndex(), username);
            if (dvrList != null) {
                DvrList dvrList1 = dataBaseHelper.getAllDvr(dvrList.getId());

                //set selected dvr type and channel
                dvrList1.notificationChannel = videoPath.getDvrChannel();
                // Event and playback values overwrite the stored ones only when present, so an
                // empty field keeps the database value.
                if (!TextUtils.isEmpty(videoPath.getDvrEvent()))
                    dvrList1.dvrevent = videoPath.getDvrEvent();
                if (!TextUtils.isEmpty(videoPath.getDvrPlayback()))
                    dvrList1.dvrplayback = videoPath.getDvrPlayback();

                return dvrList1;
            } else if (!TextUtils.isEmpty(videoPath.getDvrUserName()) && !TextUtils.isEmpty(videoPath.getDvrPassword())) {
                // Id 0 and isFromWebView mark this record as built from notification fields rather
                // than loaded from the database.
                DvrList list = new DvrList();
                list.setId(0);
                list.notificationChannel = videoPath.getDvrChannel();
                list.isFromWebView = true;
                if (!TextUtils.isEmpty(videoPath.getDvrEvent()))
                    list.dvrevent = videoPath.getDvrEvent();
                if (!TextUtils.isEmpty(videoPath.getDvrPlayback()))
                    list.dvrplayback = videoPath.getDvrPlayback();
                list.setDvrModel(videoPath.getDvrModel());
                list.setIp(videoPath.getDvrAddress());
                list.setPort(videoPath.getDvrPort());
                list.setChannelNO(videoPath.getDvrChannel());

                // With a serial number the connection is "P2P" when the address equals the stored
                // eConnect P2P address and "P2Pv2" for any other address; without a serial it is
                // "No".
                if (!TextUtils.isEmpty(videoPath.getDvrSn())) {
                    list.setDeviceSN(videoPath.getDvrSn());
                    if (videoPath.getDvrAddress().equals(storageClass.getEconnectP2Paddress())) {
                        list.setIsPanelIP("P2P");
                    } else {
                        list.setIsPanelIP("P2Pv2");
                    }
                } else {
                    list.setIsPanelIP("No");
                }
                // Stream "0" selects the main stream; any other value, empty or null included,
                // selects sub, so "1" gives "sub".
                if (!TextUtils.isEmpty(videoPath.getDvrStream()) && videoPath.getDvrStream().equalsIgnoreCase("0")) {
                    list.setChannelType("main");
                } else {
                    list.setChannelType("sub");
                }
                list.setDvrUserName(videoPath.getDvrUserName());
                list.setDvrPassword(videoPath.getDvrPassword());
                // Fixed NVR defaults fill the remaining fields because the notification carries no
                // NVR details.
                list.setNvrUserId("-1");
                list.setNvrAvailableChannels("0");
                list.setNvrFirmwareVersion("");
                list.setAllowChannels("");
                return list;
            }

            // Reached when a DVR index is present but neither a cloud DVR nor credentials are
            // available.
            DvrList list = new DvrList();
            list.isAlreadyImportDevice = false;
            list.setDvrAccountUsername(username);
            return list;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; skipping it would leave the receiver registered
        // to a destroyed activity.
        if (mHandleNotificationMessageReceiver != null)
            unregisterReceiver(mHandleNotificationMessageReceiver);
    }
}
