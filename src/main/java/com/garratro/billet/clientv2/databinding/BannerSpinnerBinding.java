/*
 * Gives typed access to the views of the banner_spinner layout so callers need no lookups of their
 * own. Both inflate overloads create the layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Every view field is final and set
 * once, so a binding stays tied to the one tree it was built from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * The root is typed as RelativeLayout because bind casts the inflated root to that class before
 * constructing the binding.
 */
public final class BannerSpinnerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the layout's top view for use as
   * content or for adding to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final ImageButtonPrimaryDark imageButton;

  @NonNull
  public final CommonButtonIconShadow shadowButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final ExpandableLinearLayout expandableContent;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final CommonText titleText;

  @NonNull
  public final SpinnerFareBase fareSpinner;

  @NonNull
  public final SpinnerNfcTag nfcSpinner;

  @NonNull
  public final TextViewPrimaryDark labelText;

  @NonNull
  public final TextView statusText;

  private BannerSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull BannerWaitFrameLayout waitBanner,
      @NonNull ImageButtonPrimaryDark imageButton, @NonNull CommonButtonIconShadow shadowButton,
      @NonNull MessageBar messageBar, @NonNull ExpandableLinearLayout expandableContent,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull CommonText titleText, @NonNull SpinnerFareBase fareSpinner,
      @NonNull SpinnerNfcTag nfcSpinner, @NonNull TextViewPrimaryDark labelText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.imageButton = imageButton;
    this.shadowButton = shadowButton;
    this.messageBar = messageBar;
    this.expandableContent = expandableContent;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.fareSpinner = fareSpinner;
    this.nfcSpinner = nfcSpinner;
    this.labelText = labelText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static BannerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent build layout params for
    // the root. The call still returns the inflated root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.banner_spinner, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView, so rootView's
   * own id is never matched.
   */
  @NonNull
  public static BannerSpinnerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in the order of the fields and the block is left at the first failure. For
    // example, if both waitBanner and titleText were absent, the error would name waitBanner.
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

      id = R.id.spinnerImageButton;
      ImageButtonPrimaryDark imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.shadowButton;
      CommonButtonIconShadow shadowButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.expandableContent;
      ExpandableLinearLayout expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // rightContainer is found by the header id, so renaming either the field or the id in the
      // layout must keep this pairing.
      id = R.id.header;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      CommonText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fareSpinner;
      SpinnerFareBase fareSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fareSpinner == null) {
        break missingId;
      }

      id = R.id.nfcSpinner;
      SpinnerNfcTag nfcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLabelText;
      TextViewPrimaryDark labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root class
      // fails here with ClassCastException instead of the missing-view error.
      return new BannerSpinnerBinding((RelativeLayout) rootView, successBanner, waitBanner,
          imageButton, shadowButton, messageBar, expandableContent, leftContainer, rightContainer,
          titleText, fareSpinner, nfcSpinner, labelText, statusText);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
