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
 * Разметка {@code LayoutIds.hint_button_text}
 */
public final class HintButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonButtonImage hintButton;

  /** Тип <b>android.widget.TextView</b>, ID {@code ViewIds.hint_common_text} */
  @NonNull
  public final TextView hintText;

  private HintButtonTextBinding(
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
   * @return {@link HintButtonTextBinding}
   */
  @NonNull
  public static HintButtonTextBinding bind(@NonNull View rootView) {
    int id;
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

      return new HintButtonTextBinding((LinearLayout) rootView, hintCommonButton, hintCommonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Создание разметки и связывание с её вьюхами
   * @param parent Кто будет содержать разметку
   * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
   * @return {@link HintButtonTextBinding}
   */
  @NonNull
  public static HintButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View v = inflater.inflate(R.layout.hint_button_text, parent, false);
    if (attachToParent) {
      parent.addView(v);
    }
    return bind(v);
  }

  /**
   * Создание разметки без родителя
   * @return {@link HintButtonTextBinding}
   */
  @NonNull
  public static HintButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
