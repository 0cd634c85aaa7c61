/*
 * Holds typed references to the views of the color_button_row layout so callers need no repeated
 * id lookups. Either inflate overload builds the row and hands its root to bind. bind looks up
 * each required child by id and throws with the resource name of the first one it cannot find. The
 * root must be a LinearLayout, and container is that same root object rather than a child.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class ColorButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout container;

  /**
   * Filled from the line_bottom id; the field name and the id differ.
   */
  @NonNull
  public final View dividerView;

  private ColorButtonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButtonColor colorButton, @NonNull TextView labelView,
      @NonNull LinearLayout container, @NonNull View dividerView) {
    this.rootView = rootView;
    this.colorButton = colorButton;
    this.labelView = labelView;
    this.container = container;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the row layout params that
    // suit parent. It still returns the row itself rather than parent, and bind needs the row.
    View root = inflater.inflate(R.layout.color_button_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorButtonRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.color_button;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // container is the root cast, not a looked-up child. This cast runs before the line_bottom
      // check, so a root that is not a LinearLayout fails with ClassCastException even if
      // line_bottom is also absent.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line_bottom;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ColorButtonRowBinding((LinearLayout) rootView, colorButton, labelView, container,
          dividerView);
    }
    // For example, if color_button and label_view are found but line_bottom is not, id still holds
    // R.id.line_bottom here. The message then ends with that resource's package:id/line_bottom
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
