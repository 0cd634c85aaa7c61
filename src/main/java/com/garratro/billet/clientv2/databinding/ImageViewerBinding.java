/*
 * Binds an image-viewer layout rooted in a RelativeLayout to six required child views: two
 * LinearLayouts, a BackButton, a SubsamplingScaleImageView, an ImageView and a
 * TextViewPrimaryDark. inflate builds the view tree from a fixed layout resource and hands its
 * root to bind. bind finds each child by id, then either returns a binding holding them all or
 * throws.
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

import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageViewerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewPrimaryDark titleText;

  private ImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout,
      @NonNull BackButton backButton, @NonNull LinearLayout container,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ImageView icon,
      @NonNull TextViewPrimaryDark titleText) {
    this.rootView = rootView;
    this.layout = layout;
    this.backButton = backButton;
    this.container = container;
    this.imageView = imageView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the explicit addView below does the attaching; a null parent
    // with attachToParent true fails at that call.
    View root = inflater.inflate(2131558737, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131361939;
      // Lookups run in a fixed order and stop at the first null. For example, if layout is found
      // but the back button is not, id is 2131361983 when the block exits and later children are
      // never searched.
      LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131361983;
      BackButton backButton = (BackButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362301;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363018;
      SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363040;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364048;
      TextViewPrimaryDark titleText = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the passed view is not a RelativeLayout,
      // even after every child was found.
      return new ImageViewerBinding((RelativeLayout) rootView, layout, backButton, container,
          imageView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
