/*
 * Binds the table_rows layout: five table rows and five text views under a TableLayout root.
 * Callers go through inflate or pass an existing view to bind. bind resolves the ten children in a
 * fixed order. It either returns a binding with every field filled or throws a
 * NullPointerException naming the first id not found.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TableRowsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * rowOne through rowFive come from row_one through row_five; they share the TableRow type, so
   * only the id separates them.
   */
  @NonNull
  public final TableRow rowOne;

  @NonNull
  public final TableRow rowTwo;

  @NonNull
  public final TableRow rowThree;

  @NonNull
  public final TableRow rowFour;

  @NonNull
  public final TableRow rowFive;

  /**
   * titleView and amountView use TextViewPrimaryDark while the other three text fields are plain
   * TextViews. The title comes from the table_title id.
   */
  @NonNull
  public final TextViewPrimaryDark titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextViewPrimaryDark amountView;

  @NonNull
  public final TextView footerView;

  private TableRowsBinding(@NonNull TableLayout rootView, @NonNull TableRow rowOne,
      @NonNull TableRow rowTwo, @NonNull TableRow rowThree, @NonNull TableRow rowFour,
      @NonNull TableRow rowFive, @NonNull TextViewPrimaryDark titleView,
      @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull TextViewPrimaryDark amountView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.amountView = amountView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Returns the TableLayout root itself, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static TableRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the TableLayout root for bind rather than
    // parent; any attaching is done separately below.
    View root = inflater.inflate(R.layout.table_rows, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five rows are checked before the five text views. For instance, a layout lacking both
    // row_four and amount_view reports row_four, since the break there skips every later lookup.
    missingId: {
      id = R.id.row_one;
      TableRow rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      TableRow rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      TableRow rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      TableRow rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      TableRow rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      // Looked up under table_title, not an id matching the field name.
      id = R.id.table_title;
      TextViewPrimaryDark titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextViewPrimaryDark amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The TableLayout cast on the root happens only after all ten lookups succeed; a root of
      // another type surfaces as ClassCastException.
      return new TableRowsBinding((TableLayout) rootView, rowOne, rowTwo, rowThree, rowFour,
          rowFive, titleView, subtitleView, detailView, amountView, footerView);
    }
    // id still holds the failing view's id when control reaches here. getResourceName turns it
    // into the package:id/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
