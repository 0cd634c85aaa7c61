/*
 * Wraps an inflated result_item layout, a FrameLayout root holding three text views, a divider and
 * a header, and exposes each child as a final field. Either inflate method builds the view tree
 * and passes it to bind. bind finds each child by id and fails at once, naming the missing
 * resource. The constructor is private and is reached only from bind, so a returned instance has
 * every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ResultItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewPrimaryDark textHeader;

  private ResultItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull View divider,
      @NonNull TextViewPrimaryDark textHeader) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.divider = divider;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is created without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be turned into params for that
    // parent. Attachment is done by the explicit addView below, so attachToParent true also
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textFirst;
      // findChildViewById is generic, so the assignment casts. A view with this id but another
      // class throws ClassCastException instead of taking the missing-view path.
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextViewPrimaryDark textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root class throws ClassCastException
      // here.
      return new ResultItemBinding((FrameLayout) rootView, textFirst, textSecond, textThird,
          divider, textHeader);
    }
    // id still holds the id that was being looked up when break ran. For example, if only
    // textThird is absent, the message ends in id/textThird.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
