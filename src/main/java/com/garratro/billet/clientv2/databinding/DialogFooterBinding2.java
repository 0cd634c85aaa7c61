/*
 * Holds typed references to the views of the dialog_footer layout, so callers reach them without
 * repeated lookups. Either inflate overload inflates that layout and passes the root to bind. bind
 * resolves eight child views by ID in a fixed order and only then calls the private constructor. A
 * caller that already has an inflated view can call bind directly. The instance is unchangeable
 * once built, and getRoot returns the RelativeLayout the lookups were made from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogFooterBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * Bound to the header_container ID, not an ID named container.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewPrimaryDark title;

  /**
   * Bound to the dialog_header ID.
   */
  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  private DialogFooterBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull RelativeLayout container,
      @NonNull TextViewPrimaryDark title, @NonNull TextViewDialogHeader header,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.container = container;
    this.title = title;
    this.header = header;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params; attaching is
    // done by hand below, which keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_footer, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding2 bind(@NonNull View rootView) {
    // Each step writes the ID it is about to look up into id before the lookup, so when a lookup
    // returns null and the block is left, id names the view that was missing.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the exception
    // below; the method returns normally only when all eight views are found.
    missingId: {
      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewPrimaryDark title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, after every child was found.
      return new DialogFooterBinding2((RelativeLayout) rootView, acceptButton, messageBar, footer,
          container, title, header, leftIcon, rightIcon);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, e.g. a failed
    // lookup of R.id.title gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
