/*
 * Binds the item_common_spinner_text layout, a LinearLayout root with one TextViewPrimaryDark
 * child, to a typed field. inflate creates the view detached, optionally adds it to a parent, then
 * calls bind. bind throws a NullPointerException naming item_common_spinner_text if that child is
 * absent.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class ItemCommonSpinnerTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextViewPrimaryDark spinnerText;

  private ItemCommonSpinnerTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPrimaryDark itemCommonSpinnerText) {
    this.rootLayout = rootView;
    this.spinnerText = itemCommonSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCommonSpinnerTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Only one lookup is made, so a failure always reports item_common_spinner_text.
    missingId: {
      id = R.id.item_common_spinner_text;
      TextViewPrimaryDark spinnerText = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCommonSpinnerTextBinding((LinearLayout) rootView, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCommonSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_common_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
