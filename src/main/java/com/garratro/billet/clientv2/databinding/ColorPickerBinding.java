/*
 * Binds the color_picker layout: two color buttons, a row container and seven text labels, all
 * found beneath a LinearLayout root. The inflate overloads build the view hierarchy and hand its
 * root to bind. bind resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Callers reach the root through getRoot and the children
 * through the public final fields, which cannot be reassigned once the binding exists.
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
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view whose id is bottomColorButton.
   */
  @NonNull
  public final ImageButtonColor firstColorButton;

  /**
   * Filled from the view whose id is colorButton.
   */
  @NonNull
  public final ImageButtonColor secondColorButton;

  /**
   * Filled from the view whose id is colorsRay.
   */
  @NonNull
  public final LinearLayout colorRow;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  private ColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButtonColor firstColorButton, @NonNull ImageButtonColor secondColorButton,
      @NonNull LinearLayout colorRow, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven) {
    this.rootView = rootView;
    this.firstColorButton = firstColorButton;
    this.secondColorButton = secondColorButton;
    this.colorRow = colorRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout root, which bind
    // needs to cast. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view just searched for. For example,
    // if labelFour is missing, the first six lookups succeed, id is left at R.id.labelFour, and
    // the exception names that entry. Views after the first missing one are never checked.
    missingId: {
      id = R.id.bottomColorButton;
      // findChildViewById searches the whole subtree below rootView, so a view nested inside
      // colorsRay is still found.
      ImageButtonColor firstColorButton = ViewBindings.findChildViewById(rootView, id);
      if (firstColorButton == null) {
        break missingId;
      }

      id = R.id.colorButton;
      ImageButtonColor secondColorButton = ViewBindings.findChildViewById(rootView, id);
      if (secondColorButton == null) {
        break missingId;
      }

      id = R.id.colorsRay;
      LinearLayout colorRow = ViewBindings.findChildViewById(rootView, id);
      if (colorRow == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ColorPickerBinding((LinearLayout) rootView, firstColorButton, secondColorButton,
          colorRow, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven);
    }
    // The resource name turns the numeric id into its package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
