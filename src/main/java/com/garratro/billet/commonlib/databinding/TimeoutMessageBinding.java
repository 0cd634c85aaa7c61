/*
 * Binds R.layout.timeout_message, a LinearLayout with an icon, a message text and a timeout text,
 * to typed fields. inflate creates the tree and passes it to bind. bind resolves the views by id
 * in the order icon, text, text_timeout and either builds the binding or throws naming the first
 * id it could not find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

public final class TimeoutMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from the view with id R.id.text.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeoutText;

  private TimeoutMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull TextView textTimeout) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageText = text;
    this.timeoutText = textTimeout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timeout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoutMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_timeout;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      return new TimeoutMessageBinding((LinearLayout) rootView, icon, messageText, timeoutText);
    }
    // getResourceName turns the numeric id into a name in the form package:id/name, so a missing
    // timeout view reports a name ending in id/text_timeout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
