/*
 * Binds an inflated LinearLayout that holds two frames, two images and three text views to typed,
 * final fields. Inflating goes through inflate and then bind, or a caller with an existing root
 * calls bind alone. bind requires all seven children, checks them in a fixed order and throws
 * naming the first one missing.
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

import com.garratro.billet.clientv2.R;

public final class FrameImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Looked up under the valueText ID; subtitleText and footerText likewise use frameSubtitleText
   * and frameFooterText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments are positional and come in same-typed pairs (two frames, two images, three text
   * views), so a reordered call in bind would compile but bind the wrong views.
   */
  private FrameImageTextBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view instead of the parent; with
    // attachToParent true the view is added next, which needs a non-null parent.
    View root = inflater.inflate(2131558810, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageTextBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.leftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.frameSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frameFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root type fails here with
      // ClassCastException.
      return new FrameImageTextBinding((LinearLayout) rootView, leftFrame, rightFrame, leftImage,
          rightImage, subtitleText, titleText, footerText);
    }
    // Converts the failing numeric ID to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
