/*
 * Binds one ServicePoint into a RecyclerView row and reports taps on the title to a
 * PointClickListener, passing the holder itself so the receiver reads the point through
 * getCurrentPoint. The init block gives the title a ripple in the settings' text color, with a
 * rounded rectangle as its mask so the ripple stays inside 8 dp corners. Selection appears only as
 * the list layout's stroked background: bindPoint chooses it, and showSelected or showUnselected
 * can swap it later without rebinding.
 */
package com.garratro.billet.clientv2.finder.request

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.SimpleRowBinding
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils

class PointViewHolder(
  private val binding: SimpleRowBinding,
  private val listener: PointClickListener
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Set by bindPoint or setCurrentPoint and null until either runs, so click handlers must allow
   * for null.
   */
  private var currentPoint: ServicePoint? = null

  init {
    binding.titleText.foreground =
      RippleDrawable(
        ColorStateList.valueOf(AppSettings.getInstance().textColor),
        null, GradientDrawable().apply {
          shape = GradientDrawable.RECTANGLE
          cornerRadius = BilletUtils.dpToPxInt(binding.contentLayout.context, 8).toFloat()
          setColor(BilletUtils.withAlpha(AppSettings.getInstance().textColor, 100))
        }
      )
    binding.titleText.setOnClickListener(::onItemClick)
  }

  private fun onItemClick(v: View) {
    // The holder is passed rather than the point, so the receiver can also restyle this row with
    // showSelected or showUnselected.
    listener.onHolderClicked(this)
  }

  fun getCurrentPoint(): ServicePoint? = currentPoint

  fun setCurrentPoint(point: ServicePoint?) {
    currentPoint = point
  }

  /**
   * The background is replaced on every bind, so a recycled holder never keeps the previous row's
   * selection look.
   */
  fun bindPoint(point: ServicePoint, selected: Boolean) {
    currentPoint = point
    binding.detailText.text = point.name
    binding.subtitleText.text = point.address
    if (selected) {
      showSelected()
    } else {
      showUnselected()
    }
  }

  fun showSelected() {
    binding.listLayout.background =
      DrawableUtils.createStrokedDrawable(
        binding.root.context,
        AppSettings.getInstance().accentColor,
        BilletUtils.withAlpha(AppSettings.getInstance().accentColor, 80),
        2, 4
      )
  }

  fun showUnselected() {
    binding.listLayout.background = DrawableUtils.createStrokedDrawable(binding.root.context, cornerRadiusDp = 4)
  }

  interface PointClickListener {
    fun onHolderClicked(pointViewHolder: PointViewHolder)
  }

}
