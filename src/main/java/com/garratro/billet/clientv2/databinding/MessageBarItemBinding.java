/*
 * Binds a message bar item: a RelativeLayout root holding a MessageBar container, a FrameLayout,
 * an icon, two title lines, a divider and two buttons of different control types. inflate produces
 * the root, detached unless asked to attach, and bind resolves all eight children by id in a fixed
 * order and wraps them. If any child is missing, bind throws and names the first id it could not
 * find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.MessageBar;

public final class MessageBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonIconShadow button;

  @NonNull
  public final ImageButtonAccent buttonTwo;

  @NonNull
  public final MessageBar container;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTwo;

  private MessageBarItemBinding(@NonNull RelativeLayout rootView, @NonNull CommonButtonIconShadow button,
      @NonNull ImageButtonAccent buttonTwo, @NonNull MessageBar container,
      @NonNull FrameLayout containerFrame, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.button = button;
    this.buttonTwo = buttonTwo;
    this.container = container;
    this.containerFrame = containerFrame;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the returned root has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while
    // attaching is left to attachToParent; attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(2131558642, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBarItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed;
    // e.g. a layout lacking the divider yields a message naming R.id._mibi_divider.
    missingId: {
      id = R.id._mibi_button;
      CommonButtonIconShadow button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id._mibi_button_two;
      ImageButtonAccent buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id._mibi_container;
      MessageBar container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id._mibi_container_frame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id._mibi_divider;
      // divider is typed as plain View, so it is only checked for presence.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id._mibi_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id._mibi_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id._mibi_title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then fails here with
      // ClassCastException.
      return new MessageBarItemBinding((RelativeLayout) rootView, button, buttonTwo, container,
          containerFrame, divider, icon, title, titleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
