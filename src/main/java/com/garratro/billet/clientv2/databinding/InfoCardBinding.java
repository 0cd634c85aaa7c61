/*
 * Gives typed access to the nine required views of the info_card layout under a FrameLayout root.
 * Both inflate overloads pass the inflated root to bind, which resolves each id in a fixed order.
 * bind throws a NullPointerException naming the first id not found. Several fields carry names
 * that differ from the ids they are filled from, and three getters return existing fields under
 * other names.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonAccent imageButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, passing null-checked views in parameter order.
   */
  private InfoCardBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonAccent imageButton,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextViewPrimaryDark primaryText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Five fields are filled from ids with other names: imageButton from R.id.infoButton,
    // contentLayout from R.id.bodyLayout, titleText from R.id.cardTitleText, primaryText from
    // R.id.cardPrimaryText and valueText from R.id.cardValueText.
    missingId: {
      id = R.id.infoButton;
      ImageButtonAccent imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardPrimaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.cardValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a FrameLayout fails with
      // ClassCastException here, not with the missing-view error.
      return new InfoCardBinding((FrameLayout) rootView, imageButton, headerLayout, contentLayout,
          titleText, primaryText, subtitleText, detailText, valueText, footerText);
    }
    // A missing body layout, for example, is reported as Missing required view with ID:
    // com.garratro.billet.clientv2:id/bodyLayout, naming the id rather than the field
    // contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The full card row (CardItemDskFull) reads these views under the names of their roles.
  @NonNull
  public RelativeLayout getCardContainer() {
    // The same object as the headerLayout field, the view found under R.id.headerLayout.
    return headerLayout;
  }

  @NonNull
  public TextView getTextActive() {
    // The same object as the subtitleText field, found under R.id.subtitleText.
    return subtitleText;
  }

  @NonNull
  public TextView getTextBlock() {
    // The same object as the detailText field, found under R.id.detailText.
    return detailText;
  }
}
