/*
 * Holds typed references to the views of a toolbar layout whose root is a LinearLayout: icons, a
 * frame, a logo, a text view and a divider. Both inflate overloads create the view and pass it to
 * bind. bind looks up each required child by id and throws at the first one missing; otherwise it
 * calls the private constructor. The holder never changes after construction, and getRoot returns
 * the same LinearLayout that is also exposed as bottomLayout.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class AccentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageViewAccent iconFirst;

  @NonNull
  public final FrameLayout iconFrameThird;

  @NonNull
  public final ImageButtonAccent iconLeft;

  @NonNull
  public final ImageButtonAccent iconRight;

  @NonNull
  public final ImageViewAccent iconThird;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textThird;

  private AccentToolbarBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull LinearLayout bottomLayout, @NonNull ImageViewAccent iconFirst,
      @NonNull FrameLayout iconFrameThird, @NonNull ImageButtonAccent iconLeft,
      @NonNull ImageButtonAccent iconRight, @NonNull ImageViewAccent iconThird,
      @NonNull ImageView logoImage, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.iconFirst = iconFirst;
    this.iconFrameThird = iconFrameThird;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconThird = iconThird;
    this.logoImage = logoImage;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn them into layout
    // params, so the caller supplies those when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view rather than the parent, which is what
    // bind needs; when attachToParent is true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(2131558865, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each id is stored before its search, so the break leaves it naming the failed view; since
    // the search stops at the first miss, only the earliest missing view in this order is
    // reported.
    missingId: {
      id = 2131363165;
      // The found view is cast to the declared local type, so a view with this id but another
      // class fails with ClassCastException instead of the missing-view error.
      ImageButtonAccent iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131363166;
      ImageButtonAccent iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131363169;
      ImageViewAccent iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131363170;
      FrameLayout iconFrameThird = ViewBindings.findChildViewById(rootView, id);
      if (iconFrameThird == null) {
        break missingId;
      }

      id = 2131363171;
      ImageViewAccent iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131363172;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this check runs only after
      // the six lookups above succeed.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = 2131363178;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131363181;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      return new AccentToolbarBinding((LinearLayout) rootView, bottomDivider, bottomLayout,
          iconFirst, iconFrameThird, iconLeft, iconRight, iconThird, logoImage, textThird);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
