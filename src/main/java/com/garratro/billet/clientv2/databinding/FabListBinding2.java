/*
 * Binds the fab_list layout, whose root is a CustomFragmentContainerRelative, to five typed views
 * plus one nested binding for an included toolbar. The inflate overloads build the tree and call
 * bind. bind looks up each id in order, wraps the toolbar view with ItemFareBinding.bind, and
 * either builds the object through the private constructor or throws naming the first missing id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class FabListBinding2 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  /**
   * Holds an ItemFareBinding built from the view with id toolbar, not the view itself, so the
   * toolbar's own children are reached through that binding's fields.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  @NonNull
  public final ListView listView;

  private FabListBinding2(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FabAccent fab, @NonNull TextViewPrimaryDark titleText,
      @NonNull LinearLayout contentLayout, @NonNull ExpandableLinearLayout expandableLayout,
      @NonNull ItemFareBinding toolbar, @NonNull ListView listView) {
    this.rootView = rootView;
    this.fab = fab;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.expandableLayout = expandableLayout;
    this.toolbar = toolbar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FabListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, is what gets bound.
    // Attaching happens only through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_title_text;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This layout uses list_content_layout and list_expandable_layout, not the ids other
      // bindings use for their content and expandable views.
      id = R.id.list_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_expandable_layout;
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its presence is checked here; the typed lookups
      // inside it belong to ItemFareBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the toolbar view is found but before list_view is checked, so the nested bind
      // happens even if list_view then turns out to be missing.
      ItemFareBinding bindingToolbar = ItemFareBinding.bind(toolbar);

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CustomFragmentContainerRelative; otherwise
      // ClassCastException is thrown here, after all lookups passed.
      return new FabListBinding2((CustomFragmentContainerRelative) rootView, fab, titleText,
          contentLayout, expandableLayout, bindingToolbar, listView);
    }
    // The id left by the failed step is turned into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
