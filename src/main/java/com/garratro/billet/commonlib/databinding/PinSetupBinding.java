/*
 * Binds R.layout.pin_setup, whose root is a CustomFragmentContainerRelative, to its back, create
 * and skip buttons and a header container with a logo and large text. inflate builds the tree and
 * always routes it through bind, which checks the six children in a fixed order and constructs the
 * binding only when every one is present. The first null lookup stops the search and becomes the
 * reported id, so the check order decides which id appears in the error when several views are
 * missing.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;

public final class PinSetupBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ButtonRound backButton;

  @NonNull
  public final ButtonLargeMasaar createButton;

  @NonNull
  public final ButtonLargeMasaarLight skipButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView pinLogo;

  @NonNull
  public final TextView headerLargeText;

  private PinSetupBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ButtonRound btnBack, @NonNull ButtonLargeMasaar btnCreate,
      @NonNull ButtonLargeMasaarLight btnSkip, @NonNull RelativeLayout containerHeader,
      @NonNull ImageView imagePinLogo, @NonNull TextView textHeaderLarge) {
    this.rootView = rootView;
    this.backButton = btnBack;
    this.createButton = btnCreate;
    this.skipButton = btnSkip;
    this.headerContainer = containerHeader;
    this.pinLogo = imagePinLogo;
    this.headerLargeText = textHeaderLarge;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static PinSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by the addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ButtonRound backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_create;
      ButtonLargeMasaar createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ButtonLargeMasaarLight skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.container_header;
      // The header container is typed as a plain RelativeLayout; its logo and text are looked up
      // from the root like the other views, not through it.
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.image_pin_logo;
      ImageView pinLogo = ViewBindings.findChildViewById(rootView, id);
      if (pinLogo == null) {
        break missingId;
      }

      id = R.id.text_header_large;
      TextView headerLargeText = ViewBindings.findChildViewById(rootView, id);
      if (headerLargeText == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new PinSetupBinding((CustomFragmentContainerRelative) rootView, backButton,
          createButton, skipButton, headerContainer, pinLogo, headerLargeText);
    }
    // Example: if btn_skip and image_pin_logo are both absent, the break at btn_skip leaves id at
    // R.id.btn_skip and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
