/*
 * Holds direct references to the twelve required child views of one inflated layout whose root is
 * a FrameLayout, so callers reach them without repeated lookups. Both inflate overloads create the
 * view tree and pass it to bind. bind finds each child by its resource id and builds the holder
 * through the private constructor, or throws if any child is absent. The fields are final, so one
 * instance stays tied to one view tree, and the role-named getters at the end return those same
 * instances under other names.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Instances come only from bind, directly or through inflate; the private constructor keeps a
 * holder from existing with a partial set of views.
 */
public final class AccentActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonAccent btnClose;

  @NonNull
  public final LinearLayout layoutBatteryStatus;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextViewPrimaryDark tvTransNum;

  @NonNull
  public final TextViewPrimaryDark tvWarrantyNumber;

  @NonNull
  public final ImageView viewSignalStrength;

  @NonNull
  public final ImageViewAccent viewTime;

  @NonNull
  public final TextView warrantnumberCaption;

  @NonNull
  public final TextView warrantnumberCaption5;

  @NonNull
  public final TextViewPrimaryDark warrantnumberCaption6;

  @NonNull
  public final TextViewPrimaryDark warrantnumberCaption7;

  private AccentActionsBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonAccent btnClose,
      @NonNull LinearLayout layoutBatteryStatus, @NonNull RelativeLayout layoutInfo,
      @NonNull TextView tvHeader, @NonNull TextViewPrimaryDark tvTransNum,
      @NonNull TextViewPrimaryDark tvWarrantyNumber, @NonNull ImageView viewSignalStrength,
      @NonNull ImageViewAccent viewTime, @NonNull TextView warrantnumberCaption,
      @NonNull TextView warrantnumberCaption5,
      @NonNull TextViewPrimaryDark warrantnumberCaption6,
      @NonNull TextViewPrimaryDark warrantnumberCaption7) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutBatteryStatus = layoutBatteryStatus;
    this.layoutInfo = layoutInfo;
    this.tvHeader = tvHeader;
    this.tvTransNum = tvTransNum;
    this.tvWarrantyNumber = tvWarrantyNumber;
    this.viewSignalStrength = viewSignalStrength;
    this.viewTime = viewTime;
    this.warrantnumberCaption = warrantnumberCaption;
    this.warrantnumberCaption5 = warrantnumberCaption5;
    this.warrantnumberCaption6 = warrantnumberCaption6;
    this.warrantnumberCaption7 = warrantnumberCaption7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, so parent, when given, only supplies layout params;
    // attaching happens below, so bind sees the same root either way.
    View root = inflater.inflate(2131558819, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentActionsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the view that was not found and can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out on null. The lookups run in a fixed order, so when
    // several views are missing only the first in this sequence is reported.
    missingId: {
      id = 2131361977;
      ImageButtonAccent btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362277;
      LinearLayout layoutBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryStatus == null) {
        break missingId;
      }

      id = 2131362293;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = 2131362871;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = 2131362872;
      TextViewPrimaryDark tvTransNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTransNum == null) {
        break missingId;
      }

      id = 2131362873;
      TextViewPrimaryDark tvWarrantyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyNumber == null) {
        break missingId;
      }

      id = 2131363212;
      ImageView viewSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (viewSignalStrength == null) {
        break missingId;
      }

      id = 2131363355;
      ImageViewAccent viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = 2131363873;
      TextView warrantnumberCaption = ViewBindings.findChildViewById(rootView, id);
      if (warrantnumberCaption == null) {
        break missingId;
      }

      id = 2131363889;
      TextView warrantnumberCaption5 = ViewBindings.findChildViewById(rootView, id);
      if (warrantnumberCaption5 == null) {
        break missingId;
      }

      id = 2131363898;
      TextViewPrimaryDark warrantnumberCaption6 = ViewBindings.findChildViewById(rootView, id);
      if (warrantnumberCaption6 == null) {
        break missingId;
      }

      id = 2131363978;
      TextViewPrimaryDark warrantnumberCaption7 = ViewBindings.findChildViewById(rootView, id);
      if (warrantnumberCaption7 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast to FrameLayout only at
      // this point, so a root of another class fails after every child was already found.
      return new AccentActionsBinding((FrameLayout) rootView, btnClose, layoutBatteryStatus,
          layoutInfo, tvHeader, tvTransNum, tvWarrantyNumber, viewSignalStrength, viewTime,
          warrantnumberCaption, warrantnumberCaption5, warrantnumberCaption6, warrantnumberCaption7
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying its resource name, never as a
    // null field on the holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The card row (CardItemDsk) reads these views under the names of their roles.
  @NonNull
  public ImageButtonAccent getCloseButton() {
    // These getters add no lookup or check; each returns the field assigned in bind, so
    // getCloseButton() and btnClose are always the same object.
    return btnClose;
  }

  @NonNull
  public LinearLayout getActionRow() {
    // From here on, role names and field names differ: this returns layoutBatteryStatus,
    // getHeaderContainer returns layoutInfo, and so on. The pairing lives only in these return
    // statements.
    return layoutBatteryStatus;
  }

  @NonNull
  public RelativeLayout getHeaderContainer() {
    return layoutInfo;
  }

  @NonNull
  public TextView getTitleLabel() {
    return tvHeader;
  }

  @NonNull
  public TextViewPrimaryDark getPrimaryText() {
    return tvTransNum;
  }

  @NonNull
  public TextViewPrimaryDark getSecondaryText() {
    return tvWarrantyNumber;
  }

  @NonNull
  public ImageView getIconView() {
    return viewSignalStrength;
  }

  @NonNull
  public ImageViewAccent getAccentIcon() {
    return viewTime;
  }

  @NonNull
  public TextView getTextActive() {
    // The four caption fields map in declaration order to getTextActive, getTextBlock,
    // getHighlightText and getFooterText; the first two are plain TextView and the last two
    // TextViewPrimaryDark.
    return warrantnumberCaption;
  }

  @NonNull
  public TextView getTextBlock() {
    return warrantnumberCaption5;
  }

  @NonNull
  public TextViewPrimaryDark getHighlightText() {
    return warrantnumberCaption6;
  }

  @NonNull
  public TextViewPrimaryDark getFooterText() {
    return warrantnumberCaption7;
  }
}
