/*
 * Shows one point of interest in a RecyclerView row and forwards taps to a PoiListener. Click
 * handlers are attached once when the holder is created, and bind() only swaps the stored Poi, so
 * each tap reports whichever Poi was bound last.
 */
package com.garratro.billet.clientv2.maps.poi

import androidx.recyclerview.widget.RecyclerView
import places.Poi
import com.garratro.billet.clientv2.databinding.ButtonIconShadowBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt

class PoiViewHolder(
    private val binding: ButtonIconShadowBinding,
    private val listener: PoiListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind(); taps before then are dropped by the ?.let guards.
     */
    private var currentPoi: Poi? = null

    init {
        binding.buttonShadowFirst.setOnClickListener { currentPoi?.let { listener.onPoiPrimaryAction(it) } }
        binding.buttonShadowSecond.setOnClickListener { currentPoi?.let { listener.onPoiSecondaryAction(it) } }
        binding.layout.setOnClickListener { currentPoi?.let { listener.onPoiTertiaryAction(it) } }
        binding.layout.background = DrawableUtils.createRippleDrawable(binding.root.context)
    }

    fun bind(poi: Poi) {
        currentPoi = poi
        // The corner radius is 4 dp converted to pixels for the current screen density.
        binding.imageView.setImageBitmap(ImageUtils.roundCorners(poi.image, 4.dpToPxInt()))
        binding.textSecond.text = DrawableUtils.fromHtml(poi.title)
        binding.textFirst.text = DrawableUtils.fromHtml(poi.description)
    }

    interface PoiListener {
        fun onPoiPrimaryAction(poi: Poi)
        fun onPoiSecondaryAction(poi: Poi)
        fun onPoiTertiaryAction(poi: Poi)
    }
}
