/*
 * Binds a container layout whose CustomFragmentContainerRelative root holds one included layout,
 * which it exposes as a nested ItemFareBinding rather than as a plain view. inflate builds the
 * view tree and passes the root to bind, which finds the included view by id and hands it to
 * ItemFareBinding.bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ItemFareBinding includedLayout;

  private FragmentContainerBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ItemFareBinding includedLayout) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558702, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id._fc_included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before the outer one, so anything ItemFareBinding.bind throws
      // propagates out of this bind call and no FragmentContainerBinding is created.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      return new FragmentContainerBinding((CustomFragmentContainerRelative) rootView,
          binding_includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
