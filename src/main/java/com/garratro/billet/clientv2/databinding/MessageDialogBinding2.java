/*
 * Binds a message dialog layout: a RelativeLayout root holding two message bars, buttonAccent,
 * buttonLeft and buttonRight, a content LinearLayout, a title, a CommonText label and three
 * masked-number fields, each kept in a public final field. inflate creates the tree from a layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind resolves the
 * eleven children one by one and throws on the first absent one, so a returned binding never has a
 * null field.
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

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class MessageDialogBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar barFirst;

  @NonNull
  public final MessageBar barSecond;

  /**
   * Typed as TextViewAccent even though it is named like the two button fields, so callers get the
   * TextViewAccent API here, not one of the CommonButtonLight types.
   */
  @NonNull
  public final TextViewAccent buttonAccent;

  @NonNull
  public final CommonButtonLightAccent buttonLeft;

  @NonNull
  public final CommonButtonLight buttonRight;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CommonMaskedNumber dialogNumber;

  @NonNull
  public final CommonMaskedNumber dialogNumber1;

  @NonNull
  public final TextViewDialogHeader dialogTitle;

  @NonNull
  public final CommonText textLabel;

  /**
   * A CommonMaskedNumber, unlike textLabel, which is a CommonText, so the two label fields expose
   * different types.
   */
  @NonNull
  public final CommonMaskedNumber textLabel3;

  /**
   * Private; only bind creates instances, after checking every argument.
   */
  private MessageDialogBinding2(@NonNull RelativeLayout rootView, @NonNull MessageBar barFirst,
      @NonNull MessageBar barSecond, @NonNull TextViewAccent buttonAccent,
      @NonNull CommonButtonLightAccent buttonLeft, @NonNull CommonButtonLight buttonRight,
      @NonNull LinearLayout content, @NonNull CommonMaskedNumber dialogNumber,
      @NonNull CommonMaskedNumber dialogNumber1, @NonNull TextViewDialogHeader dialogTitle,
      @NonNull CommonText textLabel, @NonNull CommonMaskedNumber textLabel3) {
    this.rootView = rootView;
    this.barFirst = barFirst;
    this.barSecond = barSecond;
    this.buttonAccent = buttonAccent;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.content = content;
    this.dialogNumber = dialogNumber;
    this.dialogNumber1 = dialogNumber1;
    this.dialogTitle = dialogTitle;
    this.textLabel = textLabel;
    this.textLabel3 = textLabel3;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself, which bind needs; passing
    // true would return the parent instead.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // barFirst's id is also the id used for dialogHeaderMessageBar in DialogHeaderBinding2; the
      // search covers only rootView's tree, so only this layout is examined.
      id = 2131362219;
      MessageBar barFirst = ViewBindings.findChildViewById(rootView, id);
      if (barFirst == null) {
        break missingId;
      }

      // Each id is assigned before its lookup. If barFirst is found and barSecond is not, for
      // example, the break leaves id at this value and the exception names barSecond's resource.
      id = 2131362220;
      MessageBar barSecond = ViewBindings.findChildViewById(rootView, id);
      if (barSecond == null) {
        break missingId;
      }

      id = 2131362592;
      TextViewAccent buttonAccent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccent == null) {
        break missingId;
      }

      id = 2131362593;
      CommonButtonLightAccent buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = 2131362594;
      CommonButtonLight buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = 2131362595;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362596;
      CommonMaskedNumber dialogNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumber == null) {
        break missingId;
      }

      id = 2131362597;
      CommonMaskedNumber dialogNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumber1 == null) {
        break missingId;
      }

      id = 2131362598;
      TextViewDialogHeader dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = 2131362599;
      CommonText textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = 2131362600;
      CommonMaskedNumber textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      // All eleven views were found; the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new MessageDialogBinding2((RelativeLayout) rootView, barFirst, barSecond, buttonAccent,
          buttonLeft, buttonRight, content, dialogNumber, dialogNumber1, dialogTitle, textLabel,
          textLabel3);
    }
    // Converts the failing id to its resource name; this call itself throws if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
