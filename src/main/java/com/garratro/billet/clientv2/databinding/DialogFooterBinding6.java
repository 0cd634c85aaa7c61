/*
 * Wraps an inflated dialog_footer layout and exposes eight of its descendant views as typed final
 * fields. A caller gets an instance either from inflate, which inflates the layout and hands its
 * root to bind, or by calling bind on a view it already has. bind looks the views up by id in a
 * fixed order. It either builds the binding from all of them or throws an exception naming the
 * first id it could not find, so no field of a returned binding is ever null.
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
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFooterBinding6 implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root view to that class; getRoot hands back
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  private DialogFooterBinding6(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.bodyLayout = bodyLayout;
    this.footer = footer;
    this.header = header;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and is done by the addView call below when requested.
    View root = inflater.inflate(R.layout.dialog_footer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind does all the child lookups, so a layout missing one of the expected ids fails here with
    // the id's name.
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding6 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, which skips the constructor call. The return inside the block runs only when all
    // eight lookups succeed.
    missingId: {
      id = R.id.accent_button;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.light_button;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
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

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child has been found.
      return new DialogFooterBinding6((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, bodyLayout, footer, header, topLayout, bottomLayout);
    }
    // getResourceName turns the int id into its full package:type/name form. For example, if
    // header is absent, the message ends with the id's resource name for header.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate need no throws clause and see
    // the failure at that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
