/*
 * Binds one day of driver shifts: the day's header data and color, one inflated DetailDataBinding
 * row per shift that has a primary project, and a row background tinted with the average of those
 * rows' status colors. Rows are cleared first, because a recycled holder still holds the views
 * from its previous day.
 */
package com.garratro.billet.clientv2.masaar

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.shift.DriverShiftsContainer
import com.garratro.billet.clientv2.databinding.DetailDataBinding
import com.garratro.billet.clientv2.databinding.ItemTicketStatusBinding
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.resolveColor
import java.util.Date

class ShiftDayViewHolder(
    private val binding: ItemTicketStatusBinding,
    private val inflater: LayoutInflater,
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    fun bind(item: DriverShiftsContainer.DayShifts) {
        binding.item = item
        binding.color = FragmentDriverSummary.getDateColor(context, item.date)

        binding.rowThird.removeAllViews()
        // A set, so shifts that share the same tinted status color count only once in the average.
        val colors = mutableSetOf<Int>()
        item.getShifts().forEach { shift ->
            shift.projects.getPrimary()?.let { date ->
                val view = DetailDataBinding.inflate(inflater, binding.rowThird, true)
                view.data = date
                view.itemCount = FragmentDriverSummary.getDateColor(context, item.date)
                val color = FragmentDriverSummary.withDateAlpha(
                    context.resolveColor(date.getStatusStringRes()),
                    date.date
                )
                colors.add(color)
                view.selectedIndex = color
            }
        }
        // The average is tinted again with the day's date, on top of each row's own date tint.
        val color2 = FragmentDriverSummary.withDateAlpha(
            ImageUtils.averageColor(colors.toList()),
            item.date
        )
        binding.rowSecond.background = DrawableUtils.createRoundedDrawable(color2, 0f)
    }

    private fun isToday(date: Date) =
        DateUtils.comparePeriods(date, Date(), DateUtils.Period.DAY) == 0
}
