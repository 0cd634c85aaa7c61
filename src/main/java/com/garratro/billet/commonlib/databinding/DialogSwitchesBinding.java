/*
 * Holds typed references to the views of the dialog_switches layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind finds each of the
 * four required child views by id and constructs the binding only when all of them are present.
 * The root must be a LinearLayout, because bind casts it and getRoot returns it.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.SwitchAccent;

/**
 * Typed references to the feedback options dialog (layout dialog_switches): two switches and the
 * send/cancel buttons.
 */
public final class DialogSwitchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchAccent switchAddLogs;

  @NonNull
  public final SwitchAccent switchAllowSocial;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonCancel;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogSwitchesBinding(@NonNull LinearLayout rootView, @NonNull SwitchAccent switchAddLogs,
      @NonNull SwitchAccent switchAllowSocial, @NonNull Button buttonOk,
      @NonNull Button buttonCancel) {
    this.rootView = rootView;
    this.switchAddLogs = switchAddLogs;
    this.switchAllowSocial = switchAllowSocial;
    this.buttonOk = buttonOk;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams built from it, but attaching is left to
    // the addView call below.
    View root = inflater.inflate(com.garratro.billet.commonlib.R.layout.dialog_switches, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchesBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error below names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block at once, which skips any later lookups.
    missingId: {
      id = com.garratro.billet.commonlib.R.id.switch_add_logs;
      SwitchAccent switchAddLogs = ViewBindings.findChildViewById(rootView, id);
      if (switchAddLogs == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.switch_allow_social;
      SwitchAccent switchAllowSocial = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowSocial == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogSwitchesBinding((LinearLayout) rootView, switchAddLogs, switchAllowSocial,
          buttonOk, buttonCancel);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
