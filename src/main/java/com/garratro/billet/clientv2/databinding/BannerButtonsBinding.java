/*
 * Wraps the banner_buttons layout and keeps typed references to seven required child views in
 * final fields. Both inflate overloads end in bind. bind looks each ID up in a fixed order and
 * either builds an instance through the private constructor or throws for the first ID it cannot
 * find. Callers show the RelativeLayout from getRoot and reach the children through the public
 * fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class BannerButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts whatever root it is given to
   * RelativeLayout, so a root of another type fails with a ClassCastException before any field is
   * set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout successFrame;

  @NonNull
  public final BannerWaitFrameLayout waitFrame;

  @NonNull
  public final ImageButtonColor backButton;

  @NonNull
  public final ButtonLargeMasaar secondaryButton;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final EditTextMasaar inputField;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup
   * returned non-null.
   */
  private BannerButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout successFrame, @NonNull BannerWaitFrameLayout waitFrame,
      @NonNull ImageButtonColor backButton, @NonNull ButtonLargeMasaar secondaryButton,
      @NonNull LinearLayout fieldsLayout, @NonNull EditTextMasaar inputField,
      @NonNull View separator) {
    this.rootView = rootView;
    this.successFrame = successFrame;
    this.waitFrame = waitFrame;
    this.backButton = backButton;
    this.secondaryButton = secondaryButton;
    this.fieldsLayout = fieldsLayout;
    this.inputField = inputField;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.banner_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, and no later lookup runs.
    missingId: {
      id = R.id.successFrame;
      // findChildViewById searches the views inside rootView and returns null when none of them
      // carries the ID.
      BannerSuccessFrameLayout successFrame = ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.waitFrame;
      BannerWaitFrameLayout waitFrame = ViewBindings.findChildViewById(rootView, id);
      if (waitFrame == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButtonColor backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonLargeMasaar secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditTextMasaar inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new BannerButtonsBinding((RelativeLayout) rootView, successFrame, waitFrame,
          backButton, secondaryButton, fieldsLayout, inputField, separator);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
