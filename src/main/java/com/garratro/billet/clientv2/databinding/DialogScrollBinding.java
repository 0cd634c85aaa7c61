/*
 * Binds the dialog_scroll layout, whose ScrollView root holds a header, a dark text view, a
 * content frame, a message bar, a footer and a primary and a secondary button. Inflation creates
 * the hierarchy and passes its root to bind. bind resolves every child by id and throws a
 * NullPointerException naming the first one absent; otherwise it returns a binding whose fields
 * point at those views. Each view is searched for anywhere below the root, so its nesting in the
 * layout does not affect the lookup.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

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
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view whose id is actionButton.
   */
  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLight secondaryButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextViewPrimaryDark darkText;

  private DialogScrollBinding(@NonNull ScrollView rootView,
      @NonNull CommonButtonLightAccent primaryButton,
      @NonNull CommonButtonLight secondaryButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull FrameLayout contentFrame,
      @NonNull TextViewDialogHeader header, @NonNull TextViewPrimaryDark darkText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.contentFrame = contentFrame;
    this.header = header;
    this.darkText = darkText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the ScrollView root itself, which bind needs to cast. A non-null
    // parent still provides layout parameters. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the constructor with id still naming the view that was missing. For
    // example, if the footer is absent, id stays at R.id.footer, and later views such as
    // contentFrame are never searched.
    missingId: {
      id = R.id.actionButton;
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CommonButtonLight secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.darkText;
      TextViewPrimaryDark darkText = ViewBindings.findChildViewById(rootView, id);
      if (darkText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new DialogScrollBinding((ScrollView) rootView, primaryButton, secondaryButton,
          messageBar, footer, contentFrame, header, darkText);
    }
    // getResourceName turns the id into its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
