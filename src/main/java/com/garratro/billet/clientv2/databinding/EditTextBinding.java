/*
 * Wraps an inflated edit_text layout, a LinearLayout holding an EditTextMasaar and a label
 * TextView, in a holder with typed fields. Both inflate overloads end in bind(), which looks up
 * each required child by ID and builds the holder only when every one is present; otherwise it
 * throws with the missing view's resource name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditTextMasaar editText;

  @NonNull
  public final TextView label;

  private EditTextBinding(@NonNull LinearLayout root, @NonNull EditTextMasaar editText,
      @NonNull TextView label) {
    this.root = root;
    this.editText = editText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout parameters; the view is
    // attached afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View view) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup leaves the block with id still naming the view that was missing.
    missingId: {
      id = R.id.edit_text;
      EditTextMasaar editText = ViewBindings.findChildViewById(view, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws.
      return new EditTextBinding((LinearLayout) view, editText, label);
    }
    // Only a failed lookup reaches this point, because the block returns once both views are
    // found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
