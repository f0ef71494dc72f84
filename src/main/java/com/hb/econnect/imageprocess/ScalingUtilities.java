/*
 * Decodes image files and rescales bitmaps under two fitting rules. decodeFile reads only the
 * bounds first, picks a power-of-two subsample with fits, then decodes. createScaledBitmap then
 * brings a bitmap to the exact target by drawing a source rectangle into a new ARGB_8888 bitmap.
 */
package com.hb.econnect.imageprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales images to a wanted size without loading more pixels than needed.
 */
public class ScalingUtilities {

    /**
     * CROP fills the whole wanted size and cuts off what overflows (centred); FIT keeps the whole
     * image, so the result is at most the wanted size and keeps the image's proportions.
     */
    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Decodes the file subsampled by the largest power of two that still leaves enough pixels for
     * the wanted size; null when the file is not an image.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file can't be decoded the bounds stay unset, so no pixel decode is attempted.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Halves once more while the result would still fit. For a 4000x3000 file and 800x600 with
        // CROP, 2000x1500 and 1000x750 fit but 500x375 does not, so sampleSize ends at 4.
        while (fits(options.outWidth / (sampleSize * 2), options.outHeight / (sampleSize * 2), dstWidth, dstHeight, scalingLogic)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap scaled (and for CROP cut) to the wanted size as the scaling logic says. */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Rect src = new Rect(0, 0, srcWidth, srcHeight);
        int width = dstWidth;
        int height = dstHeight;
        // Compared as floats so that ratios such as 16:9 against 4:3 are not lost to integer
        // division.
        boolean srcWider = (float) srcWidth / srcHeight > (float) dstWidth / dstHeight;
        if (scalingLogic == ScalingLogic.CROP) {
            if (srcWider) {
                // A 1000x500 source cropped to 200x200 keeps a width of 500, from left 250 to
                // right 750.
                int cropWidth = Math.round((float) srcHeight * dstWidth / dstHeight);
                src.left = (srcWidth - cropWidth) / 2;
                src.right = src.left + cropWidth;
            } else {
                int cropHeight = Math.round((float) srcWidth * dstHeight / dstWidth);
                src.top = (srcHeight - cropHeight) / 2;
                src.bottom = src.top + cropHeight;
            }
        } else if (srcWider) {
            // With FIT, a 1000x500 source into 200x200 keeps width 200 and gets height 100. max(1,
            // …) keeps a very flat image at least one pixel tall.
            height = Math.max(1, Math.round((float) dstWidth * srcHeight / srcWidth));
        } else {
            width = Math.max(1, Math.round((float) dstHeight * srcWidth / srcHeight));
        }
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // FILTER_BITMAP_FLAG smooths the pixels while they are scaled.
        new Canvas(scaled).drawBitmap(bitmap, src, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /** Whether an image of the given size still has enough pixels for the wanted size. */
    private static boolean fits(int width, int height, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            return width >= dstWidth && height >= dstHeight;
        }
        // FIT needs only one side to reach the wanted size; CROP needs both.
        return width >= dstWidth || height >= dstHeight;
    }
}
