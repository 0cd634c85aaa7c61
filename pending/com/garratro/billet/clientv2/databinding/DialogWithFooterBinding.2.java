package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Binding for a dialog layout with a footer. All ten view fields are final and non-null, because
 * an instance exists only after bind has found every one of them under the root.
 */
public final class DialogWithFooterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommonText text;

  @NonNull
  public final SpinnerAccount spinner;

  @NonNull
  public final TextView infoText;

  private DialogWithFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull LinearLayout layout,
      @NonNull CommonText text, @NonNull SpinnerAccount spinner, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.header = header;
    this.layout = layout;
    this.text = text;
    this.spinner = spinner;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root. There is no parent, so no layout params come from a container and
   * nothing is added to one.
   */
  @NonNull
  public static DialogWithFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while still
    // returning the inflated root rather than the parent. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(2131558671, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all nine child ids. A missing id throws
   * NullPointerException, and a root of another type throws ClassCastException.
   */
  @NonNull
  public static DialogWithFooterBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131361988;
      CommonButtonLightAccent accentButton = (CommonButtonLightAccent) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131362090;
      CommonButtonLight lightButton = (CommonButtonLight) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar messageBar = (MessageBar) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362456;
      LinearLayoutDialogFooter footer = (LinearLayoutDialogFooter) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362457;
      TextViewDialogHeader header = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362582;
      LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362741;
      CommonText text = (CommonText) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131363726;
      SpinnerAccount spinner = (SpinnerAccount) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131363949;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.a(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new DialogWithFooterBinding((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, footer, header, layout, text, spinner, infoText);
    }
    // This is reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
