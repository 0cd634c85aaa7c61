/*
 * Holds typed references to the views of the labeled_fields_4 layout, whose root is a FrameLayout.
 * The two inflate methods build the view tree from that layout and hand its root to bind. bind
 * looks up fourteen required child views by id in a fixed order and passes them, with the cast
 * root, to the private constructor. A binding can only be obtained through bind, so every field of
 * an instance refers to a view that was found; a failed lookup makes bind throw instead of
 * returning.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;

public final class LabeledFieldsBinding4 implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView firstField;

  @NonNull
  public final LabeledTextView secondField;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LabeledTextView thirdField;

  @NonNull
  public final LabeledTextView fourthField;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final TextView rowCaption;

  @NonNull
  public final LabeledTextView rowField;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LabeledTextView fifthField;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView footerText;

  /**
   * Only stores the references it is given, without checking them, so bind is the one place that
   * ensures each argument was actually found.
   */
  private LabeledFieldsBinding4(@NonNull FrameLayout rootView,
      @NonNull LabeledTextView firstField, @NonNull LabeledTextView secondField,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull LabeledTextView thirdField, @NonNull LabeledTextView fourthField,
      @NonNull LinearLayout firstRow, @NonNull TextView rowLabel, @NonNull TextView rowCaption,
      @NonNull LabeledTextView rowField, @NonNull LinearLayout secondRow,
      @NonNull LabeledTextView fifthField, @NonNull LinearLayout thirdRow,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.firstRow = firstRow;
    this.rowLabel = rowLabel;
    this.rowCaption = rowCaption;
    this.rowField = rowField;
    this.secondRow = secondRow;
    this.fifthField = fifthField;
    this.thirdRow = thirdRow;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledFieldsBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledFieldsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved against it.
    // Attaching is passed as false, so the inflater returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.labeled_fields_4, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledFieldsBinding4 bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found,
    // and the message below can report it.
    int id;
    // Each failed lookup breaks out of this block, and the return inside it runs only when all
    // fourteen views are found, so reaching the code after the block means an id was missing.
    // Lookups run in the order shown, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.first_field;
      // The cast happens before the null check, so a view with this id but of another class fails
      // with ClassCastException rather than the missing-view error.
      LabeledTextView firstField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.second_field;
      LabeledTextView secondField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_field;
      LabeledTextView thirdField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = R.id.fourth_field;
      LabeledTextView fourthField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_caption;
      TextView rowCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowCaption == null) {
        break missingId;
      }

      id = R.id.row_field;
      LabeledTextView rowField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowField == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.fifth_field;
      LabeledTextView fifthField = (LabeledTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthField == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fields_footer;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so binding a root of another type fails with
      // ClassCastException even when every child was found.
      return new LabeledFieldsBinding4((FrameLayout) rootView, firstField, secondField,
          firstLabel, secondLabel, thirdField, fourthField, firstRow, rowLabel, rowCaption,
          rowField, secondRow, fifthField, thirdRow, footerText);
    }
    // Example: if first_field is present but second_field is not, id still holds
    // R.id.second_field, and the message ends with that resource's full name in package:type/entry
    // form, as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
