/*
 * Binds the button_bar_message layout, which holds an accept button, a cancel button, a message
 * bar and a CropperView from the nocropper library. inflate builds the tree without attaching it
 * and then defers to bind, which can also be called on a root that was inflated elsewhere. bind
 * looks up the four children in a fixed order and stops at the first one absent, so a layout
 * lacking both cancelButton and messageBar reports only cancelButton. The returned holder keeps
 * final references to the root and the children and does no further lookups.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.fenchtose.nocropper.CropperView;

public final class ButtonBarMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CropperView nocropper;

  private ButtonBarMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull CropperView nocropper) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.nocropper = nocropper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind; after inflate it is attached to the parent only if that was
    // requested.
    return rootView;
  }

  @NonNull
  public static ButtonBarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater size the root for it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.button_bar_message, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent true must also pass a parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.acceptButton;
      // findChildViewById searches the root's children and their subtrees, never the root itself.
      // A match of another class throws ClassCastException on this assignment instead of the
      // missing-view error.
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.nocropper;
      CropperView nocropper = ViewBindings.findChildViewById(rootView, id);
      if (nocropper == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong class shows up
      // as a ClassCastException only once all lookups have succeeded.
      return new ButtonBarMessageBinding((LinearLayout) rootView, acceptButton, cancelButton,
          messageBar, nocropper);
    }
    // Builds the message from the resource name of the id that failed, for example cancelButton
    // when acceptButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
