/*
 * Binds a LinearLayout form with five buttons that show a right icon, two date fields, two
 * spinners and a nested LinearLayout to typed, final fields. inflate creates the view and passes
 * it to bind, and a caller with an existing root can call bind directly. bind looks up all ten
 * children by ID in a fixed order. It returns the binding only when every child is found;
 * otherwise it throws naming the first missing ID. Several fields are filled from IDs whose names
 * differ from the field names.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.SpinnerString;

public final class RightIconButtonFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonRightIcon firstButton;

  @NonNull
  public final CommonButtonRightIcon fourthButton;

  @NonNull
  public final CommonButtonRightIcon secondButton;

  /**
   * Filled from the firstActionButton ID; fourthButton and fifthButton come from
   * secondActionButton and thirdActionButton.
   */
  @NonNull
  public final CommonButtonRightIcon thirdButton;

  @NonNull
  public final SpinnerString stringSpinner;

  @NonNull
  public final CommonButtonRightIcon fifthButton;

  /**
   * Filled from the view whose ID is container.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CommonDateField startDateField;

  @NonNull
  public final CommonDateField endDateField;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  /**
   * Five CommonButtonRightIcon and two CommonDateField parameters share types and are not in
   * numeric order, so the positional call in bind must match this signature exactly or buttons get
   * swapped without a compile error.
   */
  private RightIconButtonFormBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonRightIcon firstButton, @NonNull CommonButtonRightIcon fourthButton,
      @NonNull CommonButtonRightIcon secondButton, @NonNull CommonButtonRightIcon thirdButton,
      @NonNull SpinnerString stringSpinner, @NonNull CommonButtonRightIcon fifthButton,
      @NonNull LinearLayout footerLayout, @NonNull CommonDateField startDateField,
      @NonNull CommonDateField endDateField, @NonNull SpinnerNfcTag nfcTagSpinner) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.stringSpinner = stringSpinner;
    this.fifthButton = fifthButton;
    this.footerLayout = footerLayout;
    this.startDateField = startDateField;
    this.endDateField = endDateField;
    this.nfcTagSpinner = nfcTagSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightIconButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightIconButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; attaching happens only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(2131558600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightIconButtonFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break reports the earliest missing view in this
    // order.
    missingId: {
      id = R.id.firstButton;
      CommonButtonRightIcon firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      CommonButtonRightIcon secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The third button uses the firstActionButton ID, so changing that ID in the layout affects
      // thirdButton, not firstButton.
      id = R.id.firstActionButton;
      CommonButtonRightIcon thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      CommonButtonRightIcon fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.thirdActionButton;
      CommonButtonRightIcon fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      // Looked up by the container ID, not a footer ID.
      id = R.id.container;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.startDateField;
      CommonDateField startDateField = ViewBindings.findChildViewById(rootView, id);
      if (startDateField == null) {
        break missingId;
      }

      id = R.id.endDateField;
      CommonDateField endDateField = ViewBindings.findChildViewById(rootView, id);
      if (endDateField == null) {
        break missingId;
      }

      id = R.id.stringSpinner;
      SpinnerString stringSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stringSpinner == null) {
        break missingId;
      }

      id = R.id.nfcTagSpinner;
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all ten lookups pass.
      return new RightIconButtonFormBinding((LinearLayout) rootView, firstButton, fourthButton,
          secondButton, thirdButton, stringSpinner, fifthButton, footerLayout, startDateField,
          endDateField, nfcTagSpinner);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
