/*
 * Wraps an inflated banner-status layout whose root is a RelativeLayout and holds typed references
 * to its ten required child views. Both inflate overloads build the view tree and hand it to bind,
 * which looks up each child by id in a fixed order and either builds the holder through the
 * private constructor or throws on the first missing view. The fields are final and set once, so a
 * binding reflects the tree it was bound to and never queries it again.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class BannerStatusBinding2 implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, so callers attach or show
   * the whole layout through one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout bannerSuccess;

  @NonNull
  public final BannerWaitFrameLayout bannerWait;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final ButtonFrameLayout primaryButton;

  @NonNull
  public final ButtonFrameLayout secondaryButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private BannerStatusBinding2(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout bannerSuccess, @NonNull BannerWaitFrameLayout bannerWait,
      @NonNull ImageButtonColor colorButton, @NonNull ButtonFrameLayout primaryButton,
      @NonNull ButtonFrameLayout secondaryButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.bannerSuccess = bannerSuccess;
    this.bannerWait = bannerWait;
    this.colorButton = colorButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStatusBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root gets no layout params from a parent and must
    // be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStatusBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching happens below with addView. Passing attachToParent as true therefore requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStatusBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first view that was not found. Lookups run in field order, and no later view is searched
    // once one is missing.
    missingId: {
      id = R.id.bannerSuccess;
      BannerSuccessFrameLayout bannerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bannerSuccess == null) {
        break missingId;
      }

      id = R.id.bannerWait;
      BannerWaitFrameLayout bannerWait = ViewBindings.findChildViewById(rootView, id);
      if (bannerWait == null) {
        break missingId;
      }

      id = R.id.colorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonFrameLayout primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonFrameLayout secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BannerStatusBinding2((RelativeLayout) rootView, bannerSuccess, bannerWait,
          colorButton, primaryButton, secondaryButton, contentFrame, contentLayout, recyclerView,
          titleText, subtitleText);
    }
    // Reached only through a break. The id is turned into its resource name so the message names
    // the missing view; for example, a layout without titleText reports titleText's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
