/*
 * Holds typed references to the views of one inflated layout whose root is a ScrollView: a message
 * bar, a text, an accent button, a light button, a footer, a header and two account spinners.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated root straight to bind. Both paths end in bind, which looks up each required child by ID
 * and hands the full set to the private constructor. Once built, the instance only exposes final,
 * non-null references.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class AccountDialogBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonText commonText;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final SpinnerAccount firstAccountSpinner;

  @NonNull
  public final SpinnerAccount secondAccountSpinner;

  private AccountDialogBinding2(@NonNull ScrollView rootView, @NonNull MessageBar messageBar,
      @NonNull CommonText commonText, @NonNull CommonButtonLightAccent accentButton,
      @NonNull CommonButtonLight lightButton, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull SpinnerAccount firstAccountSpinner,
      @NonNull SpinnerAccount secondAccountSpinner) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.commonText = commonText;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.footer = footer;
    this.header = header;
    this.firstAccountSpinner = firstAccountSpinner;
    this.secondAccountSpinner = secondAccountSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached tree: with a null parent and no attach, the root gets no layout
    // parameters from a parent, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the root, but
    // attaching is always done by hand below; when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(2131558683, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the missing view; with no footer, for example, the first
    // four lookups succeed and the error names the footer's ID.
    missingId: {
      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362607;
      CommonText commontext = ViewBindings.findChildViewById(rootView, id);
      if (commontext == null) {
        break missingId;
      }

      id = 2131362608;
      CommonButtonLightAccent buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131362609;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362610;
      LinearLayoutDialogFooter buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362611;
      TextViewDialogHeader messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = 2131362612;
      SpinnerAccount firstAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstAccountSpinner == null) {
        break missingId;
      }

      id = 2131362613;
      SpinnerAccount secondAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondAccountSpinner == null) {
        break missingId;
      }

      // Arguments are matched by position, not by local name, so buyButton lands in accentButton,
      // cancelButton in lightButton, buttonContainer in footer and messageTitle in header; the
      // cast throws ClassCastException if the given root is not a ScrollView.
      return new AccountDialogBinding2((ScrollView) rootView, messageBar, commontext, buyButton,
          cancelButton, buttonContainer, messageTitle, firstAccountSpinner, secondAccountSpinner);
    }
    // Reached only through a break; the integer left in id is turned into its resource name so the
    // exception message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
