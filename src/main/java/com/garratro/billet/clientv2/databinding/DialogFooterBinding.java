/*
 * Holds typed references to the views of a dialog footer layout: a header title, two radio buttons
 * in a radio group, two buttons of different control types and a footer container, all under a
 * RelativeLayout root. Callers either inflate the layout, which then hands the new root to bind,
 * or pass a root they already have straight to bind. bind looks up the seven children by id in a
 * fixed order and builds the holder only when every one is found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found in a single bind call.
 */
public final class DialogFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent button;

  @NonNull
  public final CommonButtonLight buttonTwo;

  @NonNull
  public final LinearLayoutDialogFooter container;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final TextViewDialogHeader title;

  private DialogFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent button, @NonNull CommonButtonLight buttonTwo,
      @NonNull LinearLayoutDialogFooter container, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull TextViewDialogHeader title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonTwo = buttonTwo;
    this.container = container;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a container and
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and attaching is left to addView below; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id not found; e.g.
    // if button is found but buttonTwo is not, the message names R.id._dlf_button_two and the
    // later views are never looked up.
    missingId: {
      id = R.id._dlf_accent_button;
      CommonButtonLightAccent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id._dlf_button_two;
      CommonButtonLight buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id._dlf_container;
      LinearLayoutDialogFooter container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id._pi_button_container;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id._dlf_radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id._dlf_radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id._dlf_title;
      TextViewDialogHeader title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a RelativeLayout
      // passes every check and then throws ClassCastException here.
      return new DialogFooterBinding((RelativeLayout) rootView, button, buttonTwo, container,
          radioGroup, radioOne, radioTwo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
