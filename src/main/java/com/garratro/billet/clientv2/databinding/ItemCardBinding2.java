/*
 * Holds typed references to the views of a card item whose root is a FrameLayout: content and
 * control containers, a shadowed frame, three images and five text views. inflate builds the tree
 * and optionally attaches it to a parent, then calls bind; bind can also be used directly on a
 * view already built from the layout. bind resolves eleven views by ID in a fixed order, jumping
 * to a NullPointerException that names the first missing ID, and otherwise passes them with the
 * root to the private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ButtonFrameLayout control;

  @NonNull
  public final ShadowedFrameLayout frameMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final TextView textHashedPan;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView tvName;

  /**
   * Five TextView and three ImageView parameters share types, so an order mismatch with the call
   * in bind would compile but attach fields to the wrong views.
   */
  private ItemCardBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull ButtonFrameLayout control, @NonNull ShadowedFrameLayout frameMain,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHistory, @NonNull ImageView ivTitle,
      @NonNull TextView labelTitle, @NonNull TextView labelValue, @NonNull TextView textHashedPan,
      @NonNull TextView textName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.content = content;
    this.control = control;
    this.frameMain = frameMain;
    this.ivArrow = ivArrow;
    this.ivHistory = ivHistory;
    this.ivTitle = ivTitle;
    this.labelTitle = labelTitle;
    this.labelValue = labelValue;
    this.textHashedPan = textHashedPan;
    this.textName = textName;
    this.tvName = tvName;
  }

  /**
   * Returns the FrameLayout passed to bind, not the content or frameMain views inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attach false so the root gets layout parameters from
    // parent while the returned view remains the card's own root.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block with id still set, and the only other exit is
    // the return at its end.
    missingId: {
      id = 2131362279;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362335;
      // A view under this ID of a class other than ButtonFrameLayout throws ClassCastException
      // here instead of reaching the missing-view message.
      ButtonFrameLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = 2131362349;
      ShadowedFrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = 2131363045;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = 2131363046;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = 2131363053;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = 2131363917;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = 2131363930;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = 2131363949;
      TextView textHashedPan = ViewBindings.findChildViewById(rootView, id);
      if (textHashedPan == null) {
        break missingId;
      }

      id = 2131363970;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = 2131363987;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast runs after all eleven lookups, so a root that is not a FrameLayout fails
      // with ClassCastException only once every child was found.
      return new ItemCardBinding2((FrameLayout) rootView, content, control, frameMain, ivArrow,
          ivHistory, ivTitle, labelTitle, labelValue, textHashedPan, textName, tvName);
    }
    // id holds the ID of the first lookup that returned null, resolved here to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
