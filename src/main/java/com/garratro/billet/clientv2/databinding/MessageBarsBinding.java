/*
 * Binds the message_bars layout: a RelativeLayout root with a title, a back button, three
 * MessageBar views, a content frame and a footer layout. inflate inflates detached, adds the view
 * to the parent if asked and passes the root to bind. bind looks up seven children by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.MessageBar;

public final class MessageBarsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from the view with id message_bar rather than an id named after errors; the info and
   * warning bars use info_bar and warning_bar.
   */
  @NonNull
  public final MessageBar errorBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MessageBar infoBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final MessageBar warningBar;

  private MessageBarsBinding(@NonNull RelativeLayout rootView, @NonNull BackButton backButton,
      @NonNull FrameLayout contentFrame, @NonNull MessageBar errorBar,
      @NonNull LinearLayout footerLayout, @NonNull MessageBar infoBar, @NonNull TextView title,
      @NonNull MessageBar warningBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.errorBar = errorBar;
    this.footerLayout = footerLayout;
    this.infoBar = infoBar;
    this.title = title;
    this.warningBar = warningBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBarsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.message_bars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBarsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed check breaks out with id set to the id just tried; the block returns on success,
    // so the lines after it run only when a view is missing.
    missingId: {
      // The title is found by message_bars_title, not by an id matching the field name.
      id = R.id.message_bars_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar errorBar = ViewBindings.findChildViewById(rootView, id);
      if (errorBar == null) {
        break missingId;
      }

      id = R.id.info_bar;
      MessageBar infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.warning_bar;
      MessageBar warningBar = ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all seven views are found; a root of another
      // type throws ClassCastException here.
      return new MessageBarsBinding((RelativeLayout) rootView, backButton, contentFrame, errorBar,
          footerLayout, infoBar, title, warningBar);
    }
    // If, say, the three bars are found but content_frame is not, id holds R.id.content_frame and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
