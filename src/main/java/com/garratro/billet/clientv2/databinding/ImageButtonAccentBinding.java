/*
 * Binds the views of R.layout.image_button_accent, whose root is a
 * CustomFragmentContainerRelative. bind looks up eight children by id. One of them is an included
 * layout, which bind wraps by handing it to ItemFareBinding.bind, so its contents are reached
 * through includedBinding rather than as flat fields. If any lookup fails, bind throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;

public final class ImageButtonAccentBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccent buttonAccent;

  @NonNull
  public final ImageButtonAccentDot dotButtonFirst;

  @NonNull
  public final ImageButtonAccentDot dotButtonSecond;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ItemFareBinding includedBinding;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  private ImageButtonAccentBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccent buttonAccent, @NonNull ImageButtonAccentDot dotButtonFirst,
      @NonNull ImageButtonAccentDot dotButtonSecond, @NonNull LinearLayout layout,
      @NonNull ItemFareBinding includedBinding, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonAccent = buttonAccent;
    this.dotButtonFirst = dotButtonFirst;
    this.dotButtonSecond = dotButtonSecond;
    this.layout = layout;
    this.includedBinding = includedBinding;
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The root is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_button_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonAccentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order, so a missing accent_button is reported before any later
    // absence.
    missingId: {
      id = R.id.accent_button;
      ImageButtonAccent buttonAccent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccent == null) {
        break missingId;
      }

      id = R.id.dot_button_first;
      ImageButtonAccentDot dotButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (dotButtonFirst == null) {
        break missingId;
      }

      id = R.id.dot_button_second;
      ImageButtonAccentDot dotButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (dotButtonSecond == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.included_binding;
      // This is typed only as View. The null check guards the include before it is handed to
      // ItemFareBinding.bind.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // An exception thrown by ItemFareBinding.bind propagates directly and skips the message
      // built at the end of this method.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);

      // The listView field is stored from R.id.item_list, so search the layout by that id.
      id = R.id.item_list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // swipeRefresh is stored from R.id.swipe_refresh_layout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CustomFragmentContainerRelative.
      // Otherwise ClassCastException is thrown, and only after all lookups have passed.
      return new ImageButtonAccentBinding((CustomFragmentContainerRelative) rootView, buttonAccent,
          dotButtonFirst, dotButtonSecond, layout, binding_includedBinding, listView, swipeRefresh,
          textView);
    }
    // id holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
