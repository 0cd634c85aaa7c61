/*
 * Binds R.layout.pin_switch to a next button, a switch and an included header that gets its own
 * HeaderEntranceBinding. bind resolves the children in order; for the header it first finds the
 * view under R.id.header_entrance and then hands that view to HeaderEntranceBinding.bind. This
 * binding therefore nests the header binding instead of holding the header's views directly.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SwitchAccent;

public final class PinSwitchBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonIconShadow nextButton;

  /**
   * Nested binding built from the header_entrance view; the header's own views are reached through
   * it.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  @NonNull
  public final SwitchAccent pinSwitch;

  private PinSwitchBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonIconShadow btnNext, @NonNull HeaderEntranceBinding headerEntrance,
      @NonNull SwitchAccent switchCreatePin) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.headerEntrance = headerEntrance;
    this.pinSwitch = switchCreatePin;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static PinSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pin_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      CommonButtonIconShadow nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.header_entrance;
      View headerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (headerEntrance == null) {
        break missingId;
      }
      // A header missing one of its own views throws from HeaderEntranceBinding.bind, so that
      // error comes from the nested binding and not from the message below.
      HeaderEntranceBinding binding_headerEntrance = HeaderEntranceBinding.bind(headerEntrance);

      id = R.id.switch_create_pin;
      SwitchAccent pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      return new PinSwitchBinding((CustomFragmentContainerRelative) rootView, nextButton,
          binding_headerEntrance, pinSwitch);
    }
    // Only the three ids checked in this method can be reported here; for example a missing switch
    // reports R.id.switch_create_pin once the button and header were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
