/*
 * Gives typed access to a layout rooted at a FrameLayout that holds an ImageButton, a content
 * LinearLayout, a ShadowedFrameLayout, a ProgressBar and two TextViews. bind resolves these six
 * children by id in order, exposes the root again as contentFrame, and throws naming the first
 * child it cannot find. inflate builds the layout and passes its root to bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ShadowedProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Always the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ShadowedFrameLayout shadowedFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ShadowedProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout contentFrame, @NonNull ShadowedFrameLayout shadowedFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.contentFrame = contentFrame;
    this.shadowedFrame = shadowedFrame;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a FrameLayout. It is cast once for contentFrame after the first
   * two lookups, and again at the return.
   */
  @NonNull
  public static ShadowedProgressBinding bind(@NonNull View rootView) {
    // Holds the id last tried, which the throw below reports when a lookup returns null.
    int id;
    missingId: {
      id = 2131362014;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362277;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view itself serves as this frame
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The root has already been cast by now, so a root that is not a FrameLayout fails with
      // ClassCastException before this lookup and the three after it.
      id = 2131362349;
      ShadowedFrameLayout shadowedFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowedFrame == null) {
        break missingId;
      }

      id = 2131363565;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363883;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363892;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null lookup left the block by break.
      return new ShadowedProgressBinding((FrameLayout) rootView, backButton, contentLayout,
          contentFrame, shadowedFrame, progressBar, titleText, subtitleText);
    }
    // Reached only through a break; the message carries the missing child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShadowedProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowedProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs.
    View root = inflater.inflate(2131558849, parent, false);
    // Attaching is manual, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
