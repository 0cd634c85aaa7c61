/*
 * Binds the expandable_card layout, rooted at a RelativeLayout, to seven typed child views. The
 * inflate overloads build the tree and delegate to bind. bind looks up each id in turn and throws
 * a NullPointerException naming the first absent one; otherwise it passes all seven views to the
 * private constructor.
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
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShadowedFrameLayout shadowedFrame;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Filled from the id card_title_text, not title_text, so renaming that id in the layout breaks
   * binding.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Called only from bind, after all seven views were found.
   */
  private ExpandableCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull FrameLayout frameContainer,
      @NonNull ShadowedFrameLayout shadowedFrame, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.frameContainer = frameContainer;
    this.shadowedFrame = shadowedFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no XML layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so the
    // returned view is the card root. attachToParent then adds it manually, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.expandable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is expandable_layout, frame_container, shadowed_frame, left_icon, right_icon,
    // card_title_text, subtitle_text. If left_icon and subtitle_text are both absent, the error
    // names left_icon.
    missingId: {
      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.shadowed_frame;
      ShadowedFrameLayout shadowedFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowedFrame == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root fails here with
      // ClassCastException.
      return new ExpandableCardBinding((RelativeLayout) rootView, expandableLayout, frameContainer,
          shadowedFrame, leftIcon, rightIcon, titleText, subtitleText);
    }
    // id still holds the value set just before the failed lookup, and is resolved to its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
