/*
 * Ties the header_list layout to typed fields: a header view and a list view inside a LinearLayout
 * root. Callers either inflate the layout through one of the inflate overloads, which end in bind,
 * or hand an already inflated root to bind directly. bind is the only place the fields are looked
 * up and checked.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class HeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ListView list;

  private HeaderListBinding(@NonNull LinearLayout rootView, @NonNull TextViewDialogHeader header,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params from the layout file are not applied
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is left to the
    // flag below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list_header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_items;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new HeaderListBinding((LinearLayout) rootView, header, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
