package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garratro.billet.commonlib.R;

/**
 * The layout's root is the text view itself, so rootView and spinnerText are the same object.
 */
public final class CommonSpinnerTextBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;
    @NonNull
  public final TextView spinnerText;

    private CommonSpinnerTextBinding(
      @NonNull TextView rootView,
      @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
    @NonNull
  public TextView getRoot() {
    return rootView;
  }

    @NonNull
  public static CommonSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    @NonNull
  public static CommonSpinnerTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
  public static CommonSpinnerTextBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, which accept null, and yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView spinnerText = (TextView) rootView;

    return new CommonSpinnerTextBinding((TextView) rootView, spinnerText);
  }
}
