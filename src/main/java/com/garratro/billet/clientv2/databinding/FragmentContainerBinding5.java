/*
 * Binds the fragment_container layout, whose CustomFragmentContainerRelative root holds a
 * FrameLayout and an included toolbar. bind finds both children and wraps the toolbar subtree in
 * its own ItemFareBinding, so its views are reached through that nested binding. A missing child
 * throws with its resource name.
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

public final class FragmentContainerBinding5 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding built by ItemFareBinding.bind over the included view, so its lookups search
   * that subtree only.
   */
  @NonNull
  public final ItemFareBinding includedToolbar;

  private FragmentContainerBinding5(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ItemFareBinding includedToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.includedToolbar = includedToolbar;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding5 bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.formLayout;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      // Fetched as a plain View because it is only handed to the nested bind.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Any exception raised inside this nested bind
      // propagates out of this method directly, not through the missing-id path below.
      ItemFareBinding binding_includedToolbar = ItemFareBinding.bind(includedToolbar);

      // The cast throws ClassCastException if the layout root is not a
      // CustomFragmentContainerRelative.
      return new FragmentContainerBinding5((CustomFragmentContainerRelative) rootView,
          fragmentContainer, binding_includedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
