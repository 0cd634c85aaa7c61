/*
 * Gives typed access to the text_rows layout: five TextViews inside a LinearLayout root, exposed
 * both through getRoot and as the layout field. inflate builds the layout detached and passes its
 * root to bind. bind can also be called on an existing root. bind looks up rowText1 to rowText5 in
 * order and builds the binding only if all five are present; otherwise it throws naming the first
 * missing id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class TextRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mRootView;

  /**
   * textView1 to textView5 are filled from the rowText1 to rowText5 ids, one for one.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Holds the same object as the root, not a separate child view.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * layout comes before textView5 in the parameters, which differs from the field order. Callers
   * of this constructor must follow the parameter order.
   */
  private TextRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull LinearLayout layout, @NonNull TextView textView5) {
    this.mRootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static TextRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. A non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.text_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id naming the row that was not
    // found.
    missingId: {
      id = R.id.rowText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.rowText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.rowText3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.rowText4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout before rowText5 is looked up. A root of another type
      // therefore fails with ClassCastException even when rowText5 is also missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rowText5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new TextRowsBinding((LinearLayout) rootView, textView1, textView2, textView3, textView4,
          layout, textView5);
    }
    // Turns the first missing id into its resource name so that the message points at a specific
    // row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
