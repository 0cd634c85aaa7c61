/*
 * Shows a full-screen dialog where each travelling person gets a coach and a seat, through three
 * linked spinners (person, coach, seat) and a zoomable picture of the chosen coach. All selection
 * state lives in the host's PersonSeatManager, which is read through mListener. The listeners
 * write each change into that model and then call drawCoach, which rebuilds the coach bitmap from
 * model state. drawCoach also stores a fresh Canvas in the canvas field, and a seat tap draws onto
 * that canvas. The host must implement FromDialogCoach before the dialog attaches, because every
 * model access goes through it.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.SpinnerTCoach
import com.garratro.billet.clientv2.control.SpinnerTSeat
import com.garratro.billet.clientv2.databinding.DialogSpinnerBinding
import com.garratro.billet.commonlib.bitmapzoom.ImageDisplayTypes
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils

/**
 * A window showing a list of available seats/places within a coach.
 * Coach and seat can be selected for one or several persons.
 *
 * This dialog is supposed to be hosted within a dedicated host.
 * The host (activity or parent fragment) should
 * implement the DialogCoach.FromDialogCoach interface.
 */

class DialogCoach
    : DialogFragment(),
    SpinnerTSeat.SeatInfoProvider,
    SpinnerTCoach.CoachInfoProvider {

    // Contract for the host: it supplies the shared seat model and receives the full person list
    // once every person has both a coach and a seat.
    interface FromDialogCoach {
        fun getModel(): PersonSeatManager
        fun onPersonsConfirmed(selectedTicket_persons: List<TrainPerson>)
    }

    private lateinit var mListener: FromDialogCoach
    // Re-read from the host on every access, so the dialog keeps no copy of its own; it needs
    // mListener, which onAttach sets before any view work.
    private val model: PersonSeatManager get() = mListener.getModel()

    // Ignores a null seat, and also returns when no person or no coach is selected. Otherwise it
    // records the seat and redraws the whole coach, so the highlights follow the new choice.
    private val seatSelectListener = LabeledSpinner.SelectListener<IntercitySeat> {
        if (it == null) return@SelectListener
        val person = binding.personSpinner.getItem() ?: return@SelectListener
        val coach = binding.coachSpinner.getItem() ?: return@SelectListener
        model.assignSeat(person, coach, it)

        drawCoach(requireContext(), coach)
    }
    // Assigning a coach changes which seats can be selected. The seat list is therefore rebuilt,
    // and the person's stored seat is selected again before the picture is redrawn.
    private val coachSelectListener = LabeledSpinner.SelectListener<TCoach> { coach ->
        val person = binding.personSpinner.getItem() ?: return@SelectListener
        if (coach == null) return@SelectListener
        model.assignCoach(person, coach)
        binding.seatSpinner.setItems(model.getSelectableSeats(coach))
        binding.seatSpinner.selectItem(model.getSeat(person))

        drawCoach(binding.personSpinner.context, coach)
    }
    // Moves the coach and seat spinners to the selected person's stored assignment and redraws
    // that person's coach. The view does not change the model here.
    private val personSelectListener = LabeledSpinner.SelectListener<TrainPerson> { person ->
        if (person == null) return@SelectListener
        binding.coachSpinner.selectItem(model.getCoach(person))
        binding.seatSpinner.setItems(model.getSelectableSeats(model.getCoach(person)))
        binding.seatSpinner.selectItem(model.getSeat(person))

        drawCoach(binding.seatSpinner.context, model.getCoach(person))
    }
    // Checks persons in model order and stops at the first gap, with a missing coach reported
    // before a missing seat. The host is notified and the dialog closed only when nobody is left
    // without both.
    private val confirmClickListener = View.OnClickListener {
        // Ignores clicks that arrive once the fragment no longer has a view, since binding would
        // point at a stale layout.
        if (view == null) return@OnClickListener
        for (person in model.persons) {
            if (person.coach == null) {
                binding.messageBar.setText(getString(R.string.need_person_coach, person.fullName))
                return@OnClickListener
            }
            if (person.seat == null) {
                binding.messageBar.setText(getString(R.string.need_person_seat, person.fullName))
                return@OnClickListener
            }
        }

        mListener.onPersonsConfirmed(model.persons)
        dismiss()
    }
    private lateinit var binding: DialogSpinnerBinding
    // Replaced on every drawCoach call, so it always draws into the bitmap currently shown in
    // imageView.
    private lateinit var canvas: Canvas
    private lateinit var paintGreen: Paint
    private lateinit var paintBlue: Paint
    // Hit-tests the tap against each seat from getAvailableSeats(coach, null), and only the first
    // seat that contains the point is used. The person's previous seat tile is painted back over
    // its old highlight, the tapped seat is marked green, and then the model, the seat spinner and
    // the full picture are updated.
    private val singleTapListener = ImageViewTouch.OnSingleTapListener { _, xFloat, yFloat ->
        val coach = binding.coachSpinner.getItem() ?: return@OnSingleTapListener
        val person = binding.personSpinner.getItem() ?: return@OnSingleTapListener
        val xPaint = Paint()
        // SRC mode copies the tile pixels over whatever highlight was there instead of blending
        // with it.
        xPaint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC)
        for (seat in model.getAvailableSeats(coach, null)) {
            val isInside = seat.containsPoint(xFloat, yFloat)
            if (isInside) {
                val bitmap =
                    drawSeatBitmap(requireContext(), model.getSeat(person), coach, person)
                canvas.drawBitmap(bitmap, null, model.getSeat(person).toRect(), xPaint)
                val rect = seat.toRect()
                canvas.drawRect(rect, paintGreen)

                model.assignSeat(person, coach, seat)
                binding.seatSpinner.selectItem(seat)
                drawCoach(requireContext(), coach)
                break
            }
        }
    }

    // Looks for the host first in the hosting Context, then in the parent fragment. Any other
    // placement fails immediately, because every other method depends on mListener.
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FromDialogCoach) {
            mListener = context
        } else if (parentFragment is FromDialogCoach) {
            mListener = parentFragment as FromDialogCoach
        } else {
            throw RuntimeException("${DialogCoach::class.java.simpleName} can be attached only to ${FromDialogCoach::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alpha 176 of 255 keeps the seat tile visible under the highlight. Green marks the
        // current person's seat and blue marks other persons' seats in the same coach.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        paintGreen = Paint()
        paintGreen.setARGB(176, 128, 255, 128)
        paintGreen.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        paintBlue = Paint()
        paintBlue.setARGB(176, 128, 128, 255)
        paintBlue.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Everything below needs model.persons to be non-empty and a coach to be selected, because
        // the getItem()!! calls throw otherwise.
        binding = DialogSpinnerBinding.inflate(inflater)

        binding.imageView.isDoubleTapEnabled = false
        binding.imageView.isScaleEnabled = true
        binding.imageView.isQuickScaleEnabled = false
        binding.imageView.setSingleTapListener(singleTapListener)
        binding.personSpinner.setItems(model.persons)
        binding.personSpinner.setOnSelectListener(personSelectListener)
        binding.coachSpinner.setCoachInfoProvider(this)
        // Coaches are ordered by name with plain String comparison, so for example "10" sorts
        // before "9".
        binding.coachSpinner.setItems(model.step.coachList.sortedWith { c1, c2 ->
            c1.name.compareTo(c2.name)
        })
        binding.coachSpinner.selectItem(model.getCoach(binding.personSpinner.getItem()!!))
        // Each select listener is attached only after its spinner's initial items and selection
        // are set. So any callback the initial setup might trigger does not reach them.
        binding.coachSpinner.setOnSelectListener(coachSelectListener)

        binding.seatSpinner.setInfoProvider(this)
        binding.seatSpinner.setItems(model.getSelectableSeats(binding.coachSpinner.getItem()!!))
        binding.seatSpinner.selectItem(model.getSeat(binding.personSpinner.getItem()!!))
        binding.seatSpinner.setOnSelectListener(seatSelectListener)
        binding.confirmButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener(confirmClickListener)

        // The first drawing is deferred through BilletUtils.runOnMainThread. The view check skips
        // it if the fragment has lost its view by the time it runs.
        BilletUtils.runOnMainThread {
            if (view != null) drawCoach(requireContext(), binding.coachSpinner.getItem()!!)
        }
        return binding.root
    }

    // Returns true when no person is selected. Otherwise the model decides, with sameCoach = true.
    override fun isSelectable(coach: TCoach): Boolean {
        val person = binding.personSpinner.getItem()
        return person?.let { model.canAssign(it, coach = coach, sameCoach = true) } ?: true
    }

    // Passes the current coach and person along as they are, possibly null, and leaves it to the
    // model to answer for such a case.
    override fun getSeatDetails(
        seat: IntercitySeat
    ): SeatInfo? {
        return model.getSeatInfo(
            binding.coachSpinner.getItem(),
            seat,
            binding.personSpinner.getItem()
        )
    }

    // Sizes the bitmap by the coach's own width and height, fills it white, and writes a title
    // line. Each seat tile is then drawn at its coordinates, and the persons seated in this coach
    // are highlighted last.
    private fun drawCoach(context: Context, coach: TCoach) {
        val xPaint = Paint()
        xPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        val bitmap =
            Bitmap.createBitmap(coach.width, coach.height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)

        val rectPaint = Paint()
        rectPaint.color = Color.WHITE
        rectPaint.style = Paint.Style.FILL_AND_STROKE
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawRect(rect, rectPaint)

        val coachName = " Coach: ${coach.name} "
        val coachService = " Class: ${coach.classNameField} "
        // Scales the text so the longer label fills the width. Example: " Coach: A1 " (11 chars)
        // and " Class: 2 " (10 chars) on a 1100 px coach give 100 px text, with its baseline at
        // 150 px.
        val textSize = coach.width.toFloat() / coachName.length.coerceAtLeast(coachService.length)
        val textPaint = Paint().apply {
            color = AppSettings.getInstance().textColor
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText("$coachName$coachService", (coach.width / 2).toFloat(), textSize * 1.5f, textPaint)

        // Tiles keep their own pixel size (64 dp) rather than being scaled to the seat rectangle,
        // and SRC replaces the background under them.
        for (seat in coach.seats) {
            val bm = drawSeatBitmap(context, seat, coach, binding.personSpinner.getItem()!!)
            canvas.drawBitmap(
                bm, null, Rect(
                    seat.xCoordinate,
                    seat.yCoordinate,
                    seat.xCoordinate + bm.width,
                    seat.yCoordinate + bm.height
                ), xPaint
            )
        }
        // Drawn after all tiles so the translucent highlights sit on top of them.
        for (person in model.persons) {
            if (coach == model.getCoach(person)) {
                if (person == binding.personSpinner.getItem()) {
                    val rect = model.getSeat(person).toRect()
                    canvas.drawRect(rect, paintGreen)
                } else {
                    val rect = model.getSeat(person).toRect()
                    canvas.drawRect(rect, paintBlue)
                }
            }
        }
        binding.imageView.displayType = ImageDisplayTypes.DisplayType.FIT_TO_SCREEN
        binding.imageView.setImageBitmap(bitmap)
    }

    // Builds a 64 dp square tile with a white fill and the seat number at the top-left, its
    // baseline 16 dp down. The 24 dp icon is set at a 20 dp offset, which centres it (20 + 24 + 20
    // = 64), and a 1 dp light-grey border is drawn last.
    private fun drawSeatBitmap(
        context: Context,
        seat: IntercitySeat,
        coach: TCoach,
        person: TrainPerson,
    ): Bitmap {
        val layoutSize = BilletUtils.dpToPxInt(context, 64)
        val drawableSize = BilletUtils.dpToPxInt(context, 24)
        val drawableMargin = BilletUtils.dpToPxInt(context, 20)
        val textSize = BilletUtils.dpToPxInt(context, 12)
        val padding = BilletUtils.dpToPxInt(context, 4)
        val strokeWidth = BilletUtils.dpToPxInt(context, 1)
        val bitmap = Bitmap.createBitmap(layoutSize, layoutSize, Bitmap.Config.ARGB_8888)
        val rectPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }
        val rect = Rect(0, 0, layoutSize, layoutSize)
        val bitmapCanvas = Canvas(bitmap)
        bitmapCanvas.drawRect(rect, rectPaint)
        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            isAntiAlias = true
        }

        val bitmapDrawable: Bitmap
        val xPaint = Paint().apply {
            this.textSize = textSize.toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }
        // Only available seats show the price, formatted for this person and placed at the
        // bottom-right. Unavailable seats get the cancel icon instead of the ticket icon.
        if (seat.isAvailableSeat) {
            xPaint.apply {
                xPaint.color = Color.BLACK
            }
            bitmapCanvas.drawText(
                seat.seatNumber, padding.toFloat(), (textSize + padding).toFloat(), xPaint
            )
            val priceText = coach.formatPrice(person, null)
            xPaint.textAlign = Paint.Align.RIGHT
            bitmapCanvas.drawText(
                priceText, (bitmap.width - padding).toFloat(), (bitmap.height - padding).toFloat(), xPaint
            )

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ticket)!!
            bitmapDrawable = drawableToBitmap(drawable, drawableSize)
        } else {
            xPaint.color = Color.BLACK
            bitmapCanvas.drawText(
                seat.seatNumber, padding.toFloat(), (textSize + padding).toFloat(), xPaint
            )

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ticket_cancel)!!
            bitmapDrawable = drawableToBitmap(drawable, drawableSize)
        }
        bitmapCanvas.drawBitmap(
            bitmapDrawable, null, Rect(
                drawableMargin,
                drawableMargin,
                drawableMargin + bitmapDrawable.width,
                drawableMargin + bitmapDrawable.height
            ), paint
        )

        val borderPaint = Paint().apply {
            color = Color.LTGRAY
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
        }
        bitmapCanvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), borderPaint)
        return bitmap
    }

    // Fills a square of the given size with white and stretches the drawable over it, so icons
    // with transparency end up on a white background.
    private fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap {
        val xBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val xCanvas = Canvas(xBitmap)

        val rectPaint = Paint().apply {
            color = Color.WHITE
        }
        val rect = Rect(0, 0, xCanvas.width, xCanvas.height)
        xCanvas.drawRect(rect, rectPaint)

        drawable.setBounds(0, 0, xCanvas.width, xCanvas.height)
        drawable.draw(xCanvas)
        return xBitmap
    }

    companion object {
        /**
         * The tag is the class's simple name. The host behind fm must implement FromDialogCoach,
         * or attaching throws.
         */
        fun show(fm: FragmentManager) {
            DialogCoach().show(fm, DialogCoach::class.simpleName)
        }
    }
}
