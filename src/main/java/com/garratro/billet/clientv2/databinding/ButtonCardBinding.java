/*
 * Gives typed access to the views of the button_card layout, so callers reach them without their
 * own lookups. Both inflate overloads inflate the layout and then hand its root to bind. A root
 * that is already inflated can be passed to bind directly. bind looks up six child views by id in
 * a fixed order and builds an instance only when every one is found. The root itself is cast to
 * FrameLayout. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the same views for its lifetime.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRootView;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LabeledTextView labeledText;

  @NonNull
  public final ButtonFrameLayout buttonLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ButtonCardBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonColor colorButton,
      @NonNull ButtonFrameLayout buttonLayout, @NonNull ImageView imageView,
      @NonNull LabeledTextView labeledText, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.mRootView = rootView;
    this.colorButton = colorButton;
    this.buttonLayout = buttonLayout;
    this.imageView = imageView;
    this.labeledText = labeledText;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so that the parent only supplies layout parameters.
    // This also means inflate returns the layout's own root rather than the parent, which is what
    // bind needs; attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in this order, and the first one not found is the one reported, even when
    // later views are missing too.
    missingId: {
      id = R.id.colorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ButtonFrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The imageView field is filled from the imageView2 id, and below textView1 comes from
      // textView3 and textView2 from textView5. Renaming a field or an id means keeping this
      // mapping in step.
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labeledText;
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed, so a root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view error.
      return new ButtonCardBinding((FrameLayout) rootView, colorButton, buttonLayout, imageView,
          labeledText, textView1, textView2);
    }
    // Converts the numeric id still held in id into its resource name, in the package:type/entry
    // form, so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers see it as a crash unless they
    // catch that type explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
