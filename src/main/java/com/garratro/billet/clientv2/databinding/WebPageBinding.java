/*
 * Wraps R.layout.web_page, whose root is a RelativeLayout, and gives typed access to nine required
 * children. These are a BannerWaitFrameLayout, a CommonButtonLightAccent, a LinearLayout, a
 * MessageBar, a WebView and four TextViews. The inflate overloads build the tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind fetches the children one by
 * one and throws at the first absent one, so a constructed instance has all nine fields set.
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
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;

public final class WebPageBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, the class bind casts to, so getRoot can return that type without
   * another cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerWaitFrameLayout banner;

  @NonNull
  public final CommonButtonLightAccent button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView actionText;

  private WebPageBinding(@NonNull RelativeLayout rootView, @NonNull BannerWaitFrameLayout banner,
      @NonNull CommonButtonLightAccent button, @NonNull LinearLayout container,
      @NonNull MessageBar messageBar, @NonNull WebView webView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView priceText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.banner = banner;
    this.button = button;
    this.container = container;
    this.messageBar = messageBar;
    this.webView = webView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.priceText = priceText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without a parent to size its layout params against, so
    // the caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one goes into the error.
    int id;
    missingId: {
      id = R.id.banner;
      BannerWaitFrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button;
      CommonButtonLightAccent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // The WebView is looked up like any other child. bind sets none of its options and loads
      // nothing, so both are left to the caller.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Runs only after all nine lookups pass. The cast throws ClassCastException if the root
      // handed to bind is not a RelativeLayout.
      return new WebPageBinding((RelativeLayout) rootView, banner, button, container, messageBar,
          webView, titleText, messageText, priceText, actionText);
    }
    // id is left at the failed lookup, for example R.id.webView when banner through messageBar
    // were all present. The message then reads "Missing required view with ID: " followed by that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
