/*
 * Binds the back_message layout, whose root must be a CustomFragmentContainerRelative, to a back
 * button, two message bars, a content frame and a header layout. inflate creates the layout and
 * passes its root to bind. bind looks each child up by id and throws at the first one that is
 * absent; otherwise it builds the binding with the root cast to its required type.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.MessageBar;

public final class BackMessageBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final MessageBar secondMessageBar;

  /**
   * messageBar and secondMessageBar share a type, so swapping them in the call from bind would
   * still compile and wire the wrong bar; the argument order there must match this list.
   */
  private BackMessageBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull BackButton backButton, @NonNull MessageBar messageBar,
      @NonNull MessageBar secondMessageBar, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout headerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.headerView = headerView;
    this.messageBar = messageBar;
    this.secondMessageBar = secondMessageBar;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static BackMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns whatever type it is assigned to, so a view that exists under
      // this id but is not a BackButton fails here with ClassCastException, not with the
      // missing-view exception.
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.secondMessageBar;
      MessageBar secondMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageBar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new BackMessageBinding((CustomFragmentContainerRelative) rootView, backButton,
          messageBar, secondMessageBar, contentFrame, headerView);
    }
    // Reached only by a break, with id naming the first missing view in lookup order. For example,
    // if the back button and both message bars were found but contentFrame was not,
    // getResourceName renders the id as package:id/contentFrame for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BackMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
