/*
 * Wraps the banner_status layout, a RelativeLayout holding success and wait banners, two buttons,
 * a form container with an input field, a divider and a message text. The inflate overloads create
 * the tree from the layout and hand it to bind. bind resolves eight children by id in a fixed
 * order and builds the binding only if every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

public final class BannerStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final ButtonLargeMasaar actionButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View divider;

  /**
   * Fields are assigned by name, so the parameter order here, which bind follows, is independent
   * of the declaration order above.
   */
  private BannerStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull BannerWaitFrameLayout waitBanner,
      @NonNull ImageButtonColor colorButton, @NonNull ButtonLargeMasaar actionButton,
      @NonNull LinearLayout formContainer, @NonNull EditText inputField, @NonNull View divider,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.colorButton = colorButton;
    this.actionButton = actionButton;
    this.formContainer = formContainer;
    this.inputField = inputField;
    this.divider = divider;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // attaching, if requested, is a separate addView, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.banner_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStatusBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at the id being searched, so the
    // code after the block can name it in the exception.
    missingId: {
      id = R.id.success_banner;
      BannerSuccessFrameLayout successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = R.id.wait_banner;
      BannerWaitFrameLayout waitBanner = ViewBindings.findChildViewById(rootView, id);
      if (waitBanner == null) {
        break missingId;
      }

      // colorButton is found under the back_button id, so the view with that id in this layout
      // must be an ImageButtonColor or the assignment fails with ClassCastException.
      id = R.id.back_button;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonLargeMasaar actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new BannerStatusBinding((RelativeLayout) rootView, successBanner, waitBanner,
          colorButton, actionButton, formContainer, inputField, divider, messageText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
