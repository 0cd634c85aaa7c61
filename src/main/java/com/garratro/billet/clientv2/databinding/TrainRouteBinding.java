/*
 * Binds the train_route layout, whose root is a RelativeLayout, to twelve public view fields.
 * inflate builds the layout and calls bind. bind looks up eleven children by id and takes the
 * twelfth, from2ToLayout, to be the root itself. A missing id stops the lookups and raises a
 * NullPointerException naming that id's resource, while a root of another type fails with
 * ClassCastException.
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
import com.garratro.billet.clientv2.tickets.ActvTrainStation;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;

public final class TrainRouteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as from2ToLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonRightIcon btnDate;

  @NonNull
  public final CommonButtonRightIcon btnTime;

  @NonNull
  public final LinearLayout dateTimeBtnsLayout;

  /**
   * Always the same object as rootView, because bind assigns the root to it instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout from2ToLayout;

  @NonNull
  public final LinearLayout numericButtonsLayout;

  @NonNull
  public final LinearLayout tillLayout;

  @NonNull
  public final CommonText tvTitleFrom;

  @NonNull
  public final CommonText tvTitleTo;

  @NonNull
  public final CommonText valueDate;

  @NonNull
  public final CommonText valueTime;

  @NonNull
  public final ActvTrainStation valueTrainStationFrom;

  @NonNull
  public final ActvTrainStation valueTrainStationTo;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references without
   * checks.
   */
  private TrainRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon btnDate, @NonNull CommonButtonRightIcon btnTime,
      @NonNull LinearLayout dateTimeBtnsLayout, @NonNull RelativeLayout from2ToLayout,
      @NonNull LinearLayout numericButtonsLayout, @NonNull LinearLayout tillLayout,
      @NonNull CommonText tvTitleFrom, @NonNull CommonText tvTitleTo, @NonNull CommonText valueDate,
      @NonNull CommonText valueTime, @NonNull ActvTrainStation valueTrainStationFrom,
      @NonNull ActvTrainStation valueTrainStationTo) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnTime = btnTime;
    this.dateTimeBtnsLayout = dateTimeBtnsLayout;
    this.from2ToLayout = from2ToLayout;
    this.numericButtonsLayout = numericButtonsLayout;
    this.tillLayout = tillLayout;
    this.tvTitleFrom = tvTitleFrom;
    this.tvTitleTo = tvTitleTo;
    this.valueDate = valueDate;
    this.valueTime = valueTime;
    this.valueTrainStationFrom = valueTrainStationFrom;
    this.valueTrainStationTo = valueTrainStationTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView below. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.train_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainRouteBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the message built after the block.
    int id;
    // A break skips the return and reaches the throw with id at the failed lookup. If btn_time and
    // value_time are both absent, only btn_time is reported, because lookups stop at the first
    // null.
    missingId: {
      id = R.id.btn_date;
      CommonButtonRightIcon btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_time;
      CommonButtonRightIcon btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.date_time_btns_layout;
      LinearLayout dateTimeBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeBtnsLayout == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below the root and
      // would not match the root's own id. No id is set here, and the cast runs before the
      // remaining lookups. A root that is not a RelativeLayout therefore throws ClassCastException
      // even when later views are also missing.
      RelativeLayout from2ToLayout = (RelativeLayout) rootView;

      id = R.id.numeric_buttons_layout;
      LinearLayout numericButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numericButtonsLayout == null) {
        break missingId;
      }

      id = R.id.till_layout;
      LinearLayout tillLayout = ViewBindings.findChildViewById(rootView, id);
      if (tillLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleFrom;
      CommonText tvTitleFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFrom == null) {
        break missingId;
      }

      id = R.id.tvTitleTo;
      CommonText tvTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTo == null) {
        break missingId;
      }

      id = R.id.value_date;
      CommonText valueDate = ViewBindings.findChildViewById(rootView, id);
      if (valueDate == null) {
        break missingId;
      }

      id = R.id.value_time;
      CommonText valueTime = ViewBindings.findChildViewById(rootView, id);
      if (valueTime == null) {
        break missingId;
      }

      // The generic lookup result is cast to ActvTrainStation on assignment, so a view with this
      // id of another class throws ClassCastException instead of breaking to the missing-view
      // path.
      id = R.id.value_trainStationFrom;
      ActvTrainStation valueTrainStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (valueTrainStationFrom == null) {
        break missingId;
      }

      id = R.id.value_trainStationTo;
      ActvTrainStation valueTrainStationTo = ViewBindings.findChildViewById(rootView, id);
      if (valueTrainStationTo == null) {
        break missingId;
      }

      // rootView and from2ToLayout receive the same object, so both fields point at one
      // RelativeLayout.
      return new TrainRouteBinding((RelativeLayout) rootView, btnDate, btnTime,
          dateTimeBtnsLayout, from2ToLayout, numericButtonsLayout, tillLayout, tvTitleFrom, tvTitleTo,
          valueDate, valueTime, valueTrainStationFrom, valueTrainStationTo);
    }
    // Converts the id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
