/*
 * Binds the icon_text layout, a RelativeLayout with two image views and two text views. Two of the
 * four ids are platform ids, android.R.id.icon and android.R.id.text1, and two are app ids, so
 * bind works with both resource namespaces and still reports the first id it cannot find. inflate
 * builds the tree unattached, adds it to the parent only if asked, and returns the holder from
 * bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView field;

  @NonNull
  public final ImageView iconText;

  @NonNull
  public final TextView label;

  private IconTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull ImageView field, @NonNull ImageView iconText, @NonNull TextView label) {
    this.rootView = rootView;
    this.description = description;
    this.field = field;
    this.iconText = iconText;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching layout params and leaves attaching
    // to the next step.
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // field is bound to the platform icon id. If it is missing, getResourceName below gives a
      // name in the android package rather than the app package.
      id = android.R.id.icon;
      ImageView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.icon_text;
      ImageView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // label is read from the platform id android.R.id.text1, not from an app id.
      id = android.R.id.text1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new IconTextBinding((RelativeLayout) rootView, description, field, iconText, label);
    }
    // id is the last id tried; for a platform id the name starts with the android package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
