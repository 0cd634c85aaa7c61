/*
 * Binds the views of the content_shadow_swipe_text layout, whose root is a FrameLayout, to typed
 * fields: a ShadowedFrameLayout, four TextViewPrimaryDark views and an ImageViewAccent. inflate
 * inflates the layout and delegates to bind. bind takes the root itself as frameLayout and then
 * looks up the six child views in order. It throws a NullPointerException naming the first child
 * that is missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ShadowedTextBinding implements ViewBinding {
  /**
   * Holds the same object as frameLayout; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, because the child search never matches
   * the root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final TextViewPrimaryDark textOne;

  @NonNull
  public final TextViewPrimaryDark textTwo;

  @NonNull
  public final TextViewPrimaryDark textThree;

  @NonNull
  public final ImageViewAccent imageView;

  @NonNull
  public final TextViewPrimaryDark textFour;

  /**
   * Private; bind passes the root twice, once as rootView and once as frameLayout.
   */
  private ShadowedTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ShadowedFrameLayout shadowFrame, @NonNull TextViewPrimaryDark textOne,
      @NonNull TextViewPrimaryDark textTwo, @NonNull TextViewPrimaryDark textThree,
      @NonNull ImageViewAccent imageView, @NonNull TextViewPrimaryDark textFour) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.shadowFrame = shadowFrame;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.imageView = imageView;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields matching layout params while keeping
    // attachment under the flag below.
    View root = inflater.inflate(R.layout.content_shadow_swipe_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowedTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rootView must be a FrameLayout; otherwise this cast throws ClassCastException before any
      // lookup, and the missing-id path is never reached.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // id is set before each search so that a break leaves it naming the failed view; for
      // example, a missing imageView leaves id equal to R.id.imageView, and textFour is not
      // searched.
      id = R.id.shadowFrame;
      ShadowedFrameLayout shadowFrame = ViewBindings.findChildViewById(rootView, R.id.shadowFrame);
      if (shadowFrame == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextViewPrimaryDark textOne = ViewBindings.findChildViewById(rootView, R.id.textOne);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextViewPrimaryDark textTwo = ViewBindings.findChildViewById(rootView, R.id.textTwo);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextViewPrimaryDark textThree = ViewBindings.findChildViewById(rootView, R.id.textThree);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewAccent imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextViewPrimaryDark textFour = ViewBindings.findChildViewById(rootView, R.id.textFour);
      if (textFour == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so rootView and frameLayout refer to
      // one view.
      return new ShadowedTextBinding((FrameLayout) rootView, frameLayout, shadowFrame, textOne,
          textTwo, textThree, imageView, textFour);
    }
    // Expands the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
