/*
 * Lets the user choose an avatar image and background colour for either a user record or a DVR
 * record, then writes the result back through DataBaseHelper. getBundleData reads whichever record
 * the intent carries and picks the drawable set shown in the grid. initComponent then either
 * restores a saved image, position and colour, or draws a default rounded tile. Tile picks, colour
 * changes and a saved crop of a gallery file each replace selectedImageBitmap. saveUserData stores
 * that bitmap in internal storage and saves its path, tile index and colour as strings on the
 * record. None of this setup runs unless GeneralUtils.checkAppInstallSource returns true.
 */
package com.hb.econnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.hb.econnect.Utils.CircularImageView;
import com.hb.econnect.Utils.FullHeightGridView;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.adapter.ImageAdapter;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.filechooser.FileUtils;
import com.hb.econnect.imageprocess.ScalingUtilities;
import com.isseiaoki.simplecropview.CropImageView;
import com.margaritov.preference.colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Acts as its own click, grid-item and colour-change listener, so every user action lands on this
 * instance and changes the shared fields below.
 */
public class EditProfileImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorChangedListener {
    private Toolbar toolbar;
    private ImageView imgLogo;
    private TextView txtTitle;
    private ImageView imgMenu;
    private TextView txtSetBackground;
    private TextView txtBtnSave;
    private ImageView imgEdit;
    /**
     * getBundleData sets at most one of these two records; which one is non-null decides the
     * title, the tile set, the default colours and which table saveUserData updates.
     */
    private UserList editUserList;
    private DvrList editDvrList;
    private DataBaseHelper dataBaseHelper;
    private static final String TAG = "EditProfileImageActivity";
    private ImageView imgBackgroundView;
    /**
     * The image currently previewed and later saved; saveUserData does nothing while it is null.
     */
    private Bitmap selectedImageBitmap;
    private RelativeLayout rlCropperLayout;
    private TextView txtSaveCropp;
    private TextView txtCancel;
    private CropImageView cropImageView;
    private CircularImageView imgProfileImage;
    private ImageAdapter imageAdapter;
    /**
     * Five tiles for each user type; getBundleData points selectedImagesList at one array, so grid
     * positions index straight into it.
     */
    private int imagesInstaller[] = new int[]{
            R.drawable.installer_1,
            R.drawable.installer_2,
            R.drawable.installer_3,
            R.drawable.installer_4,
            R.drawable.installer_5,};

    private int imagesDistributor[] = new int[]{
            R.drawable.distributor_1,
            R.drawable.distributor_2,
            R.drawable.distributor_3,
            R.drawable.distributor_4,
            R.drawable.distributor_5,};

    private int imagesUser[] = new int[]{
            R.drawable.user_1,
            R.drawable.user_2,
            R.drawable.user_3,
            R.drawable.user_4,
            R.drawable.user_5,};

    /**
     * DVR tiles: indices 0-4 are smart_line drawables and 5-9 are premium_line drawables.
     */
    private int imageSmartLine[] = new int[]{
            R.drawable.smart_line_1,
            R.drawable.smart_line_2,
            R.drawable.smart_line_3,
            R.drawable.smart_line_4,
            R.drawable.smart_line_5,
            R.drawable.premium_line_1,
            R.drawable.premium_line_2,
            R.drawable.premium_line_3,
            R.drawable.premium_line_4,
            R.drawable.premium_line_5,};

