/*
 * Holds typed references into the labeled_fields_3 layout: two LabeledTextView fields and a
 * TextViewPrimaryDark under a LinearLayout root. Either inflate overload creates the views and
 * passes the root to bind. bind verifies the three children in order and either returns the holder
 * or throws on the first one missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class LabeledFieldsBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LabeledTextView labeledFirst;

  @NonNull
  public final LabeledTextView labeledSecond;

  /**
   * Bound from the id label rather than from an id named after the field.
   */
  @NonNull
  public final TextViewPrimaryDark textView;

  private LabeledFieldsBinding3(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull LabeledTextView labeledFirst,
      @NonNull LabeledTextView labeledSecond, @NonNull TextViewPrimaryDark textView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.labeledFirst = labeledFirst;
    this.labeledSecond = labeledSecond;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledFieldsBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledFieldsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind casts; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.labeled_fields_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledFieldsBinding3 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // child is checked.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.labeled_first;
      LabeledTextView labeledFirst = ViewBindings.findChildViewById(rootView, id);
      if (labeledFirst == null) {
        break missingId;
      }

      id = R.id.labeled_second;
      LabeledTextView labeledSecond = ViewBindings.findChildViewById(rootView, id);
      if (labeledSecond == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewPrimaryDark textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LabeledFieldsBinding3((LinearLayout) rootView, layoutContainer, labeledFirst,
          labeledSecond, textView);
    }
    // Reached only through a break; id then holds the id whose lookup came back null, e.g. a
    // missing second field reports package:id/labeled_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
