/*
 * Binds the full_screen_dialog layout, whose root must be a RelativeLayout, to eighteen typed
 * views: buttons, a message bar, layouts, header and footer, a list, a spinner, a switch and
 * several text views. Both inflate overloads end in bind. bind looks up each id in a fixed order
 * and stops at the first one missing, throwing with that id's resource name. Only when all
 * eighteen are found does it call the private constructor and return a binding whose getRoot is
 * the root it was given.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.DialogFooterFullScreen;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class FullScreenDialogBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor. None is null after bind succeeds,
   * because bind checks each lookup before building the object.
   */
  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DialogFooterFullScreen footer;

  @NonNull
  public final DialogHeaderFullScreen header;

  /**
   * Found under the id dialogListView, not listView. The exception would report dialogListView if
   * it were absent.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final SpinnerNfcTag nfcSpinner;

  @NonNull
  public final SwitchAccent switchAccent;

  @NonNull
  public final TextViewAccent value1;

  @NonNull
  public final TextViewAccent value2;

  @NonNull
  public final TextViewAccent value3;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextViewPrimaryDark securityCode;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewPrimaryDark yshvView;

  /**
   * Private, so the only way to get an instance is bind, which has checked every one of these
   * arguments against null.
   */
  private FullScreenDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout holderLayout,
      @NonNull TextView labelOne, @NonNull LinearLayout contentLayout,
      @NonNull DialogFooterFullScreen footer, @NonNull DialogHeaderFullScreen header,
      @NonNull ListView listView, @NonNull SpinnerNfcTag nfcSpinner,
      @NonNull SwitchAccent switchAccent, @NonNull TextViewAccent value1,
      @NonNull TextViewAccent value2, @NonNull TextViewAccent value3, @NonNull TextView warning,
      @NonNull TextViewPrimaryDark securityCode, @NonNull TextViewPrimaryDark primaryText,
      @NonNull TextViewPrimaryDark yshvView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.holderLayout = holderLayout;
    this.labelOne = labelOne;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.header = header;
    this.listView = listView;
    this.nfcSpinner = nfcSpinner;
    this.switchAccent = switchAccent;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.warning = warning;
    this.securityCode = securityCode;
    this.primaryText = primaryText;
    this.yshvView = yshvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent without adding the view. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.full_screen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so on failure the inflated view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FullScreenDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still names the lookup that
    // failed.
    int id;
    // Each of the eighteen checks below can break out of this block. Falling past its end always
    // means a missing view.
    missingId: {
      // The order of lookups decides which id is reported. If acceptButton and warning were both
      // absent, the message would name acceptButton, since the search stops at the first failure.
      id = R.id.acceptButton;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accentButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.holderLayout;
      LinearLayout holderLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderLayout == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      DialogFooterFullScreen footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The local and the field are named listView, but the resource id is dialogListView.
      id = R.id.dialogListView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nfcSpinner;
      SpinnerNfcTag nfcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcSpinner == null) {
        break missingId;
      }

      id = R.id.switchAccent;
      SwitchAccent switchAccent = ViewBindings.findChildViewById(rootView, id);
      if (switchAccent == null) {
        break missingId;
      }

      id = R.id.value1;
      TextViewAccent value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextViewAccent value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value3;
      TextViewAccent value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.securityCode;
      TextViewPrimaryDark securityCode = ViewBindings.findChildViewById(rootView, id);
      if (securityCode == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The last lookup. Only after it succeeds is the constructor reached.
      id = R.id.yshvView;
      TextViewPrimaryDark yshvView = ViewBindings.findChildViewById(rootView, id);
      if (yshvView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. That check comes after all
      // eighteen lookups.
      return new FullScreenDialogBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          messageBar, holderLayout, labelOne, contentLayout, footer, header, listView, nfcSpinner,
          switchAccent, value1, value2, value3, warning, securityCode, primaryText, yshvView);
    }
    // getResourceName returns the full resource name of the failing id, which makes the message
    // readable. It throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the missing view to callers of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
