/*
 * Binds a form layout with sixteen required views under a RelativeLayout root: two banners, an
 * ImageButtonColor, a large button, four LinearLayouts, five EditTextMasaar fields, two
 * RadioButtons and a SegmentedButton. Both inflate overloads produce the view tree and pass it to
 * bind. bind resolves the sixteen ids one after another and stops at the first missing one,
 * throwing with that id's resource name. The resulting instance only holds fixed references to
 * these views, so callers drive all behaviour through the fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class MasaarFormBinding implements ViewBinding {
  /**
   * The same object given to bind, cast to RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final ImageButtonColor imageButton;

  @NonNull
  public final ButtonLargeMasaar largeButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final EditTextMasaar inputField1;

  @NonNull
  public final EditTextMasaar inputField2;

  @NonNull
  public final EditTextMasaar inputField3;

  @NonNull
  public final EditTextMasaar inputField4;

  @NonNull
  public final EditTextMasaar inputField5;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final SegmentedButton segmentedControl;

  /**
   * There are seventeen positional parameters, with four LinearLayouts and five EditTextMasaar
   * fields of the same type. Only the argument order in bind's return keeps each view on its
   * intended field.
   */
  private MasaarFormBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull BannerWaitFrameLayout waitBanner,
      @NonNull ImageButtonColor imageButton, @NonNull ButtonLargeMasaar largeButton,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull EditTextMasaar inputField1, @NonNull EditTextMasaar inputField2,
      @NonNull EditTextMasaar inputField3, @NonNull EditTextMasaar inputField4,
      @NonNull EditTextMasaar inputField5, @NonNull RadioButton radioFirst,
      @NonNull RadioButton radioSecond, @NonNull SegmentedButton segmentedControl) {
    this.rootView = rootView;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.imageButton = imageButton;
    this.largeButton = largeButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputField4 = inputField4;
    this.inputField5 = inputField5;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasaarFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasaarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which is what bind must search; with
    // true it would return the parent.
    View root = inflater.inflate(2131558626, parent, false);
    // Attaching here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasaarFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // As an example, if inputField3 is absent, the ten earlier lookups succeed, id is then
    // R.id.inputField3 at the break, and the last five ids are never looked up.
    missingId: {
      id = R.id.successBanner;
      BannerSuccessFrameLayout successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = R.id.waitBanner;
      BannerWaitFrameLayout waitBanner = ViewBindings.findChildViewById(rootView, id);
      if (waitBanner == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButtonColor imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.largeButton;
      ButtonLargeMasaar largeButton = ViewBindings.findChildViewById(rootView, id);
      if (largeButton == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // Each input field has its own id, and the numeric suffix of the field matches its id, so
      // inputField1 through inputField5 map one-to-one.
      id = R.id.inputField1;
      EditTextMasaar inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = R.id.inputField2;
      EditTextMasaar inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = R.id.inputField3;
      EditTextMasaar inputField3 = ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = R.id.inputField4;
      EditTextMasaar inputField4 = ViewBindings.findChildViewById(rootView, id);
      if (inputField4 == null) {
        break missingId;
      }

      id = R.id.inputField5;
      EditTextMasaar inputField5 = ViewBindings.findChildViewById(rootView, id);
      if (inputField5 == null) {
        break missingId;
      }

      // The two radio buttons are found independently; this binding places them in no group and
      // sets no checked state.
      id = R.id.radioFirst;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radioSecond;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.segmentedControl;
      SegmentedButton segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found; a root that is not a
      // RelativeLayout then fails with ClassCastException rather than the missing-view message.
      return new MasaarFormBinding((RelativeLayout) rootView, successBanner, waitBanner, imageButton,
          largeButton, firstLayout, secondLayout, thirdLayout, fourthLayout, inputField1,
          inputField2, inputField3, inputField4, inputField5, radioFirst, radioSecond,
          segmentedControl);
    }
    // Exactly one id is named, the first missing in lookup order, even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
