/*
 * Shows each SearchResultMoja as one list row built from a view binding and sends taps on a row's
 * action button to a ResultSelectListener along with that row's item. A new row gets a
 * HolderBusResult stored in its root view's tag. A recycled row already carries its holder, so
 * getView only rebinds it to the item at the requested position.
 */
package com.garratro.billet.clientv2.moja

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding2
import com.garratro.billet.commonlib.data.dtotrain.SearchResultMoja

internal class AdapterMojaResult(
    context: Context,
    private val listener: ResultSelectListener,
    items: List<SearchResultMoja>
) : ArrayAdapter<SearchResultMoja>(context, R.layout.labeled_fields, items) {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val viewToUse: View
        if (convertView == null) {
            // The binding is inflated with no parent view. Its root becomes the row that the list
            // recycles later.
            val binding: LabeledFieldsBinding2 = LabeledFieldsBinding2.inflate(LayoutInflater.from(context))
            val holder = HolderBusResult(binding = binding)
            // The tag is the only way a recycled row finds its holder again. That cast works only
            // for rows this adapter created.
            holder.binding.root.tag = holder
            viewToUse = holder.binding.root
        } else {
            viewToUse = convertView
        }
        val item: SearchResultMoja? = getItem(position)
        if (item != null) {
            // The holder is only looked up when there is an item to bind
            (viewToUse.tag as HolderBusResult).bind(item)
        }
        return viewToUse
    }

    private inner class HolderBusResult(val binding: LabeledFieldsBinding2) {

        fun bind(item: SearchResultMoja) {
            binding.field2.setText(item.departureName)
            binding.field3.setText(item.dateStart)
            binding.field4.setText(item.destinationName)
            binding.field5.setText(item.dateFinish)
            binding.field1.setText(item.busName)
            binding.field6.setText(item.price)
            // The click listener is replaced on every bind. A recycled row therefore reports the
            // item it shows now, not the item it showed before.
            binding.actionButton.setOnClickListener { listener.onResultSelected(item) }
        }
    }

    /**
     * DialogMojaResult implements this interface and receives the picked result.
     */
    internal interface ResultSelectListener {
        fun onResultSelected(result: SearchResultMoja)
    }


}
