/*
 * Inflates or binds the frame_button layout, holding its FrameLayout root, one nested FrameLayout
 * and an ImageButtonColor. inflate delegates to bind, which finds the two children by ID and
 * throws naming the first missing one.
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
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes one reference for both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Bound to the view with ID icon_view, not an ID matching the field's name.
   */
  @NonNull
  public final ImageButtonColor colorButton;

  private FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageButtonColor colorButton) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.secondFrame = secondFrame;
    this.colorButton = colorButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as frame_button's own root, which bind then casts; attaching
    // to parent, which must be non-null when attachToParent is true, is done on the next lines.
    View root = inflater.inflate(R.layout.frame_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonBinding bind(@NonNull View rootView) {
    // The root view is also exposed as a field of its own.
    FrameLayout rootFrame = (FrameLayout) rootView;
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The cast above runs before this lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children exist.
      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // Searched only if second_frame was found; when both are missing, the exception names
      // second_frame.
      id = R.id.icon_view;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      // rootFrame is passed twice, filling both rootView and the public rootFrame field.
      return new FrameButtonBinding(rootFrame, rootFrame, secondFrame, colorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
