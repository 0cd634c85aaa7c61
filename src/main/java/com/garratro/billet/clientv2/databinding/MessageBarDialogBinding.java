/*
 * Binds a dialog root that holds a header, two message bars and a content frame to typed, final
 * fields. Both inflate overloads end in bind, which looks up the four children by ID in order.
 * bind builds the binding only when all four are found; otherwise it throws naming the first
 * missing ID.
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
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class MessageBarDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageBar bottomBar;

  /**
   * Looked up under the container ID.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader headerText;

  @NonNull
  public final MessageBar topBar;

  /**
   * topBar is the last parameter though it is the second lookup, and both bars share a type, so
   * the call in bind must follow this order exactly.
   */
  private MessageBarDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageBar bottomBar, @NonNull FrameLayout contentLayout,
      @NonNull TextViewDialogHeader headerText, @NonNull MessageBar topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; when attachToParent is true it is
    // attached just after, which requires a parent.
    View root = inflater.inflate(2131558664, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBarDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.bottomBar;
      MessageBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      MessageBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextViewDialogHeader headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new MessageBarDialogBinding((RelativeLayout) rootView, bottomBar, contentLayout,
          headerText, topBar);
    }
    // Builds the exception message from the failing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
