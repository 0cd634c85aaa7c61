/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root plus thirteen
 * required child views, including header text fields, a container and update controls. Both
 * inflate overloads build the view tree from one layout resource and pass its root to bind, so
 * every instance goes through the same lookups whichever entry point built it. bind finds each
 * child by id under the root and either returns a binding with every field filled or throws before
 * anything is constructed, so a caller never receives one with a null field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class CardDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and read through getRoot, which returns it typed as
   * RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView headerDevice;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final TextView headerNumber;

  @NonNull
  public final TextView headerOrganization;

  @NonNull
  public final TextView headerTime;

  @NonNull
  public final TextView headerValidity;

  @NonNull
  public final ImageButtonColor update;

  @NonNull
  public final ButtonFrameLayout updateFab;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CardDetailsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView headerDate, @NonNull TextView headerDevice, @NonNull View headerDivider,
      @NonNull LinearLayout headerInfo, @NonNull TextView headerNumber,
      @NonNull TextView headerOrganization, @NonNull TextView headerTime,
      @NonNull TextView headerValidity, @NonNull ImageButtonColor update,
      @NonNull ButtonFrameLayout updateFab, @NonNull TextView updateInfo,
      @NonNull TextView updateMessage) {
    this.rootView = rootView;
    this.container = container;
    this.headerDate = headerDate;
    this.headerDevice = headerDevice;
    this.headerDivider = headerDivider;
    this.headerInfo = headerInfo;
    this.headerNumber = headerNumber;
    this.headerOrganization = headerOrganization;
    this.headerTime = headerTime;
    this.headerValidity = headerValidity;
    this.update = update;
    this.updateFab = updateFab;
    this.updateInfo = updateInfo;
    this.updateMessage = updateMessage;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the same object bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not resolved against any
    // container and the view is left detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given, so the inflater returns the new
    // root itself rather than the parent; the parent only supplies layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(2131558603, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup so that on a break it still holds the id that just
      // failed. For example, if update is found but updateFab is not, the block exits with id set
      // to updateFab's value and the exception names that resource.
      id = 2131361983;
      ImageButtonColor update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = 2131362026;
      ButtonFrameLayout updateFab = ViewBindings.findChildViewById(rootView, id);
      if (updateFab == null) {
        break missingId;
      }

      id = 2131362341;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362375;
      LinearLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = 2131363714;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131363899;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = 2131363921;
      TextView headerDevice = ViewBindings.findChildViewById(rootView, id);
      if (headerDevice == null) {
        break missingId;
      }

      id = 2131363943;
      TextView headerNumber = ViewBindings.findChildViewById(rootView, id);
      if (headerNumber == null) {
        break missingId;
      }

      id = 2131363982;
      TextView headerOrganization = ViewBindings.findChildViewById(rootView, id);
      if (headerOrganization == null) {
        break missingId;
      }

      id = 2131363988;
      TextView headerTime = ViewBindings.findChildViewById(rootView, id);
      if (headerTime == null) {
        break missingId;
      }

      id = 2131363989;
      TextView headerValidity = ViewBindings.findChildViewById(rootView, id);
      if (headerValidity == null) {
        break missingId;
      }

      id = 2131363991;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = 2131364051;
      TextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new CardDetailsBinding((RelativeLayout) rootView, container, headerDate, headerDevice,
          headerDivider, headerInfo, headerNumber, headerOrganization, headerTime, headerValidity,
          update, updateFab, updateInfo, updateMessage);
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message names only the first
    // missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
