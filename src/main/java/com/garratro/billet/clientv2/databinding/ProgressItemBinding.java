/*
 * Binds a progress item on a FrameLayout root: an image, a progress bar, a text view under the
 * platform text1 id, a ShadowedFrameLayout, and a button inside a button container. inflate
 * creates the root and passes it to bind. bind resolves six children by id and reuses the root
 * itself as the container field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * container is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShadowedFrameLayout containerShadowed;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text1;

  private ProgressItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton button,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout container,
      @NonNull ShadowedFrameLayout containerShadowed, @NonNull ImageView image,
      @NonNull ProgressBar progress, @NonNull TextView text1) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.containerShadowed = containerShadowed;
    this.image = image;
    this.progress = progress;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558845, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id always holds the last id looked up, so the message names the first missing view;
    // container has no lookup and so is never the one named.
    missingId: {
      id = R.id._pi_button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id._pi_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it is cast rather than searched for,
      // because findChildViewById looks only below rootView. A root that is not a FrameLayout
      // throws ClassCastException here, before the remaining lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id._pi_container_shadowed;
      ShadowedFrameLayout containerShadowed = ViewBindings.findChildViewById(rootView, id);
      if (containerShadowed == null) {
        break missingId;
      }

      id = R.id._pi_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id._pi_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.text1, so the layout must declare that
      // framework id rather than an app id.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ProgressItemBinding((FrameLayout) rootView, button, buttonContainer, container,
          containerShadowed, image, progress, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
