/*
 * Binds the labeled_fields2 layout: a FrameLayout root with one action button and six
 * LabeledTextView fields, field1 through field6. inflate builds the tree and defers to bind, which
 * finds the button first and then the fields in numeric order, stopping at the first missing id.
 * The holder keeps final references only and neither reads nor changes the views' contents.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;

public final class LabeledFieldsBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButtonLightAccent actionButton;

  @NonNull
  public final LabeledTextView field1;

  @NonNull
  public final LabeledTextView field2;

  @NonNull
  public final LabeledTextView field3;

  @NonNull
  public final LabeledTextView field4;

  @NonNull
  public final LabeledTextView field5;

  @NonNull
  public final LabeledTextView field6;

  private LabeledFieldsBinding2(@NonNull FrameLayout rootView,
      @NonNull CommonButtonLightAccent actionButton, @NonNull LabeledTextView field1,
      @NonNull LabeledTextView field2, @NonNull LabeledTextView field3,
      @NonNull LabeledTextView field4, @NonNull LabeledTextView field5,
      @NonNull LabeledTextView field6) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledFieldsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledFieldsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent but is not attached by the inflater.
    View root = inflater.inflate(R.layout.labeled_fields2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledFieldsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.actionButton;
      // actionButton is checked before any field, so a layout missing both the button and field3
      // reports actionButton.
      CommonButtonLightAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.field1;
      // Each field id must resolve to a LabeledTextView. A plain TextView under field1 throws
      // ClassCastException on this assignment instead of the missing-view error.
      LabeledTextView field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      LabeledTextView field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.field3;
      LabeledTextView field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.field4;
      LabeledTextView field4 = ViewBindings.findChildViewById(rootView, id);
      if (field4 == null) {
        break missingId;
      }

      id = R.id.field5;
      LabeledTextView field5 = ViewBindings.findChildViewById(rootView, id);
      if (field5 == null) {
        break missingId;
      }

      id = R.id.field6;
      LabeledTextView field6 = ViewBindings.findChildViewById(rootView, id);
      if (field6 == null) {
        break missingId;
      }

      // The root cast runs after every lookup; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LabeledFieldsBinding2((FrameLayout) rootView, actionButton, field1, field2, field3,
          field4, field5, field6);
    }
    // For example, with field1 to field3 found and field4 missing, id is R.id.field4 and the
    // message names field4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
