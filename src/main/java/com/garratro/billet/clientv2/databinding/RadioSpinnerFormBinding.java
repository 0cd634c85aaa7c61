/*
 * Holds the fifteen required child views of a form layout rooted in a RelativeLayout. These are
 * confirm and cancel buttons, a message bar, two radio buttons with their panels, an EditText, a
 * SpinnerString, a header, text labels, and footer and main containers. inflate builds the tree
 * detached and passes it to bind, which resolves each child by id in a fixed order and throws for
 * the first one not found. The binding only stores references and attaches no listeners or state,
 * so handling the radio choice and the spinner is left to the code that uses these fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Built only by bind, so every field is non-null once a holder exists.
 */
public final class RadioSpinnerFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent buttonOK;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout panelFirstRadioButton;

  @NonNull
  public final LinearLayout panelSecondRadioButton;

  @NonNull
  public final LinearLayoutDialogFooter rfidEnd;

  @NonNull
  public final LinearLayout rfidMain;

  @NonNull
  public final TextViewPrimaryDark rfidTitle;

  @NonNull
  public final TextViewDialogHeader showRefids;

  @NonNull
  public final EditText shtrihcode;

  /**
   * radioEmply and scanShtrihcode are held as two separate RadioButton fields; nothing here groups
   * them or checks either one.
   */
  @NonNull
  public final RadioButton radioEmply;

  @NonNull
  public final RadioButton scanShtrihcode;

  @NonNull
  public final SpinnerString spinner2;

  @NonNull
  public final TextViewPrimaryDark tripTxtEmply;

  @NonNull
  public final TextViewPrimaryDark txtChooseEmply;

  private RadioSpinnerFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent buttonOK, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout panelFirstRadioButton,
      @NonNull LinearLayout panelSecondRadioButton, @NonNull LinearLayoutDialogFooter rfidEnd,
      @NonNull LinearLayout rfidMain, @NonNull TextViewPrimaryDark rfidTitle,
      @NonNull TextViewDialogHeader showRefids, @NonNull EditText shtrihcode,
      @NonNull RadioButton radioEmply, @NonNull RadioButton scanShtrihcode,
      @NonNull SpinnerString spinner2, @NonNull TextViewPrimaryDark tripTxtEmply,
      @NonNull TextViewPrimaryDark txtChooseEmply) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.panelFirstRadioButton = panelFirstRadioButton;
    this.panelSecondRadioButton = panelSecondRadioButton;
    this.rfidEnd = rfidEnd;
    this.rfidMain = rfidMain;
    this.rfidTitle = rfidTitle;
    this.showRefids = showRefids;
    this.shtrihcode = shtrihcode;
    this.radioEmply = radioEmply;
    this.scanShtrihcode = scanShtrihcode;
    this.spinner2 = spinner2;
    this.tripTxtEmply = tripTxtEmply;
    this.txtChooseEmply = txtChooseEmply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; parent, if given, supplies layout params only. Attaching
    // happens below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(2131558670, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSpinnerFormBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break the exception below names exactly the view that
    // was missing.
    int id;
    // Lookups run in the order the fields are declared, and only the earliest absent view is
    // reported. A view of another class fails the typed assignment with a ClassCastException
    // instead.
    missingId: {
      id = 2131361988;
      CommonButtonLightAccent buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = 2131362057;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // messageBar uses the same numeric id that MessageDialogBinding4 uses for topMessage; each
      // binding resolves it only within its own root.
      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362247;
      LinearLayout panelFirstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (panelFirstRadioButton == null) {
        break missingId;
      }

      id = 2131362357;
      LinearLayout panelSecondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (panelSecondRadioButton == null) {
        break missingId;
      }

      id = 2131362463;
      LinearLayoutDialogFooter rfidEnd = ViewBindings.findChildViewById(rootView, id);
      if (rfidEnd == null) {
        break missingId;
      }

      id = 2131362464;
      LinearLayout rfidMain = ViewBindings.findChildViewById(rootView, id);
      if (rfidMain == null) {
        break missingId;
      }

      id = 2131362465;
      TextViewPrimaryDark rfidTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfidTitle == null) {
        break missingId;
      }

      id = 2131362466;
      TextViewDialogHeader showRefids = ViewBindings.findChildViewById(rootView, id);
      if (showRefids == null) {
        break missingId;
      }

      id = 2131362713;
      EditText shtrihcode = ViewBindings.findChildViewById(rootView, id);
      if (shtrihcode == null) {
        break missingId;
      }

      id = 2131363579;
      RadioButton radioEmply = ViewBindings.findChildViewById(rootView, id);
      if (radioEmply == null) {
        break missingId;
      }

      id = 2131363583;
      RadioButton scanShtrihcode = ViewBindings.findChildViewById(rootView, id);
      if (scanShtrihcode == null) {
        break missingId;
      }

      id = 2131363733;
      SpinnerString spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = 2131363913;
      TextViewPrimaryDark tripTxtEmply = ViewBindings.findChildViewById(rootView, id);
      if (tripTxtEmply == null) {
        break missingId;
      }

      id = 2131364088;
      TextViewPrimaryDark txtChooseEmply = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseEmply == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root is cast to RelativeLayout only at this point.
      return new RadioSpinnerFormBinding((RelativeLayout) rootView, buttonOK, cancelButton,
          messageBar, panelFirstRadioButton, panelSecondRadioButton, rfidEnd, rfidMain, rfidTitle,
          showRefids, shtrihcode, radioEmply, scanShtrihcode, spinner2, tripTxtEmply,
          txtChooseEmply);
    }
    // The id is converted to its resource name for the message, and the failure is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
