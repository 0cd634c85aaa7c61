package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>FrameLayout</b><br>
 * Разметка {@code LayoutIds.shadow_button}
 */
public final class ShadowButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /** Тип <b>com.garratro.billet.commonlib.control.CommonButtonIconShadow</b>, ID {@code ViewIds.button} */
  @NonNull
  public final CommonButtonIconShadow button;

  /**
   * Private so that instances come only from bind(), after the button was found.
   */
  private ShadowButtonBinding(
      @NonNull FrameLayout rootView,
      @NonNull CommonButtonIconShadow button
  ) {
    this.root = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Связывание дочерних вьюх с корнем разметки
   * @param rootView Корневое View разметки
   * @return {@link ShadowButtonBinding}
   */
  @NonNull
  public static ShadowButtonBinding bind(@NonNull View rootView) {
    // Holds the looked-up ID for the error message.
    int id;
    // A failed lookup breaks to the throw after this block.
    missingId: {
      final CommonButtonIconShadow button;
      id = R.id.button;
      // A view with this ID that is not a CommonButtonIconShadow throws ClassCastException here.
      button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ShadowButtonBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link ShadowButtonBinding}
   */
  @NonNull
  public static ShadowButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, while parent still supplies LayoutParams.
    View v = inflater.inflate(R.layout.shadow_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link ShadowButtonBinding}
   */
  @NonNull
  public static ShadowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }
}
