/*
 * Binds R.layout.skip_button, a LinearLayout holding a next button, an image and a skip label, to
 * typed fields. inflate builds the tree and always passes it to bind, which looks up the three
 * children in order and throws on the first one missing. A returned binding therefore has every
 * field set to a found view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SkipButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonIconShadow nextButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewPrimaryDark skipText;

  private SkipButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonIconShadow btnNext, @NonNull ImageView image,
      @NonNull TextViewPrimaryDark texkSkip) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.image = image;
    this.skipText = texkSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens in the addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkipButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      CommonButtonIconShadow nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.texk_skip;
      TextViewPrimaryDark skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-view error.
      return new SkipButtonBinding((LinearLayout) rootView, nextButton, image, skipText);
    }
    // Example: with btn_next present and image absent, id is still R.id.image when the break lands
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
