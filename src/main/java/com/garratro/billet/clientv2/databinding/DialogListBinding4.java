/*
 * Wraps the view tree of R.layout.dialog_list_4, whose root is a LinearLayout, and exposes its ten
 * required child views as public final fields. Both inflate overloads end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks each child up by id and stops at the
 * first absent one, throwing with that id's resource name. Otherwise it builds the object through
 * the private constructor, so any instance that exists has every field set.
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

public final class DialogListBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final LabeledTextView fromField;

  @NonNull
  public final LabeledTextView toField;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View divider;

  private DialogListBinding4(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonButtonLightAccent acceptButton,
      @NonNull CommonButtonLight cancelButton, @NonNull LabeledTextView fromField,
      @NonNull LabeledTextView toField, @NonNull TextViewDialogHeader header, @NonNull ListView list,
      @NonNull LinearLayout layout, @NonNull View divider) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.footer = footer;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.fromField = fromField;
    this.toField = toField;
    this.header = header;
    this.list = list;
    this.layout = layout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is never asked to attach, which lets it build layout params
    // for the root while attaching is done by hand below. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_list_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required id fails here with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogListBinding4 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one goes into the error.
    int id;
    // The labeled block gives every failed lookup one exit, with id still holding the id just
    // tried. Lookups run in a fixed order, so if both footer and list were missing, the error
    // would name footer.
    missingId: {
      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fromField;
      LabeledTextView fromField = ViewBindings.findChildViewById(rootView, id);
      if (fromField == null) {
        break missingId;
      }

      id = R.id.toField;
      LabeledTextView toField = ViewBindings.findChildViewById(rootView, id);
      if (toField == null) {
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

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. If the passed root is not a LinearLayout,
      // the cast throws ClassCastException, and that check comes after the children are found, not
      // before.
      return new DialogListBinding4((LinearLayout) rootView, messageBar, footer, acceptButton,
          cancelButton, fromField, toField, header, list, layout, divider);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/entry, so
    // the message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
