/*
 * Binds the accent_label layout. inflate builds the tree and passes its root to bind, which finds
 * four required children by id and wraps them together with the root. The root also serves as
 * layoutButton, so that field and getRoot return the same object. A binding is built only after
 * every lookup succeeds; otherwise bind throws with the missing view's resource name.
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
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class AccentLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageViewAccent imageViewButton;

  @NonNull
  public final TextViewPrimaryDark labelText;

  /**
   * The same object as the root returned by getRoot; bind sets it from a cast of the root, not
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final TextViewPrimaryDark numberText;

  private AccentLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull ImageViewAccent imageViewButton, @NonNull TextViewPrimaryDark labelText,
      @NonNull RelativeLayout layoutButton, @NonNull TextViewPrimaryDark numberText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.imageViewButton = imageViewButton;
    this.labelText = labelText;
    this.layoutButton = layoutButton;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to derive layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.accent_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentLabelBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // Each step stores its id before searching, so after a break id names the child that was
    // missing. Children are checked in the order below.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.imageViewButton;
      ImageViewAccent imageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextViewPrimaryDark labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. If the root is not a RelativeLayout, this
      // throws ClassCastException rather than the missing-view exception.
      RelativeLayout layoutButton = (RelativeLayout) rootView;

      id = R.id.numberText;
      TextViewPrimaryDark numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new AccentLabelBinding((RelativeLayout) rootView, actionText, imageViewButton,
          labelText, layoutButton, numberText);
    }
    // Builds the message from the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
