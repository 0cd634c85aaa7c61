/*
 * Collects the twelve child views of the banner_dialog layout under a RelativeLayout root: two
 * banner frames, three icon buttons, a message bar, a shadow frame, a dialog header, a search
 * field and three text views. The inflate overloads create the layout and call bind. bind resolves
 * each view by id in a fixed order and either throws on the first one absent or passes all of
 * them, with the cast root, to the private constructor. Callers then reach the views through the
 * public final fields, which do not change after construction.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class BannerDialogBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; none of the public fields refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final CommonButtonIconShadow firstIconButton;

  @NonNull
  public final CommonButtonIconShadow secondIconButton;

  @NonNull
  public final CommonButtonIconShadow thirdIconButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final FrameLayout shadowFrame;

  @NonNull
  public final DialogHeaderFullScreen headerView;

  @NonNull
  public final EditTextMasaar searchField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewPrimaryDark secondaryText;

  /**
   * primaryText and secondaryText share a type, as do the three icon buttons, so an argument
   * swapped in bind's call would compile and wire the wrong view; both lists must stay in the same
   * order.
   */
  private BannerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull BannerWaitFrameLayout waitBanner,
      @NonNull CommonButtonIconShadow firstIconButton,
      @NonNull CommonButtonIconShadow secondIconButton,
      @NonNull CommonButtonIconShadow thirdIconButton, @NonNull MessageBar messageBar,
      @NonNull FrameLayout shadowFrame, @NonNull DialogHeaderFullScreen headerView,
      @NonNull EditTextMasaar searchField, @NonNull TextView hintText,
      @NonNull TextViewPrimaryDark primaryText, @NonNull TextViewPrimaryDark secondaryText) {
    this.rootView = rootView;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.thirdIconButton = thirdIconButton;
    this.messageBar = messageBar;
    this.shadowFrame = shadowFrame;
    this.headerView = headerView;
    this.searchField = searchField;
    this.hintText = hintText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order below, and each stores its id first so that after a break id
    // still identifies the view that was not found. Example: if searchField is absent, the eight
    // lookups before it succeed and the exception names searchField, even when later views are
    // missing too.
    missingId: {
      id = R.id.successBanner;
      // If the id matches a view of another class, the assignment fails with ClassCastException
      // rather than reaching the missing-view path.
      BannerSuccessFrameLayout successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = R.id.waitBanner;
      BannerWaitFrameLayout waitBanner = ViewBindings.findChildViewById(rootView, id);
      if (waitBanner == null) {
        break missingId;
      }

      id = R.id.firstIconButton;
      CommonButtonIconShadow firstIconButton = ViewBindings.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = R.id.secondIconButton;
      CommonButtonIconShadow secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = R.id.thirdIconButton;
      CommonButtonIconShadow thirdIconButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.shadowFrame;
      FrameLayout shadowFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowFrame == null) {
        break missingId;
      }

      id = R.id.headerView;
      DialogHeaderFullScreen headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditTextMasaar searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextViewPrimaryDark secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // All twelve references are non-null here; only the cast of the root to RelativeLayout can
      // still fail.
      return new BannerDialogBinding((RelativeLayout) rootView, successBanner, waitBanner,
          firstIconButton, secondIconButton, thirdIconButton, messageBar, shadowFrame, headerView,
          searchField, hintText, primaryText, secondaryText);
    }
    // getResourceName turns the integer id into its package:id/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not created during inflation and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root itself rather than
    // parent, which bind needs; parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.banner_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
