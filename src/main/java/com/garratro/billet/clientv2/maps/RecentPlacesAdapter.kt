/*
 * Shows a fixed two-row top area followed by a stored list of places split into sections, and
 * reports each user action to a RecentPlacesListener. buildPlaces reads the stored places and
 * assembles the row list. getView picks a layout by row position or by marker stop id, and binds
 * select, header, delete and star actions. The star action is handled here: it flips the favourite
 * flag, saves the place and rebuilds every row from storage. Selection, deletion and the two
 * header taps are only passed on to the listener.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccentButtonsBinding
import com.garratro.billet.clientv2.databinding.ImageButtonsBinding
import com.garratro.billet.clientv2.databinding.LabeledTextRowBinding
import com.garratro.billet.clientv2.databinding.SimpleLabelBinding
import com.garratro.billet.commonlib.data.dto.RecentPlace
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.android.gms.maps.model.LatLng

/**
 * Row order comes from buildPlaces: the picked "recent" place (work flag) at 0, home at 1, then optional favourites header and
 * favourites, then optional recent header and the remaining places.
 */
class RecentPlacesAdapter(
    context: Context, private val listener: RecentPlacesListener,
    private val inflater: LayoutInflater
) : ArrayAdapter<RecentPlace?>(context, android.R.layout.simple_list_item_1) {
    /**
     * Rows are loaded once at construction, and later only by the star toggle in getView.
     */
    init {
        val places = buildPlaces(context)
        addAll(places)
    }

    /**
     * A header row is told apart only by its stop id matching one of the two marker constants, not
     * by any separate flag.
     */
    private fun isSpecialPlace(place: RecentPlace?): Boolean {
        if (place == null) return false
        return place.stopId == recentHeaderId || place.stopId == favoritesHeaderId
    }

    /**
     * A null or past-the-end position counts as not special, so the last row keeps its divider.
     */
    private fun isSpecialPosition(position: Int?): Boolean {
        if (position == null) return false
        if (position >= count) return false
        val place = getItem(position)
        return isSpecialPlace(place)
    }

    /**
     * Slots 0 and 1 are bound by position, whatever their content. Header rows come next, then
     * ordinary places.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val place = getItem(position)
        val binding: ViewBinding
        if (position == 0) {
            binding = LabeledTextRowBinding.inflate(inflater, parent, false)
            // A null place in slot 0 turns the row into a tappable history header with no accent
            // button. Otherwise the place name is shown and only the accent button opens the
            // header action.
            if (place == null) {
                binding.labeledText.setText(R.string.history)
                binding.accentButton.visibility = View.GONE
                binding.container.setOnClickListener { v: View -> listener.onFirstHeaderClick(v) }
                binding.container.background = DrawableUtils.createRippleDrawable(context)
            } else {
                binding.labeledText.setText(place.name)
                binding.accentButton.visibility = View.VISIBLE
                binding.accentButton.setOnClickListener { v: View -> listener.onFirstHeaderClick(v) }
                binding.container.setOnClickListener { v: View? ->
                    listener.onPlaceSelected(
                        place.name, place.latLng, place.stopId
                    )
                }
            }
        } else if (position == 1) {
            binding = ImageButtonsBinding.inflate(inflater, parent, false)
            // Same rule as slot 0, but with the image button layout and the second header
            // callback.
            if (place == null) {
                binding.labeledText.setText(R.string.history)
                binding.imageButton.visibility = View.GONE
                binding.container.setOnClickListener { v: View -> listener.onSecondHeaderClick(v) }
                binding.container.background = DrawableUtils.createRippleDrawable(context)
            } else {
                binding.labeledText.setText(place.name)
                binding.imageButton.visibility = View.VISIBLE
                binding.imageButton.setOnClickListener { v: View -> listener.onSecondHeaderClick(v) }
                binding.container.setOnClickListener { v: View? ->
                    listener.onPlaceSelected(
                        place.name, place.latLng, place.stopId
                    )
                }
            }
        } else if (place != null && isSpecialPlace(place)) {
            // Section headers only show their text and get no click listener, so tapping them does
            // nothing.
            binding = SimpleLabelBinding.inflate(inflater, parent, false)
            binding.labelText.text = place.name
        } else {
            // A null entry past the first two slots gets an empty placeholder view.
            if (place == null) return View(context)
            binding = AccentButtonsBinding.inflate(inflater, parent, false)
            binding.textView.text = place.name
            binding.container.setOnClickListener { v: View? ->
                listener.onPlaceSelected(
                    place.name, place.latLng, place.stopId
                )
            }
            binding.container.background = DrawableUtils.createRippleDrawable(context)
            // Favourites get a small star icon and a yellow star button, other places a location
            // icon and a white star button.
            if (place.isFavorite) {
                binding.imageView.setImageResource(R.drawable.ic_star_small)
                binding.button2.setImageResource(R.drawable.ic_star_24_yellow)
            } else {
                binding.imageView.setImageResource(R.drawable.ic_location)
                binding.button2.setImageResource(R.drawable.ic_star_24_white)
            }
            // Saving first and then rebuilding from storage moves the row into the other section,
            // and can add or drop a section header.
            binding.button2.setOnClickListener { v: View? ->
                place.isFavorite = !place.isFavorite
                place.save()
                clear()
                addAll(buildPlaces(context))
            }
            // Deletion is only reported by id. The rows here stay as they are until the adapter is
            // rebuilt.
            binding.button1.setOnClickListener { v: View? -> listener.onPlaceDeleted(place.id) }
            // For example, with rows [work, home, Favorites header, A, C, Recent header, B], C is
            // followed by a header, so C's divider is hidden while A's stays.
            if (isSpecialPosition(position + 1)) binding.divider.visibility = View.INVISIBLE
        }
        return binding.root
    }

    /**
     * The two header callbacks receive the tapped view. onPlaceSelected receives the place's name,
     * position and stop id.
     */
    interface RecentPlacesListener {
        fun onPlaceSelected(text: String, latLng: LatLng, stopId: Long)
        fun onPlaceDeleted(id: Long)
        fun onFirstHeaderClick(v: View)
        fun onSecondHeaderClick(v: View)
    }

    companion object {
        // Marker stop ids of the section header rows
        const val favoritesHeaderId: Long = -10
        const val recentHeaderId: Long = -11

        /**
         * Example: stored [A fav, B, C fav] gives [work, home, Favorites header, A, C, Recent
         * header, B]. With no stored places only the first two slots are returned. Order within
         * each section follows the order returned by getRecentPlaces.
         */
        private fun buildPlaces(context: Context): List<RecentPlace?> {
            val places: MutableList<RecentPlace?> = ArrayList()
            // The first slot keeps the place picked as "recent" (stored with the work flag), the
            // second the home place.
            places.add(RecentPlace.getWorkPlace())
            places.add(RecentPlace.getHomePlace())
            val recent = RecentPlace.getRecentPlaces(false)
            // A section header is added only if at least one stored place belongs to that section.
            var favoritesHeader = false
            for (place in recent) {
                if (place.isFavorite) {
                    favoritesHeader = true
                    break
                }
            }
            // Header rows are placeholder places at LatLng(0, 0) that carry a marker stop id.
            if (favoritesHeader) places.add(
                RecentPlace(
                    context.getString(R.string.favorites),
                    LatLng(0.0, 0.0), favoritesHeaderId
                )
            )
            for (place in recent) {
                if (place.isFavorite) places.add(place)
            }
            var recentHeader = false
            for (place in recent) {
                if (!place.isFavorite) {
                    recentHeader = true
                    break
                }
            }
            if (recentHeader) places.add(
                RecentPlace(
                    context.getString(R.string.recently),
                    LatLng(0.0, 0.0), recentHeaderId
                )
            )
            for (place in recent) {
                if (!place.isFavorite) places.add(place)
            }
            return places
        }
    }
}
