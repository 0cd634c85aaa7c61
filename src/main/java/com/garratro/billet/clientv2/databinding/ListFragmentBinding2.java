/*
 * Gives typed access to the list_fragment layout: a fab, a content layout, a list, an empty-state
 * text, a swipe-refresh container and an included item_fare row. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by id and delegates the included row to
 * ItemFareBinding.bind, so the result also holds a nested binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

/**
 * The root is the CustomFragmentContainerRelative class, matching the cast in bind.
 */
public final class ListFragmentBinding2 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding over the included item_fare views, rather than a plain view, so callers reach
   * those children directly.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  /**
   * Only bind calls this, after every lookup, including the nested bind, has succeeded.
   */
  private ListFragmentBinding2(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FabAccent fab, @NonNull LinearLayout contentLayout, @NonNull ListView listView,
      @NonNull TextView emptyText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ItemFareBinding includedBinding) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; addView attaches it only when the
    // flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The include is first found as a plain View by its own id, so a missing include is reported
      // under includedBinding.
      id = R.id.includedBinding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view. A child missing there throws from
      // ItemFareBinding with that child's id, and an include whose root is not a LinearLayout
      // fails its cast.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);

      // The root must be a CustomFragmentContainerRelative or this cast throws ClassCastException.
      return new ListFragmentBinding2((CustomFragmentContainerRelative) rootView, fab, contentLayout,
          listView, emptyText, swipeRefresh, binding_includedBinding);
    }
    // Reached only by break, so id holds the first missing direct child of this layout; failures
    // inside the include never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
