/*
 * Binds a layout whose CustomFragmentContainerRelative root holds a FrameLayout container and an
 * included layout. bind looks up the container and then the include's root by id. It passes the
 * include's root to ItemFareBinding.bind and stores the resulting nested binding instead of the
 * raw view. If either id is missing, it throws with that id's resource name.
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

public final class FragmentContainerBinding4 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemFareBinding contentBinding;

  private FragmentContainerBinding4(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout container, @NonNull ItemFareBinding contentBinding) {
    this.rootView = rootView;
    this.container = container;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the return value is the layout root; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(2131558753, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding4 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // The lookups run in a fixed order: container first, then the include's root.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentBinding;
      // The view is taken as a plain View because its concrete type is left to ItemFareBinding.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // Only the include's root is checked above. Its own views are resolved by
      // ItemFareBinding.bind.
      ItemFareBinding binding_contentBinding = ItemFareBinding.bind(contentBinding);

      // Callers reach the included views through contentBinding's fields. The root cast happens
      // last, after both lookups and the nested bind have succeeded.
      return new FragmentContainerBinding4((CustomFragmentContainerRelative) rootView, container,
          binding_contentBinding);
    }
    // Only R.id.container or R.id.contentBinding can be named here; whatever ItemFareBinding.bind
    // does on its own failures does not pass through this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
