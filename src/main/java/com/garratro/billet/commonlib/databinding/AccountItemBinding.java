/*
 * Holds typed references to the views of R.layout.account_item, a RelativeLayout row with host,
 * name and type texts, a click target, an icon and a spacer. Callers either go through inflate,
 * which builds the view tree and hands it to bind, or call bind directly on a tree that already
 * exists. bind looks up each required child by id and either returns a complete binding or throws.
 * All references are final and set once in the private constructor, so a binding stays tied to the
 * tree it was built from.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView clickTarget;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView: the root itself serves as the row layout and is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final View separator;

  private AccountItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountHost,
      @NonNull TextView accountName, @NonNull TextView accountType, @NonNull TextView clickTarget,
      @NonNull ImageView icon, @NonNull RelativeLayout root, @NonNull View spacer) {
    this.rootView = rootView;
    this.hostText = accountHost;
    this.nameText = accountName;
    this.typeText = accountType;
    this.clickTarget = clickTarget;
    this.icon = icon;
    this.rowLayout = root;
    this.separator = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached until the addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_host;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.account_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.click_target;
      TextView clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself becomes the row layout; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rowLayout = (RelativeLayout) rootView;

      id = R.id.spacer;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new AccountItemBinding((RelativeLayout) rootView, hostText, nameText, typeText,
          clickTarget, icon, rowLayout, separator);
    }
    // Reached only after a break, so id holds the first lookup that returned null; for example
    // R.id.account_name is reported when the host text was found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
