/*
 * Shows one scrolling list that merges DVR records from the local database with QCam devices from
 * DevDataCenter, with DVRs first and QCams after them. Every resume asks the account manager to
 * refresh device states from the server, and the list is rebuilt only when that refresh reports
 * completion. Row taps and row option buttons come back through adapter callbacks carrying a
 * position into itemList, and each handler casts that entry to DvrList or XMDevInfo. DVR edits
 * (delete, default, auto-login) are written to the database and then trigger the same server
 * refresh and rebuild. The fragment must be hosted by a WellComeActivity: it registers itself
 * there and uses that activity's menu button and NVR login helpers.
 */
package com.hb.econnect.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.econnect.AddDvrInfoActivity;
import com.hb.econnect.BaseApp;
import com.hb.econnect.DVRSettingsActivity;
import com.hb.econnect.EditQCamActivity;
import com.hb.econnect.ManualCategoriesActivity;
import com.hb.econnect.PrivacyPdfViewNewActivity;
import com.hb.econnect.QCamListActivity;
import com.hb.econnect.QCamPlayerActivity;
import com.hb.econnect.QCamRegisterActivity;
import com.hb.econnect.QRConfigQCamActivity;
import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.WellComeActivity;
import com.hb.econnect.adapter.CameraListAdapter;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;

import java.util.ArrayList;

/**
 * One instance serves as the header-button click listener, the popup menu listener and all three
 * adapter callbacks, so `this` is passed in several roles.
 */
