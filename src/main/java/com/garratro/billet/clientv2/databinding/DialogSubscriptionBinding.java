/*
 * Wraps a subscription dialog layout whose root is a RelativeLayout and exposes its nine required
 * child views as typed final fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both routes end in bind, which looks
 * up each child by id in a fixed order and fails fast on the first one it cannot find. The
 * resulting object never changes and only holds references, so it keeps no state beyond the views
 * themselves.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.tiles.SpinnerSubscription;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLight primaryButton;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonText bodyText;

  @NonNull
  public final SpinnerSubscription subscription;

  @NonNull
  public final SwitchAccent notifySwitch;

  @NonNull
  public final SwitchAccent accentSwitch;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private DialogSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageBar messageBar, @NonNull CommonButtonLight primaryButton,
      @NonNull CommonButtonLightAccent accentButton, @NonNull TextViewDialogHeader header,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonText bodyText,
      @NonNull SpinnerSubscription subscription, @NonNull SwitchAccent notifySwitch,
      @NonNull SwitchAccent accentSwitch) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.primaryButton = primaryButton;
    this.accentButton = accentButton;
    this.header = header;
    this.footer = footer;
    this.bodyText = bodyText;
    this.subscription = subscription;
    this.notifySwitch = notifySwitch;
    this.accentSwitch = accentSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(2131558557, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree to the layout's children. rootView must be a RelativeLayout, or
   * the cast before the return throws ClassCastException.
   */
  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. The
    // return inside is reached only when all nine views are found.
    missingId: {
      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362416;
      CommonButtonLight primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362417;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131362471;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362669;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362731;
      CommonText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131363756;
      SpinnerSubscription subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = 2131363805;
      // notifySwitch and accentSwitch share the type SwitchAccent, so only their ids keep them
      // apart. Swapping these two ids would bind each field to the other switch without any error.
      SwitchAccent notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = 2131363823;
      SwitchAccent accentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accentSwitch == null) {
        break missingId;
      }

      return new DialogSubscriptionBinding((RelativeLayout) rootView, messageBar, primaryButton,
          accentButton, header, footer, bodyText, subscription, notifySwitch, accentSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
