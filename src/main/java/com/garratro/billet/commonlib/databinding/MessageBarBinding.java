/*
 * Maps the message_bar layout onto typed fields: a LinearLayout root with a title, a body text,
 * and a button container holding OK and cancel buttons. inflate creates the tree and passes the
 * root to bind. bind resolves the five children by their d_message_bar_ IDs, then either builds
 * the binding or throws, naming the first ID that was missing.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;

public final class MessageBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The cancel button is a CommonButtonLightAccent while the OK button is a CommonButtonLight.
   * Each lookup result is assigned to its declared type, so the layout must use these exact
   * classes.
   */
  @NonNull
  public final CommonButtonLightAccent btnCancel;

  @NonNull
  public final CommonButtonLight btnOk;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private MessageBarBinding(@NonNull LinearLayout root,
      @NonNull CommonButtonLightAccent btnCancel, @NonNull CommonButtonLight btnOk,
      @NonNull LinearLayout containerBtn, @NonNull TextView text, @NonNull TextView title) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.containerBtn = containerBtn;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view. The
    // order is cancel, OK, button container, text, title, and the first failure is the one
    // reported.
    missingId: {
      id = R.id.d_message_bar_btn_cancel;
      CommonButtonLightAccent btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.d_message_bar_btn_ok;
      CommonButtonLight btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.d_message_bar_container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.d_message_bar_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.d_message_bar_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if rootView has another type. The
      // child lookups all pass before this point.
      return new MessageBarBinding((LinearLayout) rootView, btnCancel, btnOk, containerBtn, text,
          title);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params. The addView below does the
    // attaching when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
