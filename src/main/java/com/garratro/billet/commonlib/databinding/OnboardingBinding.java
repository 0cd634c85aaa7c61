/*
 * Binds the views of the onboarding layout: guest and login buttons, a dots container with three
 * dot views, a nested back-button header, an image and two header texts. inflate builds the tree
 * detached, optionally adds it to a parent, and hands it to bind. bind resolves ten IDs in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. The
 * fragment_header view is itself bound through HeaderBackBinding2.bind, so a failure inside that
 * header reports one of the header's own IDs instead.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.R;

public final class OnboardingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as the custom container.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ButtonLargeMasaarLight guestButton;

  @NonNull
  public final ButtonLargeMasaar loginButton;

  @NonNull
  public final LinearLayout dotsContainer;

  /**
   * The three dot fields are typed as plain View, so any view class in the layout fits them
   * without a cast.
   */
  @NonNull
  public final View dotRound1;

  @NonNull
  public final View dotRound2;

  @NonNull
  public final View dotWide;

  /**
   * A nested binding rather than a view; its own fields give access to the back button and
   * background image.
   */
  @NonNull
  public final HeaderBackBinding2 header;

  @NonNull
  public final ImageView onboardImage;

  @NonNull
  public final TextView headerLargeText;

  @NonNull
  public final TextView headerSmallText;

  private OnboardingBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ButtonLargeMasaarLight btnGuest, @NonNull ButtonLargeMasaar btnLogin,
      @NonNull LinearLayout containerDots, @NonNull View dotRound1, @NonNull View dotRound2,
      @NonNull View dotWide, @NonNull HeaderBackBinding2 fragmentHeader,
      @NonNull ImageView imageOnboard, @NonNull TextView textHeaderLarge,
      @NonNull TextView textHeaderSmall) {
    this.rootView = rootView;
    this.guestButton = btnGuest;
    this.loginButton = btnLogin;
    this.dotsContainer = containerDots;
    this.dotRound1 = dotRound1;
    this.dotRound2 = dotRound2;
    this.dotWide = dotWide;
    this.header = fragmentHeader;
    this.onboardImage = imageOnboard;
    this.headerLargeText = textHeaderLarge;
    this.headerSmallText = textHeaderSmall;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_guest, btn_login, container_dots, dot_round1, dot_round2,
    // dot_wide, fragment_header, image_onboard, text_header_large, text_header_small. If both
    // dot_wide and image_onboard are missing, the message names dot_wide, because the block leaves
    // at the first break.
    missingId: {
      id = R.id.btn_guest;
      ButtonLargeMasaarLight guestButton = (ButtonLargeMasaarLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ButtonLargeMasaar loginButton = (ButtonLargeMasaar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.container_dots;
      LinearLayout dotsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.dot_round1;
      // Kept as View with no cast, unlike the typed lookups around it.
      View dotRound1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotRound1 == null) {
        break missingId;
      }

      id = R.id.dot_round2;
      View dotRound2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotRound2 == null) {
        break missingId;
      }

      id = R.id.dot_wide;
      View dotWide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotWide == null) {
        break missingId;
      }

      id = R.id.fragment_header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, and can itself throw if the header layout lacks
      // btn_back, container_header or image_background.
      HeaderBackBinding2 binding_header = HeaderBackBinding2.bind(header);

      id = R.id.image_onboard;
      ImageView onboardImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardImage == null) {
        break missingId;
      }

      id = R.id.text_header_large;
      TextView headerLargeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLargeText == null) {
        break missingId;
      }

      id = R.id.text_header_small;
      TextView headerSmallText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSmallText == null) {
        break missingId;
      }

      // The cast requires a CustomFragmentContainerRelative root, or it throws ClassCastException.
      return new OnboardingBinding((CustomFragmentContainerRelative) rootView, guestButton,
          loginButton, dotsContainer, dotRound1, dotRound2, dotWide, binding_header, onboardImage,
          headerLargeText, headerSmallText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
