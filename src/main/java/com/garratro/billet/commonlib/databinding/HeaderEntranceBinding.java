/*
 * Binds the header_entrance layout, a RelativeLayout holding a centered logo, a menu button, a
 * header text and a top line. inflate delegates to bind, which resolves the four children by id in
 * order. The first missing child aborts with a NullPointerException naming its resource; otherwise
 * the private constructor stores all four. LoginFragmentBindingImpl2 also builds this binding from
 * an included view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class HeaderEntranceBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;
    @NonNull
  public final ImageView logoCenter;
    @NonNull
  public final ImageButtonPrimaryDark menuButton;
    @NonNull
  public final TextViewPrimaryDark headerText;
    @NonNull
  public final FrameLayout topLine;

    private HeaderEntranceBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView logoCenter,
      @NonNull ImageButtonPrimaryDark menuButton,
      @NonNull TextViewPrimaryDark headerText, @NonNull FrameLayout topLine) {
    this.rootView = rootView;
    this.logoCenter = logoCenter;
    this.menuButton = menuButton;
    this.headerText = headerText;
    this.topLine = topLine;
  }

  @Override
    @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

    @NonNull
  public static HeaderEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    @NonNull
  public static HeaderEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.header_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
  public static HeaderEntranceBinding bind(@NonNull View rootView) {
        int id;
    // Because id is updated before each lookup, breaking out leaves it on the missing child. For
    // example, a layout without header_entrance_text reports that id even after the logo and menu
    // were found.
    missingId: {
      id = R.id.header_entrance_logo_center;
      ImageView logoCenter = ViewBindings.findChildViewById(rootView, id);
      if (logoCenter == null) {
        break missingId;
      }

      id = R.id.header_entrance_menu;
      // Must be an ImageButtonPrimaryDark; a view of another type under this id fails at the
      // assignment with ClassCastException.
      ImageButtonPrimaryDark menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.header_entrance_text;
      TextViewPrimaryDark headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_entrance_top_line;
      FrameLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new HeaderEntranceBinding((RelativeLayout) rootView, logoCenter, menuButton,
          headerText, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
