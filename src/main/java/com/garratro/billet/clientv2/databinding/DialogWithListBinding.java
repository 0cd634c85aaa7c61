/*
 * Holds typed references to the fifteen named children of a dialog layout with a RelativeLayout
 * root. These are a message bar, two light buttons, a RecyclerView, a footer, two accent image
 * buttons, two frames, a progress bar and five text views. inflate builds the tree and hands the
 * root to bind, which resolves every child by ID in a fixed order. Only after all of them are
 * found does bind call the private constructor, so a binding never exists with a child missing.
 * The class keeps no other state and does nothing beyond lookup; showing, hiding or filling the
 * views is left to whoever holds the binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class DialogWithListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * closeButton and actionButton share the type ImageButtonAccent but come from distinct IDs.
   * Swapping their IDs in bind would therefore swap the two buttons without any type error; the
   * same holds for topFrame and secondaryFrame.
   */
  @NonNull
  public final ImageButtonAccent closeButton;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageButtonAccent actionButton;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextViewAccent accentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * Private and reached only from bind, so every argument here has already been checked for null.
   * The parameter order must match the call in bind exactly, because several parameters share a
   * type and a misordered call would still compile.
   */
  private DialogWithListBinding(@NonNull RelativeLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull RecyclerView list, @NonNull LinearLayoutDialogFooter footer,
      @NonNull ImageButtonAccent closeButton, @NonNull FrameLayout topFrame,
      @NonNull ImageButtonAccent actionButton, @NonNull FrameLayout secondaryFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText,
      @NonNull TextViewAccent accentText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.list = list;
    this.footer = footer;
    this.closeButton = closeButton;
    this.topFrame = topFrame;
    this.actionButton = actionButton;
    this.secondaryFrame = secondaryFrame;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.accentText = accentText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when the dialog root must size against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: with true, inflate would return the parent
    // rather than the layout root, and bind would search from the wrong view.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in ascending ID order. For example, if both the list and the footer are absent,
    // the break fires at the list's lookup and the footer's ID is never reached, so the exception
    // names only the list.
    missingId: {
      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362439;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131362440;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = 2131362444;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362561;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362571;
      ImageButtonAccent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362572;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362573;
      ImageButtonAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362574;
      FrameLayout secondaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFrame == null) {
        break missingId;
      }

      id = 2131362575;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363200;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363203;
      TextViewAccent accentText = ViewBindings.findChildViewById(rootView, id);
      if (accentText == null) {
        break missingId;
      }

      id = 2131363204;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363206;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363207;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a RelativeLayout; any other root type
      // raises ClassCastException even after all fifteen lookups have succeeded.
      return new DialogWithListBinding((RelativeLayout) rootView, messageBar, accentButton,
          lightButton, list, footer, closeButton, topFrame, actionButton, secondaryFrame,
          progressBar, statusText, accentText, titleText, subtitleText, captionText);
    }
    // Reached only through a break, so id is always the last ID tried, the one whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
