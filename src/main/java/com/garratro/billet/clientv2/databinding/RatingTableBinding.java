/*
 * Binds R.layout.rating_table: buttons, a RatingBar, a table with one bound row and several text
 * views, under a RelativeLayout root. inflate builds the layout and hands its root to bind, which
 * looks up each id in order. The first id with no view leads to a NullPointerException naming it.
 * The container field is not looked up at all. bind sets it to the root itself, so getRoot and
 * container return the same object.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class RatingTableBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonRightIcon backButton;

  @NonNull
  public final ImageButtonPrimaryDark buttonLeft;

  @NonNull
  public final ImageButtonPrimaryDark buttonRight;

  /**
   * The same RelativeLayout as rootView, taken from bind's cast of the root, not found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only the single TableRow with id row is bound; any other rows in the table have no field here.
   */
  @NonNull
  public final TableRow row;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextViewPrimaryDark textView5;

  @NonNull
  public final TextView tvCol1;

  @NonNull
  public final TextView tvCol2;

  @NonNull
  public final TextView tvCol3;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private RatingTableBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon backButton, @NonNull ImageButtonPrimaryDark buttonLeft,
      @NonNull ImageButtonPrimaryDark buttonRight, @NonNull RelativeLayout container,
      @NonNull LinearLayout footer, @NonNull RatingBar ratingBar, @NonNull TableRow row,
      @NonNull TableLayout table, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextViewPrimaryDark textView5, @NonNull TextView tvCol1,
      @NonNull TextView tvCol2, @NonNull TextView tvCol3) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.container = container;
    this.footer = footer;
    this.ratingBar = ratingBar;
    this.row = row;
    this.table = table;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
    this.tvCol3 = tvCol3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, if asked, is done by addView below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingTableBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      // The layout ids here use underscores (back_button, button_left, button_right), while the
      // fields use camelCase names.
      id = R.id.back_button;
      CommonButtonRightIcon backButton = (CommonButtonRightIcon) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_left;
      ImageButtonPrimaryDark buttonLeft = (ImageButtonPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      ImageButtonPrimaryDark buttonRight = (ImageButtonPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so it can never be the missing view and does not
      // change id. A root that is not a RelativeLayout throws ClassCastException here, before
      // footer is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // A view found under this id but of another type throws ClassCastException, not the named-id
      // exception.
      RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.row;
      TableRow row = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextViewPrimaryDark textView5 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvCol1;
      TextView tvCol1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tvCol2;
      TextView tvCol2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      id = R.id.tvCol3;
      TextView tvCol3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCol3 == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so both fields point at the same view.
      return new RatingTableBinding((RelativeLayout) rootView, backButton, buttonLeft, buttonRight,
          container, footer, ratingBar, row, table, textView3, textView4, textView5, tvCol1, tvCol2,
          tvCol3);
    }
    // Reached only through a break. The message names the first missing id; lookups after it were
    // never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
