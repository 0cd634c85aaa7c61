/*
 * Binds the header_row layout, whose root is a LinearLayout holding a content layout, an icon and
 * two text views. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and hands the root to bind. bind finds each child by id and builds the binding; if any
 * child is missing, it throws a NullPointerException naming that id instead of returning.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and adding is done separately by
    // addView; attachToParent true with a null parent therefore throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // A labeled block: every failed lookup breaks out with id still holding the id just tried,
    // while success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all four lookups, so a root of another type fails
      // with ClassCastException only once every child was found.
      return new HeaderRowBinding((LinearLayout) rootView, contentLayout, iconView, subtitleView,
          titleView);
    }
    // For example, if subtitle_view is found but title_view is not, id holds R.id.title_view and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
