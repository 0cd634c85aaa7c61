/*
 * Binds a layout whose root is a CustomFragmentContainerRelative, exposing a FrameLayout container
 * and an included layout wrapped in its own ItemFareBinding. bind checks both ids, then delegates
 * the included subtree to ItemFareBinding.bind before constructing the holder.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FragmentContainerBinding6 implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemFareBinding includedForm;

  private FragmentContainerBinding6(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout container, @NonNull ItemFareBinding includedForm) {
    this.rootView = rootView;
    this.container = container;
    this.includedForm = includedForm;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only receives the parent for layout params. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(2131558773, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding6 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.includedForm;
      // Looked up as a plain View because the included layout's root is bound separately on the
      // next line.
      View includedForm = ViewBindings.findChildViewById(rootView, id);
      if (includedForm == null) {
        break missingId;
      }
      // ItemFareBinding.bind does its own lookups inside the included view, so a view missing
      // there fails in that call rather than through this method's error path.
      ItemFareBinding binding_includedForm = ItemFareBinding.bind(includedForm);

      return new FragmentContainerBinding6((CustomFragmentContainerRelative) rootView, container,
          binding_includedForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
