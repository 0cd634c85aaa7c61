/*
 * Binds the views of the header_back_2 layout: a RelativeLayout root, a ButtonRound back button,
 * an inner RelativeLayout header container and a background ImageView. inflate creates the tree
 * detached, optionally adds it to a parent, and calls bind. bind resolves btn_back,
 * container_header and image_background in that order and stops at the first absent one with a
 * NullPointerException naming it. OnboardingBinding reuses bind on the view found under
 * fragment_header.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.R;

public final class HeaderBackBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ButtonRound backButton;

  /**
   * A separate RelativeLayout found by container_header inside the root, not the same object as
   * rootLayout.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView backgroundImage;

  private HeaderBackBinding2(@NonNull RelativeLayout rootView, @NonNull ButtonRound btnBack,
      @NonNull RelativeLayout containerHeader, @NonNull ImageView imageBackground) {
    this.rootLayout = rootView;
    this.backButton = btnBack;
    this.headerContainer = containerHeader;
    this.backgroundImage = imageBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderBackBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed. If btn_back is found but container_header is
    // not, the message names container_header and image_background is never looked up.
    missingId: {
      id = R.id.btn_back;
      ButtonRound btnBack = (ButtonRound) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new HeaderBackBinding2((RelativeLayout) rootView, btnBack, containerHeader,
          imageBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderBackBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated RelativeLayout itself is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_back_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
