/*
 * Binds the field_select layout to typed fields: a label, a mandatory marker, a value text, a
 * select button and an underline view inside a RelativeLayout root. The inflate overloads create
 * the tree without letting the inflater attach it, add the root to the parent only when asked, and
 * then call bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * that names the first one absent.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.R;

/**
 * Every public view field is final and guaranteed non-null, because the only constructor is
 * private and bind calls it only after all five lookups succeed.
 */
public final class FieldSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonAccent btnSelect;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textMandatory;

  @NonNull
  public final TextView textValue;

  /**
   * Typed as a plain View, so bind stores its lookup result without a cast.
   */
  @NonNull
  public final View viewUnderline;

  private FieldSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonAccent btnSelect,
      @NonNull TextView textLabel, @NonNull TextView textMandatory, @NonNull TextView textValue,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.textLabel = textLabel;
    this.textMandatory = textMandatory;
    this.textValue = textValue;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here so that inflate returns the new root rather than the
    // parent; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.field_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id set to the child that was not found, which the code after the block
    // reports.
    missingId: {
      id = R.id.btn_select;
      ImageButtonAccent btnSelect = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_mandatory;
      TextView textMandatory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textMandatory == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.view_underline;
      // This is the only lookup without a cast, so it can fail only by being absent, never by
      // type.
      View viewUnderline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new FieldSelectBinding((RelativeLayout) rootView, btnSelect, textLabel, textMandatory,
          textValue, viewUnderline);
    }
    // The resource name makes the exception message readable, giving the full package:type/name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
