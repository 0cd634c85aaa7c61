/*
 * Binds the swipe_recycler_fab layout, rooted at a CustomFragmentContainerRelative, to eight
 * children: two dot buttons, a LinearLayout, a SwipeRefreshLayout, a FabAccent, a RecyclerView and
 * two title texts. inflate builds the tree and calls bind, which resolves the children in a fixed
 * order and throws a NullPointerException naming the first one missing. Several field names differ
 * from their ids: fab2 comes from fab_2, recyclerView from list, title from list_title and
 * toolbarTitle from toolbar_title. The error message therefore shows the id, not the field name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SwipeRecyclerFabBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccentDot fab;

  @NonNull
  public final ImageButtonAccentDot fab2;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwipeRefreshLayout listRefreshLayout;

  @NonNull
  public final FabAccent listToolbarAddFab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextViewPrimaryDark toolbarTitle;

  private SwipeRecyclerFabBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccentDot fab, @NonNull ImageButtonAccentDot fab2,
      @NonNull LinearLayout layout, @NonNull SwipeRefreshLayout listRefreshLayout,
      @NonNull FabAccent listToolbarAddFab, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull TextViewPrimaryDark toolbarTitle) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab2 = fab2;
    this.layout = layout;
    this.listRefreshLayout = listRefreshLayout;
    this.listToolbarAddFab = listToolbarAddFab;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRecyclerFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when requested.
    View root = inflater.inflate(R.layout.swipe_recycler_fab, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRecyclerFabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fab;
      ImageButtonAccentDot fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // fab and fab2 have the same class, so swapping their ids in the layout would bind them the
      // other way round without any error.
      id = R.id.fab_2;
      ImageButtonAccentDot fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout is looked up below the root, so a root that carries R.id.layout itself does not
      // satisfy this lookup.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.list_refresh_layout;
      SwipeRefreshLayout listRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.list_toolbar_add_fab;
      FabAccent listToolbarAddFab = ViewBindings.findChildViewById(rootView, id);
      if (listToolbarAddFab == null) {
        break missingId;
      }

      id = R.id.list;
      // recyclerView comes from R.id.list. It is found even if it is nested inside
      // listRefreshLayout, because the search covers each child's whole subtree.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextViewPrimaryDark toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root of another class throws
      // ClassCastException here.
      return new SwipeRecyclerFabBinding((CustomFragmentContainerRelative) rootView, fab, fab2,
          layout, listRefreshLayout, listToolbarAddFab, recyclerView, title, toolbarTitle);
    }
    // id names the lookup that failed, for example list_title when everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
