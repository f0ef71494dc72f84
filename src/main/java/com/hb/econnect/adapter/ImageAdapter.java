/*
 * Backs a grid of fixed pictures. getView builds or reuses a padded ImageView and fills it with
 * the bitmap that GeneralUtils.setRoundedImage makes from currentColor and the picture's int
 * value. setCurrentColor triggers a redraw, and since every getView rebuilds the bitmap, all tiles
 * pick up the new colour.
 */
package com.hb.econnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hb.econnect.R;
import com.hb.econnect.Utils.GeneralUtils;

/**
 * The preset pictures of the image editor's grid, each drawn on a circle of the current colour.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private int currentColor;
    private final int[] images;

    public ImageAdapter(Context context, int currentColor, int[] images) {
        this.context = context;
        this.currentColor = currentColor;
        this.images = images;
    }

    /** Redraws every tile in the new colour. */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions; the item itself is the int at that index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // AbsListView.LayoutParams because the parent is a list or grid view; the width fills
            // the cell and adjustViewBounds lets the height follow the bitmap's aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.image_border);
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Done outside the null check so that recycled tiles also get the right picture in the
        // current colour.
        imageView.setImageBitmap(GeneralUtils.setRoundedImage(context, currentColor, images[position]));
        return imageView;
    }
}
