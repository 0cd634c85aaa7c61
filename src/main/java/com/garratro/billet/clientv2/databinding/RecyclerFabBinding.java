/*
 * Wraps the view tree of R.layout.recycler_fab, whose root is a CustomFragmentContainerRelative.
 * It exposes a FabAccent, two TextViewPrimaryDark labels, a RecyclerView, a SwipeRefreshLayout and
 * a nested toolbar binding. Both inflate overloads end in bind, which checks six ids in a fixed
 * order and throws on the first one it cannot find. One lookup is handed on to another binding's
 * bind before the constructor runs, so failures can come from there as well as from this class.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Holds the views of R.layout.recycler_fab. The included toolbar is exposed as a nested
 * ItemFareBinding, not as a View.
 */
public final class RecyclerFabBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final TextViewPrimaryDark subtitleText;

  @NonNull
  public final ItemFareBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private RecyclerFabBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FabAccent fab, @NonNull TextViewPrimaryDark titleText,
      @NonNull TextViewPrimaryDark subtitleText, @NonNull ItemFareBinding toolbar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fab = fab;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without letting the inflater attach keeps the root's layout params matched to
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFabBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one goes into the error.
    int id;
    missingId: {
      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabTitleText;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fabSubtitleText;
      TextViewPrimaryDark subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The include is found as a plain View by its own id and then passed to
      // ItemFareBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before recyclerView and swipeRefresh are looked up. Anything
      // ItemFareBinding.bind throws is not caught here and leaves this method first, ahead of a
      // missing recyclerView or swipeRefresh.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, with the nested binding standing in for the
      // raw toolbar view. The cast to CustomFragmentContainerRelative throws ClassCastException
      // for any other root type.
      return new RecyclerFabBinding((CustomFragmentContainerRelative) rootView, fab, titleText,
          subtitleText, binding_toolbar, recyclerView, swipeRefresh);
    }
    // id still holds the last id tried when break left the block, so the message names exactly the
    // absent view. For example, it names fabSubtitleText when fab and fabTitleText were found but
    // that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
