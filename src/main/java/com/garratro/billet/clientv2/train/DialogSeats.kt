/*
 * Shows a dialog where every passenger of one route step gets a coach and, for normal coaches, a
 * seat before the step is accepted. show() packs the step index and a copy of the person list into
 * the arguments. onCreate reads them back, sorts the persons and builds a PersonSeatManager from
 * the matching step of the host's route, so onAttach must already have found the host. The list
 * adapter is set in onActivityCreated and rebuilt whenever onPersonsConfirmed is called. Confirm
 * checks each person, adds them to the step and reports them to the host.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.bus.RouteSteps
import com.garratro.billet.clientv2.data.AdapterSeats
import com.garratro.billet.clientv2.databinding.DialogFooterBinding4
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.data.AppSettings
import app.data.UserPreferences

@AndroidEntryPoint
class DialogSeats : Hilt_DialogSeats(), DialogCoach.FromDialogCoach {

    private lateinit var binding: DialogFooterBinding4
    /**
     * Built once in onCreate and stays null when the fragment has no arguments; the header, the
     * list and confirmation are then skipped.
     */
    private var state: PersonSeatManager? = null
    /**
     * Index into the host route's steps, read from the arguments.
     */
    private var stepIndex: Int = 0
    /**
     * Set in onAttach, before onCreate reads the route through it.
     */
    private lateinit var mListener: FromDialogSeats

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    @Inject
    lateinit var config: AppSettings


    interface FromDialogSeats {

        /**
         * Возвращает входные данные о рейсе по шагу.
         *
         * @return Значение входной информации о рейсе
         */
        val route: RouteSteps?

        /**
         * Обрабатывает выбор персон пассажиров пользователем.
         *
         * @param selPersons Лист выбранных/заполненных пассажиров
         * @param idx Номер шага
         */
        fun onPersonsSelected(selPersons: List<TrainPerson>, idx: Int, n: Boolean)
    }

    private fun showError(text: String?) {
        binding.messageBar.setText(text)
    }

    /**
     * Stops at the first passenger that fails a check, shows that person's error and keeps the
     * dialog open. A NORMAL coach with no seat, or with a seat of type EMPTY, gives the
     * seat-missing message. Coaches of other types need no seat.
     */
    private fun validateAndConfirm() {

        // If the host has no step at this index, confirming does nothing and shows no error.
        val step = mListener.route?.let {
            it.steps?.getOrNull(stepIndex)
        } ?: return

        if (state == null) return

        val persons = state!!.persons

        for (person in persons) {

            val coach = person.coach
            if (coach == null) {
                showError(getString(R.string.error_train_person_coach_is_null, person.fullName))
                return
            }

            if (coach.type === TCoach.CoachType.NORMAL && person.seat == null) {
                showError(getString(R.string.error_train_person_seat_is_null, person.fullName))
                return
            }

            if (coach.type === TCoach.CoachType.NORMAL && person.seat!!.type === IntercitySeat.SeatType.EMPTY) {
                showError(getString(R.string.error_train_person_seat_is_null, person.fullName))
                return
            }
        }

        // Passengers are added to the step before the dialog is dismissed and before the host
        // callback runs.
        step.addPassengers(persons, false)

        dismiss()
        mListener.onPersonsSelected(persons, stepIndex, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is used first and the parent fragment second. If neither implements
        // FromDialogSeats, attaching throws, so the dialog must be shown from such a host.
        mListener = if (context is FromDialogSeats) {
            context
        } else {
            if (parentFragment !is FromDialogSeats) throw RuntimeException(
                DialogSeats::class.java.simpleName + " can be attached only to " +
                        FromDialogSeats::class.java.simpleName + " implementation."
            )
            parentFragment as FromDialogSeats
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogActivity)
        val args: Bundle = arguments ?: return
        stepIndex = args.getInt(ARG_STEP_INDEX)

        // The typed getter exists from API 33. Older versions use the deprecated one, hence the
        // suppression on onCreate.
        val personList: ArrayList<TrainPerson>?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            personList = args.getParcelableArrayList(ARG_PERSONS, TrainPerson::class.java)
        else
            personList = args.getParcelableArrayList(ARG_PERSONS)

        @Suppress("IfThenToSafeAccess")
        if (personList == null) throw IllegalStateException("Person list is null")

        // Sorts the list from the arguments in place with plain String compareTo, which is
        // case-sensitive: "Zoe" sorts before "adam".
        personList.sortWith { person1, person2 ->
            person1.fullName.compareTo(person2.fullName)
        }

        // Unlike in validateAndConfirm, a missing step here is fatal.
        val route = mListener.route?.let { it.steps?.getOrNull(stepIndex) }
            ?: throw IllegalStateException("Route step is null")

        state = PersonSeatManager(route, personList, config.isSkipProfileCheck, route.profilePrices)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFooterBinding4.inflate(inflater)

        // Uses the default colour resource when the preference asks for it, and the configured
        // colour otherwise.
        val contentBackgroundColor =
            if (settings.useDefaultBackground())
                getColor(requireContext(), R.color.background_default)
            else
                config.backgroundColor()

        binding.contentLayout.setBackgroundColor(contentBackgroundColor)

        // The title shows the departure station and start date, and the subtitle shows the arrival
        // station and finish date, both in the configured date format.
        state?.let {
            binding.titleField.setText(it.step.from.name)
            binding.titleField.setLabel(it.step.formatStartDateDisplay(config.dateFormat()))
            binding.subtitleField.setText(it.step.to.name)
            binding.subtitleField.setLabel(it.step.formatFinishDateDisplay(config.dateFormat()))
        }

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { validateAndConfirm() }
        // Opened in the child fragment manager, so this fragment is the coach dialog's parent and
        // serves its DialogCoach.FromDialogCoach callbacks.
        binding.acceptButton.setOnClickListener { DialogCoach.show(childFragmentManager) }

        return binding.root;
    }

    /**
     * Throws if state is null, that is, if the dialog was created without arguments.
     */
    override fun getModel(): PersonSeatManager {
        return state!!
    }

    /**
     * Sets a fresh adapter over the same state, so the list is redrawn with the current coach and
     * seat choices.
     */
    override fun onPersonsConfirmed(persons: List<TrainPerson>) {

        if (state == null) return

        binding.listView.adapter = AdapterSeats(requireContext(), state!!, layoutInflater)
    }

    /**
     * The adapter is first attached here, once the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        state?.let {
            binding.listView.adapter = AdapterSeats(requireContext(), it, layoutInflater)
        }
    }

    companion object Companion {
        private val ARG_PERSONS: String = "ARG_PERSONS"
        private val ARG_STEP_INDEX: String = "ARG_STEP_INDEX"

        /**
         * The persons are copied into an ArrayList because the bundle stores Parcelable lists only
         * as ArrayList. The class's simple name is used as the fragment tag.
         */
        fun show(
            fm: FragmentManager,
            stepIndex: Int,
            persons: List<TrainPerson>
        ) {

            val d = DialogSeats()
            val args = Bundle()

            args.putInt(ARG_STEP_INDEX, stepIndex)
            args.putParcelableArrayList(ARG_PERSONS, ArrayList(persons))

            d.arguments = args
            d.show(fm, DialogSeats::class.simpleName)
        }
    }
}
