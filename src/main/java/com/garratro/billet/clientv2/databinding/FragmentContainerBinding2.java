/*
 * Binds the fragment_container layout, whose root is a CustomFragmentContainerRelative, to one
 * FrameLayout child and to a nested ItemFareBinding built from an included child view. inflate
 * creates the hierarchy and passes it to bind, which either throws with the missing id's name or
 * returns an instance with every field set.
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

public final class FragmentContainerBinding2 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This is not a view but the binding of the included layout; its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ItemFareBinding includedView;

  private FragmentContainerBinding2(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout contentFrame, @NonNull ItemFareBinding includedView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.includedView = includedView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only resolves layout params; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding2 bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // The content_layout id fills the field named contentFrame.
      id = R.id.content_layout;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.included_view;
      // Looked up as a plain View because it is used only to build ItemFareBinding below.
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Runs only after both ids here have resolved, and any checks on the included layout's own
      // children are left to ItemFareBinding.bind.
      ItemFareBinding binding_includedView = ItemFareBinding.bind(includedView);

      // The cast fails with a ClassCastException if the layout's root is not a
      // CustomFragmentContainerRelative.
      return new FragmentContainerBinding2((CustomFragmentContainerRelative) rootView, contentFrame,
          binding_includedView);
    }
    // The name comes from whichever of the two ids was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
