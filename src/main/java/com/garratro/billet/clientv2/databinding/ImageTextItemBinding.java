/*
 * Binds an item layout with an icon pair, name, text and value views and a right-hand area made of
 * three level containers, two texts, a button, a frame and a triangle with its own text and
 * divider. Unlike the other bindings here, the layout is inflated straight into a caller-supplied
 * parent, and that parent becomes the binding's root. inflate adds the views to the parent and
 * then calls bind on the parent. bind resolves all sixteen child views by id and fails with a
 * NullPointerException naming the first one missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

/**
 * Typed as plain View because it is whatever parent the caller passed in, not a view created from
 * this layout.
 */
public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewAccent icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView name2;

  @NonNull
  public final ImageButtonColor rightButton;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final LinearLayout rightLeveControlThree;

  @NonNull
  public final LinearLayout rightLevelContainerTwo;

  @NonNull
  public final RelativeLayout rightLevelControlOne;

  @NonNull
  public final LinearLayout rightTextContainerThree;

  @NonNull
  public final TextView rightTextOne;

  @NonNull
  public final TextView rightTextTwo;

  @NonNull
  public final ImageView rightTriangle;

  @NonNull
  public final TextView text;

  @NonNull
  public final View triangleDivider;

  @NonNull
  public final TextViewAccent triangleText;

  @NonNull
  public final TextView value;

  private ImageTextItemBinding(@NonNull View rootView, @NonNull ImageViewAccent icon,
      @NonNull ImageView icon2, @NonNull TextView name2, @NonNull ImageButtonColor rightButton,
      @NonNull FrameLayout rightFrame, @NonNull LinearLayout rightLeveControlThree,
      @NonNull LinearLayout rightLevelContainerTwo,
      @NonNull RelativeLayout rightLevelControlOne,
      @NonNull LinearLayout rightTextContainerThree, @NonNull TextView rightTextOne,
      @NonNull TextView rightTextTwo, @NonNull ImageView rightTriangle, @NonNull TextView text,
      @NonNull View triangleDivider, @NonNull TextViewAccent triangleText,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.name2 = name2;
    this.rightButton = rightButton;
    this.rightFrame = rightFrame;
    this.rightLeveControlThree = rightLeveControlThree;
    this.rightLevelContainerTwo = rightLevelContainerTwo;
    this.rightLevelControlOne = rightLevelControlOne;
    this.rightTextContainerThree = rightTextContainerThree;
    this.rightTextOne = rightTextOne;
    this.rightTextTwo = rightTextTwo;
    this.rightTriangle = rightTriangle;
    this.text = text;
    this.triangleDivider = triangleDivider;
    this.triangleText = triangleText;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind, so any other children that
    // parent already had belong to this root too.
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails before anything is inflated, since without a parent the new views would not
    // be attached and there would be nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent; its return
    // value is ignored because bind searches parent itself.
    inflater.inflate(2131558484, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id keeps the last id tried; e.g. if every lookup through rightFrame succeeds and
    // rightLeveControlThree is absent, the message names R.id._iti_right_level_control_three.
    missingId: {
      id = R.id._iti_icon;
      // Lookups run in the same order as the constructor's parameters, so each local maps one to
      // one onto a field.
      ImageViewAccent icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id._iti_icon_two;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id._iti_name;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id._iti_right_button;
      ImageButtonColor rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id._iti_right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id._iti_right_level_control_three;
      LinearLayout rightLeveControlThree = ViewBindings.findChildViewById(rootView, id);
      if (rightLeveControlThree == null) {
        break missingId;
      }

      id = R.id._iti_right_level_container_two;
      LinearLayout rightLevelContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightLevelContainerTwo == null) {
        break missingId;
      }

      id = R.id._iti_right_level_control_one;
      RelativeLayout rightLevelControlOne = ViewBindings.findChildViewById(rootView, id);
      if (rightLevelControlOne == null) {
        break missingId;
      }

      id = R.id._iti_right_text_container_three;
      LinearLayout rightTextContainerThree = ViewBindings.findChildViewById(rootView, id);
      if (rightTextContainerThree == null) {
        break missingId;
      }

      id = R.id._iti_right_text_one;
      TextView rightTextOne = ViewBindings.findChildViewById(rootView, id);
      if (rightTextOne == null) {
        break missingId;
      }

      id = R.id._iti_right_text_two;
      TextView rightTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightTextTwo == null) {
        break missingId;
      }

      id = R.id._iti_right_triangle;
      ImageView rightTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rightTriangle == null) {
        break missingId;
      }

      id = R.id._iti_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id._iti_triangle_divider;
      // triangleDivider is typed as plain View, so any view with that id passes; it is only
      // checked for presence.
      View triangleDivider = ViewBindings.findChildViewById(rootView, id);
      if (triangleDivider == null) {
        break missingId;
      }

      id = R.id._iti_triangle_text;
      TextViewAccent triangleText = ViewBindings.findChildViewById(rootView, id);
      if (triangleText == null) {
        break missingId;
      }

      id = R.id._iti_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // No cast is applied because the root field is a plain View, so a parent of any type is
      // accepted.
      return new ImageTextItemBinding(rootView, icon, icon2, name2, rightButton, rightFrame,
          rightLeveControlThree, rightLevelContainerTwo, rightLevelControlOne,
          rightTextContainerThree, rightTextOne, rightTextTwo, rightTriangle, text, triangleDivider,
          triangleText, value);
    }
    // getResourceName turns the failing numeric id into its resource name for the message; this is
    // reached only after a break, never once the constructor has returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
