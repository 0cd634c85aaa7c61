/*
 * Inflates or binds the shadow_card layout, keeping its RelativeLayout root and eight children,
 * among them three ShadowedFrameLayout cards and a MessageBar, as final fields. bind looks each
 * child up by ID in a fixed order, builds the binding only when all eight exist and otherwise
 * throws with the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ShadowCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final ShadowedFrameLayout cardOne;

  /**
   * Declared and looked up as one, three, two, so with card_three and card_two both missing the
   * message names card_three.
   */
  @NonNull
  public final ShadowedFrameLayout cardThree;

  @NonNull
  public final ShadowedFrameLayout cardTwo;

  /**
   * Holds a MessageBar bound to ID error_message_bar, the same ID DialogFareBinding uses for its
   * errorMessageBar; each binding searches only under its own root, so the two never share a view.
   */
  @NonNull
  public final MessageBar messageTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A plain ImageView found under ID icon_view, the ID FrameButtonBinding uses for an
   * ImageButtonColor; each class casts to its own type.
   */
  @NonNull
  public final ImageView iconView;

  private ShadowCardBinding(@NonNull RelativeLayout rootView, @NonNull BackButton backButton,
      @NonNull ShadowedFrameLayout cardOne, @NonNull ShadowedFrameLayout cardThree,
      @NonNull ShadowedFrameLayout cardTwo, @NonNull MessageBar messageTextView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.messageTextView = messageTextView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as shadow_card's own root, which bind then casts to
    // RelativeLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.shadow_card, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id tracks the current lookup so the message after the block can name it. Example: a layout
    // missing only frameLayout passes the first six checks, breaks on the seventh and reports
    // frameLayout; icon_view is never searched.
    missingId: {
      id = R.id.backButton;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_one;
      ShadowedFrameLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_three;
      ShadowedFrameLayout cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.card_two;
      ShadowedFrameLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      MessageBar messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeeded.
      return new ShadowCardBinding((RelativeLayout) rootView, backButton, cardOne, cardThree,
          cardTwo, messageTextView, contentLayout, frameLayout, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
