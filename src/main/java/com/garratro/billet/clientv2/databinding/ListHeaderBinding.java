/*
 * Binds the views of the list_header layout to typed fields, including a header area, label and
 * text views, an accent image button, an image and a ListView. inflate builds the layout and calls
 * bind, which looks up ten views by id in order. bind also takes the root itself as contentLayout,
 * so that view needs no lookup. Any missing id ends the process with a NullPointerException naming
 * it, so a returned binding has all twelve fields non-null. getRoot and contentLayout refer to the
 * same LinearLayout.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ListHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as contentLayout, because bind passes the same cast root
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout frame;

  /**
   * Not a separate child view: bind assigns the root LinearLayout here, so changes made through
   * this field affect the whole layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final ImageButtonAccent accentButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewPrimaryDark primaryTextSecond;

  @NonNull
  public final TextViewPrimaryDark primaryTextThird;

  /**
   * Private, so only bind creates bindings, after every lookup it performs has returned a view.
   */
  private ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout frame, @NonNull LinearLayout contentLayout, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull ImageButtonAccent accentButton,
      @NonNull ImageView image, @NonNull TextView text, @NonNull ListView list,
      @NonNull TextViewPrimaryDark primaryText,
      @NonNull TextViewPrimaryDark primaryTextSecond,
      @NonNull TextViewPrimaryDark primaryTextThird) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.accentButton = accentButton;
    this.image = image;
    this.text = text;
    this.list = list;
    this.primaryText = primaryText;
    this.primaryTextSecond = primaryTextSecond;
    this.primaryTextThird = primaryTextThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is attached afterwards if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Views are looked up in this order, and only the first missing one is reported.
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The frame field comes from listHeaderFrame, and accentButton, image and text below come
      // from list-prefixed ids, so edit the layout by id rather than by field name.
      id = R.id.listHeaderFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used. This step cannot report a missing
      // id, but it throws ClassCastException here if the root is not a LinearLayout, before any
      // later id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.labelFirst;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.labelSecond;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.listAccentButton;
      ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.listImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.primaryTextSecond;
      TextViewPrimaryDark primaryTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextSecond == null) {
        break missingId;
      }

      id = R.id.primaryTextThird;
      TextViewPrimaryDark primaryTextThird = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextThird == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this is the same object already
      // held as contentLayout.
      return new ListHeaderBinding((LinearLayout) rootView, headerLayout, frame, contentLayout,
          labelFirst, labelSecond, accentButton, image, text, list, primaryText, primaryTextSecond,
          primaryTextThird);
    }
    // Reached only by a break, with id holding the first id that was not found, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