public class CameraListFragment extends Fragment implements ViewClickListener, View.OnClickListener,
        PopupMenu.OnMenuItemClickListener, CameraListAdapter.OnDvrClickListener, CameraListAdapter.OnQCamClickListener {

    /**
     * Combined adapter data, all DVRs followed by all QCams; every position received from the
     * adapter indexes into this list, so its order must match what the adapter was built with.
     */
    private ArrayList<Object> itemList;
    /**
     * Replaced by a fresh database list on each rebuild, not filled in place.
     */
    private ArrayList<DvrList> dvrList;
    /**
     * Filled on each rebuild from the device ids known to DevDataCenter, skipping ids without
     * device info.
     */
    private ArrayList<XMDevInfo> qCamList;

    private TextView txtEmpty;

    private DataBaseHelper dataBaseHelper;
    private RecyclerView recyclerView;
    private WellComeActivity wellComeActivity;

    private DeviceManager manager;

    /**
     * Kept in fields only so onPause can dismiss the most recently shown DVR and QCam row menus;
     * each new menu replaces the reference.
     */
    private PopupMenu popupDVRMenu;
    private PopupMenu popupQCamMenu;

    /**
     * Plain factory with no arguments; the fragment takes no bundle state.
     */
    public static CameraListFragment getInstance() {
        return new CameraListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the database helper exists before onResume triggers the first
        // list load.
        dataBaseHelper = new DataBaseHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_list, container, false);

        // The cast throws ClassCastException under any other host activity; the back-reference
        // lets the activity call refreshCameraList on this fragment.
        wellComeActivity = (WellComeActivity) getActivity();
        wellComeActivity.cameraListFragment = this;

        manager = DeviceManager.getInstance();

        recyclerView = view.findViewById(R.id.recyclerView);
        GeneralUtils.applySystemBarsInsets(recyclerView, false, true, true, true, true);
        // Uses the framework's standard empty-view id from the inflated layout.
        txtEmpty = view.findViewById(android.R.id.empty);
        txtEmpty.setText(getString(R.string.no_data_found));

        // Must run here, before onResume, because the list fields are otherwise null when
        // setCameraListData clears them.
        initComponent();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in screens launched from this fragment
        // appear when the user returns.
        updateCamList();
    }

    private void initComponent() {
        itemList = new ArrayList<>();
        dvrList = new ArrayList<>();
        qCamList = new ArrayList<>();

        setOnClickListeners();
    }

    /**
     * The add menu button belongs to the activity, not this layout; onClick filters on its id.
     */
    private void setOnClickListeners() {
        ((WellComeActivity) requireActivity()).imgDVRMenu.setOnClickListener(this);
    }

    /**
     * Rebuilds all three lists and attaches a new adapter; DVRs are added before QCams, so
     * position 0 to dvrList.size()-1 are DvrList entries and the rest XMDevInfo.
     */
    private void setCameraListData() {
        itemList.clear();
        dvrList.clear();
        qCamList.clear();

        // Replaces the list cleared just above with the database result.
        dvrList = dataBaseHelper.getAllDvr();

        for (String devId : DevDataCenter.getInstance().getDevList()) {
            XMDevInfo devInfo = DevDataCenter.getInstance().getDevInfo(devId);
            if (devInfo != null) {
                qCamList.add(devInfo);
            }
        }

        itemList.addAll(dvrList);
        itemList.addAll(qCamList);

        // The empty message shows only when both sources yield nothing; one DVR and zero QCams
        // hides it.
        if (dvrList.isEmpty() && qCamList.isEmpty()) {
            txtEmpty.setVisibility(TextView.VISIBLE);
        } else {
            txtEmpty.setVisibility(TextView.GONE);
        }

        // A new adapter is built on each rebuild over the same itemList object, with this fragment
        // as its three listeners.
        CameraListAdapter adapter = new CameraListAdapter(getActivity(), itemList, this, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Requests current states for the account's device list; per-device updates are ignored and
     * the UI is rebuilt only in onUpdateCompleted.
     */
    private void updateCamList() {
        BaseApp.getAccountManager().updateAllDevStateFromServer(
                BaseApp.getAccountManager().getDevList(), new BaseAccountManager.OnDevStateListener() {
                    @Override
                    public void onUpdateDevState(String keyId) {

                    }

                    @Override
                    public void onUpdateCompleted() {
                        setCameraListData();
                    }
                });
    }

    /**
     * Public entry used by the host activity and by the DVR setting handlers below to reload
     * everything.
     */
    public void refreshCameraList() {
        updateCamList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgDVRMenu) {
            showPopupWindow(view);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item opens its own activity; true is returned for any item, including unknown ids,
        // so the click is always treated as handled.
        if (item.getItemId() == R.id.menu_qcam_register) {
            startActivity(new Intent(getActivity(), QCamRegisterActivity.class));
        } else if (item.getItemId() == R.id.menu_add_dvr_account) {
            startActivity(new Intent(getActivity(), AddDvrInfoActivity.class));
        } else if (item.getItemId() == R.id.menu_manuals) {
            startActivity(new Intent(getActivity(), ManualCategoriesActivity.class));
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(getActivity(), DVRSettingsActivity.class));
        } else if (item.getItemId() == R.id.privacy) {
            startActivity(new Intent(getActivity(), PrivacyPdfViewNewActivity.class));
        } else if (item.getItemId() == R.id.menu_qr_config_qcam) {
            startActivity(new Intent(getActivity(), QRConfigQCamActivity.class));
        } else if (item.getItemId() == R.id.menu_add_lan_qhubo_cam) {
            startActivity(new Intent(getActivity(), QCamListActivity.class));
        }
        return true;
    }

    /**
     * Builds the header add menu fresh on each tap.
     */
    private void showPopupWindow(View targetView) {
        PopupMenu popup = new PopupMenu(getActivity(), targetView);
        popup.getMenuInflater().inflate(R.menu.menu_add_dvr, popup.getMenu());

        MenuItem qCamRegisteredLayout = popup.getMenu().findItem(R.id.menu_qr_config_qcam);
        MenuItem menu_add_lan_qhubo_cam = popup.getMenu().findItem(R.id.menu_add_lan_qhubo_cam);

        StorageClass storageClass = new StorageClass(getActivity());
        // The QR-config and LAN QCam items are visible only when the stored QCam login flag is
        // true; otherwise both are hidden.
        boolean isQLogged = storageClass.getIsQLogged();
        if (isQLogged) {
            qCamRegisteredLayout.setVisible(true);
            menu_add_lan_qhubo_cam.setVisible(true);
        } else {
            qCamRegisteredLayout.setVisible(false);
            menu_add_lan_qhubo_cam.setVisible(false);
        }

        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onViewClickListener(View view, int position) {
        // Row views report which option button was pressed; the id picks the DVR or the QCam row
        // menu.
        switch (view.getId()) {
            case R.id.imgOptionMenu:
                showDvrPopupMenu(view, position);
                break;
            case R.id.imgOptionMenuQCam:
                showQCamPopupMenu(view, position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a row menu from staying attached to a screen that is being paused.
        if (popupDVRMenu != null) {
            popupDVRMenu.dismiss();
        }

        if (popupQCamMenu != null) {
            popupQCamMenu.dismiss();
        }
    }

    /**
     * Builds the row menu for a QCam; the null checks let the code run even if an id is absent
     * from the inflated menu resource.
     */
    private void showQCamPopupMenu(View view, int position) {
        popupQCamMenu = new PopupMenu(requireActivity(), view);
        popupQCamMenu.getMenuInflater().inflate(R.menu.menu_qcam_list, popupQCamMenu.getMenu());

        // Update visibility and icons
        MenuItem addItemMenu = popupQCamMenu.getMenu().findItem(R.id.item_add_qcam);
        if (addItemMenu != null) {
            // The add entry from the shared QCam menu resource is hidden for existing devices,
            // leaving edit and delete.
            addItemMenu.setVisible(false);
        }

        MenuItem itemDeleteMenu = popupQCamMenu.getMenu().findItem(R.id.item_delete_qcam);
        if (itemDeleteMenu != null) {
            itemDeleteMenu.setVisible(true);
        }

        MenuItem itemEditMenu = popupQCamMenu.getMenu().findItem(R.id.item_edit_qcam);
        if (itemEditMenu != null) {
            itemEditMenu.setVisible(true);
        }

        // The position captured when the menu was shown is the one acted on when an item is
        // chosen.
        popupQCamMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_edit_qcam:
                    navigateToEditQCamActivity(position);
                    break;
                case R.id.item_delete_qcam:
                    showDeleteQCamPopUp(position);
                    break;
            }
            return true;
        });

        // Show the popup menu
        popupQCamMenu.setForceShowIcon(true);
        popupQCamMenu.show();
    }

    @Override
    public void onQCamClick(int position, XMDevInfo devInfo) {
        // The supplied devInfo is not used; the device is looked up again from itemList by
        // position.
        navigateToQCamPlayerActivity(position);
    }

    private void showDeleteQCamPopUp(int position) {
        // Deletion happens only inside the callback passed to the dialog, not when the dialog
        // opens.
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getResources().getString(R.string.are_you_sure_delete_dvr), false, getString(R.string.app_name), view -> {
            deleteQCamFromCameraList(position);
        });
    }

    private void deleteQCamFromCameraList(int position) {
        // Valid only for QCam positions; a DVR position would fail this cast, which the QCam menu
        // path avoids.
        XMDevInfo devInfo = (XMDevInfo) itemList.get(position);
        if (devInfo != null) {
            // Removal goes through the account manager by device id; on success a message is shown
            // and the list reloads, on failure only the message appears and the list is left as
            // is.
            BaseApp.getAccountManager().deleteDev(devInfo.getDevId(), new BaseAccountManager.OnAccountManagerListener() {
                @Override
                public void onSuccess(int msgId) {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_successfully), true, getString(R.string.app_name));
                    updateCamList();
                }

                @Override
                public void onFailed(int msgId, int errorId) {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_unsuccessfully), true, getString(R.string.app_name));
                }

                @Override
                public void onFunSDKResult(Message msg, MsgContent msgContent) {

                }
            });
        }
    }

    /**
     * Builds a DVR row menu whose titles and icons reflect the stored state of that DVR record.
     */
    private void showDvrPopupMenu(View view, int position) {
        popupDVRMenu = new PopupMenu(requireActivity(), view);
        popupDVRMenu.getMenuInflater().inflate(R.menu.menu_dvr, popupDVRMenu.getMenu());

        DvrList devInfo = (DvrList) itemList.get(position);

        // Update titles and icons
        MenuItem editItemMenu = popupDVRMenu.getMenu().findItem(R.id.item_edit);
        if (editItemMenu != null) {
            editItemMenu.setTitle(getActivity().getString(R.string.item_edit_dvr));
        }

        MenuItem setDefaultUserItem = popupDVRMenu.getMenu().findItem(R.id.item_delete);
        if (setDefaultUserItem != null) {
            setDefaultUserItem.setTitle(getActivity().getString(R.string.item_delete_dvr));
        }

        MenuItem itemProfileImageItem = popupDVRMenu.getMenu().findItem(R.id.item_edit_profile_image);
        if (itemProfileImageItem != null) {
            // A null or empty image gives the "set image" title, otherwise "delete image"; the
            // handler below repeats this test so title and action agree.
            if ((devInfo.getDvrImage() == null) || devInfo.getDvrImage().equals("")) {
                itemProfileImageItem.setTitle(getActivity().getString(R.string.set_dvr_image));
            } else {
                itemProfileImageItem.setTitle(getActivity().getString(R.string.delete_dvr_image));
            }
        }

        MenuItem itemSetDefaultDvr = popupDVRMenu.getMenu().findItem(R.id.item_default_dvr);
        if (itemSetDefaultDvr != null) {
            // A default flag equal to "1", case-insensitive, counts as default; null or any other
            // value shows the "set as default" choice.
            if ((devInfo.getIsDefaultDvr() != null) && devInfo.getIsDefaultDvr().equalsIgnoreCase("1")) {
                itemSetDefaultDvr.setTitle(R.string.unset_as_default_dvr);
                itemSetDefaultDvr.setIcon(R.drawable.unset_as_default_user);
            } else {
                itemSetDefaultDvr.setTitle(getActivity().getString(R.string.set_as_default_dvr));
                itemSetDefaultDvr.setIcon(R.drawable.set_as_default_user);
            }
        }

        MenuItem itemAutoLoginDvr = popupDVRMenu.getMenu().findItem(R.id.item_auto_login);
        if (itemAutoLoginDvr != null) {
            itemAutoLoginDvr.setTitle(getActivity().getString(R.string.auto_login));
            Drawable icon = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_action_wifi);
            Drawable wrappedDrawable = DrawableCompat.wrap(icon);
            // Auto-login "1" gives the primary-colored icon; any other value tints it gray.
            if ((devInfo.getAutoLogin() != null) && devInfo.getAutoLogin().equalsIgnoreCase("1")) {
                // Tint the wrapped drawable with a color
                DrawableCompat.setTint(wrappedDrawable, getActivity().getResources().getColor(R.color.colorPrimary));
                itemAutoLoginDvr.setIcon(wrappedDrawable);
            } else {
                DrawableCompat.setTint(wrappedDrawable, getActivity().getResources().getColor(R.color.gray_icon));
                itemAutoLoginDvr.setIcon(icon);
            }
        }

        // Routes each DVR menu choice to its action using the position and record captured when
        // the menu was built.
        popupDVRMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_edit:
                    navigateToAddDvrActivity(devInfo);
                    break;
                case R.id.item_delete:
                    showDeleteDvrPopUp(position);
                    break;
                case R.id.item_default_dvr:
                    setDefaultDvrEnableDisable(position);
                    break;
                case R.id.item_auto_login:
                    setAutoLoginDvrEnableDisable(position);
                    break;
                case R.id.item_edit_profile_image:
                    if (wellComeActivity != null) {
                        if ((devInfo.getDvrImage() == null) || devInfo.getDvrImage().equals("")) {
                            wellComeActivity.onEditUserOrDvrImage(devInfo);
                        } else {
                            wellComeActivity.onDeleteUserOrDvrImage(devInfo);
                        }
                    }
                    break;
            }
            return true;
        });

        // Show the popup menu
        popupDVRMenu.setForceShowIcon(true);
        popupDVRMenu.show();
    }

    /**
     * After confirmation, logs the DVR out, deletes its database row and, only if that succeeds,
     * removes it from the in-memory NVR map and reloads; a failed delete shows an error and keeps
     * the map entry.
     */
    private void showDeleteDvrPopUp(int position) {
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getResources().getString(R.string.are_you_sure_delete_dvr), false, getString(R.string.app_name), view -> {
            // The instanceof check means a QCam position does nothing here instead of throwing.
            if (itemList.get(position) instanceof DvrList) {
                DvrList clickItem = (DvrList) itemList.get(position);
                logoutDevice(clickItem.getId());
                if (dataBaseHelper.deleteDvr(clickItem.getId())) {
                    BaseApp.removeNvrInHashMap(clickItem);
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_successfully), true, getString(R.string.app_name));
                    updateCamList();
                } else {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_unsuccessfully), true, getString(R.string.app_name));
                }
            }
        });
    }

    /**
     * Toggles auto-login for one DVR and reloads the list in every branch, including when the
     * change is refused.
     */
    private void setAutoLoginDvrEnableDisable(int position) {
        DvrList dvrList = (DvrList) itemList.get(position);

        if ((dvrList.getAutoLogin() != null) && dvrList.getAutoLogin().equalsIgnoreCase("1")) {
            // Disable auto-login
            if (BaseApp.getNvrFromID(dvrList.getId()).nvrBgStatus.equals(GeneralUtils.IN_PROGRESS)) {
                Toast.makeText(getActivity(), R.string.auto_login_process_is_in_progress, Toast.LENGTH_SHORT).show();
                return;
            }

            // Logout reads the user id from the database, so it must run before the update below
            // writes "-1" there.
            logoutDevice(dvrList.getId());
            // "-1" is the no-session user id that logoutDevice checks for; channel, firmware and
            // allowed-channel fields are reset with it.
            dvrList.setNvrUserId("-1");
            dvrList.setNvrAvailableChannels("0");
            dvrList.setNvrFirmwareVersion("");
            dvrList.setAllowChannels("");
            dvrList.setAutoLogin("0");
            BaseApp.updateNvrInHashMap(dvrList);

            dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.getId()), "0", dvrList.getNvrUserId());
        } else {
            // Enable auto-login
            int count = dataBaseHelper.getAutoLoginDvrCount();
            // At most three DVRs may auto-login: with a count of 2 this one becomes the third,
            // with 3 a toast refuses the change.
            if (count < 3) {
                dvrList.setAutoLogin("1");
                dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.getId()), "1", dvrList.getNvrUserId());
                // The DVR is saved as auto-login before it is added to the NVR map and its SDK
                // port is checked by the activity.
                BaseApp.addNvrInHashMap(getActivity(), dvrList, true);
                wellComeActivity.checkNvrSdkPort(dvrList, 13);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.you_can_set_max_3_dvr_for_auto_login), Toast.LENGTH_SHORT).show();
            }
        }

        refreshCameraList();
    }

    /**
     * Logs out using the user id read fresh from the database, skipping empty or "-1" ids and a
     * missing activity; a non-numeric id would make parseInt throw NumberFormatException.
     */
    private void logoutDevice(int nvrId) {
        DvrList dvr = dataBaseHelper.getAllDvr(nvrId);
        if (!TextUtils.isEmpty(dvr.getNvrUserId()) && !dvr.getNvrUserId().equalsIgnoreCase("-1") && (wellComeActivity != null)) {
            wellComeActivity.logoutFromNVR(Integer.parseInt(dvr.getNvrUserId()));
        }
    }

    /**
     * Unsetting writes "0" for this DVR only; setting writes "1", sets the default flag of all
     * accounts to "0" and refreshes the host's user list.
     */
    private void setDefaultDvrEnableDisable(int position) {
        DvrList dvrList = (DvrList) itemList.get(position);
        if ((dvrList.getIsDefaultDvr() != null) && dvrList.getIsDefaultDvr().equalsIgnoreCase("1")) {
            dataBaseHelper.updateDefaultDvr(String.valueOf(dvrList.getId()), "0");
        } else {
            dataBaseHelper.updateDefaultDvr(String.valueOf(dvrList.getId()), "1");
            dataBaseHelper.updateDefaultAccountAll("0");
            if (wellComeActivity != null) {
                wellComeActivity.refreshUserListFragment();
            }
        }

        refreshCameraList();
    }

    @Override
    public void onDvrClick(int position, DvrList devInfo) {
        // The supplied record is ignored in favor of the itemList entry at this position.
        navigateToWebVideoViewActivity(position);
    }

    private void navigateToWebVideoViewActivity(int position) {
        DvrList dvrList = (DvrList) itemList.get(position);
        // Re-reads the record by id so the player gets what is stored in the database now, not the
        // copy held by the list.
        DvrList readDvrData = dataBaseHelper.getAllDvr(dvrList.getId());

        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
        // The DVR record travels as a serialized extra under this key, so DvrList must be
        // Parcelable or Serializable.
        intent.putExtra("videoPath", readDvrData);
        startActivity(intent);
    }

    private void navigateToAddDvrActivity(DvrList devInfo) {
        Intent intent = new Intent(getActivity(), AddDvrInfoActivity.class);
        // Passes the list's own record for editing; the change shows here on resume.
        intent.putExtra("dvrData", devInfo);
        startActivity(intent);
    }

    /**
     * Passes name and id rather than the device object; the player launcher below uses the same
     * two keys.
     */
    private void navigateToEditQCamActivity(int position) {
        XMDevInfo devInfo = (XMDevInfo) itemList.get(position);
        Intent intent = new Intent(getActivity(), EditQCamActivity.class);
        intent.putExtra("qCamName", devInfo.getDevName());
        intent.putExtra("qCamID", devInfo.getDevId());
        startActivity(intent);
    }

    private void navigateToQCamPlayerActivity(int position) {
        XMDevInfo devInfo = (XMDevInfo) itemList.get(position);
        Intent intent = new Intent(getActivity(), QCamPlayerActivity.class);
        intent.putExtra("qCamName", devInfo.getDevName());
        intent.putExtra("qCamID", devInfo.getDevId());
        startActivity(intent);
    }

}
