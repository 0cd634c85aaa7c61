/*
 * Wraps the image_row layout in a binding whose fields give typed access to its views. Both
 * inflate overloads build the view tree from that layout and pass it to bind, and a caller that
 * already has a matching view can call bind directly. bind resolves each required child and builds
 * the binding only when all of them are present. The fields are final and set once in the private
 * constructor, so a binding refers to the same views for its whole life.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ImageRowBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShadowedFrameLayout shadowedFrame;

  @NonNull
  public final TextViewPrimaryDark primaryLabel;

  @NonNull
  public final TextViewPrimaryDark secondaryLabel;

  @NonNull
  public final ImageViewAccent imageView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so none of the
   * arguments is null.
   */
  private ImageRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ShadowedFrameLayout shadowedFrame, @NonNull TextViewPrimaryDark primaryLabel,
      @NonNull TextViewPrimaryDark secondaryLabel, @NonNull ImageViewAccent imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shadowedFrame = shadowedFrame;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached, leaving the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The content layout is the root view itself rather than a child found by ID, so it gets no
      // missing-view check and is the same object as rootView. A root that is not a LinearLayout
      // throws ClassCastException here, before any child is looked up.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.shadowedFrame;
      // findChildViewById searches below rootView and skips the root itself. A view found under
      // this ID that is not a ShadowedFrameLayout fails the cast with ClassCastException, not with
      // the missing-view exception.
      ShadowedFrameLayout shadowedFrame = (ShadowedFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowedFrame == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      TextViewPrimaryDark primaryLabel = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextViewPrimaryDark secondaryLabel = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewAccent imageView = (ImageViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageRowBinding2((LinearLayout) rootView, contentLayout, shadowedFrame, primaryLabel,
          secondaryLabel, imageView, textView);
    }
    // This line is reached only through a break, so id still holds the ID whose lookup returned
    // null. For example, if secondaryLabel is absent, the message ends with that ID's full
    // resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
