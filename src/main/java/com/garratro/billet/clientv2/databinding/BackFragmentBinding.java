/*
 * Inflates or wraps the back_fragment layout and exposes its back button, message bar, content
 * frame and body layout as typed fields. Both inflate overloads pass the new hierarchy's root to
 * bind. bind looks each view up by id beneath that root and either builds the binding or throws,
 * naming the first view it could not find. getRoot returns the root container so a fragment or
 * activity can display it.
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

public final class BackFragmentBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout bodyLayout;

  private BackFragmentBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull BackButton backButton, @NonNull MessageBar messageBar,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.messageBar = messageBar;
    this.contentFrame = contentFrame;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static BackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy; the caller adds getRoot to a parent later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; a non-null parent still supplies layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.back_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id. For example, if
    // the message bar is absent, id equals R.id.messageBar when the break happens, so the
    // exception names that entry. Lookups run in this order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.backButton;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // contentFrame is filled from the view whose id is container.
      id = R.id.container;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // bodyLayout is filled from the view whose id is header.
      id = R.id.header;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CustomFragmentContainerRelative.
      return new BackFragmentBinding((CustomFragmentContainerRelative) rootView, backButton,
          messageBar, contentFrame, bodyLayout);
    }
    // getResourceName gives the full package:type/entry name, which is more useful in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
