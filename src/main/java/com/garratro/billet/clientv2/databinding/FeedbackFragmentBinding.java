/*
 * Gives typed access to the views of the dialog_feedback_masaar layout and to the
 * DialogFeedbackViewModel bound to it through AndroidX data binding. The two public inflate
 * overloads and the single-argument bind fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The seven view fields are final and fixed at construction, and only
 * mFeedback changes afterwards: getFeedback reads it and the subclass's setFeedback writes it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

/**
 * Binding for R.layout.dialog_feedback_masaar, backed by data binding. The concrete subclass implements
 * setFeedback and supplies the view fields.
 */
public abstract class FeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final ButtonLargeMasaar masaarButton;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected DialogFeedbackViewModel mFeedback;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the seven views are stored as
   * given, with no null checks here.
   */
  protected FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerSuccessFrameLayout successBanner, BannerWaitFrameLayout waitBanner,
      ImageButtonColor colorButton, ButtonLargeMasaar masaarButton, LinearLayout contentLayout,
      EditText commentInput, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.contentLayout = contentLayout;
    this.colorButton = colorButton;
    this.masaarButton = masaarButton;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.titleView = titleView;
  }

  public abstract void setFeedback(@Nullable DialogFeedbackViewModel feedback);

  @Nullable
  public DialogFeedbackViewModel getFeedback() {
    return mFeedback;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated (inflater, component) overload, which inflates with no parent and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed straight through to inflation, so true adds the inflated view
   * to root and false uses root only as the layout parent.
   */
  @NonNull
  @Deprecated
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.dialog_feedback_masaar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view has no parent and no layout params from one; the caller
    // must add it to a container itself.
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.dialog_feedback_masaar, null, false, component);
  }

  public static FeedbackFragmentBinding bind(@NonNull View view) {
    // Uses the default component. The deprecated overload below does the lookup against
    // R.layout.dialog_feedback_masaar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for the given layout id, so the result is cast to
    // this class.
    return (FeedbackFragmentBinding)bind(component, view, R.layout.dialog_feedback_masaar);
  }
}
