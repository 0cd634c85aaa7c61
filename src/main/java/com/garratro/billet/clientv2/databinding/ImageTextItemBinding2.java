/*
 * Gives typed access to the five required children of the image_text_item layout: another
 * LinearLayout, an accent image, a frame and two text views, all under a LinearLayout root. Both
 * inflate overloads build the hierarchy and pass it to bind. bind resolves each id in turn, throws
 * with the name of the first one missing, and otherwise wraps the views in a new instance. The
 * instance holds only references and adds no state of its own.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class ImageTextItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.container, so it is a child view and is separate from rootView, even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewAccent imageAccent;

  @NonNull
  public final FrameLayout iconFrame;

  /**
   * Filled from R.id.item_title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageTextItemBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageViewAccent imageAccent, @NonNull FrameLayout iconFrame,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.imageAccent = imageAccent;
    this.iconFrame = iconFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params from that container without
    // attaching it; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // The id variable is set before each lookup, so a break leaves it naming the view that failed.
    // For example, if only subtitle_text is missing, the four lookups above it succeed and the
    // message names subtitle_text.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_accent;
      ImageViewAccent imageAccent = ViewBindings.findChildViewById(rootView, id);
      if (imageAccent == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ImageTextItemBinding2((LinearLayout) rootView, container, imageAccent, iconFrame,
          titleText, subtitleText);
    }
    // getResourceName gives the full package:type/entry name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
