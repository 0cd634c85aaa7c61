/*
 * Binds the message_list_dialog layout, with its message bars, header, list, footer and button, to
 * typed fields on a LinearLayout root. inflate creates the tree and delegates to bind, which
 * resolves nine children by ID in a fixed order and builds the binding only when all of them are
 * present. Several fields are named differently from their layout IDs, so renaming either the
 * field or the ID means updating bind as well.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class MessageListDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar topMessageBar;

  @NonNull
  public final MessageBar bottomMessageBar;

  @NonNull
  public final CommonButtonLight primaryButton;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextViewDialogHeader headerView;

  @NonNull
  public final ListView messageList;

  @NonNull
  public final TextViewPrimaryDark darkText;

  /**
   * Only bind calls this, with each view already checked for null.
   */
  private MessageListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBar topMessageBar, @NonNull MessageBar bottomMessageBar,
      @NonNull CommonButtonLight primaryButton, @NonNull LinearLayoutDialogFooter footer,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextViewDialogHeader headerView, @NonNull ListView messageList,
      @NonNull TextViewPrimaryDark darkText) {
    this.rootView = rootView;
    this.topMessageBar = topMessageBar;
    this.bottomMessageBar = bottomMessageBar;
    this.primaryButton = primaryButton;
    this.footer = footer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.headerView = headerView;
    this.messageList = messageList;
    this.darkText = darkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below rather than by the inflater, so parent only shapes
    // the layout params here.
    View root = inflater.inflate(R.layout.message_list_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.messageBar;
      // The top bar is found under the ID messageBar, not under an ID matching its field name.
      MessageBar topMessageBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topMessageBar == null) {
        break missingId;
      }

      id = R.id.bottomMessageBar;
      MessageBar bottomMessageBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      CommonButtonLight primaryButton = (CommonButtonLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = (LinearLayoutDialogFooter) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      // contentLayout, titleText and headerView are bound from the IDs dialogContent, dialogTitle
      // and dialogHeader. A missing view among them is reported under those ID names, not under
      // the field names.
      RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader headerView = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.messageList;
      // A view under this ID that is not a ListView fails the cast with ClassCastException instead
      // of the missing-view exception.
      ListView messageList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.darkText;
      TextViewPrimaryDark darkText = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (darkText == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root throws ClassCastException only after
      // all nine children have been found.
      return new MessageListDialogBinding((LinearLayout) rootView, topMessageBar, bottomMessageBar,
          primaryButton, footer, contentLayout, titleText, headerView, messageList, darkText);
    }
    // id holds the ID whose lookup returned null. For example, with footer missing but the bars
    // and button present, the message names the footer resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
