/*
 * Binds the shadowed_frame layout, a FrameLayout root that contains a ShadowedFrameLayout, three
 * text views, three linear layouts, two accent images and two accent image buttons. Both inflate
 * overloads produce the root and call bind. bind checks eleven child ids in field order and
 * returns a holder whose twelve public fields are set once in the constructor. frame is not a
 * child but the root itself.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ShadowedFrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowedFrameLayout shadowedFrame;

  /**
   * Same object as rootView and getRoot(); changing the root element's type in the layout also
   * breaks this cast in bind.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final ImageViewAccent firstImage;

  @NonNull
  public final ImageViewAccent secondImage;

  /**
   * Looked up under first_image_button and second_image_button, not under ids matching the field
   * names.
   */
  @NonNull
  public final ImageButtonAccent firstButton;

  @NonNull
  public final ImageButtonAccent secondButton;

  @NonNull
  public final TextViewPrimaryDark thirdText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextViewPrimaryDark fourthText;

  private ShadowedFrameBinding2(@NonNull FrameLayout rootView,
      @NonNull ShadowedFrameLayout shadowedFrame, @NonNull FrameLayout frame,
      @NonNull TextViewPrimaryDark titleText, @NonNull LinearLayout firstLinear,
      @NonNull LinearLayout secondLinear, @NonNull ImageViewAccent firstImage,
      @NonNull ImageViewAccent secondImage, @NonNull ImageButtonAccent firstButton,
      @NonNull ImageButtonAccent secondButton, @NonNull TextViewPrimaryDark thirdText,
      @NonNull LinearLayout thirdLayout, @NonNull TextViewPrimaryDark fourthText) {
    this.rootView = rootView;
    this.shadowedFrame = shadowedFrame;
    this.frame = frame;
    this.titleText = titleText;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdText = thirdText;
    this.thirdLayout = thirdLayout;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowedFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowedFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root that bind casts. The
    // parent, when given, only supplies layout params, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shadowed_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowedFrameBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.shadowed_frame;
      ShadowedFrameLayout shadowedFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowedFrame == null) {
        break missingId;
      }

      // The cast comes after the shadowed_frame lookup. A missing shadowed_frame is reported by
      // name even when the root has the wrong type, while a wrong root type with shadowed_frame
      // present ends in ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.title_text;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_linear;
      // Every lookup also casts to the field's declared type, so an id reused on a view of another
      // class gives ClassCastException rather than the missing-view message.
      LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.second_linear;
      LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageViewAccent firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageViewAccent secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_image_button;
      ImageButtonAccent firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_image_button;
      ImageButtonAccent secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextViewPrimaryDark thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextViewPrimaryDark fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast again here, matching frame.
      return new ShadowedFrameBinding2((FrameLayout) rootView, shadowedFrame, frame, titleText,
          firstLinear, secondLinear, firstImage, secondImage, firstButton, secondButton, thirdText,
          thirdLayout, fourthText);
    }
    // id holds the last id assigned; for example, if third_layout is absent, nine lookups have
    // passed and the name has the form package:id/third_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
