/*
 * Wraps the linear_root layout, whose root is a LinearLayout with no child views looked up. bind
 * only checks and casts that root, and the binding exposes it through both getRoot and the layout
 * field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garratro.billet.clientv2.R;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private LinearRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root rather than the parent lets bind cast it. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.linear_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into an immediate NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView are the same object; the cast throws ClassCastException for any root
    // that is not a LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    return new LinearRootBinding((LinearLayout) rootView, layout);
  }
}
