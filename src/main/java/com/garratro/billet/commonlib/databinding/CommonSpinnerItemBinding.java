/*
 * Wraps the common_spinner_item layout, a LinearLayout root holding one TextViewPrimaryDark, in a
 * ViewBinding that gives typed access to that text view. Both inflate overloads end in bind, which
 * looks the child up by id and either builds the binding or throws a NullPointerException naming
 * the missing id.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class CommonSpinnerItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;
    @NonNull
  public final TextViewPrimaryDark spinnerText;

    private CommonSpinnerItemBinding(
      @NonNull LinearLayout rootView, @NonNull TextViewPrimaryDark spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
    @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
  public static CommonSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    @NonNull
  public static CommonSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; the view is
    // added by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
  public static CommonSpinnerItemBinding bind(@NonNull View rootView) {
        int id;
    // The labeled block lets a failed lookup break out while id still holds the missing view's id,
    // so the exception after the block can name it.
    missingId: {
      id = R.id.item_common_spinner_text;
      TextViewPrimaryDark spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      return new CommonSpinnerItemBinding((LinearLayout) rootView, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
