/*
 * Binds a details layout rooted in a LinearLayout to sixteen required descendants: four layouts,
 * an ImageViewAccent and eleven text views. Callers either call inflate, which creates the tree
 * from a fixed layout resource and passes its root on, or call bind on a tree they already own.
 * bind looks each descendant up by id in a set order and builds the binding only when all are
 * present. As a result, every public field is non-null on any returned instance.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TableDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding keeps pointing
   * at the same views for its whole life.
   */
  @NonNull
  public final LinearLayout section;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageViewAccent image;

  @NonNull
  public final ShadowedFrameLayout frame;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextViewPrimaryDark title;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextViewPrimaryDark status;

  @NonNull
  public final TextViewPrimaryDark total;

  @NonNull
  public final TextViewPrimaryDark fee;

  @NonNull
  public final TextViewPrimaryDark discount;

  @NonNull
  public final TextViewPrimaryDark tax;

  @NonNull
  public final TextViewPrimaryDark grandTotal;

  /**
   * Private, so instances come only from bind, which passes views only after checking each one for
   * null.
   */
  private TableDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout section,
      @NonNull TableLayout table, @NonNull LinearLayout row, @NonNull ImageViewAccent image,
      @NonNull ShadowedFrameLayout frame, @NonNull TextView label, @NonNull TextView value,
      @NonNull TextViewPrimaryDark title, @NonNull TextView amount, @NonNull TextView date,
      @NonNull TextViewPrimaryDark status, @NonNull TextViewPrimaryDark total,
      @NonNull TextViewPrimaryDark fee, @NonNull TextViewPrimaryDark discount,
      @NonNull TextViewPrimaryDark tax, @NonNull TextViewPrimaryDark grandTotal) {
    this.rootView = rootView;
    this.section = section;
    this.table = table;
    this.row = row;
    this.image = image;
    this.frame = frame;
    this.label = label;
    this.value = value;
    this.title = title;
    this.amount = amount;
    this.date = date;
    this.status = status;
    this.total = total;
    this.fee = fee;
    this.discount = discount;
    this.tax = tax;
    this.grandTotal = grandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is neither attached nor given parent-derived layout
    // params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps inflation and attachment separate; with
    // attachToParent true the parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(2131558875, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131362267;
      // The first null ends the block. If, say, section and table are found but row is not, id
      // holds 2131362366 when the block exits and the message names that resource.
      LinearLayout section = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = 2131362283;
      TableLayout table = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = 2131362366;
      LinearLayout row = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = 2131362979;
      ImageViewAccent image = (ImageViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363223;
      ShadowedFrameLayout frame = (ShadowedFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131363224;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131363226;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131363227;
      TextViewPrimaryDark title = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363232;
      TextView amount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = 2131363873;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131363897;
      TextViewPrimaryDark status = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131363900;
      TextViewPrimaryDark total = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = 2131363923;
      TextViewPrimaryDark fee = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = 2131364090;
      TextViewPrimaryDark discount = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = 2131364091;
      TextViewPrimaryDark tax = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = 2131364092;
      // grandTotal is the last check, so getting past it means all sixteen lookups succeeded.
      TextViewPrimaryDark grandTotal = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (grandTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new TableDetailsBinding((LinearLayout) rootView, section, table, row, image, frame,
          label, value, title, amount, date, status, total, fee, discount, tax, grandTotal);
    }
    // getResourceName turns the failing integer id into its resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
