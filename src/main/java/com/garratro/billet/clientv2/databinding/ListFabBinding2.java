/*
 * Wraps the list_fab layout, whose root is a CustomFragmentContainerRelative, in typed references
 * to seven descendant views plus a nested ItemFareBinding for an included sub-layout. inflate
 * builds the tree and passes the root to bind, which finds each view by ID in turn and binds the
 * included view through ItemFareBinding.bind. The private constructor runs only when all lookups
 * succeed. An absent ID makes bind throw with that ID's name.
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
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ListFabBinding2 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FabAccent fab;

  /**
   * Holds the ItemFareBinding built from the included_binding view rather than the view itself.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final SwitchAccent switchView;

  @NonNull
  public final LabeledTextView labeledText;

  private ListFabBinding2(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ListView listView, @NonNull FabAccent fab, @NonNull ItemFareBinding includedBinding,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextViewPrimaryDark titleText,
      @NonNull SwitchAccent switchView, @NonNull LabeledTextView labeledText) {
    this.rootView = rootView;
    this.listView = listView;
    this.fab = fab;
    this.includedBinding = includedBinding;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.switchView = switchView;
    this.labeledText = labeledText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFabBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFabBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added to the parent below only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFabBinding2 bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // A null lookup stores its ID and breaks out before the return, so only the earliest missing
    // view in the order shown is named. With fab and labeled_text both missing, the message names
    // fab.
    missingId: {
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
      if (listView == null) {
        id = R.id.list_view;
        break missingId;
      }
      FabAccent fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        id = R.id.fab;
        break missingId;
      }
      // The included root is first fetched as a plain View and checked here, so a missing include
      // is reported by its ID before ItemFareBinding.bind is reached.
      View includedBinding = ViewBindings.findChildViewById(rootView, R.id.included_binding);
      if (includedBinding == null) {
        id = R.id.included_binding;
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it has already executed by the time
      // a later view such as list_swipe_refresh turns out to be missing.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);
      // swipeRefresh is looked up under list_swipe_refresh, not swipe_refresh.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.list_swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.list_swipe_refresh;
        break missingId;
      }
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }
      SwitchAccent switchView = ViewBindings.findChildViewById(rootView, R.id.switch_view);
      if (switchView == null) {
        id = R.id.switch_view;
        break missingId;
      }
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, R.id.labeled_text);
      if (labeledText == null) {
        id = R.id.labeled_text;
        break missingId;
      }
      // The root is cast to CustomFragmentContainerRelative; a layout with another top element
      // throws ClassCastException here.
      return new ListFabBinding2((CustomFragmentContainerRelative) rootView, listView, fab,
          binding_includedBinding, swipeRefresh, titleText, switchView, labeledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
