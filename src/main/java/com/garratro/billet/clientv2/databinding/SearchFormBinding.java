/*
 * Wraps the search_form layout, whose root is a CustomFragmentContainerRelative, and exposes its
 * children as final fields: buttons, layout sections, date fields, radio groups and buttons,
 * station and train-number inputs, spinners, a switch and texts. The inflate overloads build the
 * tree from R.layout.search_form and hand it to bind. bind resolves each child by id in a fixed
 * order and throws on the first one absent. One child, header, is an included layout wrapped in
 * its own ItemFareBinding, so its inner views are checked by that class's bind during the same
 * pass. Instances come only from bind, through the private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.ActvStation;
import com.garratro.billet.clientv2.train.SpinnerDayPeriod;
import com.garratro.billet.commonlib.control.ActvTrainNumber;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SearchFormBinding implements ViewBinding {
  /**
   * Held as the concrete root class so getRoot can return it without callers casting.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccent buttonBack;

  @NonNull
  public final ImageButtonAccent buttonSwap;

  @NonNull
  public final CommonButtonIconShadow buttonShadow;

  @NonNull
  public final CommonButtonRightIcon buttonRightIcon;

  @NonNull
  public final ImageButtonAccent buttonAccent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final CommonDateField dateDeparture;

  /**
   * A nested binding over the included header layout rather than a view; its own root and children
   * are reached through it.
   */
  @NonNull
  public final ItemFareBinding header;

  @NonNull
  public final TextViewPrimaryDark textTitle;

  @NonNull
  public final RadioGroup groupDirection;

  @NonNull
  public final RadioGroup groupClass;

  @NonNull
  public final RadioButton radioOneWay;

  @NonNull
  public final RadioButton radioRoundTrip;

  @NonNull
  public final RadioButton radioAdult;

  @NonNull
  public final RadioButton radioChild;

  @NonNull
  public final CommonDateField dateReturn;

  @NonNull
  public final ActvStation stationFrom;

  @NonNull
  public final ActvStation stationTo;

  @NonNull
  public final SpinnerNameIdEntity spinnerPassengers;

  @NonNull
  public final SpinnerDayPeriod dayPeriod;

  @NonNull
  public final ActvTrainNumber trainNumber;

  @NonNull
  public final SwitchAccent switchAccent;

  @NonNull
  public final TextViewPrimaryDark textSummary;

  /**
   * Private, so every instance is built by bind after all twenty-eight lookups have returned
   * non-null and the header binding has been created.
   */
  private SearchFormBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccent buttonBack, @NonNull ImageButtonAccent buttonSwap,
      @NonNull CommonButtonIconShadow buttonShadow, @NonNull CommonButtonRightIcon buttonRightIcon,
      @NonNull ImageButtonAccent buttonAccent, @NonNull FrameLayout container,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutMiddle,
      @NonNull LinearLayout layoutOptions, @NonNull ScrollView scrollContent,
      @NonNull LinearLayout layoutFooter, @NonNull CommonDateField dateDeparture,
      @NonNull ItemFareBinding header, @NonNull TextViewPrimaryDark textTitle,
      @NonNull RadioGroup groupDirection, @NonNull RadioGroup groupClass,
      @NonNull RadioButton radioOneWay, @NonNull RadioButton radioRoundTrip,
      @NonNull RadioButton radioAdult, @NonNull RadioButton radioChild,
      @NonNull CommonDateField dateReturn, @NonNull ActvStation stationFrom,
      @NonNull ActvStation stationTo, @NonNull SpinnerNameIdEntity spinnerPassengers,
      @NonNull SpinnerDayPeriod dayPeriod, @NonNull ActvTrainNumber trainNumber,
      @NonNull SwitchAccent switchAccent, @NonNull TextViewPrimaryDark textSummary) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSwap = buttonSwap;
    this.buttonShadow = buttonShadow;
    this.buttonRightIcon = buttonRightIcon;
    this.buttonAccent = buttonAccent;
    this.container = container;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutOptions = layoutOptions;
    this.scrollContent = scrollContent;
    this.layoutFooter = layoutFooter;
    this.dateDeparture = dateDeparture;
    this.header = header;
    this.textTitle = textTitle;
    this.groupDirection = groupDirection;
    this.groupClass = groupClass;
    this.radioOneWay = radioOneWay;
    this.radioRoundTrip = radioRoundTrip;
    this.radioAdult = radioAdult;
    this.radioChild = radioChild;
    this.dateReturn = dateReturn;
    this.stationFrom = stationFrom;
    this.stationTo = stationTo;
    this.spinnerPassengers = spinnerPassengers;
    this.dayPeriod = dayPeriod;
    this.trainNumber = trainNumber;
    this.switchAccent = switchAccent;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; callers that add it
    // somewhere later must supply params or accept defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params for that
    // parent type, while the tree stays detached until the addView below.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required view has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonBack;
      // The generic return is cast on assignment; a view with this id but a different class throws
      // ClassCastException rather than reporting a missing id.
      ImageButtonAccent buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSwap;
      ImageButtonAccent buttonSwap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwap == null) {
        break missingId;
      }

      id = R.id.buttonShadow;
      CommonButtonIconShadow buttonShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadow == null) {
        break missingId;
      }

      id = R.id.buttonRightIcon;
      CommonButtonRightIcon buttonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightIcon == null) {
        break missingId;
      }

      id = R.id.buttonAccent;
      ImageButtonAccent buttonAccent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccent == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutMiddle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.dateDeparture;
      CommonDateField dateDeparture = ViewBindings.findChildViewById(rootView, id);
      if (dateDeparture == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the id is checked here, so the result is kept as a plain View; its inner views are
      // validated by the nested binding on the next step.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs as soon as the header is found. A view missing inside the included layout is
      // therefore reported by ItemFareBinding before any later top-level check, such as textTitle,
      // is reached.
      ItemFareBinding headerBinding = ItemFareBinding.bind(header);

      id = R.id.textTitle;
      TextViewPrimaryDark textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.groupDirection;
      RadioGroup groupDirection = ViewBindings.findChildViewById(rootView, id);
      if (groupDirection == null) {
        break missingId;
      }

      id = R.id.groupClass;
      RadioGroup groupClass = ViewBindings.findChildViewById(rootView, id);
      if (groupClass == null) {
        break missingId;
      }

      id = R.id.radioOneWay;
      RadioButton radioOneWay = ViewBindings.findChildViewById(rootView, id);
      if (radioOneWay == null) {
        break missingId;
      }

      id = R.id.radioRoundTrip;
      RadioButton radioRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (radioRoundTrip == null) {
        break missingId;
      }

      id = R.id.radioAdult;
      RadioButton radioAdult = ViewBindings.findChildViewById(rootView, id);
      if (radioAdult == null) {
        break missingId;
      }

      id = R.id.radioChild;
      RadioButton radioChild = ViewBindings.findChildViewById(rootView, id);
      if (radioChild == null) {
        break missingId;
      }

      id = R.id.dateReturn;
      CommonDateField dateReturn = ViewBindings.findChildViewById(rootView, id);
      if (dateReturn == null) {
        break missingId;
      }

      id = R.id.stationFrom;
      ActvStation stationFrom = ViewBindings.findChildViewById(rootView, id);
      if (stationFrom == null) {
        break missingId;
      }

      id = R.id.stationTo;
      ActvStation stationTo = ViewBindings.findChildViewById(rootView, id);
      if (stationTo == null) {
        break missingId;
      }

      id = R.id.spinnerPassengers;
      SpinnerNameIdEntity spinnerPassengers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPassengers == null) {
        break missingId;
      }

      id = R.id.dayPeriod;
      SpinnerDayPeriod dayPeriod = ViewBindings.findChildViewById(rootView, id);
      if (dayPeriod == null) {
        break missingId;
      }

      id = R.id.trainNumber;
      ActvTrainNumber trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.switchAccent;
      SwitchAccent switchAccent = ViewBindings.findChildViewById(rootView, id);
      if (switchAccent == null) {
        break missingId;
      }

      id = R.id.textSummary;
      TextViewPrimaryDark textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      // Assumes the root is a CustomFragmentContainerRelative; a layout with another root class
      // throws ClassCastException here after all lookups have passed.
      return new SearchFormBinding((CustomFragmentContainerRelative) rootView, buttonBack, buttonSwap,
          buttonShadow, buttonRightIcon, buttonAccent, container, layoutTop, layoutMiddle,
          layoutOptions, scrollContent, layoutFooter, dateDeparture, headerBinding, textTitle,
          groupDirection, groupClass, radioOneWay, radioRoundTrip, radioAdult, radioChild,
          dateReturn, stationFrom, stationTo, spinnerPassengers, dayPeriod, trainNumber,
          switchAccent, textSummary);
    }
    // Lookups stop at the first miss, so only one name is ever reported. If groupClass and
    // dateReturn are both absent, id is still R.id.groupClass when the block exits, and dateReturn
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the resource name appended; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
