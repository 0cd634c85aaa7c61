/*
 * Holds typed references to the list_swipe_refresh layout, whose root must be a
 * CustomFragmentContainerRelative. inflate creates the layout and passes its root to bind. bind
 * finds the title, list view, swipe refresh layout and included fare layout, in that order, and
 * builds the binding only when all four exist. The included view is wrapped in an ItemFareBinding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ListSwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final TextViewPrimaryDark titleView;

  /**
   * Found under R.id.contentListView, not R.id.listView as in the dot list bindings.
   */
  @NonNull
  public final ListView listView;

  /**
   * Found under R.id.contentSwipeRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ItemFareBinding includedLayout;

  private ListSwipeRefreshBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull TextViewPrimaryDark titleView, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ItemFareBinding includedLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; inflate returns the list_swipe_refresh root because
    // attach is false.
    View root = inflater.inflate(R.layout.list_swipe_refresh, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSwipeRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.titleView;
      TextViewPrimaryDark titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ids differ from the field names, so renaming them in the layout means changing them
      // here too.
      id = R.id.contentListView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.contentSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up last, so the three views above are already confirmed before ItemFareBinding.bind
      // sees this view.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      // Throws ClassCastException if rootView is not a CustomFragmentContainerRelative.
      return new ListSwipeRefreshBinding((CustomFragmentContainerRelative) rootView, titleView,
          listView, swipeRefresh, binding_includedLayout);
    }
    // For example, if contentSwipeRefresh is absent, the message names R.id.contentSwipeRefresh
    // and included_layout is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
