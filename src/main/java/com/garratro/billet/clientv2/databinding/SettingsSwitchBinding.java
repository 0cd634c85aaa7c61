/*
 * Binds a settings screen rooted in a CustomFragmentContainerRelative: two switches, two string
 * spinners, a button, several text views, a child RelativeLayout and an included layout bound as a
 * nested ItemFareBinding. inflate builds the tree, and bind resolves each child by id, binding the
 * included layout through ItemFareBinding.bind as soon as it is found. The constructed holder then
 * exposes every view except button a second time, through getters whose names differ from the
 * field names.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccent button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwitchAccent elementOne;

  @NonNull
  public final SpinnerString elementThree;

  @NonNull
  public final SwitchAccent elementTwo;

  @NonNull
  public final TextViewAccent footer;

  /**
   * Found under R.id._fc_included_layout, the same id FragmentContainerBinding uses for its
   * included layout.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final TextViewAccent label;

  @NonNull
  public final SpinnerString spinner;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextViewAccent text2;

  @NonNull
  public final TextView title;

  private SettingsSwitchBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccent button, @NonNull RelativeLayout container,
      @NonNull SwitchAccent elementOne, @NonNull SpinnerString elementThree,
      @NonNull SwitchAccent elementTwo, @NonNull TextViewAccent footer,
      @NonNull ItemFareBinding includedLayout, @NonNull TextViewAccent label,
      @NonNull SpinnerString spinner, @NonNull TextView text, @NonNull TextViewAccent text2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.elementOne = elementOne;
    this.elementThree = elementThree;
    this.elementTwo = elementTwo;
    this.footer = footer;
    this.includedLayout = includedLayout;
    this.label = label;
    this.spinner = spinner;
    this.text = text;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558785, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id holds the last id tried; e.g. with the label missing, the message names R.id._ss_label
    // and none of the views after it are looked up.
    missingId: {
      id = R.id._ss_button;
      ImageButtonAccent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id._ss_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id._ss_element_one;
      SwitchAccent elementOne = ViewBindings.findChildViewById(rootView, id);
      if (elementOne == null) {
        break missingId;
      }

      id = R.id._ss_element_three;
      SpinnerString elementThree = ViewBindings.findChildViewById(rootView, id);
      if (elementThree == null) {
        break missingId;
      }

      id = R.id._ss_element_two;
      SwitchAccent elementTwo = ViewBindings.findChildViewById(rootView, id);
      if (elementTwo == null) {
        break missingId;
      }

      id = R.id._ss_footer;
      TextViewAccent footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id._fc_included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, so anything it throws
      // surfaces before label, spinner, text, text2 and title are looked up.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = R.id._ss_label;
      TextViewAccent label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id._ss_spinner;
      SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id._ss_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id._ss_text_two;
      TextViewAccent text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id._ss_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type passes every lookup and then throws
      // ClassCastException.
      return new SettingsSwitchBinding((CustomFragmentContainerRelative) rootView, button,
          container, elementOne, elementThree, elementTwo, footer, binding_includedLayout, label,
          spinner, text, text2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views under the names their screen (ShortSettingsFragment) uses.

  @NonNull
  public ItemFareBinding getHeaderInner() {
    // Returns the nested ItemFareBinding rather than a view, so callers reach the included
    // layout's children through it.
    return includedLayout;
  }

  /** The privacy policy link. */
  @NonNull
  public TextViewAccent getLabelText() {
    return label;
  }

  /** The language spinner. */
  @NonNull
  public SpinnerString getSpinnerOne() {
    // getSpinnerOne maps to the spinner field found under R.id._ss_spinner.
    return spinner;
  }

  /** The light/dark mode spinner. */
  @NonNull
  public SpinnerString getSpinnerTwo() {
    // getSpinnerTwo returns elementThree, not elementTwo; elementTwo is a switch and is exposed by
    // getFSettingsSwitchHint.
    return elementThree;
  }

  @NonNull
  public RelativeLayout getLayout() {
    // getLayout returns the child RelativeLayout found under R.id._ss_container, not the root that
    // getRoot returns.
    return container;
  }

  /** The feedback link. */
  @NonNull
  public TextViewAccent getAccentText() {
    return text2;
  }

  @NonNull
  public SwitchAccent getFSettingsBioSwitch() {
    // The two switch getters map in order: getFSettingsBioSwitch to elementOne and
    // getFSettingsSwitchHint to elementTwo.
    return elementOne;
  }

  @NonNull
  public SwitchAccent getFSettingsSwitchHint() {
    return elementTwo;
  }

  /** The remove-account link. */
  @NonNull
  public TextView getTitleText() {
    return title;
  }

  /** The support link. */
  @NonNull
  public TextView getValueText() {
    // getValueText returns the text field found under R.id._ss_text; this binding has no value
    // field.
    return text;
  }

  /** The user's name. */
  @NonNull
  public TextViewAccent getFooterText() {
    return footer;
  }
}
