/*
 * Binds the frame_toolbar layout, whose root is a CustomFragmentContainerRelative, to a
 * FrameLayout container and a toolbar. The toolbar is wrapped in its own ItemFareBinding. bind
 * finds both children by id and passes the toolbar view on to ItemFareBinding.bind, so that nested
 * binding's checks also run when this one is built.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FrameToolbarBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding rather than a plain view: the toolbar's inner views are reached through this
   * object.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  private FrameToolbarBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout container, @NonNull ItemFareBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below decides whether the root is
    // attached.
    View root = inflater.inflate(R.layout.frame_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameToolbarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and wrapped on the next line. This null check covers only the
      // toolbar's root, not the views ItemFareBinding.bind then looks for.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Outside any null check here: an exception thrown by ItemFareBinding.bind leaves this
      // method directly and skips the message built below.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a CustomFragmentContainerRelative.
      return new FrameToolbarBinding((CustomFragmentContainerRelative) rootView, container,
          binding_toolbar);
    }
    // Reached only through a break, with id set to container or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
