/*
 * Wraps the icon_text_row layout, a RelativeLayout holding three required children: a
 * CommonButtonRightIcon, a plain TextView and a TextViewPrimaryDark. inflate builds the view tree
 * and hands its root to bind. bind finds the three children in turn and either builds the instance
 * or throws a NullPointerException naming the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonRightIcon textViewInclude;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextViewPrimaryDark valueText;

  /**
   * Private, so bind is the only constructor caller, and it passes only non-null views.
   */
  private IconTextRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon textViewInclude, @NonNull TextView text,
      @NonNull TextViewPrimaryDark valueText) {
    this.rootView = rootView;
    this.textViewInclude = textViewInclude;
    this.text = text;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by hand after inflating,
    // so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.icon_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the block with id naming the child
    // that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.textViewInclude;
      // Searches the views inside rootView and returns null when no descendant carries the ID.
      CommonButtonRightIcon textViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (textViewInclude == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextViewPrimaryDark valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type fails with a
      // ClassCastException even though all three children were found.
      return new IconTextRowBinding((RelativeLayout) rootView, textViewInclude, text, valueText);
    }
    // getResourceName builds the readable ID for the message and throws
    // Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
