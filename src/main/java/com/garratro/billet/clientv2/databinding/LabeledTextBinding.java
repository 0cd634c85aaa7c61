/*
 * Binds the labeled_text layout, a FrameLayout root holding two accent buttons, three row
 * containers, six LabeledTextView fields and three plain TextView captions. inflate creates the
 * layout and delegates to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves fourteen ids one after another and stops at the first one it cannot find. The result is
 * either a binding whose fields all refer to live views inside the root, or a NullPointerException
 * that names the missing id.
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

public final class LabeledTextBinding implements ViewBinding {
  /**
   * Holds the root cast to FrameLayout in bind; it is the view a caller adds to a hierarchy or
   * sets as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLightAccent secondaryButton;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LabeledTextView labelOne;

  @NonNull
  public final LabeledTextView labelTwo;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final LabeledTextView labelThree;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final LabeledTextView labelFour;

  @NonNull
  public final LabeledTextView labelFive;

  @NonNull
  public final LabeledTextView labelSix;

  @NonNull
  public final TextView captionThree;

  private LabeledTextBinding(@NonNull FrameLayout rootView,
      @NonNull CommonButtonLightAccent primaryButton,
      @NonNull CommonButtonLightAccent secondaryButton, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LabeledTextView labelOne,
      @NonNull LabeledTextView labelTwo, @NonNull TextView captionOne,
      @NonNull LabeledTextView labelThree, @NonNull TextView captionTwo,
      @NonNull LabeledTextView labelFour, @NonNull LabeledTextView labelFive,
      @NonNull LabeledTextView labelSix, @NonNull TextView captionThree) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.captionOne = captionOne;
    this.labelThree = labelThree;
    this.captionTwo = captionTwo;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.captionThree = captionThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params to the root. The false
    // flag keeps the inflater from attaching it, so attaching happens only through addView below.
    View root = inflater.inflate(R.layout.labeled_text, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind walks the whole subtree of rootView for each id through ViewBindings.findChildViewById,
   * which searches below the root rather than matching the root itself.
   */
  @NonNull
  public static LabeledTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in field order. The first null result jumps past the return to the error
    // path, and the lookups after it are not attempted.
    missingId: {
      // id is reassigned before each lookup so the error path below reports exactly the view that
      // failed.
      id = R.id.primary_accent_button;
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      CommonButtonLightAccent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.label_one;
      LabeledTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      LabeledTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The three captions are plain TextView instances, while label_one to label_six must be
      // LabeledTextView. The unchecked generic return of findChildViewById means a view of the
      // wrong class fails with ClassCastException at the assignment, not through the missing-id
      // message.
      id = R.id.caption_one;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      LabeledTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.caption_two;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.label_four;
      LabeledTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      LabeledTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      LabeledTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.caption_three;
      TextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after all fourteen children are found. A
      // root of another class therefore passes every lookup and fails here with
      // ClassCastException.
      return new LabeledTextBinding((FrameLayout) rootView, primaryButton, secondaryButton, rowOne,
          rowTwo, rowThree, labelOne, labelTwo, captionOne, labelThree, captionTwo, labelFour,
          labelFive, labelSix, captionThree);
    }
    // Converts the failing int id to its resource name so the exception text points at the layout
    // entry, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
