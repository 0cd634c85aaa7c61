/*
 * Binds the continue_message layout to typed fields: a LinearLayout root holding a title, a
 * message text, an icon and a ButtonLargeMasaar continue button. inflate creates the tree and
 * hands its root to bind. bind resolves the four children by ID, then either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

public final class ContinueMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ButtonLargeMasaar btnContinue;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private ContinueMessageBinding(@NonNull LinearLayout root,
      @NonNull ButtonLargeMasaar btnContinue, @NonNull ImageView imageIcon,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.imageIcon = imageIcon;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContinueMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it identifies the absent
    // view. Lookups run in the order btn_continue, image_icon, text_message, text_title, and the
    // first failure is the one reported.
    missingId: {
      id = R.id.btn_continue;
      ButtonLargeMasaar btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type, even when all four children exist.
      return new ContinueMessageBinding((LinearLayout) rootView, btnContinue, imageIcon,
          textMessage, textTitle);
    }
    // Converts the failing numeric ID into its resource name so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContinueMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView, so the returned
    // root is the inflated layout itself and not the parent. An attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.continue_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
