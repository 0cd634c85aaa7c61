/*
 * Binds the scanner_test layout, rooted at a RelativeLayout, to fifteen views. These include a
 * camera PreviewView with a GraphicOverlay, fare and NFC tag spinners, success and wait banners,
 * buttons and status text. The inflate overloads build the tree and call bind. bind looks each id
 * up in a fixed order and throws on the first absent one; otherwise it passes every view to the
 * private constructor.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.BannerSuccessFrameLayout;
import com.garratro.billet.commonlib.control.BannerWaitFrameLayout;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ScannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the id placeholder_view satisfies the lookup.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final BannerSuccessFrameLayout successBanner;

  @NonNull
  public final BannerWaitFrameLayout waitBanner;

  @NonNull
  public final ImageButtonPrimaryDark closeButton;

  @NonNull
  public final CommonButtonIconShadow actionButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Filled from R.id.header, not from an id named after footer, so the layout element to keep or
   * rename for this field is the one with id header.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  /**
   * The binding only locates this PreviewView; nothing here connects a camera to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SpinnerFareBase fareSpinner;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final TextView statusText;

  /**
   * Reached only from bind, once all fifteen lookups returned views.
   */
  private ScannerViewBinding(@NonNull RelativeLayout rootView, @NonNull View placeholderView,
      @NonNull BannerSuccessFrameLayout successBanner, @NonNull BannerWaitFrameLayout waitBanner,
      @NonNull ImageButtonPrimaryDark closeButton, @NonNull CommonButtonIconShadow actionButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout footerLayout,
      @NonNull GraphicOverlay graphicOverlay, @NonNull PreviewView previewView,
      @NonNull SpinnerFareBase fareSpinner, @NonNull SpinnerNfcTag nfcTagSpinner,
      @NonNull TextViewPrimaryDark titleText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.successBanner = successBanner;
    this.waitBanner = waitBanner;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.graphicOverlay = graphicOverlay;
    this.previewView = previewView;
    this.fareSpinner = fareSpinner;
    this.nfcTagSpinner = nfcTagSpinner;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates scanner_test with attach false so the returned view is the layout root;
    // attachToParent then adds it with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scanner_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fifteen steps, from placeholder_view to status_text. If several ids are absent, only the
    // earliest in this order is reported, for example success_banner ahead of status_text.
    missingId: {
      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.success_banner;
      // Here the assignment's type makes findChildViewById return a BannerSuccessFrameLayout; a
      // different view class under success_banner throws ClassCastException rather than taking the
      // missing-id path.
      BannerSuccessFrameLayout successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = R.id.wait_banner;
      BannerWaitFrameLayout waitBanner = ViewBindings.findChildViewById(rootView, id);
      if (waitBanner == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButtonPrimaryDark closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      CommonButtonIconShadow actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.scanner_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // footerLayout is looked up under the id header, as declared above.
      id = R.id.header;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.fare_spinner;
      SpinnerFareBase fareSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fareSpinner == null) {
        break missingId;
      }

      id = R.id.nfc_tag_spinner;
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      // The title uses scanner_title_text and the content uses scanner_content_layout, ids
      // specific to this layout.
      id = R.id.scanner_title_text;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another class fails with
      // ClassCastException even when every child was present.
      return new ScannerViewBinding((RelativeLayout) rootView, placeholderView, successBanner,
          waitBanner, closeButton, actionButton, messageBar, contentLayout, buttonLayout,
          footerLayout, graphicOverlay, previewView, fareSpinner, nfcTagSpinner, titleText,
          statusText);
    }
    // id still holds the value from the step that failed, and is resolved to its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
