/*
 * Binds the scan_preview layout: a CameraX PreviewView, a GraphicOverlay, a title, a message bar
 * and an action button beneath a RelativeLayout root. The inflate overloads create the hierarchy
 * and hand its root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. On success, callers reach the root
 * through getRoot and the children through the public final fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;

public final class ScanPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent actionButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GraphicOverlay overlay;

  /**
   * PreviewView is the CameraX view that displays a camera preview stream.
   */
  @NonNull
  public final PreviewView previewView;

  private ScanPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent actionButton, @NonNull MessageBar messageBar,
      @NonNull TextView titleText, @NonNull GraphicOverlay overlay,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageBar = messageBar;
    this.titleText = titleText;
    this.overlay = overlay;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RelativeLayout root rather than the parent, so bind receives the
    // layout's root. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.scan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id left at the view just searched for. For example, if
    // the overlay is missing, actionButton, messageBar and titleText are found, id stays at
    // R.id.overlay, and previewView is never checked.
    missingId: {
      id = R.id.actionButton;
      CommonButtonLightAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay;
      GraphicOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ScanPreviewBinding((RelativeLayout) rootView, actionButton, messageBar, titleText,
          overlay, previewView);
    }
    // The resource name gives the package:type/entry form of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
