/*
 * Exposes the children of a form-style dialog layout with a FrameLayout root: two buttons, a
 * message bar, a footer, a content area, a header, six CommonText fields and a string spinner.
 * Instances are built only through inflate or bind. bind walks the thirteen child IDs in order and
 * either builds the binding or throws, naming the first absent one. The message bar is looked up
 * by the same numeric ID that DialogWithListBinding and MessageDialogBinding3 use for theirs.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class FormDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * The six CommonText fields share one type and differ only by the ID that bind used to fill
   * them, so the mapping from each field to its view lives entirely in bind.
   */
  @NonNull
  public final CommonText firstText;

  @NonNull
  public final CommonText secondText;

  @NonNull
  public final CommonText thirdText;

  @NonNull
  public final CommonText fourthText;

  @NonNull
  public final CommonText fifthText;

  @NonNull
  public final CommonText sixthText;

  @NonNull
  public final SpinnerString spinner;

  /**
   * Called only by bind after all thirteen lookups have returned non-null. Because many parameters
   * share a type, their order must match the call in bind.
   */
  private FormDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
      @NonNull LinearLayout content, @NonNull TextViewDialogHeader header,
      @NonNull CommonText firstText, @NonNull CommonText secondText, @NonNull CommonText thirdText,
      @NonNull CommonText fourthText, @NonNull CommonText fifthText, @NonNull CommonText sixthText,
      @NonNull SpinnerString spinner) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.content = content;
    this.header = header;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the returned root carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's root and bind never
    // receives the parent; attaching is handled separately.
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If firstText and spinner were both absent, the break at firstText's lookup ends the search,
    // and only firstText's ID appears in the exception.
    missingId: {
      id = 2131361988;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131362090;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362530;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362531;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362533;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362732;
      CommonText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362733;
      CommonText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362742;
      CommonText thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362743;
      CommonText fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131362744;
      CommonText fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131362754;
      CommonText sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131363744;
      SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; a root of a different class throws
      // ClassCastException here.
      return new FormDialogBinding((FrameLayout) rootView, accentButton, lightButton, messageBar,
          footer, content, header, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText, spinner);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
