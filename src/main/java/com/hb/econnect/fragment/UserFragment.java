/*
 * Shows every account stored in the local database as a list, hides or shows an empty-state label,
 * and hands the host activity a comma-joined set of distinct token strings before asking it to
 * fetch panel status. Each row has a popup menu for editing, deleting, notifications, the profile
 * image, the default-account flag, importing cloud devices and a biometric panel code. The import
 * reply comes back through the web-call listener callbacks under request code 11 and is turned
 * into DVR rows that are inserted or merged into the database. The host activity later pushes
 * panel status into the fragment, which changes the shared userList entries in place, saves them
 * and refreshes single rows. onCreateView must run before onResume, because the refresh depends on
 * the views, helpers and list it sets up.
 */
package com.hb.econnect.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.AddUserActivity;
import com.hb.econnect.BaseApp;
import com.hb.econnect.DVRSettingsActivity;
import com.hb.econnect.ManualCategoriesActivity;
import com.hb.econnect.NotificationListActivity;
import com.hb.econnect.PrivacyPdfViewNewActivity;
import com.hb.econnect.R;
import com.hb.econnect.RegisterActivity;
import com.hb.econnect.Utils.BiometricProvider;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.RSA;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallImportDevice;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.WebViewActivity;
import com.hb.econnect.WellComeActivity;
import com.hb.econnect.adapter.UserAdapter;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.interfaces.ImportDeviceListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the header menu click listener, the row option and row tap callback, the
 * popup item listener, and the listener for both web calls. Request code 4 is the push-token
 * deletion and 11 is the device import.
 */
public class UserFragment extends Fragment implements View.OnClickListener, ViewClickListener, PopupMenu.OnMenuItemClickListener, ImportDeviceListener, IParseListener, UserAdapter.OnUserClickListener {
    BaseApp baseApp;
    private RecyclerView recyclerView;
    private TextView txtEmpty;
    private UserAdapter userAdapter;
    /**
     * Replaced by a fresh database list on every refresh. Adapter positions and popup handlers
     * index into whichever list is current when they run.
     */
    private List<UserList> userList;
    View currentView;
    private DataBaseHelper dataBaseHelper;
    private StorageClass storageClass;
    /**
     * The row popup is kept here so onPause can dismiss it; the header menu popup is a local and
     * is not tracked.
     */
    private PopupMenu popup;
    /**
     * Set in onCreateView. The fragment registers itself on this activity, so the activity can
     * call back into updatePanelsStatus, setUnknownPanelStatus and refreshUserList.
     */
    private WellComeActivity wellComeActivity;

