/*
 * Binds a LinearLayout-rooted layout holding three right-icon buttons, a color image button, a row
 * layout, a shadowed frame, a divider, an image and five text views. Both inflate overloads
 * inflate the layout unattached, add it to the parent only on request, and pass the root to bind.
 * bind resolves thirteen children in a fixed ID order and either builds the instance through the
 * private constructor or throws a NullPointerException naming the first missing ID. The
 * constructor only stores references, so every field is set exactly once and never changes.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogButtonsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonRightIcon firstButton;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final CommonButtonRightIcon secondButton;

  @NonNull
  public final CommonButtonRightIcon thirdButton;

  /**
   * Filled from the lookup called keyArea in bind.
   */
  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final TextViewPrimaryDark subtitleText;

  @NonNull
  public final TextViewPrimaryDark valueText;

  @NonNull
  public final TextViewPrimaryDark captionText;

  /**
   * The only plain TextView among the five texts; the other four are TextViewPrimaryDark.
   */
  @NonNull
  public final TextView messageText;

  private DialogButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonRightIcon firstButton, @NonNull ImageButtonColor colorButton,
      @NonNull CommonButtonRightIcon secondButton, @NonNull CommonButtonRightIcon thirdButton,
      @NonNull LinearLayout buttonRow, @NonNull ShadowedFrameLayout shadowFrame,
      @NonNull View dividerView, @NonNull ImageView iconImage,
      @NonNull TextViewPrimaryDark titleText, @NonNull TextViewPrimaryDark subtitleText,
      @NonNull TextViewPrimaryDark valueText, @NonNull TextViewPrimaryDark captionText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.colorButton = colorButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.buttonRow = buttonRow;
    this.shadowFrame = shadowFrame;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the tree is always built before any attaching; the parent, if
    // given, only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the child that was not found; for
    // example, if layoutShadowKeyArea is absent, the five earlier views were found and the seven
    // later ones are never searched.
    missingId: {
      id = 2131361989;
      CommonButtonRightIcon buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131362013;
      ImageButtonColor buttonWokeVisible = ViewBindings.findChildViewById(rootView, id);
      if (buttonWokeVisible == null) {
        break missingId;
      }

      id = 2131362064;
      CommonButtonRightIcon buyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonLayout == null) {
        break missingId;
      }

      id = 2131362088;
      CommonButtonRightIcon cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLayout == null) {
        break missingId;
      }

      id = 2131362246;
      LinearLayout keyArea = ViewBindings.findChildViewById(rootView, id);
      if (keyArea == null) {
        break missingId;
      }

      id = 2131362339;
      ShadowedFrameLayout layoutShadowKeyArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadowKeyArea == null) {
        break missingId;
      }

      id = 2131363024;
      // Typed as View, so the check only demands that some child carry this ID, whatever its
      // class.
      View mainline = ViewBindings.findChildViewById(rootView, id);
      if (mainline == null) {
        break missingId;
      }

      id = 2131363055;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = 2131363883;
      TextViewPrimaryDark textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = 2131363885;
      TextViewPrimaryDark textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = 2131363898;
      TextViewPrimaryDark textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131363943;
      TextViewPrimaryDark textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131363967;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // Fields are filled by argument position, not by local names: textCaption goes to titleText,
      // textMessage to subtitleText, textSubtitle to valueText, textTitle to captionText and
      // titleMessage to messageText, so reordering either the parameters or the arguments changes
      // which view each field points at.
      return new DialogButtonsBinding((LinearLayout) rootView, buttonLayout, buttonWokeVisible,
          buyButtonLayout, cancelButtonLayout, keyArea, layoutShadowKeyArea, mainline, picture,
          textCaption, textMessage, textSubtitle, textTitle, titleMessage);
    }
    // Reached only after a break; the resource name of the missing ID makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
