/*
 * Binds a layout whose root is a CustomFragmentContainerRelative and which holds a title, a
 * button, two LinearLayouts, a label, two ActvStation fields, a list, a string spinner and an
 * included layout. bind resolves ten children by ID in order, then wraps the included layout's
 * root in an ItemFareBinding so its own views are reached through includedBinding. Both inflate
 * overloads end in bind, and any missing required view stops construction with a
 * NullPointerException naming its ID.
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

import com.garratro.billet.clientv2.control.ActvStation;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class StationSearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete container type, so callers need no cast.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final CommonText commonText;

  @NonNull
  public final ActvStation firstStationField;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ActvStation secondStationField;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SpinnerString stringSpinner;

  /**
   * Nested binding for the included layout; its views are reached as fields of includedBinding,
   * not through this class.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  private StationSearchBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull TextViewPrimaryDark titleText, @NonNull CommonButtonLight lightButton,
      @NonNull LinearLayout firstLayout, @NonNull CommonText commonText,
      @NonNull ActvStation firstStationField, @NonNull LinearLayout secondLayout,
      @NonNull ActvStation secondStationField, @NonNull ListView listView,
      @NonNull SpinnerString stringSpinner, @NonNull ItemFareBinding includedBinding) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.lightButton = lightButton;
    this.firstLayout = firstLayout;
    this.commonText = commonText;
    this.firstStationField = firstStationField;
    this.secondLayout = secondLayout;
    this.secondStationField = secondStationField;
    this.listView = listView;
    this.stringSpinner = stringSpinner;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static StationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root gets no parent-derived layout parameters and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, in which case parent must
    // be non-null.
    View root = inflater.inflate(2131558755, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing child; if
    // toStationView is absent, the list, spinner and include root are never searched and the
    // message names the second station field's ID.
    missingId: {
      id = 2131362814;
      TextViewPrimaryDark textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131362838;
      CommonButtonLight exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = 2131362839;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = 2131362840;
      CommonText fromStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromStationLabel == null) {
        break missingId;
      }

      id = 2131362841;
      ActvStation fromStationView = ViewBindings.findChildViewById(rootView, id);
      if (fromStationView == null) {
        break missingId;
      }

      id = 2131362842;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = 2131362843;
      ActvStation toStationView = ViewBindings.findChildViewById(rootView, id);
      if (toStationView == null) {
        break missingId;
      }

      id = 2131362844;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362845;
      SpinnerString spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      id = 2131362933;
      // For the include, only the included layout's root is looked up here, by the ID it carries
      // in this layout.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs only once the include root was found; ItemFareBinding.bind then resolves that
      // layout's own children.
      ItemFareBinding itemFare = ItemFareBinding.bind(includedLayout);

      // Position decides each field: textTitle fills titleText, exitButton lightButton, fromLayout
      // firstLayout, fromStationLabel commonText, fromStationView firstStationField, toLayout
      // secondLayout, toStationView secondStationField and spinnerSort stringSpinner; the cast
      // throws ClassCastException for any other root type.
      return new StationSearchBinding((CustomFragmentContainerRelative) rootView, textTitle,
          exitButton, fromLayout, fromStationLabel, fromStationView, toLayout, toStationView,
          listView, spinnerSort, itemFare);
    }
    // Converts the integer left in id into its resource name so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
