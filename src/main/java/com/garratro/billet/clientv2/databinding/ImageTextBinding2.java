/*
 * Gives typed access to eleven required views under a RelativeLayout root: three ImageViews, two
 * RelativeLayout panels, one LinearLayout and five TextViews. Both inflate overloads produce the
 * view tree and pass it to bind. bind resolves the eleven ids one after another and stops at the
 * first missing one, throwing with its resource name. The binding then only holds these
 * references.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class ImageTextBinding2 implements ViewBinding {
  /**
   * The same object that was given to bind, typed as RelativeLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final ImageView iconTertiary;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * The parameters are positional and include five TextViews and three ImageViews. Swapping two
   * same-typed arguments in bind's return would still compile but would point fields at the wrong
   * views.
   */
  private ImageTextBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView iconPrimary,
      @NonNull ImageView iconSecondary, @NonNull ImageView iconTertiary,
      @NonNull RelativeLayout panelOne, @NonNull RelativeLayout panelTwo,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout detailsLayout, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, so root is the layout's own root; attaching is
    // handled below and needs a non-null parent.
    View root = inflater.inflate(2131558885, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups stop at the first null. If both iconTertiary and textFive are absent, the message
    // names iconTertiary, and the later ids are never checked.
    missingId: {
      id = R.id.iconPrimary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.iconSecondary;
      ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = R.id.iconTertiary;
      ImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
      if (iconTertiary == null) {
        break missingId;
      }

      id = R.id.panelOne;
      RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eleven children are found, so a root of
      // another type surfaces as ClassCastException instead.
      return new ImageTextBinding2((RelativeLayout) rootView, iconPrimary, iconSecondary,
          iconTertiary, panelOne, panelTwo, titleText, subtitleText, detailsLayout, textThree,
          textFour, textFive);
    }
    // id holds whichever lookup broke out, so the message names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
