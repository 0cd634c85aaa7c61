/*
 * Binds the dialog_error_message layout to typed view fields without data binding. inflate builds
 * the view tree, and bind looks up the four required children by id and wraps them together with
 * the root. Callers use getRoot for the container and the public fields for the two message bars,
 * the content frame and the header.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.R;

public final class DialogErrorMessageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final MessageBar commonMsgError;

  @NonNull
  public final MessageBar commonMsgMessage;

  @NonNull
  public final FrameLayout containerContent;

  @NonNull
  public final DialogHeaderFullScreen dialogHeader;

  private DialogErrorMessageBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull MessageBar commonMsgError, @NonNull MessageBar commonMsgMessage,
      @NonNull FrameLayout containerContent, @NonNull DialogHeaderFullScreen dialogHeader) {
    this.rootView = rootView;
    this.commonMsgError = commonMsgError;
    this.commonMsgMessage = commonMsgMessage;
    this.containerContent = containerContent;
    this.dialogHeader = dialogHeader;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container to measure the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent and bind would search the wrong view. The root is added by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorMessageBinding bind(@NonNull View rootView) {
    // Looks up each child view; fails with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.common_msg_error;
      MessageBar commonMsgError = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commonMsgError == null) {
        break missingId;
      }

      id = R.id.common_msg_message;
      MessageBar commonMsgMessage = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commonMsgMessage == null) {
        break missingId;
      }

      id = R.id.container_content;
      FrameLayout containerContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      DialogHeaderFullScreen dialogHeader = (DialogHeaderFullScreen) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout's root is a
      // CustomFragmentContainerRelative and throws ClassCastException otherwise.
      return new DialogErrorMessageBinding((CustomFragmentContainerRelative) rootView, commonMsgError, commonMsgMessage, containerContent, dialogHeader);
    }
    // Reached only through a break, so id still holds the id that failed. It is turned into its
    // resource name, in package:id/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
