package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>FrameLayout</b><br>
 * Разметка {@code LayoutIds.dot_image}
 */
public final class DotImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /** Тип <b>android.widget.ImageView</b>, ID {@code ViewIds.dot} */
  @NonNull
  public final ImageView dot;

  /**
   * Private so that instances come only from bind(), after the dot view was found.
   */
  private DotImageBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView dot
  ) {
    this.root = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Связывание дочерних вьюх с корнем разметки
   * @param rootView Корневое View разметки
   * @return {@link DotImageBinding}
   */
  @NonNull
  public static DotImageBinding bind(@NonNull View rootView) {
    // Holds the looked-up ID for the error message.
    int id;
    // A failed lookup breaks to the throw after this block.
    missingId: {
      final ImageView dot;
      id = R.id.dot;
      dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DotImageBinding((FrameLayout) rootView, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link DotImageBinding}
   */
  @NonNull
  public static DotImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, while parent still supplies LayoutParams.
    View v = inflater.inflate(R.layout.dot_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link DotImageBinding}
   */
  @NonNull
  public static DotImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }
}
