/*
 * Binds a layout rooted at a CustomFragmentContainerLinear holding an ImageButtonAccentDot, a
 * content LinearLayout, a FabAccent, a RecyclerView, a SwipeRefreshLayout and an included layout
 * wrapped in its own ItemFareBinding. inflate builds the layout and passes the root to bind. bind
 * resolves each child by id and stops at the first one absent with an exception naming it;
 * otherwise it returns a binding with all fields set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerLinear;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;

public final class FabRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerLinear rootView;

  @NonNull
  public final ImageButtonAccentDot actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FabAccent fab;

  /**
   * A nested binding rather than a view; the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final ItemFareBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FabRecyclerBinding2(@NonNull CustomFragmentContainerLinear rootView,
      @NonNull ImageButtonAccentDot actionButton, @NonNull LinearLayout contentLayout,
      @NonNull FabAccent fab, @NonNull ItemFareBinding includedHeader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.fab = fab;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CustomFragmentContainerLinear getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CustomFragmentContainerLinear, since it is cast after the
   * lookups succeed.
   */
  @NonNull
  public static FabRecyclerBinding2 bind(@NonNull View rootView) {
    // Holds the id last tried, which is the one named when a lookup returns null.
    int id;
    missingId: {
      id = 2131362024;
      ImageButtonAccentDot actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362264;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362790;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131362933;
      // Fetched as a plain View because its inner views are resolved by ItemFareBinding.bind, not
      // here.
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // Runs before the last two lookups, so any exception from the nested bind surfaces before a
      // missing RecyclerView or SwipeRefreshLayout is reported.
      ItemFareBinding includedHeader = ItemFareBinding.bind(includedHeaderView);

      id = 2131363331;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363797;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FabRecyclerBinding2((CustomFragmentContainerLinear) rootView, actionButton,
          contentLayout, fab, includedHeader, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break; the message carries the resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FabRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which bind
    // requires.
    View root = inflater.inflate(2131558705, parent, false);
    // Callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
