package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garratro.billet.commonlib.R;

/**
 * Binding for header_back: nine children looked up by id, plus the root.
 */
public final class HeaderBackBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    @NonNull
  public final LinearLayout containerBack;
    @NonNull
  public final LinearLayout containerLine;
    @NonNull
  public final ConstraintLayout containerRoot;
    @NonNull
  public final ImageView imageBack;
    @NonNull
  public final View line0;
    @NonNull
  public final View line1;
    @NonNull
  public final View line2;
    @NonNull
  public final View line3;
    @NonNull
  public final TextView textBack;
    @NonNull
  public final TextView textHeader;

    private HeaderBackBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout containerBack,
      @NonNull LinearLayout containerLine, @NonNull ConstraintLayout containerRoot,
      @NonNull ImageView imageBack, @NonNull View line0, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull TextView textBack, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.containerBack = containerBack;
    this.containerLine = containerLine;
    this.containerRoot = containerRoot;
    this.imageBack = imageBack;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.textBack = textBack;
    this.textHeader = textHeader;
  }

  @Override
    @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
  public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    @NonNull
  public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
  public static HeaderBackBinding bind(@NonNull View rootView) {
        int id;
    // Lookups run in field order and stop at the first miss. If container_back and image_back are
    // both absent, only container_back is named.
    missingId: {
      id = R.id.container_back;
      LinearLayout containerBack = ViewBindings.findChildViewById(rootView, id);
      if (containerBack == null) {
        break missingId;
      }

      id = R.id.container_line;
      LinearLayout containerLine = ViewBindings.findChildViewById(rootView, id);
      if (containerLine == null) {
        break missingId;
      }

      // containerRoot is the root itself, so it needs no lookup and cannot be missing. A root that
      // is not a ConstraintLayout throws here, but only after container_back and container_line
      // were found.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new HeaderBackBinding((ConstraintLayout) rootView, containerBack, containerLine,
          containerRoot, imageBack, line0, line1, line2, line3, textBack, textHeader);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
