/*
 * Array adapter for ServiceType rows, where each row view keeps its ServiceItemViewHolder in its
 * tag so recycled views reuse it. Holders report their actions to this adapter, which maps the
 * primary action to onServiceDetails and the secondary action to onServiceSelected on its own
 * listener. Only WASH_A_CAR is drawn fully opaque, and every other type is dimmed.
 */
package com.garratro.billet.clientv2.finder.service_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.PrimaryDarkItemBinding
import com.garratro.billet.commonlib.utils.BilletUtils

class ServiceTypeAdapter(
  context: Context,
  private val listener: ServiceTypeListener
) : ArrayAdapter<ServiceType>(context, R.layout.primary_dark_item, ArrayList()),
  ServiceItemViewHolder.ServiceItemListener {

  private val inflater = LayoutInflater.from(context)

  override fun onSecondaryAction(holder: ServiceItemViewHolder) {
    holder.getItem()?.let { listener.onServiceSelected(it) }
  }

  override fun onPrimaryAction(holder: ServiceItemViewHolder) {
    holder.getItem()?.let { listener.onServiceDetails(it) }
  }

  fun setItems(list: List<ServiceType>?) {
    // The clear and refill run through runOnMainThread, so callers on other threads do not change
    // the adapter directly.
    BilletUtils.runOnMainThread { addItems(list) }
  }

  private fun addItems(list: List<ServiceType>?) {
    clear()
    addAll(list!!)
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A new view is inflated only when there is no convertView, and its holder is stored in the
    // tag that the next line reads.
    val view = convertView ?: run {
      val binding = PrimaryDarkItemBinding.inflate(inflater, parent, false)
      binding.root.apply {
        tag = ServiceItemViewHolder(binding, this@ServiceTypeAdapter)
      }
    }
    val holder = view.tag as ServiceItemViewHolder
    val item = getItem(position)
    item?.let {
      holder.bind(item)
    }
    // Alpha is set on every bind, so a recycled dimmed view becomes opaque again for WASH_A_CAR,
    // and a null item gets 0.3.
    view.alpha =
      if (item == ServiceType.WASH_A_CAR)
        1f
      else
        0.3f
    return view
  }

  interface ServiceTypeListener {
    fun onServiceSelected(type: ServiceType)
    fun onServiceDetails(type: ServiceType)
  }
}
