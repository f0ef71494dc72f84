/*
 * Shows one scrolling list that merges stored alarm-panel accounts, DVRs and cloud cameras, and
 * lets the user open, edit, delete and configure each entry through a popup menu on each row.
 * setUnifiedListData rebuilds the list from the database and DevDataCenter on every resume and
 * after every change, always in the order accounts, then DVRs, then cameras. The menu handlers
 * cast itemList entries by position and rely on that grouping. The host WellComeActivity keeps a
 * reference to this fragment, takes token and panel-status requests from it, and sends panel
 * status back through updatePanelsStatus and setUnknownPanelStatus. Web calls for importing
 * devices and deleting push tokens report back through the IParseListener callbacks.
 */
package com.hb.econnect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.biometric.BiometricManager;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.AddDvrInfoActivity;
import com.hb.econnect.AddUserActivity;
import com.hb.econnect.BaseApp;
import com.hb.econnect.DVRSettingsActivity;
import com.hb.econnect.EditQCamActivity;
import com.hb.econnect.ManualCategoriesActivity;
import com.hb.econnect.NotificationListActivity;
import com.hb.econnect.PrivacyPdfViewNewActivity;
import com.hb.econnect.QCamListActivity;
import com.hb.econnect.QCamPlayerActivity;
import com.hb.econnect.QCamRegisterActivity;
import com.hb.econnect.QRConfigQCamActivity;
import com.hb.econnect.R;
import com.hb.econnect.RegisterActivity;
import com.hb.econnect.Utils.BiometricProvider;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.RSA;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.VideoViewActivity;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallImportDevice;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.WebViewActivity;
import com.hb.econnect.WellComeActivity;
import com.hb.econnect.adapter.UnifiedListAdapter;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.interfaces.ImportDeviceListener;
import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedListFragment extends Fragment implements ImportDeviceListener, IParseListener, ViewClickListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener, UnifiedListAdapter.OnDvrClickListener, UnifiedListAdapter.OnQCamClickListener, UnifiedListAdapter.OnUserClickListener {
    /**
     * Factory that returns a new instance with no arguments; all state is built later in onCreate
     * and onCreateView.
     */
    public static UnifiedListFragment getInstance() {
        return new UnifiedListFragment();
    }

    private RecyclerView recyclerView;
    private DataBaseHelper dataBaseHelper;
    private StorageClass storageClass;
    /**
     * DVR rows read from the database; setUnifiedListData replaces this reference with the
     * helper's result instead of refilling the list.
     */
    private ArrayList<DvrList> dvrList;
    /**
     * Cameras collected from DevDataCenter; a device id is added only when its info lookup returns
     * a non-null object.
     */
    private ArrayList<XMDevInfo> qCamList;
    /**
     * Account rows. itemList starts with these, so an account's index here equals its adapter
     * position, and the account popup menu relies on that.
     */
    private ArrayList<UserList> userList;
    /**
     * Backing list of the adapter. It holds UserList, DvrList and XMDevInfo objects in that order,
     * and every position-based handler casts from it.
     */
    private ArrayList<Object> itemList;
    /**
     * The DVR and camera menus are kept as fields so onPause can dismiss one that is still open.
     */
    private PopupMenu popupQCamMenu;
    private PopupMenu popupDVRMenu;
    private UnifiedListAdapter unifiedListAdapter;
    /**
     * Host activity, cached in onCreateView. The fragment registers itself on it and calls it for
     * tokens, panel status, NVR logout, port checks and image editing.
     */
    private WellComeActivity wellComeActivity;
    private BaseApp baseApp;
    /**
     * Made visible only when all three sources are empty at the same time.
     */
    private TextView txtEmpty;

    private DeviceManager manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The database helper and preferences wrapper are created here so both exist before
        // onCreateView and onResume use them.
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(getActivity());
        storageClass = new StorageClass(getActivity());
        baseApp = new BaseApp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_list, container, false);
        // The cast assumes this fragment is only hosted by WellComeActivity. The back reference
        // lets the activity call refreshUnifiedList and the panel-status methods.
        wellComeActivity = (WellComeActivity) getActivity();
        wellComeActivity.unifiedListFragment = this;
        manager = DeviceManager.getInstance();
        recyclerView = view.findViewById(R.id.recyclerView);
        // Pads the list for the system bars so its rows are not drawn under them.
        GeneralUtils.applySystemBarsInsets(recyclerView,false, true, true,true, true);
        txtEmpty = view.findViewById(android.R.id.empty);
        txtEmpty.setText(getString(R.string.no_data_found));
        // Sets up empty lists and an adapter only; the real content arrives in onResume.
        initComponent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up rows that the screens launched from here added or
        // edited in the database.
        setUnifiedListData();
    }

    /**
     * Gives the adapter the empty itemList and registers this fragment for all four adapter
     * callbacks: row option buttons, DVR clicks, camera clicks and account clicks.
     */
    private void initComponent() {
        itemList = new ArrayList<>();
        dvrList = new ArrayList<>();
        qCamList = new ArrayList<>();
        userList = new ArrayList<>();
        unifiedListAdapter = new UnifiedListAdapter(getActivity(), itemList, this, this, this, this);
        recyclerView.setAdapter(unifiedListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        ((WellComeActivity) requireActivity()).imgMenu.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole list. It reloads DVRs and accounts from the database, sends the accounts'
     * token requests to the activity, collects cameras from DevDataCenter, fills itemList in
     * account, DVR, camera order and attaches a fresh adapter. It ends by asking the activity for
     * panel status, which later arrives in updatePanelsStatus and is matched against the new
     * positions.
     */
    private void setUnifiedListData() {
        itemList.clear();
        dvrList.clear();
        qCamList.clear();
        userList.clear();
        // Replaces the just-cleared list with the list returned by the helper.
        dvrList = dataBaseHelper.getAllDvr();
        List<UserList> tempUserList = dataBaseHelper.getAllUser();
        userList = new ArrayList<>(tempUserList);

        // The set drops empty and duplicate tokens. For example, accounts with tokens "a", "b",
        // "a" and "" yield "a,b" as the comma-joined request. A HashSet keeps no order, so the
        // order of the joined tokens may vary between calls.
        Set<String> tokenSet = new HashSet<>();
        for (UserList user : userList) {
            String token = user.getTokenReq();
            if (!TextUtils.isEmpty(token)) {
                tokenSet.add(token);
            }
        }
        String internalReq = TextUtils.join(",", tokenSet);
        wellComeActivity.updateTokens(internalReq);

        // A device id whose info lookup returns null is skipped without notice.
        for (String devId : DevDataCenter.getInstance().getDevList()) {
            XMDevInfo devInfo = DevDataCenter.getInstance().getDevInfo(devId);
            if (devInfo != null) {
                qCamList.add(devInfo);
            }
        }

        if (dvrList.isEmpty() && qCamList.isEmpty() && userList.isEmpty()) {
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
            // Order matters. Adding accounts first makes userList indexes equal item positions,
            // and the DVR and camera handlers cast itemList entries by position assuming this
            // grouping.
            itemList.addAll(userList);
            itemList.addAll(dvrList);
            itemList.addAll(qCamList);
        }
        // A new adapter is attached instead of notifying the old one, so the view always binds to
        // the just-filled itemList.
        unifiedListAdapter = new UnifiedListAdapter(getActivity(), itemList, UnifiedListFragment.this, this, this, this);
        recyclerView.setAdapter(unifiedListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Requested after the rebuild so that incoming status updates match rows by their current
        // positions.
        wellComeActivity.getPanelStatus();
    }

    /**
     * Public entry point used by the host activity and by the menu handlers to rebuild the list
     * after a change.
     */
    public void refreshUnifiedList() {
        setUnifiedListData();
    }

    @Override
    public void onClick(View v) {
        // Only the header menu button is handled here; clicks on other views are ignored.
        if (v.getId() == R.id.imgMenu) {
            showPopupWindow(v);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each entry starts a screen with no extras, and its result shows up on return through
        // onResume. Every item returns true, so any click counts as handled, including ids not
        // listed here.
        if (item.getItemId() == R.id.menu_add_dvr_account) {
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
        } else if (item.getItemId() == R.id.menu_create_new_account) {
            startActivity(new Intent(getActivity(), RegisterActivity.class));
        } else if (item.getItemId() == R.id.menu_add_existing_account) {
            startActivity(new Intent(getActivity(), AddUserActivity.class));
        } else if (item.getItemId() == R.id.menu_qcam_register) {
            startActivity(new Intent(getActivity(), QCamRegisterActivity.class));
        }
        return true;
    }

    /**
     * Builds the header menu on each click. The two camera-setup entries are shown only while
     * storageClass reports a camera login and are hidden otherwise.
     */
    private void showPopupWindow(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_unified_list, popup.getMenu());
        MenuItem qrConfigQCam = popup.getMenu().findItem(R.id.menu_qr_config_qcam);
        MenuItem addLanQhuboCam = popup.getMenu().findItem(R.id.menu_add_lan_qhubo_cam);
        if (storageClass.getIsQLogged() ) {
            qrConfigQCam.setVisible(true);
            addLanQhuboCam.setVisible(true);
        } else {
            qrConfigQCam.setVisible(false);
            addLanQhuboCam.setVisible(false);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onViewClickListener(View view, int pos) {
        // Row option buttons are told apart by view id, so each row type's layout must use its own
        // id for its option icon.
        if (view.getId() == R.id.imgOptionMenu) {
            showDvrPopupMenu(view, pos);
        } else if (view.getId() == R.id.imgOptionMenuQCam) {
            showQCamPopupMenu(view, pos);
        } else if (view.getId() == R.id.imgUserOptionMenu) {
            showUserPopupMenu(view, pos);
        }
    }

    @Override
    public void onPause() {
        // Dismissing here keeps a menu from outliving the screen and acting on positions that the
        // rebuild in onResume may shift. The account menu is a local variable, so it is not
        // dismissed here.
        super.onPause();
        if (popupDVRMenu != null) {
            popupDVRMenu.dismiss();
        }
        if (popupQCamMenu != null) {
            popupQCamMenu.dismiss();
        }
    }

   private void showQCamPopupMenu(View view, int pos) {
       // Builds the camera row menu with add hidden and delete and edit shown. The lambda captures
       // pos, so it refers to itemList as it was when the menu opened.
       popupQCamMenu = new PopupMenu(requireActivity(), view);
       popupQCamMenu.getMenuInflater().inflate(R.menu.menu_qcam_list, popupQCamMenu.getMenu());

       MenuItem addQCam = popupQCamMenu.getMenu().findItem(R.id.item_add_qcam);
       if (addQCam != null) {
           addQCam.setVisible(false);
       }

       MenuItem deleteQCam = popupQCamMenu.getMenu().findItem(R.id.item_delete_qcam);
       if (deleteQCam != null) {
           deleteQCam.setVisible(true);
       }

       MenuItem editQCam = popupQCamMenu.getMenu().findItem(R.id.item_edit_qcam);
       if (editQCam != null) {
           editQCam.setVisible(true);
       }

       popupQCamMenu.setOnMenuItemClickListener(item -> {
           int itemId = item.getItemId();
           if (itemId == R.id.item_delete_qcam) {
               showDeleteQCamPopUp(pos);
               return true;
           }
           if (itemId == R.id.item_edit_qcam) {
               navigateToEditQCamActivity(pos);
               return true;
           }
           return true;
       });

       // Forces the menu to show its item icons, which PopupMenu does not do by default.
       popupQCamMenu.setForceShowIcon(true);
       popupQCamMenu.show();
   }

    @Override
    public void onQCamClick(int position, XMDevInfo xmDevInfo) {
            // Opens the player for the tapped position. The device object passed in is not used;
            // the device is read again from itemList.
            navigateToQCamPlayerActivity(position);
    }

    private void showDeleteQCamPopUp(int pos) {
        // The confirm dialog reuses the DVR delete wording. Deletion runs only when the user
        // confirms through the listener.
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getResources().getString(R.string.are_you_sure_delete_dvr), false, getString(R.string.app_name), v -> {
            deleteQCamFromCameraList(pos);
        });
    }

    private void deleteQCamFromCameraList(int pos) {
        // The cast assumes pos still points at a camera in the current itemList.
        XMDevInfo dev = (XMDevInfo) itemList.get(pos);
        if (dev != null) {
            // Deletion goes through the account manager by device id. The list is rebuilt only on
            // success, so a failed delete leaves the row in place and shows a failure dialog.
            BaseApp.getAccountManager().deleteDev(dev.getDevId(), new BaseAccountManager.OnAccountManagerListener() {
                @Override
                public void onSuccess(int i) {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_successfully), true, getString(R.string.app_name));
                    // The rebuild reads DevDataCenter again, so the row disappears only once the
                    // manager no longer lists the device there.
                    setUnifiedListData();
                }

                @Override
                public void onFailed(int i, int i1) {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_unsuccessfully), true, getString(R.string.app_name));
                }

                @Override
                public void onFunSDKResult(Message message, MsgContent msgContent) {

                }
            });
        }
    }

    private void showDvrPopupMenu(View view, int pos) {
            // Builds the DVR row menu with titles and icons that reflect the row's current state:
            // image set or not, default or not, auto-login on or off. The dvr read here is also
            // used by the edit and image actions.
            popupDVRMenu = new PopupMenu(requireActivity(), view);
            popupDVRMenu.getMenuInflater().inflate(R.menu.menu_dvr, popupDVRMenu.getMenu());
            DvrList dvr = (DvrList) itemList.get(pos);
            MenuItem itemEdit = popupDVRMenu.getMenu().findItem(R.id.item_edit);
            if (itemEdit != null) {
                itemEdit.setTitle(getActivity().getString(R.string.item_edit_dvr));
            }
            MenuItem itemDel = popupDVRMenu.getMenu().findItem(R.id.item_delete);
            if (itemDel != null) {
                itemDel.setTitle(getActivity().getString(R.string.item_delete_dvr));
            }

            MenuItem itemEditProfileImg = popupDVRMenu.getMenu().findItem(R.id.item_edit_profile_image);
            if (itemEditProfileImg != null) {
                // A non-empty image path offers deletion; a null or empty path offers setting an
                // image.
                if (dvr.getDvrImage() != null && !dvr.getDvrImage().equals("")) {
                    itemEditProfileImg.setTitle(getActivity().getString(R.string.delete_dvr_image));
                } else {
                    itemEditProfileImg.setTitle(getActivity().getString(R.string.set_dvr_image));
                }
            }

            MenuItem itemDefaultDvr = popupDVRMenu.getMenu().findItem(R.id.item_default_dvr);
            if (itemDefaultDvr != null) {
                // The default flag is stored as the string "1"; any other value, including null,
                // counts as not default.
                if (dvr.getIsDefaultDvr() != null && dvr.getIsDefaultDvr().equalsIgnoreCase("1")) {
                    itemDefaultDvr.setTitle(R.string.unset_as_default_dvr);
                    itemDefaultDvr.setIcon(R.drawable.unset_as_default_user);
                } else {
                    itemDefaultDvr.setTitle(getActivity().getString(R.string.set_as_default_dvr));
                    itemDefaultDvr.setIcon(R.drawable.set_as_default_user);
                }
            }

            MenuItem itemAutoLogin = popupDVRMenu.getMenu().findItem(R.id.item_auto_login);
            if (itemAutoLogin != null) {
                itemAutoLogin.setTitle(getActivity().getString(R.string.auto_login));
                // The tint colour shows the auto-login state: primary colour when the flag is "1",
                // gray otherwise.
                Drawable unwrappedDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_action_wifi);
                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                if (dvr.getAutoLogin() != null && dvr.getAutoLogin().equalsIgnoreCase("1")) {
                    DrawableCompat.setTint(wrappedDrawable, getActivity().getResources().getColor(R.color.colorPrimary));
                    itemAutoLogin.setIcon(wrappedDrawable);
                } else {
                    DrawableCompat.setTint(wrappedDrawable, getActivity().getResources().getColor(R.color.gray_icon));
                    itemAutoLogin.setIcon(unwrappedDrawable);
                }
            }

            popupDVRMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.item_edit:
                            navigateToAddDvrActivity(dvr);
                            return true;
                        case R.id.item_delete:
                            showDeleteDvrPopUp(pos);
                            return true;
                        case R.id.item_edit_profile_image:
                            // Image editing is handed to the activity. It chooses "set" when the
                            // DVR has no image and "delete" when it has one.
                            if (wellComeActivity != null) {
                                if (TextUtils.isEmpty(dvr.getDvrImage())) {
                                    wellComeActivity.onEditUserOrDvrImage(dvr);
                                } else {
                                    wellComeActivity.onDeleteUserOrDvrImage(dvr);
                                }
                            }
                            return true;
                        case R.id.item_auto_login:
                            setAutoLoginDvrEnableDisable(pos);
                            return true;
                        case R.id.item_default_dvr:
                            // Making this DVR the default also passes "0" to
                            // updateDefaultAccountAll, so choosing a DVR clears the account
                            // defaults. Unsetting changes only this DVR's flag.
                            DvrList dvr = (DvrList) itemList.get(pos);
                            if (dvr.getIsDefaultDvr() != null && dvr.getIsDefaultDvr().equalsIgnoreCase("1")) {
                                dataBaseHelper.updateDefaultDvr(String.valueOf(dvr.getId()), "0");
                            } else {
                                dataBaseHelper.updateDefaultDvr(String.valueOf(dvr.getId()), "1");
                                dataBaseHelper.updateDefaultAccountAll("0");
                            }
                            // Rebuilds so that the next time the menu opens, its titles and icons
                            // reflect the new default state.
                            refreshUnifiedList();
                            return true;
                    }
                    return true;
                }
            });

            popupDVRMenu.setForceShowIcon(true);
            popupDVRMenu.show();
    }

    private void showDeleteDvrPopUp(int pos) {
        // Runs only on confirm. The instanceof check skips deletion if the position no longer
        // holds a DVR.
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getResources().getString(R.string.are_you_sure_delete_dvr), false, getString(R.string.app_name), v -> {
            if (itemList.get(pos) instanceof DvrList) {
                DvrList dvr = (DvrList) itemList.get(pos);
                // Logout runs before the row is deleted because logoutDevice reads the NVR login
                // id from the database row.
                logoutDevice(dvr.getId());
                boolean isDeleted = dataBaseHelper.deleteDvr(dvr.getId());
                if (isDeleted) {
                    // After a successful delete the DVR is also removed from BaseApp's NVR map,
                    // then the list is rebuilt.
                    BaseApp.removeNvrInHashMap(dvr);
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_successfully), true, getString(R.string.app_name));
                    setUnifiedListData();
                } else {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_unsuccessfully), true, getString(R.string.app_name));
                }
            }
        });


    }private void setAutoLoginDvrEnableDisable(int pos) {
        // Toggles auto-login for the DVR at pos. Turning it off is refused while that DVR's
        // background login is in progress; otherwise the DVR is logged out and its login id,
        // channels, firmware and allowed channels are reset before "0" is saved. Turning it on is
        // allowed only while fewer than three DVRs have auto-login: with two enabled a third is
        // accepted, with three a toast is shown. In every case except the in-progress refusal the
        // list is rebuilt.
        DvrList dvrList = (DvrList) itemList.get(pos);
        if (dvrList.getAutoLogin() != null && dvrList.getAutoLogin().equalsIgnoreCase("1")) {
            // This dereferences the map entry, so a DVR with auto-login "1" needs an entry in
            // BaseApp's NVR map. The enable branch below adds that entry.
            if (BaseApp.getNvrFromID(dvrList.getId()).nvrBgStatus.equals(GeneralUtils.IN_PROGRESS)) {
                Toast.makeText(getActivity(), R.string.auto_login_process_is_in_progress, Toast.LENGTH_SHORT).show();
                return;
            }
            logoutDevice(dvrList.getId());
            // "-1" is the login-id value that logoutDevice treats as not logged in.
            dvrList.setNvrUserId("-1");
            dvrList.setNvrAvailableChannels("0");
            dvrList.setNvrFirmwareVersion("");
            dvrList.setAllowChannels("");
            dvrList.setAutoLogin("0");
            // The in-memory copy is updated before the database so both hold the same reset state.
            BaseApp.updateNvrInHashMap(dvrList);
            dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.getId()), "0", dvrList.getNvrUserId());
        } else {
            // The count comes from the database, not from the list, so the limit covers every
            // stored DVR.
            int dvrCount = dataBaseHelper.getAutoLoginDvrCount();
            if (dvrCount < 3) {
                dvrList.setAutoLogin("1");
                dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.getId()), "1", dvrList.getNvrUserId());
                // Registers the DVR in BaseApp's NVR map and asks the activity to check its SDK
                // port.
                BaseApp.addNvrInHashMap(getActivity(), dvrList, true);
                wellComeActivity.checkNvrSdkPort(dvrList, 13);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.you_can_set_max_3_dvr_for_auto_login), Toast.LENGTH_SHORT).show();
            }
        }
        refreshUnifiedList();
    }

    private void logoutDevice(int id) {
        // Logs out only when the stored NVR user id is non-empty and not "-1". A stored id that is
        // not an integer makes parseInt throw.
        DvrList dvrDetail = dataBaseHelper.getAllDvr(id);
        if (!TextUtils.isEmpty(dvrDetail.getNvrUserId()) && !dvrDetail.getNvrUserId().equalsIgnoreCase("-1")) {
            if (wellComeActivity != null) {
                wellComeActivity.logoutFromNVR(Integer.parseInt(dvrDetail.getNvrUserId()));
            }
        }
    }

    @Override
    public void onDvrClick(int position, DvrList dvrList) {
        // Opens video for the tapped position; the DVR object passed in is not used.
        navigateToWebVideoViewActivity(position);
    }

    private void showUserPopupMenu(View view, int pos) {
            // Builds the account row menu and reads the account with userList.get(pos), which
            // matches because accounts occupy the first positions of itemList. Entries are shown
            // or hidden by account type: import device and biometric only for "user", and
            // notifications hidden for "distributor".
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_user, popupMenu.getMenu());
            MenuItem itemEdit = popupMenu.getMenu().findItem(R.id.item_edit);
            if (itemEdit != null) {
                itemEdit.setTitle(getActivity().getString(R.string.item_edit_account));
            }
            MenuItem itemDel = popupMenu.getMenu().findItem(R.id.item_delete);
            if (itemDel != null) {
                itemDel.setTitle(getActivity().getString(R.string.item_delete_account));
            }

            MenuItem itemImportDevice = popupMenu.getMenu().findItem(R.id.item_import_device);
            if (itemImportDevice != null) {
                itemImportDevice.setTitle(getActivity().getString(R.string.import_device));
                if (userList.get(pos).getUserType().equalsIgnoreCase("user")) {
                    itemImportDevice.setVisible(true);
                } else {
                    itemImportDevice.setVisible(false);
                }
            }

            MenuItem itemEditProfileImg = popupMenu.getMenu().findItem(R.id.item_edit_profile_image);
            if (itemEditProfileImg != null) {
                // getUserImage is compared with equals, so an account whose image is null throws
                // here.
                if (userList.get(pos).getUserImage().equals("")) {
                    itemEditProfileImg.setTitle(getActivity().getString(R.string.set_profile_image));
                } else {
                    itemEditProfileImg.setTitle(getActivity().getString(R.string.delete_profile_image));
                }
            }

            MenuItem itemDefaultAcc = popupMenu.getMenu().findItem(R.id.item_default_account);
            if (itemDefaultAcc != null) {
                if (userList.get(pos).isDefaultAccount() != null && userList.get(pos).isDefaultAccount().equalsIgnoreCase("1")) {
                    itemDefaultAcc.setTitle(getActivity().getString(R.string.unset_as_default_account));
                    itemDefaultAcc.setIcon(R.drawable.unset_as_default_user);
                } else {
                    itemDefaultAcc.setTitle(getActivity().getString(R.string.set_as_default_account));
                    itemDefaultAcc.setIcon(R.drawable.set_as_default_user);
                }
            }

            MenuItem itemNotification = popupMenu.getMenu().findItem(R.id.item_notifications);
            if (itemNotification != null) {
                itemNotification.setTitle(getActivity().getString(R.string.notification));
                if (userList.get(pos).getUserType().equalsIgnoreCase("distributor")) {
                    itemNotification.setVisible(false);
                } else {
                    itemNotification.setVisible(true);
                }
            }

            MenuItem itemBiometric = popupMenu.getMenu().findItem(R.id.item_biometric);
            if (itemBiometric != null) {
                // The biometric entry appears only when the device supports biometrics. Its title
                // switches between login and delete depending on whether an encrypted panel code
                // is stored.
                if (BiometricProvider.isBiometricAvailable(getActivity())) {
                    if (!TextUtils.isEmpty(userList.get(pos).getUserPanelCode())) {
                        itemBiometric.setTitle(getActivity().getString(R.string.delete_biometric_data));
                    } else {
                        itemBiometric.setTitle(getActivity().getString(R.string.login_with_biometric_data));
                    }
                    if (userList.get(pos).getUserType().equalsIgnoreCase("user")) {
                        itemBiometric.setVisible(true);
                    } else {
                        itemBiometric.setVisible(false);
                    }
                } else {
                    itemBiometric.setVisible(false);
                }
            }

            popupMenu.setForceShowIcon(true);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.item_edit:
                            navigateToAddUserActivity(userList.get(pos));
                            return true;
                        case R.id.item_delete:
                            // A non-"client" account is refused deletion when a cloud DVR was
                            // imported through it or a DVR uses it as a login, and the dialog
                            // names that DVR. Client accounts skip both checks and go straight to
                            // confirmation.
                            String usedImportDvr = dataBaseHelper.isAlreadyImportCloudDvr(userList.get(pos).getDomain(), userList.get(pos).getUsername());
                            if (!userList.get(pos).getUserType().equalsIgnoreCase("client")) {
                                if (!usedImportDvr.isEmpty()) {
                                    GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity().getString(R.string.account_cannot_deleted_because_it_is_used_by_the_dvr) + " " + usedImportDvr, true, getActivity().getString(R.string.app_name));
                                } else {
                                    String dvrDeviceName = dataBaseHelper.getUsedDVRUser(userList.get(pos).getUsername(), userList.get(pos).getUserType());
                                    if (!dvrDeviceName.isEmpty()) {
                                        GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity().getString(R.string.account_cannot_deleted_because_it_is_used_by_the_dvr) + " " + dvrDeviceName, true, getActivity().getString(R.string.app_name));
                                    } else {
                                        showDeleteUserPopUp(pos);
                                    }
                                }
                            } else {
                                showDeleteUserPopUp(pos);
                            }
                            return true;
                        case R.id.item_notifications:
                            navigateToNotificationListActivity(userList.get(pos));
                            return true;
                        case R.id.item_biometric:
                            clickOnBiometric(getActivity(), userList.get(pos));
                            return true;
                        case R.id.item_import_device:
                            requestForGetImportDevice(userList.get(pos));
                            return true;
                        case R.id.item_edit_profile_image:
                            if (wellComeActivity != null) {
                                if (userList.get(pos).getUserImage().equals("")) {
                                    wellComeActivity.onEditUserOrDvrImage(userList.get(pos));
                                } else {
                                    wellComeActivity.onDeleteUserOrDvrImage(userList.get(pos));
                                }
                            }
                            return true;
                        case R.id.item_default_account:
                            // Mirrors the DVR default toggle: making an account the default passes
                            // "0" to updateDefaultDvrAll, which clears the DVR defaults.
                            if (userList.get(pos).isDefaultAccount() != null && userList.get(pos).isDefaultAccount().equalsIgnoreCase("1")) {
                                dataBaseHelper.updateDefaultAccount(String.valueOf(userList.get(pos).getId()), "0");
                            } else {
                                dataBaseHelper.updateDefaultAccount(String.valueOf(userList.get(pos).getId()), "1");
                                dataBaseHelper.updateDefaultDvrAll("0");
                            }
                            refreshUnifiedList();
                            return true;
                    }
                    return true;
                }
            });
            popupMenu.show();
    }

    private void clickOnBiometric(Context mContext, UserList user) {
        // With no stored panel code, this checks enrolment. "Not enrolled" shows a hint, success
        // opens the code dialog, and any other result does nothing. With a stored code it asks to
        // delete, then clears both the id and the code.
        if (TextUtils.isEmpty(user.getUserPanelCode())) {
            if (BiometricManager.from(mContext).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                GeneralUtils.showDialog(mContext, getString(R.string.ok), getString(R.string.please_enroll_biometric_from_settings_and_use_it_for_econnect), true, getString(R.string.app_name));
            } else if (BiometricManager.from(mContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                showLoginWithBiometricDialog(mContext, user);
            }
        } else {
            GeneralUtils.showDeleteDialog(getActivity(), getActivity().getString(R.string.delete), getActivity().getString(R.string.cancel), getActivity().getString(R.string.are_you_sure_you_want_to_delete_biometric_data), false, getActivity().getString(R.string.app_name), v -> updateBiometricData(user, "", ""));
        }
    }

    private void showLoginWithBiometricDialog(Context mContext, UserList user) {
        // Dialog that collects a user id and a user code. The code is required and the id may be
        // empty. The dialog is not cancelable, so it closes only through OK or Cancel.
        Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_biometric_code);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextInputLayout tilUserId = dialog.findViewById(R.id.tilUserId);
        TextInputLayout tilUserCode = dialog.findViewById(R.id.tilUserCode);
        TextInputEditText edtEnterUserId = dialog.findViewById(R.id.edtEnterUserId);
        TextInputEditText edtUserCode = dialog.findViewById(R.id.edtUserCode);

        // Copies the window's current attributes and widens them to full width, because a default
        // Dialog wraps its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView txtOK = dialog.findViewById(R.id.txtOK);
        txtOK.setOnClickListener(v -> {
            if (edtUserCode.getText().toString().trim().isEmpty()) {
                tilUserCode.setError(mContext.getString(R.string.please_enter_user_code));
            } else {
                tilUserCode.setError(null);
                // Saves through updateBiometricData before dismissing, then hides the keyboard.
                updateBiometricData(user, edtEnterUserId.getText().toString().trim(), edtUserCode.getText().toString().trim());
                dialog.dismiss();
                GeneralUtils.hideKeyboard(getActivity());
            }
        });

        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void updateBiometricData(UserList user, String userid, String usercode) {
        // Empty input clears a field, so calling with two empty strings deletes the biometric
        // data. A non-empty code is stored in RSA-encrypted form, not as typed.
        if (TextUtils.isEmpty(userid)) {
            user.setUserPanelId("");
        } else {
            user.setUserPanelId(userid);
        }

        if (TextUtils.isEmpty(usercode)) {
            user.setUserPanelCode("");
        } else {
            String userCode = RSA.encryptionRSA(usercode);
            user.setUserPanelCode(userCode);
        }

        // The passed user object is changed in place and then saved to the database.
        dataBaseHelper.updateUser(user);
    }

    private void showDeleteUserPopUp(int pos) {
        // On confirm, a "client" or "user" account with network sends a request to delete this
        // device's push token; client accounts also send clientId. The account and its
        // notifications are then deleted locally without waiting for the response. Without
        // network, the user is offered a forced local deletion instead. Other account types are
        // only deleted locally.
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getResources().getString(R.string.are_you_sure_delete_user), false, getString(R.string.app_name), v -> {
            UserList user = userList.get(pos);
            String type = user.getUserType();
            if (GeneralUtils.checkInternetConnection(getActivity())) {
                if (type.equalsIgnoreCase("client") || type.equalsIgnoreCase("user")) {
                    Bundle header = new Bundle();
                    header.putString("domain", user.getDomain());
                    header.putString("username", user.getUsername());
                    header.putString("password", user.getPassword());
                    header.putString("devicetype", "Android");
                    header.putString("devicetoken", storageClass.getDeviceToken());

                    if (type.equalsIgnoreCase("client")) {
                        header.putString("clientId", String.valueOf(user.getClientId()));
                    }

                    // This is request type 4. Its response reaches SuccessResponse, which acts
                    // only on type 11.
                    WebCallWithHeader updateStatus = new WebCallWithHeader(this, 4, getActivity(), true);
                    String url1 = Webservice.encodeUrl(storageClass.getDefaultServer() + "api/deletePushToken?", header);
                    updateStatus.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url1);
                }
                boolean isDeleted = dataBaseHelper.deleteUser(user.getId());
                if (isDeleted) {
                    if (type.equalsIgnoreCase("client") || type.equalsIgnoreCase("user")) {
                        dataBaseHelper.deleteNotificationByUserId(user.getId());
                    }
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.deleted_successfully), true, getString(R.string.app_name));
                } else {
                    GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.deleted_unsuccessfully), true, getString(R.string.app_name));
                }
                // The list is rebuilt whether or not the local delete succeeded.
                setUnifiedListData();
            } else {
                GeneralUtils.showDeleteDialog(getActivity(), getString(R.string.force_deletion), getString(R.string.cancel), getString(R.string.unable_to_communicate_with_the_server), false, getString(R.string.app_name), view -> {
                    boolean isDeleted = dataBaseHelper.deleteUser(user.getId());
                    if (isDeleted) {
                        if (type.equalsIgnoreCase("client") || type.equalsIgnoreCase("user")) {
                            dataBaseHelper.deleteNotificationByUserId(user.getId());
                        }
                        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.deleted_successfully), true, getString(R.string.app_name));
                    } else {
                        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel), getString(R.string.deleted_unsuccessfully), true, getString(R.string.app_name));
                    }
                    setUnifiedListData();
                });
            }
        });
    }

    private void requestForGetImportDevice(UserList user) {
        // Requests the account's device list. The account object is handed to the web call and
        // comes back as the last argument of SuccessResponse with request type 11.
        Bundle header = new Bundle();
        header.putString("domain", user.getDomain());
        header.putString("username", user.getUsername());
        header.putString("password", user.getPassword());
        WebCallImportDevice getImportDevice = new WebCallImportDevice(this, 11, getActivity(), true, user);
        String url = Webservice.encodeUrl(storageClass.getDefaultServer() + "api/getDevicesList?", header);
        getImportDevice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    public void SuccessResponse(String str, int responsecode, int requesttype, Object importDevice) {
        if (requesttype == 11) {
            try {
                UserList user = (UserList) importDevice;
                if (responsecode == 200) {
                    if (!TextUtils.isEmpty(str)) {
                        JSONArray jsonArray = new JSONArray(str);
                        if (jsonArray.length() > 0) {
                            ArrayList<DvrList> cloudDVRList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DvrList dvrList = new DvrList();
                                JSONObject deviceJson = jsonArray.getJSONObject(i);
                                // optString returns "" for a missing key. An element without
                                // DeviceData gets only a device id and is neither stored nor
                                // added.
                                String str_dev_data = deviceJson.optString("DeviceData");
                                if (!TextUtils.isEmpty(str_dev_data)) {
                                    JSONObject jsonObject = new JSONObject(str_dev_data);
                                    // Two missing keys both read as "" and count as equal, so such
                                    // elements are skipped as well.
                                    if (jsonObject.optString("IPAddress").equals(jsonObject.optString("SerialNo"))) {
                                        continue;
                                    }
                                }
                                dvrList.setDvrDeviceId(deviceJson.optString("DeviceID"));

                                if (!TextUtils.isEmpty(str_dev_data)) {
                                    JSONObject jsonObject = new JSONObject(str_dev_data);
                                    dvrList.setDvrDeviceIndex(jsonObject.optString("Index"));
                                    dvrList.setName(jsonObject.optString("DVRName"));
                                    dvrList.setIp(jsonObject.optString("IPAddress"));
                                    // The PanelIP code sets the connection type: "0" No, "1" Yes,
                                    // "2" P2P, "3" P2P_auto, "4" P2Pv2; any other value leaves it
                                    // unset. For "1" the address is replaced by the account
                                    // username, and the DVR is linked to the account's type,
                                    // domain and id.
                                    if (!TextUtils.isEmpty(jsonObject.optString("PanelIP"))) {
                                        String str_is_panelIP = jsonObject.optString("PanelIP");
                                        if (str_is_panelIP.equalsIgnoreCase("0")) {
                                            dvrList.setIsPanelIP("No");
                                        } else if (str_is_panelIP.equalsIgnoreCase("1")) {
                                            dvrList.setIsPanelIP("Yes");
                                            dvrList.setIp(user.getUsername());
                                            dvrList.setUserType(user.getUserType());
                                            dvrList.setDomain(user.getDomain());
                                            dvrList.setUserID(String.valueOf(user.getId()));
                                        } else if (str_is_panelIP.equalsIgnoreCase("2")) {
                                            dvrList.setIsPanelIP("P2P");
                                        } else if (str_is_panelIP.equalsIgnoreCase("3")) {
                                            dvrList.setIsPanelIP("P2P_auto");
                                        } else if (str_is_panelIP.equalsIgnoreCase("4")) {
                                            dvrList.setIsPanelIP("P2Pv2");
                                        }
                                    }
                                    dvrList.setPort(jsonObject.optString("Port"));
                                    // The channel is zero-padded to two digits: 3 becomes "03" and
                                    // 12 stays "12". Non-numeric text throws
                                    // NumberFormatException, which the JSONException handler below
                                    // does not catch.
                                    if (!TextUtils.isEmpty(jsonObject.optString("Channel"))) {
                                        int i_channel = Integer.parseInt(jsonObject.optString("Channel"));
                                        DecimalFormat myFormatter = new DecimalFormat("00");
                                        String str_channel = myFormatter.format(i_channel);
                                        dvrList.setChannelNO(str_channel);
                                    }
                                    dvrList.setDvrModel(jsonObject.optString("DVRModel"));
                                    // A Stream of "0" means the main stream; any other non-empty
                                    // value means sub.
                                    if (!TextUtils.isEmpty(jsonObject.optString("Stream"))) {
                                        if (jsonObject.optString("Stream").equalsIgnoreCase("0")) {
                                            dvrList.setChannelType("main");
                                        } else {
                                            dvrList.setChannelType("sub");
                                        }
                                    }
                                    if (!TextUtils.isEmpty(jsonObject.optString("SerialNo")) && !jsonObject.isNull("SerialNo")) {
                                        dvrList.setDeviceSN(jsonObject.optString("SerialNo"));
                                    }
                                    // Imported DVRs are marked as cloud type and carry the
                                    // account's username, password and domain.
                                    dvrList.setDvrType(GeneralUtils.CLOUD);
                                    dvrList.setDvrAccountUsername(user.getUsername());
                                    dvrList.setDvrAccountPassword(user.getPassword());
                                    dvrList.setDvrAccountDomain(user.getDomain());
                                    // An existing row is looked up by device index and account
                                    // username.
                                    DvrList importUsedDvrData = dataBaseHelper.isCloudDvrExist(dvrList.getDvrDeviceIndex(), user.getUsername());
                                    if (importUsedDvrData == null) {
                                        dvrList.setDvrUserName(jsonObject.optString("Username"));
                                        dvrList.setDvrPassword(jsonObject.optString("Password"));
                                        dvrList.setDvrColor(GeneralUtils.getDvrModelColor(getActivity(), jsonObject.optString("DVRModel")));
                                        dataBaseHelper.addDVR(dvrList);
                                    } else {
                                        // Keeps the local id so updateDvr overwrites the same row.
                                        // Channel, image and a non-empty colour come from the
                                        // local row, while username and password come from the
                                        // response only when it supplies them.
                                        dvrList.setId(importUsedDvrData.getId());
                                        dvrList.setChannelNO(importUsedDvrData.getChannelNO());

                                        if (!TextUtils.isEmpty(jsonObject.optString("Username"))) {
                                            dvrList.setDvrUserName(jsonObject.optString("Username"));
                                        } else {
                                            dvrList.setDvrUserName(importUsedDvrData.getDvrUserName());
                                        }
                                        if (!TextUtils.isEmpty(jsonObject.optString("Password"))) {
                                            dvrList.setDvrPassword(jsonObject.optString("Password"));
                                        } else {
                                            dvrList.setDvrPassword(importUsedDvrData.getDvrPassword());
                                        }

                                        dvrList.setDvrImage(importUsedDvrData.getDvrImage());
                                        dvrList.setDvrImageID(importUsedDvrData.getDvrImageID());
                                        if (TextUtils.isEmpty(importUsedDvrData.getDvrColor())) {
                                            dvrList.setDvrColor(GeneralUtils.getDvrModelColor(getActivity(), jsonObject.optString("DVRModel")));
                                        } else {
                                            dvrList.setDvrColor(importUsedDvrData.getDvrColor());
                                        }
                                        // The local serial number is kept only when the response
                                        // gave none.
                                        if (TextUtils.isEmpty(dvrList.getDeviceSN())) {
                                            dvrList.setDeviceSN(importUsedDvrData.getDeviceSN());
                                        }
                                        // Resets the login state the same way turning off
                                        // auto-login does.
                                        dvrList.setNvrUserId("-1");
                                        dvrList.setNvrAvailableChannels("0");
                                        dvrList.setNvrFirmwareVersion("");
                                        dvrList.setAllowChannels("");
                                        dataBaseHelper.updateDvr(dvrList);
                                    }
                                    cloudDVRList.add(dvrList);
                                }
                            }
                            if (!cloudDVRList.isEmpty()) {
                                // Sorted by name ignoring case, so "b", "A", "c" becomes "A", "b",
                                // "c"; every name must be non-null.
                                cloudDVRList.sort((o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
                            }
                            // Reached for any non-empty array, even if every element was skipped
                            // and the list is empty.
                            BaseApp.addAllNvrInHashMap(cloudDVRList);
                            refreshUnifiedList();
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.update_credentials_for_all_imported_devices_otherwise_it_will_not_work), true, getString(R.string.app_name));
                        }
                    }
                } else if (!TextUtils.isEmpty(str)) {
                    // A non-200 response with a body shows that body as the message, but only
                    // while the activity is alive. A non-200 response with no body does nothing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), str, true, getString(R.string.app_name));
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops processing. Rows inserted or updated before the error stay in
                // the database, and the list is not rebuilt.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void SuccessResponse(String str, int responsecode) {
    }

    @Override
    public void ErrorResponse(String str, int responcecodereq) {
    }

    @Override
    public void NoNetwork(String str, int responcecode) {

    }
    @Override
    public void onUserClick(int position, UserList user) {
        // Opens the account's web session; the position is not used.
        navigateToWebViewActivity(user);
    }

    /**
     * Applies panel status that the activity received. For each status entry it finds account rows
     * with the same panel id, copies any connection, LED or area values that differ, saves them
     * and refreshes only those rows. It returns true when the JSON fails to parse and false
     * otherwise, and a bad entry stops processing of the entries after it.
     */
    public boolean updatePanelsStatus(JSONObject response) {
        try {
            JSONArray panelsStatus = response.getJSONArray("panelsStatus");
            for (int i = 0; i< panelsStatus.length(); i++) {
                JSONObject panelStatus = panelsStatus.getJSONObject(i);
                int panelId = panelStatus.getInt("Id");
                boolean thisStatusNotForPanel = true;
                int clientId = -1;
                if (panelStatus.has("ClientId")) {
                    clientId = panelStatus.getInt("ClientId");
                    thisStatusNotForPanel = false;
                }
                for (int j=0; j<itemList.size(); j++) {
                    Object item = itemList.get(j);
                    if (item instanceof UserList ) {
                        UserList user = (UserList) item;
                        // Status without a ClientId targets "user" accounts; with one it targets the matching client
                        if (user.getPanelId() == panelId && (thisStatusNotForPanel && user.getUserType().equals("user") || (!thisStatusNotForPanel && user.getUserType().equals("client") && clientId != -1 && user.getClientId() == clientId))) {
                            boolean change = false;
                            // This evaluates as (isConnected() == 1) != IsConnected, so a stored 1
                            // meeting false, or any other value meeting true, counts as a change.
                            if (user.isConnected() == 1 != panelStatus.getBoolean("IsConnected")) {
                                change = true;
                                user.setIsConnected(panelStatus.getBoolean("IsConnected") ? 1 : 0);
                            }
                            // optInt returns 0 for a missing LED key, so a missing key is compared
                            // and stored as 0.
                            if (panelStatus.has("PanelLeds")) {
                                if (user.getStatusInputs() != panelStatus.optJSONObject("PanelLeds").optInt("InputsLed")) {
                                    change = true;
                                    user.setStatusInputs(panelStatus.optJSONObject("PanelLeds").optInt("InputsLed"));
                                }
                                if (user.getStatusAnomalies() != panelStatus.optJSONObject("PanelLeds").optInt("AnomaliesLed")) {
                                    change = true;
                                    user.setStatusAnomalies(panelStatus.optJSONObject("PanelLeds").optInt("AnomaliesLed"));
                                }
                                if (user.getStatusAlarm() != panelStatus.optJSONObject("PanelLeds").optInt("AlarmLed")) {
                                    change = true;
                                    user.setStatusAlarm(panelStatus.optJSONObject("PanelLeds").optInt("AlarmLed"));
                                }
                                if (user.getStatusTamper() != panelStatus.optJSONObject("PanelLeds").optInt("TamperLed")) {
                                    change = true;
                                    user.setStatusTamper(panelStatus.optJSONObject("PanelLeds").optInt("TamperLed"));
                                }
                            }
                            if (panelStatus.has("AreaStatus") && user.getAreaStatus() != panelStatus.optInt("AreaStatus")) {
                                change = true;
                                user.setAreaStatus(panelStatus.optInt("AreaStatus"));
                            }
                            if (change) {
                                // The row is refreshed only when the database reports affected
                                // rows. j works as an adapter position because the adapter is
                                // bound to itemList.
                                int updatePanelsStatus = dataBaseHelper.updatePanelStatus(user);
                                if (updatePanelsStatus > 0) {
                                    unifiedListAdapter.notifyItemChanged(j);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public void setUnknownPanelStatus() {
        // Marks every account as disconnected with area status -1, saves each one, and refreshes
        // the rows the database updated. Index i works as an adapter position because accounts
        // lead itemList.
        for (int i=0; i<userList.size(); i++) {
            UserList unknownPanelStatus = userList.get(i);
            unknownPanelStatus.setIsConnected(0);
            unknownPanelStatus.setAreaStatus(-1);

            int updatePanelStatus = dataBaseHelper.updatePanelStatus(unknownPanelStatus);
            if (updatePanelStatus > 0) {
                unifiedListAdapter.notifyItemChanged(i);
            }
        }
    }

    private void navigateToWebViewActivity(UserList user) {
            // With network, builds the MobileLogin URL from the credentials and device details as
            // encoded parameters and opens it in WebViewActivity. A client account logs in with
            // domain "client" and its client name, and passes the panel's username and domain as
            // cPanelName and cPanelDomain. Without network only a dialog is shown.
            if (GeneralUtils.checkInternetConnection(getActivity())) {
                Bundle header = new Bundle();
                String locationCode = "" + GeneralUtils.getVersionCode(getActivity());
                if (user.getUserType().equalsIgnoreCase("client")) {
                    header.putString("domain", "client");
                    header.putString("username", user.getClientName());
                    header.putString("password", user.getPassword());
                    header.putString("cPanelName", user.getUsername());
                    header.putString("cPanelDomain", user.getDomain());
                } else {
                    header.putString("domain", user.getDomain());
                    header.putString("username", user.getUsername());
                    header.putString("password", user.getPassword());
                }
                header.putString("devicetype", "Android");
                header.putString("devicetoken", storageClass.getDeviceToken());
                header.putString("isnotification", "0");
                header.putString("brand", GeneralUtils.BRAND);
                header.putString("versioncode", locationCode);
                header.putString("installsource", storageClass.getInstallSource());
                header.putString("locale", storageClass.getLanguage());
                // isswipe is "1" only when the slide setting equals "Yes", compared without regard
                // to case.
                if (storageClass.enableSlide().equalsIgnoreCase("Yes")) {
                    header.putString("isswipe", "1");
                } else {
                    header.putString("isswipe", "0");
                }
                header.putString("isVideo", "1");
                String url = Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", header);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("panelIP", user.getPanelIP());
                intent.putExtra("userType", user.getUserType());
                intent.putExtra("domain", user.getDomain());
                intent.putExtra("username", user.getUsername());
                intent.putExtra("type", "0");
                startActivity(intent);
            } else {
                GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity().getString(R.string.you_aren_t_connected_to_the_internet_please_), true, getActivity().getString(R.string.app_name), null);
            }
    }

    private void navigateToWebVideoViewActivity(int pos) {
        DvrList dvr = (DvrList) itemList.get(pos);
        // Reloads the DVR by id so the video screen gets the current database row rather than the
        // list's copy.
        DvrList dvrList = dataBaseHelper.getAllDvr(dvr.getId());
            Intent intent = new Intent(getActivity(), VideoViewActivity.class);
            intent.putExtra("videoPath", dvrList);
            startActivity(intent);
    }

    private void navigateToAddDvrActivity(DvrList dvr) {
        // Passes the row as "dvrData"; the same screen opened from the header menu gets no extra.
        Intent intent = new Intent(getActivity(), AddDvrInfoActivity.class);
        intent.putExtra("dvrData", dvr);
        startActivity(intent);
    }

    private void navigateToEditQCamActivity(int pos) {
        // The camera screens receive only the name and id strings, not the device object.
        XMDevInfo dev = (XMDevInfo) itemList.get(pos);
        Intent intent = new Intent(getActivity(), EditQCamActivity.class);
        intent.putExtra("qCamName", dev.getDevName());
        intent.putExtra("qCamID", dev.getDevId());
        startActivity(intent);
    }

    private void navigateToQCamPlayerActivity(int pos) {
        XMDevInfo dev = (XMDevInfo) itemList.get(pos);
        Intent intent = new Intent(getActivity(), QCamPlayerActivity.class);
        intent.putExtra("qCamName", dev.getDevName());
        intent.putExtra("qCamID", dev.getDevId());
        startActivity(intent);
    }

    private void navigateToAddUserActivity(UserList user) {
        // Passes the account as "userData"; the header menu opens the same screen without it.
        Intent intent = new Intent(getActivity(), AddUserActivity.class);
        intent.putExtra("userData", user);
        startActivity(intent);
    }

    private void navigateToNotificationListActivity(UserList user) {
        // Passes the whole account as "userData" for the notification list.
        Intent intent = new Intent(getActivity(), NotificationListActivity.class);
        intent.putExtra("userData", user);
        startActivity(intent);
    }

}
