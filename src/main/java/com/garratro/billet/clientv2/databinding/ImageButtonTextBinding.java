/*
 * Binds a RelativeLayout root that holds a button image and two text views to typed, final fields.
 * inflate creates the view and then calls bind, which looks up three children by ID. bind stops at
 * the first missing child and throws naming it. The root itself is also exposed as a separate
 * field.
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
import com.garratro.billet.commonlib.control.CommonButtonImage;

public final class ImageButtonTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself, so this and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CommonButtonImage imageButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ImageButtonTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CommonButtonImage imageButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.imageButton = imageButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value; when
    // attachToParent is true the manual addView below requires a parent.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageButton;
      CommonButtonImage imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The cast runs after only the button lookup, so a non-RelativeLayout root throws
      // ClassCastException before the two text views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageButtonSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.imageButtonTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageButtonTextBinding((RelativeLayout) rootView, container, imageButton,
          subtitleText, titleText);
    }
    // id still holds the ID of the lookup that failed, and getResourceName renders it readably for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
