/*
 * Binds the views of the dialog_date_range_chart layout, three ChartViewStd charts, a start and an
 * end CommonDateField, a button, message bar, footer and body layout, to typed fields. The inflate
 * methods inflate the layout and hand the root to bind. bind checks nine child views in a fixed
 * order and throws a NullPointerException naming the first missing one. The finished instance
 * holds final references to the same views for its whole life.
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
import com.garratro.billet.commonlib.charts_new.ChartViewStd;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;

public final class DateRangeChartBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonRightIcon iconButton;

  @NonNull
  public final ChartViewStd chartOne;

  @NonNull
  public final ChartViewStd chartTwo;

  @NonNull
  public final ChartViewStd chartThree;

  @NonNull
  public final MessageBar messageBar;

  /**
   * Found under R.id.chartFooter, not R.id.footer, so the id and the field name differ.
   */
  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonDateField startDateField;

  @NonNull
  public final CommonDateField endDateField;

  /**
   * Found under R.id.bodyLayout, so a search of the layout for contentLayout will not find this
   * view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DateRangeChartBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon iconButton, @NonNull ChartViewStd chartOne,
      @NonNull ChartViewStd chartTwo, @NonNull ChartViewStd chartThree,
      @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
      @NonNull CommonDateField startDateField, @NonNull CommonDateField endDateField,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.chartOne = chartOne;
    this.chartTwo = chartTwo;
    this.chartThree = chartThree;
    this.messageBar = messageBar;
    this.footer = footer;
    this.startDateField = startDateField;
    this.endDateField = endDateField;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, which is attached to a parent only if inflate was asked to
    // attach it.
    return rootView;
  }

  @NonNull
  public static DateRangeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params for that parent's
    // type without attaching it yet.
    View root = inflater.inflate(R.layout.dialog_date_range_chart, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the view is
    // attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the view being looked up; for example, if chartTwo is missing, the break leaves
      // id equal to R.id.chartTwo, and chartThree and the views after it are never searched.
      id = R.id.iconButton;
      CommonButtonRightIcon iconButton = ViewBindings.findChildViewById(rootView, R.id.iconButton);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.chartOne;
      ChartViewStd chartOne = ViewBindings.findChildViewById(rootView, R.id.chartOne);
      if (chartOne == null) {
        break missingId;
      }

      id = R.id.chartTwo;
      ChartViewStd chartTwo = ViewBindings.findChildViewById(rootView, R.id.chartTwo);
      if (chartTwo == null) {
        break missingId;
      }

      id = R.id.chartThree;
      ChartViewStd chartThree = ViewBindings.findChildViewById(rootView, R.id.chartThree);
      if (chartThree == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.messageBar);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.chartFooter;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, R.id.chartFooter);
      if (footer == null) {
        break missingId;
      }

      id = R.id.startDateField;
      CommonDateField startDateField = ViewBindings.findChildViewById(rootView, R.id.startDateField);
      if (startDateField == null) {
        break missingId;
      }

      id = R.id.endDateField;
      CommonDateField endDateField = ViewBindings.findChildViewById(rootView, R.id.endDateField);
      if (endDateField == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views, so no argument is null.
      return new DateRangeChartBinding((RelativeLayout) rootView, iconButton, chartOne, chartTwo,
          chartThree, messageBar, footer, startDateField, endDateField, contentLayout);
    }
    // getResourceName expands the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
