/*
 * Shows NewsItem rows in a RecyclerView and diffs list updates with NewsDiffCallback. Each row is
 * a NewsViewHolder that reports taps to this adapter, which passes the tapped item on to the
 * OnNewsClickListener given at construction.
 */
package com.garratro.billet.clientv2.masaar.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.data.UserPreferences
import model.NewsItem
import com.garratro.billet.clientv2.databinding.ButtonFrameBinding2

class NewsAdapter(
	private val inflater: LayoutInflater,
	private val listener: OnNewsClickListener,
	private val settings: UserPreferences
) : ListAdapter<NewsItem, NewsViewHolder>(NewsDiffCallback()), NewsViewHolder.ItemClickListener {

	override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
		// The adapter passes itself as the holder's click listener and gives it the same
		// preferences object.
		return NewsViewHolder(ButtonFrameBinding2.inflate(inflater, parent, false), this,settings)
	}

	override fun onItemClick(newsItem: NewsItem) {
		listener.onNewsClick(newsItem)
	}

	interface OnNewsClickListener {
		fun onNewsClick(newsItem: NewsItem)
	}
}
