/*
 * Binds the dialog_masked_number layout: two message bars, an expandable content area, a plain
 * content layout, a header, accept and cancel buttons and a masked number control, each held in a
 * final field. Inflation goes through the two inflate overloads into bind, and bind can also be
 * called on a view inflated elsewhere. It resolves the eight children one by one. It either builds
 * the binding with all of them or throws, naming the first one it failed to find. getRoot hands
 * back the RelativeLayout root.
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
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogMaskedNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  /**
   * A second MessageBar with its own ID, second_message_bar, separate from messageBar.
   */
  @NonNull
  public final MessageBar secondMessageBar;

  @NonNull
  public final ExpandableLinearLayout expandableContent;

  /**
   * Bound to the content ID; distinct from expandableContent, which uses expandable_content.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonMaskedNumber maskedNumber;

  private DialogMaskedNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull MessageBar secondMessageBar,
      @NonNull ExpandableLinearLayout expandableContent, @NonNull LinearLayout contentLayout,
      @NonNull TextViewDialogHeader header, @NonNull CommonMaskedNumber maskedNumber) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.secondMessageBar = secondMessageBar;
    this.expandableContent = expandableContent;
    this.contentLayout = contentLayout;
    this.header = header;
    this.maskedNumber = maskedNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaskedNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout size attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaskedNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; when attaching, addView below attaches the returned root, so
    // this method still returns the layout root.
    View root = inflater.inflate(R.layout.dialog_masked_number, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaskedNumberBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the exception after the block can report exactly which
    // ID was missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.second_message_bar;
      MessageBar secondMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageBar == null) {
        break missingId;
      }

      id = R.id.expandable_content;
      // The assignment performs the unchecked generic cast, so a view of another class under this
      // ID fails here with ClassCastException instead of breaking out.
      ExpandableLinearLayout expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.masked_number;
      CommonMaskedNumber maskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (maskedNumber == null) {
        break missingId;
      }

      // Built only after all eight lookups returned views, which is what makes the @NonNull field
      // annotations hold.
      return new DialogMaskedNumberBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          messageBar, secondMessageBar, expandableContent, contentLayout, header, maskedNumber);
    }
    // e.g. if masked_number is absent, this yields a name of the form package:id/masked_number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name via concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
