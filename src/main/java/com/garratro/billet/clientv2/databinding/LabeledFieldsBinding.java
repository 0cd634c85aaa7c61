/*
 * Gives typed access to a layout rooted at a RelativeLayout containing a TextView title, a content
 * LinearLayout, two CommonButtonLightAccent buttons, two LabeledTextView fields and a divider.
 * bind resolves those seven children by id in order and also hands the root to the constructor a
 * second time as innerLayout. It throws, naming the first child it cannot find. inflate builds the
 * layout and passes its root to bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;

public final class LabeledFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLightAccent secondaryButton;

  @NonNull
  public final LabeledTextView firstLabeledText;

  @NonNull
  public final LabeledTextView secondLabeledText;

  /**
   * Always the same object as rootView, so innerLayout and getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout innerLayout;

  /**
   * Typed as a plain View, so any view class under this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View divider;

  private LabeledFieldsBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull CommonButtonLightAccent primaryButton,
      @NonNull CommonButtonLightAccent secondaryButton, @NonNull LabeledTextView firstLabeledText,
      @NonNull LabeledTextView secondLabeledText, @NonNull RelativeLayout innerLayout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstLabeledText = firstLabeledText;
    this.secondLabeledText = secondLabeledText;
    this.innerLayout = innerLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a RelativeLayout. Unlike the final cast, the innerLayout cast
   * runs midway, before the divider lookup.
   */
  @NonNull
  public static LabeledFieldsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so at a break it names the child that was not found.
    int id;
    missingId: {
      id = 2131363293;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363294;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363295;
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363296;
      CommonButtonLightAccent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131363297;
      LabeledTextView firstLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabeledText == null) {
        break missingId;
      }

      id = 2131363298;
      LabeledTextView secondLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabeledText == null) {
        break missingId;
      }

      // The root view itself serves as this layout
      RelativeLayout innerLayout = (RelativeLayout) rootView;

      // Example: with the six children above present but a LinearLayout root, the innerLayout cast
      // throws ClassCastException and this lookup never runs. With a RelativeLayout root and no
      // divider, the message names the divider's resource.
      id = 2131363300;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as innerLayout.
      return new LabeledFieldsBinding((RelativeLayout) rootView, titleText, contentLayout,
          primaryButton, secondaryButton, firstLabeledText, secondLabeledText, innerLayout,
          divider);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabeledFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind requires.
    View root = inflater.inflate(2131558503, parent, false);
    // Attaching is manual, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
