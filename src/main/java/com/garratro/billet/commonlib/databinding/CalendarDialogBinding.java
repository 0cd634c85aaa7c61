/*
 * Holds typed references to the views of the calendar_dialog layout, so callers can reach them
 * without looking each one up. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or calls bind on a root that is already inflated. bind looks
 * up each required child by id in a fixed order. It then either builds the binding with all
 * nineteen child views or throws, so a constructed instance never holds a missing view. The root
 * view must be a RelativeLayout, because bind casts it.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.R;

/**
 * Immutable after construction: every field is final and is set once, in the private constructor.
 */
public final class CalendarDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is reachable only through getRoot, while the child views are
   * public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent btnCancel;

  @NonNull
  public final ImageButtonAccent btnNext;

  @NonNull
  public final CommonButtonLight btnOk;

  @NonNull
  public final ImageButtonAccent btnPrev;

  @NonNull
  public final MessageBar commonMsgError;

  @NonNull
  public final LinearLayout containerWeekdays;

  @NonNull
  public final LinearLayoutDialogFooter dCalendarContainerBtn;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final GridView grid;

  @NonNull
  public final TextViewPrimaryDark textCurrentMonth;

  @NonNull
  public final TextView textSelectedDate;

  @NonNull
  public final TextView textWeeldayFri;

  @NonNull
  public final TextView textWeeldayMon;

  @NonNull
  public final TextView textWeeldaySat;

  @NonNull
  public final TextView textWeeldaySun;

  @NonNull
  public final TextView textWeeldayThu;

  @NonNull
  public final TextView textWeeldayTue;

  @NonNull
  public final TextView textWeeldayWed;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CalendarDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent btnCancel, @NonNull ImageButtonAccent btnNext,
      @NonNull CommonButtonLight btnOk, @NonNull ImageButtonAccent btnPrev,
      @NonNull MessageBar commonMsgError, @NonNull LinearLayout containerWeekdays,
      @NonNull LinearLayoutDialogFooter dCalendarContainerBtn,
      @NonNull LinearLayout dialogContent, @NonNull TextViewDialogHeader dialogHeader,
      @NonNull GridView grid, @NonNull TextViewPrimaryDark textCurrentMonth,
      @NonNull TextView textSelectedDate, @NonNull TextView textWeeldayFri,
      @NonNull TextView textWeeldayMon, @NonNull TextView textWeeldaySat,
      @NonNull TextView textWeeldaySun, @NonNull TextView textWeeldayThu,
      @NonNull TextView textWeeldayTue, @NonNull TextView textWeeldayWed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.btnPrev = btnPrev;
    this.commonMsgError = commonMsgError;
    this.containerWeekdays = containerWeekdays;
    this.dCalendarContainerBtn = dCalendarContainerBtn;
    this.dialogContent = dialogContent;
    this.dialogHeader = dialogHeader;
    this.grid = grid;
    this.textCurrentMonth = textCurrentMonth;
    this.textSelectedDate = textSelectedDate;
    this.textWeeldayFri = textWeeldayFri;
    this.textWeeldayMon = textWeeldayMon;
    this.textWeeldaySat = textWeeldaySat;
    this.textWeeldaySun = textWeeldaySun;
    this.textWeeldayThu = textWeeldayThu;
    this.textWeeldayTue = textWeeldayTue;
    this.textWeeldayWed = textWeeldayWed;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which matches the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root itself rather than the parent, so
    // bind always receives the layout root. Attaching is done separately below. When a parent is
    // given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that failed. For example, if btn_cancel and btn_next are found but btn_ok is
    // not, the break happens with id equal to R.id.btn_ok, and the exception message names that
    // resource.
    missingId: {
      // id is assigned before each lookup, so the order of these steps decides which view is
      // reported when several are missing.
      id = R.id.btn_cancel;
      CommonButtonLightAccent btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButtonAccent btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonButtonLight btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButtonAccent btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.common_msg_error;
      MessageBar commonMsgError = ViewBindings.findChildViewById(rootView, id);
      if (commonMsgError == null) {
        break missingId;
      }

      id = R.id.container_weekdays;
      LinearLayout containerWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (containerWeekdays == null) {
        break missingId;
      }

      id = R.id.d_calendar_container_btn;
      LinearLayoutDialogFooter dCalendarContainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (dCalendarContainerBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.text_current_month;
      TextViewPrimaryDark textCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentMonth == null) {
        break missingId;
      }

      id = R.id.text_selected_date;
      TextView textSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDate == null) {
        break missingId;
      }

      // The seven weekday labels are checked in the order their names sort, starting with Friday,
      // not in calendar order. This matters only for which label is reported first.
      id = R.id.text_weelday_fri;
      TextView textWeeldayFri = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldayFri == null) {
        break missingId;
      }

      id = R.id.text_weelday_mon;
      TextView textWeeldayMon = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldayMon == null) {
        break missingId;
      }

      id = R.id.text_weelday_sat;
      TextView textWeeldaySat = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldaySat == null) {
        break missingId;
      }

      id = R.id.text_weelday_sun;
      TextView textWeeldaySun = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldaySun == null) {
        break missingId;
      }

      id = R.id.text_weelday_thu;
      TextView textWeeldayThu = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldayThu == null) {
        break missingId;
      }

      id = R.id.text_weelday_tue;
      TextView textWeeldayTue = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldayTue == null) {
        break missingId;
      }

      id = R.id.text_weelday_wed;
      TextView textWeeldayWed = ViewBindings.findChildViewById(rootView, id);
      if (textWeeldayWed == null) {
        break missingId;
      }

      // Reached only if all nineteen lookups succeeded. It throws ClassCastException if the root
      // is not a RelativeLayout.
      return new CalendarDialogBinding((RelativeLayout) rootView, btnCancel, btnNext, btnOk,
          btnPrev, commonMsgError, containerWeekdays, dCalendarContainerBtn, dialogContent,
          dialogHeader, grid, textCurrentMonth, textSelectedDate, textWeeldayFri, textWeeldayMon,
          textWeeldaySat, textWeeldaySun, textWeeldayThu, textWeeldayTue, textWeeldayWed);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
