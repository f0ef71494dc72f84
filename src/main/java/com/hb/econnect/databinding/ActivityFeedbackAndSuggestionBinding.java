/*
 * Declares the public view references of the feedback layout: an edit text with a scroll view, a
 * description, a length text and a submit text, plus the included toolbar and lock bindings. It
 * also provides the static factories that produce a binding, either by inflating
 * activity_feedback_and_suggestion or by binding a view already inflated from it. A generated
 * subclass supplies every field through the protected constructor, and the fields never change
 * afterwards.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityFeedbackAndSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtFeedback;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Binding of the included lock layout; relativLock is the view that contains it.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  /**
   * The scroll view that wraps the main content.
   */
  @NonNull
  public final ScrollView svFeedback;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtBtnSubmit;

  @NonNull
  public final AppCompatTextView txtDescription;

  /**
   * A text view that, by its name, shows a length. Nothing in this class writes to it.
   */
  @NonNull
  public final AppCompatTextView txtLength;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it passes 2, for the
   * toolbar and the lock.
   */
  protected ActivityFeedbackAndSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText edtFeedback, LinearLayout linearMain,
      RelativeLayout relativLock, ActivityLockBinding rlLock, ScrollView svFeedback,
      ToolbarBinding toolBar, AppCompatTextView txtBtnSubmit, AppCompatTextView txtDescription,
      AppCompatTextView txtLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtFeedback = edtFeedback;
    this.linearMain = linearMain;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.svFeedback = svFeedback;
    this.toolBar = toolBar;
    this.txtBtnSubmit = txtBtnSubmit;
    this.txtDescription = txtDescription;
    this.txtLength = txtLength;
  }

  @NonNull
  public static ActivityFeedbackAndSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackAndSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityFeedbackAndSuggestionBinding>inflateInternal(inflater, R.layout.activity_feedback_and_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackAndSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackAndSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityFeedbackAndSuggestionBinding>inflateInternal(inflater, R.layout.activity_feedback_and_suggestion, null, false, component);
  }

  public static ActivityFeedbackAndSuggestionBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackAndSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityFeedbackAndSuggestionBinding)bind(component, view, R.layout.activity_feedback_and_suggestion);
  }
}
