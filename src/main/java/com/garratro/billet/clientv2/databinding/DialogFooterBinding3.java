/*
 * Holds typed references to the eight children of the dialog_footer layout, whose root must be a
 * RelativeLayout. inflate creates the layout and passes its root to bind. bind resolves the
 * children in a fixed order: button, message bar, container, footer, header, content layout and
 * two accent texts. It stops at the first one missing, so a layout lacking several of them reports
 * only the earliest. getRoot returns the root for the caller to place, for example as dialog
 * content.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFooterBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLight button;

  @NonNull
  public final MessageBar messageBar;

  /**
   * Found under R.id.dialog_container. It is a different view from contentLayout, which comes from
   * R.id.content_layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewAccent accentText1;

  @NonNull
  public final TextViewAccent accentText2;

  private DialogFooterBinding3(@NonNull RelativeLayout rootView, @NonNull CommonButtonLight button,
      @NonNull MessageBar messageBar, @NonNull LinearLayout container,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
      @NonNull LinearLayout contentLayout, @NonNull TextViewAccent accentText1,
      @NonNull TextViewAccent accentText2) {
    this.rootView = rootView;
    this.button = button;
    this.messageBar = messageBar;
    this.container = container;
    this.footer = footer;
    this.header = header;
    this.contentLayout = contentLayout;
    this.accentText1 = accentText1;
    this.accentText2 = accentText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, parent provides layout params while inflate returns the
    // dialog_footer root itself; if true were passed here, inflate would return the parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_footer, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding3 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Field names do not always match the ids: button comes from R.id.dialog_button and
      // container from R.id.dialog_container.
      id = R.id.dialog_button;
      CommonButtonLight button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Two views of the same type are told apart only by the ids accent_text1 and accent_text2.
      id = R.id.accent_text1;
      TextViewAccent accentText1 = ViewBindings.findChildViewById(rootView, id);
      if (accentText1 == null) {
        break missingId;
      }

      id = R.id.accent_text2;
      TextViewAccent accentText2 = ViewBindings.findChildViewById(rootView, id);
      if (accentText2 == null) {
        break missingId;
      }

      // A rootView that is not a RelativeLayout fails here with ClassCastException, even after all
      // eight lookups succeed.
      return new DialogFooterBinding3((RelativeLayout) rootView, button, messageBar, container,
          footer, header, contentLayout, accentText1, accentText2);
    }
    // Example: if header is absent, id is R.id.header at the break, so the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
