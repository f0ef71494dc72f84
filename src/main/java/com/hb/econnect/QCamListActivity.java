/*
 * Lists cameras found on the local network that are not yet in the user's account, and lets the
 * user add one. On create, it refreshes the account's device states from the server if the account
 * has any devices, then runs a LAN search. The search result is filtered against the account's
 * device ids and bound to the adapter, with a progress frame shown until the result arrives. A
 * row's option icon opens a popup that binds that device to the account, optionally logs in again,
 * then closes the screen; the toolbar menu reruns the search.
 */
package com.hb.econnect;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.adapter.QCamAdapter;
import com.hb.econnect.callback.ViewClickListener;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.sdk.interfance.BaseScreen;

import java.util.ArrayList;
import java.util.List;

public class QCamListActivity extends BaseScreen implements ViewClickListener, View.OnClickListener, AdapterView.OnItemClickListener, PopupMenu.OnMenuItemClickListener {
    private QCamAdapter qCamAdapter;

    private FrameLayout flProgress;
    ProgressDialog progressDialog = null;
    private ListView qCamAllList;
    private TextView txtEmpty;
    /**
     * Account device ids, read once in onCreate; they decide whether a server refresh runs first
     * and which search results are hidden.
     */
    private List<String> devList;
    private Toolbar toolbar;
    private ImageView imgLogo, imgMenu;
    private DeviceManager manager;
    /**
     * Filtered search result kept so showPopupMenu can fetch the selected device by the same row
     * position the adapter uses.
     */
    private ArrayList<XMDevInfo> qCamList;
    private XMDevInfo xmDevInfo;
    private StorageClass storageClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lan_qcam);
        storageClass = new StorageClass(this);
        initComponent();
        // Runs after initComponent because the listeners attach to views found there.
        setOnClickListener();
        devList = DevDataCenter.getInstance().getDevList();
        manager = DeviceManager.getInstance();
        // Needs devList and manager, so it must come after both are assigned.
        searchAndUpdateDevices();
    }

    private void initComponent() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        txtEmpty = findViewById(R.id.empty);
        flProgress = findViewById(R.id.fl_progress);
        qCamAllList = findViewById(R.id.list_lan);
        GeneralUtils.applySystemBarsInsets(qCamAllList, false, true, true, true, true);
        imgLogo = findViewById(R.id.imgLogo);
        imgMenu = findViewById(R.id.imgMenu);
        xmDevInfo = new XMDevInfo();
    }

    public void searchAndUpdateDevices() {
        // Hides the list and empty text and shows the progress frame; the search callback in
        // getDevices restores the visible state.
        qCamAllList.setVisibility(View.GONE);
        txtEmpty.setVisibility(View.GONE);
        flProgress.setVisibility(View.VISIBLE);
        // With devices in the account, the LAN search waits for onUpdateCompleted, and per-device
        // updates are ignored; with none, the search starts at once.
        if (!(devList.isEmpty())) {
            BaseApp.getAccountManager().updateAllDevStateFromServer(devList, new BaseAccountManager.OnDevStateListener() {
                @Override
                public void onUpdateCompleted() {
                    getDevices();
                }

                @Override
                public void onUpdateDevState(String s) {
                }
            });
        } else getDevices();
    }

    private void getDevices() {
        manager.searchLanDevice(list -> {
            // The search result is held in the field, and removeIf filters this same list in
            // place.
            qCamList = (ArrayList<XMDevInfo>) list;
            if (qCamList != null) {
                // hide LAN devices that are already in the account
                qCamList.removeIf(info -> devList.contains(info.getDevId()));
                qCamAdapter = new QCamAdapter(this, qCamList, this);
                qCamAllList.setAdapter(qCamAdapter);
                // Counts rows after filtering: if 3 devices are found and 2 are already in the
                // account, 1 row shows; if all 3 are in the account, the count is 0 and only the
                // empty text shows, since the list stays hidden.
                if (qCamAllList.getCount() != 0) {
                    qCamAllList.setVisibility(View.VISIBLE);
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                // A null result is shown the same way as an empty one.
                qCamAllList.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.VISIBLE);
            }
            // Runs on every path, so the spinner never outlives the search callback.
            flProgress.setVisibility(View.GONE);
        });
    }


    private void setOnClickListener() {
        imgLogo.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    private void showPopupMenu(View anchorView, int position) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_qcam_list, popupMenu.getMenu());
        MenuItem addItem = popupMenu.getMenu().findItem(R.id.item_add_qcam);
        // Sets the title from a string resource, replacing whatever title the menu resource gives
        // it.
        if (addItem != null) {
            addItem.setTitle(R.string.add_qcam);
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            // Stores a new dialog in progressDialog, which the add and login callbacks later
            // dismiss or hide.
            showWaitDialog();
            xmDevInfo = qCamList.get(position);
            if (item.getItemId() == R.id.item_add_qcam && xmDevInfo != null) {
                BaseApp.getAccountManager().addDev(xmDevInfo, new BaseAccountManager.OnAccountManagerListener() {
                    @Override
                    public void onSuccess(int i) {
                        // After a successful add, this logs in again with the stored credentials
                        // only when the stored flag says so. That login's success closes this
                        // screen; otherwise the screen closes at once.
                        if(storageClass.getIsQLogged())
                            XMLogin();
                        else {
                            progressDialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int i, int i1) {
                        // Hides the wait dialog on any failure; only the error code checked below
                        // shows a message, and other codes just leave the list shown.
                        progressDialog.hide();
                        // device is already bound to an account
                        if (i1 == -604126) {
                            GeneralUtils.showDialog(QCamListActivity.this, getApplicationContext().getResources().getString(R.string.ok),
                                    getApplicationContext().getResources().getString(R.string.add_qcam_error_already_binded),
                                    true, getString(R.string.app_name));
                        }
                    }

                    @Override
                    public void onFunSDKResult(Message message, MsgContent msgContent) {

                    }
                });
            }
            return true;
        });

        popupMenu.show();
    }

    private void XMLogin() {
        // Uses the username and password from StorageClass. On success the screen closes, and an
        // SDK result hides the wait dialog.
        BaseApp.getAccountManager().xmLogin(storageClass.getQUsername(), storageClass.getQPassword(), 1, new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int i) {
                finish();
            }

            @Override
            public void onFunSDKResult(Message message, MsgContent msgContent) {
                progressDialog.hide();
            }

            @Override
            public void onFailed(int i, int i1) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The logo works as a back button, and the menu icon opens the rescan popup.
        if (id == R.id.imgLogo)
            finish();
        else if (id == R.id.imgMenu)
            showPopupWindow(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the update item is handled, and returning true marks every item click as consumed.
        if (id == R.id.item_update_qcam_list)
            searchAndUpdateDevices();

        return true;
    }

    @Override
    public void onViewClickListener(View view, int position) {
        // The adapter was given this activity as its click listener. Only the row's option icon
        // opens the add popup, and the row position it passes indexes qCamList.
        if (view.getId() == R.id.imgOptionMenuQCam)
            showPopupMenu(view, position);

    }

    private void showPopupWindow(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_update_qcam_list, popupMenu.getMenu());
        // The activity itself is the listener, so selections reach onMenuItemClick.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    private void showWaitDialog() {
        // Indeterminate dialog. Each call creates a new one and overwrites the field.
        progressDialog = ProgressDialog.show(QCamListActivity.this, getResources().getString(R.string.please_wait), getResources().getString(R.string.loading), true);
    }
}
