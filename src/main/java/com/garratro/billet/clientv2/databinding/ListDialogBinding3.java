/*
 * Gives typed access to the views of R.layout.list_dialog_2: a LinearLayout root with a message
 * bar, an accent button, two labeled text views, a header, a content layout and a ListView.
 * inflate builds the tree and then calls bind. bind resolves each view by id beneath the root in a
 * fixed order and stops at the first view it cannot find, throwing a NullPointerException that
 * names that id. A successful bind means the layout still carries every id checked there.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the views of R.layout.list_dialog_2. bind fills every field or throws, so no
 * field is ever null.
 */
public final class ListDialogBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final LabeledTextView firstLabeledText;

  @NonNull
  public final LabeledTextView secondLabeledText;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * Found as a child by R.id.contentLayout, unlike IconButtonBinding, whose content layout is its
   * own root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView listView;

  private ListDialogBinding3(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLightAccent accentButton, @NonNull LabeledTextView firstLabeledText,
      @NonNull LabeledTextView secondLabeledText, @NonNull TextViewDialogHeader header,
      @NonNull LinearLayout contentLayout, @NonNull ListView listView) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.accentButton = accentButton;
    this.firstLabeledText = firstLabeledText;
    this.secondLabeledText = secondLabeledText;
    this.header = header;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order sets which id is reported: if header and list_view are both missing, the message
    // names header, because its check runs first.
    missingId: {
      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // Looked up by R.id.accentButton, while FormDialogBinding2 looks up its accent button by
      // R.id.formAccentButton.
      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.first_labeled_text;
      LabeledTextView firstLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabeledText == null) {
        break missingId;
      }

      id = R.id.second_labeled_text;
      LabeledTextView secondLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabeledText == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root throws ClassCastException here.
      return new ListDialogBinding3((LinearLayout) rootView, messageBar, accentButton,
          firstLabeledText, secondLabeledText, header, contentLayout, listView);
    }
    // Converts the failing id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
