/*
 * Gives typed access to the views of the detail_form layout, so callers do not have to look them
 * up by id. Both inflate overloads end in bind. bind searches the tree for twelve ids in a fixed
 * order. If all are found it passes them to the private constructor; otherwise it throws, naming
 * the first id it could not find. The root must be a FrameLayout because bind casts it, and
 * getRoot returns that same instance.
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
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;

public final class DetailFormBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once by the constructor. None is null once bind returns, because
   * bind builds no object when any lookup fails.
   */
  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LabeledTextView amountView;

  @NonNull
  public final LabeledTextView dateView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LabeledTextView numberView;

  @NonNull
  public final TextView secondLabelView;

  @NonNull
  public final LabeledTextView priceView;

  @NonNull
  public final LabeledTextView stationView;

  @NonNull
  public final TextView amountLabel;

  /**
   * Private, so every instance comes from bind, which has already null-checked every argument.
   */
  private DetailFormBinding(@NonNull FrameLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LabeledTextView amountView, @NonNull LabeledTextView dateView,
      @NonNull TextView labelView, @NonNull LabeledTextView numberView,
      @NonNull TextView secondLabelView, @NonNull LabeledTextView priceView,
      @NonNull LabeledTextView stationView, @NonNull TextView amountLabel) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.amountView = amountView;
    this.dateView = dateView;
    this.labelView = labelView;
    this.numberView = numberView;
    this.secondLabelView = secondLabelView;
    this.priceView = priceView;
    this.stationView = stationView;
    this.amountLabel = amountLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent.
    // The attach flag is then handled by the explicit addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.detail_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so an attached view is already in parent when a
    // missing-id exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each break leaves the block and falls through to the error path after it. Reaching the
    // return means all twelve views were found.
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // earliest. For example, with firstRow and dateView both absent, the message names firstRow.
      id = R.id.accentButton;
      // findChildViewById searches the children of rootView and returns null when none of them
      // holds this id. Its generic return type supplies the cast to the declared type.
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.amountView;
      LabeledTextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.dateView;
      LabeledTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.numberView;
      LabeledTextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.secondLabelView;
      TextView secondLabelView = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelView == null) {
        break missingId;
      }

      id = R.id.priceView;
      LabeledTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.stationView;
      LabeledTextView stationView = ViewBindings.findChildViewById(rootView, id);
      if (stationView == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, for instance when bind is
      // given the root of a different layout.
      return new DetailFormBinding((FrameLayout) rootView, accentButton, firstRow, secondRow,
          thirdRow, amountView, dateView, labelView, numberView, secondLabelView, priceView,
          stationView, amountLabel);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, which makes
    // the message readable. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads see this NullPointerException when a required
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
