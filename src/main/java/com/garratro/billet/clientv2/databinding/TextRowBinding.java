/*
 * Binds the text_row layout, a LinearLayout root holding one required TextView; bind casts the
 * root, finds the label by id and fails with its resource name if it is absent, and the root fills
 * both the private root and the public container field.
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

public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  private TextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the row's own root; when attachToParent is true
    // a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // The root is cast before the label lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    LinearLayout container = (LinearLayout) rootView;

    // The label field is filled from the view with id rowLabel.
    int id = R.id.rowLabel;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // container is passed as both the root and the container field, so getRoot and container
    // return the same view.
    return new TextRowBinding(container, container, label);
  }
}
