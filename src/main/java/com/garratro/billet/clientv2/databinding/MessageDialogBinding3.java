/*
 * Binds a small dialog layout with a RelativeLayout root to three children: a frame, a message bar
 * and a dialog header. inflate builds the views and defers to bind, which finds the three by ID in
 * that order and throws, naming the first missing one.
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

import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class MessageDialogBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * Only bind calls this, after all three lookups have succeeded, so none of the fields is ever
   * null.
   */
  private MessageDialogBinding3(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull MessageBar messageBar, @NonNull TextViewDialogHeader header) {
    this.rootView = rootView;
    this.frame = frame;
    this.messageBar = messageBar;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the call returns the root itself. The optional attach
    // follows as a separate addView, which requires a non-null parent.
    View root = inflater.inflate(2131558667, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding3 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362141;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362670;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Because the cast is unchecked, a root other than a RelativeLayout throws
      // ClassCastException.
      return new MessageDialogBinding3((RelativeLayout) rootView, frame, messageBar, header);
    }
    // Runs only after a break; id then names whichever lookup failed first: the frame, the message
    // bar or the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
