/*
 * Binds the accent_image_text layout. inflate builds the view tree from that layout and hands its
 * root to bind, which finds the accent image and the title below the root and wraps them, together
 * with the root, in one holder with final fields. The layout field is the root itself cast to
 * LinearLayout, so layout and getRoot() return the same object. bind throws a NullPointerException
 * naming the first id it cannot find, or a ClassCastException when the root or a child has another
 * class.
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
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class AccentImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewAccent accent;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView title;

  private AccentImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageViewAccent accent,
      @NonNull LinearLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.accent = accent;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that fit that
    // parent; attaching is left to the step below, which runs only when attachToParent is set.
    View root = inflater.inflate(R.layout.accent_image_text, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentImageTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.accent;
      ImageViewAccent accent = ViewBindings.findChildViewById(rootView, id);
      if (accent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AccentImageTextBinding((LinearLayout) rootView, accent, layout, title);
    }
    // id still holds the value set just before the failed lookup, so the message names that one
    // view: for example R.id.title when accent was found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