    /**
     * The two-argument success overload does nothing; every handled result arrives through the
     * four-argument overload further down.
     */
    @Override
    public void SuccessResponse(String response, int requestCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApp = new BaseApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.user_list, null);
        // The cast requires the host to be a WellComeActivity; any other host throws
        // ClassCastException here.
        wellComeActivity = (WellComeActivity) getActivity();
        // Registration lets the activity reach this instance directly, for example to push panel
        // status into the displayed list.
        wellComeActivity.userListFragment = UserFragment.this;
        dataBaseHelper = new DataBaseHelper(getActivity());
        storageClass = new StorageClass(getActivity());
        // initComponent creates the empty userList that setUserListData clears on the first
        // resume, so it has to run here before onResume.
        initComponent();
        // The listener goes onto a view owned by the activity, which needs the activity to be
        // attached at this point.
        setOnClickListener();
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database is re-read on every resume, so accounts added or edited in other activities
        // appear when the user returns.
        setUserListData();
    }

    private void initComponent() {
        recyclerView = currentView.findViewById(R.id.recyclerView);
        GeneralUtils.applySystemBarsInsets(recyclerView, false, true, true, true, true);
        txtEmpty = currentView.findViewById(android.R.id.empty);
        txtEmpty.setText(getString(R.string.no_Account_found));
        // Starts empty so the first clear() in setUserListData has a list to work on.
        userList = new ArrayList<>();
    }

    private void setOnClickListener() {
        ((WellComeActivity) requireActivity()).imgMenu.setOnClickListener(this);
    }

    private void setUserListData() {
        userList.clear();
        // clear() empties the old list, then the field is pointed at a new list read from the
        // database.
        userList = dataBaseHelper.getAllUser();
        if (!userList.isEmpty()) {
            txtEmpty.setVisibility(View.GONE);
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
        }
        // Empty and repeated token values are dropped. For example, accounts with tokens "a", "a"
        // and "" give just "a". HashSet order is undefined, so several tokens may join in any
        // order.
        HashSet<String> distinctTokens = new HashSet<>();
        for (UserList user : userList) {
            String tokenReq = user.getTokenReq();
            if (!TextUtils.isEmpty(tokenReq)) {
                distinctTokens.add(tokenReq);
            }
        }
        wellComeActivity.updateTokens(TextUtils.join(",", distinctTokens));

        // The fragment is passed for both callback parameters, so option icon taps reach
        // onViewClickListener and row taps reach onUserClick.
        userAdapter = new UserAdapter(getActivity(), userList, this, this);
        recyclerView.setAdapter(userAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is bound first, because the status reply later matches panel ids against this
        // list and notifies this adapter.
        wellComeActivity.getPanelStatus();
    }

    /**
     * Builds a MobileLogin URL on the default server from the account's fields and starts the web
     * view. When there is no connection it only shows a message and does not navigate.
     */
    private void navigateToWebViewActivity(UserList userList) {
        if (GeneralUtils.checkInternetConnection(getActivity())) {
            Bundle bundle = new Bundle();
            String appVersionCode = String.valueOf(GeneralUtils.getVersionCode(getActivity()));
            // Client accounts send the literal "client" as domain and the client name as username,
            // and pass their own username and domain as cPanelName and cPanelDomain. Any other
            // type sends domain, username and password directly. The type match ignores case, so
            // "Client" also counts.
            if (userList.getUserType().equalsIgnoreCase("client")) {
                bundle.putString("domain", "client");
                bundle.putString("username", userList.getClientName());
                bundle.putString("password", userList.getPassword());
                bundle.putString("cPanelName", userList.getUsername());
                bundle.putString("cPanelDomain", userList.getDomain());
            } else {
                bundle.putString("domain", userList.getDomain());
                bundle.putString("username", userList.getUsername());
                bundle.putString("password", userList.getPassword());
            }
            bundle.putString("devicetype", "Android");
            bundle.putString("devicetoken", storageClass.getDeviceToken());
            bundle.putString("isnotification", "0");
            bundle.putString("brand", GeneralUtils.BRAND);
            bundle.putString("versioncode", appVersionCode);
            bundle.putString("installsource", storageClass.getInstallSource());
            bundle.putString("locale", storageClass.getLanguage());
            // The swipe flag is "1" only when the stored setting equals "Yes" in any case; every
            // other value gives "0".
            if (storageClass.enableSlide().equalsIgnoreCase("Yes")) {
                bundle.putString("isswipe", "1");
            } else {
                bundle.putString("isswipe", "0");
            }
            bundle.putString("isVideo", "1");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // Webservice.encodeUrl appends the bundle to the default server address followed by
            // "MobileLogin?".
            intent.putExtra("URL", Webservice.encodeUrl(storageClass.getDefaultServer() + "MobileLogin?", bundle));
            // Besides the URL, the panel IP, user type, domain and username travel as separate
            // extras, with type "0".
            intent.putExtra("panelIP", userList.getPanelIP());
            intent.putExtra("userType", userList.getUserType());
            intent.putExtra("domain", userList.getDomain());
            intent.putExtra("username", userList.getUsername());
            intent.putExtra("type", "0");
            startActivity(intent);

        } else {
            GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity()
                    .getString(R.string.you_aren_t_connected_to_the_internet_please_), true, getActivity().getString(R.string.app_name), null);
        }
    }

    /**
     * After confirmation it removes the account locally, with or without the server. Online client
     * and user accounts first send a push-token deletion request. Offline, a second dialog offers
     * a local-only forced deletion.
     */
    @SuppressLint("NonConstantResourceId")
    private void showDeletePopUp(int selectedPos) {
        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel),
                getResources().getString(R.string.are_you_sure_delete_user), false, getString(R.string.app_name),
                v -> {
                    // selectedPos is read only when OK is pressed, so it indexes the list as it
                    // stands at that moment.
                    UserList userData = userList.get(selectedPos);
                    boolean isUserDeleted;
                    String userType = userData.getUserType();
                    if (GeneralUtils.checkInternetConnection(getActivity())) {
                        // Only client and user accounts have a push token to remove on the server;
                        // other types go straight to the local delete.
                        if (userType.equalsIgnoreCase("client") || userType.equalsIgnoreCase("user")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("domain", userData.getDomain());
                            bundle.putString("username", userData.getUsername());
                            bundle.putString("password", userData.getPassword());
                            bundle.putString("devicetype", "Android");
                            bundle.putString("devicetoken", storageClass.getDeviceToken());
                            if (userType.equalsIgnoreCase("client")) {
                                // The client id is sent only for client accounts, alongside
                                // domain, username, password and device token.
                                bundle.putString("clientId", String.valueOf(userData.getClientId()));
                            }
                            // Runs on the thread pool with request code 4. The callbacks here act
                            // only on code 11, so the reply to this call is only logged and the
                            // local delete below does not wait for it.
                            new WebCallWithHeader(UserFragment.this, 4, getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/deletePushToken?", bundle));
                        }
                        isUserDeleted = dataBaseHelper.deleteUser(userData.getId());
                        if (isUserDeleted) {
                            if (userType.equalsIgnoreCase("client") || userType.equalsIgnoreCase("user")) {
                                // Stored notifications are deleted only for client and user
                                // accounts, and only when the account row was really deleted.
                                dataBaseHelper.deleteNotificationByUserId(userData.getId());
                            }
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel),
                                    getString(R.string.deleted_successfully), true, getString(R.string.app_name));
                        } else {
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel),
                                    getString(R.string.deleted_unsuccessfully), true, getString(R.string.app_name));
                        }
                        // The refresh rebuilds the adapter and the token string, so a deleted
                        // account's token drops out of what the activity receives.
                        setUserListData();
                    } else {
                        // Offline branch: nothing is sent to the server. Only the force-deletion
                        // button goes on to delete the account locally.
                        GeneralUtils.showDeleteDialog(getActivity(), getString(R.string.force_deletion), getString(R.string.cancel),
                                getString(R.string.unable_to_communicate_with_the_server), false, getString(R.string.app_name),
                                view -> {
                                    boolean userDeleted = dataBaseHelper.deleteUser(userData.getId());
                                    if (userDeleted) {
                                        if (userType.equalsIgnoreCase("client") || userType.equalsIgnoreCase("user")) {
                                            dataBaseHelper.deleteNotificationByUserId(userData.getId());
                                        }
                                        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel),
                                                getString(R.string.deleted_successfully), true, getString(R.string.app_name));
                                    } else {
                                        GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.cancel),
                                                getString(R.string.deleted_unsuccessfully), true, getString(R.string.app_name));
                                    }
                                    // This refreshes the same way as the online branch, whether or
                                    // not the local delete succeeded.
                                    setUserListData();
                                });
                    }
                });
    }

    /**
     * Passes the row under "userData" so AddUserActivity opens on this account; the "add existing
     * account" menu starts it without that extra.
     */
    private void navigateToAddUserActivity(UserList userList) {
        Intent intent = new Intent(getActivity(), AddUserActivity.class);
        intent.putExtra("userData", userList);
        startActivity(intent);
    }

    /**
     * NotificationListActivity receives the chosen account under the same "userData" key.
     */
    private void navigateToNotificationListActivity(UserList userList) {
        Intent intent = new Intent(getActivity(), NotificationListActivity.class);
        intent.putExtra("userData", userList);
        startActivity(intent);
    }

    /**
     * Only the row's option icon is handled; taps on other ids inside the row are ignored.
     */
    @Override
    public void onViewClickListener(View v, @SuppressLint("RecyclerView") int position) {
        switch (v.getId()) {
            case R.id.imgUserOptionMenu:
                showEditDeleteOptionMenuWindow(v, position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause stops the row menu from staying on screen over another activity or
        // after the list has changed.
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Builds the row menu from menu_user and adjusts each item only when it exists in that menu.
     * Titles and visibility depend on the account's type, image, default flag, biometric state and
     * update flag. Each handler reads the row at click time.
     */
    @SuppressLint("NonConstantResourceId")
    private void showEditDeleteOptionMenuWindow(View v, int selectedPos) {
        popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_user, popup.getMenu());

        MenuItem editAccount = popup.getMenu().findItem(R.id.item_edit);
        if (editAccount != null) {
            editAccount.setTitle(getActivity().getString(R.string.item_edit_account));
        }
        MenuItem deleteAccount = popup.getMenu().findItem(R.id.item_delete);
        if (deleteAccount != null) {
            deleteAccount.setTitle(getActivity().getString(R.string.item_delete_account));
        }

        MenuItem importDeviceItem = popup.getMenu().findItem(R.id.item_import_device);
        if (importDeviceItem != null) {
            importDeviceItem.setTitle(getActivity().getString(R.string.import_device));
            // Device import is offered only to accounts whose type is "user", in any case.
            importDeviceItem.setVisible(userList.get(selectedPos).getUserType().equalsIgnoreCase("user"));
        }
        MenuItem imgEdit = popup.getMenu().findItem(R.id.item_edit_profile_image);
        if (imgEdit != null) {
            // The same empty-image test picks the handler in the click listener below, so the
            // title always matches the action taken.
            if (userList.get(selectedPos).getUserImage().isEmpty()) {
                imgEdit.setTitle(getActivity().getString(R.string.set_profile_image));
            } else {
                imgEdit.setTitle(getActivity().getString(R.string.delete_profile_image));
            }
        }
        MenuItem item_default_account = popup.getMenu().findItem(R.id.item_default_account);
        if (item_default_account != null) {
            // A default flag of "1" offers unsetting; null or any other value offers setting. The
            // icon changes to match the title.
            if (userList.get(selectedPos).isDefaultAccount() != null && userList.get(selectedPos).isDefaultAccount().equalsIgnoreCase("1")) {
                item_default_account.setTitle(getActivity().getString(R.string.unset_as_default_account));
                item_default_account.setIcon(R.drawable.unset_as_default_user);
            } else {
                item_default_account.setTitle(getActivity().getString(R.string.set_as_default_account));
                item_default_account.setIcon(R.drawable.set_as_default_user);
            }
        }
        MenuItem item_notifications = popup.getMenu().findItem(R.id.item_notifications);
        if (item_notifications != null) {
            item_notifications.setTitle(getActivity().getString(R.string.notification));
            // Notifications are hidden for distributor, installer and collaborator accounts and
            // shown for every other type.
            boolean isVisible = !userList.get(selectedPos).getUserType().equalsIgnoreCase("distributor") && !userList.get(selectedPos).getUserType().equalsIgnoreCase("installer")
                    && !userList.get(selectedPos).getUserType().equalsIgnoreCase("collaborator");
            item_notifications.setVisible(isVisible);
        }
        MenuItem item_biometric = popup.getMenu().findItem(R.id.item_biometric);
        if (item_biometric != null) {
            if (BiometricProvider.isBiometricAvailable(getActivity())) {
                // A stored panel code means biometric data already exists, so the item offers
                // deletion; otherwise it offers enrolment.
                if (!TextUtils.isEmpty(userList.get(selectedPos).getUserPanelCode())) {
                    item_biometric.setTitle(getActivity().getString(R.string.delete_biometric_data));
                } else {
                    item_biometric.setTitle(getActivity().getString(R.string.login_with_biometric_data));
                }
                // Even when biometrics are available, the item is visible only for "user"
                // accounts; unavailable biometrics always hide it.
                item_biometric.setVisible(userList.get(selectedPos).getUserType().equalsIgnoreCase("user"));
            } else {
                item_biometric.setVisible(false);
            }
        }

        // An update flag of 1 hides every extra item and leaves only edit and delete. This
        // overrides any visibility set above.
        if (userList.get(selectedPos).getUpdateClient() == 1) {
            if (item_biometric != null)
                item_biometric.setVisible(false);
            if (item_notifications != null)
                item_notifications.setVisible(false);
            if (item_default_account != null)
                item_default_account.setVisible(false);
            if (imgEdit != null)
                imgEdit.setVisible(false);
            if (importDeviceItem != null)
                importDeviceItem.setVisible(false);
        }

        //Force to show popup menu icons
        popup.setForceShowIcon(true);

        // The listener captures selectedPos. Every branch consumes the click by returning true,
        // and unknown ids do too.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_edit:
                    navigateToAddUserActivity(userList.get(selectedPos));
                    return true;
                case R.id.item_delete:
                    // Non-client accounts cannot be deleted while a cloud DVR imported from their
                    // domain and username exists, or while a DVR uses them by username and type.
                    // The message names that DVR. Client accounts skip both checks.
                    String DVRName = dataBaseHelper.isAlreadyImportCloudDvr(userList.get(selectedPos).getDomain(), userList.get(selectedPos).getUsername());
                    if (!userList.get(selectedPos).getUserType().equalsIgnoreCase("client")) {
                        if (!DVRName.isEmpty()) {
                            GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity()
                                    .getString(R.string.account_cannot_deleted_because_it_is_used_by_the_dvr) + " " + DVRName, true, getActivity().getString(R.string.app_name));
                        } else {
                            String isUsedDVRName = dataBaseHelper.getUsedDVRUser(userList.get(selectedPos).getUsername(), userList.get(selectedPos).getUserType());
                            if (!isUsedDVRName.isEmpty()) {
                                GeneralUtils.showDialog(getActivity(), getActivity().getString(R.string.ok), getActivity()
                                        .getString(R.string.account_cannot_deleted_because_it_is_used_by_the_dvr) + " " + isUsedDVRName, true, getActivity().getString(R.string.app_name));
                            } else {
                                showDeletePopUp(selectedPos);
                            }
                        }
                    } else {
                        showDeletePopUp(selectedPos);
                    }
                    return true;
                case R.id.item_notifications:
                    navigateToNotificationListActivity(userList.get(selectedPos));
                    return true;
                case R.id.item_edit_profile_image:
                    if (wellComeActivity != null) {
                        if (userList.get(selectedPos).getUserImage().equals("")) {
                            wellComeActivity.onEditUserOrDvrImage(userList.get(selectedPos));
                        } else {
                            wellComeActivity.onDeleteUserOrDvrImage(userList.get(selectedPos));
                        }
                    }
                    return true;
                case R.id.item_default_account:
                    // Unsetting only clears this account's flag. Setting it also clears the
                    // default flag on every DVR and refreshes the DVR list.
                    if (userList.get(selectedPos).isDefaultAccount() != null && userList.get(selectedPos).isDefaultAccount().equalsIgnoreCase("1")) {
                        dataBaseHelper.updateDefaultAccount(String.valueOf(userList.get(selectedPos).getId()), "0");
                    } else {
                        dataBaseHelper.updateDefaultAccount(String.valueOf(userList.get(selectedPos).getId()), "1");
                        dataBaseHelper.updateDefaultDvrAll("0");
                        if (wellComeActivity != null)
                            wellComeActivity.refreshDvrListFragment();
                    }
                    // The refresh re-reads the flag, so the next menu shows the matching title and
                    // icon.
                    setUserListData();
                    return true;
                case R.id.item_import_device:
                    // Sends the import request; the result is handled asynchronously in
                    // SuccessResponse under request code 11.
                    requestForGetImportDevice(userList.get(selectedPos));
                    return true;
                case R.id.item_biometric:
                    clickOnBiometric(getActivity(), userList.get(selectedPos));
                    return true;
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void onClick(View view) {
        // Only the activity's header menu button is handled here.
        switch (view.getId()) {
            case R.id.imgMenu:
                showPopupWindow(view);
                break;
        }
    }

    /**
     * The header menu lives in a local PopupMenu and is not stored in the popup field, so onPause
     * does not dismiss it.
     */
    private void showPopupWindow(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(UserFragment.this);
        popup.show();
    }

    /**
     * Handles the header menu entries by starting the matching activity. Unmatched ids do nothing
     * but still return true, which consumes the click.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_create_new_account) {
            navigateToRegisterActivity();
        } else if (id == R.id.menu_add_existing_account) {
            startActivity(new Intent(getActivity(), AddUserActivity.class));
        } else if (id == R.id.menu_manuals) {
            startActivity(new Intent(getActivity(), ManualCategoriesActivity.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(getActivity(), DVRSettingsActivity.class));
        } else if (id == R.id.privacy) {
            startActivity(new Intent(getActivity(), PrivacyPdfViewNewActivity.class));
        }
        return true;
    }

    private void navigateToRegisterActivity() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    @Override
    public void ErrorResponse(String response, int requestCode) {
        // Only the device import reports errors to the user; errors for the push-token call (code
        // 4) are ignored.
        if (requestCode == 11) {
            // The callback can arrive after the async call outlives the screen, so a finishing or
            // detached activity gets no dialog.
            if (getActivity() != null && !getActivity().isFinishing()) {
                GeneralUtils.showDialog(getActivity(), getString(R.string.ok), response, true, getString(R.string.app_name));
            }
        }
    }

    /**
     * For the import (code 11), a 200 reply is a JSON array of entries, each with DeviceID and a
     * DeviceData string holding nested JSON. Kept entries become cloud DVR rows, inserted or
     * merged, then sorted, passed to BaseApp and announced. An empty array shows "no device
     * imported". An empty 200 body shows nothing. A non-200 body is shown as the message. A
     * JSONException is only printed.
     */
    @Override
    public void SuccessResponse(String response, int statusCode, int requestCode, Object object) {
        // The response body carries device credentials, so only the codes are logged
        Log.i("Success", "requestCode " + requestCode + ", statusCode " + statusCode);
        if (requestCode == 11) {
            try {
                // The object is the UserList handed to WebCallImportDevice, so imported devices
                // are tied to that account.
                UserList userData = (UserList) object;
                if (statusCode == 200) {
                    if (!TextUtils.isEmpty(response)) {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject;
                        if (jsonArray.length() > 0) {
                            ArrayList<DvrList> listCloudDvr = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DvrList dvrList = new DvrList();
                                jsonObject = jsonArray.getJSONObject(i);
                                // DeviceData is text that must be parsed again as JSON. Entries
                                // where it is missing or empty are skipped.
                                String DeviceData = jsonObject.optString("DeviceData");
                                if (!TextUtils.isEmpty(DeviceData)) {
                                    JSONObject objDeviceData = new JSONObject(DeviceData);
                                    // Entries whose IP address equals their serial number are skipped
                                    if (!objDeviceData.optString("IPAddress").equals(objDeviceData.optString("SerialNo"))) {
                                        dvrList.setDvrDeviceId(jsonObject.optString("DeviceID"));
                                        if (!TextUtils.isEmpty(DeviceData)) {
                                            JSONObject object1 = new JSONObject(DeviceData);
                                            dvrList.setDvrDeviceIndex(object1.optString("Index"));
                                            dvrList.setName(object1.optString("DVRName"));
                                            dvrList.setIp(object1.optString("IPAddress"));
                                            if (!TextUtils.isEmpty(object1.optString("PanelIP"))) {
                                                String panelIP = object1.optString("PanelIP");
                                                // PanelIP codes map as follows: "0" to No, "1" to
                                                // Yes, "2" to P2P, "3" to P2P_auto and "4" to P2Pv2.
                                                // Any other value leaves the panel-IP field unset.
                                                if (panelIP.equalsIgnoreCase("0")) {
                                                    dvrList.setIsPanelIP("No");
                                                } else if (panelIP.equalsIgnoreCase("1")) {
                                                    dvrList.setIsPanelIP("Yes");
                                                    // For code "1", the IP set from IPAddress above is
                                                    // overwritten with the account username, and the DVR
                                                    // is linked to the account's type, domain and id.
                                                    dvrList.setIp(userData.getUsername());
                                                    dvrList.setUserType(userData.getUserType());
                                                    dvrList.setDomain(userData.getDomain());
                                                    dvrList.setUserID(String.valueOf(userData.getId()));
                                                } else if (panelIP.equalsIgnoreCase("2")) {
                                                    dvrList.setIsPanelIP("P2P");
                                                } else if (panelIP.equalsIgnoreCase("3")) {
                                                    dvrList.setIsPanelIP("P2P_auto");
                                                } else if (panelIP.equalsIgnoreCase("4")) {
                                                    dvrList.setIsPanelIP("P2Pv2");
                                                }
                                            }
                                            dvrList.setPort(object1.optString("Port"));
                                            if (!TextUtils.isEmpty(object1.optString("Channel"))) {
                                                // Channel is zero-padded to two digits: "7" becomes
                                                // "07", while "12" and "123" stay as they are.
                                                int channel = Integer.parseInt(object1.optString("Channel"));
                                                DecimalFormat df = new DecimalFormat("00");
                                                dvrList.setChannelNO(df.format(channel));
                                            }

                                            dvrList.setDvrModel(object1.optString("DVRModel"));
                                            if (!TextUtils.isEmpty(object1.optString("Stream"))) {
                                                // A Stream of "0" means main; any other non-empty
                                                // value means sub. A missing Stream leaves the
                                                // channel type unset.
                                                if (object1.optString("Stream").equalsIgnoreCase("0")) {
                                                    dvrList.setChannelType("main");
                                                } else {
                                                    dvrList.setChannelType("sub");
                                                }
                                            }
                                            // On Android, optString returns the text "null" for a
                                            // JSON null, so isNull is checked as well before the
                                            // serial is stored.
                                            if (!TextUtils.isEmpty(object1.optString("SerialNo")) && !object1.isNull("SerialNo")) {
                                                dvrList.setDeviceSN(object1.optString("SerialNo"));
                                            }
                                            dvrList.setDvrType(GeneralUtils.CLOUD);

                                            // Every imported device carries the importing
                                            // account's username, password and domain.
                                            dvrList.setDvrAccountUsername(userData.getUsername());
                                            dvrList.setDvrAccountPassword(userData.getPassword());
                                            dvrList.setDvrAccountDomain(userData.getDomain());

                                            // An existing cloud DVR is matched by device index
                                            // together with the account username, so the same
                                            // index under another account counts as a new device.
                                            DvrList dvrData = dataBaseHelper.isCloudDvrExist(dvrList.getDvrDeviceIndex(), userData.getUsername());
                                            if (dvrData == null) {
                                                // A new row takes its device credentials from the
                                                // payload and a color derived from the model.
                                                dvrList.setDvrUserName(object1.optString("Username"));
                                                dvrList.setDvrPassword(object1.optString("Password"));
                                                String modelColor = GeneralUtils.getDvrModelColor(getActivity(), object1.optString("DVRModel"));
                                                dvrList.setDvrColor(modelColor);
                                                dataBaseHelper.addDVR(dvrList);
                                            } else {
                                                // A merged row keeps its database id, local channel
                                                // number, image and color. The locally stored
                                                // channel number replaces the one just parsed.
                                                dvrList.setId(dvrData.getId());
                                                dvrList.setChannelNO(dvrData.getChannelNO());
                                                // Payload credentials replace stored ones only when
                                                // they are non-empty, so a re-import without
                                                // credentials keeps what the user entered.
                                                if (!TextUtils.isEmpty(object1.optString("Username"))) {
                                                    dvrList.setDvrUserName(object1.optString("Username"));
                                                } else {
                                                    dvrList.setDvrUserName(dvrData.getDvrUserName());
                                                }
                                                if (!TextUtils.isEmpty(object1.optString("Password"))) {
                                                    dvrList.setDvrPassword(object1.optString("Password"));
                                                } else {
                                                    dvrList.setDvrPassword(dvrData.getDvrPassword());
                                                }
                                                dvrList.setDvrImage(dvrData.getDvrImage());
                                                dvrList.setDvrImageID(dvrData.getDvrImageID());
                                                if (TextUtils.isEmpty(dvrData.getDvrColor())) {
                                                    String modelColor = GeneralUtils.getDvrModelColor(getActivity(), object1.optString("DVRModel"));
                                                    dvrList.setDvrColor(modelColor);
                                                } else {
                                                    dvrList.setDvrColor(dvrData.getDvrColor());
                                                }
                                                // The stored serial is kept when the payload
                                                // supplies none.
                                                if (TextUtils.isEmpty(dvrList.getDeviceSN())) {
                                                    dvrList.setDeviceSN(dvrData.getDeviceSN());
                                                }
                                                // These NVR fields are reset to fixed values on
                                                // every re-import of an existing device.
                                                dvrList.setNvrUserId("-1");
                                                dvrList.setNvrAvailableChannels("0");
                                                dvrList.setNvrFirmwareVersion("");
                                                dvrList.setAllowChannels("");

                                                dataBaseHelper.updateDvr(dvrList);
                                            }
                                            // The list collects both inserted and updated devices,
                                            // so the dialog and the BaseApp map cover every kept
                                            // entry.
                                            listCloudDvr.add(dvrList);
                                        }
                                    }
                                }
                            }
                            if (!listCloudDvr.isEmpty()) {
                                // Names come from optString, which gives "" rather than null for a
                                // missing key, so the case-insensitive comparison never sees null.
                                Collections.sort(listCloudDvr, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
                            }
                            BaseApp.addAllNvrInHashMap(listCloudDvr);
                            if (wellComeActivity != null)
                                wellComeActivity.refreshDvrListFragment();
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(
                                    R.string.update_credentials_for_all_imported_devices_otherwise_it_will_not_work), true, getString(R.string.app_name));

                        } else {
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.no_device_imported), true, getString(R.string.app_name));
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(response)) {
                        // The activity may already be gone when the reply arrives; in that case
                        // nothing is shown.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        } else {
                            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), response, true, getString(R.string.app_name));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void NoNetwork(String response, int requestCode) {
        // Only import failures (code 11) show the no-network text; unlike ErrorResponse, this path
        // does not check that the activity is alive.
        if (requestCode == 11) {
            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), response, true, getString(R.string.app_name));
        }
    }

    /**
     * For each entry in panelsStatus, finds the displayed accounts with the same panel id and
     * copies connection, LED and area values into them when they differ. Changed accounts are
     * written to the database and their rows refreshed. Returns false after a full pass and true
     * only when JSON parsing threw, in which case earlier entries have already been applied.
     */
    public boolean updatePanelsStatus(JSONObject jsonObject_panel_status) {
        try {
            JSONArray panelsStatus = jsonObject_panel_status.getJSONArray("panelsStatus");
            for (int i = 0; i < panelsStatus.length(); i++) {
                JSONObject object = panelsStatus.getJSONObject(i);
                // A missing Id, or a missing IsConnected below, makes getInt or getBoolean throw,
                // which ends the pass with true.
                int panelId = object.getInt("Id");
                boolean isClient = object.has("ClientId");
                // -1 marks "no client id" and is never matched, because a client entry must also
                // carry a ClientId different from -1.
                int clientId = -1;
                if (isClient) {
                    clientId = object.getInt("ClientId");
                }
                for (int j = 0; j < userList.size(); j++) {
                    UserList userData = userList.get(j);
                    boolean change = false;
                    // The type comparison here is exact and case-sensitive. Entries without
                    // ClientId match "user" accounts; entries with one match "client" accounts
                    // whose client id is equal.
                    if (userData.getPanelId() == panelId) {
                        // Entries without a client id belong to "user" accounts, the others to the matching "client" account
                        if ((!isClient && userData.getUserType().equals("user"))
                                || ((isClient && userData.getUserType().equals("client"))
                                && (clientId != -1 && userData.getClientId() == clientId))) {
                            // The stored connection flag is an int, 1 for connected, compared with
                            // the payload boolean. For example, stored 0 and payload true becomes
                            // 1.
                            if ((userData.isConnected() == 1) != object.getBoolean("IsConnected")) {
                                userData.setIsConnected(object.getBoolean("IsConnected") ? 1 : 0);
                                change = true;
                            }

                            if (object.has("PanelLeds")) {
                                // A LED key missing inside PanelLeds reads as 0 through optInt.
                                // For example, stored AlarmLed 2 against a missing key is
                                // overwritten with 0.
                                if (userData.getStatusInputs() != object.optJSONObject("PanelLeds").optInt("InputsLed")) {
                                    userData.setStatusInputs(object.optJSONObject("PanelLeds").optInt("InputsLed"));
                                    change = true;
                                }
                                if (userData.getStatusAnomalies() != object.optJSONObject("PanelLeds").optInt("AnomaliesLed")) {
                                    userData.setStatusAnomalies(object.optJSONObject("PanelLeds").optInt("AnomaliesLed"));
                                    change = true;
                                }
                                if (userData.getStatusAlarm() != object.optJSONObject("PanelLeds").optInt("AlarmLed")) {
                                    userData.setStatusAlarm(object.optJSONObject("PanelLeds").optInt("AlarmLed"));
                                    change = true;
                                }
                                if (userData.getStatusTamper() != object.optJSONObject("PanelLeds").optInt("TamperLed")) {
                                    userData.setStatusTamper(object.optJSONObject("PanelLeds").optInt("TamperLed"));
                                    change = true;
                                }
                            }
                            if (object.has("AreaStatus")) {
                                // Area status is compared only when the key is present, so its
                                // absence keeps the stored value.
                                if (userData.getAreaStatus() != object.optInt("AreaStatus")) {
                                    userData.setAreaStatus(object.optInt("AreaStatus"));
                                    change = true;
                                }
                            }

                            // The database is written only when something differed. The row is
                            // redrawn only when the update reports at least one changed row.
                            if (change) {
                                int row = dataBaseHelper.updatePanelStatus(userData);
                                if (row > 0) {
                                    userAdapter.notifyItemChanged(j);
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Writes "disconnected" and area status -1 for every displayed account, whatever the previous
     * values were, and redraws each row that was updated. LED fields are left as stored.
     */
    public void setUnknownPanelStatus() {
        for (int i=0;i<userList.size();i++) {
            UserList userData = userList.get(i);
            userData.setIsConnected(0);
            userData.setAreaStatus(-1);
            int row = dataBaseHelper.updatePanelStatus(userData);
            if (row > 0) {
                userAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Request code 11 routes the reply to the import branch of SuccessResponse. The account object
     * travels with the call and returns as its object argument.
     */
    private void requestForGetImportDevice(UserList userList) {
        {
            Bundle bundle = new Bundle();
            bundle.putString("domain", userList.getDomain());
            bundle.putString("username", userList.getUsername());
            bundle.putString("password", userList.getPassword());
            // The account's domain, username and password go into the query of api/getDevicesList
            // on the default server, and the call runs on the thread pool.
            new WebCallImportDevice(UserFragment.this, 11, getActivity(),
                    true, userList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    Webservice.encodeUrl(storageClass.getDefaultServer() + "api/getDevicesList?" , bundle));
        }
    }

    /**
     * Without a stored code, a device with no enrolled biometrics shows an enrol prompt, and a
     * ready device opens the code dialog. Any other canAuthenticate result does nothing. With a
     * stored code, confirming deletion clears both panel id and code.
     */
    private void clickOnBiometric(Context context, UserList userList) {
        if (TextUtils.isEmpty(userList.getUserPanelCode())) {
            if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                GeneralUtils.showDialog(context, getString(R.string.ok), getString(R.string.please_enroll_biometric_from_settings_and_use_it_for_econnect), true, getString(R.string.app_name));
            } else if (BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                showLoginWithBiometricDialog(context, userList);
            }
        } else {
            GeneralUtils.showDeleteDialog(getActivity(), getActivity().getString(R.string.delete),
                    getActivity().getString(R.string.cancel), getActivity().getString(R.string.are_you_sure_you_want_to_delete_biometric_data), false, getActivity().getString(R.string.app_name), view -> {
                        updateBiometricData(userList, "", "");
                    });
        }
    }

    /**
     * Collects an optional user id and a required user code, then stores them. The dialog cannot
     * be cancelled by back or outside taps, only by its Cancel button.
     */
    private void showLoginWithBiometricDialog(Context context, UserList userList) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_biometric_code);
        TextView txtOK, txtCancel, txtTitle;
        TextInputEditText edtUserId, edtUserCode;
        TextInputLayout tilUserId, tilUserCode;
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtOK = dialog.findViewById(R.id.txtOK);
        txtCancel = dialog.findViewById(R.id.txtCancel);
        tilUserId = dialog.findViewById(R.id.tilUserId);
        tilUserCode = dialog.findViewById(R.id.tilUserCode);
        edtUserId = dialog.findViewById(R.id.edtEnterUserId);
        edtUserCode = dialog.findViewById(R.id.edtUserCode);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window attributes are copied and widened to full width after the content is set;
        // only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        txtOK.setOnClickListener(view -> {
            // An empty or blank code shows an error and keeps the dialog open.
            if (String.valueOf(edtUserCode.getText()).trim().isEmpty()) {
                tilUserCode.setError(context.getString(R.string.please_enter_user_code));
            } else {
                tilUserCode.setError(null);
                // Both values are trimmed before they are stored.
                updateBiometricData(userList, String.valueOf(edtUserId.getText()).trim(), String.valueOf(edtUserCode.getText()).trim());
                dialog.dismiss();
                GeneralUtils.hideKeyboard(getActivity());
            }
        });

        txtCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Writes to the same UserList object held in userList, so the menu title changes at once even
     * before a refresh. Empty values are stored as "". A non-empty code passes through
     * RSA.encryptionRSA first, while the id is stored as it is. The whole account row is then
     * updated.
     */
    private void updateBiometricData(UserList userData, String userId, String userCode) {
        if (TextUtils.isEmpty(userId)) {
            userData.setUserPanelId("");
        } else {
            userData.setUserPanelId(userId);
        }

        if (TextUtils.isEmpty(userCode)) {
            userData.setUserPanelCode("");
        } else {
            userCode = RSA.encryptionRSA(userCode);
            userData.setUserPanelCode(userCode);
        }
        dataBaseHelper.updateUser(userData);
    }

    /**
     * Public entry for the host activity to reload the list from the database.
     */
    public void refreshUserList() {
        setUserListData();
    }

    @Override
    public void onUserClick(int position, UserList userList) {
        // The passed row is ignored; the account is re-read from the database by position, which
        // depends on getAllUser returning rows in the displayed order.
        UserList data = dataBaseHelper.getAllUser().get(position);
        // Accounts flagged with update value 1 cannot open the web login and get a warning
        // instead.
        if (data.getUpdateClient() != 1) {
            navigateToWebViewActivity(data);
        } else {
            GeneralUtils.showDialog(getActivity(), getString(R.string.ok), getString(R.string.update_client_warning),
                    true, getString(R.string.app_name));
        }
    }
}
