// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer), a renderer over native
// pdfium. load() reads the document with Apache PDFBox off the main thread, then, on the main thread,
// shows each page as its plain text (and its annotations' text when annotation rendering is on) and
// reports the real page count through OnLoadCompleteListener.loadComplete. A file that can't be
// read is logged and leaves the view empty, as the library does without an error listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    interface Source {
        InputStream open() throws IOException;
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean annotationRendering;
        private OnLoadCompleteListener onLoad;
        private DefaultScrollHandle scrollHandle;

        Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * The library renders each page as a bitmap through pdfium and zooms by pinch and double
         * tap by default; the pages built here are text views in a plain scroll view, so they
         * can't be zoomed.
         */
        public void load() {
            removeAllViews();
            Thread t = new Thread(() -> {
                try (InputStream in = source.open(); PDDocument doc = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                    List<String> pages = readPages(doc);
                    main.post(() -> show(pages));
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "load pdf error", e);
                }
            }, "pdf-stand-in");
            t.setDaemon(true);
            t.start();
        }

        private List<String> readPages(PDDocument doc) throws IOException {
            PDFTextStripper stripper = new PDFTextStripper();
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                StringBuilder text = new StringBuilder(stripper.getText(doc).trim());
                if (annotationRendering) {
                    for (PDAnnotation annotation : doc.getPage(i - 1).getAnnotations()) {
                        if (annotation.getContents() != null) {
                            text.append('\n').append(annotation.getContents());
                        }
                    }
                }
                pages.add(text.toString());
            }
            return pages;
        }

        private void show(List<String> pages) {
            Context context = getContext();
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            for (String page : pages) {
                TextView view = new TextView(context);
                view.setText(page);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.WHITE);
                view.setPadding(pad, pad, pad, pad);
                LinearLayout.LayoutParams lp = swipeHorizontal
                        ? new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
                column.addView(view, lp);
            }
            FrameLayout scroller = swipeHorizontal ? new HorizontalScrollView(context) : new ScrollView(context);
            scroller.addView(column);
            setBackgroundColor(Color.GRAY);
            addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (scrollHandle != null) {
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(ALIGN_PARENT_END);
                // The handle stays centred at the right edge and only shows the page number. The
                // library's scroll handle moves along the edge with the scroll position and can be
                // dragged to scroll.
                lp.addRule(CENTER_VERTICAL);
                addView(scrollHandle, lp);
                scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrollHandle.setPageNum(pageAt(column, swipeHorizontal ? x : y) + 1));
            }
            int page = Math.max(0, Math.min(defaultPage, pages.size() - 1));
            scroller.post(() -> {
                View target = column.getChildAt(page);
                if (target != null) {
                    scroller.scrollTo(swipeHorizontal ? target.getLeft() : 0, swipeHorizontal ? 0 : target.getTop());
                }
            });
            if (scrollHandle != null) {
                scrollHandle.setPageNum(page + 1);
            }
            if (onLoad != null) {
                onLoad.loadComplete(pages.size());
            }
        }

        private int pageAt(LinearLayout column, int offset) {
            int i = 0;
            while (i < column.getChildCount() - 1) {
                View next = column.getChildAt(i + 1);
                if ((swipeHorizontal ? next.getLeft() : next.getTop()) > offset) {
                    break;
                }
                i++;
            }
            return i;
        }
    }
}
