package com.garratro.billet.commonlib.charts_new

/**
 * A chart that shows grouped [ChartData] in one of the [ChartType]s.
 */
interface ChartElements {
    fun setData(data: ChartData, listener: ChartElementListener?)

    fun setChartType(type: ChartType)

    /**
     * Told which axis (a day, a card, a type) the user picked on the chart.
     */
    interface ChartElementListener {
        fun onChartElementClick(element: ChartAxis)
    }
}
