package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>FrameLayout</b><br>
 * Разметка {@code LayoutIds.frame}
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private FrameBinding(
      @NonNull FrameLayout rootView
  ) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Связывание с корнем разметки
   * @param rootView Корневое View разметки
   * @return {@link FrameBinding}
   */
  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check, casting null would succeed and the
    // binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There are no child lookups. The cast throws ClassCastException if the root is not a
    // FrameLayout.
    return new FrameBinding((FrameLayout) rootView);
  }

  /**
   * Создание разметки и связывание с её корнем
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link FrameBinding}
   */
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, while parent still supplies LayoutParams.
    View v = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link FrameBinding}
   */
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
