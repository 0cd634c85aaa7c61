/*
 * Binds the dialog_header_footer layout, whose root must be a LinearLayout, to ten typed view
 * fields. inflate builds the tree, optionally adds it to a parent, then calls bind. bind looks up
 * each id in turn: the first one missing ends the lookup with an exception naming it, and
 * otherwise the private constructor stores every reference. getRoot returns the root given to
 * bind, so the binding and its caller work on one view tree.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogHeaderFooterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  /**
   * Found under the id dialogFooter, not footer. Renaming that id in the layout means changing the
   * lookup in bind, not this field.
   */
  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * Found under the id contentLayout. The field name and the layout id differ here.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextView subtitleMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tract;

  /**
   * Private, so every instance comes from bind with all ten arguments already checked against
   * null.
   */
  private DialogHeaderFooterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLight cancelButton, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull LinearLayoutDialogFooter footer, @NonNull LinearLayout bodyLayout,
      @NonNull TextViewDialogHeader header, @NonNull TextView subtitleMessage,
      @NonNull TextView title, @NonNull TextView tract) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.footer = footer;
    this.bodyLayout = bodyLayout;
    this.header = header;
    this.subtitleMessage = subtitleMessage;
    this.title = title;
    this.tract = tract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment. The caller must add getRoot to
    // a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params during inflation. Attaching happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_header_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderFooterBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing id survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // Lookups follow field order. If cancelButton and title are both missing, only cancelButton
      // is reported, since the first failure stops the search.
      id = R.id.cancelButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      // The local is named footer but the id is dialogFooter. The exception would name
      // dialogFooter.
      id = R.id.dialogFooter;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitleMessage;
      TextView subtitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tract;
      TextView tract = ViewBindings.findChildViewById(rootView, id);
      if (tract == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout, even if every child id
      // was found.
      return new DialogHeaderFooterBinding((LinearLayout) rootView, cancelButton, layoutOne,
          layoutTwo, layoutThree, footer, bodyLayout, header, subtitleMessage, title, tract);
    }
    // Converts the failing numeric id into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
