/*
 * Binds R.layout.phone_input, a LinearLayout with a phone EditText and an icon, to typed fields.
 * inflate builds the tree and passes it to bind, which resolves each child by id and either
 * returns a full binding or throws naming the first missing id.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView icon;

  private PhoneInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editPhone,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.phoneInput = editPhone;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins it in the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails in this cast with ClassCastException, after both
      // children were found.
      return new PhoneInputBinding((LinearLayout) rootView, phoneInput, icon);
    }
    // id holds whichever lookup broke out: R.id.edit_phone is checked first, so it is reported
    // even if the icon is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
