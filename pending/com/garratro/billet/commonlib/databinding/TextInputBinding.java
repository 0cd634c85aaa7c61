package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом {@link com.google.android.material.textfield.TextInputLayout}<br>
 * Разметка {@code LayoutIds.text_input}
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout root;

  /** Тип <b>com.google.android.material.textfield.TextInputLayout</b>, сам корень разметки */
  @NonNull
  public final TextInputLayout editLayout;

  /** Тип <b>com.google.android.material.textfield.TextInputEditText</b>, ID {@code ViewIds.edit_text} */
  @NonNull
  public final TextInputEditText editText;

  private TextInputBinding(
      @NonNull TextInputLayout rootView,
      @NonNull TextInputLayout editLayout,
      @NonNull TextInputEditText editText
  ) {
    this.root = rootView;
    this.editLayout = editLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return root;
  }

  /** Связывание дочерних вьюх с корнем разметки; корень сам служит полем ввода */
  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // The root itself is the TextInputLayout. It is cast rather than looked up, because
    // findChildViewById searches only below rootView.
    final TextInputLayout editLayout;
    // Throws ClassCastException before any lookup if the root has another type.
    editLayout = (TextInputLayout) rootView;

    final TextInputEditText editText;
    // Only one lookup is done, so no labeled block is needed to track the missing ID.
    int id = R.id.edit_text;
    editText = ViewBindings.findChildViewById(rootView, id);
    if (editText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same object is passed as both root and editLayout, so getRoot() and editLayout are one
    // view.
    return new TextInputBinding(editLayout, editLayout, editText);
  }

  /**
   * Создание {@link View} из xml, поиск всех дочерних {@link View} и обёртывание их в {@link TextInputBinding}
   */
  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated TextInputLayout itself, which bind() casts.
    View v = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }
}
