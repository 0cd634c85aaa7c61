/*
 * Binds a dialog layout's seven required child views (a body, a close button and two icons, header
 * text, and a message bar with its container) to final fields under a RelativeLayout root. Both
 * inflate overloads build the tree from one layout resource and hand its root to bind. bind looks
 * up every child by id and either returns a complete binding or throws before constructing
 * anything.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogHeaderBinding2 implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogBody;

  @NonNull
  public final ImageButton dialogHeaderClose;

  @NonNull
  public final MessageBar dialogHeaderMessageBar;

  @NonNull
  public final LinearLayout dialogHeaderMessageBarContainer;

  @NonNull
  public final TextViewDialogHeader dialogHeaderText;

  @NonNull
  public final ImageView dialogIconClose;

  @NonNull
  public final ImageView dialogIconSync;

  /**
   * Called only from bind, after each argument has been found non-null.
   */
  private DialogHeaderBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogBody,
      @NonNull ImageButton dialogHeaderClose, @NonNull MessageBar dialogHeaderMessageBar,
      @NonNull LinearLayout dialogHeaderMessageBarContainer,
      @NonNull TextViewDialogHeader dialogHeaderText, @NonNull ImageView dialogIconClose,
      @NonNull ImageView dialogIconSync) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogHeaderClose = dialogHeaderClose;
    this.dialogHeaderMessageBar = dialogHeaderMessageBar;
    this.dialogHeaderMessageBarContainer = dialogHeaderMessageBarContainer;
    this.dialogHeaderText = dialogHeaderText;
    this.dialogIconClose = dialogIconClose;
    this.dialogIconSync = dialogIconSync;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflater returns the new root and
    // not the parent; a given parent only provides layout params.
    View root = inflater.inflate(2131558666, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id first and then searches for it; a null result breaks out with that id
      // still set, so the later lookups are skipped. If dialogHeaderClose were missing, for
      // example, dialogHeaderMessageBar and every view after it would never be searched.
      id = 2131362141;
      RelativeLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = 2131362143;
      ImageButton dialogHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderClose == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar dialogHeaderMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderMessageBar == null) {
        break missingId;
      }

      id = 2131362664;
      LinearLayout dialogHeaderMessageBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderMessageBarContainer == null) {
        break missingId;
      }

      id = 2131362670;
      TextViewDialogHeader dialogHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderText == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView dialogIconClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIconClose == null) {
        break missingId;
      }

      id = 2131363055;
      ImageView dialogIconSync = ViewBindings.findChildViewById(rootView, id);
      if (dialogIconSync == null) {
        break missingId;
      }

      // Every lookup succeeded; casting rootView requires the root to be a RelativeLayout.
      return new DialogHeaderBinding2((RelativeLayout) rootView, dialogBody, dialogHeaderClose,
          dialogHeaderMessageBar, dialogHeaderMessageBarContainer, dialogHeaderText, dialogIconClose,
          dialogIconSync);
    }
    // Reached only through a break; id holds the first failing lookup's resource, which is
    // converted to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
