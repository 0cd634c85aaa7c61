/*
 * Binds the views of the dialog_webview layout, whose root must be a RelativeLayout, to typed
 * final fields. inflate builds the layout from R.layout.dialog_webview, optionally attaches it to
 * a parent, and hands the root to bind. bind resolves six child ids in order: message bar, button
 * container, negative button, content, title and web view. It stops at the first one missing and
 * throws a NullPointerException with that id's resource name.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки
 * Разметка {@code LayoutIds.dialog_webview}
 * Типы корневого элемента <b>RelativeLayout</b>
 */
public final class DialogWebViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  /** Тип <b>com.garratro.billet.commonlib.control.MessageBar</b>, ID {@code ViewIds.common_msg_error} */
  @NonNull
  public final MessageBar messageBar;

  /** Тип <b>com.garratro.billet.commonlib.control.LinearLayoutDialogFooter</b>, ID {@code ViewIds.d_webview_btn_container} */
  @NonNull
  public final LinearLayoutDialogFooter footer;

  /** Тип <b>com.garratro.billet.commonlib.control.CommonButtonLightAccent</b>, ID {@code ViewIds.d_webview_btn_negative} */
  @NonNull
  public final CommonButtonLightAccent negativeButton;

  /** Тип <b>LinearLayout</b>, ID {@code ViewIds.d_webview_content} */
  @NonNull
  public final LinearLayout content;

  /** Тип <b>com.garratro.billet.commonlib.control.TextViewDialogHeader</b>, ID {@code ViewIds.d_webview_title} */
  @NonNull
  public final TextViewDialogHeader title;

  /** Тип <b>android.webkit.WebView</b>, ID {@code ViewIds.d_webview_webview} */
  @NonNull
  public final WebView webView;

  /**
   * Parameters keep the layout id names while fields are shorter, e.g. dWebviewBtnContainer is
   * stored as footer and dWebviewWebview as webView.
   */
  private DialogWebViewBinding(
      @NonNull RelativeLayout rootView,
      @NonNull MessageBar commonMsgError,
      @NonNull LinearLayoutDialogFooter dWebviewBtnContainer,
      @NonNull CommonButtonLightAccent dWebviewBtnNegative,
      @NonNull LinearLayout dWebviewContent,
      @NonNull TextViewDialogHeader dWebviewTitle,
      @NonNull WebView dWebviewWebview
  ) {
    this.root = rootView;
    this.messageBar = commonMsgError;
    this.footer = dWebviewBtnContainer;
    this.negativeButton = dWebviewBtnNegative;
    this.content = dWebviewContent;
    this.title = dWebviewTitle;
    this.webView = dWebviewWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    // Always set to the id about to be looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the throw; reaching the end of the block is
    // not possible because success returns inside it.
    missingId: {
      final MessageBar commonMsgError;
      id = R.id.common_msg_error;
      // Searches the views below rootView; a null result means the layout has no view with this
      // id.
      commonMsgError = ViewBindings.findChildViewById(rootView, id);
      // Checked right after each lookup, so later ids are not searched once one is missing.
      if (commonMsgError == null) {
        break missingId;
      }

      final LinearLayoutDialogFooter dWebviewBtnContainer;
      id = R.id.d_webview_btn_container;
      dWebviewBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewBtnContainer == null) {
        break missingId;
      }

      final CommonButtonLightAccent dWebviewBtnNegative;
      id = R.id.d_webview_btn_negative;
      dWebviewBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewBtnNegative == null) {
        break missingId;
      }

      final LinearLayout dWebviewContent;
      id = R.id.d_webview_content;
      dWebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewContent == null) {
        break missingId;
      }

      final TextViewDialogHeader dWebviewTitle;
      id = R.id.d_webview_title;
      dWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewTitle == null) {
        break missingId;
      }

      final WebView dWebviewWebview;
      id = R.id.d_webview_webview;
      // Example: if the first five views are found but d_webview_webview is not, id stays
      // R.id.d_webview_webview and the message names it.
      dWebviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewWebview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new DialogWebViewBinding((RelativeLayout) rootView, commonMsgError,
          dWebviewBtnContainer, dWebviewBtnNegative, dWebviewContent, dWebviewTitle,
          dWebviewWebview);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce matching layout params; attaching is done
    // separately below.
    View v = inflater.inflate(R.layout.dialog_webview, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(v);
    }
    // Attached or not, the new root goes through the same id checks in bind.
    return bind(v);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no inflater-made layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }
}
