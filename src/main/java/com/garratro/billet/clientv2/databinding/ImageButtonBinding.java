/*
 * Holds typed references into the image_button layout, whose root is a FrameLayout. inflate builds
 * the tree and calls bind. bind finds the button, inner layout, shadowed container, icon and both
 * text views by ID, and takes frame directly from the root. It passes them all to the private
 * constructor and throws if any ID lookup comes back empty. getRoot and frame therefore refer to
 * the same view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ImageButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Кнопка
   */
  @NonNull
  public final ImageButton button;

  /**
   * Bound to the layout ID.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Контейнер
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Bound to the shadowed_container ID.
   */
  @NonNull
  public final ShadowedFrameLayout shadowedContainer;

  /**
   * Изображение
   */
  @NonNull
  public final ImageView icon;

  /**
   * Надпись
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageButtonBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageButton button,
      @NonNull LinearLayout layout,
      @NonNull FrameLayout frame,
      @NonNull ShadowedFrameLayout shadowedContainer,
      @NonNull ImageView icon,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.frame = frame;
    this.shadowedContainer = shadowedContainer;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.image_button, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // Declared outside the block, so the failing ID is still available after a break.
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // frame is not looked up by ID: it is the root itself, so this step cannot fail and id is
      // left unchanged.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.shadowed_container;
      ShadowedFrameLayout shadowedContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadowedContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is cast again here and so is passed both as rootView and as frame.
      return new ImageButtonBinding((FrameLayout) rootView, button, layout, frame,
          shadowedContainer, icon, titleText, subtitleText);
    }
    // Resolves the last ID written before the break, e.g. subtitle_text when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
