/*
 * Inflates or binds the space layout, whose root is a single Space with no children, so bind only
 * checks the root for null and casts it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.garratro.billet.clientv2.R;

public final class SpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private SpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView"; the cast below would pass null through
    // unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an androidx.legacy Space.
    return new SpaceBinding((Space) rootView);
  }
}
