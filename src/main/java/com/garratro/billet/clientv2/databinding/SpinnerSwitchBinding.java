/*
 * Binds the views of the activity_send_correction layout, whose root is a
 * CustomFragmentContainerRelative, to typed fields: three string spinners, two switches, two
 * accent texts, a label, a container and a nested ItemFareBinding. bind looks up ten child views
 * in order, builds the nested binding from the included root, and throws a NullPointerException
 * naming the first view it cannot find. The three getters at the end return the same objects as
 * the containerLayout, spinnerTwo and includedBinding fields under other names.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class SpinnerSwitchBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CustomFragmentContainerRelative; bind casts the incoming
   * root to that type.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final SwitchAccent switchOne;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final SpinnerString spinnerOne;

  @NonNull
  public final SpinnerString spinnerTwo;

  /**
   * Found under R.id.accentTextOne, and textTwo under R.id.accentTextTwo, so these ids differ from
   * the field names.
   */
  @NonNull
  public final TextViewAccent textOne;

  @NonNull
  public final TextViewAccent textTwo;

  /**
   * A nested binding rather than a view; it is built from the view that bind finds under
   * R.id.includedBinding.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  @NonNull
  public final SpinnerString spinnerThree;

  @NonNull
  public final SwitchAccent switchTwo;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private SpinnerSwitchBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull AppCompatTextView labelText, @NonNull SwitchAccent switchOne,
      @NonNull LinearLayout containerLayout, @NonNull SpinnerString spinnerOne,
      @NonNull SpinnerString spinnerTwo, @NonNull TextViewAccent textOne,
      @NonNull TextViewAccent textTwo, @NonNull ItemFareBinding includedBinding,
      @NonNull SpinnerString spinnerThree, @NonNull SwitchAccent switchTwo) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.switchOne = switchOne;
    this.containerLayout = containerLayout;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.includedBinding = includedBinding;
    this.spinnerThree = spinnerThree;
    this.switchTwo = switchTwo;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params for that parent without attaching
    // the view yet.
    View root = inflater.inflate(R.layout.activity_send_correction, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; attaching
    // happens before bind checks any child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if spinnerOne is absent, the break leaves id at R.id.spinnerOne, and no later
      // view, including the include, is looked at.
      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.switchOne;
      SwitchAccent switchOne = ViewBindings.findChildViewById(rootView, R.id.switchOne);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerOne;
      SpinnerString spinnerOne = ViewBindings.findChildViewById(rootView, R.id.spinnerOne);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.spinnerTwo;
      SpinnerString spinnerTwo = ViewBindings.findChildViewById(rootView, R.id.spinnerTwo);
      if (spinnerTwo == null) {
        break missingId;
      }

      id = R.id.accentTextOne;
      TextViewAccent textOne = ViewBindings.findChildViewById(rootView, R.id.accentTextOne);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.accentTextTwo;
      TextViewAccent textTwo = ViewBindings.findChildViewById(rootView, R.id.accentTextTwo);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      // The include root is fetched as a plain View, because its own typed children are bound
      // separately by ItemFareBinding.
      View includedBinding = ViewBindings.findChildViewById(rootView, R.id.includedBinding);
      if (includedBinding == null) {
        break missingId;
      }
      // Only the absence of the include root is reported through id here; whatever
      // ItemFareBinding.bind does with the include's contents happens before spinnerThree is
      // searched.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);

      id = R.id.spinnerThree;
      SpinnerString spinnerThree = ViewBindings.findChildViewById(rootView, R.id.spinnerThree);
      if (spinnerThree == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      SwitchAccent switchTwo = ViewBindings.findChildViewById(rootView, R.id.switchTwo);
      if (switchTwo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all arguments are non-null.
      return new SpinnerSwitchBinding((CustomFragmentContainerRelative) rootView, labelText,
          switchOne, containerLayout, spinnerOne, spinnerTwo, textOne, textTwo,
          binding_includedBinding, spinnerThree, switchTwo);
    }
    // Turns the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The header row under the name its screen uses. */
  @NonNull
  public ItemFareBinding getHeaderInner() {
    // Returns the includedBinding field itself, so calls through this getter and through the field
    // reach the same nested views.
    return includedBinding;
  }

  /** The QR payment block under the name its screen uses. */
  @NonNull
  public LinearLayout getFSettingsContainerQr() {
    // Returns the containerLayout object, not a copy, so changes made through either name reach
    // one view.
    return containerLayout;
  }

  /** The QR code position spinner under the name its screen uses. */
  @NonNull
  public SpinnerString getFSettingsQrIndexSpinner() {
    // Returns the spinnerTwo object, which is found under R.id.spinnerTwo.
    return spinnerTwo;
  }
}
