/*
 * Binds the dialog_list2 layout: a RelativeLayout holding a dialog header, a nested content
 * RelativeLayout, a ListView, a footer panel, a confirm button, a message bar and a title text.
 * inflate builds the tree and calls bind. bind finds the seven children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Nothing is kept beyond the
 * final fields, so each inflate or bind call returns a new holder over the tree it is given.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogListBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter contentFooterPanel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader contentTitle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextViewPrimaryDark titleText;

  private DialogListBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent confirmButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter contentFooterPanel,
      @NonNull RelativeLayout contentLayout, @NonNull TextViewDialogHeader contentTitle,
      @NonNull ListView listView, @NonNull TextViewPrimaryDark titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageBar = messageBar;
    this.contentFooterPanel = contentFooterPanel;
    this.contentLayout = contentLayout;
    this.contentTitle = contentTitle;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.dialog_list2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.confirmButton;
      // The lookup order decides which id is reported when several are missing: confirmButton is
      // checked first and titleText last.
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.contentFooterPanel;
      LinearLayoutDialogFooter contentFooterPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentFooterPanel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout has the same class as the root but is a separate child. findChildViewById
      // does not return the root, even if the root carries this id.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextViewDialogHeader contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // The ListView field is listView, but its id is R.id.list, and that id name is what the
      // error message shows.
      id = R.id.list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogListBinding2((RelativeLayout) rootView, confirmButton, messageBar,
          contentFooterPanel, contentLayout, contentTitle, listView, titleText);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
