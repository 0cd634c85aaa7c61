/*
 * Gives typed access to the views of the account_form layout, whose root is a RelativeLayout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up eighteen required
 * views by id in a fixed order and calls the private constructor only once every lookup has
 * returned a view. The first lookup that returns null ends the chain, and bind throws a
 * NullPointerException that names that id. The stored references are final, so one binding keeps
 * pointing at the same view objects for its whole life.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class AccountFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final ImageButtonAccent imageButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final MessageBar secondMessageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewAccent accentText;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CommonText amountText;

  @NonNull
  public final CommonMaskedNumber maskedNumber;

  @NonNull
  public final CommonText referenceText;

  @NonNull
  public final CommonText labelText;

  @NonNull
  public final CommonMaskedNumber maskedAmount;

  @NonNull
  public final SpinnerAccount accountSpinner;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewDialogHeader headerText;

  /**
   * Reached only from bind, which has already checked each argument for null. The arguments are
   * stored as given, in the same order as the parameter list.
   */
  private AccountFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull ImageButtonAccent imageButton, @NonNull MessageBar messageBar,
      @NonNull MessageBar secondMessageBar, @NonNull LinearLayout contentLayout,
      @NonNull TextViewAccent accentText, @NonNull LinearLayoutDialogFooter footer,
      @NonNull LinearLayout detailsLayout, @NonNull CommonText amountText,
      @NonNull CommonMaskedNumber maskedNumber, @NonNull CommonText referenceText,
      @NonNull CommonText labelText, @NonNull CommonMaskedNumber maskedAmount,
      @NonNull SpinnerAccount accountSpinner, @NonNull TextView hintText,
      @NonNull TextViewPrimaryDark primaryText, @NonNull TextViewDialogHeader headerText) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.imageButton = imageButton;
    this.messageBar = messageBar;
    this.secondMessageBar = secondMessageBar;
    this.contentLayout = contentLayout;
    this.accentText = accentText;
    this.footer = footer;
    this.detailsLayout = detailsLayout;
    this.amountText = amountText;
    this.maskedNumber = maskedNumber;
    this.referenceText = referenceText;
    this.labelText = labelText;
    this.maskedAmount = maskedAmount;
    this.accountSpinner = accountSpinner;
    this.hintText = hintText;
    this.primaryText = primaryText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, which through either inflate overload is the
    // freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static AccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the view stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutParams are built for the parent's
    // type while the view is not yet added. Attaching is then done by hand, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.account_form, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFormBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Every lookup sets id before searching, and a null result breaks out of this labeled block
    // past the return. The code after the block therefore runs only when a view is missing, and id
    // still holds the id that failed.
    missingId: {
      id = R.id.accentButton;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view carries the id.
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButtonAccent imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.secondMessageBar;
      MessageBar secondMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.accentText;
      TextViewAccent accentText = ViewBindings.findChildViewById(rootView, id);
      if (accentText == null) {
        break missingId;
      }

      // The footer field is filled from R.id.formFooter, so that id, not one named footer, must
      // stay in the layout.
      id = R.id.formFooter;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The amountText field is filled from the view with id R.id.inputText; renaming the field or
      // the id does not change the other.
      id = R.id.inputText;
      CommonText amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.maskedNumber;
      CommonMaskedNumber maskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (maskedNumber == null) {
        break missingId;
      }

      id = R.id.referenceText;
      CommonText referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.labelText;
      CommonText labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.maskedAmount;
      CommonMaskedNumber maskedAmount = ViewBindings.findChildViewById(rootView, id);
      if (maskedAmount == null) {
        break missingId;
      }

      id = R.id.accountSpinner;
      SpinnerAccount accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextViewDialogHeader headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast is reached only after all eighteen lookups succeed. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view error.
      return new AccountFormBinding((RelativeLayout) rootView, accentButton, lightButton,
          imageButton, messageBar, secondMessageBar, contentLayout, accentText, footer,
          detailsLayout, amountText, maskedNumber, referenceText, labelText, maskedAmount,
          accountSpinner, hintText, primaryText, headerText);
    }
    // getResourceName gives the full resource name. A layout without headerText yields a message
    // such as Missing required view with ID: com.garratro.billet.clientv2:id/headerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
