/*
 * Gives typed, non-null access to the views of R.layout.icon_button: a shadowed icon button, two
 * labeled text views and a divider inside a RelativeLayout root. inflate builds the tree and
 * passes it to bind, which finds each child by id and builds the binding only if every one is
 * found. The root itself also serves as contentLayout, so that field needs no lookup and can never
 * be reported missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;

public final class IconButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonIconShadow iconButton;

  @NonNull
  public final LabeledTextView firstLabeledText;

  @NonNull
  public final LabeledTextView secondLabeledText;

  /**
   * Holds the same object as rootView, since bind takes both from the root view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  private IconButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonIconShadow iconButton, @NonNull LabeledTextView firstLabeledText,
      @NonNull LabeledTextView secondLabeledText, @NonNull RelativeLayout contentLayout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.firstLabeledText = firstLabeledText;
    this.secondLabeledText = secondLabeledText;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both icon_second_labeled_text and divider are missing, the error names
    // icon_second_labeled_text, because that check runs earlier.
    missingId: {
      id = R.id.iconButton;
      CommonButtonIconShadow iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.icon_first_labeled_text;
      LabeledTextView firstLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabeledText == null) {
        break missingId;
      }

      id = R.id.icon_second_labeled_text;
      LabeledTextView secondLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabeledText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no id is checked here; a root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same RelativeLayout.
      return new IconButtonBinding((RelativeLayout) rootView, iconButton, firstLabeledText,
          secondLabeledText, contentLayout, divider);
    }
    // The id is the one set just before the failed lookup, which gives the exception its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
