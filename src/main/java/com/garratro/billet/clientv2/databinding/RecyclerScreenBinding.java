/*
 * Binds the recycler_screen layout, whose root is a CustomFragmentContainerRelative, to fourteen
 * required children. These include a RecyclerView inside a swipe-refresh container, a title, a
 * back button, a floating action button, images and four separator views. inflate builds the
 * hierarchy and passes it to bind. bind checks each child in a fixed order and either throws with
 * the first missing id or builds an instance through the private constructor. Several fields are
 * filled from ids whose names differ from the field names, so the id used for each field is given
 * at the lookup.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  /**
   * Filled from R.id.cl_root_id; despite that id it is a RelativeLayout child, and the actual root
   * is the view in rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Filled from R.id.scroll_view, which in this layout has to be a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The four separator fields are filled, in order, from color_view_bar_1 through
   * color_view_bar_4.
   */
  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  /**
   * Filled from R.id.text_header_id.
   */
  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check.
   */
  private RecyclerScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull FabAccent fab, @NonNull View dividerTop,
      @NonNull BackButton backButton, @NonNull LinearLayout actionLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull View separatorThree, @NonNull View separatorFour,
      @NonNull TextViewPrimaryDark titleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.fab = fab;
    this.dividerTop = dividerTop;
    this.backButton = backButton;
    this.actionLayout = actionLayout;
    this.refreshLayout = refreshLayout;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent resolves the root's layout params without attaching it;
    // attachment depends only on attachToParent.
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child throws only after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // Leaving the block with break skips the constructor call, and id then names the view that was
    // not found. When several views are missing, the earliest one in this order is reported.
    missingId: {
      id = R.id.cl_root_id;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findChildViewById returns a generic type, so if this id belongs to a view that is not a
      // SwipeRefreshLayout, a ClassCastException happens at this assignment rather than a break.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.color_view_bar_1;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.color_view_bar_2;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.color_view_bar_3;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.color_view_bar_4;
      View separatorFour = ViewBindings.findChildViewById(rootView, id);
      if (separatorFour == null) {
        break missingId;
      }

      id = R.id.text_header_id;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CustomFragmentContainerRelative, or this cast throws.
      return new RecyclerScreenBinding((CustomFragmentContainerRelative) rootView, contentLayout,
          imageLeft, imageRight, fab, dividerTop, backButton, actionLayout, refreshLayout,
          separatorOne, separatorTwo, separatorThree, separatorFour, titleText, recyclerView);
    }
    // For example, a missing recycler_view gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
