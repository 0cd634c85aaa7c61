/*
 * Exposes the views of the message_dialog layout as typed final fields: a message bar, a footer,
 * accept, cancel and action buttons, two labeled text views, a header, a list and a content
 * layout. The one-argument inflate delegates to the three-argument one, which always ends in bind.
 * bind looks up the ten children in a fixed order and either builds the holder or throws for the
 * first one it cannot find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * acceptButton and cancelButton share the CommonButtonLightAccent type, while actionButton is a
   * CommonButtonLight; changing a view's class in the layout must be mirrored here or the lookup's
   * cast fails.
   */
  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLightAccent cancelButton;

  @NonNull
  public final CommonButtonLight actionButton;

  @NonNull
  public final LabeledTextView labelFirst;

  @NonNull
  public final LabeledTextView labelSecond;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ListView list;

  /**
   * Unlike the LinearLayout root, this is a separate child found by the id content_layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonButtonLightAccent acceptButton,
      @NonNull CommonButtonLightAccent cancelButton, @NonNull CommonButtonLight actionButton,
      @NonNull LabeledTextView labelFirst, @NonNull LabeledTextView labelSecond,
      @NonNull TextViewDialogHeader header, @NonNull ListView list,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.footer = footer;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.actionButton = actionButton;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.header = header;
    this.list = list;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied and the view
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup so that a break leaves id naming the failed view; moving
    // a lookup ahead of its id assignment would report the wrong name.
    missingId: {
      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLightAccent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      CommonButtonLight actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.label_first;
      LabeledTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      LabeledTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found; a root that is not a
      // LinearLayout raises ClassCastException.
      return new MessageDialogBinding((LinearLayout) rootView, messageBar, footer, acceptButton,
          cancelButton, actionButton, labelFirst, labelSecond, header, list, contentLayout);
    }
    // For instance, if only the list is absent, the first eight lookups pass and the message ends
    // with a name of the form package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
