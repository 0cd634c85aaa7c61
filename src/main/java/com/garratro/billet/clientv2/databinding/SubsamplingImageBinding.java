/*
 * Binds a layout whose root is a RelativeLayout holding a body LinearLayout, a
 * SubsamplingScaleImageView, an ImageView, and an included layout wrapped in its own
 * ItemFareBinding. inflate passes the detached tree to bind, which resolves each child by id and
 * throws for the first one missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class SubsamplingImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final ImageView thumbImage;

  private SubsamplingImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull RelativeLayout header,
      @NonNull ItemFareBinding includedLayout, @NonNull SubsamplingScaleImageView scaleImageView,
      @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.header = header;
    this.includedLayout = includedLayout;
    this.scaleImageView = scaleImageView;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsamplingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsamplingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; with attachToParent true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(2131558736, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsamplingImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361939;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // header is the root itself, not a child, so it needs no lookup or null check, and header
      // and getRoot() return the same view.
      RelativeLayout header = (RelativeLayout) rootView;

      id = 2131362933;
      // The included layout is found as a plain View and then handed to ItemFareBinding.bind. Any
      // exception from that call propagates out of this method before the remaining lookups run.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = 2131363018;
      SubsamplingScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = 2131363317;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here and in the header line above; both casts refer to
      // the same instance.
      return new SubsamplingImageBinding((RelativeLayout) rootView, bodyLayout, header,
          binding_includedLayout, scaleImageView, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
