/*
 * Resolves the views of the rating_bars layout into typed fields. These include three rating bars,
 * text views, a right-icon button and an included layout that is wrapped in its own
 * ItemFareBinding. inflate loads the layout and passes the root to bind. bind checks each id in
 * order and throws a NullPointerException naming the first one missing. The included layout is
 * found first as a plain view and then handed to ItemFareBinding.bind, so this binding nests
 * another.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class RatingBarsBinding implements ViewBinding {
  /**
   * The root class is CustomFragmentContainerRelative, and bind casts to it, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon rightIconButton;

  /**
   * Holds a nested binding rather than a view; reach the included layout's children through its
   * fields.
   */
  @NonNull
  public final ItemFareBinding includedLayout;

  @NonNull
  public final TextViewAccent accentText;

  @NonNull
  public final TextView text;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBarMiddle;

  @NonNull
  public final RatingBar ratingBarLast;

  private RatingBarsBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon rightIconButton, @NonNull ItemFareBinding includedLayout,
      @NonNull TextViewAccent accentText, @NonNull TextView text, @NonNull RatingBar ratingBar,
      @NonNull RatingBar ratingBarMiddle, @NonNull RatingBar ratingBarLast) {
    this.rootView = rootView;
    this.rightIconButton = rightIconButton;
    this.includedLayout = includedLayout;
    this.accentText = accentText;
    this.text = text;
    this.ratingBar = ratingBar;
    this.ratingBarMiddle = ratingBarMiddle;
    this.ratingBarLast = ratingBarLast;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachToParent true also requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rating_bars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rightIconButton;
      CommonButtonRightIcon rightIconButton = ViewBindings.findChildViewById(rootView, id);
      if (rightIconButton == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // Kept as a plain View because it is not stored directly but passed on to
      // ItemFareBinding.bind.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs only after the include's id was found; the nested binding resolves the included
      // layout's own children.
      ItemFareBinding binding_includedLayout = ItemFareBinding.bind(includedLayout);

      id = R.id.accentText;
      TextViewAccent accentText = ViewBindings.findChildViewById(rootView, id);
      if (accentText == null) {
        break missingId;
      }

      // The text field is bound from ratingText, so the field and id names differ.
      id = R.id.ratingText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarMiddle;
      RatingBar ratingBarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarMiddle == null) {
        break missingId;
      }

      id = R.id.ratingBarLast;
      RatingBar ratingBarLast = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLast == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to CustomFragmentContainerRelative
      // throws ClassCastException for any other root type.
      return new RatingBarsBinding((CustomFragmentContainerRelative) rootView, rightIconButton,
          binding_includedLayout, accentText, text, ratingBar, ratingBarMiddle, ratingBarLast);
    }
    // id holds the first id that came back null, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
