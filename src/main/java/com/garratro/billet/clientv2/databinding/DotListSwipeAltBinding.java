/*
 * Holds typed references to the dot_list_swipe_alt layout, whose root must be a
 * CustomFragmentContainerRelative. inflate creates the layout and passes its root to bind. bind
 * resolves the dot button, container, title, included fare layout, list view and swipe refresh
 * layout by id. The included layout is wrapped in its own ItemFareBinding, so callers reach its
 * children through includedLayout rather than directly.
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

public final class DotListSwipeAltBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccentDot dotButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewPrimaryDark titleView;

  /**
   * Nested binding for the view at R.id.included_layout, not the view itself.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private DotListSwipeAltBinding(@NonNull CustomFragmentContainerRelative rootView,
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
  public static DotListSwipeAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotListSwipeAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent, while the
    // returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.dot_list_swipe_alt, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotListSwipeAltBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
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
      // Fetched as a plain View because only ItemFareBinding.bind below needs its concrete type.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs before listView and swipeRefresh are looked up, so whatever ItemFareBinding.bind does
      // with this view happens before those two are checked.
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

      // The cast throws ClassCastException if rootView is not a CustomFragmentContainerRelative.
      return new DotListSwipeAltBinding((CustomFragmentContainerRelative) rootView, dotButton,
          container, titleView, binding_includedLayout, listView, swipeRefresh);
    }
    // id names the first lookup that failed. For example, a missing listView leaves R.id.listView
    // here, and swipeRefresh is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
