/*
 * Holds direct references to the views of the accent_text layout. The inflate overloads build that
 * layout and pass its root to bind. bind finds the icon, the title and three accent text views
 * beneath that root and hands them to the private constructor. Only bind calls the constructor,
 * and only after every lookup has returned a view, so each field of a built instance is non-null.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class AccentTextBinding implements ViewBinding {
  /**
   * Same object as container; getRoot hands it out as the binding's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accentIcon;

  @NonNull
  public final TextView accentTitle;

  @NonNull
  public final TextViewAccent accentText1;

  @NonNull
  public final TextViewAccent accentText2;

  @NonNull
  public final TextViewAccent accentText3;

  @NonNull
  public final RelativeLayout container;

  private AccentTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accentIcon,
      @NonNull TextView accentTitle, @NonNull TextViewAccent accentText1,
      @NonNull TextViewAccent accentText2, @NonNull TextViewAccent accentText3,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.accentIcon = accentIcon;
    this.accentTitle = accentTitle;
    this.accentText1 = accentText1;
    this.accentText2 = accentText2;
    this.accentText3 = accentText3;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the id of the
    // missing view. The search stops at the first gap: with accentTitle and accentText3 both
    // absent, only accentTitle is reported.
    missingId: {
      id = R.id.accentIcon;
      ImageView accentIcon = ViewBindings.findChildViewById(rootView, id);
      if (accentIcon == null) {
        break missingId;
      }

      id = R.id.accentTitle;
      TextView accentTitle = ViewBindings.findChildViewById(rootView, id);
      if (accentTitle == null) {
        break missingId;
      }

      id = R.id.accentText1;
      TextViewAccent accentText1 = ViewBindings.findChildViewById(rootView, id);
      if (accentText1 == null) {
        break missingId;
      }

      id = R.id.accentText2;
      TextViewAccent accentText2 = ViewBindings.findChildViewById(rootView, id);
      if (accentText2 == null) {
        break missingId;
      }

      id = R.id.accentText3;
      TextViewAccent accentText3 = ViewBindings.findChildViewById(rootView, id);
      if (accentText3 == null) {
        break missingId;
      }

      // The root view is also exposed as a field of its own.
      RelativeLayout container = (RelativeLayout) rootView;

      // The cast above runs only after all five lookups succeed, so a root that is not a
      // RelativeLayout gets ClassCastException instead of the missing-view error.
      return new AccentTextBinding((RelativeLayout) rootView, accentIcon, accentTitle, accentText1,
          accentText2, accentText3, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, while
    // parent still shapes the root's layout parameters. Attaching is then done by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.accent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
