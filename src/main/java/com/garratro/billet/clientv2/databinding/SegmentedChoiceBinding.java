/*
 * Binds layout_segmented_choice, whose LinearLayout root holds two radio buttons, a
 * SegmentedButton and a label. inflate creates the layout and passes the root to bind. bind finds
 * the four views by id in order and either returns a binding with all of them or throws
 * NullPointerException naming the first absent id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.SegmentedButton;

public final class SegmentedChoiceBinding implements ViewBinding {
  /**
   * Set from the root cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final SegmentedButton segmentedButton;

  @NonNull
  public final TextView label;

  private SegmentedChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull SegmentedButton segmentedButton, @NonNull TextView label) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.segmentedButton = segmentedButton;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so attaching happens only through addView below, after inflation.
    View root = inflater.inflate(R.layout.layout_segmented_choice, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedChoiceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that view, skipping the constructor. For example, if
    // segmented_button is absent, label is never looked up and the message names segmented_button.
    missingId: {
      id = R.id.first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.segmented_button;
      SegmentedButton segmentedButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four views are found, so a root of another class
      // fails here with ClassCastException.
      return new SegmentedChoiceBinding((LinearLayout) rootView, firstRadioButton,
          secondRadioButton, segmentedButton, label);
    }
    // The int id becomes its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
