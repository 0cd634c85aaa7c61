package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>LinearLayout</b><br>
 * Разметка {@code LayoutIds.hint_button}
 */
public final class HintButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from ViewIds.hint_common_button.
   */
  @NonNull
  public final CommonButtonImage hintButton;

  /** Тип <b>android.widget.TextView</b>, ID {@code ViewIds.hint_common_text} */
  @NonNull
  public final TextView hintText;

  /**
   * Private so that instances come only from bind(), after both views were found.
   */
  private HintButtonBinding(
      @NonNull LinearLayout rootView,
      @NonNull CommonButtonImage hintCommonButton,
      @NonNull TextView hintCommonText
  ) {
    this.root = rootView;
    this.hintButton = hintCommonButton;
    this.hintText = hintCommonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Связывание дочерних вьюх с корнем разметки
   * @param rootView Корневое View разметки
   * @return {@link HintButtonBinding}
   */
  @NonNull
  public static HintButtonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error names the first view that was not found.
    int id;
    // A failed lookup breaks to the throw after this block.
    missingId: {
      final CommonButtonImage hintCommonButton;
      id = R.id.hint_common_button;
      hintCommonButton = ViewBindings.findChildViewById(rootView, id);
      if (hintCommonButton == null) {
        break missingId;
      }

      final TextView hintCommonText;
      id = R.id.hint_common_text;
      hintCommonText = ViewBindings.findChildViewById(rootView, id);
      if (hintCommonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HintButtonBinding((LinearLayout) rootView, hintCommonButton, hintCommonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link HintButtonBinding}
   */
  @NonNull
  public static HintButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, while parent still supplies LayoutParams.
    View v = inflater.inflate(R.layout.hint_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link HintButtonBinding}
   */
  @NonNull
  public static HintButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }
}
