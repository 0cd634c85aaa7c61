/*
 * Holds typed references to a bottom-sheet layout whose root is a BottomSheetScrollView and whose
 * single required child is a LinearLayout. Callers either inflate the layout, which then hands the
 * new root to bind, or pass a view they already have straight to bind. Either way, a binding is
 * built only after the child is found.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.BottomSheetScrollView;

public final class BottomSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final BottomSheetScrollView rootView;

  @NonNull
  public final LinearLayout content;

  private BottomSheetBinding(@NonNull BottomSheetScrollView rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public BottomSheetScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the addView below does the
    // attaching; a non-null parent still supplies layout params, and it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131558820, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // If the child is absent, the labeled block is left early with id still naming it for the
    // message below.
    missingId: {
      id = 2131362363;
      LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new BottomSheetBinding((BottomSheetScrollView) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
