/*
 * Binds the dialog_list_2 layout. inflate builds a list dialog tree and passes its root to bind,
 * which finds eleven required children and keeps them, along with the root, in final fields. The
 * children include a ListView, a footer and a button container, a header, a MessageBar, two
 * LabeledTextView instances and an input form container. bind is the only place that ties each
 * field to a resource id, so a layout id change must be matched there. A missing child throws with
 * its resource name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogListBinding8 implements ViewBinding {
  /**
   * Root of the inflated dialog, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent buttonClose;

  @NonNull
  public final ImageButtonAccentDot buttonSpecial;

  @NonNull
  public final MessageBar errorText;

  @NonNull
  public final RelativeLayout inputForm;

  @NonNull
  public final LabeledTextView labelFrom;

  @NonNull
  public final LabeledTextView labelTo;

  @NonNull
  public final LinearLayout listButtonsLayout;

  @NonNull
  public final LinearLayoutDialogFooter listFooter;

  @NonNull
  public final TextViewDialogHeader listHeader;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView messageText;

  /**
   * Private constructor; bind is the only caller and passes only views it has already
   * null-checked.
   */
  private DialogListBinding8(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent buttonClose,
      @NonNull ImageButtonAccentDot buttonSpecial, @NonNull MessageBar errorText,
      @NonNull RelativeLayout inputForm, @NonNull LabeledTextView labelFrom,
      @NonNull LabeledTextView labelTo, @NonNull LinearLayout listButtonsLayout,
      @NonNull LinearLayoutDialogFooter listFooter, @NonNull TextViewDialogHeader listHeader,
      @NonNull ListView listView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSpecial = buttonSpecial;
    this.errorText = errorText;
    this.inputForm = inputForm;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.listButtonsLayout = listButtonsLayout;
    this.listFooter = listFooter;
    this.listHeader = listHeader;
    this.listView = listView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding8 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. Attaching is done explicitly
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding8 bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // Lookups run in the fixed order below. Because id is reassigned before each search, a break
    // leaves it holding the id of the first missing child, which is the only one reported.
    missingId: {
      id = R.id.buttonAccept;
      CommonButtonLightAccent buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSpecial;
      ImageButtonAccentDot buttonSpecial = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial == null) {
        break missingId;
      }

      id = R.id.errorText;
      MessageBar errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputForm;
      RelativeLayout inputForm = ViewBindings.findChildViewById(rootView, id);
      if (inputForm == null) {
        break missingId;
      }

      id = R.id.labelFrom;
      LabeledTextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.labelTo;
      LabeledTextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.listButtonsLayout;
      LinearLayout listButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listButtonsLayout == null) {
        break missingId;
      }

      id = R.id.listFooter;
      LinearLayoutDialogFooter listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached once all eleven children are found; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DialogListBinding8((RelativeLayout) rootView, buttonClose, buttonSpecial,
          errorText, inputForm, labelFrom, labelTo, listButtonsLayout, listFooter, listHeader,
          listView, messageText);
    }
    // The exception message names the first missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
