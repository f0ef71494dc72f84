/*
 * Shows the DVR entries stored through DataBaseHelper as a list and lets the user open, edit,
 * delete, mark as default, toggle auto-login for, or set an image on each one. onCreate stops
 * right after setting the layout if GeneralUtils.checkAppInstallSource fails; otherwise it builds
 * the views and listeners, and each onResume reloads the rows into a new DvrAdapter. Row taps pass
 * a one-second debounce and then open VideoViewActivity, while the adapter's option button calls
 * back into onViewClickListener to open a popup menu for that row. Every row action indexes
 * dvrList by the adapter position, so dvrList must stay the list the adapter shows, and it is
 * reread from the database after each change. Auto-login changes also update BaseApp's in-memory
 * NVR map and call the inherited logoutFromNVR and checkNvrSdkPort.
 */
package com.hb.econnect;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.adapter.DvrAdapter;
import com.hb.econnect.callback.ViewClickListener;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.sdk.interfance.BaseScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DvrListActivity extends BaseScreen implements ViewClickListener, View.OnClickListener, AdapterView.OnItemClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Holds the same rows the adapter displays, so a list position from the adapter or a popup
     * menu can index it directly.
     */
    private ArrayList<DvrList> dvrList;
    private ListView listAllDvrs;
    private TextView txtEmpty;
    private DvrAdapter dvrAdapter;
    private ImageView imgMenu;
    private Toolbar toolbar;
    private TextView txtTitle;
    private DataBaseHelper dataBaseHelper;
    private ImageView imgLogo;
    private BaseApp baseApp;

    /**
     * Smallest gap, in milliseconds, between two accepted row taps.
     */
    private static final long MIN_DELAY_MS = 1000;
    /**
     * Time of the most recent row tap, accepted or not. It starts at 0, so the first tap is always
     * far enough from it to be accepted.
     */
    private long mLastClickTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvr_list);
        // When the check fails, the method returns before the database helper, views and listeners
        // exist, leaving those fields null.
        if (!GeneralUtils.checkAppInstallSource(this)) {
            return;
        }
        baseApp = new BaseApp();
        dataBaseHelper = new DataBaseHelper(this);
        GeneralUtils.changeStatusBarColor(this, this.getResources().getColor(R.color.titlebar_color));
        initComponent();
        setOnClickListener();
    }

    @Override
    public void supportNavigateUpTo(Intent upIntent) {
        super.supportNavigateUpTo(upIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
        // Nothing was set up when the install-source check refused the screen.
        if (dataBaseHelper != null)
            setDvrListData();
    }

    /**
     * init any ui components
     */
    private void initComponent() {
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.list_of_dvr));
        listAllDvrs = findViewById(R.id.listUser);
        txtEmpty = findViewById(android.R.id.empty);
        listAllDvrs.setEmptyView(txtEmpty);
        txtEmpty.setText(getString(R.string.no_data_found));
        imgMenu = findViewById(R.id.imgMenu);
        dvrList = new ArrayList<>();
        // relativeLock is not declared in this class, so it comes from BaseScreen; onBackPressed
        // reads its visibility.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
    }

    private void setDvrListData() {
        // Replaces dvrList with a fresh list rather than filling the old one, so the new adapter
        // and later position lookups share this exact list.
        dvrList = dataBaseHelper.getAllDvr();
        dvrAdapter = new DvrAdapter(DvrListActivity.this, dvrList, this);
        listAllDvrs.setAdapter(dvrAdapter);
    }

    /**
     * set view to any click listener.
     */
    private void setOnClickListener() {
        listAllDvrs.setOnItemClickListener(this);
        imgMenu.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
    }

    private void showDeletePopUp(final int position) {
        GeneralUtils.showDialog(DvrListActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.are_you_sure_delete_dvr), false, getString(R.string.app_name), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row to delete is looked up by position in the current dvrList, then deleted
                // by its database id.
                if (dataBaseHelper.deleteDvr(dvrList.get(position).getId())) {
                    // This runs before setDvrListData replaces dvrList, so the position still
                    // points at the deleted entry when it is removed from BaseApp's map.
                    BaseApp.removeNvrInHashMap(dvrList.get(position));
                    GeneralUtils.showDialog(DvrListActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_successfully), true, getString(R.string.app_name));
                    setDvrListData();
                } else {
                    GeneralUtils.showDialog(DvrListActivity.this, getString(R.string.ok), getString(R.string.cancel), getString(R.string.dvr_deleted_unsuccessfully), true, getString(R.string.app_name));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMenu:
                showPopupWindow(view);
                break;
            case R.id.imgLogo:
                // Tapping the logo closes this screen and returns to the previous one.
                finish();
                break;
        }
    }

    private void navigateToAddDvrActivity(DvrList list) {
        Intent intent = new Intent(DvrListActivity.this, AddDvrInfoActivity.class);
        // The whole DvrList object travels as an extra, so DvrList must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("dvrData", list);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // every click restarts the delay, so repeated quick clicks stay ignored
        long previousClickTime = mLastClickTime;
        mLastClickTime = System.currentTimeMillis();
        // Example: taps at 5000 and 5600 ms differ by 600, which is under 1000, so the second is
        // ignored; a third at 6400 differs by 800 from 5600 and is ignored too.
        if ((mLastClickTime - previousClickTime) < MIN_DELAY_MS) {
            Log.d("TAG", "onClick Clicked too quickly: ignored");
        } else {
            navigateToWebVideoViewActivity(i);
        }


    }

    private void navigateToWebVideoViewActivity(int position) {
        Intent intent = new Intent(DvrListActivity.this, VideoViewActivity.class);
        // Despite the key name, the extra is the full DvrList row reread from the database by id,
        // so the video screen gets the stored values rather than the copy in the list.
        intent.putExtra("videoPath", dataBaseHelper.getAllDvr(dvrList.get(position).getId()));
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_add_dvr_account:
                startActivity(new Intent(DvrListActivity.this, AddDvrInfoActivity.class));

                break;
        }
        // Returning true marks the click as handled for every item, including ones not matched by
        // the switch.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    // show popup menu with the add dvr option
    private void showPopupWindow(View view) {
        final PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_dvr_list, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public void onViewClickListener(View view, int position) {
        // DvrAdapter reports clicks inside a row here, together with that row's position in
        // dvrList.
        switch (view.getId()) {
            case R.id.imgOptionMenu:
                showEditDeleteOptionMenuWindow(view, position);
                break;
        }
    }


    private void showEditDeleteOptionMenuWindow(View view, final int position) {
        final PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_dvr, popupMenu.getMenu());
        MenuItem item2 = popupMenu.getMenu().findItem(R.id.item_edit);
        if (item2 != null) {
            item2.setTitle(getString(R.string.item_edit_dvr));
        }
        item2 = popupMenu.getMenu().findItem(R.id.item_delete);
        if (item2 != null) {
            item2.setTitle(getString(R.string.item_delete_dvr));
        }
        //set dvr image item
        item2 = popupMenu.getMenu().findItem(R.id.item_edit_profile_image);
        if (item2 != null) {
            item2.setTitle(getString(R.string.set_dvr_image));
            item2.setIcon(getResources().getDrawable(R.drawable.btn_camera));
        }

        item2 = popupMenu.getMenu().findItem(R.id.item_default_dvr);
        if (item2 != null) {
            // Only a value of "1", in any case, counts as default; null or any other value shows
            // the set-as-default title and icon instead.
            if (dvrList.get(position).getIsDefaultDvr()!= null &&dvrList.get(position).getIsDefaultDvr().equalsIgnoreCase("1")) {
                item2.setTitle(R.string.unset_as_default_dvr);
                item2.setIcon(R.drawable.unset_as_default_user);
            }else{
                item2.setTitle(getString(R.string.set_as_default_dvr));
                item2.setIcon(R.drawable.set_as_default_user);
            }
        }

        item2 = popupMenu.getMenu().findItem(R.id.item_auto_login);
        if (item2 != null) {
            item2.setTitle(getString(R.string.auto_login));
            Drawable wifi_icon = AppCompatResources.getDrawable(this, R.drawable.ic_action_wifi);
            // Auto-login counts as on only when the stored value is "1"; the icon tint then tells
            // the user whether it is on.
            if (dvrList.get(position).getAutoLogin()!= null &&dvrList.get(position).getAutoLogin().equalsIgnoreCase("1")) {
                Drawable wrapDrawable = DrawableCompat.wrap(wifi_icon);
                DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.colorPrimary));
                item2.setIcon(wrapDrawable);
            }else{
                DrawableCompat.setTint(DrawableCompat.wrap(wifi_icon), getResources().getColor(R.color.gray_icon));
                item2.setIcon(wifi_icon);
            }
        }
        // force the popup menu to show item icons
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Only fields declared by PopupMenu's own class are scanned, and the loop stops at
                // the first field named mPopup; if that lookup or the reflective call fails, the
                // exception is printed and the menu still opens without forced icons.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener captures the position, so each action works on the row whose option button
        // opened this menu.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_edit:
                        navigateToAddDvrActivity(dvrList.get(position));
                        break;

                    case R.id.item_default_dvr:
                        setDefaultDvrEnableDisable(position);
                        break;

                    case R.id.item_auto_login:
                        setAutoLoginDvrEnableDisable(position);
                        break;

                    case R.id.item_delete:
                        showDeletePopUp(position);
                        break;

                    case R.id.item_edit_profile_image:
                        navigateToEditProfileImageActivity(dvrList.get(position));
                        break;

                }

                return true;
            }
        });
        popupMenu.show();
    }

    private void setDefaultDvrEnableDisable(int position) {

        // Toggles the flag: a row already marked "1" is set to "0"; any other row is set to "1"
        // first, and then updateDefaultAccountAll is called with "0".
        if(dvrList.get(position).getIsDefaultDvr()!= null &&dvrList.get(position).getIsDefaultDvr().equalsIgnoreCase("1")){
            dataBaseHelper.updateDefaultDvr(String.valueOf(dvrList.get(position).getId()), "0");
        }else{
            dataBaseHelper.updateDefaultDvr(String.valueOf(dvrList.get(position).getId()), "1");
            dataBaseHelper.updateDefaultAccountAll("0");
        }
        // Rereads all rows so the adapter shows the new default state.
        refreshDvrList();
    }

    private void setAutoLoginDvrEnableDisable(int position) {
        if(dvrList.get(position).getAutoLogin()!= null &&dvrList.get(position).getAutoLogin().equalsIgnoreCase("1")){
            // Turning auto-login off is refused while BaseApp reports this NVR's background status
            // as in progress.
            if (BaseApp.getNvrFromID(dvrList.get(position).getId()).nvrBgStatus.equals(GeneralUtils.IN_PROGRESS)) {
                Toast.makeText(DvrListActivity.this, R.string.auto_login_process_is_in_progress, Toast.LENGTH_SHORT).show();
                return;
            }
            // Logout reads the user id stored in the database, so it must run before
            // updateAutoLogin below writes "-1" over that id.
            logoutDevice(dvrList.get(position).getId());
            // Resets the in-memory entry to its logged-out values (user id "-1", zero channels,
            // empty firmware and allowed channels) before pushing it into BaseApp's map and the
            // database.
            dvrList.get(position).setNvrUserId("-1");
            dvrList.get(position).setNvrAvailableChannels("0");
            dvrList.get(position).setNvrFirmwareVersion("");
            dvrList.get(position).setAllowChannels("");
            dvrList.get(position).setAutoLogin("0");
            BaseApp.updateNvrInHashMap(dvrList.get(position));
            dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.get(position).getId()), "0", dvrList.get(position).getNvrUserId());

        }else{
            // The limit is three: with two rows already on auto-login a third is allowed, and with
            // three the toast is shown and nothing changes.
            if(dataBaseHelper.getAutoLoginDvrCount()<3){
                dvrList.get(position).setAutoLogin("1");
                dataBaseHelper.updateAutoLogin(String.valueOf(dvrList.get(position).getId()), "1", dvrList.get(position).getNvrUserId());
                // The entry is added to BaseApp's map before checkNvrSdkPort is called for it.
                BaseApp.addNvrInHashMap(this, dvrList.get(position), true);
                checkNvrSdkPort(dvrList.get(position), 13);
            }else{
                Toast.makeText(this,getString(R.string.you_can_set_max_3_dvr_for_auto_login), Toast.LENGTH_SHORT).show();
            }
        }
        refreshDvrList();
    }

    /**
     * The null checks cover calls made before setDvrListData has created the adapter. The old list
     * is cleared before a new one is read, and the adapter is then given the new list.
     */
    public void refreshDvrList() {
        if (dvrList != null && dvrAdapter != null) {
            dvrList.clear();
            dvrList = dataBaseHelper.getAllDvr();
            dvrAdapter.refreshDvrAdapter(dvrList);

        }
    }

    private void navigateToEditProfileImageActivity(DvrList dvrList) {
        Intent intent = new Intent(DvrListActivity.this, EditProfileImageActivity.class);
        intent.putExtra("dvrData", dvrList);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // If the inherited lock overlay is showing, back closes every activity in this task's
        // affinity instead of only this screen.
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    private void logoutDevice(int dvrId) {

        DvrList dvrList1 = dataBaseHelper.getAllDvr(dvrId);
        // An empty user id or "-1" means no NVR session is recorded for this DVR, so no logout is
        // attempted.
        if (!TextUtils.isEmpty(dvrList1.getNvrUserId()) && !dvrList1.getNvrUserId().equalsIgnoreCase("-1")) {
            logoutFromNVR(Integer.valueOf(dvrList1.getNvrUserId()));
        }
    }
}
