/*
 * Wraps the views of the accent_dialog_header layout in one object, so callers reach them as typed
 * fields instead of repeating findViewById. Both inflate overloads load the layout and pass its
 * root to bind. bind looks up six child views by id in a fixed order and builds the binding only
 * if all six exist. A missing view stops the lookups and throws a NullPointerException naming that
 * id, so a constructed binding never holds a null field.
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
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class AccentDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextView text;

  /**
   * Private so bind is the only way in, which guarantees every field was found before
   * construction.
   */
  private AccentDialogHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FrameLayout frame, @NonNull CommonButtonLightAccent accentButton,
      @NonNull ImageView icon, @NonNull TextViewDialogHeader header, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.frame = frame;
    this.accentButton = accentButton;
    this.icon = icon;
    this.header = header;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.accent_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentDialogHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The frame field is bound from dialogHeaderFrame, not from an id named frame, so match by
      // id when editing the layout.
      id = R.id.dialogHeaderFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AccentDialogHeaderBinding((RelativeLayout) rootView, divider, frame, accentButton,
          icon, header, text);
    }
    // Reached only through a break; id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
