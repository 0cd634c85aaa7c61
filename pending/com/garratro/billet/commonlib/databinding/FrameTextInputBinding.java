package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>FrameLayout</b><br>
 * Разметка {@code LayoutIds.frame_text_input}
 */
public final class FrameTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /** Тип <b>com.google.android.material.textfield.TextInputLayout</b>, ID {@code ViewIds.edit_layout} */
  @NonNull
  public final TextInputLayout editLayout;

  /** Тип <b>com.google.android.material.textfield.TextInputEditText</b>, ID {@code ViewIds.edit_text} */
  @NonNull
  public final TextInputEditText editText;

  /**
   * Private so that instances come only from bind(), which has already checked every view for
   * null.
   */
  private FrameTextInputBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextInputLayout editLayout,
      @NonNull TextInputEditText editText
  ) {
    this.root = rootView;
    this.editLayout = editLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Связывание дочерних вьюх с корнем разметки
   * @param rootView Корневое View разметки
   * @return {@link FrameTextInputBinding}
   */
  @NonNull
  public static FrameTextInputBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it names the first missing view, so the lookup
    // order decides which ID the error reports.
    int id;
    // Each failed lookup breaks to the throw after this block. The block itself can end only in
    // the return.
    missingId: {
      final TextInputLayout editLayout;
      id = R.id.edit_layout;
      editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      final TextInputEditText editText;
      id = R.id.edit_text;
      editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FrameTextInputBinding((FrameLayout) rootView, editLayout, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link FrameTextInputBinding}
   */
  @NonNull
  public static FrameTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams for parent from the root's layout_ attributes.
    // It also returns the inflated root rather than parent, and bind() needs the root.
    View v = inflater.inflate(R.layout.frame_text_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link FrameTextInputBinding}
   */
  @NonNull
  public static FrameTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }
}
