/*
 * Wraps one inflated checklist item view, resolving its seven required children by id and storing
 * them as final fields. bind does the lookups in a fixed order and throws a NullPointerException
 * with the resource name of the first missing view. A returned binding therefore always has every
 * field set. Both inflate variants end in bind, and getRoot hands back the LinearLayout root.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

/**
 * Binding for R.layout.checklist_toggle, one yes/no item of the driver checklist
 * (masaar/checklist/ChecklistToggleHolder): a card with the item name and description, the unchecked
 * (iconOne) and checked (iconTwo) marks, the photo frame and the error line.
 */
public final class ChecklistToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowedFrameLayout shadowedCard;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final FrameLayout containerPhoto;

  @NonNull
  public final TextView textError;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ChecklistToggleBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowedFrameLayout shadowedCard,
      @NonNull TextView textName,
      @NonNull TextView textDescription,
      @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo,
      @NonNull FrameLayout containerPhoto,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.shadowedCard = shadowedCard;
    this.textName = textName;
    this.textDescription = textDescription;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.containerPhoto = containerPhoto;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view. The view is added afterwards
    // only when asked, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.checklist_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistToggleBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labelled block lets each failed check jump straight to the throw. Lookups go through
    // ViewBindings.findChildViewById, which does not match the root view itself.
    missingId: {
      id = R.id.shadowed_card;
      ShadowedFrameLayout shadowedCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowedCard == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // iconOne is checked before iconTwo, so a layout lacking both reports icon_one.
      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.container_photo;
      FrameLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The layout must use that as its top-level view, or
      // binding fails here.
      return new ChecklistToggleBinding((LinearLayout) rootView, shadowedCard, textName, textDescription, iconOne, iconTwo, containerPhoto, textError);
    }
    // The message carries the resource name, such as package:id/text_error, instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
