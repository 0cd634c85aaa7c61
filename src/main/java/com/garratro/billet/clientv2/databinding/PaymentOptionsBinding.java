/*
 * Binds the payment_options layout, a RelativeLayout with three accent image buttons, an icon, a
 * plain label and four accent text views. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up nine children by id in a fixed order and constructs the
 * binding only when all nine are found. The first missing id aborts the lookups and is reported by
 * resource name in a NullPointerException; the root itself also serves as contentLayout.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonAccent firstButton;

  @NonNull
  public final ImageButtonAccent secondButton;

  @NonNull
  public final TextViewAccent titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButtonAccent closeButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextViewAccent valueText;

  @NonNull
  public final TextViewAccent subtitleText;

  @NonNull
  public final TextViewAccent hintText;

  /**
   * Not a child view: it is the root RelativeLayout, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private PaymentOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonAccent firstButton, @NonNull ImageButtonAccent secondButton,
      @NonNull TextViewAccent titleText, @NonNull ImageView icon,
      @NonNull ImageButtonAccent closeButton, @NonNull TextView label,
      @NonNull TextViewAccent valueText, @NonNull TextViewAccent subtitleText,
      @NonNull TextViewAccent hintText, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.icon = icon;
    this.closeButton = closeButton;
    this.label = label;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated root receives layout params suited to it;
    // attachToParent true requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, which the code after the
    // block turns into the exception message. For example, a layout lacking value_text but having
    // all earlier ids reports value_text, even if hint_text is missing too.
    missingId: {
      id = R.id.first_button;
      ImageButtonAccent firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButtonAccent secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // titleText is looked up under the options_title id.
      id = R.id.options_title;
      TextViewAccent titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButtonAccent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextViewAccent valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextViewAccent subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextViewAccent hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new PaymentOptionsBinding((RelativeLayout) rootView, firstButton, secondButton,
          titleText, icon, closeButton, label, valueText, subtitleText, hintText,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
