/*
 * Binds the separated_scroll layout: top and bottom separators, a HorizontalScrollView, a
 * start-side layout, a bottom layout and primary and secondary text views, all under a
 * RelativeLayout root. bind looks each one up by ID in sequence and takes container straight from
 * the root. It calls the private constructor only when every lookup returned a view; otherwise it
 * throws, naming the ID that failed. The two inflate overloads are shortcuts that inflate the
 * layout and then call bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

public final class SeparatedScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under separator_top is accepted.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Bound to the start_layout ID, not one named left_layout.
   */
  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Not looked up: this is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private SeparatedScrollBinding(@NonNull RelativeLayout rootView, @NonNull View separatorTop,
      @NonNull View separatorBottom, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout leftLayout, @NonNull RelativeLayout container,
      @NonNull LinearLayout bottomLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.scrollView = scrollView;
    this.leftLayout = leftLayout;
    this.container = container;
    this.bottomLayout = bottomLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching is done manually next.
    View root = inflater.inflate(R.layout.separated_scroll, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatedScrollBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID whose view was absent.
    int id;
    missingId: {
      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The field name and the ID differ here, so a search for left_layout in the layout will not
      // find this view.
      id = R.id.start_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // The cast cannot give null, so no check or id update is needed; a root of another type
      // throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as rootView and again as container.
      return new SeparatedScrollBinding((RelativeLayout) rootView, separatorTop, separatorBottom,
          scrollView, leftLayout, container, bottomLayout, primaryText, secondaryText);
    }
    // e.g. the resource name ends in id/secondary_text when that is the first view found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
