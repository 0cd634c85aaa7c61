/*
 * Binds a list row whose root is a RelativeLayout, exposing an icon, text fields and the root
 * itself under the name main. inflate creates the row and optionally attaches it, then bind finds
 * five views by ID in order and hands them, with the root, to the private constructor; a missing
 * view ends in a NullPointerException naming the first absent ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.TextViewAccent;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView labelRight;

  @NonNull
  public final TextViewAccent labelRightBottom;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of looking it up,
   * so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUser;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView labelRight, @NonNull TextViewAccent labelRightBottom,
      @NonNull RelativeLayout main, @NonNull TextView textTitle, @NonNull TextView textUser) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.labelRight = labelRight;
    this.labelRightBottom = labelRightBottom;
    this.main = main;
    this.textTitle = textTitle;
    this.textUser = textUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; parent is
    // also passed here so the root gets layout parameters from it.
    View root = inflater.inflate(2131558535, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup's value for the error path after the block.
    missingId: {
      id = 2131363201;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131363203;
      TextView labelRight = ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      id = 2131363204;
      TextViewAccent labelRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelRightBottom == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if it is not a RelativeLayout this throws
      // ClassCastException before the textTitle and textUser lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = 2131363206;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131363207;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      // rootView and main are the same RelativeLayout, passed twice to fill both fields.
      return new ListItemBinding((RelativeLayout) rootView, ivIcon, labelRight, labelRightBottom,
          main, textTitle, textUser);
    }
    // Names the first view, in lookup order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
