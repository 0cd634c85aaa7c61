/*
 * Binds the list_fab layout, rooted in a CustomFragmentContainerRelative, which holds a floating
 * action button, a ListView, a SwipeRefreshLayout and a toolbar. The toolbar has its own binding,
 * ItemFareBinding, so bind finds its root view here and passes it to ItemFareBinding.bind. If any
 * of the four lookups fails, bind throws, naming the missing ID. Otherwise it returns a binding
 * that includes the nested toolbar binding.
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
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class ListFabBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final ListView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view; its root is the view found under the toolbar ID.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  private ListFabBinding(@NonNull CustomFragmentContainerRelative rootView, @NonNull FabAccent fab,
      @NonNull ListView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ItemFareBinding toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed only as View, because the nested binding, not this class, holds the toolbar's typed
      // children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so ItemFareBinding.bind always receives a non-null view.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      // The root must be a CustomFragmentContainerRelative for this cast.
      return new ListFabBinding((CustomFragmentContainerRelative) rootView, fab, list,
          refreshLayout, binding_toolbar);
    }
    // e.g. a missing toolbar yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
