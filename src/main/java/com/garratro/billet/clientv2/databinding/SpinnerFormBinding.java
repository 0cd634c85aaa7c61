/*
 * Holds typed references to the eight required child views of a form layout rooted at a
 * LinearLayout, including a fare spinner and an NFC tag spinner from the app's own control
 * package. The inflate overloads build the tree and pass it to bind, which checks each id in a
 * fixed order and throws on the first one it cannot find. Otherwise the private constructor stores
 * every view in a final field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class SpinnerFormBinding implements ViewBinding {
  /**
   * The root and contentLayout are both LinearLayouts but are distinct views: getRoot returns the
   * former, while contentLayout is a descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final CommonText bodyText;

  @NonNull
  public final SpinnerFareBase fareSpinner;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  /**
   * Called only from bind, once all eight views have been found.
   */
  private SpinnerFormBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull CommonText bodyText,
      @NonNull SpinnerFareBase fareSpinner, @NonNull SpinnerNfcTag nfcTagSpinner) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.dialogHeader = dialogHeader;
    this.bodyText = bodyText;
    this.fareSpinner = fareSpinner;
    this.nfcTagSpinner = nfcTagSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, which requires parent to be
    // non-null when the flag is true.
    View root = inflater.inflate(2131558633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the failure path below can name whichever view was
    // missing first, checking from acceptButton through nfcTagSpinner.
    missingId: {
      id = R.id.acceptButton;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.bodyText;
      CommonText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.fareSpinner;
      // The spinner's declared type must match the view in the layout. findChildViewById returns
      // it through an unchecked generic cast, so a mismatched class surfaces as ClassCastException
      // on this assignment.
      SpinnerFareBase fareSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fareSpinner == null) {
        break missingId;
      }

      id = R.id.nfcTagSpinner;
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only this layout's root view, not a
      // child or another layout's root.
      return new SpinnerFormBinding((LinearLayout) rootView, acceptButton, cancelButton,
          messageBar, contentLayout, dialogHeader, bodyText, fareSpinner, nfcTagSpinner);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
