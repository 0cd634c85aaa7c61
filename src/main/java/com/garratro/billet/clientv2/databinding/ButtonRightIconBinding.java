/*
 * Wraps the button_right_icon layout in typed references. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind finds four descendant views by ID and
 * stores them with the root. The constructor is private, so bind is the only way to get an
 * instance, and it returns one only when every lookup succeeded; otherwise it throws, naming the
 * first absent ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ButtonRightIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonRightIcon iconButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextViewPrimaryDark darkText;

  private ButtonRightIconBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon iconButton, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextViewPrimaryDark darkText) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.darkText = darkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, and attaching is done separately
    // below. With attachToParent false, the caller gets a detached view.
    View root = inflater.inflate(R.layout.button_right_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRightIconBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // A failed lookup records its ID and breaks out of this block, skipping the return. The checks
    // run in field order, so if first_text and dark_text were both absent, the message would name
    // first_text.
    missingId: {
      CommonButtonRightIcon iconButton = ViewBindings.findChildViewById(rootView, R.id.icon_button);
      if (iconButton == null) {
        id = R.id.icon_button;
        break missingId;
      }
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.first_text);
      if (firstText == null) {
        id = R.id.first_text;
        break missingId;
      }
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        id = R.id.second_text;
        break missingId;
      }
      TextViewPrimaryDark darkText = ViewBindings.findChildViewById(rootView, R.id.dark_text);
      if (darkText == null) {
        id = R.id.dark_text;
        break missingId;
      }
      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ButtonRightIconBinding((RelativeLayout) rootView, iconButton, firstText, secondText,
          darkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
