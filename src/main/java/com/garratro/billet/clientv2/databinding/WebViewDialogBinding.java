/*
 * Binds the web_view_dialog layout, a RelativeLayout root holding a wait banner, a message bar, a
 * header and a WebView, to typed fields. inflate builds the tree from that layout and passes it to
 * bind, which looks up the four children in a fixed order. The binding is built only if every
 * child is found; otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;

public final class WebViewDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerWaitFrameLayout bannerWaitLayout;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final DialogHeaderFullScreen headerView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind with all four views already checked for null.
   */
  private WebViewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerWaitFrameLayout bannerWaitLayout, @NonNull MessageBar messageBar,
      @NonNull DialogHeaderFullScreen headerView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerWaitLayout = bannerWaitLayout;
    this.messageBar = messageBar;
    this.headerView = headerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes the layout params; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.web_view_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bannerWaitLayout;
      // Lookups run in the order banner, message bar, header, web view. If both the banner and the
      // WebView are absent, only bannerWaitLayout is named.
      BannerWaitFrameLayout bannerWaitLayout = (BannerWaitFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerWaitLayout == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.headerView;
      DialogHeaderFullScreen headerView = (DialogHeaderFullScreen) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view under this ID that is not a WebView fails the cast with ClassCastException rather
      // than the missing-view exception.
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after all four children have been
      // found.
      return new WebViewDialogBinding((RelativeLayout) rootView, bannerWaitLayout, messageBar,
          headerView, webView);
    }
    // id holds the ID assigned just before the break. For example, with only headerView missing,
    // the message names the headerView resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
