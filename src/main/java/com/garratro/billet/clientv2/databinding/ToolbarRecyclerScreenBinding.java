/*
 * Wraps the toolbar_recycler_screen layout, a CustomFragmentContainerRelative root holding
 * nineteen required children. Among them are a RecyclerView inside a SwipeRefreshLayout-driven
 * screen, search and filter fields, status texts, and an included header. That header is found by
 * the ID toolbar but stored as a nested ItemFareBinding in includedLayout. Both inflate overloads
 * end in bind. bind checks each ID in a fixed order and either builds the instance through the
 * private constructor or throws a NullPointerException naming the first ID that is absent.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class ToolbarRecyclerScreenBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; bind fills it by casting the passed root, so any other root type
   * ends in a ClassCastException once every child has been found.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageButtonAccentDot filterButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * Not a view but the nested binding returned by ItemFareBinding.bind for the view whose ID is
   * toolbar; the field name and the layout ID differ, so a missing-view message for it says
   * toolbar.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditTextMasaar filterField;

  @NonNull
  public final EditTextMasaar searchField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so every instance comes from bind, which calls this only after all nineteen lookups
   * returned non-null.
   */
  private ToolbarRecyclerScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ImageButtonAccentDot filterButton,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout controlsLayout, @NonNull ItemFareBinding includedLayout,
      @NonNull ImageView imageView, @NonNull EditTextMasaar filterField,
      @NonNull EditTextMasaar searchField, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout headerLayout, @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView amountText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.filterButton = filterButton;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.controlsLayout = controlsLayout;
    this.includedLayout = includedLayout;
    this.imageView = imageView;
    this.filterField = filterField;
    this.searchField = searchField;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.amountText = amountText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the view is added by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar_recycler_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its ID is written to id, so a break out of the block leaves id naming the
    // missing child and stops all later lookups. For example, a layout lacking only recyclerView
    // and emptyText reports recyclerView, since it is checked first. Reordering the steps changes
    // only which missing ID gets reported.
    missingId: {
      id = R.id.actionsLayout;
      // findChildViewById searches the views inside rootView and returns null when none carries
      // the ID.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ImageButtonAccentDot filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The included header is looked up by the ID toolbar even though its field is named
      // includedLayout.
      id = R.id.toolbar;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The found header view is wrapped at once, before the remaining lookups run.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.filterField;
      EditTextMasaar filterField = ViewBindings.findChildViewById(rootView, id);
      if (filterField == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditTextMasaar searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to the container type declared
      // at the top of the layout.
      return new ToolbarRecyclerScreenBinding((CustomFragmentContainerRelative) rootView,
          actionsLayout, filterButton, contentFrame, contentLayout, controlsLayout,
          binding_includedLayout, imageView, filterField, searchField, recyclerView, progressBar,
          swipeRefreshLayout, headerLayout, hintText, statusText, subtitleText, titleText,
          amountText, emptyText);
    }
    // getResourceName converts the numeric ID to its full resource name for the message and throws
    // Resources.NotFoundException if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
