/*
 * Binds the pager_fab layout to typed fields under a RelativeLayout root: back and next image
 * buttons, an accent floating button, title and subtitle text, and a ViewPager2. Callers inflate
 * through either overload or call bind on a view that is already inflated. bind resolves the six
 * children in order and throws with the resource name of the first one missing. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class PagerFabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonAccent backButton;

  /**
   * backButton and nextButton share the ImageButtonAccent type, so only their ids, back_button and
   * next_button, tell them apart.
   */
  @NonNull
  public final ImageButtonAccent nextButton;

  @NonNull
  public final FabAccent floatingButton;

  @NonNull
  public final TextViewPrimaryDark titleView;

  @NonNull
  public final TextViewPrimaryDark subtitleView;

  /**
   * Filled from the view_container id, not an id named after the pager.
   */
  @NonNull
  public final ViewPager2 pager;

  private PagerFabBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonAccent backButton,
      @NonNull ImageButtonAccent nextButton, @NonNull FabAccent floatingButton,
      @NonNull TextViewPrimaryDark titleView, @NonNull TextViewPrimaryDark subtitleView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.floatingButton = floatingButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent,
    // while the returned view stays the root itself.
    View root = inflater.inflate(R.layout.pager_fab, parent, false);
    // parent must not be null on this path, because it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Once a check fails, none of the later lookups run; the order below decides which id is
    // reported.
    missingId: {
      id = R.id.back_button;
      ImageButtonAccent backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButtonAccent nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.floating_button;
      FabAccent floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // titleView and subtitleView come from the pager_title and pager_subtitle ids.
      id = R.id.pager_title;
      TextViewPrimaryDark titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.pager_subtitle;
      TextViewPrimaryDark subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.view_container;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all six lookups succeed.
      return new PagerFabBinding((RelativeLayout) rootView, backButton, nextButton, floatingButton,
          titleView, subtitleView, pager);
    }
    // Example: if back_button and next_button are present but floating_button is absent, the break
    // leaves id as R.id.floating_button. The exception text then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
