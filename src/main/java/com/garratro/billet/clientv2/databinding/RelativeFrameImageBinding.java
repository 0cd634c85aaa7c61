/*
 * Holds typed references to the relative_frame_image layout, whose root must be a RelativeLayout.
 * inflate creates the layout and passes its root to bind. bind finds a frame, a title text, three
 * icons and a body text by id, and it exposes the root a second time as container. The binding is
 * built only if all six lookups succeed.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class RelativeFrameImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  /**
   * The same object as the root returned by getRoot; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView bodyText;

  private RelativeFrameImageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull RelativeLayout container, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleText = titleText;
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only, so inflate returns the relative_frame_image root that bind
    // needs.
    View root = inflater.inflate(R.layout.relative_frame_image, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFrameImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The field is titleText, but the id is R.id.title; bodyText below likewise comes from
      // R.id.text.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // id still holds R.id.title here because container needed no lookup; findChildViewById would
      // not find the root in any case, since it searches only descendants.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      // The three icons differ only by their ids icon1, icon2 and icon3.
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // rootView is cast twice, for the root and for container. Each cast throws
      // ClassCastException if it is not a RelativeLayout.
      return new RelativeFrameImageBinding((RelativeLayout) rootView, frame, titleText, container,
          icon1, icon2, icon3, bodyText);
    }
    // Example: if icon2 is missing, id is R.id.icon2 and the message names it; icon3 and the body
    // text are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
