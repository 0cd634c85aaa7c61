/*
 * Holds typed references to the views of R.layout.labeled_dialog. inflate builds the layout
 * detached and passes its root to bind. bind finds eight required views by id, casts the root to
 * RelativeLayout and hands everything to the private constructor. Callers then use the public
 * final fields and getRoot, and bind throws rather than return a binding with any view absent.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class LabeledDialogBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind started from; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLight secondaryButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonText bodyText;

  /**
   * The view under this id must be a LabeledTextView, from this app's own control package, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LabeledTextView labeledField;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * Reached only from bind, once all eight lookups have returned non-null.
   */
  private LabeledDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent primaryButton, @NonNull CommonButtonLight secondaryButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonText bodyText,
      @NonNull LabeledTextView labeledField, @NonNull TextViewDialogHeader header) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.bodyText = bodyText;
    this.labeledField = labeledField;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own top view, which bind needs. parent only
    // supplies LayoutParams here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.labeled_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.button_primary;
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362057;
      CommonButtonLight secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362378;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362415;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362713;
      CommonText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131363883;
      LabeledTextView labeledField = ViewBindings.findChildViewById(rootView, id);
      if (labeledField == null) {
        break missingId;
      }

      id = 2131364120;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a RelativeLayout, even
      // after all lookups have passed.
      return new LabeledDialogBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
          messageBar, contentLayout, footer, bodyText, labeledField, header);
    }
    // Turns the last id tried into its package:id/name form for the message;
    // Resources.NotFoundException is thrown if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
