/*
 * Binds the views of the chart layout to typed fields, so callers can reach its buttons, header
 * and containers without looking each one up again. Either inflate overload builds the view tree
 * from R.layout.chart and passes its root to bind. bind then looks up each required child by ID,
 * and either builds the instance through the private constructor or stops at the first absent ID
 * and throws. The fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ImageButtonAccent;

public final class ChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonButtonRightIcon chartBtnCount;

  @NonNull
  public final CommonButtonRightIcon chartBtnSum;

  @NonNull
  public final ImageButtonAccent chartBtnTypeBar;

  @NonNull
  public final ImageButtonAccent chartBtnTypeLine;

  @NonNull
  public final ImageButtonAccent chartBtnTypePie;

  @NonNull
  public final TextView chartHeader;

  /**
   * Holds the same RelativeLayout object as root, because bind takes it from rootView by cast
   * rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout chartRoot;

  @NonNull
  public final LinearLayout containerBtnTop;

  @NonNull
  public final FrameLayout containerChartDrawing;

  @NonNull
  public final LinearLayout containerLegend;

  private ChartBinding(@NonNull RelativeLayout root,
      @NonNull CommonButtonRightIcon chartBtnCount,
      @NonNull CommonButtonRightIcon chartBtnSum,
      @NonNull ImageButtonAccent chartBtnTypeBar,
      @NonNull ImageButtonAccent chartBtnTypeLine,
      @NonNull ImageButtonAccent chartBtnTypePie, @NonNull TextView chartHeader,
      @NonNull RelativeLayout chartRoot, @NonNull LinearLayout containerBtnTop,
      @NonNull FrameLayout containerChartDrawing, @NonNull LinearLayout containerLegend) {
    this.root = root;
    this.chartBtnCount = chartBtnCount;
    this.chartBtnSum = chartBtnSum;
    this.chartBtnTypeBar = chartBtnTypeBar;
    this.chartBtnTypeLine = chartBtnTypeLine;
    this.chartBtnTypePie = chartBtnTypePie;
    this.chartHeader = chartHeader;
    this.chartRoot = chartRoot;
    this.containerBtnTop = containerBtnTop;
    this.containerChartDrawing = containerChartDrawing;
    this.containerLegend = containerLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that was missing. Checks
    // run in field order, so when several views are absent only the first one is reported, with
    // chart_btn_count checked before chart_btn_sum and so on.
    missingId: {
      id = R.id.chart_btn_count;
      CommonButtonRightIcon chartBtnCount = ViewBindings.findChildViewById(rootView, id);
      if (chartBtnCount == null) {
        break missingId;
      }

      id = R.id.chart_btn_sum;
      CommonButtonRightIcon chartBtnSum = ViewBindings.findChildViewById(rootView, id);
      if (chartBtnSum == null) {
        break missingId;
      }

      id = R.id.chart_btn_type_bar;
      ImageButtonAccent chartBtnTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (chartBtnTypeBar == null) {
        break missingId;
      }

      id = R.id.chart_btn_type_line;
      ImageButtonAccent chartBtnTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (chartBtnTypeLine == null) {
        break missingId;
      }

      id = R.id.chart_btn_type_pie;
      ImageButtonAccent chartBtnTypePie = ViewBindings.findChildViewById(rootView, id);
      if (chartBtnTypePie == null) {
        break missingId;
      }

      id = R.id.chart_header;
      TextView chartHeader = ViewBindings.findChildViewById(rootView, id);
      if (chartHeader == null) {
        break missingId;
      }

      // The root is cast, not searched for. If the top view of the layout is not a RelativeLayout,
      // this throws ClassCastException before the remaining lookups run.
      RelativeLayout chartRoot = (RelativeLayout) rootView;

      id = R.id.container_btn_top;
      LinearLayout containerBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnTop == null) {
        break missingId;
      }

      id = R.id.container_chart_drawing;
      FrameLayout containerChartDrawing = ViewBindings.findChildViewById(rootView, id);
      if (containerChartDrawing == null) {
        break missingId;
      }

      id = R.id.container_legend;
      LinearLayout containerLegend = ViewBindings.findChildViewById(rootView, id);
      if (containerLegend == null) {
        break missingId;
      }

      return new ChartBinding((RelativeLayout) rootView, chartBtnCount, chartBtnSum,
          chartBtnTypeBar, chartBtnTypeLine, chartBtnTypePie, chartHeader, chartRoot,
          containerBtnTop, containerChartDrawing, containerLegend);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent only supplies layout
    // params. Attaching, when asked for, is done by the addView call below, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always follows inflation, so a layout that lacks a required ID fails here with the
    // missing-view exception.
    return bind(root);
  }
}
