/*
 * Matches NewsItems by id and treats a row as changed only when its title or important flag
 * differs. Other fields are not compared.
 */
package com.garratro.billet.clientv2.masaar.news

import androidx.recyclerview.widget.DiffUtil
import model.NewsItem

class NewsDiffCallback : DiffUtil.ItemCallback<NewsItem>() {
	override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
		return oldItem.id == newItem.id
	}

	override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
		return oldItem.title == newItem.title &&
			oldItem.important == newItem.important
	}
}
