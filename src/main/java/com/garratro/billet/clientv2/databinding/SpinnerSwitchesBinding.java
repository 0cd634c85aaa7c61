/*
 * Binds the spinner_switches layout, whose LinearLayout root holds an image button, a name-and-id
 * spinner and four accent switches. inflate creates the layout and calls bind, which looks up six
 * ids in order and throws NullPointerException naming the first one it cannot find. contentLayout
 * is not looked up by id; bind sets it to the root view itself, so contentLayout and getRoot
 * always return the same object.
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
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class SpinnerSwitchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonPrimaryDark primaryButton;

  /**
   * Holds the same LinearLayout as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SpinnerNameIdEntity nameIdSpinner;

  @NonNull
  public final SwitchAccent firstSwitch;

  @NonNull
  public final SwitchAccent secondSwitch;

  @NonNull
  public final SwitchAccent thirdSwitch;

  @NonNull
  public final SwitchAccent fourthSwitch;

  private SpinnerSwitchesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButtonPrimaryDark primaryButton, @NonNull LinearLayout contentLayout,
      @NonNull SpinnerNameIdEntity nameIdSpinner, @NonNull SwitchAccent firstSwitch,
      @NonNull SwitchAccent secondSwitch, @NonNull SwitchAccent thirdSwitch,
      @NonNull SwitchAccent fourthSwitch) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.nameIdSpinner = nameIdSpinner;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is done below by addView when asked.
    View root = inflater.inflate(R.layout.spinner_switches, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSwitchesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id set to the missing view, and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.primary_button;
      ImageButtonPrimaryDark primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // contentLayout needs no id lookup because it is the root itself. The cast runs right after
      // primary_button is found, so a root that is not a LinearLayout fails here with
      // ClassCastException before the spinner and switches are searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.name_id_spinner;
      SpinnerNameIdEntity nameIdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nameIdSpinner == null) {
        break missingId;
      }

      id = R.id.first_switch;
      // The four switches are all SwitchAccent and differ only by id. The order of these lookups
      // decides which missing switch is reported when several are absent.
      SwitchAccent firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchAccent secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.third_switch;
      SwitchAccent thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.fourth_switch;
      SwitchAccent fourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored in
      // contentLayout.
      return new SpinnerSwitchesBinding((LinearLayout) rootView, primaryButton, contentLayout,
          nameIdSpinner, firstSwitch, secondSwitch, thirdSwitch, fourthSwitch);
    }
    // The int id is turned into its resource name so the exception message names the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
