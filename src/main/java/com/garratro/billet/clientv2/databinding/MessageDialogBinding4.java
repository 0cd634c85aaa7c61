/*
 * Holds the ten required child views of a dialog layout rooted in a RelativeLayout: two message
 * bars, confirm and cancel buttons, a touch image view, the footer containers, a caption and two
 * labeled text views. inflate creates the tree detached and passes it to bind. bind looks up each
 * child by id and either returns a filled holder or throws, naming the first missing view. The
 * fields are final, so a holder stays tied to the tree it was built from.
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

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Only bind builds instances; the private constructor keeps any holder from existing without all
 * ten views.
 */
public final class MessageDialogBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar bottomMessage;

  @NonNull
  public final MessageBar topMessage;

  @NonNull
  public final CommonButtonLightAccent buttonOK;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final ImageViewTouch imageFull;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayoutDialogFooter linearLayoutFooter;

  @NonNull
  public final TextView messageCaption;

  @NonNull
  public final LabeledTextView messageExternalParams;

  @NonNull
  public final LabeledTextView messageInternalParams;

  private MessageDialogBinding4(@NonNull RelativeLayout rootView, @NonNull MessageBar bottomMessage,
      @NonNull MessageBar topMessage, @NonNull CommonButtonLightAccent buttonOK,
      @NonNull CommonButtonLight cancelButton, @NonNull ImageViewTouch imageFull,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayoutDialogFooter linearLayoutFooter,
      @NonNull TextView messageCaption, @NonNull LabeledTextView messageExternalParams,
      @NonNull LabeledTextView messageInternalParams) {
    this.rootView = rootView;
    this.bottomMessage = bottomMessage;
    this.topMessage = topMessage;
    this.buttonOK = buttonOK;
    this.cancelButton = cancelButton;
    this.imageFull = imageFull;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutFooter = linearLayoutFooter;
    this.messageCaption = messageCaption;
    this.messageExternalParams = messageExternalParams;
    this.messageInternalParams = messageInternalParams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so parent only contributes layout params. addView
    // below attaches it only on request, and that path requires a non-null parent.
    View root = inflater.inflate(2131558528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding4 bind(@NonNull View rootView) {
    int id;
    // id is kept outside the block so that, after a break, it names the view that failed. Lookups
    // run in field order, so only the first absent view is reported.
    missingId: {
      id = 2131362218;
      MessageBar bottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessage == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = 2131362439;
      CommonButtonLightAccent buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = 2131362440;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362441;
      ImageViewTouch imageFull = ViewBindings.findChildViewById(rootView, id);
      if (imageFull == null) {
        break missingId;
      }

      id = 2131362560;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131362561;
      LinearLayoutDialogFooter linearLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFooter == null) {
        break missingId;
      }

      id = 2131363652;
      TextView messageCaption = ViewBindings.findChildViewById(rootView, id);
      if (messageCaption == null) {
        break missingId;
      }

      id = 2131363653;
      LabeledTextView messageExternalParams = ViewBindings.findChildViewById(rootView, id);
      if (messageExternalParams == null) {
        break missingId;
      }

      id = 2131363654;
      LabeledTextView messageInternalParams = ViewBindings.findChildViewById(rootView, id);
      if (messageInternalParams == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast of rootView to RelativeLayout happens
      // here, so a root of another class fails after the children were already found.
      return new MessageDialogBinding4((RelativeLayout) rootView, bottomMessage, topMessage,
          buttonOK, cancelButton, imageFull, linearLayout3, linearLayoutFooter, messageCaption,
          messageExternalParams, messageInternalParams);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks; the thrown type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
