/*
 * Holds typed references to the views of the back_toolbar layout: a RelativeLayout root with a
 * back button, a message bar, a frame container and a content container. The inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind looks up each child by id
 * and either returns a binding or throws, naming the first id it could not find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.MessageBar;

public final class BackToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Parameter order differs from the field declaration order; bind passes frameContainer before
   * contentContainer to match it.
   */
  private BackToolbarBinding(@NonNull RelativeLayout rootView, @NonNull BackButton backButton,
      @NonNull MessageBar messageBar, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.messageBar = messageBar;
    this.contentContainer = contentContainer;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent without adding it; attaching is done on the next lines instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.back_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackToolbarBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id holding the lookup that failed; lookups run in a fixed order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BackToolbarBinding((RelativeLayout) rootView, backButton, messageBar,
          frameContainer, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
