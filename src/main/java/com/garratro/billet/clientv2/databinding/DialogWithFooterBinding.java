/*
 * Holds typed references to the views of R.layout.dialog_with_footer. inflate builds the layout,
 * and bind checks fifteen ids under the root in a fixed order. The private constructor keeps
 * thirteen of the found views, plus the root, in public final fields. A missing view or one of the
 * wrong type makes bind throw, and getRoot returns the RelativeLayout the lookups started from.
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
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the views of R.layout.dialog_with_footer. bind either fills every field or
 * throws, so no field is null.
 *
 * This class also holds the members of its second part (accentButton, lightButton, layout, text,
 * spinner, infoText), which bound the same layout by its numeric ids. messageBar, footer and header
 * were in both parts; they keep this part's lookups (R.id.message_bar, R.id.footer, R.id.header).
 * The second part looked footer and header up under ids 2131362456 and 2131362457, which the
 * layout also holds.
 */
public final class DialogWithFooterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and every lookup in bind searches under it.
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

  /**
   * accentButton and lightButton are separate views from primaryButton and secondaryButton, looked
   * up under their own ids even though they share the same classes.
   */
  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommonText text;

  @NonNull
  public final SpinnerAccount spinner;

  @NonNull
  public final TextView infoText;

  /**
   * Only bind calls this, after all fifteen lookups have succeeded; the two views that are only
   * checked for presence have no parameter here.
   */
  private DialogWithFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent primaryButton, @NonNull CommonButtonLight secondaryButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull CommonButtonLightAccent accentButton,
      @NonNull CommonButtonLight lightButton, @NonNull LinearLayout layout,
      @NonNull CommonText text, @NonNull SpinnerAccount spinner, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.buttonsLayout = buttonsLayout;
    this.footer = footer;
    this.header = header;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.layout = layout;
    this.text = text;
    this.spinner = spinner;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout's own root, which bind
    // casts; attaching through the inflater would return parent instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_with_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithFooterBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.button_primary;
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      CommonButtonLight secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.LinearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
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

      id = 2131361988;
      // The explicit cast has the same effect as the implicit ones above: a view of another type
      // throws ClassCastException rather than the missing-view exception.
      CommonButtonLightAccent accentButton = (CommonButtonLightAccent) ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131362090;
      CommonButtonLight lightButton = (CommonButtonLight) ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      // This view is checked for presence only and then dropped, yet its absence still aborts bind
      // with this id in the message.
      id = 2131362456;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362457;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362582;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362741;
      CommonText text = (CommonText) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131363726;
      SpinnerAccount spinner = (SpinnerAccount) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131363949;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // All checks have passed by this point; the root itself must be a RelativeLayout or this
      // cast throws.
      return new DialogWithFooterBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
          messageBar, contentLayout, buttonsLayout, footer, header, accentButton, lightButton,
          layout, text, spinner, infoText);
    }
    // Resolves the last id tried, whether a literal or an R constant, to its package:id/name form
    // for the message. An id with no name makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
