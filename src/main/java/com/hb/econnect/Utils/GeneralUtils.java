/*
 * Static helpers shared across an Android app: a network check, window-inset handling, hiding the
 * soft keyboard, custom confirm and choice dialogs, bitmap conversion and saving, date-string
 * conversion, URL query parsing, model-code checks, and lookups in a JSON model catalogue kept by
 * StorageClass. Most methods stand alone, but some delegate to others: the shorter showDialog and
 * showDeleteDialog overloads pass through to the eight-argument forms, getDvrModelColor goes
 * through getDvrModelValue, setRoundedImage uses drawableToBitmap, and getEndDate formats with
 * getDate. Mutable static state is process-wide: CurrentContext, SCREEN_WIDTH and SCREEN_HEIGHT
 * (overwritten by commonAppInfo), and progressDialog (only dismissed here). The catalogue readers
 * expect StorageClass.getDvrModels to hold JSON with a "dvr" object containing a "categories"
 * array.
 */
package com.hb.econnect.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.ExifInterface;

import com.hb.econnect.R;
import com.hb.econnect.imageprocess.ScalingUtilities;
import com.hb.econnect.interfaces.ReleaseNoteClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Duplicates")
public class GeneralUtils {
    /**
     * True when there is an active network that is connected or still connecting, so a link that
     * is being set up already counts as online.
     */
    public static boolean checkInternetConnection(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, for example with every
        // radio off, and the null check turns that into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Receives the index into listItems that the user picked in SingleChoices.
     */
    public interface SpinnerCallBack {
        void onItemSelected(int position);
    }


    /**
     * Process-wide holder written only through setCurrentContext; it stays null until something
     * sets it and keeps whatever Context was stored last.
     */
    private static Context CurrentContext;
    /**
     * Default values used until commonAppInfo replaces them with the real display metrics of an
     * Activity.
     */
    public static int SCREEN_WIDTH = 720;
    public static int SCREEN_HEIGHT = 1280;
    /**
     * Start at the same values as the screen defaults; nothing in this class changes them.
     */
    public static int DVR_WIDTH = 720;
    public static int DVR_HEIGHT = 1280;
    /**
     * Status strings that differ in casing, so they match only when compared with exactly the same
     * spelling.
     */
    public static String ALL = "ALL";
    public static String COMPLETED = "COMPLETED";
    public static String IN_PROGRESS = "InProgress";
    public static String ERROR = "Error";

    public static String alias = "OPQR678STUVWXYZ9";
    public static final int EVENT_TYPE_PIR = 0x4000;
    /**
     * Paired tags "local" and "cloud", kept as mutable static strings.
     */
    public static String LOCAL = "local";

    public static String CLOUD = "cloud";

    public static Context getCurrentContext() {
        return CurrentContext;
    }

    public static void setCurrentContext(Context currentContext) {
        CurrentContext = currentContext;
    }


    /**
     * Installs a listener that sets the chosen sides of the view from the system bars each time
     * insets are dispatched. Top takes the larger of the status bar and cutout, bottom takes only
     * the navigation bar, and left and right take the larger of cutout and navigation bar. With
     * usePadding the side's padding is replaced, not added to; otherwise its margin is replaced,
     * but only if the layout params carry margins.
     */
    public static void applySystemBarsInsets(View view, boolean top, boolean bottom, boolean left, boolean right, boolean usePadding) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {

            Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // Current padding is read on every dispatch, so sides that were not chosen keep their
            // value while chosen sides are overwritten. For example, with top chosen, XML top
            // padding 16, status bar 24 and cutout 80, the top padding becomes 80 and the 16 is
            // lost.
            int basePaddingLeft = v.getPaddingLeft();
            int basePaddingTop = v.getPaddingTop();
            int basePaddingRight = v.getPaddingRight();
            int basePaddingBottom = v.getPaddingBottom();

            // Capture original margins
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // The cast above requires the layout params to be MarginLayoutParams or null; any
            // other type throws ClassCastException inside the listener. With null params, margin
            // mode changes nothing.
            int marginLeft = marginParams != null ? marginParams.leftMargin : 0;
            int marginTop = marginParams != null ? marginParams.topMargin : 0;
            int marginRight = marginParams != null ? marginParams.rightMargin : 0;
            int marginBottom = marginParams != null ? marginParams.bottomMargin : 0;

            if (top) {
                // A notch taller than the status bar wins: status 24 and cutout 80 give 80, and
                // status 24 with no cutout gives 24.
                int inset = Math.max(statusInsets.top, cutoutInsets.top);
                if (usePadding) basePaddingTop = inset;
                else if (marginParams != null) marginTop = inset;
            }

            if (bottom) {
                // Only the navigation bar counts at the bottom; a bottom cutout is ignored on this
                // side.
                int inset = navInsets.bottom;
                if (usePadding) basePaddingBottom = inset;
                else if (marginParams != null) marginBottom = inset;
            }

            if (left) {
                int inset = Math.max(cutoutInsets.left, navInsets.left);
                if (usePadding) basePaddingLeft = inset;
                else if (marginParams != null) marginLeft = inset;
            }

            if (right) {
                int inset = Math.max(cutoutInsets.right, navInsets.right);
                if (usePadding) basePaddingRight = inset;
                else if (marginParams != null) marginRight = inset;
            }

            // Apply padding
            v.setPadding(basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom);

            // Apply margins if needed
            if (marginParams != null) {
                // All four margins are written back, including unchanged ones, and setLayoutParams
                // requests a new layout so the change takes effect.
                marginParams.leftMargin = marginLeft;
                marginParams.topMargin = marginTop;
                marginParams.rightMargin = marginRight;
                marginParams.bottomMargin = marginBottom;
                v.setLayoutParams(marginParams);
            }

            // Returning CONSUMED stops the insets from reaching this view's children, so they will
            // not pad themselves for the bars a second time.
            return WindowInsetsCompat.CONSUMED;
        });

