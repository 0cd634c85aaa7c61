/*
 * Binds the dialog_web layout's message bar, accept button, footer, header and web view to typed
 * fields on a RelativeLayout root. inflate builds the layout and delegates to bind. bind checks
 * the five children in a fixed order and throws, naming the first id it cannot find. A returned
 * binding therefore has every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  /**
   * The footer is found under the action_bar id and the header under dialog_title, so these field
   * names do not match their ids.
   */
  @NonNull
  public final LinearLayoutDialogFooter dialogFooter;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final WebView contentWebView;

  private DialogWebBinding(@NonNull RelativeLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLightAccent acceptButton,
      @NonNull LinearLayoutDialogFooter dialogFooter, @NonNull TextViewDialogHeader dialogHeader,
      @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.acceptButton = acceptButton;
    this.dialogFooter = dialogFooter;
    this.dialogHeader = dialogHeader;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    // A true attachToParent requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run message bar, accept button, footer, header, then web view. When several are
    // absent, the earliest in this order is the only one reported, since nothing after the break
    // is looked up.
    missingId: {
      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.action_bar;
      LinearLayoutDialogFooter dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.content_webview;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of the wrong type shows
      // up as ClassCastException only once the children are present.
      return new DialogWebBinding((RelativeLayout) rootView, messageBar, acceptButton, dialogFooter,
          dialogHeader, contentWebView);
    }
    // getResourceName turns the saved numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
