/*
 * Binds the button_text layout, whose ButtonFrameLayout root also serves as buttonLayout, together
 * with one required TextView child. inflate builds the tree and delegates to bind, which either
 * returns a binding or throws naming the missing id.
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

public final class ButtonTextBinding3 implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ButtonFrameLayout buttonLayout;

  @NonNull
  public final TextView labelText;

  private ButtonTextBinding3(@NonNull ButtonFrameLayout rootView,
      @NonNull ButtonFrameLayout buttonLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding3 bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before the
    // child is searched for.
    ButtonFrameLayout buttonLayout = (ButtonFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.buttonText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonTextBinding3((ButtonFrameLayout) rootView, buttonLayout, labelText);
    }
    // Reached only when the single lookup failed; id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
