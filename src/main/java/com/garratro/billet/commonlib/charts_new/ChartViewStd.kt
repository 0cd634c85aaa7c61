/*
 * Renders a ChartData set as a bar, line or pie chart, with toggle buttons that switch the chart
 * type and whether counts or currency totals are plotted, plus a legend of colored chips with one
 * chip per group. setData stores the data, rebuilds the legend and calls updateChart. The toggle
 * handlers and setChartType change chartType or showAmounts, resync the buttons, then post
 * updateChart through BilletUtils.runOnMainThread. updateChart picks a builder by chartType. Each
 * builder creates a fresh hellocharts view from chartData and returns null when there is nothing
 * to draw, and in that case a centered no-data text is shown instead. setChartView animates the
 * new view in at index 0 and the previous currentView out, then trims the container down to the
 * new view.
 */
package com.garratro.billet.commonlib.charts_new

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.garratro.billet.commonlib.BilletApp
import lecho.lib.hellocharts.view.AbstractChartView
import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Column
import lecho.lib.hellocharts.gesture.ZoomType
import lecho.lib.hellocharts.model.ColumnChartData
import lecho.lib.hellocharts.view.ColumnChartView
import lecho.lib.hellocharts.model.SubcolumnValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.view.LineChartView
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.view.PieChartView
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.SliceValue
import com.garratro.billet.commonlib.control.TextViewPrimaryDark
import com.garratro.billet.commonlib.databinding.ChartBinding
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import kotlin.math.max
import com.garratro.billet.commonlib.R

/**
 * Implements ChartElements, so callers drive it through setData and setChartType. All other state
 * changes come from its own toggle buttons.
 */
class ChartViewStd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    ChartElements
{
    // Inflated with attachToRoot true, so the layout's views become children of this
    // RelativeLayout itself.
    private val binding: ChartBinding = ChartBinding.inflate(LayoutInflater.from(context), this, true)
    // In init the count button gets showAmountsListener and the sum button gets
    // showCountsListener. showAmounts true plots per-group counts, and false plots currency
    // totals.
    private val showAmountsListener = OnClickListener { v: View -> onShowAmountsClick(v) }
    private val showCountsListener = OnClickListener { v: View -> onShowCountsClick(v) }
    private val pieChartListener = OnClickListener { v: View -> onPieChartSelected(v) }
    private val barChartListener = OnClickListener { v: View -> onBarChartSelected(v) }
    private val lineChartListener = OnClickListener { v: View -> onLineChartSelected(v) }
    private var chartData: ChartData? = null
    private var listener: ChartElements.ChartElementListener? = null
    // Read by updateChart to choose which builder runs. It starts as BAR in init.
    private var chartType: ChartType
    // When true, builders plot counts formatted as integers. When false, they plot totals
    // formatted with the currency.
    private var showAmounts: Boolean
    private val chartContainer: ViewGroup
    private val legendContainer: ViewGroup
    // The view currently shown or fading out. swapCurrentView removes it from the container after
    // its exit animation.
    private var currentView: View? = null
    // Price unit read once at construction from the app config and used by every currency label.
    private val currency : CurrencyUnit

