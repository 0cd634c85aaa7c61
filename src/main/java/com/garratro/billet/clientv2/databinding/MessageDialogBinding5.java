/*
 * Binds a LinearLayout-rooted layout that combines a message bar, a header, a footer, two accent
 * and two light buttons, two labeled text views, a list, a title text, an inner layout and a
 * divider. Either inflate overload inflates the layout and hands the root to bind. bind resolves
 * all thirteen children by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. A complete set goes to the private constructor, which stores
 * each reference in a final field.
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

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class MessageDialogBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  /**
   * accentButton1 and lightButton1 hold the second view of each button type, filled by the later
   * lookup of each pair in bind.
   */
  @NonNull
  public final CommonButtonLightAccent accentButton1;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final CommonButtonLight lightButton1;

  @NonNull
  public final LabeledTextView firstLabeledText;

  @NonNull
  public final LabeledTextView secondLabeledText;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * Only the widget reference is held here; this class never sets an adapter, so filling the list
   * is up to the caller.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  private MessageDialogBinding5(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonButtonLightAccent accentButton,
      @NonNull CommonButtonLightAccent accentButton1, @NonNull CommonButtonLight lightButton,
      @NonNull CommonButtonLight lightButton1, @NonNull LabeledTextView firstLabeledText,
      @NonNull LabeledTextView secondLabeledText, @NonNull TextViewDialogHeader header,
      @NonNull ListView listView, @NonNull TextViewPrimaryDark titleText,
      @NonNull LinearLayout contentLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.footer = footer;
    this.accentButton = accentButton;
    this.accentButton1 = accentButton1;
    this.lightButton = lightButton;
    this.lightButton1 = lightButton1;
    this.firstLabeledText = firstLabeledText;
    this.secondLabeledText = secondLabeledText;
    this.header = header;
    this.listView = listView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards; with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(2131558630, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding5 bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id at the missing child; if
    // passengerList is absent, the nine lookups before it succeeded, the three after it never run,
    // and the message names the list's ID.
    missingId: {
      id = 2131362219;
      // Uses the same view ID as the message bar lookup in AccountDialogBinding2, so both layouts
      // resolve their bar through one resource.
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362486;
      LinearLayoutDialogFooter buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362487;
      CommonButtonLightAccent buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131362488;
      CommonButtonLightAccent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362490;
      CommonButtonLight buyFlyEticketButton = ViewBindings.findChildViewById(rootView, id);
      if (buyFlyEticketButton == null) {
        break missingId;
      }

      id = 2131362491;
      CommonButtonLight killAviaReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (killAviaReservationButton == null) {
        break missingId;
      }

      id = 2131362492;
      LabeledTextView firstLabeledTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLabeledTextView == null) {
        break missingId;
      }

      id = 2131362493;
      LabeledTextView secondLabeledTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLabeledTextView == null) {
        break missingId;
      }

      id = 2131362494;
      TextViewDialogHeader messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = 2131362495;
      // Only the list widget itself is required; an empty list still passes this check.
      ListView passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = 2131362496;
      TextViewPrimaryDark textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131362497;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363713;
      View horizontalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider1 == null) {
        break missingId;
      }

      // Mapping is by position: buyButton fills accentButton, cancelButton accentButton1,
      // buyFlyEticketButton lightButton, killAviaReservationButton lightButton1, messageTitle
      // header, passengerList listView, layout contentLayout and horizontalDivider1 dividerView;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      return new MessageDialogBinding5((LinearLayout) rootView, messageBar, buttonContainer,
          buyButton, cancelButton, buyFlyEticketButton, killAviaReservationButton,
          firstLabeledTextView, secondLabeledTextView, messageTitle, passengerList, textTitle,
          layout, horizontalDivider1);
    }
    // Turns the integer left in id into its resource name so the error reports which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
