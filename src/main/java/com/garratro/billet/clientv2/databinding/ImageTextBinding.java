/*
 * Binds R.layout.image_text, a LinearLayout root with five required children: a LinearLayout
 * container, an ImageViewAccent, a FrameLayout, and title and subtitle TextViews. inflate builds
 * the tree and hands it to bind, which can also take an existing tree. A missing child makes bind
 * throw a NullPointerException naming that child's id, so a built instance never holds a null
 * field.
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

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewAccent image;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageViewAccent image, @NonNull FrameLayout frame, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. If attaching is asked for, it happens
    // through addView after inflation, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one goes into the error.
    int id;
    missingId: {
      // The field container comes from R.id.imageTextContainer, and the two texts come from
      // imageTextTitle and imageTextSubtitle. Renaming one of those ids in the layout means
      // changing the matching line here; the field name stays as it is.
      id = R.id.imageTextContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewAccent image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageTextTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageTextSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass. A root that is not a LinearLayout ends in
      // ClassCastException rather than the missing-view error.
      return new ImageTextBinding((LinearLayout) rootView, container, image, frame, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
