/*
 * Binds R.layout.tag_list_fab, a RelativeLayout root holding two ImageButtonPrimaryDark buttons, a
 * FabAccent, a MessageBar, a SwipeRefreshLayout, a LinearLayout, a ListView, a TagList and two
 * text views. inflate creates that tree from the layout and passes its root to bind. bind resolves
 * ten ids in field order and constructs the binding only when all are present. Otherwise it throws
 * a NullPointerException with the first missing id's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.TagList;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TagListFabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found under R.id.image_button.
   */
  @NonNull
  public final ImageButtonPrimaryDark buttonPrimary;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final ImageButtonPrimaryDark buttonSecondary;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TagList tagList;

  /**
   * Found under R.id.title_text, while textTitle above uses R.id.text_title. The two ids differ
   * only in word order.
   */
  @NonNull
  public final TextViewPrimaryDark textPrimary;

  /**
   * The two ImageButtonPrimaryDark parameters share a type, so argument order must follow bind's
   * lookup order. A swap would compile silently.
   */
  private TagListFabBinding(@NonNull RelativeLayout root,
      @NonNull ImageButtonPrimaryDark buttonPrimary, @NonNull FabAccent fab,
      @NonNull ImageButtonPrimaryDark buttonSecondary, @NonNull MessageBar messageBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout layoutContent,
      @NonNull TextView textTitle, @NonNull ListView listView, @NonNull TagList tagList,
      @NonNull TextViewPrimaryDark textPrimary) {
    this.root = root;
    this.buttonPrimary = buttonPrimary;
    this.fab = fab;
    this.buttonSecondary = buttonSecondary;
    this.messageBar = messageBar;
    this.swipeRefresh = swipeRefresh;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
    this.listView = listView;
    this.tagList = tagList;
    this.textPrimary = textPrimary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagListFabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tag_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListFabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so with image_button and fab both absent the error names
    // image_button.
    missingId: {
      id = R.id.image_button;
      ImageButtonPrimaryDark buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      ImageButtonPrimaryDark buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tag_list;
      TagList tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.title_text;
      // A view of another class under title_text fails with ClassCastException at this assignment,
      // not with the missing-view error.
      TextViewPrimaryDark textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and runs after all ten lookups.
      return new TagListFabBinding((RelativeLayout) rootView, buttonPrimary, fab, buttonSecondary,
          messageBar, swipeRefresh, layoutContent, textTitle, listView, tagList, textPrimary);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
