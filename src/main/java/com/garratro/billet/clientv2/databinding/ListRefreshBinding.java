/*
 * Binds a refreshable list screen whose root is a CustomFragmentContainerRelative. It holds an
 * included toolbar layout, a ListView, a SwipeRefreshLayout and an empty-state TextView. bind
 * finds the included layout's root by id and builds a nested ItemFareBinding from it before
 * looking up the other three views. Any missing view ends the lookups and raises a
 * NullPointerException that names it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  /**
   * A nested binding for the included layout, so that layout's views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ItemFareBinding toolbarInclude;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  private ListRefreshBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ItemFareBinding toolbarInclude, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558756, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRefreshBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = 2131362933;
      // Fetched as a plain View because only its presence is checked here; its typed children come
      // from ItemFareBinding.bind.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any failure inside ItemFareBinding.bind surfaces
      // before listView is checked.
      ItemFareBinding binding_toolbarInclude = ItemFareBinding.bind(toolbarInclude);

      id = 2131363331;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363797;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363973;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a CustomFragmentContainerRelative for this cast to succeed.
      return new ListRefreshBinding((CustomFragmentContainerRelative) rootView,
          binding_toolbarInclude, listView, refreshLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
