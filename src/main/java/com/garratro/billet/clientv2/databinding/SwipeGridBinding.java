/*
 * Binds the swipe_grid layout under a CustomFragmentContainerRelative root: two round buttons, a
 * header, a grid, an included fare item, a pull-to-refresh layout, a search input, a title and six
 * labels. Either inflate overload builds the tree and calls bind. bind makes fourteen lookups in a
 * fixed order, wraps the included sub-layout in its own ItemFareBinding, and throws with the
 * resource name of the first id not found. A returned binding has every field set, including the
 * nested binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class SwipeGridBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ButtonRound buttonPrimary;

  @NonNull
  public final ButtonRound buttonSecondary;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Despite the field name, this is bound from the list_view id and typed as GridView.
   */
  @NonNull
  public final GridView gridView;

  /**
   * Not a plain view but a nested binding over the included layout's root; callers reach that
   * layout's children through ItemFareBinding's fields.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditTextMasaar searchInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  private SwipeGridBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ButtonRound buttonPrimary, @NonNull ButtonRound buttonSecondary,
      @NonNull LinearLayout headerLayout, @NonNull GridView gridView,
      @NonNull ItemFareBinding includedLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull EditTextMasaar searchInput, @NonNull TextView titleView,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.headerLayout = headerLayout;
    this.gridView = gridView;
    this.includedLayout = includedLayout;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
    this.titleView = titleView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the container root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.swipe_grid, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block runs top to bottom and stops at the first failed check, so the reported id is the
    // earliest absent view in this order, never a list of all of them.
    missingId: {
      id = R.id.button_primary;
      ButtonRound buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      ButtonRound buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_included;
      // Only the included root is checked here. It is held as a plain View because this binding
      // does not need its concrete type.
      View layoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncluded == null) {
        break missingId;
      }
      // Checking the included layout's own children is left to ItemFareBinding.bind. Because it is
      // called here, it runs before refresh_layout and the later ids are looked up.
      ItemFareBinding includedLayout = ItemFareBinding.bind(layoutIncluded);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditTextMasaar searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The six labels are all TextViews and differ only by the ids label_one through label_six.
      // Their order here sets which one is reported when more than one is absent.
      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // rootView is cast to CustomFragmentContainerRelative only after all lookups pass; a root of
      // another type then throws ClassCastException.
      return new SwipeGridBinding((CustomFragmentContainerRelative) rootView, buttonPrimary,
          buttonSecondary, headerLayout, gridView, includedLayout, refreshLayout, searchInput,
          titleView, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }
    // Example: if everything through search_input is found but title_view is not, id is
    // R.id.title_view here. The message then ends with that resource's package:id/title_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
