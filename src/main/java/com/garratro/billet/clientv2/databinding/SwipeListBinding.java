/*
 * Binds the swipe_list layout, whose root is a CustomFragmentContainerRelative, to a text view, a
 * nested toolbar binding, a list and a SwipeRefreshLayout. bind looks up the ids in a fixed order
 * and wraps the toolbar view in an ItemFareBinding partway through. So a failure in that nested
 * bind stops the lookup before listView and refreshLayout are checked. If every lookup succeeds,
 * the private constructor stores the references and getRoot returns the root passed to bind.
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
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final TextViewPrimaryDark textView;

  /**
   * Nested binding for the included toolbar. Its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  @NonNull
  public final ListView listView;

  /**
   * The SwipeRefreshLayout found under the id refreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SwipeListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull TextViewPrimaryDark textView, @NonNull ItemFareBinding toolbar,
      @NonNull ListView listView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attachment is left to the addView below.
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error path can name whichever lookup failed.
    int id;
    // A break from any check below jumps to the exception after this block.
    missingId: {
      id = R.id.textView;
      TextViewPrimaryDark textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View. The null check only proves the toolbar root exists; the views
      // inside it are checked by ItemFareBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from this nested bind propagates at once, so listView and refreshLayout are
      // never looked up in that case.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      // Reached only after the toolbar binding succeeds. A missing listView is reported only when
      // textView and toolbar are present.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CustomFragmentContainerRelative.
      return new SwipeListBinding((CustomFragmentContainerRelative) rootView, textView,
          binding_toolbar, listView, refreshLayout);
    }
    // Builds the exception message from the resource name of the last id assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
