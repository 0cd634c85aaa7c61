/*
 * Binds the views of the activity_buy layout to typed fields: an accent button and a light button,
 * a message bar, a frame, a dialog footer and a header text view. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind finds six child views in order
 * and throws a NullPointerException naming the first one that is missing. The root is kept as a
 * RelativeLayout and returned by getRoot.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogButtonsBinding3 implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout; bind casts the incoming view to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  /**
   * Bound from R.id.dialogFrame, so the field name does not match the layout id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private DialogButtonsBinding3(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.frameLayout = frameLayout;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the layout
    // params and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it;
    // attaching happens before bind, so a failed bind leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if lightButton is absent, id stays R.id.lightButton after the break, and the
      // message names that view.
      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, R.id.accentButton);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, R.id.lightButton);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.messageBar);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.dialogFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.dialogFrame);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // Every argument here was checked for null above, matching the constructor's @NonNull
      // parameters.
      return new DialogButtonsBinding3((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, frameLayout, footer, header);
    }
    // The numeric id becomes its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
