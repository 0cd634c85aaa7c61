/*
 * Binds a dialog layout with a title, two image buttons, three action buttons, two text controls,
 * a list, a footer and a content LinearLayout to typed, final fields. Callers create it through
 * inflate, which inflates and calls bind, or pass an existing root straight to bind. bind requires
 * all eleven children and checks them in a fixed order, starting with the title. A missing view
 * throws an exception naming the first absent ID, so a layout change that drops any of them fails
 * at bind time rather than later.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButton;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButton firstActionButton;

  @NonNull
  public final CommonText firstText;

  @NonNull
  public final TextViewPrimaryDark footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonText secondText;

  @NonNull
  public final CommonButton thirdActionButton;

  @NonNull
  public final CommonButton secondActionButton;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final ImageButtonAccent leftButton;

  @NonNull
  public final ImageButtonAccent rightButton;

  /**
   * Looked up under the listTitleText ID rather than an ID matching this field's name.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind; with three CommonButton, two CommonText and two
   * ImageButtonAccent parameters, the call in bind must keep this exact positional order or views
   * of the same type get silently swapped.
   */
  private ListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButton firstActionButton, @NonNull CommonText firstText,
      @NonNull TextViewPrimaryDark footerText, @NonNull LinearLayout contentLayout,
      @NonNull CommonText secondText, @NonNull CommonButton thirdActionButton,
      @NonNull CommonButton secondActionButton, @NonNull ListView itemList,
      @NonNull ImageButtonAccent leftButton, @NonNull ImageButtonAccent rightButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstActionButton = firstActionButton;
    this.firstText = firstText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.secondText = secondText;
    this.thirdActionButton = thirdActionButton;
    this.secondActionButton = secondActionButton;
    this.itemList = itemList;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated root, not the parent, is returned for bind.
    // Attaching is done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558729, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, each setting id first, so when several views are missing only the
    // first one reached, starting with the title, is reported.
    missingId: {
      id = R.id.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButtonAccent leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButtonAccent rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.firstActionButton;
      CommonButton firstActionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstActionButton == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      CommonButton secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.thirdActionButton;
      CommonButton thirdActionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdActionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      CommonText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      CommonText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.itemList;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextViewPrimaryDark footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all eleven lookups have succeeded.
      return new ListDialogBinding((RelativeLayout) rootView, firstActionButton, firstText,
          footerText, contentLayout, secondText, thirdActionButton, secondActionButton, itemList,
          leftButton, rightButton, titleText);
    }
    // Turns the stored numeric ID into its resource name so the exception identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
