/*
 * Binds the segmented_list layout: a RecyclerView, a SwipeRefreshLayout, a SegmentedButton, two
 * RadioButtons and empty and status text views beneath a CustomFragmentContainerRelative root.
 * Inflation builds the hierarchy and passes its root to bind. bind resolves each child by id in
 * order and throws a NullPointerException naming the first one missing; otherwise it returns a
 * binding holding all of them. getRoot gives the container that a fragment or activity adds to its
 * own view tree.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SegmentedButton;

public final class SegmentedListBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SegmentedButton segmentedControl;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView statusText;

  private SegmentedListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull RecyclerView list, @NonNull RadioButton optionOne,
      @NonNull RadioButton optionTwo, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SegmentedButton segmentedControl, @NonNull TextView emptyText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.list = list;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.refreshLayout = refreshLayout;
    this.segmentedControl = segmentedControl;
    this.emptyText = emptyText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root container instead of the parent, which bind
    // must cast. A non-null parent still supplies layout parameters. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.segmented_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup exits this block with id still set to that view's id. For example, if the
    // refresh layout is missing, list, optionOne and optionTwo are found first, id is left at
    // R.id.refreshLayout, and the views after it are never searched.
    missingId: {
      id = R.id.list;
      // findChildViewById searches the whole subtree below rootView, so the list is found even
      // when nested inside the refresh layout.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.optionOne;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id is written segmented_control, so renaming it in the layout requires changing this
      // lookup as well.
      id = R.id.segmented_control;
      SegmentedButton segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CustomFragmentContainerRelative.
      return new SegmentedListBinding((CustomFragmentContainerRelative) rootView, list,
          optionOne, optionTwo, refreshLayout, segmentedControl, emptyText, statusText);
    }
    // getResourceName converts the id into its package:type/entry name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
