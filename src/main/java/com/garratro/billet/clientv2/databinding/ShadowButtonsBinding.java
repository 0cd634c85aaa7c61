/*
 * Binds the shadow_buttons layout under a CustomFragmentContainerRelative root: two shadowed icon
 * buttons, a toolbar with its own nested ItemFareBinding, a separator and a title. bind resolves
 * them in order, wrapping the toolbar view in its nested binding as soon as it is found. It
 * throws, naming the first missing ID. inflate is the usual entry point and ends by calling bind.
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
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ShadowButtonsBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonIconShadow shadowButton;

  @NonNull
  public final CommonButtonIconShadow secondShadowButton;

  /**
   * A nested binding built from the view under the toolbar ID.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  @NonNull
  public final View separator;

  /**
   * Bound to the screen_title ID.
   */
  @NonNull
  public final TextViewPrimaryDark title;

  private ShadowButtonsBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonIconShadow shadowButton,
      @NonNull CommonButtonIconShadow secondShadowButton, @NonNull ItemFareBinding toolbar,
      @NonNull View separator, @NonNull TextViewPrimaryDark title) {
    this.rootView = rootView;
    this.shadowButton = shadowButton;
    this.secondShadowButton = secondShadowButton;
    this.toolbar = toolbar;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.shadow_buttons, parent, false);
    // parent must be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shadow_button;
      CommonButtonIconShadow shadowButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowButton == null) {
        break missingId;
      }

      id = R.id.second_shadow_button;
      CommonButtonIconShadow secondShadowButton = ViewBindings.findChildViewById(rootView, id);
      if (secondShadowButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Plain View, because the toolbar's typed children are reached through the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before separator and title are checked, so if either of those is missing, the nested
      // binding is dropped along with the exception.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextViewPrimaryDark title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CustomFragmentContainerRelative for the cast.
      return new ShadowButtonsBinding((CustomFragmentContainerRelative) rootView, shadowButton,
          secondShadowButton, binding_toolbar, separator, title);
    }
    // e.g. if screen_title is absent, the message ends with id/screen_title, not the field name
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
