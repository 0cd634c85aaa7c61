/*
 * Holds typed references to fifteen children of a layout rooted at a LinearLayout: a ListView, a
 * CheckBox, two buttons, a MessageBar, a header, a footer, two inner LinearLayouts and six text
 * views. The inflate overloads build the layout and pass its root to bind, which can also be
 * called on a view inflated elsewhere. bind constructs the binding only when every child is found,
 * so all fields are non-null afterwards. Otherwise it throws, naming the first missing child.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextViewAccent firstAccentText;

  @NonNull
  public final TextViewAccent secondAccentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextViewPrimaryDark firstPrimaryText;

  @NonNull
  public final TextViewPrimaryDark secondPrimaryText;

  @NonNull
  public final TextViewPrimaryDark thirdPrimaryText;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor only stores the references.
   */
  private DialogListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent confirmButton, @NonNull CommonButtonLight cancelButton,
      @NonNull CheckBox checkBox, @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout secondaryLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull ListView listView,
      @NonNull TextViewAccent firstAccentText, @NonNull TextViewAccent secondAccentText,
      @NonNull TextView titleText, @NonNull TextViewPrimaryDark firstPrimaryText,
      @NonNull TextViewPrimaryDark secondPrimaryText, @NonNull TextViewPrimaryDark thirdPrimaryText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.secondaryLayout = secondaryLayout;
    this.footer = footer;
    this.header = header;
    this.listView = listView;
    this.firstAccentText = firstAccentText;
    this.secondAccentText = secondAccentText;
    this.titleText = titleText;
    this.firstPrimaryText = firstPrimaryText;
    this.secondPrimaryText = secondPrimaryText;
    this.thirdPrimaryText = thirdPrimaryText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout, since it is cast once all lookups succeed. Each
   * lookup result is cast to its variable's type on assignment. A child with a matching id but
   * another class therefore throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw can read it. It is reassigned before every
    // lookup, so it holds the failing id whenever a break leaves the block, and a break skips the
    // return.
    int id;
    missingId: {
      id = 2131361988;
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Example: if the confirm button was found but this lookup returns null, id holds this
      // value, so the message names the cancel button's resource, not the confirm button's.
      id = 2131362077;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362179;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362270;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362551;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = 2131362669;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362670;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363345;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363961;
      TextViewAccent firstAccentText = ViewBindings.findChildViewById(rootView, id);
      if (firstAccentText == null) {
        break missingId;
      }

      id = 2131363962;
      TextViewAccent secondAccentText = ViewBindings.findChildViewById(rootView, id);
      if (secondAccentText == null) {
        break missingId;
      }

      id = 2131364046;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364051;
      TextViewPrimaryDark firstPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (firstPrimaryText == null) {
        break missingId;
      }

      id = 2131364052;
      TextViewPrimaryDark secondPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondPrimaryText == null) {
        break missingId;
      }

      id = 2131364053;
      TextViewPrimaryDark thirdPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPrimaryText == null) {
        break missingId;
      }

      // The root cast comes after all fifteen lookups, so a missing child is reported before a
      // root of the wrong type.
      return new DialogListBinding((LinearLayout) rootView, confirmButton, cancelButton, checkBox,
          messageBar, contentLayout, secondaryLayout, footer, header, listView, firstAccentText,
          secondAccentText, titleText, firstPrimaryText, secondPrimaryText, thirdPrimaryText);
    }
    // getResourceName turns the numeric id into its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root gets no container layout params and is not attached.
   */
  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind must receive; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(2131558646, parent, false);
    // Attaching by hand keeps the inflated root for bind. Passing true requires a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
