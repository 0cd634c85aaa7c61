/*
 * Wraps the recycler_refresh layout, rooted at a CustomFragmentContainerRelative, in typed
 * references to a RecyclerView, a SwipeRefreshLayout, a status TextView and a nested
 * ItemFareBinding for an included view. inflate builds the tree and hands its root to bind. bind
 * checks each ID in turn and builds the object only when all are present, throwing with the first
 * missing ID otherwise.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ItemFareBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView statusText;

  private RecyclerRefreshBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ItemFareBinding includedBinding, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; with no attaching, the caller
    // gets a detached root.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // Order matters for the error: included_binding is checked first, so when it and status_text
    // are both absent, the message names included_binding.
    missingId: {
      View includedBinding = ViewBindings.findChildViewById(rootView, R.id.included_binding);
      if (includedBinding == null) {
        id = R.id.included_binding;
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found and before the
      // other lookups run.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (statusText == null) {
        id = R.id.status_text;
        break missingId;
      }
      // ClassCastException results here if the layout's top element is not a
      // CustomFragmentContainerRelative.
      return new RecyclerRefreshBinding((CustomFragmentContainerRelative) rootView,
          binding_includedBinding, recyclerView, swipeRefresh, statusText);
    }
    // The ID is turned into its package:type/name form for the message, for example one ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
