/*
 * Binds a layout whose root is a ButtonFrameLayout holding one required TextView. inflate creates
 * the view and passes it to bind. bind exposes the root twice, through getRoot and as buttonFrame,
 * and throws naming the label id when the label is missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;

public final class ButtonFrameBinding implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  @NonNull
  public final ButtonFrameLayout buttonFrame;

  @NonNull
  public final TextView label;

  private ButtonFrameBinding(@NonNull ButtonFrameLayout rootView,
      @NonNull ButtonFrameLayout buttonFrame, @NonNull TextView label) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.label = label;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(2131558834, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFrameBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the button frame.
    ButtonFrameLayout buttonFrame = (ButtonFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.label;
      // findChildViewById searches only the descendants of rootView, which is why the root itself
      // is cast directly above instead of being looked up by id.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both root arguments are the same object, so getRoot() and buttonFrame are interchangeable.
      return new ButtonFrameBinding((ButtonFrameLayout) rootView, buttonFrame, label);
    }
    // Only R.id.label can reach this point, since the label is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
