/*
 * Inflates or binds the settings_list layout, holding its CustomFragmentContainerRelative root and
 * six children: a back button, a content layout, two switches, a ListView and a string spinner.
 * bind looks them up by ID in order and throws naming the first missing one. Three getters at the
 * end return existing fields under other names, so a field and its getter always refer to the same
 * view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class SettingsListBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final BackButton backButton;

  /**
   * Bound to ID settings_content_layout, which differs from the field name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Also returned by getFSettingsBioSwitch; firstSwitch and secondSwitch share a type, so mixing
   * them up compiles without error.
   */
  @NonNull
  public final SwitchAccent firstSwitch;

  @NonNull
  public final SwitchAccent secondSwitch;

  /**
   * Also returned by getListView.
   */
  @NonNull
  public final ListView settingsListView;

  @NonNull
  public final SpinnerString spinner;

  private SettingsListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull BackButton backButton, @NonNull LinearLayout contentLayout,
      @NonNull SwitchAccent firstSwitch, @NonNull SwitchAccent secondSwitch,
      @NonNull ListView settingsListView, @NonNull SpinnerString spinner) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.settingsListView = settingsListView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds the returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // This ID is camelCase, unlike the others here, and is the same ID ShadowCardBinding looks
      // up for its back button.
      id = R.id.backButton;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.settings_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Looked up before second_switch, so with both missing the message names first_switch.
      id = R.id.first_switch;
      SwitchAccent firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchAccent secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.settings_list_view;
      ListView settingsListView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListView == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root cast to CustomFragmentContainerRelative runs only after all six children are
      // found.
      return new SettingsListBinding((CustomFragmentContainerRelative) rootView, backButton,
          contentLayout, firstSwitch, secondSwitch, settingsListView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The biometric switch under the name its screen uses. */
  @NonNull
  public SwitchAccent getFSettingsBioSwitch() {
    // Returns the field itself, not a new lookup, so every call gives the same instance.
    return firstSwitch;
  }

  /** The hint switch under the name its screen uses. */
  @NonNull
  public SwitchAccent getFSettingsSwitchHint() {
    // Same reference as the public secondSwitch field.
    return secondSwitch;
  }

  /** The list of places under the name its screen uses. */
  @NonNull
  public ListView getListView() {
    // Same reference as the public settingsListView field, typed as a plain ListView.
    return settingsListView;
  }
}