    private int selectedImagesList[];
    private FullHeightGridView gridView;
    /**
     * ARGB colour used for the preview background, the rounded tiles and the grid adapter; it is
     * saved as its decimal string, so this default 0xFF1E847B would be stored as "-14777221".
     */
    private int defaultColor = 0xFF1E847B;
    private String selectedImagePath = "";
    /**
     * Index into selectedImagesList of the chosen tile; it is saved as the image ID even when the
     * preview shows a gallery crop.
     */
    private int selectedImagePosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_profile_image);
        GeneralUtils.changeStatusBarColor(EditProfileImageActivity.this, getResources().getColor(R.color.titlebar_color));
        // getBundleData must run before initComponent, which reads editUserList, editDvrList and
        // selectedImagesList.
        if (GeneralUtils.checkAppInstallSource(EditProfileImageActivity.this)) {
            getBundleData();
            initComponent();
            setOnClickListener();
        }
    }

    /**
     * If both extras are present, "userData" wins. Any user type other than installer or
     * distributor (case-insensitive) gets the user tiles, so "Installer" maps to imagesInstaller
     * and "admin" to imagesUser.
     */
    private void getBundleData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("userData")) {
                editUserList = (UserList) getIntent().getExtras().get("userData");
                if (editUserList.getUserType().equalsIgnoreCase("installer"))
                    selectedImagesList = imagesInstaller;
                else if (editUserList.getUserType().equalsIgnoreCase("distributor"))
                    selectedImagesList = imagesDistributor;
                else selectedImagesList = imagesUser;
            } else if (getIntent().hasExtra("dvrData")) {
                editDvrList = (DvrList) getIntent().getExtras().get("dvrData");
                selectedImagesList = imageSmartLine;
            }
        }
    }

    @Override
    public void supportNavigateUpTo(Intent upIntent) {
        super.supportNavigateUpTo(upIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity as GeneralUtils' current context each time it comes back to
        // the foreground.
        GeneralUtils.setCurrentContext(EditProfileImageActivity.this);
    }

    private void initComponent() {
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        txtTitle = findViewById(R.id.txtTitle);
        // Only a user record with no DVR record gets the profile title; every other case,
        // including no extras at all, shows the DVR title.
        if (editUserList != null && editDvrList == null) {
            txtTitle.setText(R.string.edit_profile);
        } else {
            txtTitle.setText(R.string.edit_dvr);
        }
        gridView = findViewById(R.id.gridView);
        gridView.setExpanded(true);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        txtSetBackground = findViewById(R.id.txtSetBackground);
        txtBtnSave = findViewById(R.id.txtBtnSave);
        imgEdit = findViewById(R.id.imgEdit);
        imgBackgroundView = findViewById(R.id.imgBackgroundView);
        rlCropperLayout = findViewById(R.id.rlCropperLayout);
        txtSaveCropp = findViewById(R.id.txtSaveCropp);
        txtCancel = findViewById(R.id.txtCancel);
        cropImageView = findViewById(R.id.cropImageView);
        // Crop handles are always drawn, while guide lines appear only during a touch; sizes are
        // in dp.
        cropImageView.setHandleSizeInDp(10);
        cropImageView.setTouchPaddingInDp(10);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        imgProfileImage = findViewById(R.id.imgUser);
        dataBaseHelper = new DataBaseHelper(this);
        // relativeLock is inherited from the superclass; onBackPressed checks its visibility.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        // Three cases: a user with a saved image, a DVR with a saved image, or no saved image,
        // where a tile is drawn from defaults. Saved IDs and colours are the decimal strings
        // written by saveUserData, so "-14777221" parses back to the same ARGB int.
        if (editUserList != null && !TextUtils.isEmpty(editUserList.getUserImage())) {
            isImageFromGallery = true;
            selectedImagePath = editUserList.getUserImage();
            if (!TextUtils.isEmpty(editUserList.getProfileImageID()))
                selectedImagePosition = Integer.valueOf(editUserList.getProfileImageID());
            // The saved file is shown as is. The index and colour are restored so that a later
            // colour change redraws the right tile.
            selectedImageBitmap = GeneralUtils.loadImageFromStorage(selectedImagePath);
            imgProfileImage.setImageBitmap(selectedImageBitmap);
            if (!TextUtils.isEmpty(editUserList.getUserImageColor()))
                defaultColor = Integer.valueOf(editUserList.getUserImageColor());
            setImageViewLayout();
        } else if (editDvrList != null && !TextUtils.isEmpty(editDvrList.getDvrImage())) {
            isImageFromGallery = true;
            selectedImagePath = editDvrList.getDvrImage();
            if (!TextUtils.isEmpty(editDvrList.getDvrImageID()))
                selectedImagePosition = Integer.valueOf(editDvrList.getDvrImageID());
            selectedImageBitmap = GeneralUtils.loadImageFromStorage(selectedImagePath);
            imgProfileImage.setImageBitmap(selectedImageBitmap);
            if (editDvrList.getDvrColor() != null && !TextUtils.isEmpty(editDvrList.getDvrColor())) {
                // Stored colour may be an int value or a "#RRGGBB" string
                try {
                    // Integer.valueOf handles saved values such as "-14777221". A "#RRGGBB" string
                    // throws NumberFormatException and falls through to Color.parseColor; if that
                    // also fails, defaultColor keeps its current value.
                    defaultColor = Integer.valueOf(editDvrList.getDvrColor());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    try {
                        defaultColor = Color.parseColor(editDvrList.getDvrColor());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            setImageViewLayout();
        } else {
            // No saved image: the colour comes from the user type, or for DVRs from the saved
            // colour or the model. The tile at selectedImagePosition is then drawn.
            isImageFromGallery = false;
            if (editUserList != null) {
                if (editUserList.getUserType().equalsIgnoreCase("installer"))
                    defaultColor = 0xFF00A1DC;
                else if (editUserList.getUserType().equalsIgnoreCase("distributor"))
                    defaultColor = 0xFFEF8700;
                else defaultColor = 0xFF06BE95;
            } else {
                if (!TextUtils.isEmpty(editDvrList.getDvrColor()))
                    // A colour saved here is a decimal int, a model's default a "#RRGGBB" string.
                    defaultColor = editDvrList.getDvrColor().startsWith("#") ? Color.parseColor(editDvrList.getDvrColor()) : Integer.parseInt(editDvrList.getDvrColor());
                else if (editDvrList.getDvrModel().equalsIgnoreCase("1"))
                    defaultColor = 0xFF8DB71B;
                else defaultColor = 0xFFDB3C3C;

                // Model "2" starts on index 5, the first premium_line drawable; other models keep
                // index 0.
                if (editDvrList.getDvrModel().equalsIgnoreCase("2")) {
                    selectedImagePosition = 5;
                }
            }
            setdefaultImage();
        }
        // Runs after defaultColor is settled in all three branches, so the grid tiles appear in
        // the restored colour.
        setGridView();
    }

    private void setOnClickListener() {
        gridView.setOnItemClickListener(this);
        imgLogo.setOnClickListener(this);
        txtSetBackground.setOnClickListener(this);
        txtBtnSave.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtSaveCropp.setOnClickListener(this);
    }

    /**
     * The adapter gets the colour only when it is created; onColorChanged later passes new colours
     * through setCurrentColor instead of rebuilding it.
     */
    private void setGridView() {
        imgBackgroundView.setBackgroundColor(defaultColor);
        imageAdapter = new ImageAdapter(this, defaultColor, selectedImagesList);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Opens at the current colour with an alpha slider and hex entry enabled, so the colour
     * returned to onColorChanged may be partly transparent.
     */
    protected void showColorPickerDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(EditProfileImageActivity.this, defaultColor);
        colorPickerDialog.setOnColorChangedListener(this);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.show();
    }

    /**
     * Draws the tile at selectedImagePosition as a rounded image on defaultColor; it needs
     * selectedImagesList set and the position inside its bounds.
     */
    private void setdefaultImage() {
        imgBackgroundView.setBackgroundColor(defaultColor);
        selectedImageBitmap = GeneralUtils.setRoundedImage(this, defaultColor, selectedImagesList[selectedImagePosition]);
        imgProfileImage.setImageBitmap(selectedImageBitmap);
        setImageViewLayout();
    }

    @Override
    public void onClick(View v) {
        // txtSaveCropp takes the cropper's current selection as the new image. txtCancel only
        // hides the cropper and leaves the previous image in place.
        switch (v.getId()) {
            case R.id.txtBtnSave:
                saveUserData();
                break;
            case R.id.imgLogo:
                finish();
                break;
            case R.id.txtSetBackground:
                showColorPickerDialog();
                break;
            case R.id.imgEdit:
                showSelectionOptionMenuWindow(v);
                break;
            case R.id.txtSaveCropp:
                isImageFromGallery = true;
                selectedImageBitmap = cropImageView.getCroppedBitmap();
                imgProfileImage.setImageBitmap(selectedImageBitmap);
                setImageViewLayout();
                hideCropperLayout();
                break;
            case R.id.txtCancel:
                hideCropperLayout();
                break;
        }
    }

    /**
     * The bitmap is written to internal storage first. Its path, the tile index and the colour are
     * then copied as strings onto whichever single record is present, and that row is updated. A
     * positive row count shows a success dialog whose button finishes the activity; otherwise an
     * error dialog appears and the activity stays open.
     */
    private void saveUserData() {
        if (selectedImageBitmap != null) {
            String selectedImasePath = saveIntoInternalMemory(selectedImageBitmap);
            if (editUserList != null & editDvrList == null) {
                editUserList.setUserImage(selectedImasePath);
                editUserList.setProfileImageID(selectedImagePosition + "");
                editUserList.setUserImageColor(defaultColor + "");
                if (dataBaseHelper.updateUser(editUserList) > 0) {
                    GeneralUtils.showDialog(EditProfileImageActivity.this, getString(R.string.ok), getString(R.string.profileImage_updated_successfully), true, getString(R.string.app_name), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else
                    GeneralUtils.showDialog(EditProfileImageActivity.this, getString(R.string.ok), getString(R.string.unable_to_edit_user), true, getString(R.string.app_name));
            } else if (editUserList == null & editDvrList != null) {
                editDvrList.setDvrImage(selectedImasePath);
                editDvrList.setDvrImageID(selectedImagePosition + "");
                editDvrList.setDvrColor(defaultColor + "");
                if (dataBaseHelper.updateDvr(editDvrList) > 0) {
                    GeneralUtils.showDialog(EditProfileImageActivity.this, getString(R.string.ok), getString(R.string.dvr_image_updated_successfully), true, getString(R.string.app_name), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else
                    GeneralUtils.showDialog(EditProfileImageActivity.this, getString(R.string.ok), getString(R.string.unable_to_edit_dvr), true, getString(R.string.app_name));
            }
        }
    }

    /**
     * Inflates menu_profile_image and renames the gallery item. Only that item has an action; the
     * listener returns true for every item.
     */
    private void showSelectionOptionMenuWindow(View v) {
        PopupMenu popupMenu = new PopupMenu(EditProfileImageActivity.this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_profile_image, popupMenu.getMenu());
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.item_gallery_image);
        if (menuItem != null)
            menuItem.setTitle(getString(R.string.choose_from_gallery));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_gallery_image:
                        btnChooseExistClicked();
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a tile replaces any gallery or saved image: the flag is cleared and the tile at
        // position is drawn in the current colour.
        isImageFromGallery = false;
        this.selectedImagePosition = position;
        selectedImageBitmap = GeneralUtils.setRoundedImage(this, defaultColor, selectedImagesList[position]);
        imgProfileImage.setImageBitmap(selectedImageBitmap);
        setImageViewLayout();
    }

    @Override
    public void onColorChanged(int color) {
        this.defaultColor = color;
        selectedImageBitmap = GeneralUtils.setRoundedImage(this, defaultColor, selectedImagesList[selectedImagePosition]);
        imgProfileImage.setImageBitmap(selectedImageBitmap);
        imgBackgroundView.setBackgroundColor(defaultColor);
        setImageViewLayout();
        // Keeps the grid previews in step with the chosen colour.
        imageAdapter.setCurrentColor(color);
    }

    /**
     * Returns the path of the saved file, or null when GeneralUtils.saveToInternalStorage throws
     * IOException.
     */
    private String saveIntoInternalMemory(Bitmap finalBitmap) {
        try {
            return GeneralUtils.saveToInternalStorage(getApplicationContext(), finalBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Constant Variables for Image Data */

    public static final int GALLERYCLICK = 1;
    /**
     * Request codes matched in onActivityResult; btnChooseExistClicked sends GALLERYCLICK.
     */
    public static final int GALLERY_KITKAT_INTENT_CALLED = 2;

    /**
     * True while the preview shows a saved or cropped image; false after a tile pick or when a
     * default tile is drawn.
     */
    private boolean isImageFromGallery = true;

    /*  Select Existing Image from gallery  method */

    public void btnChooseExistClicked() {
        try {
            Intent testIntent;
            if (Build.VERSION.SDK_INT >= 19) {
                testIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/jpg"});
            } else {
                testIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }

            startActivityForResult(testIntent, GALLERYCLICK);

        } catch (Exception e) {
            GeneralUtils.showDialog(EditProfileImageActivity.this, getString(R.string.ok), getString(R.string.please_dowload_gallery_app), true, getString(R.string.app_name));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent setResultdata) {
        // Cancelled or failed picks are ignored, and the current image stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERYCLICK:
                    try {
                        isFromGalleryImage = true;
                        if (setResultdata != null) {
                            Uri uri = setResultdata.getData();
                            if (uri != null) {
                                // The content URI is copied into a uniquely named file in
                                // app-specific external Pictures, so getResizeImage can read it by
                                // file path. The scaled bitmap goes to the cropper, and the path
                                // is recorded only if decoding succeeds.
                                File file = getFileForCopy(this, uri, Environment.DIRECTORY_PICTURES);
                                copyFile(this, file, uri);
                                try {
                                    String path = file.getAbsolutePath();
                                    Bitmap pickedBitmap = GeneralUtils.getResizeImage(EditProfileImageActivity.this, ScalingUtilities.ScalingLogic.CROP, true, path, 1);
                                    showCropperLayout(pickedBitmap);
                                    selectedImagePath = path;
                                } catch (Exception e) {
                                    e.getStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GALLERY_KITKAT_INTENT_CALLED:
                    Uri uri;
                    if (setResultdata != null) {
                        isFromGalleryImage = true;
                        uri = setResultdata.getData();
                        try {
                            // This path is resolved directly by FileUtils with no copy; a null
                            // result leaves the cropper hidden.
                            String selectedImageUri = FileUtils.getPath(this, uri);
                            if (selectedImageUri != null) {
                                Bitmap pickedBitmap = GeneralUtils.getResizeImage(EditProfileImageActivity.this, ScalingUtilities.ScalingLogic.CROP, true, selectedImageUri, 1);
                                showCropperLayout(pickedBitmap);
                                selectedImagePath = selectedImageUri;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
    }

    private void showCropperLayout(Bitmap bitmap) {
        // commonAppInfo is called before GeneralUtils.SCREEN_WIDTH is read. That width sizes the
        // crop view as a centred square, e.g. 1080x1080 on a screen 1080 pixels wide, with
        // space_large padding inside.
        GeneralUtils.commonAppInfo(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GeneralUtils.SCREEN_WIDTH, GeneralUtils.SCREEN_WIDTH);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cropImageView.setLayoutParams(params);
        int padding = getResources().getDimensionPixelOffset(R.dimen.space_large);
        cropImageView.setPadding(padding, padding, padding, padding);
        cropImageView.setImageBitmap(bitmap);
        rlCropperLayout.setVisibility(View.VISIBLE);
    }

    private void hideCropperLayout() {
        rlCropperLayout.setVisibility(View.GONE);
    }

    /**
     * Only adds the orange_btn_color border at image_border width; it is called after every image
     * change so the border stays in place.
     */
    private void setImageViewLayout() {
        imgProfileImage.setBorderColor(getResources().getColor(R.color.orange_btn_color));
        imgProfileImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.image_border));
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. If the lock overlay is visible, finishAffinity then
        // also closes the activities below this one in the task.
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    /**
     * A random UUID is put in front of the source display name, so "photo.jpg" becomes
     * "<uuid>photo.jpg" and repeated picks do not overwrite each other. new File(...).getName()
     * drops any directory part the name contains.
     */
    private File getFileForCopy(Context context, Uri uri, String directoryTypeName) {
        File tempDirectory = context.getExternalFilesDir(directoryTypeName);
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        String fileName = new File(getFileName(context, uri)).getName();
        return new File(tempDirectory, UUID.randomUUID().toString() + fileName);
    }

    /**
     * For content URIs the DISPLAY_NAME of the first row is used, and the cursor is closed in
     * finally even if reading fails. Otherwise, or if that name is null, the last segment of the
     * URI path is used, e.g. "/storage/x/pic.png" gives "pic.png".
     */
    public String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // Fall back to the last path segment
            Integer cut = result.lastIndexOf('/');
            if (cut != -1 && cut != null) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Copies the URI's bytes into outputFile in 1 KB chunks until read returns 0 or -1. The output
     * stream is closed in finally. Open and write errors are printed and swallowed, so the caller
     * carries on with whatever file was written.
     */
    private void copyFile(Context context, File outputFile, Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0)
                    outputStream.write(buffer, 0, length);
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
