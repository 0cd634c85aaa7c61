package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Binding for the dialog layout. The field names of the two buttons differ from their ids: button1
 * is primaryButton and button2 is secondaryButton.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.primaryButton.
   */
  @NonNull
  public final CommonButtonLightAccent button1;

  /**
   * Bound to R.id.secondaryButton.
   */
  @NonNull
  public final CommonButtonLight button2;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final LinearLayoutDialogFooter dialogLayout;

  @NonNull
  public final CommonText editText;

  @NonNull
  public final SpinnerString spinner;

  /**
   * Shares its type with spinner but comes from its own id, spinnerString.
   */
  @NonNull
  public final SpinnerString spinnerString;

  private DialogBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent button1, @NonNull CommonButtonLight button2,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull LinearLayoutDialogFooter dialogLayout,
      @NonNull CommonText editText, @NonNull SpinnerString spinner,
      @NonNull SpinnerString spinnerString) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.dialogHeader = dialogHeader;
    this.dialogLayout = dialogLayout;
    this.editText = editText;
    this.spinner = spinner;
    this.spinnerString = spinnerString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Holds the id in progress, so a missing first button is reported as primaryButton, not
    // button1.
    int id;
    missingId: {
      // Renaming this layout id must be matched here, since the field name does not follow the id.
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

      // The root must be a LinearLayout, and any other root type fails the cast.
      return new DialogBinding((LinearLayout) rootView, button1, button2, dialogHeader,
          dialogLayout, editText, spinner, spinnerString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
