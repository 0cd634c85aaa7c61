/*
 * Gives typed access to the eight child views of the masked_amount layout, whose root is a
 * LinearLayout. inflate builds the layout and calls bind, which finds each child by id in field
 * order. bind fails with a NullPointerException naming the first id it cannot find. Besides the
 * public fields, a set of getters returns the same view objects under other names, so a field and
 * its alias always refer to one view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;

public final class MaskedAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonMaskedNumber amountInput;

  @NonNull
  public final CommonText amountLabelText;

  @NonNull
  public final CommonMaskedNumber amountSourceInput;

  @NonNull
  public final CommonText amountSourceNoteText;

  @NonNull
  public final CommonText amountSourceText;

  @NonNull
  public final CommonMaskedNumber amountTargetInput;

  @NonNull
  public final ImageView amountTypeImage;

  @NonNull
  public final TextView hintNoteText;

  /**
   * Stores references only; bind is the sole caller and has already checked every view for null.
   */
  private MaskedAmountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonMaskedNumber amountInput, @NonNull CommonText amountLabelText,
      @NonNull CommonMaskedNumber amountSourceInput, @NonNull CommonText amountSourceNoteText,
      @NonNull CommonText amountSourceText, @NonNull CommonMaskedNumber amountTargetInput,
      @NonNull ImageView amountTypeImage, @NonNull TextView hintNoteText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountLabelText = amountLabelText;
    this.amountSourceInput = amountSourceInput;
    this.amountSourceNoteText = amountSourceNoteText;
    this.amountSourceText = amountSourceText;
    this.amountTargetInput = amountTargetInput;
    this.amountTypeImage = amountTypeImage;
    this.hintNoteText = hintNoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The card form (BankCardFragment2) reads the views under its own names. */
  @NonNull public CommonMaskedNumber getThirdAmountInput() { return amountTargetInput; }
  /**
   * Each alias returns a field unchanged, and the names do not line up: getSecondAmountInput gives
   * amountSourceInput and getThirdAmountInput gives amountTargetInput. amountInput itself has no
   * alias.
   */
  @NonNull public CommonMaskedNumber getSecondAmountInput() { return amountSourceInput; }
  @NonNull public CommonText getNoteText() { return amountSourceNoteText; }
  /**
   * getHintText returns amountSourceText, not hintNoteText; hintNoteText is reached through
   * getCaptionText instead.
   */
  @NonNull public CommonText getHintText() { return amountSourceText; }
  /**
   * getLabelText and getIconImage return amountLabelText and amountTypeImage, the same objects as
   * those public fields.
   */
  @NonNull public CommonText getLabelText() { return amountLabelText; }
  @NonNull public TextView getCaptionText() { return hintNoteText; }
  @NonNull public ImageView getIconImage() { return amountTypeImage; }

  @NonNull
  public static MaskedAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskedAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout params but never attaches; addView does that below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.masked_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskedAmountBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw after the block can name the view that was
    // not found.
    int id;
    // A break jumps past the return to the throw, with id left at the failing lookup. If
    // amount_source_input and hint_note_text are both absent, the message names only
    // amount_source_input, because it is looked up first.
    missingId: {
      id = R.id.amount_input;
      CommonMaskedNumber amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_label_text;
      CommonText amountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelText == null) {
        break missingId;
      }

      id = R.id.amount_source_input;
      CommonMaskedNumber amountSourceInput = ViewBindings.findChildViewById(rootView, id);
      if (amountSourceInput == null) {
        break missingId;
      }

      id = R.id.amount_source_note_text;
      CommonText amountSourceNoteText = ViewBindings.findChildViewById(rootView, id);
      if (amountSourceNoteText == null) {
        break missingId;
      }

      id = R.id.amount_source_text;
      CommonText amountSourceText = ViewBindings.findChildViewById(rootView, id);
      if (amountSourceText == null) {
        break missingId;
      }

      id = R.id.amount_target_input;
      CommonMaskedNumber amountTargetInput = ViewBindings.findChildViewById(rootView, id);
      if (amountTargetInput == null) {
        break missingId;
      }

      id = R.id.amount_type_image;
      ImageView amountTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (amountTypeImage == null) {
        break missingId;
      }

      id = R.id.hint_note_text;
      TextView hintNoteText = ViewBindings.findChildViewById(rootView, id);
      if (hintNoteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after all eight
      // lookups have passed.
      return new MaskedAmountBinding((LinearLayout) rootView, amountInput, amountLabelText,
          amountSourceInput, amountSourceNoteText, amountSourceText, amountTargetInput,
          amountTypeImage, hintNoteText);
    }
    // Resolves the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
