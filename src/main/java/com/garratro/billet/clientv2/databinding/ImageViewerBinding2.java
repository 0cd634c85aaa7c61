/*
 * Gives typed access to the image_viewer layout: a zoomable image view, a LinearLayout, a shadowed
 * icon button and an included layout wrapped in its own ItemFareBinding. inflate creates the
 * layout detached and passes its root to bind. bind may also be called directly on a root inflated
 * elsewhere. bind resolves four ids in order, reusing the root itself as layout1 and delegating
 * the included layout to ItemFareBinding.bind. The binding is returned only if every lookup
 * succeeds.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageViewerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout mRootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  /**
   * Refers to the same object as the root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout layout1;

  /**
   * Nested binding for the included layout, so its views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommonButtonIconShadow shadowButton;

  private ImageViewerBinding2(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull RelativeLayout layout1,
      @NonNull ItemFareBinding includedLayout, @NonNull LinearLayout layout,
      @NonNull CommonButtonIconShadow shadowButton) {
    this.mRootView = rootView;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.includedLayout = includedLayout;
    this.layout = layout;
    this.shadowButton = shadowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static ImageViewerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewerLayout;
      // The layout field comes from the viewerLayout id.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.shadowButton;
      CommonButtonIconShadow shadowButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowButton == null) {
        break missingId;
      }

      // layout1 is simply the root cast to RelativeLayout, with no lookup or id. A root of another
      // type throws ClassCastException here, before the last two ids are checked.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = R.id.includedLayout;
      // Fetched as a plain View because it only needs to exist here; the typed views inside it are
      // resolved by ItemFareBinding.bind.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before the image view is looked up, so any exception it throws
      // surfaces ahead of a missing imageView.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = R.id.imageView;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it is the same object already cast as
      // layout1.
      return new ImageViewerBinding2((RelativeLayout) rootView, imageView, layout1,
          binding_includedLayout, layout, shadowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
