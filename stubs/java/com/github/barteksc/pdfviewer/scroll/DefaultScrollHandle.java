// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (AndroidPdfViewer): a label at
// the PDFView's right edge naming the page in view.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The library's handle is a layout that can be dragged to scroll the PDFView. This label takes no
 * touch and only shows the number it is given.
 */
public class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
