/*
 * Holds typed references to the eight required views of the banner_screen layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree and then hand its root to bind, which
 * looks up each view by id beneath that root. The lookup stops at the first view that is absent
 * and reports it by resource name, so an instance exists only when every view was found. All
 * fields are final and set once in the private constructor, so a binding always refers to the one
 * view tree it was built from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

public final class BannerScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonLargeMasaar actionButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final DialogHeaderFullScreen headerScreen;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final ScrollView scrollView;

  private BannerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonLargeMasaar actionButton, @NonNull LinearLayout firstContainer,
      @NonNull BannerWaitFrameLayout waitBanner, @NonNull DialogHeaderFullScreen headerScreen,
      @NonNull MessageBar messageBar, @NonNull LinearLayout secondContainer,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstContainer = firstContainer;
    this.waitBanner = waitBanner;
    this.headerScreen = headerScreen;
    this.messageBar = messageBar;
    this.secondContainer = secondContainer;
    this.successBanner = successBanner;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built without a parent's layout params and is
   * attached nowhere.
   */
  @NonNull
  public static BannerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root, which is what
    // bind expects; attaching is done as a separate step below.
    View root = inflater.inflate(R.layout.banner_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both
      // successBanner and headerScreen are absent, the exception names successBanner, since it is
      // checked first.
      id = R.id.successBanner;
      BannerSuccessFrameLayout successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = R.id.waitBanner;
      BannerWaitFrameLayout waitBanner = ViewBindings.findChildViewById(rootView, id);
      if (waitBanner == null) {
        break missingId;
      }

      id = R.id.largeButton;
      ButtonLargeMasaar actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.headerScreen;
      DialogHeaderFullScreen headerScreen = ViewBindings.findChildViewById(rootView, id);
      if (headerScreen == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups have succeeded, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than a missing-view message.
      return new BannerScreenBinding((RelativeLayout) rootView, actionButton, firstContainer,
          waitBanner, headerScreen, messageBar, secondContainer, successBanner, scrollView);
    }
    // getResourceName returns the full package:type/entry name for the id left in the variable, so
    // the message names the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
