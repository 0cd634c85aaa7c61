/*
 * Holds the views of the passenger form layout: a next button, a contact email text, button and
 * contact containers, the form content frame, and a nested binding for the included entrance
 * header. inflate builds R.layout.passenger_form and passes its root to bind, which checks six
 * child ids in order and fails on the first absent one. The header is resolved in two steps, first
 * as a plain view by id and then through HeaderEntranceBinding.bind. As a result the holder
 * exposes the header as a binding object rather than as a raw view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class PassengerFormBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative root;

  @NonNull
  public final CommonButtonRightIcon nextButton;

  @NonNull
  public final TextViewAccent contactEmail;

  @NonNull
  public final LinearLayout containerButton;

  @NonNull
  public final LinearLayout containerContact;

  @NonNull
  public final FrameLayout contentPassengerForm;

  /**
   * Holds a binding, not a view; callers reach the header's children through that binding's own
   * fields.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  private PassengerFormBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon btnNext, @NonNull TextViewAccent contactEmail,
      @NonNull LinearLayout containerBtn, @NonNull LinearLayout containerContact,
      @NonNull FrameLayout contentPassengerForm, @NonNull HeaderEntranceBinding headerEntrance) {
    this.root = rootView;
    this.nextButton = btnNext;
    this.contactEmail = contactEmail;
    this.containerButton = containerBtn;
    this.containerContact = containerContact;
    this.contentPassengerForm = contentPassengerForm;
    this.headerEntrance = headerEntrance;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return root;
  }

  @NonNull
  public static PassengerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout parameters. addView
    // then attaches it only on request, so bind still receives the form's own root.
    View root = inflater.inflate(R.layout.passenger_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerFormBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      CommonButtonRightIcon btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextViewAccent contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_contact;
      LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
      if (containerContact == null) {
        break missingId;
      }

      id = R.id.content_passenger_form;
      FrameLayout contentPassengerForm = ViewBindings.findChildViewById(rootView, id);
      if (contentPassengerForm == null) {
        break missingId;
      }

      id = R.id.header_entrance;
      // Looked up as a plain View because the included header's root type is the concern of
      // HeaderEntranceBinding. This check only proves that the include is present.
      View headerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (headerEntrance == null) {
        break missingId;
      }
      // Runs only after the null check, so HeaderEntranceBinding.bind never receives null. Any
      // exception it raises propagates out of this method uncaught.
      HeaderEntranceBinding headerEntranceBinding = HeaderEntranceBinding.bind(headerEntrance);

      // The cast requires the layout's root element to be a CustomFragmentContainerRelative; any
      // other type fails with a ClassCastException.
      return new PassengerFormBinding((CustomFragmentContainerRelative) rootView, btnNext,
          contactEmail, containerBtn, containerContact, contentPassengerForm, headerEntranceBinding);
    }
    // With both container_btn and content_passenger_form absent, container_btn is reported first,
    // as "package:id/container_btn", because the lookups run in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
