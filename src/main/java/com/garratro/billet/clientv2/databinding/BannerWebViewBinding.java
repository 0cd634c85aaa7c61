/*
 * Wraps the views of R.layout.banner_web_view in typed fields. inflate builds the view tree and
 * hands its root to bind, which finds six required children by id and passes them, with the root,
 * to the private constructor. bind throws a NullPointerException naming the first absent id, so a
 * binding object exists only when every field is non-null. Callers reach the tree through getRoot
 * and the public fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class BannerWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final BannerWaitFrameLayout banner;

  @NonNull
  public final ImageButtonColor imageButton;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private BannerWebViewBinding(@NonNull RelativeLayout root,
      @NonNull BannerWaitFrameLayout banner, @NonNull ImageButtonColor imageButton,
      @NonNull LinearLayout layoutContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull WebView webView) {
    this.root = root;
    this.banner = banner;
    this.imageButton = imageButton;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done
    // separately below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one.
    // For example, with both banner and web_view gone, the message reports banner.
    missingId: {
      id = R.id.banner;
      BannerWaitFrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButtonColor imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A different root type throws
      // ClassCastException here rather than the missing-view error.
      return new BannerWebViewBinding((RelativeLayout) rootView, banner, imageButton,
          layoutContainer, titleText, subtitleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
