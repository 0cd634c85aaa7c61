/*
 * Binds the screen_with_banner layout, whose root is a RelativeLayout, to fourteen required
 * children. These include a banner wait frame, three message bars, a nested scroll view, a title,
 * a back button and several divider-like views. inflate builds the hierarchy and passes it to
 * bind. bind resolves each id in a fixed order and either throws with the first missing id or
 * returns an instance with every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ScreenWithBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerWaitFrameLayout bannerWaitFrame;

  /**
   * The three message bar fields are filled, in order, from message_bar_one, message_bar_two and
   * message_bar_three.
   */
  @NonNull
  public final MessageBar messageBarOne;

  @NonNull
  public final MessageBar messageBarTwo;

  @NonNull
  public final MessageBar messageBarThree;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.divider_top.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Filled from R.id.scroll_view, here a NestedScrollView. RecyclerScreenBinding reads the same id
   * as a SwipeRefreshLayout, so the type depends on which layout is bound.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * spacerTop, spacerBottom, separatorTop and separatorBottom are filled, in order, from
   * color_view_bar_1 through color_view_bar_4.
   */
  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  /**
   * Filled from R.id.text_header_id.
   */
  @NonNull
  public final TextViewPrimaryDark titleText;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check.
   */
  private ScreenWithBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerWaitFrameLayout bannerWaitFrame, @NonNull MessageBar messageBarOne,
      @NonNull MessageBar messageBarTwo, @NonNull MessageBar messageBarThree,
      @NonNull LinearLayout contentLayout, @NonNull View divider, @NonNull BackButton backButton,
      @NonNull LinearLayout actionLayout, @NonNull NestedScrollView scrollView,
      @NonNull View spacerTop, @NonNull View spacerBottom, @NonNull View separatorTop,
      @NonNull View separatorBottom, @NonNull TextViewPrimaryDark titleText) {
    this.rootView = rootView;
    this.bannerWaitFrame = bannerWaitFrame;
    this.messageBarOne = messageBarOne;
    this.messageBarTwo = messageBarTwo;
    this.messageBarThree = messageBarThree;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.backButton = backButton;
    this.actionLayout = actionLayout;
    this.scrollView = scrollView;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWithBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only resolves layout params; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.screen_with_banner, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws only after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ScreenWithBannerBinding bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the throw below reports
    // the first missing view in this order and ignores any later ones.
    missingId: {
      id = R.id.banner_wait_frame;
      BannerWaitFrameLayout bannerWaitFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerWaitFrame == null) {
        break missingId;
      }

      id = R.id.message_bar_one;
      MessageBar messageBarOne = ViewBindings.findChildViewById(rootView, id);
      if (messageBarOne == null) {
        break missingId;
      }

      id = R.id.message_bar_two;
      MessageBar messageBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageBarTwo == null) {
        break missingId;
      }

      id = R.id.message_bar_three;
      MessageBar messageBarThree = ViewBindings.findChildViewById(rootView, id);
      if (messageBarThree == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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
      // findChildViewById is generic, so a view with this id that is not a NestedScrollView fails
      // with a ClassCastException here rather than with a break.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.color_view_bar_1;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.color_view_bar_2;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.color_view_bar_3;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.color_view_bar_4;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.text_header_id;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ScreenWithBannerBinding((RelativeLayout) rootView, bannerWaitFrame, messageBarOne,
          messageBarTwo, messageBarThree, contentLayout, divider, backButton, actionLayout,
          scrollView, spacerTop, spacerBottom, separatorTop, separatorBottom, titleText);
    }
    // For example, a missing banner_wait_frame gives a message ending in id/banner_wait_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
