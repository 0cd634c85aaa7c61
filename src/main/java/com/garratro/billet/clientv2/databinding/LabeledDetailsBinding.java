/*
 * Resolves the labeled_details layout, rooted at a FrameLayout, into four labeled text fields, two
 * row layouts and five plain text views. Both inflate overloads end in bind, which checks the
 * eleven ids one after another. It either throws on the first missing one or builds the binding,
 * so a finished instance carries every view. The fields are final and keep pointing at the views
 * found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;

public final class LabeledDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which declares the narrower FrameLayout return type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final LabeledTextView firstField;

  @NonNull
  public final LabeledTextView secondField;

  @NonNull
  public final LinearLayout firstFieldRow;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LabeledTextView thirdField;

  @NonNull
  public final LinearLayout secondFieldRow;

  @NonNull
  public final LabeledTextView fourthField;

  @NonNull
  public final TextView titleView;

  /**
   * Five TextView and four LabeledTextView parameters sit side by side, so the compiler cannot
   * catch two of them swapped in bind's call; the argument order must match this list exactly.
   */
  private LabeledDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView amountView,
      @NonNull TextView noteView, @NonNull LabeledTextView firstField,
      @NonNull LabeledTextView secondField, @NonNull LinearLayout firstFieldRow,
      @NonNull TextView statusView, @NonNull TextView subtitleView,
      @NonNull LabeledTextView thirdField, @NonNull LinearLayout secondFieldRow,
      @NonNull LabeledTextView fourthField, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.noteView = noteView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.firstFieldRow = firstFieldRow;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.thirdField = thirdField;
    this.secondFieldRow = secondFieldRow;
    this.fourthField = fourthField;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw below with id still set to the view that failed. Lookups follow
    // the list order, so with noteView and titleView both absent, noteView, the second lookup, is
    // the one reported.
    missingId: {
      id = R.id.amountView;
      // The generic lookup takes TextView from this assignment, so a view of another class under
      // this id throws ClassCastException here.
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.firstField;
      LabeledTextView firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.secondField;
      LabeledTextView secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.firstFieldRow;
      LinearLayout firstFieldRow = ViewBindings.findChildViewById(rootView, id);
      if (firstFieldRow == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.thirdField;
      LabeledTextView thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = R.id.secondFieldRow;
      LinearLayout secondFieldRow = ViewBindings.findChildViewById(rootView, id);
      if (secondFieldRow == null) {
        break missingId;
      }

      id = R.id.fourthField;
      LabeledTextView fourthField = ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout surfaces as ClassCastException
      // only after all eleven views were found.
      return new LabeledDetailsBinding((FrameLayout) rootView, amountView, noteView, firstField,
          secondField, firstFieldRow, statusView, subtitleView, thirdField, secondFieldRow,
          fourthField, titleView);
    }
    // getResourceName produces package:id/entry text for the message; the NullPointerException
    // type signals a required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabeledDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the layout root as the returned view for bind. The view is then
    // added to parent by hand below, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.labeled_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
