/*
 * Inflates or wraps the dialog layout and gathers its fourteen named child views into one object
 * of final fields, so callers reach each control through a typed field instead of repeated
 * findViewById calls. Both inflate overloads end in bind, which is the only way to reach the
 * private constructor. bind can also wrap a tree inflated elsewhere, provided its root is a
 * RelativeLayout and all fourteen ids sit below it. Lookups run in a fixed order and stop at the
 * first absent id, and the root is cast only after every lookup has succeeded.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the views of the dialog layout, rooted at a RelativeLayout. bind throws
 * instead of leaving a field null, so every field is non-null after construction.
 *
 * This class also holds the members of its second part (button1, button2, dialogHeader,
 * dialogLayout, editText, spinner, spinnerString), which bound the same layout under a
 * LinearLayout root; the root stays a RelativeLayout, the type its caller uses. The field names
 * of the two buttons differ from their ids: button1 is primaryButton and button2 is
 * secondaryButton.
 */
public final class DialogBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the same object narrowed to RelativeLayout and handed back
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonButtonLightAccent button1;

  @NonNull
  public final CommonButtonLight button2;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  /**
   * dialogLayout has the same control class as footer but its own id, so the layout must hold two
   * distinct views of that class.
   */
  @NonNull
  public final LinearLayoutDialogFooter dialogLayout;

  @NonNull
  public final CommonText editText;

  /**
   * spinner and spinnerString share a class but not an id; a layout that carries only one of the
   * two ids makes bind throw.
   */
  @NonNull
  public final SpinnerString spinner;

  @NonNull
  public final SpinnerString spinnerString;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only assigns.
   */
  private DialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull CommonButtonLightAccent button1,
      @NonNull CommonButtonLight button2, @NonNull TextViewDialogHeader dialogHeader,
      @NonNull LinearLayoutDialogFooter dialogLayout, @NonNull CommonText editText,
      @NonNull SpinnerString spinner, @NonNull SpinnerString spinnerString) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.bodyLayout = bodyLayout;
    this.buttonLayout = buttonLayout;
    this.footer = footer;
    this.header = header;
    this.button1 = button1;
    this.button2 = button2;
    this.dialogHeader = dialogHeader;
    this.dialogLayout = dialogLayout;
    this.editText = editText;
    this.spinner = spinner;
    this.spinnerString = spinnerString;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers get RelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout parameters for the root tag, so they are
   * dropped and the root comes back detached; the caller must place it in a hierarchy.
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent always goes to the inflater as false and is handled below, so parent only
    // supplies layout parameters and the inflater returns the new root rather than parent.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Fails fast on the first absent id; for example, if message_bar and editText are both absent,
   * the lookups stop at message_bar, the third one, and the exception names only that id.
   */
  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block is the single exit for every failure: each break skips past the return to
    // the error path with id still set to the lookup that failed.
    missingId: {
      id = R.id.accept_button;
      // findChildViewById is generic, so its result is cast to the local's declared class; a view
      // with the right id but another class throws ClassCastException here rather than the
      // missing-view message.
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      CommonButtonLightAccent button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CommonButtonLight button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayoutDialogFooter dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      CommonText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerString;
      SpinnerString spinnerString = ViewBindings.findChildViewById(rootView, id);
      if (spinnerString == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups, so a root of another class passes every
      // check and then throws ClassCastException.
      return new DialogBinding((RelativeLayout) rootView, acceptButton, cancelButton, messageBar,
          bodyLayout, buttonLayout, footer, header, button1, button2, dialogHeader, dialogLayout,
          editText, spinner, spinnerString);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending for example in
    // id/accept_button, so the message can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate or bind to whatever built the
    // dialog, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
