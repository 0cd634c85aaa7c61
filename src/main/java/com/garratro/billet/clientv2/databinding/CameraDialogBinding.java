/*
 * Gives typed access to the thirteen child views of R.layout.camera_dialog and to its
 * RelativeLayout root. inflate builds the layout and passes the root to bind, which resolves each
 * id in a fixed order. bind stops at the first id with no view and throws a NullPointerException
 * naming it; otherwise all views go to the private constructor. The views include a CameraX
 * PreviewView with a GraphicOverlay, two MessageBar warning bars, two spinners and accept and
 * cancel buttons.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class CameraDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  /**
   * Filled from the view whose id is dialogFooter.
   */
  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutButtonsBackground;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final SpinnerFareBase spinnerFare;

  @NonNull
  public final TextViewDialogHeader textViewTitle;

  /**
   * Typed SpinnerNfcTag; bind casts the view with id tvTagName to that type, so the layout must
   * declare that control under this id.
   */
  @NonNull
  public final SpinnerNfcTag tvTagName;

  @NonNull
  public final MessageBar warningBarCamera;

  @NonNull
  public final MessageBar warningBarTag;

  @NonNull
  public final GraphicOverlay wideOverlay;

  /**
   * Only held here; nothing in this class starts or binds a camera preview on it.
   */
  @NonNull
  public final PreviewView wideView;

  /**
   * Reached only from bind once all thirteen lookups succeed, so no field is ever null.
   */
  private CameraDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull LinearLayoutDialogFooter footer, @NonNull FrameLayout frame,
      @NonNull LinearLayout layoutButtonsBackground, @NonNull LinearLayout layoutTop,
      @NonNull SpinnerFareBase spinnerFare, @NonNull TextViewDialogHeader textViewTitle,
      @NonNull SpinnerNfcTag tvTagName, @NonNull MessageBar warningBarCamera,
      @NonNull MessageBar warningBarTag, @NonNull GraphicOverlay wideOverlay,
      @NonNull PreviewView wideView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.footer = footer;
    this.frame = frame;
    this.layoutButtonsBackground = layoutButtonsBackground;
    this.layoutTop = layoutTop;
    this.spinnerFare = spinnerFare;
    this.textViewTitle = textViewTitle;
    this.tvTagName = tvTagName;
    this.warningBarCamera = warningBarCamera;
    this.warningBarTag = warningBarTag;
    this.wideOverlay = wideOverlay;
    this.wideView = wideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so parent here only supplies the root's layout params.
    View root = inflater.inflate(R.layout.camera_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor and falls through to the throw, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.acceptButton;
      // A view found under this id but of another type throws ClassCastException here, not the
      // named-id exception.
      CommonButtonLightAccent acceptButton = (CommonButtonLightAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CommonButtonLight cancelButton = (CommonButtonLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The field is named footer, but the layout id looked up is dialogFooter.
      id = R.id.dialogFooter;
      LinearLayoutDialogFooter footer = (LinearLayoutDialogFooter) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.layoutButtonsBackground;
      LinearLayout layoutButtonsBackground = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsBackground == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.spinnerFare;
      SpinnerFareBase spinnerFare = (SpinnerFareBase) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerFare == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewDialogHeader textViewTitle = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      SpinnerNfcTag tvTagName = (SpinnerNfcTag) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.warningBarCamera;
      MessageBar warningBarCamera = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningBarCamera == null) {
        break missingId;
      }

      id = R.id.warningBarTag;
      MessageBar warningBarTag = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningBarTag == null) {
        break missingId;
      }

      id = R.id.wideOverlay;
      GraphicOverlay wideOverlay = (GraphicOverlay) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wideOverlay == null) {
        break missingId;
      }

      id = R.id.wideView;
      PreviewView wideView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wideView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CameraDialogBinding((RelativeLayout) rootView, acceptButton, cancelButton, footer,
          frame, layoutButtonsBackground, layoutTop, spinnerFare, textViewTitle, tvTagName,
          warningBarCamera, warningBarTag, wideOverlay, wideView);
    }
    // getResourceName gives the id's "package:type/name" form. Only the first missing view is
    // reported, because lookups after the break never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
