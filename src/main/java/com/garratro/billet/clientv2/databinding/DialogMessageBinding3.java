/*
 * Holds typed references to the six required views of the dialog_message_3 layout under a
 * RelativeLayout root. Both inflate overloads build the tree and end in bind, which resolves every
 * view by id beneath the root. The first view not found stops the lookup and is reported by its
 * resource name in a NullPointerException. Only a fully resolved tree yields an instance, whose
 * final fields stay tied to that tree.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogMessageBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonText bodyText;

  @NonNull
  public final CommonText footerText;

  @NonNull
  public final TextViewDialogHeader headerText;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  private DialogMessageBinding3(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonText bodyText,
      @NonNull CommonText footerText, @NonNull TextViewDialogHeader headerText,
      @NonNull CommonButtonLight lightButton, @NonNull MessageBar messageBar) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root comes back for bind; attaching to
    // the parent is done afterwards only when asked.
    View root = inflater.inflate(R.layout.dialog_message_3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is messageBar, accentButton, bodyText, headerText, lightButton, footerText;
      // if both headerText and footerText were missing, headerText would be the one named.
      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.bodyText;
      CommonText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextViewDialogHeader headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      CommonText footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens after all six lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new DialogMessageBinding3((RelativeLayout) rootView, accentButton, bodyText, footerText,
          headerText, lightButton, messageBar);
    }
    // Uses the id of the view that stopped the lookup to build the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
