/*
 * Maps the refresh button, icon and two text views of the refresh_message layout onto typed
 * fields. It differs from the other bindings here: its only inflate overload requires a parent,
 * inflates the layout straight into that parent, and then binds the parent itself. So the root of
 * a binding made by inflate is the caller's ViewGroup, not a newly created view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;

public final class RefreshMessageBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind stores rootView without any cast. For instances made by
   * inflate, it is the parent that was passed in.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ButtonFrameLayout btnRefresh;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textHeader;

  private RefreshMessageBinding(@NonNull View root, @NonNull ButtonFrameLayout btnRefresh,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView textHeader) {
    this.root = root;
    this.btnRefresh = btnRefresh;
    this.icon = icon;
    this.text = text;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RefreshMessageBinding bind(@NonNull View rootView) {
    int id;
    // Same missing-view path as the other bindings: id is set before each lookup, so a break
    // leaves it on the first absent ID, checked in the order btn_refresh, icon, text, text_header.
    missingId: {
      id = R.id.btn_refresh;
      ButtonFrameLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new RefreshMessageBinding(rootView, btnRefresh, icon, text, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefreshMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not by itself stop a null at runtime, so the check throws early with the
    // argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so this method offers no
    // choice about attaching.
    inflater.inflate(R.layout.refresh_message, parent);
    // Binding parent rather than the inflated view is what makes getRoot return the caller's
    // container.
    return bind(parent);
  }
}