    init {
        // Reads android:text from the XML attributes as the header title, and getString gives null
        // if it is absent. The TypedArray has to be recycled after reading.
        val attributes = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text)
        )
        binding.chartHeader.text = attributes.getString(0)
        attributes.recycle()
        binding.chartBtnCount.setOnClickListener(showAmountsListener)
        binding.chartBtnSum.setOnClickListener(showCountsListener)
        binding.chartBtnTypeBar.setOnClickListener(barChartListener)
        binding.chartBtnTypeLine.setOnClickListener(lineChartListener)
        binding.chartBtnTypePie.setOnClickListener(pieChartListener)

        chartContainer = binding.containerChartDrawing
        legendContainer = binding.containerLegend
        val billetApp = BilletApp.getContext()
        // Resolved through a Hilt entry point on the application object rather than by field
        // injection into this view.
        val entry = EntryPointAccessors.fromApplication(billetApp, AppComponentEntryPoint::class.java)
        currency = entry.config.getPriceInfo()

        // Starting state is a bar chart of counts, and updateToggleButtons syncs the buttons to
        // it. Nothing is drawn until setData or setChartType with data.
        chartType = ChartType.BAR
        showAmounts = true
        updateToggleButtons()
    }

    // Runs at the end of the old view's exit animation: it removes that view if it is still
    // attached, then records newView as current. indexOfChild returns -1 for a null or already
    // removed view, so the removal is skipped then.
    private fun swapCurrentView(newView: View) {
        if (chartContainer.indexOfChild(currentView) > -1) {
            chartContainer.removeView(currentView)
        }
        currentView = newView
    }

    // Keeps the checkable buttons consistent with state: exactly one type button is checked, and
    // the count and sum pair are always opposite.
    private fun updateToggleButtons() {
        binding.chartBtnTypePie.setChecked(chartType == ChartType.PIE)
        binding.chartBtnTypeBar.setChecked(chartType == ChartType.BAR)
        binding.chartBtnTypeLine.setChecked(chartType == ChartType.LINE)
        binding.chartBtnCount.setChecked(showAmounts)
        binding.chartBtnSum.setChecked(!showAmounts)
    }


    // Builds a stacked column chart with one column per sorted axis and one subcolumn per group.
    // Returns null with no data or no axes, and each access creates a new ColumnChartView.
    private val barChartView: View?
        get() {
            val chartData: ChartData = this.chartData ?: return null
            val axes = chartData.getSortedAxes()
            if (axes.isEmpty()) return null
            val columns: MutableList<Column?> = ArrayList<Column?>()
            val axisValues: MutableList<AxisValue?> = ArrayList<AxisValue?>()
            // The Y range uses the axis-level count or total rather than per-group values, because
            // subcolumns are stacked.
            var maxValue = 0f
            // i is the column's X position and also keys the matching X-axis label.
            var i = 0
            for (axis in axes) {

                val values: MutableList<SubcolumnValue?> = ArrayList<SubcolumnValue?>()

                // Groups are visited in the same order for every column, so each group keeps the
                // same stack position and color across columns.
                for (group in chartData.groups) {

                    val value =  if (showAmounts)
                        axis.getGroupCount(group).toFloat()
                    else
                        axis.getGroupTotal(group).toFloat()

                    val printValue : String = if (showAmounts)
                        FormatHelper.formatInteger(value.toLong())
                    else
                        FormatHelper.formatCurrency(currency, value.toDouble())

                    val cchColumnValue =
                        SubcolumnValue()
                    // The label joins the group name and the formatted value, and it is shown only
                    // while the column is selected.
                    val columnValue =
                        cchColumnValue.setValue(value)
                            .setTarget(value)
                            .setLabel(group + "   " + printValue)
                            .setColor(chartData.getColor(group).backgroundColor)

                    values.add(columnValue)
                }
                val chartColumn =
                    Column()
                val column =
                    chartColumn
                        .setValues(values)
                        .setHasLabels(true)
                        .setHasLabelsOnlyForSelected(true)
                columns.add(column)

                maxValue = max(maxValue, (if (showAmounts) axis.getCount().toDouble() else axis.getTotal()).toFloat())
                // X labels are keyed by column index. For example, the third sorted axis gets
                // AxisValue(2f) with its axisLabel.
                val axisValue = AxisValue(i.toFloat())
                axisValue.setLabel(axis.axisLabel)
                axisValues.add(axisValue)

                i++
            }

            val columnChartData =
                ColumnChartData(columns)

            columnChartData.setAxisXTop(null)
            columnChartData.setAxisYRight(null)
            columnChartData.setValueLabelTextSize(14)
            columnChartData.setValueLabelBackgroundEnabled(true)
            columnChartData.setValueLabelsTextColor(Color.WHITE)
            // Columns fill 90% of each slot's width. Stacking piles the subcolumns instead of
            // drawing them side by side.
            columnChartData.setFillRatio(0.9f)
            columnChartData.setStacked(true)

            val axisX =
                Axis(axisValues)
            axisX.setHasLines(false)
            axisX.setHasTiltedLabels(true)
            axisX.setTextSize(12)
            axisX.setTextColor(AppSettings.getInstance().textColor)
            columnChartData.setAxisXBottom(axisX)

            val axisValuesY: MutableList<AxisValue?> = ArrayList<AxisValue?>()
            // The Y axis carries a single tick at maxValue, labelled as an integer in both modes.
            axisValuesY.add(
                AxisValue(maxValue)
                    .setLabel(FormatHelper.formatInteger(maxValue.toLong()))
            )

            val axisY =
                Axis(axisValuesY)
            axisY.setHasTiltedLabels(true)
            axisY.setTextSize(12)
            axisY.setTextColor(AppSettings.getInstance().textColor)
            axisY.setHasLines(false)
            columnChartData.setAxisYLeft(axisY)

            val chartView = ColumnChartView(context)
            chartView.setColumnChartData(columnChartData)
            chartView.setInteractive(true)
            chartView.setZoomEnabled(true)
            chartView.setValueSelectionEnabled(true)
            chartView.setScrollEnabled(true)
            chartView.setZoomType(ZoomType.HORIZONTAL)

            // The viewport is fixed to 0 through maxValue plus 10% headroom, so a tallest column
            // of 40 gives a top of 44. Turning off viewport calculation stops the library from
            // recomputing it from the data.
            val viewport = chartView.getMaximumViewport()
            viewport.top = maxValue * 1.1f
            viewport.bottom = 0f


            chartView.setMaximumViewport(viewport)
            chartView.setCurrentViewport(viewport)
            chartView.setViewportCalculationEnabled(false)

            return chartView
        }


    // A fresh centered no-data message that fills the container. updateChart uses it whenever a
    // builder returns null.
    private val emptyChartView : TextViewPrimaryDark
        get() {
            val view =
                TextViewPrimaryDark(context)

            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            view.setText(R.string.chart_no_data)

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )

            view.layoutParams = params
            view.gravity = Gravity.CENTER

            return view
        }

    // Builds one line per group across the sorted axes. Returns null unless there are at least two
    // axes, so every line has at least two points.
    private val lineChartView: View?
        get() {
            val chartData: ChartData = this.chartData ?: return null
            val axes = chartData.getSortedAxes()
            if (axes.size < 2) return null

            val lines: MutableList<Line> = ArrayList<Line>()
            // Unlike in the bar chart, maxValue here is the largest single group value, because
            // the lines are not stacked.
            var maxValue = 0f

            for (group in chartData.groups) {
                val values: MutableList<PointValue> = ArrayList<PointValue>()
                var i = 0

                for (axis in axes) {


                    maxValue = max(
                        maxValue.toDouble(),
                        (if (showAmounts) axis.getGroupCount(group) else axis.getGroupTotal(group)).toDouble()
                    ).toFloat()
                    val value = (if (showAmounts) axis.getGroupCount(group) else axis.getGroupTotal(group)).toFloat()

                    val printValue : String = if (showAmounts)
                        FormatHelper.formatInteger(value.toLong())
                    else
                        FormatHelper.formatCurrency(currency, value.toDouble())

                    // A point's x is its axis index, so points of different groups at the same
                    // axis line up under the same X label.
                    values.add(
                        PointValue(i.toFloat(), value)
                            .setLabel(group + "   "+ printValue)
                    )

                    i++
                }

                lines.add(
                    Line(values)
                        .setColor(chartData.getColor(group).backgroundColor)
                        .setHasLabels(true)
                        .setHasLabelsOnlyForSelected(true)
                )
            }

            val lineChartData = LineChartData(lines)
            val axisValues: MutableList<AxisValue?> = ArrayList<AxisValue?>()
            var i = 0

            // X labels reuse the same index scheme as the points, which keeps each label under its
            // points.
            for (axis in axes) {
                axisValues.add(
                    AxisValue(i.toFloat())
                        .setLabel(axis.axisLabel)
                )
                i++
            }

            val axisX = Axis(axisValues)
            axisX.setHasLines(false)
            axisX.setHasTiltedLabels(true)
            axisX.setTextSize(12)
            axisX.setTextColor(AppSettings.getInstance().textColor)
            lineChartData.setAxisXBottom(axisX)

            val axisValuesY: MutableList<AxisValue?> =
                ArrayList<AxisValue?>()
            axisValuesY.add(
                AxisValue(maxValue)
                    .setLabel(FormatHelper.formatInteger(maxValue.toLong()))
            )

            val axisY =
                Axis(axisValuesY)
            axisY.setHasTiltedLabels(true)
            axisY.setTextSize(12)
            axisY.setTextColor(AppSettings.getInstance().textColor)
            axisY.setHasLines(false)
            lineChartData.setAxisYLeft(axisY)

            lineChartData.setAxisXTop(null)
            lineChartData.setAxisYRight(null)
            lineChartData.setValueLabelTextSize(14)
            lineChartData.setValueLabelBackgroundEnabled(true)
            lineChartData.setValueLabelsTextColor(Color.WHITE)

            val chartView = LineChartView(context)
            chartView.setLineChartData(lineChartData)
            chartView.setInteractive(true)
            chartView.setValueTouchEnabled(true)
            chartView.setValueSelectionEnabled(true)
            chartView.setZoomEnabled(true)
            chartView.setZoomType(ZoomType.HORIZONTAL)

            // Same fixed viewport as the bar chart: 0 through maxValue times 1.1, with
            // recalculation turned off.
            val viewport = chartView.getMaximumViewport()
            viewport.top = maxValue * 1.1f
            viewport.bottom = 0f


            chartView.setMaximumViewport(viewport)
            chartView.setCurrentViewport(viewport)
            chartView.setViewportCalculationEnabled(false)

            return chartView
        }


    // Builds one slice per group from that group's overall count or total. Returns null when data
    // is absent, when there are no axes, or when there are no groups.
    private fun getPieChartView(): View? {
        val chartData: ChartData = this.chartData ?: return null
        val axes = chartData.getSortedAxes()
        if (axes.isEmpty()) return null

        val slices: MutableList<SliceValue?> = ArrayList<SliceValue?>()


        for (group in chartData.groups) {
            // Slice size comes from chartData's per-group figure rather than from any single axis,
            // so the pie sums up across all axes.
            val sliceTotal = if(showAmounts) chartData.getCount(group).toFloat() else chartData.getTotal(group).toFloat()

            val printValue : String = if (showAmounts)
                FormatHelper.formatInteger(sliceTotal.toLong())
            else
                FormatHelper.formatCurrency(currency, sliceTotal.toDouble())

            val sliceValue = SliceValue()
            sliceValue
                .setLabel(group + "   "+ printValue)
                .setValue(sliceTotal)
                .setTarget(sliceTotal)
                .setColor(chartData.getColor(group).backgroundColor)

            slices.add(sliceValue)
        }

        if (slices.isEmpty()) return null

        val pieChartData =
            PieChartData(slices)
        // Labels appear outside the circle and only for the selected slice. Spacing separates the
        // slices.
        pieChartData.setHasLabels(true)
        pieChartData.setHasLabelsOnlyForSelected(true)
        pieChartData.setValueLabelTextSize(14)
        pieChartData.setValueLabelBackgroundEnabled(true)
        pieChartData.setHasLabelsOutside(true)
        pieChartData.setValueLabelsTextColor(Color.WHITE)
        pieChartData.setSlicesSpacing(4)

        val pieChartView = PieChartView(context)
        pieChartView.setValueSelectionEnabled(true)
        pieChartView.setCircleFillRatio(0.9f)
        pieChartView.setInteractive(true)
        // Zoom is off and rotation is on, so drag gestures turn the pie.
        pieChartView.setZoomEnabled(false)
        pieChartView.setChartRotationEnabled(true)
        pieChartView.setPieChartData(pieChartData)

        return pieChartView
    }


    // Switches to counts. It returns early when counts are already shown, so no rebuild or
    // animation runs. The refresh is posted through BilletUtils.runOnMainThread rather than run
    // inline.
    private fun onShowAmountsClick(view: View) {
        if (showAmounts) return
        showAmounts = true
        updateToggleButtons()
        BilletUtils.runOnMainThread(Runnable { this.refreshChartForAmounts() })
    }

    private fun refreshChartForAmounts() {
        updateChart()
    }

    // Mirror of onShowAmountsClick for currency totals.
    private fun onShowCountsClick(view: View) {
        if (!showAmounts) return
        showAmounts = false
        updateToggleButtons()
        BilletUtils.runOnMainThread(Runnable { this.refreshChartForCounts() })
    }

    private fun refreshChartForCounts() {
        updateChart()
    }

    // Fades and scales the new view in from 30% size and 10% alpha over 300 ms, while the old one
    // grows to 150% and fades out. The new view is added at index 0, below any view still
    // attached, so the outgoing view draws over it during the transition.
    private fun setChartView(newView: View) {
        newView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        newView.alpha = 0.1f
        newView.scaleX = 0.3f
        newView.scaleY = 0.3f

        // addView fails for a child that already has a parent, so an attached instance is detached
        // first.
        if (chartContainer.indexOfChild(newView) > -1) {
            chartContainer.removeView(newView)
        }

        chartContainer.addView(newView, 0)

        newView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)

            .withStartAction {
                // Only hellocharts views run a data animation, so the no-data text is simply faded
                // in.
                if (newView is AbstractChartView) {
                    newView.startDataAnimation()
                }
            }

            .withEndAction {
                // Keep only the newly added view at index 0
                val viewCount = chartContainer.childCount
                // Iterating from the top index down keeps the lower indices valid as children are
                // removed.
                for (i in viewCount - 1 downTo 1) {
                    chartContainer.removeViewAt(i)
                }
            }
            .start()

        // With no previous view there is nothing to animate out, so the new view becomes current
        // at once. Otherwise it becomes current only when the exit animation ends.
        if (currentView != null) {
            currentView!!.animate()
                .alpha(0f)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .withEndAction { swapCurrentView(newView) }
                .start()
        } else {
            currentView = newView
        }
    }


    // Same guard, button update and posted refresh as the count and total toggles, applied to the
    // chart type.
    private fun onBarChartSelected(view: View) {
        if (chartType == ChartType.BAR) return
        chartType = ChartType.BAR
        updateToggleButtons()

        BilletUtils.runOnMainThread(Runnable { this.refreshBarChart() })
    }


    private fun refreshBarChart() {
        updateChart()
    }

    private fun onLineChartSelected(view: View) {
        if (chartType == ChartType.LINE) return
        chartType = ChartType.LINE
        updateToggleButtons()
        BilletUtils.runOnMainThread(Runnable { this.refreshLineChart() })
    }

    private fun refreshLineChart() {
        updateChart()
    }

    private fun onPieChartSelected(view: View) {
        if (chartType == ChartType.PIE) return
        chartType = ChartType.PIE
        updateToggleButtons()

        BilletUtils.runOnMainThread(Runnable { this.refreshPieChart() })
    }


    private fun refreshPieChart() {
        updateChart()
    }

    // Central rebuild path: every toggle, setChartType and setData end here. Each call creates a
    // new chart view from the current chartData and state.
    private fun updateChart() {
        val chartView: View? =
            when (chartType) {
                ChartType.BAR -> this.barChartView
                ChartType.PIE -> this.getPieChartView()
                ChartType.LINE -> this.lineChartView
            }
        setChartView(chartView ?: this.emptyChartView)
    }

    // Replaces the data and listener, and rebuilds the legend with one chip per group in that
    // group's background and text colors. It then redraws right away, unlike the toggles, which
    // post their refresh.
    override fun setData(
        data : ChartData,
        listener: ChartElements.ChartElementListener?
    ) {
        this.chartData = data
        this.listener = listener

        // Rebuild the legend
        legendContainer.removeAllViews()

        val groups = data.groups
        for (group in groups) {
            val color = data.getColor(group)
            val chipView = ChipTextView.create(context, group, color.backgroundColor)
            chipView.setTextColor(color.textColor)

            legendContainer.addView(chipView)
        }
        updateChart()
    }

    // Switches the chart type from code. The redraw is posted only when data exists; otherwise the
    // new type is just kept for the next setData.
    override fun setChartType(type: ChartType) {
        if (this.chartType == type) return
        this.chartType = type
        updateToggleButtons()

        if (this.chartData != null) {
            BilletUtils.runOnMainThread(Runnable { this.updateChart() })
        }
    }
}
