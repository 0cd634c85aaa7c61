/*
 * Binds a dialog layout with ten required children under a RelativeLayout root, including a
 * LabeledTextView and a TextViewDialogHeader. Both inflate overloads lead to bind, which resolves
 * each id in turn and throws with the first missing id's resource name. Three fields are filled
 * from ids whose names differ from the field names, so error messages use the id names. After
 * construction the instance only holds these references.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class LabeledDialogBinding2 implements ViewBinding {
  /**
   * The same object passed to bind, cast to RelativeLayout, returned by getRoot and not otherwise
   * exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonText textFirst;

  @NonNull
  public final CommonText textSecond;

  @NonNull
  public final SwitchAccent switchControl;

  @NonNull
  public final LabeledTextView labeledText;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * The eleven parameters are matched only by position, and textFirst and textSecond share a type,
   * so their order in bind's return decides which field gets which view.
   */
  private LabeledDialogBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonText textFirst,
      @NonNull CommonText textSecond, @NonNull SwitchAccent switchControl,
      @NonNull LabeledTextView labeledText, @NonNull TextViewDialogHeader header) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.switchControl = switchControl;
    this.labeledText = labeledText;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(2131558681, parent, false);
    // A true attachToParent with a null parent is not handled; the parent must be provided
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // The first null lookup wins: the break leaves id set to that view's id and skips every later
    // lookup.
    missingId: {
      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      // The field lightButton is filled from R.id.lightButtonSecondary, so if this view is missing
      // the message reports lightButtonSecondary, not lightButton.
      id = R.id.lightButtonSecondary;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.textFirst;
      CommonText textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      CommonText textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // switchControl likewise comes from R.id.switchControlSecondary, and that is the name a
      // failure reports.
      id = R.id.switchControlSecondary;
      SwitchAccent switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.labeledText;
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledText == null) {
        break missingId;
      }

      // header is read from R.id.dialogHeader, so a missing header reports dialogHeader.
      id = R.id.dialogHeader;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found; a root that is not a
      // RelativeLayout then fails with ClassCastException.
      return new LabeledDialogBinding2((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, contentLayout, footer, textFirst, textSecond, switchControl, labeledText,
          header);
    }
    // The name comes from the id, not the field, which matters for the three fields whose ids are
    // named differently.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
