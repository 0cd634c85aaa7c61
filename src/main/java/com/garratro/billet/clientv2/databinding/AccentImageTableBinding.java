/*
 * Wraps the accent_image_table layout. The inflate methods build the view tree and pass its root
 * to bind, which finds six required children by id and stores them, along with the root, in final
 * fields. Callers reach the views through the public fields and attach the tree through getRoot. A
 * binding is only created once every child has been found, so no field is null after construction.
 * A missing child ends in an exception that names its resource id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class AccentImageTableBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout accentFrame;

  @NonNull
  public final LinearLayout accentLayout;

  @NonNull
  public final ImageViewAccent accentImage;

  @NonNull
  public final ImageViewAccent forwardArrow;

  @NonNull
  public final TableLayout leftTable;

  @NonNull
  public final TextViewPrimaryDark scheduleText;

  /**
   * Private, so instances come only from bind, which has already checked every view before passing
   * it here.
   */
  private AccentImageTableBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout accentFrame, @NonNull LinearLayout accentLayout,
      @NonNull ImageViewAccent accentImage, @NonNull ImageViewAccent forwardArrow,
      @NonNull TableLayout leftTable, @NonNull TextViewPrimaryDark scheduleText) {
    this.rootView = rootView;
    this.accentFrame = accentFrame;
    this.accentLayout = accentLayout;
    this.accentImage = accentImage;
    this.forwardArrow = forwardArrow;
    this.leftTable = leftTable;
    this.scheduleText = scheduleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentImageTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentImageTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from that
    // parent; the root is then added by hand below. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.accent_image_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentImageTableBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves the first missing
    // id in it. Lookups run in field order, so when several children are missing only the first is
    // reported.
    missingId: {
      id = R.id.accentFrame;
      FrameLayout accentFrame = ViewBindings.findChildViewById(rootView, id);
      if (accentFrame == null) {
        break missingId;
      }

      id = R.id.accentLayout;
      LinearLayout accentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accentLayout == null) {
        break missingId;
      }

      id = R.id.accentImage;
      ImageViewAccent accentImage = ViewBindings.findChildViewById(rootView, id);
      if (accentImage == null) {
        break missingId;
      }

      id = R.id.forwardArrow;
      ImageViewAccent forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      id = R.id.leftTable;
      TableLayout leftTable = ViewBindings.findChildViewById(rootView, id);
      if (leftTable == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextViewPrimaryDark scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new AccentImageTableBinding((RelativeLayout) rootView, accentFrame, accentLayout,
          accentImage, forwardArrow, leftTable, scheduleText);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
