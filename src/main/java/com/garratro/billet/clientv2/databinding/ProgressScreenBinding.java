/*
 * Holds typed references to the views of the progress_screen layout, whose root is a
 * CustomFragmentContainerRelative. Both inflate overloads build the tree and pass its root to
 * bind, which finds each view by id beneath the root and stops at the first missing one, naming
 * it. One child, found under includedContent, is an included layout and is wrapped by
 * ItemFareBinding.bind, so this binding holds a nested binding rather than a plain view there.
 * Fields are final and set once, so the binding and its nested binding stay tied to one tree.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressScreenBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final ShadowedFrameLayout firstShadowFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CommonButtonIconShadow iconButton;

  @NonNull
  public final ItemFareBinding includedContent;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewPrimaryDark secondaryText;

  @NonNull
  public final ShadowedFrameLayout secondShadowFrame;

  @NonNull
  public final ImageView secondImage;

  private ProgressScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull TextView captionText, @NonNull ImageButtonColor colorButton,
      @NonNull ShadowedFrameLayout firstShadowFrame, @NonNull ImageView firstImage,
      @NonNull CommonButtonIconShadow iconButton, @NonNull ItemFareBinding includedContent,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextViewPrimaryDark primaryText,
      @NonNull TextViewPrimaryDark secondaryText, @NonNull ShadowedFrameLayout secondShadowFrame,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.colorButton = colorButton;
    this.firstShadowFrame = firstShadowFrame;
    this.firstImage = firstImage;
    this.iconButton = iconButton;
    this.includedContent = includedContent;
    this.progressIndicator = progressIndicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.secondShadowFrame = secondShadowFrame;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the custom root that bind casts;
    // attaching follows separately.
    View root = inflater.inflate(R.layout.progress_screen, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eleven lookups run in a fixed order beginning with colorButton; the first missing id is
      // the one reported, so a tree lacking both iconButton and captionText reports iconButton.
      id = R.id.colorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.iconButton;
      CommonButtonIconShadow iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.firstShadowFrame;
      ShadowedFrameLayout firstShadowFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstShadowFrame == null) {
        break missingId;
      }

      id = R.id.secondShadowFrame;
      ShadowedFrameLayout secondShadowFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondShadowFrame == null) {
        break missingId;
      }

      id = R.id.includedContent;
      // Found as a plain View because its type depends on the included layout; only its presence
      // is checked before it is wrapped.
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, so ItemFareBinding.bind returns
      // before the remaining lookups, from firstImage onward, are run.
      ItemFareBinding binding_includedContent = ItemFareBinding.bind(includedContent);

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressPrimaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.progressSecondaryText;
      TextViewPrimaryDark secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root is cast to CustomFragmentContainerRelative only after every lookup passes, so a
      // root of another type throws ClassCastException here.
      return new ProgressScreenBinding((CustomFragmentContainerRelative) rootView, captionText,
          colorButton, firstShadowFrame, firstImage, iconButton, binding_includedContent,
          progressIndicator, primaryText, secondaryText, secondShadowFrame, secondImage);
    }
    // Builds the full resource name for the id that stopped the lookup and puts it in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
