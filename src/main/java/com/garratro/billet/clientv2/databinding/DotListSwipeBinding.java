/*
 * Holds typed references to the dot_list_swipe layout, whose root must be a
 * CustomFragmentContainerRelative. inflate creates the layout and passes its root to bind. bind
 * resolves the same ids as DotListSwipeAltBinding, in the same order, and builds the binding only
 * if all of them are found. The view at R.id.included_layout is wrapped in an ItemFareBinding, so
 * includedLayout exposes that view's children through its own fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DotListSwipeBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccentDot dotButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewPrimaryDark titleView;

  /**
   * Binding for the included fare layout, created inside bind.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private DotListSwipeBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccentDot dotButton, @NonNull LinearLayout container,
      @NonNull TextViewPrimaryDark titleView, @NonNull ItemFareBinding includedLayout,
      @NonNull ListView listView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dotButton = dotButton;
    this.container = container;
    this.titleView = titleView;
    this.includedLayout = includedLayout;
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static DotListSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotListSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; attaching happens below so that inflate
    // returns the new root instead of parent.
    View root = inflater.inflate(R.layout.dot_list_swipe, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotListSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Each lookup searches only below rootView, so none of these ids can match the root itself.
      id = R.id.dot_button;
      ImageButtonAccentDot dotButton = ViewBindings.findChildViewById(rootView, id);
      if (dotButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextViewPrimaryDark titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Kept as a View until ItemFareBinding.bind gives it a typed binding.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Happens between the title and list lookups, so anything ItemFareBinding.bind does with
      // this view comes before listView is checked.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must be a CustomFragmentContainerRelative or this cast throws ClassCastException.
      return new DotListSwipeBinding((CustomFragmentContainerRelative) rootView, dotButton,
          container, titleView, binding_includedLayout, listView, swipeRefresh);
    }
    // Example: with every view present but swipeRefresh, id ends as R.id.swipeRefresh and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
