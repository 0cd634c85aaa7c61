/*
 * Inflates or binds the map_sheet layout and exposes its CustomFragmentContainerRelative root plus
 * fifteen child views, among them a MapView, a list, a progress bar and three color buttons, as
 * final fields. Both inflate overloads end in bind, which looks each child up by ID in a fixed
 * order; the object is built only when all fifteen are found, and otherwise a NullPointerException
 * names the first missing ID. Nothing changes after construction, so a binding stays tied to the
 * one view tree it was made from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.BottomSheetListView;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.google.android.gms.maps.MapView;

public final class MapSheetBinding implements ViewBinding {
  /**
   * Typed as the custom container class, which getRoot also returns, so callers get that type
   * without casting.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final RelativeLayout sheetLayout;

  @NonNull
  public final ImageButtonPrimaryDark backButton;

  @NonNull
  public final ImageButtonColor colorButtonOne;

  /**
   * Declared and looked up in the order one, three, two; with both color_button_three and
   * color_button_two missing, the message names color_button_three.
   */
  @NonNull
  public final ImageButtonColor colorButtonThree;

  @NonNull
  public final ImageButtonColor colorButtonTwo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final BottomSheetListView routeStagesListView;

  /**
   * This class only stores the MapView reference and calls none of its methods.
   */
  @NonNull
  public final MapView routeMapView;

  @NonNull
  public final ProgressBar routesProgressBar;

  @NonNull
  public final LabeledTextView fromTextView;

  @NonNull
  public final TextView routeTextView;

  @NonNull
  public final LabeledTextView toTextView;

  /**
   * Private; bind is the single path that creates instances, and it passes views only after each
   * null check.
   */
  private MapSheetBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull RelativeLayout sheetLayout, @NonNull ImageButtonPrimaryDark backButton,
      @NonNull ImageButtonColor colorButtonOne, @NonNull ImageButtonColor colorButtonThree,
      @NonNull ImageButtonColor colorButtonTwo, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout middleLayout, @NonNull FrameLayout bottomFrame,
      @NonNull LinearLayout topLayout, @NonNull BottomSheetListView routeStagesListView,
      @NonNull MapView routeMapView, @NonNull ProgressBar routesProgressBar,
      @NonNull LabeledTextView fromTextView, @NonNull TextView routeTextView,
      @NonNull LabeledTextView toTextView) {
    this.rootView = rootView;
    this.sheetLayout = sheetLayout;
    this.backButton = backButton;
    this.colorButtonOne = colorButtonOne;
    this.colorButtonThree = colorButtonThree;
    this.colorButtonTwo = colorButtonTwo;
    this.mainLayout = mainLayout;
    this.middleLayout = middleLayout;
    this.bottomFrame = bottomFrame;
    this.topLayout = topLayout;
    this.routeStagesListView = routeStagesListView;
    this.routeMapView = routeMapView;
    this.routesProgressBar = routesProgressBar;
    this.fromTextView = fromTextView;
    this.routeTextView = routeTextView;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is always the map_sheet root and bind can
    // cast it; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.map_sheet, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, and a break leaves it on the failed child.
    // For example, if only routes_progress_bar is missing, the first eleven lookups succeed, the
    // twelfth breaks, and the exception names routes_progress_bar while from_text_view,
    // route_text_view and to_text_view are never searched.
    missingId: {
      id = R.id.sheet_layout;
      RelativeLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButtonPrimaryDark backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.color_button_one;
      ImageButtonColor colorButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonOne == null) {
        break missingId;
      }

      id = R.id.color_button_three;
      ImageButtonColor colorButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonThree == null) {
        break missingId;
      }

      id = R.id.color_button_two;
      ImageButtonColor colorButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonTwo == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.route_stages_list_view;
      BottomSheetListView routeStagesListView = ViewBindings.findChildViewById(rootView, id);
      if (routeStagesListView == null) {
        break missingId;
      }

      id = R.id.route_map_view;
      // The found view is returned typed by the target variable, so a view with this ID of another
      // class would fail at this assignment with ClassCastException.
      MapView routeMapView = ViewBindings.findChildViewById(rootView, id);
      if (routeMapView == null) {
        break missingId;
      }

      id = R.id.routes_progress_bar;
      ProgressBar routesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routesProgressBar == null) {
        break missingId;
      }

      id = R.id.from_text_view;
      LabeledTextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.route_text_view;
      TextView routeTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeTextView == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      LabeledTextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // Reached only after all fifteen children were found; the root cast throws
      // ClassCastException if map_sheet's root is some other type.
      return new MapSheetBinding((CustomFragmentContainerRelative) rootView, sheetLayout,
          backButton, colorButtonOne, colorButtonThree, colorButtonTwo, mainLayout, middleLayout,
          bottomFrame, topLayout, routeStagesListView, routeMapView, routesProgressBar,
          fromTextView, routeTextView, toTextView);
    }
    // The failed ID is turned into its full resource name, package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
