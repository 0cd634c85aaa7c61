/*
 * Holds typed references to the views of the list_options layout, whose root is a LinearLayout.
 * Both inflate methods create that tree and pass its root to bind. bind fetches sixteen child
 * views by id in a fixed order, reuses the root itself as bodyLayout, and hands all of them to the
 * private constructor. The constructor is reached only after every lookup succeeds, so each public
 * field of a returned binding refers to a real view. Any missing id ends bind with an exception
 * naming that id.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ListOptionsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object as bodyLayout, because bind passes the cast root for both parameters;
   * changes made through either one affect the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not looked up by id: it is the layout root itself, so no missing-view check applies to it.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageButtonAccent closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageButtonAccent backButton;

  @NonNull
  public final ImageButtonAccent menuButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ListView optionList;

  /**
   * optionLabel1 to optionLabel5 are five separate views, found under option_label1 through
   * option_label5 in matching order.
   */
  @NonNull
  public final TextViewPrimaryDark optionLabel1;

  @NonNull
  public final TextViewPrimaryDark optionLabel2;

  @NonNull
  public final TextViewPrimaryDark optionLabel3;

  @NonNull
  public final TextViewPrimaryDark optionLabel4;

  @NonNull
  public final TextViewPrimaryDark optionLabel5;

  /**
   * rootView and bodyLayout arrive from bind as the same reference, and both are stored as given.
   */
  private ListOptionsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout bodyLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout actionsLayout, @NonNull ImageButtonAccent closeButton,
      @NonNull ImageView iconImage, @NonNull ImageButtonAccent backButton,
      @NonNull ImageButtonAccent menuButton, @NonNull TextView captionText,
      @NonNull ListView optionList, @NonNull TextViewPrimaryDark optionLabel1,
      @NonNull TextViewPrimaryDark optionLabel2, @NonNull TextViewPrimaryDark optionLabel3,
      @NonNull TextViewPrimaryDark optionLabel4, @NonNull TextViewPrimaryDark optionLabel5) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.captionText = captionText;
    this.optionList = optionList;
    this.optionLabel1 = optionLabel1;
    this.optionLabel2 = optionLabel2;
    this.optionLabel3 = optionLabel3;
    this.optionLabel4 = optionLabel4;
    this.optionLabel5 = optionLabel5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root has no
    // parent and no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false so that the inflater returns the layout root, not the parent.
    // Attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.list_options, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOptionsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id that was not found.
    int id;
    // A break from any check skips the return and falls through to the exception, and only the
    // first missing id in this order is reported.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, so it never triggers the missing-view path. A root
      // that is not a LinearLayout throws ClassCastException here, after the header and the
      // content frame were already found.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.list_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_subtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButtonAccent closeButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButtonAccent backButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButtonAccent menuButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The lookup uses R.id.captionText exactly as named, so renaming that id in the layout
      // requires changing this line.
      id = R.id.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.options_list;
      ListView optionList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.option_label1;
      TextViewPrimaryDark optionLabel1 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionLabel1 == null) {
        break missingId;
      }

      id = R.id.option_label2;
      TextViewPrimaryDark optionLabel2 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionLabel2 == null) {
        break missingId;
      }

      id = R.id.option_label3;
      TextViewPrimaryDark optionLabel3 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionLabel3 == null) {
        break missingId;
      }

      id = R.id.option_label4;
      TextViewPrimaryDark optionLabel4 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionLabel4 == null) {
        break missingId;
      }

      id = R.id.option_label5;
      TextViewPrimaryDark optionLabel5 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionLabel5 == null) {
        break missingId;
      }

      // bodyLayout is passed twice: first as the root, then as the body field.
      return new ListOptionsBinding(bodyLayout, headerLayout, contentFrame, bodyLayout,
          titleText, subtitleText, actionsLayout, closeButton, iconImage, backButton, menuButton,
          captionText, optionList, optionLabel1, optionLabel2, optionLabel3, optionLabel4,
          optionLabel5);
    }
    // Example: if every view up to options_list is found but option_label3 is not, id still holds
    // R.id.option_label3, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
