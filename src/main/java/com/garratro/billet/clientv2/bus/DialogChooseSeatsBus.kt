/*
 * Shows a full-screen dialog in which each passenger of one route step picks a seat on a drawn
 * coach map, then hands the confirmed passengers back to the host. onAttach finds the host
 * callback, onCreate reads the passenger list and step index from the arguments and builds a
 * PersonSeatManager, and onCreateView wires two spinners and the map view. The person spinner,
 * seat spinner and map taps all go through seatManager.assignSeat, then redrawCoach paints a fresh
 * bitmap of the coach. confirmSelection checks that every passenger in a normal coach has a real
 * seat before the step is updated and the dialog is closed.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.SpinnerTSeat
import com.garratro.billet.clientv2.databinding.DialogFormBinding
import com.garratro.billet.clientv2.train.PersonSeatManager
import com.garratro.billet.clientv2.train.SeatInfo
import com.garratro.billet.commonlib.bitmapzoom.ImageDisplayTypes
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import javax.inject.Inject

@AndroidEntryPoint
class DialogChooseSeatsBus : BusFragmentBase(), SpinnerTSeat.SeatInfoProvider {

	/**
	 * Contract the host activity or parent fragment must meet: it supplies the journey whose steps
	 * are indexed by the step index argument, and receives the passengers once the dialog is
	 * confirmed.
	 */
	interface FromDialogChooseSeatsBus {
		fun getJourney(): RouteSteps?
		fun onPersonsConfirmed(list: List<TrainPerson>, stepIdx: Int)
	}
	private lateinit var listener: FromDialogChooseSeatsBus

	private lateinit var binding: DialogFormBinding

	@Inject
	lateinit var settings: UserPreferences
	@Inject
	lateinit var repoTickets: NfcTicketRepository
	@Inject
	lateinit var config: AppSettings

	/**
	 * step, stepIndex and seatManager are set in onCreate from the arguments; coach is always the
	 * step's first coach.
	 */
	private lateinit var step: TStep
	private var stepIndex: Int = 0
	private lateinit var coach: TCoach
	private lateinit var seatManager: PersonSeatManager

	/**
	 * Canvas of the coach bitmap drawn most recently; redrawCoach replaces it each time and the
	 * tap handler paints single seats onto it.
	 */
	private lateinit var canvas: Canvas
	/**
	 * The four seat icons are loaded from assets in onCreate and scaled to a 32dp square.
	 */
	private lateinit var bitmapAvailable: Bitmap
	private lateinit var bitmapUnavailable: Bitmap
	private lateinit var bitmapSelectable: Bitmap
	private lateinit var bitmapSelected: Bitmap
	private val paintGreen = Paint()
	private val paintBlue = Paint()
	private val paint = Paint()

	/**
	 * Gives the chosen seat to the passenger now shown in the person spinner and repaints the map;
	 * nothing happens if no seat or no passenger is selected.
	 */
	private val onSeatSelected = LabeledSpinner.SelectListener<IntercitySeat> { item ->

		if (item != null) {
			binding.personSpinner.item?.let {
				seatManager.assignSeat(it, coach, item)
				redrawCoach(coach)
			}
		}

	}

	/**
	 * Moves the seat spinner to the chosen passenger's seat and repaints, so that passenger's seat
	 * gets the selected icon.
	 */
	private val onPersonSelected = LabeledSpinner.SelectListener<TrainPerson> { item ->

		if (item != null) {
			binding.seatSpinner.selectItem(seatManager.getSeat(item))
			redrawCoach(coach)
		}

	}

	private val onSingleTap = ImageViewTouch.OnSingleTapListener { e: MotionEvent, x: Int, y: Int ->
		if (binding.personSpinner.item != null) {
			// Taps are ignored while getContext() is null, since drawSeat needs its result.
			getContext() ?: return@OnSingleTapListener
			// Only seats listed by getAvailableSeats are hit-tested, and the first one whose area
			// contains the tap wins. Once it is found, the handler returns.
			for (iSeat in seatManager.getAvailableSeats(coach, null)) {
				if (iSeat.containsPoint(x, y)) {
					val selectedPerson = binding.personSpinner.item!!

					// Draw old seat as available
					selectedPerson.seat?.let { seat ->
						val noSeatBitmap = drawSeat(bitmapAvailable, seat, true)
						canvas.drawBitmap(noSeatBitmap, null, seat.toRect(), paint)
					}

					// Draw new Seat
					val newSeat = drawSeat(bitmapSelected, iSeat, true)
					canvas.drawBitmap(newSeat, null, iSeat.toRect(), paint)

					// Select seat
					seatManager.assignSeat(selectedPerson, coach, iSeat)
					binding.seatSpinner.selectItem(iSeat)
					// Calling the seat listener by hand assigns the seat again and repaints the
					// whole coach, which replaces the single tiles drawn just above.
					onSeatSelected.onSelect(iSeat)
					return@OnSingleTapListener
				}
			}
		}
	}

	/**
	 * Builds one square tile 64dp wide: a white background, the seat number in the top-left
	 * corner, the price in the bottom-right corner (only when bSelectable is true), the icon in
	 * the centre and a light grey outline.
	 */
	private fun drawSeat(bitmap: Bitmap, iSeat: IntercitySeat, bSelectable: Boolean): Bitmap {
		val size = BilletUtils.dpToPx(requireContext(), 64)
		val textSize = BilletUtils.dpToPx(requireContext(), 12)
		val margin = BilletUtils.dpToPx(requireContext(), 4)

		val bitmapSeat = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

		val p = Paint()
		p.color = Color.WHITE
		p.style = Paint.Style.FILL_AND_STROKE
		val rect = Rect(0, 0, size, size)

		val seatCanvas = Canvas(bitmapSeat)
		seatCanvas.drawRect(rect, p)

		if (bSelectable) {
			val pt = Paint()
			pt.textSize = textSize.toFloat()
			pt.isAntiAlias = true
			pt.textAlign = Paint.Align.LEFT
			pt.color = Color.BLACK
			seatCanvas.drawText(iSeat.seatNumber, margin.toFloat(), (margin + textSize).toFloat(), pt)

			val seatDetails = getSeatDetails(iSeat)
			// For an occupied seat, the text comes from its seat info; otherwise the seat cost (in cents) is
			// shown with 2 decimals.
			val priceText = when {
				// Needs the person spinner's current passenger, because getSeatDetails passes it
				// to the seat manager.
				seatDetails != null && !seatDetails.occupierName.isNullOrBlank() -> seatDetails.priceDisplay
				else -> FormatHelper.formatAmount(config.getPriceInfo().centsToAmount(iSeat.cost), 2)
			}
			pt.textAlign = Paint.Align.RIGHT
			// The " KZT" suffix is taken off so the price fits in the corner of the tile.
			seatCanvas.drawText((priceText).replace(" KZT", ""), (bitmapSeat.width - margin).toFloat(), (bitmapSeat.height - margin).toFloat(), pt)
		}

		// Centres the icon. For example, at density 2 the tile is 128px and the 32dp icon is 64px,
		// so the margin is (128 − 64) / 2 = 32px on each side.
		val margin2 = (size - bitmap.width) / 2
		seatCanvas.drawBitmap(
			bitmap, null, Rect(
				margin2,
				margin2,
				bitmap.width + margin2,
				bitmap.height + margin2
			), paint
		)

		val pOutline = Paint()
		pOutline.color = Color.LTGRAY
		pOutline.style = Paint.Style.STROKE
		pOutline.strokeWidth = 1f
		seatCanvas.drawRect(0f, 0f, bitmapSeat.width.toFloat(), bitmapSeat.height.toFloat(), pOutline)

		return bitmapSeat

	}

	/**
	 * Runs for the confirm button. The first passenger who fails the check leaves the dialog open
	 * with a message naming them, and the step is not changed.
	 */
	private fun confirmSelection() {
		for (person in seatManager.persons) {
			if (person.coach == null) {
				// A passenger with no coach yet gets the step's first default coach before the
				// checks run.
				person.coach = step.defaultCoaches[0]
			}

			// In a NORMAL coach a passenger must hold a seat, and that seat must not be of type
			// EMPTY; passengers in other coach types pass without a seat.
			if (person.coach!!.type == TCoach.CoachType.NORMAL && person.seat == null) {
				binding.messageBar.setText(getString(R.string.dialog_title_no_seat_found, person.fullName))
				return
			}
			else if (person.coach!!.type == TCoach.CoachType.NORMAL  && person.seat!!.type == IntercitySeat.SeatType.EMPTY) {
				binding.messageBar.setText(getString(R.string.dialog_title_no_seat_found, person.fullName))
				return
			}
		}

		// Passengers are added to the step before the dialog closes and the host is told.
		step.addPassengers(seatManager.persons, false)

		dismiss()
		listener.onPersonsConfirmed(seatManager.persons, stepIndex)
	}

	/**
	 * Repaints the whole coach into a new bitmap: first every seat as available or unavailable,
	 * then every passenger's seat on top.
	 */
	private fun redrawCoach(coach: TCoach) {

		val margin = BilletUtils.dpToPx(requireContext(), 24)


		// Check if seat is outside of margins, then move all down
		val topY = if (coach.seats.isNotEmpty()) coach.seats.minOf { it.yCoordinate } else 0

		val newY = dpToPxInt(40)

		// Seats are moved down so the highest one starts at least 40dp from the top. For example,
		// if dpToPxInt(40) is 120 and the smallest yCoordinate is 10, every seat moves down 110px.
		// The next redraw finds the top at 120, so the shift is 0 and the seats do not move again.
		var startAtY = newY - topY
		if (startAtY <= 0) {
			startAtY = 0
		}
		if (startAtY > 0){
			for(seat in coach.seats) {
				// This changes the seat objects themselves, not a copy made for drawing.
				seat.yCoordinate = seat.yCoordinate + startAtY
			}
		}

		// The extra space below the coach height, at least 24dp and never less than the 40dp
		// shift limit, leaves room for the shifted seats.
		val bitmap = Bitmap.createBitmap(
			coach.width,
			coach.height + maxOf(margin, newY),
			Bitmap.Config.ARGB_8888
		)

		canvas = Canvas(bitmap)
		val p = Paint()
		p.color = Color.WHITE
		p.style = Paint.Style.FILL_AND_STROKE
		val rect = Rect(
			0, 0, bitmap.width, bitmap.height
		)
		canvas.drawRect(rect, p)

		for (seat in coach.seats) {
			// Unavailable seats are drawn with bSelectable false, so they show no number or price.
			val bitmapSeat = if (seat.isAvailableSeat) drawSeat(bitmapAvailable, seat, true)
			else drawSeat(bitmapUnavailable, seat, false)
			canvas.drawBitmap(bitmapSeat, null,
				Rect(seat.xCoordinate, seat.yCoordinate,
					seat.xCoordinate + bitmapSeat.width, seat.yCoordinate + bitmapSeat.height), paint)
		}

		// Passengers' seats are drawn last so they cover the plain seat tiles. The passenger shown
		// in the person spinner gets the selected icon and everyone else gets the selectable icon.
		for (person in seatManager.persons) {
			val seat = seatManager.getSeat(person)
			val bitmapSeat = if (person == binding.personSpinner.item) {
				drawSeat(bitmapSelected, seat, true)
			} else {
				drawSeat(bitmapSelectable, seat, true)
			}

			canvas.drawBitmap(bitmapSeat, null,
				Rect(seat.xCoordinate, seat.yCoordinate,
					seat.xCoordinate + bitmapSeat.width, seat.yCoordinate + bitmapSeat.height), paint)
		}

		// The whole coach bitmap is scaled to fit the view, and the user can then zoom in since
		// scaling is enabled.
		binding.imageView.setDisplayType(ImageDisplayTypes.DisplayType.FIT_TO_SCREEN)
		binding.imageView.setImageBitmap(bitmap)

	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The listener must be set here, because onCreate calls it. The host context is tried
		// first, then getParentFragment(); otherwise attaching fails.
		if (context is FromDialogChooseSeatsBus) {
			listener = context
		} else {
			if (getParentFragment() is FromDialogChooseSeatsBus) {
				listener = getParentFragment() as FromDialogChooseSeatsBus
			} else {
				throw RuntimeException(
					DialogChooseSeatsBus::class.qualifiedName + " can be attached only to "
							+ FromDialogChooseSeatsBus::class.qualifiedName + " implementation."
				)
			}
		}
	}

	/**
	 * Needs listener from onAttach, because the route step is taken from the host's journey. If
	 * the arguments or the step are missing, creation fails with IllegalStateException.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.AppTheme_DialogFullscreen)

		val args = arguments
		if (args != null) {
			// From Tiramisu on, the typed getParcelableArrayList overload is used; older versions
			// use the untyped call.
			val list = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelableArrayList(ARG_PERSONS_KEY, TrainPerson::class.java) else args.getParcelableArrayList<TrainPerson>(ARG_PERSONS_KEY))
				?: throw IllegalStateException("Person list is null")
			stepIndex = args.getInt(ARG_STEP_IDX_KEY)
			step = listener.getJourney()?.steps?.getOrNull(stepIndex) ?: throw IllegalStateException("Route step is null")
			seatManager = PersonSeatManager(step, list, config.isSkipProfileCheck, step.profilePrices)
		}

		coach = step.coachList[0]
		val size = BilletUtils.dpToPx(requireContext(), 32)

		bitmapAvailable = ImageUtils.loadAssetBitmap(requireContext(), "bitmaps/coach_seat_available.png")!!.let {
			Bitmap.createScaledBitmap(it, size, size, true)
		}
		bitmapUnavailable = ImageUtils.loadAssetBitmap(requireContext(), "bitmaps/coach_seat_unavailable.png")!!.let {
			Bitmap.createScaledBitmap(it, size, size, true)
		}
		bitmapSelectable = ImageUtils.loadAssetBitmap(requireContext(), "bitmaps/coach_seat_selectable.png")!!.let {
			Bitmap.createScaledBitmap(it, size, size, true)
		}
		bitmapSelected = ImageUtils.loadAssetBitmap(requireContext(), "bitmaps/coach_seat_selected.png")!!.let {
			Bitmap.createScaledBitmap(it, size, size, true)
		}

		// Both tint paints are semi-transparent (alpha 0xB0) and blend with DARKEN.
		paintGreen.setARGB(0xB0, 0x80, 0xFF, 0x80)
		paintGreen.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)

		paintBlue.setARGB(0xB0, 0x80, 0x80, 0xFF)
		paintBlue.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)

		// The shared paint used for every tile copy draws with plain SRC_OVER and anti-aliasing.
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
		paint.isAntiAlias = true
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The bitmaps and seatManager from onCreate must already exist here, because the legend
		// images and the spinners use them.
		binding = DialogFormBinding.inflate(inflater)

		binding.header.setOnCLoseListener { view -> dismiss() }

		binding.topImage.setImageBitmap(bitmapAvailable)
		binding.bottomImage.setImageBitmap(bitmapUnavailable)

		binding.personSpinner.setItems(seatManager.persons)
		binding.personSpinner.setOnSelectListener(onPersonSelected)

		// The seat spinner lists only the coach's available seats and gets the price text for each
		// seat from getSeatDetails.
		binding.seatSpinner.setItems(coach.availableSeats)
		binding.seatSpinner.setInfoProvider(this)
		// If the passenger selected first already has a seat, the seat spinner starts on it,
		// before the seat listener is attached.
		binding.personSpinner.item?.seat?.let {
			binding.seatSpinner.selectItem(it)
		}
		binding.seatSpinner.setOnSelectListener(onSeatSelected)

		binding.imageView.setDoubleTapEnabled(false)
		binding.imageView.setScaleEnabled(true)
		binding.imageView.setQuickScaleEnabled(false)

		binding.imageView.setSingleTapListener(onSingleTap)

		// The accent button closes the dialog without saving. Only the light button goes through
		// confirmSelection.
		binding.accentButton.setOnClickListener { dismiss() }
		binding.lightButton.setOnClickListener { confirmSelection() }

		// Drawing is posted to the main thread and skipped when getContext() is null.
		BilletUtils.runOnMainThread {
			getContext()?.let {
				redrawCoach(coach)
			}
		}

		return binding.root
	}

	/**
	 * Seat info is worked out for the passenger now in the person spinner, so it can change when
	 * another passenger is selected.
	 */
	override fun getSeatDetails(seat: IntercitySeat): SeatInfo? {
		return seatManager.getSeatInfo(this.coach, seat, binding.personSpinner.item)
	}

	companion object {
		/**
		 * Puts the passengers in a new ArrayList so they can be stored as parcelables in the
		 * arguments, which onCreate reads back under the same keys.
		 */
		fun show(fm: FragmentManager, stepIdx: Int, persons: List<TrainPerson>) {
			val dialog = DialogChooseSeatsBus()
			dialog.arguments = Bundle().apply {
				putParcelableArrayList(ARG_PERSONS_KEY, ArrayList<TrainPerson>(persons))
				putInt(ARG_STEP_IDX_KEY, stepIdx)
			}
			dialog.show(fm, DialogChooseSeatsBus::class.simpleName)
		}

		private const val ARG_PERSONS_KEY = "ARG_PERSONS"
		private const val ARG_STEP_IDX_KEY = "ARG_STEP_INDEX"
	}
}