        // Asks for an inset pass now, so the listener runs without waiting for the next window
        // change.
        ViewCompat.requestApplyInsets(view);
    }



    /**
     * Undoes applySystemBarsInsets by removing the listener and then forcing all padding and
     * margins to zero. Values that came from the layout XML are zeroed too, not restored.
     */
    public static void clearSystemBarsInsets(View view) {
        // Remove the current insets listener
        ViewCompat.setOnApplyWindowInsetsListener(view, null);

        // Reset padding to zero
        view.setPadding(0, 0, 0, 0);

        // Reset margins if they were modified
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            // setLayoutParams is skipped when all margins are already zero, which avoids a
            // needless layout request.
            if (margins.leftMargin != 0 || margins.topMargin != 0 ||
                    margins.rightMargin != 0 || margins.bottomMargin != 0) {
                margins.leftMargin = 0;
                margins.topMargin = 0;
                margins.rightMargin = 0;
                margins.bottomMargin = 0;
                view.setLayoutParams(margins);
            }
        }
    }



    /**
     * Hides the soft keyboard for the window of the focused view. With no focused view,
     * getCurrentFocus returns null, the resulting exception is caught and printed, and nothing
     * happens. HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches against the platform's email pattern over the whole string; a null target throws
     * from matcher.
     */
    public static boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * To get current width and height
     */
    public static void commonAppInfo(Activity activity) {
        // Reads the default display's pixel size into the static SCREEN fields and also saves both
        // values through StorageClass.
        StorageClass storageClass = new StorageClass(activity);
        //get screen width and height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;

        // Concatenating with "" stores the numbers as text, so a width of 1080 is saved as "1080".
        storageClass.setScreenWidth(SCREEN_WIDTH + "");
        storageClass.setScreenHeight(SCREEN_HEIGHT + "");
    }


    /**
     * Two-button form with no callbacks; both buttons only close the dialog.
     */
    public static void showDialog(Context context, String yesButtonEntry, String noButtonEntry, String message, boolean noChoiceButton, String title) {
        showDialog(context, yesButtonEntry, noButtonEntry, message, noChoiceButton, title, null, null);
    }

    public static void showDialog(Context context, String yesButtonEntry, String noButtonEntry, String message, boolean noChoiceButton, String title, View.OnClickListener yesClick) {
        showDialog(context, yesButtonEntry, noButtonEntry, message, noChoiceButton, title, yesClick, null);
    }


    /**
     * noButtonEntry is null here; with noChoiceButton false the cancel button is therefore given
     * null text, which a TextView shows as empty.
     */
    public static void showDialog(Context context, String yesButtonEntry, String message, boolean noChoiceButton, String title, View.OnClickListener yesClick) {
        showDialog(context, yesButtonEntry, null, message, noChoiceButton, title, yesClick, null);
    }

    public static void showDialog(Context context, String yesButtonEntry, String message, boolean noChoiceButton, String title) {
        showDialog(context, yesButtonEntry, null, message, noChoiceButton, title, null, null);
    }

    /**
     * Shows a radio list and preselects the index stored as the tag of displayText. Picking an
     * item writes the index back to that tag, so the next call opens on the previous choice.
     */
    public static void SingleChoices(String title, Context context, TextView displayText, String[] listItems, SpinnerCallBack spinnerCallBack) {
        // The tag must hold an Integer. When it is null, unboxing throws, the exception is caught,
        // and position stays -1, which checks no item.
        int position = -1;
        try {
            position = (int) displayText.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setSingleChoiceItems(listItems, position, (dialogInterface, i) -> {

            // The tag and text are updated before the callback runs, so the callback already sees
            // the new selection on displayText.
            displayText.setTag(i);
            displayText.setText(listItems[i]);
            spinnerCallBack.onItemSelected(i);
            dialogInterface.dismiss();
        });

        // Cancel only closes the list; the tag, the text and the callback are left untouched.
        mBuilder.setNegativeButton(context.getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());

        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }


    /**
     * Every other showDialog overload ends here. It builds a dialog from layout_alert that cannot
     * be cancelled, so the back key and outside taps do nothing and only a button closes it. A
     * null title keeps the layout's own title text.
     */
    public static void showDialog(Context context, String yesButtonEntry, String noButtonEntry, String message, boolean noChoiceButton, String title,
                                  View.OnClickListener yesClick, View.OnClickListener noClick) {

        Dialog mCustomDialog = new Dialog(context, R.style.AlertDialogCustom);
        mCustomDialog.setCancelable(false);
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomDialog.setContentView(R.layout.layout_alert);

        TextView txtTitle = mCustomDialog.findViewById(R.id.txtTitle);
        TextView txtMessage = mCustomDialog.findViewById(R.id.txtMessage);

        // The same style resource is used both for the dialog theme and for its window animations.
        mCustomDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;

        // The current window attributes are copied first, so only width and height change: the
        // dialog spans the full width and is as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mCustomDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        if (title != null) {
            txtTitle.setText(title);
        }
        txtMessage.setText(message);

        // Single-button mode hides cancel and uses OK alone. An empty yesButtonEntry keeps the
        // layout's default OK label; yesButtonEntry must not be null, because isEmpty is called on
        // it.
        if (noChoiceButton) {
            mCustomDialog.findViewById(R.id.txtCancel).setVisibility(View.GONE);
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setVisibility(View.VISIBLE);
            if (!yesButtonEntry.isEmpty()) {
                txtOK.setText(yesButtonEntry);
            }
            txtOK.setOnClickListener(view -> {
                // The dialog is dismissed before the callback, so the callback can open another
                // dialog without this one staying on top.
                mCustomDialog.dismiss();
                if (yesClick != null)
                    yesClick.onClick(view);
            });
        } else {
            // Two-button mode sets both labels unconditionally, even when they are empty.
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setText(yesButtonEntry);
            txtOK.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (yesClick != null)
                    yesClick.onClick(view);
            });
            TextView txtCancel = mCustomDialog.findViewById(R.id.txtCancel);
            txtCancel.setText(noButtonEntry);
            txtCancel.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (noClick != null)
                    noClick.onClick(view);
            });
        }

        mCustomDialog.show();
    }


    /**
     * Same structure as showDialog, but message is HTML rendered in a WebView, and OK reports
     * whether the imageCheck toggle is selected. showLayout false hides the toggle row.
     */
    public static void showReleaseNoteDialog(Context context, String yesButtonEntry, String noButtonEntry,
                                             String message, boolean noChoiceButton, String title,
                                             ReleaseNoteClickListener yesClick, View.OnClickListener noClick, boolean showLayout) {

        Dialog mCustomDialog = new Dialog(context, R.style.AlertDialogCustom);
        mCustomDialog.setCancelable(false);
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomDialog.setContentView(R.layout.layout_release_note);

        TextView txtTitle = mCustomDialog.findViewById(R.id.txtTitle);
        AppCompatImageView imageCheck = mCustomDialog.findViewById(R.id.imageCheck);
        AppCompatTextView txtShow = mCustomDialog.findViewById(R.id.txtShow);

        WebView webView = mCustomDialog.findViewById(R.id.webView);

        LinearLayout llShow = mCustomDialog.findViewById(R.id.llShow);

        // INVISIBLE keeps the row's space in the layout, so the dialog's height does not change
        // when the row is hidden. A missing llShow is simply skipped.
        if (llShow != null && !showLayout) {
            llShow.setVisibility(View.INVISIBLE);
        }

        mCustomDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mCustomDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        if (title != null) {
            txtTitle.setText(title);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // message is loaded as HTML text with a UTF-8 encoding, not as a URL.
        webView.loadData(message, "text/html", "UTF-8");

        // The image and its label flip the same selected state, so a tap on either toggles the
        // option; that state starts unselected unless the layout sets it.
        imageCheck.setOnClickListener(view -> imageCheck.setSelected(!imageCheck.isSelected()));

        txtShow.setOnClickListener(view -> imageCheck.setSelected(!imageCheck.isSelected()));

        if (noChoiceButton) {
            mCustomDialog.findViewById(R.id.txtCancel).setVisibility(View.GONE);
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setVisibility(View.VISIBLE);
            if (!yesButtonEntry.isEmpty()) {
                txtOK.setText(yesButtonEntry);
            }
            txtOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomDialog.dismiss();
                    if (yesClick != null) {
                        // The selected state is read at the moment OK is tapped, so any toggles
                        // made while the dialog was open are included.
                        yesClick.onOkClick(v, imageCheck.isSelected());
                    }
                }
            });
        } else {
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setText(yesButtonEntry);
            txtOK.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (yesClick != null) {
                    yesClick.onOkClick(view, imageCheck.isSelected());
                }
            });
            TextView txtCancel = mCustomDialog.findViewById(R.id.txtCancel);
            txtCancel.setText(noButtonEntry);
            txtCancel.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                // Cancel calls only noClick and never passes the toggle state to yesClick.
                if (noClick != null)
                    noClick.onClick(view);
            });
        }

        mCustomDialog.show();
    }


    public static void showDeleteDialog(Context context, String yesButtonEntry, String noButtonEntry, String message, boolean noChoiceButton, String title, View.OnClickListener yesClick) {
        showDeleteDialog(context, yesButtonEntry, noButtonEntry, message, noChoiceButton, title, yesClick, null);
    }

    /**
     * Same flow as the eight-argument showDialog, but the content comes from layout_alert_delete,
     * with the same full width, non-cancellable behaviour and dismiss-then-callback order.
     */
    public static void showDeleteDialog(Context context, String yesButtonEntry, String noButtonEntry, String message, boolean noChoiceButton, String title, View.OnClickListener yesClick, View.OnClickListener noClick) {
        Dialog mCustomDialog = new Dialog(context, R.style.AlertDialogCustom);
        mCustomDialog.setCancelable(false);
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCustomDialog.setContentView(R.layout.layout_alert_delete);

        TextView txtTitle = mCustomDialog.findViewById(R.id.txtTitle);
        TextView txtMessage = mCustomDialog.findViewById(R.id.txtMessage);

        mCustomDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mCustomDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        if (title != null) {
            txtTitle.setText(title);
        }
        txtMessage.setText(message);

        if (noChoiceButton) {
            mCustomDialog.findViewById(R.id.txtCancel).setVisibility(View.GONE);
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setVisibility(View.VISIBLE);
            // As in showDialog, an empty label keeps the layout's default, and a null label would
            // throw here.
            if (!yesButtonEntry.isEmpty()) {
                txtOK.setText(yesButtonEntry);
            }
            txtOK.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (yesClick != null)
                    yesClick.onClick(view);
            });
        } else {
            TextView txtOK = mCustomDialog.findViewById(R.id.txtOK);
            txtOK.setText(yesButtonEntry);
            txtOK.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (yesClick != null)
                    yesClick.onClick(view);
            });
            TextView txtCancel = mCustomDialog.findViewById(R.id.txtCancel);
            txtCancel.setText(noButtonEntry);
            txtCancel.setOnClickListener(view -> {
                mCustomDialog.dismiss();
                if (noClick != null)
                    noClick.onClick(view);
            });
        }

        mCustomDialog.show();
    }


    /**
     * Shows a titled radio list with checkeditem preselected (-1 checks nothing). A pick cancels
     * the dialog and then forwards the same dialog and the picked index to onClickListener, if one
     * is given.
     */
    public static void showSelectDialog(Context context, String title, String[] selectList, DialogInterface.OnClickListener onClickListener, int checkeditem) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);

        // add a radio button list
        alertDialog.setSingleChoiceItems(selectList, checkeditem, (dialog, which) -> {
            // cancel rather than dismiss, so any cancel listener on the dialog also fires on a
            // normal pick.
            dialog.cancel();
            if (onClickListener != null) {
                onClickListener.onClick(dialog, which);
            }
        });


        alertDialog.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        // create and show the alert dialog
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }


    /**
     * A BitmapDrawable that has a bitmap returns that bitmap object itself, so changes to the
     * result show up in the drawable. Any other drawable is drawn onto a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as plain colours, report -1 and fall through to
        // the 1x1 case.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas so the drawable fills the bitmap instead of drawing
        // at its previous bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * The drawable centred on a filled circle of the given colour, in a square bitmap as wide as
     * the drawable's larger side.
     */
    public static Bitmap setRoundedImage(Context context, int color, int drawableRes) {
        Bitmap image = drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), drawableRes, null));
        // Example: a 48x32 icon gives size 48, a circle of radius 24 centred at (24, 24), and the
        // icon drawn at offset (0, 8).
        int size = Math.max(image.getWidth(), image.getHeight());
        Bitmap rounded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        canvas.drawBitmap(image, (size - image.getWidth()) / 2f, (size - image.getHeight()) / 2f, null);
        return rounded;
    }


    /**
     * Decodes the image file for a square the screen's width divided by sizeDivisor, scaled as
     * scalingLogic says; with applyRotation the file's EXIF orientation is applied. Null when the
     * file is not an image.
     */
    public static Bitmap getResizeImage(Context context, ScalingUtilities.ScalingLogic scalingLogic, boolean applyRotation, String path, int sizeDivisor) {
        // Example: a screen 1080 pixels wide with sizeDivisor 3 gives a 360x360 target; a
        // sizeDivisor of 0 throws ArithmeticException.
        int size = context.getResources().getDisplayMetrics().widthPixels / sizeDivisor;
        Bitmap decoded = ScalingUtilities.decodeFile(path, size, size, scalingLogic);
        if (decoded == null) {
            return null;
        }
        // The decoded bitmap is scaled again to the exact target size by the same scaling logic.
        Bitmap scaled = ScalingUtilities.createScaledBitmap(decoded, size, size, scalingLogic);
        if (applyRotation) {
            try {
                Matrix matrix = new Matrix();
                // getRotationDegrees gives 0, 90, 180 or 270; for 0 the matrix is identity. If the
                // EXIF data cannot be read, the IOException is printed and the unrotated bitmap is
                // returned.
                matrix.postRotate(new ExifInterface(path).getRotationDegrees());
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return scaled;
    }


    /**
     * The status bar takes the given colour (the window draws the system bars' background).
     */
    public static void changeStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only has a visible effect while the window draws the system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }


    /**
     * The install-source (licence) check: true only when the package manager names the store
     * ("com.android.vending") as the app's installer.
     */
    public static boolean checkAppInstallSource(Context context) {
        // The constant is on the left, so a null installer name (for example, an app installed by
        // hand) returns false instead of throwing.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into Pictures/eConnectGallery on shared storage,
     * named by the current time in milliseconds. Any exception is printed and gives null.
     */
    public static File bitmapToFile(Context context, Bitmap image) {
        OutputStream fOutputStream = null;
        try {
            // Two saves within the same millisecond get the same file name.
            long imagename = System.currentTimeMillis();
            String image_Path;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                image_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/eConnectGallery";
            } else {
                image_Path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/eConnectGallery";
            }

            // Create image name
            String fullPath = imagename + ".jpg";

            // On Android Q and later the image goes through MediaStore: a row is inserted with
            // name, MIME type and relative folder, and the bytes are written to the returned
            // content URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "eConnectGallery";

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fullPath);
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativeLocation);
                final Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fOutputStream = context.getContentResolver().openOutputStream(imageUri);
            } else {
                // Before Q the folder is created if needed and the file is written directly at the
                // path.
                File folder = new File(image_Path);
                if (!folder.exists())
                    folder.mkdirs();
                File file = new File(folder, fullPath);
                fOutputStream = new FileOutputStream(file);
            }

            image.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

            fOutputStream.close();

            // The returned File is built from the folder path and the name; on Q and later it is
            // only composed, because the bytes went through the content URI.
            return new File(image_Path + File.separator + fullPath);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Saves the bitmap in the app-private directory returned by getDir("imageDir"), which creates
     * it if missing, and returns the absolute path of the new file. The name comes from the
     * current milliseconds with a .jpg extension, while the content is written as PNG, which
     * ignores the quality argument.
     */
    public static String saveToInternalStorage(Context context, Bitmap bitmapImage) throws IOException {
        FileOutputStream fos = null;
        File mypath = null;
        try {
            long imagename = System.currentTimeMillis();
            ContextWrapper cw = new ContextWrapper(context);
            // app-private "imageDir" directory
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            mypath = new File(directory, imagename + ".jpg");

            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fos.close();
        }
        return mypath.getAbsolutePath();
    }

    /**
     * Decodes the file at path into a bitmap. A missing file prints the exception and returns
     * null; decodeStream also returns null when the bytes are not a readable image.
     */
    public static Bitmap loadImageFromStorage(String path) {

        try {
            File f = new File(path);
            return BitmapFactory.decodeStream(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns epoch milliseconds.
     * Text after the minutes is ignored, so a seconds part is dropped. An unparseable string
     * leaves mDate null, and getTime then throws NullPointerException.
     */
    public static long getTimeMiliSecond(String time) {
        Date mDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            mDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeInMilliseconds = mDate.getTime();
        return timeInMilliseconds;
    }

    /**
     * Returns the current time cut to whole seconds: formatting and parsing again drops the
     * milliseconds, so a time with .789 comes back with .000. hh with the a marker uses a 12-hour
     * clock, and the round trip works because both steps use the same default locale.
     */
    public static long getCurrentTimeMiliSecond() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

        String formattedDate = sdf.format(cal.getTime());
        Date mDate = null;
        try {
            mDate = sdf.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mDate.getTime();

    }


    /**
     * Converts "yyyy-MM-dd HH:mm" to the 14-digit "yyyyMMddHHmmss" form; the seconds digits are
     * always 00, because the input has no seconds. The same null outcome as getTimeMiliSecond
     * follows for text that cannot be parsed.
     */
    public static String convertToParseFormat(String time) {
        Date mDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            mDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        return dateFormat.format(mDate);

    }

    public static String getEndDate(String initialDate) {
        Date mDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            mDate = sdf.parse(initialDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds exactly 86,400,000 ms, which still fits in an int. In the default time zone, a
        // daylight-saving change in that span moves the wall-clock result one hour off the same
        // time on the next day.
        long endDate = mDate.getTime() + (24 * 60 * 60 * 1000);
        // The result goes back out in the same 14-digit format as the input.
        return getDate(endDate, "yyyyMMddHHmmss");

    }


    /**
     * Formats epoch milliseconds with any SimpleDateFormat pattern, in the default time zone and
     * locale; an invalid pattern throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Shared progress dialog slot; nothing in this class assigns it, and hideProgressBar only
     * closes whatever is stored there.
     */
    public static ProgressDialog progressDialog;

    public static void hideProgressBar() {
        // The null and isShowing checks make repeated calls harmless when nothing is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Parses an url string for parameters.
     *
     * @param url An url string
     * @return A map containing the appended url parameter keys as keys
     * and their respective values
     */
    public static Map<String, String> getUrlParameters(String url)
            throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();

        // Only the text between the first and second "?" is treated as the query, and a
        // "#fragment" is not removed, so it stays in the last value.
        String[] urlParts = url.split("\\?");
        if (urlParts.length > 1) {
            String query = urlParts[1];
            for (String param : query.split("&")) {
                // Splitting on every "=" keeps just the first value part, so "k=a=b" yields "a".
                String[] pair = param.split("=");
                // URLDecoder turns "+" into a space and decodes percent escapes; a malformed
                // escape throws IllegalArgumentException.
                String key = URLDecoder.decode(pair[0], "UTF-8");
                String value = "";
                if (pair.length > 1) {
                    value = URLDecoder.decode(pair[1], "UTF-8");
                }

                // Keys with empty or missing values are dropped, and a repeated key keeps its last
                // non-empty value. Example: "x?a=1&b=&c&a=2" gives {a=2}.
                if (!TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * Both lists are comma-joined strings, and an exact entry in either one is accepted. A null
     * model is not accepted.
     */
    public static boolean isValidNvrModel(String model) {
        String checksList = "PRODVR104LA,PRODVR108LA,PRODVR116LA,PRODVR204A,PRODVR208A,PRODVR216A," +
                "PRODVR404A,PRODVR408A,PRODVR416A," +
                "PRODVR508A,PRODVR516A," +
                "PRO211I,PRO212I,PRO213I,PRO221I,PRO222I,PRO223I," +
                "PRO212SI,PRO313SI,PRO222SI," +
                "PRO411I,PRO511I,PRO414I2,PRO413I,PRO513I," +
                "PRO421I,PRO424I,PRO423I,PRO521I,PRO523I,PRO813I," +
                "PRO823I,PRO331I,PRO332I,PRO641I,PRONVR44KI,PRONVR88KI,PRONVR1616KI,PRONVR1616PKI," +
                "PRONVR3216KI,PRONVR32XKI,PRONVR32XPKI," +
                "PRONVR64XPKI,PRONVR44I,PRONVR88I,PRO811I,PRO821I,PRO212I1,PRO422I,PRO222I1," +
                "PRO222I2,PRO251I,PRODVR504A,PRODVR204A1,PRODVR208A1,PRODVR216A1,PRODVR504A1,PRODVR508A1," +
                "PRODVR516A1,PRODVR808A,PRODVR816A,PRO641I1,PRO521I,PRONVR32XPRKI,PRONVR64XPRKI," +
                "PRONVR8XRPKI,PRONVR88RPKI,PRONVR16XRPKI,PRONVR1616RPKI,PRONVR32XRPKI,PRONVR3216RPKI,PRONVR64XRPKI," +
                "VR808L,VR808S,VR816L,VR816S,PRO221IPT,PRO222IPT,PRO521IPT,PRO522IPT,PRO212SI1,PRO222SI1," +
                "PRO261I,PRO213FI,PRO221FI,PRO223FI,PRO522I,PRO222SI2,PRODVR804A,PRO222I3,PRO222I4,PRO221I3,PRO221I4," +
                "PRO522I1,PRO522I2,PRO521I1,PRO521I2,PRO221I1,PRO524I,PROENCODER01," +
                "PRO213SI1,PRO223SI1,PRO333I,PROIBV01,PROIBM01,PROIDM01,PROIDV01,PROIDF01,PROIBF01," +
                "PROIDM03,PRO523I1,PROIBM02,PROIDM02,PROIBF02,PROIBF03," +
                "PROIBM03,PROIBF04,PROIDM04,PROIDF02,PROIDF03,PROIDM05," +
                "PROIDM06,TT9384,TT18384,PROIMF01,PROIDF04,PROICF01," +
                "PRONVR16XPKI,PRODVR832A,PROIPF01TC,PROIPF02TC," +
                "PROMSVR01,PROMSVR02,PROIDF01TC,PROIDF02TC," +
                "PROIBF01TC,PROIBF02TC,PROIBF03TC,PROIBF04TC,PROISM01," +
                "PROIDF07,PRONVR32XAI,PRONVR88AI,PROIBM04,PROIDM06," +
                "PROIDF05,PROIBF05,PROIBM07,PROIBF07,PROIDM07,PROIDM08," +
                "PROIDV08,PROIBM08,PROIDM09,PROIBM09,PROIBM10,PROIDM10," +
                "PROIBM11,PROIBM12,PROIDM12,PROIBF20,PROIBF21,PROIDF20," +
                "PROIDF21,PROIBF21D,PROIBM01D,PROIBM02D,PROIBM07D,PROIBM09D," +
                "PROIBM11D,PROIBM12D,PROIDF03D,PROIDF21D,PROIDM01D,PROIDM02D," +
                "PROIDM07D,PROIDM09D,PROIDM12D,PROIMF01D,PROISM01D,PROIMF02D," +
                "PROIMF03D,PROIDM14,PROIDF05D,PROIBF05D,PROIDM08D,PROIBF02D,PROIDF02D," +
                "PROIDV01D,PROIBV01D,PROIBF30D,PROIDF30D,PROIBM13D,PROIDM13D,PROIDM15D," +
                "PROIBF07D,PROISM04D,PROIBM15D,PROIBM14,PROIBM10D,PROIDM10D,PROIBF04D," +
                "PROIDF04D,PROIBM16DG,PROIDM16DG,PROIDM22DG,PROIDF18DG,PROIBM18DG,PROIBM19DG," +
                "PROIBM14D,PROIDM14D,PROIBF31D,PROIDM18DG,PROIDF22DG,PRONVR8XKI,PROIDM22DG," +
                "PROIDM19DG,PROIBM25DG,PROIDM24DG,PROIDM23DG,PROIBF50D,PROIDF50D,PROIDF15D,PROIBF15D," +
                "PROIBM27DG,PROIMF05D,PROICF02,PROIDM28D,PROIBM28D,PROIDF28D,PROIBF28D,PROIBF29D," +
                "PROIDF29D,PROIBF41,PROIDF41,PROIBM41,PROIDM41,PROIBF50DG,PROIDF50DG,PROIBF40D,PROISM05D";
        // Second accepted list, checked only if the first one has no match.
        String dvrList = "66004,66008,66016," +
                "67004,67008,67016,67516,67508,72137,72113,72513,72238,72313,72613,72113S,72313S," +
                "79136,79512,79236,79612,79512K,79612K,79420,79416,68116,68132,68032,68104,68108,68064,68116F,79036," +
                "72138,66004H,66008H,66016H,68064R,68032R,79036I,72513S,72613S," +
                "79236A,72238W,67516,72236,79512P,79612P,79136KM," +
                "72512LT,79512F,79612F,72109T,72118T,BTD01,BTD02,BTD03,BTD04,BTD05,BTD06,BTDFACE,BTDARM," +
                "72238WP,79424,BTDSERVER01,BTDSERVER02,79424S,79136K,79236K,79136WP," +
                "79137K,68016,79511P,79611,72138C,72238C,79612C,79512C,79136BS,79512KX,79612KX," +
                "79136L,79137KM,79221WP,79136C,79236C,79137KC,68104T1,68108T1,72113C,79403,72313C";

        // Wrapping both the list and the model in commas makes contains match whole entries only,
        // so "PRO221I" does not match inside "PRO221I1". The match is case-sensitive, and a model
        // that itself contains commas can span neighbouring entries.
        return ("," + checksList + ",").contains("," + model + ",")
                || ("," + dvrList + ",").contains("," + model + ",");
    }


    /**
     * Shortcut for the "default_color" value of a model.
     */
    public static String getDvrModelColor(Context context, String productId) {
        return getDvrModelValue(context, productId, "default_color");
    }

    /** A model's value under key in the stored catalogue (its "main", "sub", "playback"…), as above. */
    public static String getDvrModelValue(Context context, String productId, String key) {
        // Scans every category and does not stop at the first match, so if several share the id
        // the last one wins. The id comparison ignores case, and a missing key gives "" through
        // optString. Malformed JSON or a missing "dvr" or "categories" is caught and also gives
        // "".
        StorageClass storageClass = new StorageClass(context);
        String dvrModels = storageClass.getDvrModels();
        String colorCode = "";
        try {
            JSONObject testdata = new JSONObject(dvrModels);
            JSONArray jsonArray2 = testdata.getJSONObject("dvr").getJSONArray("categories");
            for (int index = 0; index < jsonArray2.length(); index++) {
                JSONObject jsonObject1 = jsonArray2.getJSONObject(index);
                if (productId.equalsIgnoreCase(jsonObject1.getString("id"))) {
                    colorCode = jsonObject1.optString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return colorCode;
    }


    /**
     * FEATURE_CAMERA_ANY counts front, back and external cameras alike.
     */
    public static boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        }

        return false;

    }

    public static int TOTAL_CHANNEL_COUNT = 64;


    public static String BRAND = "elmo";

    /**
     * Copies up to four connection settings from the catalogue category whose id is "4" into
     * StorageClass. Keys that are absent leave earlier stored values unchanged. Values saved
     * before a JSON error stay saved. The return value is always "".
     */
    public static String saveP2PAddressAndPort(Context context) {
        StorageClass storageClass = new StorageClass(context);
        String dvrModels = storageClass.getDvrModels();
        try {
            JSONObject testdata = new JSONObject(dvrModels);
            JSONArray jsonArray2 = testdata.getJSONObject("dvr").getJSONArray("categories");
            for (int index = 0; index < jsonArray2.length(); index++) {
                JSONObject jsonObject1 = jsonArray2.getJSONObject(index);
                // The id is compared as the string "4", ignoring case, and every matching category
                // is applied in order, so later ones overwrite earlier ones.
                if (jsonObject1.getString("id").equalsIgnoreCase("4")) {
                    if (jsonObject1.has("p2p_address")) {
                        storageClass.setEconnectP2Paddress(jsonObject1.getString("p2p_address"));
                    }

                    if (jsonObject1.has("p2p_port")) {
                        storageClass.setEconnectP2Pport(jsonObject1.getString("p2p_port"));
                    }

                    if (jsonObject1.has("autonat_address")) {
                        storageClass.setAutonatP2Paddress(jsonObject1.getString("autonat_address"));
                    }

                    if (jsonObject1.has("autonat_port")) {
                        storageClass.setAutonatP2Pport(jsonObject1.getString("autonat_port"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same scan as saveP2PAddressAndPort, for the two p2pv2 keys only; the return value is always
     * "".
     */
    public static String saveP2Pv2AddressAndPort(Context context) {
        StorageClass storageClass = new StorageClass(context);
        String dvrModels = storageClass.getDvrModels();
        try {
            JSONObject testdata = new JSONObject(dvrModels);
            JSONArray jsonArray2 = testdata.getJSONObject("dvr").getJSONArray("categories");
            for (int index = 0; index < jsonArray2.length(); index++) {
                JSONObject jsonObject1 = jsonArray2.getJSONObject(index);
                if (jsonObject1.getString("id").equalsIgnoreCase("4")) {
                    if (jsonObject1.has("p2pv2_address")) {
                        storageClass.setEconnectP2Pv2address(jsonObject1.getString("p2pv2_address"));
                    }

                    if (jsonObject1.has("p2pv2_port")) {
                        storageClass.setEconnectP2Pv2port(jsonObject1.getString("p2pv2_port"));
                    }


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads this app's own package info and returns its versionCode; 0 if the lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pinfo;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns the versionName of this app's own package, or "" if the lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageInfo pinfo;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

}
