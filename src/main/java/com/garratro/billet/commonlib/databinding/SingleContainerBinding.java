/*
 * Ties the single_container layout to typed fields: a LinearLayout root with one required child
 * LinearLayout, container_views. inflate builds the tree and passes the root to bind, which throws
 * if that child is missing.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

public final class SingleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerViews;

  private SingleContainerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout containerViews) {
    this.root = root;
    this.containerViews = containerViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleContainerBinding bind(@NonNull View rootView) {
    int id;
    // Keeps the same missing-view path as the larger bindings. With one lookup, the only ID that
    // can be reported is container_views.
    missingId: {
      id = R.id.container_views;
      LinearLayout containerViews = ViewBindings.findChildViewById(rootView, id);
      if (containerViews == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new SingleContainerBinding((LinearLayout) rootView, containerViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView does the attaching when requested, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.single_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
