/*
 * Shows one POI's image, title and description from only its id, getting the Poi from a host that
 * implements FromDialogShowPoi. showPoi stores the id and a hide-buttons flag as arguments, and
 * onCreate reads them back. onActivityCreated then looks up the Poi and wires the buttons. With
 * hideButtons set, only the first button stays and it just closes the dialog. Otherwise the first
 * button is gone, and the second and third close the dialog and then report a route request or a
 * selection to the host.
 */
package com.garratro.billet.clientv2.maps.poi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import places.Poi
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.IconButtonsBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor

class DialogShowPoi : DialogFragment() {

	interface FromDialogShowPoi {
		fun findPoi(id: Long): Poi?
		fun onRouteRequested(poi: Poi) {}
		fun onPoiSelected(poi: Poi) {}
	}

	companion object {
		private const val ARG_POI_KEY = "ARG_POI"
		private const val ARG_HIDE_BUTTONS_KEY = "ARG_HIDE_BUTTONS"

		fun showPoi(fm: FragmentManager, poiId: Long, hideButtons: Boolean = false) {
			val f = DialogShowPoi()

			val bundle = Bundle()
			bundle.putLong(ARG_POI_KEY, poiId)
			bundle.putBoolean(ARG_HIDE_BUTTONS_KEY, hideButtons)
			f.arguments = bundle

			// The qualified class name is used as the fragment tag.
			f.show(
				fm,
				DialogShowPoi::class.qualifiedName
			)
		}
	}

	private lateinit var listener: FromDialogShowPoi

	private lateinit var binding: IconButtonsBinding
	private var poiId: Long = 0L
	private var hideButtons = false

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The activity is checked before the parent fragment; if neither implements the interface,
		// attaching throws.
		if (context is FromDialogShowPoi) {
			listener = context
		} else {
			if (parentFragment !is FromDialogShowPoi) {
				throw RuntimeException("${DialogShowPoi::class.simpleName} can be attached only to ${FromDialogShowPoi::class.simpleName} implementation.")
			}
			listener = parentFragment as FromDialogShowPoi
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.Widget_AppTheme_Dialog)

		// Missing arguments fall back to id 0L and buttons shown.
		poiId = arguments?.getLong(ARG_POI_KEY) ?: 0L
		hideButtons = arguments?.getBoolean(ARG_HIDE_BUTTONS_KEY) ?: false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = IconButtonsBinding.inflate(inflater)

		// Zero stroke width with a 24dp corner radius.
		binding.layout.background = DrawableUtils.createStrokedDrawable(
			requireContext(),
			strokeColor = getColor(requireContext(), R.color.dialog_stroke),
			strokeWidthDp = 0,
			cornerRadiusDp = 24
		)

		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// If the lookup returns null, no button is wired and no content is filled in, though the
		// dialog still shows.
		val poi = listener.findPoi(poiId) ?: return

		if (hideButtons) {
			binding.secondButton.visibility = View.GONE
			binding.thirdButton.visibility = View.GONE

			binding.firstButton.setOnClickListener {
				dismiss()
			}
		} else {
			binding.secondButton.setOnClickListener {
				dismiss()
				listener.onRouteRequested(poi)
			}

			binding.thirdButton.setOnClickListener {
				dismiss()
				listener.onPoiSelected(poi)
			}

			binding.firstButton.visibility = View.GONE
		}

		// The 12dp corner radius is converted to pixels before rounding the image.
		binding.image.setImageBitmap(ImageUtils.roundCorners(poi.image, 12.dpToPxInt()))

		binding.label.text = DrawableUtils.fromHtml(poi.title)
		binding.text.text = DrawableUtils.fromHtml(poi.description)
	}
}
