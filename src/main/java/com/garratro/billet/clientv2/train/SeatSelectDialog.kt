package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogListBinding4
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.getColor
import app.data.AppSettings
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Dialog that places the passengers of one route step into coach groups, lets the adapter work on
 * that placement and, on confirm, writes a coach and seat back onto each person.
 */
@AndroidEntryPoint
class SeatSelectDialog : Hilt_SeatSelectDialog() {

    private lateinit var binding: DialogListBinding4
    /**
     * Index into mListener.route.steps, read from the arguments in onCreate.
     */
    private var stepIndex = 0
    private lateinit var step: TStep
    /**
     * Sorted by fullName in onCreate, so initial placement and the missing-seat message follow
     * name order.
     */
    private lateinit var persons: List<TrainPerson>
    private lateinit var mListener: DialogSeats.FromDialogSeats
    /**
     * Built in onCreate from step and persons; the list adapter and handleConfirm work on this
     * same instance.
     */
    private lateinit var seatsPool: SeatsPool

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    @Inject
    lateinit var config: AppSettings

    private val onConfirmClickListener = View.OnClickListener {
        handleConfirm(it)
    }

    private fun showMessage(message: String) {
        binding.messageBar.setText(message)
    }

    /**
     * Stops at the first person with no group and shows a message naming them. Otherwise it
     * assigns seats group by group. For numbered groups, persons and seat pairs are paired by
     * index after copying both sets, so pairing follows hash iteration order. For example, 3 pairs
     * and 2 persons gives the first two pairs to the two persons. canSeat kept persons below pairs
     * at each add, so the index stays in range.
     */
    private fun handleConfirm(v: View) {
        for (person in persons) {
            if (seatsPool.findCoachFor(person) == null) {
                val message = getString(R.string.TXT_SEAT_REQUIRED, person.fullName)
                showMessage(message)
                return
            }
        }
        for (g in seatsPool.coaches.values) {
            if (g.freeSeating) {
                for (p in g.persons) {
                    // A free-seating group holds at most one pair, so every person in it gets the
                    // same coach and seat.
                    val pair = g.seatPairs.iterator().next()
                    p.seat = pair.second
                    p.coach = pair.first
                }
            } else {
                val seatnumbers: MutableList<NonNullPair<TCoach, IntercitySeat>> =
                    ArrayList<NonNullPair<TCoach, IntercitySeat>>(g.seatPairs)
                val pp: MutableList<TrainPerson> = ArrayList<TrainPerson>(g.persons)
                for (i in pp.indices) {
                    pp[i].coach = seatnumbers[i].first
                    pp[i].seat = seatnumbers[i].second
                }
            }
        }
        // Passengers are added to the step before the dialog closes and before the listener is
        // told.
        step.addPassengers(persons, true)
        dismiss()
        mListener.onPersonsSelected(persons, stepIndex, true)
    }

    /**
     * Groups the step's coaches by classNameField, with null mapped to "", so unnamed coaches
     * share one group. Each person then goes to the first group, in HashMap order, that can seat
     * them. A person who fits nowhere stays unassigned, and handleConfirm reports that.
     */
    class SeatsPool(step: TStep, persons: List<TrainPerson>) {
        private val coachesByName = HashMap<String, CoachGroup>()
        val coaches: Map<String, CoachGroup>
            get() = coachesByName

        init {
            for (c in step.coachList) {
                val coachnumber = c.classNameField ?: ""
                // The group's name, freeSeating, rank and coachType come from the first coach with
                // that name. addCoach then adds seats from every coach in the group, including
                // that first one.
                coachesByName.getOrPut(coachnumber) { CoachGroup(c) }.addCoach(c)
            }
            for (p in persons) {
                for (r in coachesByName.values) {
                    if (r.canSeat(p)) {
                        r.addPerson(p)
                        break
                    }
                }
            }
        }

        /**
         * Lists the groups that can still take this person. canSeat counts persons already placed,
         * so a full group is left out even if it holds this person.
         */
        fun getCoachNamesFor(person: TrainPerson?): MutableList<String> {
            val result = ArrayList<String>()
            if (person == null) {
                return result
            }
            for (r in coachesByName.values) {
                if (r.canSeat(person)) {
                    result.add(r.name)
                }
            }
            return result
        }

        /**
         * The HashSet drops a person found in more than one group, and the result has no set
         * order.
         */
        fun getAssignedPersons(): List<TrainPerson> {
            val set = HashSet<TrainPerson>()
            for (s in coachesByName.values) {
                set.addAll(s.persons)
            }
            return ArrayList(set)
        }

        /**
         * Returns the first group in iteration order whose persons contain this person, matched by
         * TrainPerson equality.
         */
        fun findCoachFor(person: TrainPerson): CoachGroup? {
            for (r in coachesByName.values) {
                if (r.persons.contains(person)) {
                    return r
                }
            }
            return null
        }
    }

