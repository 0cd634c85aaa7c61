/*
 * Binds a LinearLayout root with two GapLine views and two text views to typed, final fields. Both
 * inflate overloads delegate to bind, which finds the four children by ID in order and throws
 * naming the first one that is absent.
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
import com.garratro.billet.commonlib.control.GapLine;

public final class GapLineTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GapLine bottomLine;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GapLine topLine;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from the lookup order in bind, and the two GapLine and two TextView
   * parameters share types, so the call must match this signature position by position.
   */
  private GapLineTextBinding(@NonNull LinearLayout rootView, @NonNull GapLine bottomLine,
      @NonNull TextView subtitleText, @NonNull GapLine topLine, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.subtitleText = subtitleText;
    this.topLine = topLine;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GapLineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GapLineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the inflated view; attaching
    // afterward needs a non-null parent.
    View root = inflater.inflate(2131558809, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GapLineTextBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves the failing ID in id for the message below.
    missingId: {
      id = R.id.bottomLine;
      GapLine bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      GapLine topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new GapLineTextBinding((LinearLayout) rootView, bottomLine, subtitleText, topLine,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
