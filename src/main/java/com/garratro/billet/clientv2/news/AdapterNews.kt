/*
 * Adapter for a list of news rows, each showing a title and a formatted publish date. Unread items
 * are marked with bold text and an accent-coloured divider. replaceItems swaps the entire
 * contents. getView reuses an ItemHolder stored in each row's tag, and the holder keeps its
 * currently bound item so that taps on the first text view report whichever news item the row
 * shows now.
 */
package com.garratro.billet.clientv2.news

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.data.AppSettings
import com.garratro.billet.clientv2.databinding.ResultItemBinding
import com.garratro.billet.commonlib.utils.FormatHelper
import model.NewsItem

class AdapterNews(
    context: Context,
    private val listener: NewsClickListener,
    private val inflater: LayoutInflater,
    private val config: AppSettings
) : ArrayAdapter<NewsItem>(context, android.R.layout.simple_list_item_1) {

    fun replaceItems(items: List<NewsItem>) {
        // The old contents are dropped completely. Passing an empty list leaves the adapter empty.
        clear()
        addAll(items)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ItemHolder
        val viewToUse: View
        if (convertView == null) {
            val binding: ResultItemBinding = ResultItemBinding.inflate(inflater)
            holder = ItemHolder(binding)
            viewToUse = binding.root
            viewToUse.tag = holder
        } else {
            viewToUse = convertView
            // Only rows created below carry an ItemHolder in their tag, so the cast relies on rows
            // coming from this adapter.
            holder = viewToUse.tag as ItemHolder
        }
        getItem(position)?.let { holder.bind(it) }
        return viewToUse
    }

    private inner class ItemHolder(private val binding: ResultItemBinding) {
        /**
         * This is null until the first bind, and a tap before then is ignored. The click listener
         * set in init is attached once per holder and reads this field on every tap.
         */
        private var item: NewsItem? = null

        init {
            binding.textFirst.setOnClickListener(View.OnClickListener {
                item?.let {
                    listener.onNewsClick(it)
                }
            })
        }

        fun bind(item: NewsItem) {
            this.item = item
            // A read item gets colour 0, which is fully transparent, so only unread rows show the
            // accent divider.
            binding.divider.setBackgroundColor(if (item.isRead) 0 else config.accentColor)
            binding.textHeader.text = item.title
            binding.textHeader.setTypeface(
                Typeface.defaultFromStyle(
                    if (item.isRead) Typeface.NORMAL else Typeface.BOLD
                )
            )
            // The title and the date switch between normal and bold together, following isRead.
            binding.textThird.setText(FormatHelper.formatDateTime(item.publishDate))
            binding.textThird.setTypeface(
                Typeface.defaultFromStyle(
                    if (item.isRead) Typeface.NORMAL else Typeface.BOLD
                )
            )
            // The second line is always cleared, so a recycled row never keeps leftover text
            // there.
            binding.textSecond.text = null
        }
    }

    interface NewsClickListener {
        fun onNewsClick(item: NewsItem)
    }
}
