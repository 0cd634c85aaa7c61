/*
 * Gives typed access to the views of the buttons_message_bar layout. These are a color image
 * button, two shadow icon buttons, a message bar, a frame, an image and two text views under a
 * RelativeLayout root. inflate loads the layout and passes its root to bind. bind resolves each
 * view by id, and the first absent one aborts with a NullPointerException carrying its resource
 * name. A binding that is returned therefore has every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.MessageBar;

public final class ButtonsMessageBarBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; the cast happens in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final CommonButtonIconShadow shadowIconButton;

  /**
   * Same type as shadowIconButton and told apart only by its id, so swapping the two ids in the
   * layout swaps these fields without any error.
   */
  @NonNull
  public final CommonButtonIconShadow secondShadowIconButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; only bind constructs, after all eight lookups returned non-null.
   */
  private ButtonsMessageBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonColor colorButton, @NonNull CommonButtonIconShadow shadowIconButton,
      @NonNull CommonButtonIconShadow secondShadowIconButton, @NonNull MessageBar messageBar,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.colorButton = colorButton;
    this.shadowIconButton = shadowIconButton;
    this.secondShadowIconButton = secondShadowIconButton;
    this.messageBar = messageBar;
    this.frame = frame;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; the root is attached afterwards, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.buttons_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsMessageBarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked in this fixed order; if several views are missing, the error names only the first
      // one in the sequence.
      id = R.id.colorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.shadowIconButton;
      CommonButtonIconShadow shadowIconButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowIconButton == null) {
        break missingId;
      }

      id = R.id.secondShadowIconButton;
      CommonButtonIconShadow secondShadowIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondShadowIconButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // Unlike other layouts in this package, the frame field here comes from an id literally
      // named frame.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ButtonsMessageBarBinding((RelativeLayout) rootView, colorButton, shadowIconButton,
          secondShadowIconButton, messageBar, frame, image, titleText, subtitleText);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.garratro.billet.clientv2:id/colorButton, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
