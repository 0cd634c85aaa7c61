/*
 * Binds R.layout.login_entrance, a screen with login and register buttons, a name field, host and
 * contact texts, a reservation warning and an included header. inflate and inflateWithParent both
 * end in bind, which finds each required child by id. The header is found as a plain view and then
 * wrapped by HeaderEntranceBinding.bind, so its own views are reached through headerEntrance. A
 * missing child stops bind with a NullPointerException naming its id. The root must be a
 * CustomFragmentContainerRelative.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class LoginEntranceBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative root;

  @NonNull
  public final CommonButtonRightIcon btnLogin;

  @NonNull
  public final CommonButtonRightIcon btnRegister;

  @NonNull
  public final TextViewAccent contactEmail;

  @NonNull
  public final LinearLayout containerButtonsCheck;

  @NonNull
  public final LinearLayout containerContact;

  @NonNull
  public final CommonText editName;

  @NonNull
  public final TextView fNumberHost;

  /**
   * Binding of an included layout rather than a single view; its fields give access to the
   * header's own children.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  /**
   * Typed as plain View, matching the untyped lookup in bind.
   */
  @NonNull
  public final View spacerButtons;

  @NonNull
  public final TextViewAccent txtReservationWarning;

  private LoginEntranceBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon btnLogin, @NonNull CommonButtonRightIcon btnRegister,
      @NonNull TextViewAccent contactEmail, @NonNull LinearLayout containerButtonsCheck,
      @NonNull LinearLayout containerContact, @NonNull CommonText editName,
      @NonNull TextView fNumberHost, @NonNull HeaderEntranceBinding headerEntrance,
      @NonNull View spacerButtons, @NonNull TextViewAccent txtReservationWarning) {
    this.root = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.contactEmail = contactEmail;
    this.containerButtonsCheck = containerButtonsCheck;
    this.containerContact = containerContact;
    this.editName = editName;
    this.fNumberHost = fNumberHost;
    this.headerEntrance = headerEntrance;
    this.spacerButtons = spacerButtons;
    this.txtReservationWarning = txtReservationWarning;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return root;
  }

  @NonNull
  public static LoginEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LoginEntranceBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done on the next line, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_entrance, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is btn_login through txt_reservation_warning as written. With several views missing,
    // the earliest in this order is the one reported.
    missingId: {
      id = R.id.btn_login;
      CommonButtonRightIcon btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      CommonButtonRightIcon btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextViewAccent contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.container_buttons_check;
      LinearLayout containerButtonsCheck = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonsCheck == null) {
        break missingId;
      }

      id = R.id.container_contact;
      LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
      if (containerContact == null) {
        break missingId;
      }

      id = R.id.edit_name;
      CommonText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.f_number_host;
      TextView fNumberHost = ViewBindings.findChildViewById(rootView, id);
      if (fNumberHost == null) {
        break missingId;
      }

      id = R.id.header_entrance;
      // Looked up as a plain View because it is only passed on to HeaderEntranceBinding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before the spacer_buttons and txt_reservation_warning lookups, so anything this call
      // throws surfaces before either of those is checked.
      HeaderEntranceBinding headerEntrance = HeaderEntranceBinding.bind(headerView);

      id = R.id.spacer_buttons;
      View spacerButtons = ViewBindings.findChildViewById(rootView, id);
      if (spacerButtons == null) {
        break missingId;
      }

      id = R.id.txt_reservation_warning;
      TextViewAccent txtReservationWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtReservationWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a
      // CustomFragmentContainerRelative.
      return new LoginEntranceBinding((CustomFragmentContainerRelative) rootView, btnLogin,
          btnRegister, contactEmail, containerButtonsCheck, containerContact, editName, fNumberHost,
          headerEntrance, spacerButtons, txtReservationWarning);
    }
    // When the header itself is absent, the name reported is header_entrance, not any id inside
    // the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
