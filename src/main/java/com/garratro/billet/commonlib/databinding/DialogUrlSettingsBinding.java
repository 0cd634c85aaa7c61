/*
 * Binds the views of the dialog_url_settings layout to typed fields. The inflate overloads build
 * the view tree with a LayoutInflater and pass its root to bind. bind looks up nine child views by
 * id and hands them to the private constructor. The root must be a RelativeLayout, because bind
 * casts it to one. If any child is absent, binding stops with a NullPointerException that names
 * the first missing id, so a caller gets either a binding with every field set or no binding at
 * all.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

/**
 * Holds the dialog header, a content container, four SwitchAccent toggles, an error MessageBar, a
 * footer container and a close button; every field is final and non-null once bind has built the
 * instance.
 */
public final class DialogUrlSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout; it is private, so callers reach it only through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLight btnClose;

  @NonNull
  public final MessageBar commonMsgError;

  @NonNull
  public final LinearLayoutDialogFooter dUrlContainerBtn;

  @NonNull
  public final LinearLayout dUrlContent;

  @NonNull
  public final SwitchAccent dUrlLongTimeout;

  @NonNull
  public final SwitchAccent dUrlSwitchHyperpay;

  @NonNull
  public final SwitchAccent dUrlSwitchNfcLog;

  @NonNull
  public final SwitchAccent dUrlSwitchTraffic;

  @NonNull
  public final TextViewDialogHeader dUrlTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found in the view tree.
   */
  private DialogUrlSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLight btnClose, @NonNull MessageBar commonMsgError,
      @NonNull LinearLayoutDialogFooter dUrlContainerBtn, @NonNull LinearLayout dUrlContent,
      @NonNull SwitchAccent dUrlLongTimeout, @NonNull SwitchAccent dUrlSwitchHyperpay,
      @NonNull SwitchAccent dUrlSwitchNfcLog, @NonNull SwitchAccent dUrlSwitchTraffic,
      @NonNull TextViewDialogHeader dUrlTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.commonMsgError = commonMsgError;
    this.dUrlContainerBtn = dUrlContainerBtn;
    this.dUrlContent = dUrlContent;
    this.dUrlLongTimeout = dUrlLongTimeout;
    this.dUrlSwitchHyperpay = dUrlSwitchHyperpay;
    this.dUrlSwitchNfcLog = dUrlSwitchNfcLog;
    this.dUrlSwitchTraffic = dUrlSwitchTraffic;
    this.dUrlTitle = dUrlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUrlSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container whose layout params it could apply to the
    // root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUrlSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with attach set to
    // true returns the parent rather than the new root and bind would then search the wrong view.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_url_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUrlSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return and leaves id holding the id that was not
    // found; only when all nine lookups succeed does the block return a binding.
    missingId: {
      id = R.id.btn_close;
      // The cast assumes the view with this id is a CommonButtonLight; a view of another type
      // throws ClassCastException instead of the missing-view error.
      CommonButtonLight btnClose = (CommonButtonLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.common_msg_error;
      MessageBar commonMsgError = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commonMsgError == null) {
        break missingId;
      }

      id = R.id.d_url_container_btn;
      LinearLayoutDialogFooter dUrlContainerBtn = (LinearLayoutDialogFooter) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlContainerBtn == null) {
        break missingId;
      }

      id = R.id.d_url_content;
      LinearLayout dUrlContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlContent == null) {
        break missingId;
      }

      id = R.id.d_url_long_timeout;
      SwitchAccent dUrlLongTimeout = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlLongTimeout == null) {
        break missingId;
      }

      id = R.id.d_url_switch_hyperpay;
      SwitchAccent dUrlSwitchHyperpay = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlSwitchHyperpay == null) {
        break missingId;
      }

      id = R.id.d_url_switch_nfc_log;
      SwitchAccent dUrlSwitchNfcLog = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlSwitchNfcLog == null) {
        break missingId;
      }

      id = R.id.d_url_switch_traffic;
      SwitchAccent dUrlSwitchTraffic = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlSwitchTraffic == null) {
        break missingId;
      }

      id = R.id.d_url_title;
      TextViewDialogHeader dUrlTitle = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dUrlTitle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind is given a root that is not a
      // RelativeLayout.
      return new DialogUrlSettingsBinding((RelativeLayout) rootView, btnClose, commonMsgError,
          dUrlContainerBtn, dUrlContent, dUrlLongTimeout, dUrlSwitchHyperpay, dUrlSwitchNfcLog,
          dUrlSwitchTraffic, dUrlTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing close
    // button is reported by its full resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
