/*
 * Holds typed references to the views of R.layout.detail_dialog. inflate builds that layout and
 * passes its root to bind. bind looks up sixteen required child views by id, casts the root to
 * RelativeLayout and hands everything to the private constructor. The result exposes the views as
 * public final fields plus getRoot. A missing view or a view of the wrong type makes bind throw
 * instead of returning a partial binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DetailDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind produces a binding only when this view is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLight secondaryButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextViewPrimaryDark firstText;

  /**
   * Bound from R.id.message1, so the view under that id must be an ImageViewAccent, not a text
   * view like the fields around it.
   */
  @NonNull
  public final ImageViewAccent icon;

  @NonNull
  public final TextViewPrimaryDark secondText;

  @NonNull
  public final TextViewPrimaryDark thirdText;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextViewPrimaryDark valueText;

  @NonNull
  public final TextViewPrimaryDark subValueText;

  @NonNull
  public final TextViewPrimaryDark noteText;

  @NonNull
  public final TextView footnoteView;

  /**
   * Called only from bind, after every lookup has returned non-null, so none of these fields is
   * null.
   */
  private DetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent primaryButton, @NonNull CommonButtonLight secondaryButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull TextViewPrimaryDark firstText,
      @NonNull ImageViewAccent icon, @NonNull TextViewPrimaryDark secondText,
      @NonNull TextViewPrimaryDark thirdText, @NonNull TextView captionView,
      @NonNull TextViewPrimaryDark valueText, @NonNull TextViewPrimaryDark subValueText,
      @NonNull TextViewPrimaryDark noteText, @NonNull TextView footnoteView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.footer = footer;
    this.header = header;
    this.firstText = firstText;
    this.icon = icon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.captionView = captionView;
    this.valueText = valueText;
    this.subValueText = subValueText;
    this.noteText = noteText;
    this.footnoteView = footnoteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the layout's root are not turned into
   * LayoutParams.
   */
  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because with attachToRoot true the inflater would
    // return parent instead of the layout's own root, which bind needs. parent is still passed so
    // the root gets LayoutParams that fit it.
    View root = inflater.inflate(R.layout.detail_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.button_primary;
      // findChildViewById is generic, so this assignment casts the result. A view of another type
      // under this id throws ClassCastException here, before the missing-view message is ever
      // reached.
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // This is a literal id rather than an R field; it is checked and reported the same way as
      // the others.
      id = 2131362077;
      CommonButtonLight secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362267;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362277;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = 2131362477;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message0;
      TextViewPrimaryDark firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.message1;
      ImageViewAccent icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message2;
      TextViewPrimaryDark secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.message3;
      TextViewPrimaryDark thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.message4_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.message4_value;
      TextViewPrimaryDark valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.message5_value;
      TextViewPrimaryDark subValueText = ViewBindings.findChildViewById(rootView, id);
      if (subValueText == null) {
        break missingId;
      }

      id = R.id.message6_note;
      TextViewPrimaryDark noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.message7_footnote;
      TextView footnoteView = ViewBindings.findChildViewById(rootView, id);
      if (footnoteView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new DetailDialogBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
          messageBar, contentLayout, buttonsLayout, footer, header, firstText, icon, secondText,
          thirdText, captionView, valueText, subValueText, noteText, footnoteView);
    }
    // getResourceName yields the package:type/entry form, so the message names the id, such as
    // package:id/header. An id with no resource name makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException, an unchecked exception, so callers are not forced to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
