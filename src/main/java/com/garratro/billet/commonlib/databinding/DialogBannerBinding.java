/*
 * Binds the views of the dialog_banner layout, whose root must be a RelativeLayout, to typed final
 * fields. inflate builds the layout from R.layout.dialog_banner, optionally adds it to a parent,
 * and passes the root to bind. bind looks up nine child views by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it could not find. An
 * instance only holds references to views that already exist, so it is valid for as long as that
 * view tree is.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.DialogFooterFullScreen;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>RelativeLayout</b><br>
 * Разметка {@code LayoutIds.dialog_banner}
 */
public final class DialogBannerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout root;

  /** Тип <b>android.widget.TextView</b>, ID {@code ViewIds.banner} */
  @NonNull
  public final TextView banner;

  /** Тип <b>com.garratro.billet.commonlib.control.CommonButtonLightAccent</b>, ID {@code ViewIds.btn_close} */
  @NonNull
  public final CommonButtonLightAccent closeButton;

  /** Тип <b>com.garratro.billet.commonlib.control.CommonButtonLightAccent</b>, ID {@code ViewIds.btn_init} */
  @NonNull
  public final CommonButtonLightAccent initButton;

  /** Тип <b>com.garratro.billet.commonlib.control.CommonButtonLightAccent</b>, ID {@code ViewIds.btn_post} */
  @NonNull
  public final CommonButtonLightAccent postButton;

  /** Тип <b>com.garratro.billet.commonlib.control.MessageBar</b>, ID {@code ViewIds.common_msg_error} */
  @NonNull
  public final MessageBar messageBar;

  /** Тип <b>com.garratro.billet.commonlib.control.DialogFooterFullScreen</b>, ID {@code ViewIds.container_btn} */
  @NonNull
  public final DialogFooterFullScreen footer;

  /** Тип <b>android.widget.FrameLayout</b>, ID {@code ViewIds.dialog_content} */
  @NonNull
  public final FrameLayout dialogContent;

  /** Тип <b>com.garratro.billet.commonlib.control.DialogHeaderFullScreen</b>, ID {@code ViewIds.dialog_header} */
  @NonNull
  public final DialogHeaderFullScreen header;

  /** Тип <b>android.webkit.WebView</b>, ID {@code ViewIds.web_view} */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind or inflate, and every argument has already been
   * found by the time it runs.
   */
  private DialogBannerBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView banner,
      @NonNull CommonButtonLightAccent btnClose,
      @NonNull CommonButtonLightAccent btnInit,
      @NonNull CommonButtonLightAccent btnPost,
      @NonNull MessageBar commonMsgError,
      @NonNull DialogFooterFullScreen containerBtn,
      @NonNull FrameLayout dialogContent,
      @NonNull DialogHeaderFullScreen dialogHeader,
      @NonNull WebView webView
  ) {
    // Parameter names follow the layout ids while the fields use other names, e.g. btnClose is
    // stored as closeButton and containerBtn as footer.
    this.root = rootView;
    this.banner = banner;
    this.closeButton = btnClose;
    this.initButton = btnInit;
    this.postButton = btnPost;
    this.messageBar = commonMsgError;
    this.footer = containerBtn;
    this.dialogContent = dialogContent;
    this.header = dialogHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Связывание дочерних вьюх с корнем разметки
   * @param rootView Само root-view разметки
   * @return {@link DialogBannerBinding}
   */
  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still holds the id of the missing view, which
    // the error message below relies on.
    int id;
    // Labelled block used as a single failure exit: any failed lookup breaks out to the throw,
    // while success returns from inside the block.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView and returns null, rather than
      // throwing, when no view has this id.
      final TextView banner = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view, so only one id is reported even when several are
      // absent.
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      final CommonButtonLightAccent btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_init;
      final CommonButtonLightAccent btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.btn_post;
      final CommonButtonLightAccent btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.common_msg_error;
      final MessageBar commonMsgError = ViewBindings.findChildViewById(rootView, id);
      if (commonMsgError == null) {
        break missingId;
      }

      id = R.id.container_btn;
      final DialogFooterFullScreen containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      final FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      final DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Example: if banner through dialog_header are all found but web_view is absent, id stays
      // R.id.web_view and the exception names that id.
      id = R.id.web_view;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after all children were found.
      return new DialogBannerBinding((RelativeLayout) rootView, banner, btnClose, btnInit, btnPost,
          commonMsgError, containerBtn, dialogContent, header, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout lacking any required view ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link DialogBannerBinding}
   */
  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent while leaving attachment to the next step.
    View v = inflater.inflate(R.layout.dialog_banner, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(v);
    }
    // bind runs on the new root on both paths, so attached and detached layouts get the same
    // checks.
    return bind(v);
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from the inflater and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }
}
