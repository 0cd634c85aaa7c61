/*
 * Binds a layout rooted at a CustomFragmentContainerRelative that contains a FrameLayout and an
 * included layout exposed through its own ItemFareBinding. inflate creates the layout and passes
 * its root to bind, which throws naming the first child it cannot find.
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

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ItemFareBinding includedHeader;

  private FrameContainerBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout frameContainer, @NonNull ItemFareBinding includedHeader) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.includedHeader = includedHeader;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    int id;
    // The frame is looked up first, so if both children are absent the message names the frame.
    missingId: {
      id = 2131362141;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Uses the same id and nested binding type as the included layout in FabRecyclerBinding2;
      // the inner views are resolved by ItemFareBinding.bind.
      id = 2131362933;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      ItemFareBinding includedHeader = ItemFareBinding.bind(includedHeaderView);

      // The root cast comes last, so a root that is not a CustomFragmentContainerRelative fails
      // only after both children are found.
      return new FrameContainerBinding((CustomFragmentContainerRelative) rootView,
          frameContainer, includedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. Attaching follows by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(2131558788, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
