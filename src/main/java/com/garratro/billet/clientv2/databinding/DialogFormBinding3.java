/*
 * Holds typed references to the sixteen required child views of a dialog form layout whose root is
 * a RelativeLayout. The inflate overloads create the view tree and pass it to bind, which resolves
 * each id in turn and either constructs the holder or throws, naming the first id it could not
 * find. The holder runs no view logic itself; callers read the public fields to configure the
 * dialog and use getRoot to place it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.InputPhoneDivided;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFormBinding3 implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which narrows the ViewBinding return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  /**
   * firstIconButton and secondIconButton share a type and differ only by the id each was found
   * under in bind, so swapping those ids in the layout swaps which field refers to which button.
   */
  @NonNull
  public final CommonButtonRightIcon firstIconButton;

  @NonNull
  public final CommonButtonRightIcon secondIconButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final ImageButtonPrimaryDark darkImageButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayoutDialogFooter dialogFooter;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  /**
   * firstText, secondText and thirdText are likewise three views of one type, told apart only by
   * id.
   */
  @NonNull
  public final CommonText firstText;

  @NonNull
  public final CommonText secondText;

  @NonNull
  public final CommonText thirdText;

  @NonNull
  public final InputPhoneDivided phoneInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SpinnerString stringSpinner;

  @NonNull
  public final TextView captionText;

  /**
   * Private: every instance comes from bind, which passes only views it actually found in the
   * tree.
   */
  private DialogFormBinding3(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton,
      @NonNull CommonButtonRightIcon firstIconButton,
      @NonNull CommonButtonRightIcon secondIconButton, @NonNull CommonButtonLight lightButton,
      @NonNull ImageButtonPrimaryDark darkImageButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayoutDialogFooter dialogFooter,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull CommonText firstText,
      @NonNull CommonText secondText, @NonNull CommonText thirdText,
      @NonNull InputPhoneDivided phoneInput, @NonNull ImageView iconImage,
      @NonNull SpinnerString stringSpinner, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.lightButton = lightButton;
    this.darkImageButton = darkImageButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.dialogFooter = dialogFooter;
    this.dialogHeader = dialogHeader;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.phoneInput = phoneInput;
    this.iconImage = iconImage;
    this.stringSpinner = stringSpinner;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is attached by hand after
    // inflating, and that path needs parent to be non-null.
    View root = inflater.inflate(2131558687, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormBinding3 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still
    // holding the id that failed. A successful pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.acceptButton;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no descendant carries that id.
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.firstIconButton;
      CommonButtonRightIcon firstIconButton = ViewBindings.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = R.id.secondIconButton;
      CommonButtonRightIcon secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.darkImageButton;
      ImageButtonPrimaryDark darkImageButton = ViewBindings.findChildViewById(rootView, id);
      if (darkImageButton == null) {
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

      id = R.id.dialogFooter;
      LinearLayoutDialogFooter dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.firstText;
      CommonText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      CommonText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      CommonText thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      InputPhoneDivided phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.stringSpinner;
      SpinnerString stringSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stringSpinner == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast assumes bind received the layout's RelativeLayout root. Binding a child view
      // or a differently rooted layout fails here with ClassCastException, even after all sixteen
      // lookups have succeeded.
      return new DialogFormBinding3((RelativeLayout) rootView, acceptButton, firstIconButton,
          secondIconButton, lightButton, darkImageButton, messageBar, contentLayout, dialogFooter,
          dialogHeader, firstText, secondText, thirdText, phoneInput, iconImage, stringSpinner,
          captionText);
    }
    // The message is built from the resource name of the first missing id. If both iconImage and
    // captionText are missing, only iconImage is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
