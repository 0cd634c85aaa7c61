/*
 * Gives callers typed, final references to the views of one form layout whose root is a
 * FrameLayout, so its views need no repeated searches. inflate builds the view tree from a layout
 * resource, optionally adds it to a parent, and hands the root to bind; bind can also be called
 * directly on a tree already built from that layout. bind resolves twenty-two child views by ID in
 * a fixed order and passes them, with the root, to the private constructor. If any view is absent,
 * no instance is created and a NullPointerException names the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets generic code obtain the top-level view through getRoot without
 * knowing this layout's fields.
 */
public final class ActionFormBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the very view bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, and holding a binding keeps
   * every referenced view reachable.
   */
  @NonNull
  public final CommonButtonRightIcon actionButton;

  @NonNull
  public final ImageButtonAccent btnCopy;

  @NonNull
  public final ImageButtonAccent btnCopyCustomerRib;

  @NonNull
  public final ImageButtonAccent btnCopyPan;

  @NonNull
  public final ImageButtonAccent btnCopyTariffCode;

  @NonNull
  public final LabeledTextView ctrlAmount;

  @NonNull
  public final TextView hintAmount;

  @NonNull
  public final LabeledTextView ctrlAmountReg;

  @NonNull
  public final TextView hintAmountReg;

  @NonNull
  public final LabeledTextView dataField;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LabeledTextView labeledTextViewCity;

  @NonNull
  public final TextViewPrimaryDark labeledTextViewCityValue;

  @NonNull
  public final LabeledTextView labeledTextViewCommunity;

  @NonNull
  public final TextViewPrimaryDark labeledTextViewCommunityValue;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutPan;

  @NonNull
  public final LinearLayout layoutRib;

  @NonNull
  public final LabeledTextView labeledTextViewStreet;

  @NonNull
  public final TextView title;

  @NonNull
  public final LabeledTextView customerCode;

  @NonNull
  public final LabeledTextView containerOrgUnit;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. Eight parameters are LabeledTextView and four are ImageButtonAccent, so they match by
   * position alone and must stay in the order bind passes them.
   */
  private ActionFormBinding(@NonNull FrameLayout rootView,
      @NonNull CommonButtonRightIcon actionButton, @NonNull ImageButtonAccent btnCopy,
      @NonNull ImageButtonAccent btnCopyCustomerRib, @NonNull ImageButtonAccent btnCopyPan,
      @NonNull ImageButtonAccent btnCopyTariffCode, @NonNull LabeledTextView ctrlAmount,
      @NonNull TextView hintAmount, @NonNull LabeledTextView ctrlAmountReg,
      @NonNull TextView hintAmountReg, @NonNull LabeledTextView dataField,
      @NonNull LinearLayout header, @NonNull LabeledTextView labeledTextViewCity,
      @NonNull TextViewPrimaryDark labeledTextViewCityValue,
      @NonNull LabeledTextView labeledTextViewCommunity,
      @NonNull TextViewPrimaryDark labeledTextViewCommunityValue,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutPan,
      @NonNull LinearLayout layoutRib, @NonNull LabeledTextView labeledTextViewStreet,
      @NonNull TextView title, @NonNull LabeledTextView customerCode,
      @NonNull LabeledTextView containerOrgUnit) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnCopy = btnCopy;
    this.btnCopyCustomerRib = btnCopyCustomerRib;
    this.btnCopyPan = btnCopyPan;
    this.btnCopyTariffCode = btnCopyTariffCode;
    this.ctrlAmount = ctrlAmount;
    this.hintAmount = hintAmount;
    this.ctrlAmountReg = ctrlAmountReg;
    this.hintAmountReg = hintAmountReg;
    this.dataField = dataField;
    this.header = header;
    this.labeledTextViewCity = labeledTextViewCity;
    this.labeledTextViewCityValue = labeledTextViewCityValue;
    this.labeledTextViewCommunity = labeledTextViewCommunity;
    this.labeledTextViewCommunityValue = labeledTextViewCommunityValue;
    this.layoutAddress = layoutAddress;
    this.layoutPan = layoutPan;
    this.layoutRib = layoutRib;
    this.labeledTextViewStreet = labeledTextViewStreet;
    this.title = title;
    this.customerCode = customerCode;
    this.containerOrgUnit = containerOrgUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent and no layout parameters
   * taken from a container; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ActionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is called
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActionFormBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent while still returning the layout's own root view; with attach true the inflater would
    // return parent instead, so attaching is done by addView below.
    View root = inflater.inflate(2131558880, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; otherwise the cast at construction throws ClassCastException,
   * but only after every lookup has succeeded.
   */
  @NonNull
  public static ActionFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break, and each break follows a failed lookup.
    missingId: {
      id = 2131362077;
      // findChildViewById is generic, so a view under this ID that is not a CommonButtonRightIcon
      // fails with ClassCastException at this assignment instead of taking the missing-view path.
      CommonButtonRightIcon actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence; when several views are missing, only the first one in
      // this order appears in the exception.
      id = 2131363219;
      ImageButtonAccent btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = 2131363220;
      ImageButtonAccent btnCopyCustomerRib = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCustomerRib == null) {
        break missingId;
      }

      id = 2131363221;
      ImageButtonAccent btnCopyPan = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPan == null) {
        break missingId;
      }

      id = 2131363222;
      ImageButtonAccent btnCopyTariffCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTariffCode == null) {
        break missingId;
      }

      id = 2131363228;
      LabeledTextView ctrlAmount = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAmount == null) {
        break missingId;
      }

      id = 2131363229;
      TextView hintAmount = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount == null) {
        break missingId;
      }

      id = 2131363233;
      LabeledTextView ctrlAmountReg = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAmountReg == null) {
        break missingId;
      }

      id = 2131363234;
      TextView hintAmountReg = ViewBindings.findChildViewById(rootView, id);
      if (hintAmountReg == null) {
        break missingId;
      }

      id = 2131363241;
      LabeledTextView dataField = ViewBindings.findChildViewById(rootView, id);
      if (dataField == null) {
        break missingId;
      }

      id = 2131363242;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363246;
      LabeledTextView labeledTextViewCity = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewCity == null) {
        break missingId;
      }

      id = 2131363247;
      TextViewPrimaryDark labeledTextViewCityValue = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewCityValue == null) {
        break missingId;
      }

      id = 2131363249;
      LabeledTextView labeledTextViewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewCommunity == null) {
        break missingId;
      }

      id = 2131363250;
      TextViewPrimaryDark labeledTextViewCommunityValue = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewCommunityValue == null) {
        break missingId;
      }

      id = 2131363252;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = 2131363253;
      LinearLayout layoutPan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPan == null) {
        break missingId;
      }

      id = 2131363254;
      LinearLayout layoutRib = ViewBindings.findChildViewById(rootView, id);
      if (layoutRib == null) {
        break missingId;
      }

      id = 2131363255;
      LabeledTextView labeledTextViewStreet = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewStreet == null) {
        break missingId;
      }

      id = 2131363256;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363257;
      LabeledTextView customerCode = ViewBindings.findChildViewById(rootView, id);
      if (customerCode == null) {
        break missingId;
      }

      id = 2131363260;
      LabeledTextView containerOrgUnit = ViewBindings.findChildViewById(rootView, id);
      if (containerOrgUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found their views. Arguments of the same type are
      // placed by position, so swapping two of them would compile yet bind fields to the wrong
      // views.
      return new ActionFormBinding((FrameLayout) rootView, actionButton, btnCopy,
          btnCopyCustomerRib, btnCopyPan, btnCopyTariffCode, ctrlAmount, hintAmount,
          ctrlAmountReg, hintAmountReg, dataField, header, labeledTextViewCity,
          labeledTextViewCityValue, labeledTextViewCommunity, labeledTextViewCommunityValue,
          layoutAddress, layoutPan, layoutRib, labeledTextViewStreet, title, customerCode,
          containerOrgUnit);
    }
    // id still holds the failing lookup's value, since every break follows its own assignment;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
