/*
 * Wraps the image_buttons layout: inflate builds it and passes the root to bind. bind finds three
 * descendant views by ID and, when all exist, stores them along with the root under two names. Any
 * absent ID makes bind throw instead of return.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class ImageButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonAccent imageButton;

  @NonNull
  public final ImageViewAccent imageView;

  @NonNull
  public final LabeledTextView labeledText;

  @NonNull
  public final RelativeLayout container;

  private ImageButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonAccent imageButton, @NonNull ImageViewAccent imageView,
      @NonNull LabeledTextView labeledText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.labeledText = labeledText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides the root's layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // A null lookup records its ID and breaks out, skipping the return. Only the first missing
    // view in the order image_button, image_view, button_labeled_text is reported.
    missingId: {
      ImageButtonAccent imageButton = ViewBindings.findChildViewById(rootView, R.id.image_button);
      if (imageButton == null) {
        id = R.id.image_button;
        break missingId;
      }
      ImageViewAccent imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }
      // The field labeledText comes from the ID button_labeled_text.
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, R.id.button_labeled_text);
      if (labeledText == null) {
        id = R.id.button_labeled_text;
        break missingId;
      }
      // container is the root itself, not a looked-up child, so it cannot be missing. container
      // and getRoot() refer to the same RelativeLayout, and the cast throws ClassCastException if
      // the layout's top element is another type.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ImageButtonsBinding((RelativeLayout) rootView, imageButton, imageView, labeledText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
