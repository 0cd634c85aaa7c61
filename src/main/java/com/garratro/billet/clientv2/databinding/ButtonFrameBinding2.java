/*
 * Wraps an inflated view tree whose root is a ButtonFrameLayout and holds typed references to its
 * three required children: a LinearLayout and two TextViews. Both inflate overloads end in bind.
 * bind looks up each child by id, stops at the first one that is absent and throws, and otherwise
 * builds the binding. getRoot returns the same root view that was passed to bind.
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
import com.garratro.billet.commonlib.control.ButtonFrameLayout;

public final class ButtonFrameBinding2 implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so instances come only from bind, which has already checked that no child argument is
   * null.
   */
  private ButtonFrameBinding2(@NonNull ButtonFrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.layout = layout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // inflated root rather than the parent. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFrameBinding2 bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the view that was missing,
    // so only the first absent view is named. If both text views are absent, only R.id.text_first
    // appears in the message.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The root itself must be a ButtonFrameLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ButtonFrameBinding2((ButtonFrameLayout) rootView, layout, textFirst, textSecond);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
