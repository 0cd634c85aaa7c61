/*
 * Binds a details layout whose root is a FrameLayout to nineteen child views: four
 * CommonButtonImage buttons, four TableRow rows, a TableLayout, header, footer and data
 * containers, a logo ImageView and several text views. The inflate overloads create the tree and
 * always end in bind. bind finds the children by id in a fixed order and either builds the binding
 * with all of them or throws for the first one not found. The fields are public and final, so
 * callers read the views directly but cannot replace them after binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TicketDetailsBinding3 implements ViewBinding {
  /**
   * Root typed as FrameLayout, unlike the RelativeLayout roots of the other bindings here; bind's
   * cast and getRoot's return type both depend on it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButtonImage buttonFirst;

  @NonNull
  public final CommonButtonImage buttonFourth;

  @NonNull
  public final CommonButtonImage buttonSecond;

  @NonNull
  public final CommonButtonImage buttonThird;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView labelMask;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final TableRow rowFirst;

  @NonNull
  public final TableRow rowFourth;

  @NonNull
  public final TableRow rowSecond;

  @NonNull
  public final TableRow rowThird;

  @NonNull
  public final LinearLayout tableData;

  @NonNull
  public final TableLayout tableInfo;

  @NonNull
  public final TextView textFooter;

  /**
   * textNumber is a TextViewPrimaryDark, the only text field in this binding not typed as a plain
   * TextView.
   */
  @NonNull
  public final TextViewPrimaryDark textNumber;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private TicketDetailsBinding3(@NonNull FrameLayout rootView,
      @NonNull CommonButtonImage buttonFirst, @NonNull CommonButtonImage buttonFourth,
      @NonNull CommonButtonImage buttonSecond, @NonNull CommonButtonImage buttonThird,
      @NonNull LinearLayout footer, @NonNull RelativeLayout header, @NonNull ImageView imageLogo,
      @NonNull TextView labelMask, @NonNull TextView labelNumber, @NonNull TableRow rowFirst,
      @NonNull TableRow rowFourth, @NonNull TableRow rowSecond, @NonNull TableRow rowThird,
      @NonNull LinearLayout tableData, @NonNull TableLayout tableInfo, @NonNull TextView textFooter,
      @NonNull TextViewPrimaryDark textNumber, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonFourth = buttonFourth;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.footer = footer;
    this.header = header;
    this.imageLogo = imageLogo;
    this.labelMask = labelMask;
    this.labelNumber = labelNumber;
    this.rowFirst = rowFirst;
    this.rowFourth = rowFourth;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.tableData = tableData;
    this.tableInfo = tableInfo;
    this.textFooter = textFooter;
    this.textNumber = textNumber;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Returns the FrameLayout root that bind cast and stored.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and its layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; when attachToParent is true,
    // attaching happens on the next lines.
    View root = inflater.inflate(2131558869, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in ascending id order, not field order: the four buttons come first and
      // tableInfo precedes footer. When several views are missing, the one reported is the
      // earliest in this sequence.
      id = 2131361988;
      CommonButtonImage buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = 2131362025;
      CommonButtonImage buttonFourth = ViewBindings.findChildViewById(rootView, id);
      if (buttonFourth == null) {
        break missingId;
      }

      id = 2131362048;
      CommonButtonImage buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = 2131362061;
      CommonButtonImage buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = 2131362285;
      TableLayout tableInfo = ViewBindings.findChildViewById(rootView, id);
      if (tableInfo == null) {
        break missingId;
      }

      id = 2131362291;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362343;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362355;
      LinearLayout tableData = ViewBindings.findChildViewById(rootView, id);
      if (tableData == null) {
        break missingId;
      }

      id = 2131362986;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = 2131363618;
      TableRow rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = 2131363619;
      TableRow rowFourth = ViewBindings.findChildViewById(rootView, id);
      if (rowFourth == null) {
        break missingId;
      }

      id = 2131363620;
      TableRow rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = 2131363621;
      TableRow rowThird = ViewBindings.findChildViewById(rootView, id);
      if (rowThird == null) {
        break missingId;
      }

      id = 2131363891;
      TextView labelMask = ViewBindings.findChildViewById(rootView, id);
      if (labelMask == null) {
        break missingId;
      }

      id = 2131363912;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = 2131363933;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = 2131363934;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // textNumber uses the same id as headerNumber in CardDetailsBinding; each binding searches
      // only its own root, so the shared id does not mix the two layouts.
      id = 2131363943;
      TextViewPrimaryDark textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = 2131364026;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new TicketDetailsBinding3((FrameLayout) rootView, buttonFirst, buttonFourth,
          buttonSecond, buttonThird, footer, header, imageLogo, labelMask, labelNumber, rowFirst,
          rowFourth, rowSecond, rowThird, tableData, tableInfo, textFooter, textNumber, textSubtitle,
          textTitle);
    }
    // Builds the message from the id of the first failed lookup; later views are never searched,
    // so at most one missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
