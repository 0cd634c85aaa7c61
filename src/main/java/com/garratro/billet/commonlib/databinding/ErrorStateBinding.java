/*
 * Binds the error_state layout, whose root is a CustomFragmentContainerRelative, exposing the
 * banner, error message, retry and login buttons, header pieces and a spacer as typed fields. The
 * inflate overloads lead into bind, which looks up each child by id in a fixed order and stops at
 * the first one missing. It then throws a NullPointerException that names that id's resource. The
 * private constructor fills every field once, so a binding only exists when every child was found.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class ErrorStateBinding implements ViewBinding {

  @NonNull
  private final CustomFragmentContainerRelative rootView;
    @NonNull
  public final CommonButtonRightIcon loginButton;
    @NonNull
  public final CommonButtonRightIcon retryButton;
    @NonNull
  public final FrameLayout headerEntranceTop;
    @NonNull
  public final LinearLayout bannerContainer;
    @NonNull
  public final LinearLayout errorContainer;
    /**
     * Looked up under header_entrance_menu, the same id HeaderEntranceBinding reads as an
     * ImageButtonPrimaryDark; here the view must be an ImageButtonAccent, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
  public final ImageButtonAccent menuButton;
    @NonNull
  public final FrameLayout brandingImage;
    @NonNull
  public final TextViewPrimaryDark bannerText;
    @NonNull
  public final TextView messageText;
    @NonNull
  public final View spacerView;

    private ErrorStateBinding(
      @NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon loginButton, @NonNull CommonButtonRightIcon retryButton,
      @NonNull FrameLayout headerEntranceTop, @NonNull LinearLayout bannerContainer,
      @NonNull LinearLayout errorContainer, @NonNull ImageButtonAccent menuButton,
      @NonNull FrameLayout brandingImage,
      @NonNull TextViewPrimaryDark bannerText, @NonNull TextView messageText,
      @NonNull View spacerView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.retryButton = retryButton;
    this.headerEntranceTop = headerEntranceTop;
    this.bannerContainer = bannerContainer;
    this.errorContainer = errorContainer;
    this.menuButton = menuButton;
    this.brandingImage = brandingImage;
    this.bannerText = bannerText;
    this.messageText = messageText;
    this.spacerView = spacerView;
  }

  @Override
    @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

    @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

    @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
        int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id holds
    // exactly the failing view's id. For example, if btn_retry is absent, the btn_login id has
    // already been overwritten and the message names btn_retry.
    missingId: {
      id = R.id.btn_login;
      CommonButtonRightIcon loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      CommonButtonRightIcon retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.c_header_entrance_top;
      FrameLayout headerEntranceTop = ViewBindings.findChildViewById(rootView, id);
      if (headerEntranceTop == null) {
        break missingId;
      }

      id = R.id.container_banner;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.header_entrance_menu;
      ImageButtonAccent menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.image_branding;
      FrameLayout brandingImage = ViewBindings.findChildViewById(rootView, id);
      if (brandingImage == null) {
        break missingId;
      }

      id = R.id.text_banner;
      TextViewPrimaryDark bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.view_spacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // The lookups above only check that each child is present, and each assignment checks its
      // view's type; this root cast throws ClassCastException if the layout's root is not a
      // CustomFragmentContainerRelative.
      return new ErrorStateBinding((CustomFragmentContainerRelative) rootView, loginButton,
          retryButton, headerEntranceTop, bannerContainer, errorContainer, menuButton,
          brandingImage, bannerText, messageText, spacerView);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
