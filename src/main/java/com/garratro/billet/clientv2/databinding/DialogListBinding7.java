/*
 * Binds a layout with a RelativeLayout root to five typed children: an accent title text, a linear
 * content area, a dialog header, a light button and a RecyclerView. inflate creates the views and
 * delegates to bind, so a binding obtained either way has passed the same lookups. bind can also
 * wrap a root inflated elsewhere, as long as that root holds every child ID. The RecyclerView is
 * exposed as is; nothing here sets an adapter or layout manager on it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogListBinding7 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewAccent title;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonButtonLight button;

  @NonNull
  public final RecyclerView list;

  private DialogListBinding7(@NonNull RelativeLayout rootView, @NonNull TextViewAccent title,
      @NonNull LinearLayout content, @NonNull TextViewDialogHeader header,
      @NonNull CommonButtonLight button, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.header = header;
    this.button = button;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding7 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; that case needs a non-null parent, or addView fails
      // on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding7 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Uses a labeled block rather than early returns: each failed lookup breaks out with id still
    // set to the child just searched.
    missingId: {
      id = 2131362437;
      TextViewAccent title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362438;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362500;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362501;
      CommonButtonLight button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362837;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogListBinding7((RelativeLayout) rootView, title, content, header, button,
          list);
    }
    // getResourceName maps the numeric ID back to its package:type/name form, so the exception
    // names the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
