/*
 * Displays one NewsItem as a clickable row. bind stores the item and sets the background, title
 * and formatted publish date. A click listener set once in init passes the stored item to the
 * ItemClickListener.
 */
package com.garratro.billet.clientv2.masaar.news

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.UserPreferences
import model.NewsItem
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ButtonFrameBinding2
import com.garratro.billet.commonlib.utils.FormatHelper.formatDateTimeFull
import com.garratro.billet.commonlib.utils.getColor

class NewsViewHolder(
	private val binding: ButtonFrameBinding2,
	private val listener: ItemClickListener,
	private val settings: UserPreferences
) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * Stays null until the first bind, so a click before binding does nothing.
	 */
	private var item: NewsItem? = null

	init {
		binding.root.setOnClickListener(::onRootClick)
	}

	private fun onRootClick(view: View) {
		item?.let { listener.onItemClick(it) }
	}

	fun bind(item: NewsItem) {
		this.item = item
		// Both branches set the background, because a recycled holder may still show the highlight
		// from an earlier important item.
		if (item.important) {
			binding.root.setBackgroundColor(
				getColor(binding.root.context, R.color.selectedBackgroundColor)
			)
		} else {
			binding.root.setBackgroundColor(Color.TRANSPARENT)
		}

		binding.textSecond.text = item.title
		binding.textFirst.text = formatDateTimeFull(item.publishDate)

	}

	interface ItemClickListener {
		fun onItemClick(newsItem: NewsItem)
	}
}
