/*
 * Binds the settings_form layout, whose root is a CustomFragmentContainerRelative, to typed fields
 * for its sections, switches, spinners, labels, scroll view and footer text. inflate builds the
 * tree and passes it to bind, which finds eighteen children by ID in a fixed order and stops at
 * the first absent one with a NullPointerException naming it. One of those children is an included
 * layout. For it, the binding keeps a nested ItemFareBinding built from that view rather than the
 * view itself, and getHeaderInner returns the same nested binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SettingsFormBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final SwitchAccent firstSwitch;

  @NonNull
  public final SpinnerString firstSpinner;

  @NonNull
  public final TextViewAccent firstLabel;

  @NonNull
  public final SwitchAccent secondSwitch;

  /**
   * Holds a nested binding for the included layout, not a view, so the included views are reached
   * through it.
   */
  @NonNull
  public final ItemFareBinding includedSection;

  @NonNull
  public final TextViewPrimaryDark darkLabel;

  @NonNull
  public final TextViewAccent accentLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SpinnerString secondSpinner;

  @NonNull
  public final SwitchAccent thirdSwitch;

  @NonNull
  public final SwitchAccent fourthSwitch;

  @NonNull
  public final SwitchAccent fifthSwitch;

  @NonNull
  public final SwitchAccent sixthSwitch;

  @NonNull
  public final TextViewAccent firstAccentLabel;

  @NonNull
  public final TextViewAccent secondAccentLabel;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private SettingsFormBinding2(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull LinearLayout firstSection, @NonNull LinearLayout secondSection,
      @NonNull SwitchAccent firstSwitch, @NonNull SpinnerString firstSpinner,
      @NonNull TextViewAccent firstLabel, @NonNull SwitchAccent secondSwitch,
      @NonNull ItemFareBinding includedSection, @NonNull TextViewPrimaryDark darkLabel,
      @NonNull TextViewAccent accentLabel, @NonNull ScrollView scrollView,
      @NonNull SpinnerString secondSpinner, @NonNull SwitchAccent thirdSwitch,
      @NonNull SwitchAccent fourthSwitch, @NonNull SwitchAccent fifthSwitch,
      @NonNull SwitchAccent sixthSwitch, @NonNull TextViewAccent firstAccentLabel,
      @NonNull TextViewAccent secondAccentLabel, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstSwitch = firstSwitch;
    this.firstSpinner = firstSpinner;
    this.firstLabel = firstLabel;
    this.secondSwitch = secondSwitch;
    this.includedSection = includedSection;
    this.darkLabel = darkLabel;
    this.accentLabel = accentLabel;
    this.scrollView = scrollView;
    this.secondSpinner = secondSpinner;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthSwitch = sixthSwitch;
    this.firstAccentLabel = firstAccentLabel;
    this.secondAccentLabel = secondAccentLabel;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    // Each child field was found below this container, which bind received as its root.
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.first_section;
      // Lookup order decides which ID is reported when several are absent. first_section is
      // checked first and footer_text last, so a form missing both is reported as missing
      // first_section.
      LinearLayout firstSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.first_switch;
      SwitchAccent firstSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.first_spinner;
      SpinnerString firstSpinner = (SpinnerString) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextViewAccent firstLabel = (TextViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchAccent secondSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.included_section;
      // Kept as a plain View because it is the root of an included layout and goes to
      // ItemFareBinding.bind below, not to a cast.
      View includedSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here and the later views are never looked up.
      ItemFareBinding binding_includedSection = ItemFareBinding.bind(includedSection);

      id = R.id.dark_label;
      TextViewPrimaryDark darkLabel = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (darkLabel == null) {
        break missingId;
      }

      id = R.id.accent_label;
      TextViewAccent accentLabel = (TextViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accentLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll view is found by ID like the other children, even though views bound before it
      // may sit inside it.
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_spinner;
      SpinnerString secondSpinner = (SpinnerString) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.third_switch;
      SwitchAccent thirdSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.fourth_switch;
      SwitchAccent fourthSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthSwitch == null) {
        break missingId;
      }

      id = R.id.fifth_switch;
      SwitchAccent fifthSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthSwitch == null) {
        break missingId;
      }

      id = R.id.sixth_switch;
      // Each of the six switches is required. A layout variant that drops one fails here rather
      // than leaving the field null.
      SwitchAccent sixthSwitch = (SwitchAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sixthSwitch == null) {
        break missingId;
      }

      id = R.id.first_accent_label;
      TextViewAccent firstAccentLabel = (TextViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstAccentLabel == null) {
        break missingId;
      }

      id = R.id.second_accent_label;
      TextViewAccent secondAccentLabel = (TextViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondAccentLabel == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all eighteen children, including the included layout, have been resolved.
      return new SettingsFormBinding2((CustomFragmentContainerRelative) rootView, firstSection,
          secondSection, firstSwitch, firstSpinner, firstLabel, secondSwitch, binding_includedSection,
          darkLabel, accentLabel, scrollView, secondSpinner, thirdSwitch, fourthSwitch, fifthSwitch,
          sixthSwitch, firstAccentLabel, secondAccentLabel, footerText);
    }
    // id still holds the ID whose lookup returned null. For example, if included_section is
    // absent, the message names included_section and ItemFareBinding.bind is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The header row under the name its screen uses. */
  @NonNull
  public ItemFareBinding getHeaderInner() {
    // Returns the same instance stored in includedSection, so both names refer to one nested
    // binding.
    return includedSection;
  }
}
