/*
 * Binds the list_dialog_3 layout: a LinearLayout root with a title, a ListView, an empty-state
 * frame, a footer, two text lines and three accent image buttons. inflate inflates detached,
 * optionally adds the view to the parent, then passes it to bind. bind casts the root, looks up
 * nine children by id and either builds the binding or throws a NullPointerException naming the
 * first missing id. The root is stored twice, as rootView behind getRoot and as the public
 * listDialogLayout, so both refer to one view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Binding for R.layout.list_dialog_3, despite the class name. The root LinearLayout is exposed
 * twice, through getRoot and as listDialogLayout.
 */
public final class ListDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent backButton;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final ImageButtonAccent readButton;

  @NonNull
  public final ImageButtonAccent refreshButton;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView; bind passes the cast root for both constructor arguments, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout listDialogLayout;

  private ListDialogBinding2(@NonNull LinearLayout rootView, @NonNull ImageButtonAccent backButton,
      @NonNull FrameLayout emptyFrame, @NonNull TextView footer, @NonNull ListView list,
      @NonNull TextViewPrimaryDark primaryText, @NonNull ImageButtonAccent readButton,
      @NonNull ImageButtonAccent refreshButton, @NonNull TextView secondaryText,
      @NonNull TextView title, @NonNull LinearLayout listDialogLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyFrame = emptyFrame;
    this.footer = footer;
    this.list = list;
    this.primaryText = primaryText;
    this.readButton = readButton;
    this.refreshButton = refreshButton;
    this.secondaryText = secondaryText;
    this.title = title;
    this.listDialogLayout = listDialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_dialog_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding2 bind(@NonNull View rootView) {
    // The root view itself is also exposed as a public field.
    LinearLayout listDialogLayout = (LinearLayout) rootView;
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Unlike the other lookups, the root cast has already run before this block, so a root that is
    // not a LinearLayout throws ClassCastException before any child id is checked.
    missingId: {
      // The back button is found under list_dialog_back_button and the title under
      // list_dialog_title, so these ids differ from the field names.
      id = R.id.list_dialog_back_button;
      ImageButtonAccent backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.read_button;
      ImageButtonAccent readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButtonAccent refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // listDialogLayout fills both the rootView and listDialogLayout parameters, which is why
      // getRoot and the public field return the same view.
      return new ListDialogBinding2(listDialogLayout, backButton, emptyFrame, footer, list,
          primaryText, readButton, refreshButton, secondaryText, title, listDialogLayout);
    }
    // id still holds the last id tried, for example R.id.footer when the empty frame was found but
    // the footer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
