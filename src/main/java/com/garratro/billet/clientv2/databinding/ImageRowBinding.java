/*
 * Binds the image_row_frame layout, a FrameLayout root, to an icon, a row layout and a text label.
 * inflate builds the tree, optionally adds it to a parent and calls bind. bind looks up the three
 * ids in order and throws with the first missing one's name, or else stores all three in a new
 * binding.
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
import com.garratro.billet.commonlib.control.ImageViewPrimaryDark;

public final class ImageRowBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewPrimaryDark icon;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView label;

  /**
   * Private: instances are made only by bind after all three lookups succeed.
   */
  private ImageRowBinding(@NonNull FrameLayout rootView, @NonNull ImageViewPrimaryDark icon,
      @NonNull LinearLayout row, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.row = row;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates image_row_frame with parent used only for layout params. Attaching, if wanted, is
    // done by addView just below.
    View root = inflater.inflate(R.layout.image_row_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing id is still known after a break.
    int id;
    // Lookups go icon, row, label. If icon and label are both missing, only icon is reported.
    missingId: {
      id = R.id.icon;
      ImageViewPrimaryDark icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ImageRowBinding((FrameLayout) rootView, icon, row, label);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
