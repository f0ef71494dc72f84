/*
 * Describes the PDF viewer screen: it holds final references to the PDFView, the lock overlay
 * container, the included lock binding and the root layout. Its static inflate and bind methods
 * all pass R.layout.activity_pdfview_new to ViewDataBinding, which builds the concrete binding.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.hb.econnect.R;

public abstract class ActivityPdfviewNewBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout relativLock;

  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Subclasses pass the views already found and cast from the mapped array. The local field count
   * tells the base class how many observed fields to track.
   */
  protected ActivityPdfviewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView, RelativeLayout relativLock, ActivityLockBinding rlLock,
      RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.rlMain = rlMain;
  }

  @NonNull
  public static ActivityPdfviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default component and then goes through the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPdfviewNewBinding>inflateInternal(inflater, R.layout.activity_pdfview_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attachment, so the caller must add the root view to the
    // hierarchy.
    return ViewDataBinding.<ActivityPdfviewNewBinding>inflateInternal(inflater, R.layout.activity_pdfview_new, null, false, component);
  }

  public static ActivityPdfviewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfviewNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pdfview_new. The base bind method
    // resolves the binding class from the layout id passed here.
    return (ActivityPdfviewNewBinding)bind(component, view, R.layout.activity_pdfview_new);
  }
}
