/*
 * Binds R.layout.toolbar_list, rooted in a CustomFragmentContainerRelative, and exposes fifteen
 * required views as public final fields. They include an ImageButtonAccent, two
 * ImageButtonAccentDot, a BackButton, two LinearLayouts, four plain Views, a title, a
 * RecyclerView, a SwipeRefreshLayout and an empty-text TextView. Inflation leads into bind, which
 * fetches the views in field order and throws a NullPointerException naming the first id it fails
 * to find. Only a fully bound instance is ever constructed, so callers can use each field without
 * a null check.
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
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccent accentButton;

  @NonNull
  public final ImageButtonAccentDot dotButtonLeft;

  @NonNull
  public final ImageButtonAccentDot dotButtonRight;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The four plainView fields carry only the View type, so just View members are available on them
   * without a cast.
   */
  @NonNull
  public final View plainView1;

  @NonNull
  public final View plainView2;

  @NonNull
  public final View plainView3;

  @NonNull
  public final View plainView4;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private ToolbarListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccent accentButton, @NonNull ImageButtonAccentDot dotButtonLeft,
      @NonNull ImageButtonAccentDot dotButtonRight, @NonNull LinearLayout headerLayout,
      @NonNull View divider, @NonNull BackButton backButton, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View plainView1, @NonNull View plainView2,
      @NonNull View plainView3, @NonNull View plainView4, @NonNull TextViewPrimaryDark titleText,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.dotButtonLeft = dotButtonLeft;
    this.dotButtonRight = dotButtonRight;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.plainView1 = plainView1;
    this.plainView2 = plainView2;
    this.plainView3 = plainView3;
    this.plainView4 = plainView4;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to size its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If attachToParent is true, the root is added through
    // addView, which needs a non-null parent, and bind then runs on the attached root.
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one goes into the error.
    int id;
    // Several fields take ids unlike their names: headerLayout from cl_root_id, divider from
    // toolbarListDivider, swipeRefresh and recyclerView from toolbarList-prefixed ids, and
    // titleText from text_header_id. Renaming an id in the layout must be matched here.
    missingId: {
      id = R.id.accentButton;
      ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.dotButtonLeft;
      ImageButtonAccentDot dotButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dotButtonLeft == null) {
        break missingId;
      }

      id = R.id.dotButtonRight;
      ImageButtonAccentDot dotButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dotButtonRight == null) {
        break missingId;
      }

      id = R.id.cl_root_id;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarListDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarListSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // These four lookups differ only in the trailing number of the id, and each result goes to
      // the plainView with the same number. Swapping two ids swaps what the fields refer to, with
      // no error.
      id = R.id.color_view_bar_1;
      View plainView1 = ViewBindings.findChildViewById(rootView, id);
      if (plainView1 == null) {
        break missingId;
      }

      id = R.id.color_view_bar_2;
      View plainView2 = ViewBindings.findChildViewById(rootView, id);
      if (plainView2 == null) {
        break missingId;
      }

      id = R.id.color_view_bar_3;
      View plainView3 = ViewBindings.findChildViewById(rootView, id);
      if (plainView3 == null) {
        break missingId;
      }

      id = R.id.color_view_bar_4;
      View plainView4 = ViewBindings.findChildViewById(rootView, id);
      if (plainView4 == null) {
        break missingId;
      }

      id = R.id.text_header_id;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // emptyText is the last lookup, so a layout missing only this view still runs all fourteen
      // earlier lookups before failing.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. A root that is not a
      // CustomFragmentContainerRelative throws ClassCastException here instead of the missing-view
      // error.
      return new ToolbarListBinding((CustomFragmentContainerRelative) rootView, accentButton,
          dotButtonLeft, dotButtonRight, headerLayout, divider, backButton, contentLayout,
          swipeRefresh, plainView1, plainView2, plainView3, plainView4, titleText, recyclerView,
          emptyText);
    }
    // getResourceName gives the full name of the id that failed, so the message points at the view
    // to add to toolbar_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