    /**
     * Seat capacity and passengers for one class name. Seats are stored as (coach, seat) pairs so
     * a group can span several coaches.
     */
    class CoachGroup(coach: TCoach) {
        val name: String
        val coach: TCoach
        val seatPairs: MutableSet<NonNullPair<TCoach, IntercitySeat>> = HashSet<NonNullPair<TCoach, IntercitySeat>>()
        val persons: MutableSet<TrainPerson> = HashSet<TrainPerson>()
        val freeSeating: Boolean
        val rank: Double
        val coachType: String

        init {
            this.coach = coach
            this.name = coach.classNameField ?: ""
            // A coach that is not normal is treated as free seating.
            this.freeSeating = !coach.isNormal
            this.rank = coach.cost.toDouble()
            this.coachType = coach.currency
        }

        fun addCoach(coach: TCoach) {
            // Numbered seating adds one pair per available seat of each coach. Equal pairs
            // collapse in the set.
            if (!freeSeating) {
                for (seat in coach.availableSeats) {
                    seatPairs.add(NonNullPair.of(coach, seat))
                }
            } else if (seatPairs.size == 0) {
                seatPairs.add(NonNullPair.of(coach, coach.seats[0]))
            }
        }

        fun addPerson(person: TrainPerson) {
            persons.add(person)
        }

        fun canSeat(person: TrainPerson): Boolean {
            // Free seating always reports one place left, so it never fills. For numbered seating,
            // 5 pairs and 5 persons leaves 0, which returns false. The person must also be
            // contained in the group's first coach.
            val availableSeats: Int = if (freeSeating) 1 else seatPairs.size - persons.size
            return availableSeats > 0 && coach.containsPerson(person)
        }

        fun removePerson(person: TrainPerson) {
            persons.remove(person)
        }
    }

    companion object {
        private const val ARG_STEP_INDEX_KEY = "ARG_STEP_INDEX"
        private const val ARG_PERSONS_KEY = "ARG_PERSONS"

        /**
         * Builds and shows the dialog directly, using the simple class name as the fragment tag.
         */
        fun newInstance(fm: FragmentManager, stepIndex: Int, persons: List<TrainPerson>) {
            val dialog = SeatSelectDialog()
            val args = Bundle().apply {
                putInt(ARG_STEP_INDEX_KEY, stepIndex)
                putParcelableArrayList(ARG_PERSONS_KEY, ArrayList<Parcelable>(persons))
            }
            dialog.arguments = args
            dialog.show(fm, SeatSelectDialog::class.simpleName)
        }
    }

    /**
     * The listener comes from the context or getParentFragment(). If neither implements DialogSeats.FromDialogSeats,
     * attaching fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked before the parent fragment.
        if (context is DialogSeats.FromDialogSeats) {
            mListener = context
        } else if (getParentFragment() is DialogSeats.FromDialogSeats) {
            mListener = getParentFragment() as DialogSeats.FromDialogSeats
        } else {
            throw RuntimeException(
                "${SeatSelectDialog::class.java.getSimpleName()} can be attached only to ${DialogSeats.FromDialogSeats::class.java.getSimpleName()} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeDialogFullscreen)
        // Without arguments, onCreate returns before step, persons and seatsPool are set, and
        // onCreateView reads step and seatsPool. So the dialog has to be created through
        // newInstance.
        val args = arguments ?: return
        this.stepIndex = args.getInt(ARG_STEP_INDEX_KEY)
        // From API 33 the typed getParcelableArrayList overload is used; older versions use the
        // untyped one.
        val parcelablePersons = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelableArrayList(
            ARG_PERSONS_KEY,
            TrainPerson::class.java
        ) else args.getParcelableArrayList<TrainPerson>(ARG_PERSONS_KEY)
        this.persons = parcelablePersons ?: ArrayList<TrainPerson>()
        this.persons = persons.sortedBy { it.fullName }
        // Depends on mListener, which onAttach sets before onCreate runs. A missing route, step
        // list or index ends in an IllegalStateException.
        val step = mListener.route?.steps?.getOrNull(stepIndex)
        this.step = checkNotNull(step) { "Step is null" }
        seatsPool = SeatsPool(this.step, persons)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogListBinding4.inflate(inflater)
        // The legacy theme uses a fixed color resource; otherwise the configured background color
        // is used.
        binding.layout.setBackgroundColor(
            if (settings.isLegacyTheme()) getColor(requireContext(), R.color.legacy_transparent) else config.backgroundColor()
        )
        binding.fromField.setText(step.from.name)
        binding.fromField.setLabel(step.formatStartDateDisplay(config.dateFormat()))
        binding.toField.setText(step.to.name)
        binding.toField.setLabel(step.formatFinishDateDisplay(config.dateFormat()))
        // The adapter gets the shared seatsPool, so its changes are what handleConfirm later
        // reads.
        binding.list.adapter = AdapterClasses(requireContext(), seatsPool)
        binding.acceptButton.setOnClickListener { handleCancel(it) }
        binding.cancelButton.setOnClickListener(onConfirmClickListener)
        return binding.root
    }

    private fun handleCancel(view: View) {
        dismiss()
    }
}
