/*
 * Holds typed references to the five required views of the button_bar layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and pass its root to bind. bind finds each
 * view by id beneath the root and fails on the first one absent, naming it. An instance is created
 * only when all five are present.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ButtonLargeMasaar largeButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final ButtonRound roundButton;

  private ButtonBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout buttonContainer,
      @NonNull FrameLayout frame, @NonNull ButtonLargeMasaar largeButton, @NonNull TextView label,
      @NonNull ButtonRound roundButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.frame = frame;
    this.largeButton = largeButton;
    this.label = label;
    this.roundButton = roundButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind needs;
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked round button first, then large button, container, frame and label; the
      // first missing one in this order is the one reported.
      id = R.id.roundButton;
      ButtonRound roundButton = ViewBindings.findChildViewById(rootView, id);
      if (roundButton == null) {
        break missingId;
      }

      id = R.id.largeButton;
      ButtonLargeMasaar largeButton = ViewBindings.findChildViewById(rootView, id);
      if (largeButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // throws ClassCastException at this point.
      return new ButtonBarBinding((RelativeLayout) rootView, buttonContainer, frame, largeButton,
          label, roundButton);
    }
    // Turns the id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
