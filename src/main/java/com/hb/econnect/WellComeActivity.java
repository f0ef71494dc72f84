/*
 * Hosts a pager with either a user list and a DVR list, or a single unified list, and handles
 * three jobs for those lists. The first job changes the image of a user or DVR record:
 * onEditUserOrDvrImage remembers the record and opens an image picker. onActivityResult copies the
 * picked image into app storage, decodes it and shows the cropper. The save button crops the image
 * and saveUserData writes the path to the database off the UI thread, then refreshes the matching
 * list. The second job polls panel status: getPanelStatus issues call 22, and the response
 * handlers reschedule it on statusHandler until onPause cancels both. The third job fetches a
 * release note (call 15) when the activity is created, unless the install source is empty.
 */
package com.hb.econnect;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.GiveUsRatingDialogActivity;
import com.hb.econnect.Utils.SharedPreferenceUtil;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCallReleaseNote;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.fragment.CameraListFragment;
import com.hb.econnect.fragment.UnifiedListFragment;
import com.hb.econnect.fragment.UserFragment;
import com.isseiaoki.simplecropview.CropImageView;
import com.master.permissionhelper.PermissionHelper;
import com.sdk.interfance.BaseScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WellComeActivity extends BaseScreen implements IParseListener, View.OnClickListener {

    private static final String TAG = WellComeActivity.class.getSimpleName();
    /**
     * The number of pages shown by the pager.
     */
    private static int NUM_PAGES = 2;
    /**
     * Request code that onActivityResult matches to recognise a result from the image picker.
     */
    private static final int GALLERY_REQUEST_CODE = 1001;
    /**
     * Chooses which cast saveUserData applies to editObject; an object that is neither DvrList nor
     * UserList leaves the previous value in place.
     */
    boolean isEditingUser = true;
    private ViewPager mPager;

    private TabLayout tabs;

    public ImageView imgLogo;
    private Toolbar toolbar;

    private ScreenSlidePagerAdapter mPagerAdapter;
    public UserFragment userListFragment;
    public CameraListFragment cameraListFragment;
    public UnifiedListFragment unifiedListFragment;
    public ImageView imgMenu, imgDVRMenu;
    private LinearLayout llCropperLayout;
    private Button btnCancelCropp, btnSaveCropp;
    private CropImageView cropImageView;
    private Bitmap selectedImageBitmap;
    /**
     * The UserList or DvrList whose image is being edited or deleted, kept between the picker
     * launch, the crop and the save.
     */
    private Object editObject;
    private DataBaseHelper dataBaseHelper;
    ProgressDialog progressDialog;
    private RelativeLayout rlBlockUI;
    /**
     * The status call in flight, kept so getPanelStatus and onPause can cancel it; at most one
     * runs at a time.
     */
    private WebCallWithHeader statusWC;
    /**
     * Runs on the main looper so delayed re-polls call getPanelStatus on the UI thread; onPause
     * removes every pending post at once.
     */
    private final Handler statusHandler = new Handler(Looper.getMainLooper());
    /**
     * Token request string sent to the status endpoint; while it is empty, getPanelStatus returns
     * without polling.
     */
    private String allTokensReq = "";
    private StorageClass storageClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
        storageClass = new StorageClass(this);
        setContentView(R.layout.activity_welcome);
        // Must run before the adapter is created, because getCount returns the static NUM_PAGES
        // that this call sets to 1 or 2.
        setPageNumber();
        // Instantiate a ViewPager and a PagerAdapter.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        if (getIntent().hasExtra("Tab")) {
            // The "Tab" extra only selects a page in two-page mode; in unified mode only page 0
            // exists.
            if (!storageClass.isUnifiedListEnable()) {
                int extra = getIntent().getIntExtra("Tab", 0);
                mPager.setCurrentItem(extra);
            }
        }

        tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mPager);
        // The normal and selected text colours are both white, so only the orange indicator marks
        // the selected tab.
        tabs.setTabTextColors(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white));
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.orange_btn_color));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 (users) shows imgMenu, and any other tab (DVRs) shows imgDVRMenu; the two
                // menus are never visible together.
                if (tab.getPosition() == 0) {
                    imgMenu.setVisibility(View.VISIBLE);
                    imgDVRMenu.setVisibility(View.GONE);
                } else {
                    imgMenu.setVisibility(View.GONE);
                    imgDVRMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setTabVisibility();

        initComponent();

        // An empty install source shows the rlBlockUI overlay and skips both the release-note
        // fetch and the rating dialog.
        if (TextUtils.isEmpty(storageClass.getInstallSource())) {
            rlBlockUI = findViewById(R.id.rlBlockUI);
            rlBlockUI.setVisibility(View.VISIBLE);
        } else {
            requestForReleaseNote();
            checkRatingDialogCondition();
        }
    }

    private void checkRatingDialogCondition() {
        // One-shot flag: it is cleared before the rating activity starts, so the dialog opens once
        // per setting of the flag. The countdown is set to 300000 ms, which is 5 minutes.
        if (SharedPreferenceUtil.getPrefrence(this, "PREF_SHOW_RATING_DIALOG_FROM_HOME", false)) {
            SharedPreferenceUtil.setPrefrence(this, "PREF_SHOW_RATING_DIALOG_FROM_HOME", false);
            SharedPreferenceUtil.setPrefrence(this, "PREF_COUNTDOWN_TIMER_MILLIS", 300000L);
            SharedPreferenceUtil.setPrefrence(this, "PREF_RATING_DIALOG_SHOW", true);
            SharedPreferenceUtil.setPrefrence(this, "PREF_CURRENT_VERSION", GeneralUtils.getVersionName(this.getApplicationContext()));
            Intent intent = new Intent(this, GiveUsRatingDialogActivity.class);
            // NEW_TASK is added to the rating dialog intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
        // The flag is reset before restarting so that the relaunched activity does not restart
        // again; finish plus startActivity with the same intent reloads the UI in the new
        // language.
        if (BaseApp.getInstance(this).isChangeLanguage) {
            BaseApp.getInstance(this).isChangeLanguage = false;
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the pending re-poll and the in-flight call; polling resumes only when
        // something calls getPanelStatus again.
        statusHandler.removeCallbacksAndMessages(null);
        if (statusWC != null) {
            statusWC.cancel(true);
        }
    }

    private void initComponent() {
        toolbar = findViewById(R.id.tool_bar);
        GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
        // A single spinner dialog is reused by saveUserData for every image save.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        this.imgLogo = findViewById(R.id.imgLogo);
        this.imgLogo.setVisibility(View.VISIBLE);

        llCropperLayout = findViewById(R.id.llCropperLayout);
        llCropperLayout.setClickable(true);
        llCropperLayout.setFocusable(true);
        btnSaveCropp = findViewById(R.id.btnSaveCropp);
        btnCancelCropp = findViewById(R.id.btnCancelCropp);


        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setHandleSizeInDp(10);
        cropImageView.setTouchPaddingInDp(10);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);

        this.imgMenu = findViewById(R.id.imgMenu);
        this.imgDVRMenu = findViewById(R.id.imgDVRMenu);
        // When opened with the "Tab" extra, the DVR menu is shown from the start to match the
        // pager jump in onCreate.
        if (getIntent().hasExtra("Tab")) {
            imgMenu.setVisibility(View.GONE);
            imgDVRMenu.setVisibility(View.VISIBLE);
        }


        // The lock view is looked up before being registered, and onBackPressed later checks its
        // visibility.
        relativeLock = findViewById(R.id.relativeLock);
        setLockScreenReference(this);

        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        // The DVR logout starts on a background thread before super.onBackPressed finishes the
        // activity. It checks isFinishing, so it must be called first.
        BaseApp.isCallLogin = false;
        logoutAllDvr();
        super.onBackPressed();
        if (relativeLock != null) {
            // If the lock overlay is showing, the whole task is closed rather than just this
            // activity.
            if (relativeLock.getVisibility() == View.VISIBLE) {
                ActivityCompat.finishAffinity(this);
            }
        }
    }

    private void logoutAllDvr() {
        // Skipped once the activity is already finishing, so repeated back presses do not start
        // duplicate logouts.
        if (!isFinishing()) {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    ArrayList<DvrList> arrDvrList = dataBaseHelper.getAllNvrNVRData(4);
                    if (!arrDvrList.isEmpty()) {
                        for (DvrList dvrList : arrDvrList) {
                            if (!TextUtils.isEmpty(dvrList.getNvrUserId())) {
                                // A user id of "-1" marks a DVR with no session. Each logged-in
                                // DVR is logged out by its numeric id, and its session fields are
                                // reset to "-1", "0" and empty strings, then persisted.
                                if (!dvrList.getNvrUserId().equalsIgnoreCase("-1")) {
                                    logoutFromNVR(Integer.valueOf(dvrList.getNvrUserId()));
                                    dvrList.setNvrUserId("-1");
                                    dvrList.setNvrAvailableChannels("0");
                                    dvrList.setNvrFirmwareVersion("");
                                    dvrList.setAllowChannels("");
                                    dataBaseHelper.updateDvr(dvrList);
                                }
                            }
                        }
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    // The shared NVR map is cleared on the UI thread only after every DVR row has
                    // been updated.
                    if (BaseApp.nvrHashMap != null) {
                        BaseApp.nvrHashMap.clear();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setTabVisibility() {
        if (storageClass.isUnifiedListEnable()) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NUM_PAGES is static, so the page count chosen here applies to any adapter that reads it
     * afterwards.
     */
    private void setPageNumber() {
        if (storageClass.isUnifiedListEnable()) {
            NUM_PAGES = 1;
        } else {
            NUM_PAGES = 2;
        }
    }

    /**
     * Each refresh method does nothing while its fragment field is still null.
     */
    public void refreshDvrListFragment() {
        if (cameraListFragment != null) {
            cameraListFragment.refreshCameraList();
        }
    }

    public void refreshUserListFragment() {
        if (userListFragment != null) {
            userListFragment.refreshUserList();
        }
    }

    public void refreshUnifiedListFragment() {
        if (unifiedListFragment != null) {
            unifiedListFragment.refreshUnifiedList();
        }
    }

    public void onEditUserOrDvrImage(Object object) {
        this.editObject = object;
        if (object instanceof DvrList) {
            isEditingUser = false;
        } else if (object instanceof UserList) {
            isEditingUser = true;
        }
        // The picker is limited to JPEG and PNG. If no app can handle ACTION_GET_CONTENT,
        // startActivityForResult throws, and the user is asked to install a gallery app instead.
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/jpg"}), GALLERY_REQUEST_CODE);
        } catch (Exception e) {
            GeneralUtils.showDialog(WellComeActivity.this, getString(R.string.ok), getString(R.string.please_dowload_gallery_app), true, getString(R.string.app_name));
        }
    }

    public void onDeleteUserOrDvrImage(Object object) {
        this.editObject = object;
        if (object instanceof DvrList) {
            isEditingUser = false;
        } else if (object instanceof UserList) {
            isEditingUser = true;
        }
        // Deleting skips the picker and the cropper; saveUserData with isDelete stores an empty
        // path for the record.
        saveUserData(isEditingUser, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, and the cropper stays hidden.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            isFromGalleryImage = true;
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // The picked content is first copied into a private file, so the bitmap can then
                // be decoded from a plain file Uri instead of the provider Uri.
                File file = getFileForCopy(this, imageUri, Environment.DIRECTORY_PICTURES);
                copyFile(this, file, imageUri);
                try {
                    Bitmap bitmap;
                    String filePath = file.getAbsolutePath();
                    imageUri = Uri.fromFile(new File(filePath));
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    // The full decoded image is kept as a fallback. Pressing save replaces it with
                    // the cropped bitmap before saveUserData reads it.
                    selectedImageBitmap = bitmap;
                    showCropperLayout(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File getFileForCopy(Context context, Uri uri, String directory) {
        File picturesDir = context.getExternalFilesDir(directory);
        // The pictures directory under app-specific external storage is created on first use.
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        // The random UUID is joined directly to the display name with no separator. For example,
        // picking "photo.jpg" yields "<Pictures dir>/<uuid>photo.jpg", so repeated picks of the
        // same name never collide.
        return new File(picturesDir.toString() + File.separator + UUID.randomUUID().toString() + getFileName(context, uri));
    }

    public String getFileName(Context context, Uri uri) {
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                    fileName = cursor.getString(columnIndex);
                }
            }
        }
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes, and closes both streams in finally.
     * An IOException is only logged, so the caller still tries to decode the file and its own
     * catch handles the failure.
     */
    private void copyFile(Context context, File file, Uri imageUri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showCropperLayout(Bitmap bitmap) {
        cropImageView.setImageBitmap(bitmap);
        llCropperLayout.setVisibility(View.VISIBLE);
    }

    private void hideCropperLayout() {
        llCropperLayout.setVisibility(View.GONE);
    }


    /**
     * Saves the cropped image, or clears it when deleting, for the edited user or DVR
     */
    private void saveUserData(boolean isUser, boolean isDelete) {
        // With no target record, nothing is saved and no dialog appears.
        if (editObject == null) {
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                // The spinner is shown on the UI thread before the background work starts, and
                // onPostExecute dismisses it.
                progressDialog.show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                Boolean isUpdated = false;
                String path = null;
                // A delete stores an empty path. An edit needs a bitmap: without one, it returns
                // false and the failure dialog is shown.
                if (isDelete) {
                    path = "";
                } else {
                    if (selectedImageBitmap == null)
                        return isUpdated;
                    path = saveIntoInternalMemory(selectedImageBitmap);
                }

                // A null path means saving the bitmap failed; no row is updated and the result
                // stays false.
                if (path != null) {
                    if (isUser) {
                        UserList userList = (UserList) editObject;
                        userList.setUserImage(path);
                        // Success means the update touched at least one row. The list refresh is
                        // posted to the UI thread because this code runs on a background thread.
                        if (dataBaseHelper.updateUser(userList) > 0) {
                            isUpdated = true;
                        }
                        if (isUpdated) {
                            runOnUiThread(() -> {
                                refreshFragment(true);
                            });
                        }
                    } else {
                        DvrList dvrList = (DvrList) editObject;
                        dvrList.setDvrImage(path);
                        if (dataBaseHelper.updateDvr(dvrList) > 0) {
                            isUpdated = true;
                        }
                        if (isUpdated) {
                            runOnUiThread(() -> {
                                refreshFragment(false);
                            });
                        }
                    }
                }
                return isUpdated;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                progressDialog.dismiss();
                // The message depends on both the outcome and isUser, giving four texts: user or
                // DVR, success or failure.
                if (aBoolean) {
                    GeneralUtils.showDialog(WellComeActivity.this, getString(R.string.ok), getString(isUser ? R.string.profileImage_updated_successfully : R.string.dvr_image_updated_successfully), true, getString(R.string.app_name));
                } else {
                    GeneralUtils.showDialog(WellComeActivity.this, getString(R.string.ok), getString(isUser ? R.string.unable_to_edit_user : R.string.unable_to_edit_dvr), true, getString(R.string.app_name));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void refreshFragment(boolean isUser) {
        // In unified mode, the single unified list is refreshed whether a user or a DVR changed.
        if (storageClass.isUnifiedListEnable()) {
            refreshUnifiedListFragment();
        } else {
            if (isUser) {
                refreshUserListFragment();
            } else {
                refreshDvrListFragment();
            }
        }
    }

    /**
     * Returns the stored path, or null on IOException. null differs from the empty path that
     * saveUserData uses to mean delete.
     */
    private String saveIntoInternalMemory(Bitmap bitmap) {
        String imagePath = "";
        try {
            imagePath = GeneralUtils.saveToInternalStorage(this, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return imagePath;
    }

    /**
     * Adapter to handle screen change of view
     *
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Records the last fragment created for each page position.
         */
        private final Map<Integer, Fragment> mFragmentTags;
        public FragmentManager mFragmentManager;

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
            mFragmentTags = new HashMap<Integer, Fragment>();
        }

        /**
         * Position 0 gives the unified list in unified mode and the user list otherwise, position
         * 1 gives the camera list, and any other position gives null. getCount never exceeds 2.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (storageClass.isUnifiedListEnable()) {
                        Fragment frg = Fragment.instantiate(WellComeActivity.this, UnifiedListFragment.class.getName());
                        mFragmentTags.put(position, frg);
                        return frg;
                    }
                    Fragment frg = Fragment.instantiate(WellComeActivity.this, UserFragment.class.getName());
                    mFragmentTags.put(position, frg);
                    return frg;
                case 1:
                    frg = Fragment.instantiate(WellComeActivity.this, CameraListFragment.class.getName());
                    mFragmentTags.put(position, frg);
                    return frg;

            }
            return null;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        /**
         * Titles are "user" and "dvr"; in unified mode the tabs are hidden, so only the single
         * page exists.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(R.string.user);
                case 1:
                    return getString(R.string.dvr);
            }

            return null;
        }
    }

    private void setOnClickListener() {
        btnCancelCropp.setOnClickListener(this);
        btnSaveCropp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancelCropp) {
            hideCropperLayout();
        } else if (id == R.id.btnSaveCropp) {
            // The crop area currently on screen replaces the full image, and the record is then
            // saved as an edit rather than a delete.
            selectedImageBitmap = cropImageView.getCroppedBitmap();
            hideCropperLayout();
            saveUserData(isEditingUser, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().hasExtra("navigateFrom")) {
            // The extra is removed before requesting, so a later onStart does not ask again. If
            // camera and microphone are already granted, nothing happens and the extra is left in
            // place. Every callback only logs.
            if (!permissionHelper.checkSelfPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
                getIntent().removeExtra("navigateFrom");
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        Log.d(TAG, "onPermissionGranted() called");
                    }

                    @Override
                    public void onIndividualPermissionGranted(String[] grantedPermission) {
                        Log.d(TAG, "onIndividualPermissionGranted() called with: grantedPermission = [" + TextUtils.join(",", grantedPermission) + "]");
                    }

                    @Override
                    public void onPermissionDenied() {
                        Log.d(TAG, "onPermissionDenied() called");
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {
                        Log.d(TAG, "onPermissionDeniedBySystem() called");
                    }
                });
            }
        }
    }

    private void requestForReleaseNote() {
        // A fetch happens only when the stored note code differs from the current version code.
        // For version code 42, the URL is "<server>releasenotes/android_42.json", and the answer
        // arrives as result 15.
        if (!storageClass.getReleaseNoteCode().equalsIgnoreCase("" + GeneralUtils.getVersionCode(this))) {
            WebCallReleaseNote releaseNote = new WebCallReleaseNote(this, 15, this);
            releaseNote.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    storageClass.getDefaultServer() + "releasenotes/android_" +
                            GeneralUtils.getVersionCode(this) + ".json");
        }
    }

    @Override
    public void NoNetwork(String response, int ResultCode) {

    }

    @Override
    public void ErrorResponse(String response, int ResultCode) {
        // Only the status poll (22) is retried here; a failed release-note fetch (15) is not one.
        if (ResultCode != 22) {
            return;
        }
        if (storageClass.isUnifiedListEnable()) {
            unifiedListFragment.setUnknownPanelStatus();
        } else {
            userListFragment.setUnknownPanelStatus();
        }
        statusHandler.postDelayed(this::getPanelStatus, 30000);
    }

    @Override
    public void SuccessResponse(String response, int ResultCode) {
        if (ResultCode == 15) {
            if (TextUtils.isEmpty(response))
                return;
            JSONArray jArry = null;
            String title = "";
            String message = "";

            try {
                // Expects {"release_note":[{"language","title","message"},...]}. The first entry
                // whose language matches the stored language, ignoring case, wins.
                JSONObject releaseNote = new JSONObject(response);
                jArry = releaseNote.getJSONArray("release_note");

                for (int i = 0; i < jArry.length(); i++) {
                    JSONObject data_obj = jArry.getJSONObject(i);
                    String lang = data_obj.optString("language");
                    if (storageClass.getLanguage().equalsIgnoreCase(lang)) {
                        title = data_obj.optString("title");
                        message = data_obj.optString("message");
                        break;
                    }
                }
                // If no entry matched, title and message stay empty and showReleaseNoteDialog
                // returns without a dialog; the finishing and destroyed checks prevent showing a
                // dialog on a dead activity.
                if (!isFinishing() && !isDestroyed()) {
                    showReleaseNoteDialog(title, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ResultCode == 22) {
            // The active list fragment parses the status and decides the next step. True means
            // poll again in 30 seconds, and false means poll immediately. A parse failure marks
            // panels unknown and keeps the 30-second retry.
            boolean retry = true;
            try {
                JSONObject camerasJson = new JSONObject(response);
                if (storageClass.isUnifiedListEnable()) {
                    retry = unifiedListFragment.updatePanelsStatus(camerasJson);
                } else {
                    retry = userListFragment.updatePanelsStatus(camerasJson);
                }
            } catch (Exception e) {
                if (storageClass.isUnifiedListEnable()) {
                    unifiedListFragment.setUnknownPanelStatus();
                } else {
                    userListFragment.setUnknownPanelStatus();
                }
                e.printStackTrace();
            }
            if (retry) {
                statusHandler.postDelayed(this::getPanelStatus, 30000);
            } else {
                getPanelStatus();
            }
        }
    }

    private void showReleaseNoteDialog(String title, String message) {
        // If either the title or the message is empty, no dialog is shown.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        GeneralUtils.showReleaseNoteDialog(this, getString(R.string.ok), null, message, true, title, (dialog, checked) -> {
            // The current version code is stored only when the box is checked, so the note is
            // fetched and shown again on every launch until then.
            if (checked) {
                storageClass.setReleaseNoteCode("" + GeneralUtils.getVersionCode(this));
            }
        }, null, true);
    }

    /**
     * Only stores the tokens; it does not start a poll.
     */
    public void updateTokens(String tokens) {
        allTokensReq = tokens;
    }

    public void getPanelStatus() {
        // An empty token string ends the polling loop here, because no call is made and so nothing
        // reschedules.
        if (allTokensReq.isEmpty()) {
            Log.e("UserFragment", "Empty tokens list");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TokenRequest", allTokensReq);
        bundle.putString("RegisterKey", getString(R.string.register_key));
        // Any earlier call is cancelled, so only one status request is in flight at a time. The
        // bundle is encoded into the query of the getPanelsStatus URL, and result 22 routes the
        // answer back to SuccessResponse or ErrorResponse.
        if (statusWC != null) {
            statusWC.cancel(true);
        }
        statusWC = (WebCallWithHeader) new WebCallWithHeader(this, 22, this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/client/getPanelsStatus?", bundle));
    }
}
