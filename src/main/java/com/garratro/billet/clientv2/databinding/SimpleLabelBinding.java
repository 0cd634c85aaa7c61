/*
 * Wraps the simple_label layout, whose RelativeLayout root is exposed both through getRoot and as
 * the container field, plus one required TextView. inflate builds the tree and hands the root to
 * bind. bind casts the root, looks up the label and either builds the instance or throws.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class SimpleLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the very same object as rootView, since bind passes one cast root into both slots.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelText;

  private SimpleLabelBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.simple_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLabelBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the container
    RelativeLayout container = (RelativeLayout) rootView;
    // Searches only the views inside rootView, so the root can never match its own label ID.
    TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
    if (labelText == null) {
      // With a single lookup there is no labelled block; the ID to report is known directly.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.labelText)));
    }
    // The cast happened already above, so a non-RelativeLayout root fails before the label search
    // with a ClassCastException.
    return new SimpleLabelBinding((RelativeLayout) rootView, container, labelText);
  }
}
