/*
 * Binds the image_banner layout: a RelativeLayout root with one ImageView child, which bind finds
 * by id before inflate returns the binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class ImageBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Refers to the same RelativeLayout as getRoot(); bind assigns the root view itself rather than
   * a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private ImageBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Only the icon lookup can fail, so if the throw below is reached, id is always the icon id.
    missingId: {
      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root serves as both content layout and binding root, so no lookup is needed; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ImageBannerBinding((RelativeLayout) rootView, iconView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
