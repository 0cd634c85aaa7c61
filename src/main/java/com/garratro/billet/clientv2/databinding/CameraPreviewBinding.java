/*
 * Holds typed references to the children of the camera_preview layout, whose root must be a
 * RelativeLayout. inflate creates the layout and passes its root to bind. bind looks up the
 * message bar, button, text view, graphic overlay and camera PreviewView by id, and it builds the
 * binding only when all five are found. getRoot returns the root for the caller to place on
 * screen.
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

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GraphicOverlay overlay;

  @NonNull
  public final PreviewView preview;

  private CameraPreviewBinding(@NonNull RelativeLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLightAccent button, @NonNull TextView textView,
      @NonNull GraphicOverlay overlay, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.button = button;
    this.textView = textView;
    this.overlay = overlay;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while inflate still returns the
    // new root rather than the parent, so bind always receives the camera_preview root.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.messageBar;
      // findChildViewById searches only below rootView, never rootView itself.
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.button;
      CommonButtonLightAccent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.overlay;
      GraphicOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CameraPreviewBinding((RelativeLayout) rootView, messageBar, button, textView,
          overlay, preview);
    }
    // id still holds the last id tried, which is the missing one. For example, if the button and
    // every later view are absent, the message names R.id.button, and later lookups are never
    // made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
