/*
 * Holds typed references to the views of R.layout.settings_fragment, whose root is a
 * CustomFragmentContainerRelative. inflate builds the layout and passes its root to bind. bind
 * finds a title, six switches, two spinners and a button by id, then finds the included view and
 * binds it through ItemFareBinding.bind. The private constructor stores all of these, including
 * the nested binding, in public final fields, and getRoot returns the root.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to this type only after every lookup has succeeded, so a root of a
   * different type fails last, with ClassCastException.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final SwitchAccent switchOne;

  @NonNull
  public final SwitchAccent switchTwo;

  @NonNull
  public final SwitchAccent switchThree;

  @NonNull
  public final SwitchAccent switchFour;

  @NonNull
  public final SwitchAccent switchFive;

  /**
   * Bound from R.id.color_theme; secondSpinner below comes from R.id.language.
   */
  @NonNull
  public final SpinnerString firstSpinner;

  @NonNull
  public final SwitchAccent switchSix;

  @NonNull
  public final CommonButtonLight confirmButton;

  @NonNull
  public final SpinnerString secondSpinner;

  /**
   * Nested binding for the included view; its own lookups run inside ItemFareBinding.bind, not in
   * this class.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  /**
   * Only bind calls this, after every view lookup has returned non-null.
   */
  private SettingsFragmentBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull AppCompatTextView titleView, @NonNull SwitchAccent switchOne,
      @NonNull SwitchAccent switchTwo, @NonNull SwitchAccent switchThree,
      @NonNull SwitchAccent switchFour, @NonNull SwitchAccent switchFive,
      @NonNull SpinnerString firstSpinner, @NonNull SwitchAccent switchSix,
      @NonNull CommonButtonLight confirmButton, @NonNull SpinnerString secondSpinner,
      @NonNull ItemFareBinding includedBinding) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.firstSpinner = firstSpinner;
    this.switchSix = switchSix;
    this.confirmButton = confirmButton;
    this.secondSpinner = secondSpinner;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is the layout's own top view. parent, when given,
    // only supplies LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // This is a literal id, resolved to a name by getResourceName only if this lookup fails.
      id = 2131362821;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.switch_1;
      SwitchAccent switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_2;
      SwitchAccent switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switch_3;
      SwitchAccent switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switch_4;
      SwitchAccent switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.switch_5;
      SwitchAccent switchFive = ViewBindings.findChildViewById(rootView, id);
      if (switchFive == null) {
        break missingId;
      }

      id = R.id.color_theme;
      SpinnerString firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.switch_6;
      SwitchAccent switchSix = ViewBindings.findChildViewById(rootView, id);
      if (switchSix == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButtonLight confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.language;
      SpinnerString secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View because only ItemFareBinding.bind reads it; this check only proves
      // that something carries R.id.included.
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes up uncaught, carrying that binding's
      // message rather than this method's.
      ItemFareBinding includedBinding = ItemFareBinding.bind(includedView);

      return new SettingsFragmentBinding((CustomFragmentContainerRelative) rootView, titleView,
          switchOne, switchTwo, switchThree, switchFour, switchFive, firstSpinner, switchSix,
          confirmButton, secondSpinner, includedBinding);
    }
    // Names the last id tried in package:id/name form; an id unknown to the resources makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
