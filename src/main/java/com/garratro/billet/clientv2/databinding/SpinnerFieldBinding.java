/*
 * Gives typed access to the spinner_field layout: a SpinnerString, two TextViewPrimaryDark views
 * and a LinearLayout container inside a RelativeLayout root. The inflate overloads create the
 * views and hand the root to bind. bind checks the four children in order and builds the holder,
 * throwing for the first missing one.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinnerString spinner;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  /**
   * A child found by the id container, distinct from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewPrimaryDark secondaryText;

  private SpinnerFieldBinding(@NonNull RelativeLayout rootView, @NonNull SpinnerString spinner,
      @NonNull TextViewPrimaryDark primaryText, @NonNull LinearLayout container,
      @NonNull TextViewPrimaryDark secondaryText) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.primaryText = primaryText;
    this.container = container;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the RelativeLayout root that bind casts. The
    // parent only lends layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.spinner;
      SpinnerString spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextViewPrimaryDark secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout but has all four children ends in ClassCastException.
      return new SpinnerFieldBinding((RelativeLayout) rootView, spinner, primaryText, container,
          secondaryText);
    }
    // id names the failed lookup; for example, with only the container absent, spinner and
    // primaryText pass and the message carries a name of the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
