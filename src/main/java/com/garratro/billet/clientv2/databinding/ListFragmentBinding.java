/*
 * Binds a list screen layout whose root is a CustomFragmentContainerRelative. It holds a label, a
 * ListView and a SwipeRefreshLayout as plain views, plus one included sub-layout wrapped in its
 * own ItemFareBinding. inflate builds the tree and passes it to bind, which resolves the three
 * direct views first and the include last, so a missing direct view is reported before the nested
 * binding is attempted.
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

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  /**
   * A nested binding for the included layout rather than a single view; callers reach the views
   * inside the include through its fields.
   */
  @NonNull
  public final ItemFareBinding emptyLayout;

  @NonNull
  public final TextView labelEmpty;

  @NonNull
  public final ListView listEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ListFragmentBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ItemFareBinding emptyLayout, @NonNull TextView labelEmpty,
      @NonNull ListView listEmpty, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.labelEmpty = labelEmpty;
    this.listEmpty = listEmpty;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the new root is returned; attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(2131558732, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // As in the later lookups, id is set before each search so that a break carries the failing
      // id.
      id = 2131362862;
      TextView labelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelEmpty == null) {
        break missingId;
      }

      id = 2131362863;
      ListView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = 2131362864;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131362933;
      // The include is found by its own id, then its contents are bound separately. If
      // ItemFareBinding.bind throws, that exception passes straight through this method.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      ItemFareBinding binding_emptyLayout = ItemFareBinding.bind(emptyLayout);

      // The cast requires the root to be a CustomFragmentContainerRelative, and getRoot later
      // returns that same typed object.
      return new ListFragmentBinding((CustomFragmentContainerRelative) rootView, binding_emptyLayout,
          labelEmpty, listEmpty, swipeRefresh);
    }
    // Reports only the first missing id; views after it in the sequence are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
