/*
 * Drives a coach spinner and a seat spinner for one TrainPerson at a time, stores the choices
 * through PersonSeatManager, and shows the chosen seat's price and a coach or seat notice. bind
 * clears both select listeners before it loads the person's coach, seat list and seat and
 * refreshes the texts. It reattaches the listeners only afterwards, through
 * BilletUtils.runOnMainThread, so the selections bind makes itself happen while no listener is
 * set. The presenter is also the info provider for both spinners.
 */
package com.garratro.billet.clientv2.data

import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.SpinnerTCoach
import com.garratro.billet.clientv2.control.SpinnerTSeat
import com.garratro.billet.clientv2.databinding.CoachSeatFormBinding
import com.garratro.billet.clientv2.train.PersonSeatManager
import com.garratro.billet.clientv2.train.SeatInfo
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper

internal class SeatPresenter(
    private val binding: CoachSeatFormBinding,
    private val seatManager: PersonSeatManager,
) : SpinnerTCoach.CoachInfoProvider, SpinnerTSeat.SeatInfoProvider {
    private val context = binding.seatSpinner.getContext()
    /**
     * This stays null until the first bind. Both listeners return early while it is null, and they
     * also ignore a null selected item.
     */
    private var person: TrainPerson? = null
    private val seatListener = LabeledSpinner.SelectListener<IntercitySeat> { intercitySeat ->
        val person = person ?: return@SelectListener
        val item = intercitySeat ?: return@SelectListener
        // The seat is assigned within the coach the manager already holds for this person. The
        // texts are then redrawn from what the manager stored.
        seatManager.assignSeat(person, seatManager.getCoach(person), item)
        updateSeatInfo(seatManager.getCoach(person), seatManager.getSeat(person), person)
    }

    private val coachListener = LabeledSpinner.SelectListener<TCoach> { coach1 ->
        val person = person ?: return@SelectListener
        val coach = coach1 ?: return@SelectListener
        // After a coach change, the seat list is rebuilt for that coach and the spinner shows
        // whatever seat the manager now holds for the person.
        seatManager.assignCoach(person, coach)
        binding.seatSpinner.setItems(seatManager.getSelectableSeats(coach))
        binding.seatSpinner.selectItem(seatManager.getSeat(person))
    }

    init {
        binding.seatSpinner.setInfoProvider(this)
        binding.coachSpinner.setCoachInfoProvider(this)
        // The coach list is loaded only here, and bind changes only which coach is selected.
        binding.coachSpinner.setItems(seatManager.step.coachList)
    }

    fun bind(person: TrainPerson) {
        binding.coachSpinner.setOnSelectListener(null)
        binding.seatSpinner.setOnSelectListener(null)
        this.person = person
        binding.priceText.setText(person.fullName)
        binding.coachSpinner.selectItem(seatManager.getCoach(person))
        val spinner = binding.seatSpinner
        spinner.setItems(seatManager.getSelectableSeats(seatManager.getCoach(person)))
        spinner.selectItem(seatManager.getSeat(person))
        updateSeatInfo(seatManager.getCoach(person), seatManager.getSeat(person), person)
        BilletUtils.runOnMainThread { bindListeners(this) }
    }

    /**
     * When no person is bound, every coach counts as selectable.
     */
    override fun isSelectable(coach: TCoach): Boolean {
        val person = person
        return if (person != null) {
            seatManager.canAssign(person, coach, true)
        } else {
            true
        }
    }

    override fun getSeatDetails(seat: IntercitySeat): SeatInfo? {
        // This uses the coach currently shown in the coach spinner, which can differ from the
        // coach stored for the person.
        return seatManager.getSeatInfo(binding.coachSpinner.getItem(), seat, person)
    }

    private fun bindListeners(presenter: SeatPresenter) {
        presenter.binding.coachSpinner.setOnSelectListener(presenter.coachListener)
        presenter.binding.seatSpinner.setOnSelectListener(presenter.seatListener)
    }

    private fun updateSeatInfo(coach: TCoach?, seat: IntercitySeat?, person: TrainPerson?) {
        if (coach == null || seat == null || person == null) {
            binding.labelText.text = null
            binding.accentText.text = null
        } else {
            val details = seatManager.getSeatInfo(coach, seat, person)
            // Without manager details, the price falls back to seat.cost read as cents, formatted
            // in the currency of the step's first coach. Indexing that coach needs a non-empty
            // coach list.
            if (details == null) {
                val firstCoach = seatManager.step.coachList[0]
                val currency = CurrencyUnit.ofCode(firstCoach.currency)
                binding.labelText.text = FormatHelper.formatAmountWithCurrency(currency.centsToAmount(seat.cost), currency.fractionDigits, currency.code)
            } else {
                binding.labelText.text = details.priceDisplay
            }
            // Coach type is checked before seat type, so a STANDING seat in an EXT_RESERVE or
            // UNSEATED coach shows the coach notice instead.
            if (coach.type == TCoach.CoachType.EXT_RESERVE) {
                binding.accentText.text = context.getString(R.string.coach_external_allocated)
            } else if (coach.type == TCoach.CoachType.UNSEATED) {
                binding.accentText.text =  context.getString(R.string.coach_unseated)
            } else if (seat.type == IntercitySeat.SeatType.STANDING) {
                binding.accentText.text = context.getString(R.string.coach_seat_unseated)
            } else {
                binding.accentText.text = null
            }
        }
    }
}
