/*
 * Shows a full-screen dialog for picking passengers for one step of a bus trip, then returns the
 * checked selection to the host. newInstance packs the preselected ids, step index and limit into
 * arguments. onAttach finds the host listener, and onCreate reads the arguments, loads every
 * stored passenger and takes the trip step from the listener's journey. The passenger list is
 * filled 200 ms after the view is created. Selection changes from the adapter can lock the list to
 * one passenger. Confirm validates the selection before dismissing and calling
 * onPassengersConfirmed.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogTwoButtonBinding
import com.garratro.billet.clientv2.train.DialogProfile
import com.garratro.billet.clientv2.train.PersonSeatManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject

/**
 * Экран выбора пассажиров.
 * При подтверждении выбора возвращает список пассажиров в [FromDialogPassengersBus.onPassengersConfirmed]
 */
@AndroidEntryPoint
class DialogPassengersBus : BusDialogFragmentBase(),
    DialogProfile.FromDialogProfile,
    DialogCancelOk.Callback,
    AdapterPassengerBus.PassengerSelectListener {

    private lateinit var binding: DialogTwoButtonBinding
    /**
     * Trip step at stepIndex in the listener's journey. It is null when there is no journey or the
     * index is past the end of the steps.
     */
    private var train: TStep? = null
    /** Список пассажиров для выбора */
    private lateinit var allPersons: MutableList<TrainPerson>
    /** Идентификаторы выбранных пассажиров */
    private lateinit var selectPersonIds: List<Long>
    /** Номер шага в поездке */
    private var stepIndex = 0
    /** Максимальное количество выбираемых пассажиров */
    private var maxPersons = 1

    /** Колбэк для подтверждения выбора пассажиров */
    interface FromDialogPassengersBus {
        /**
         * Called once, in onCreate, after onAttach has set the listener. A null result leaves no
         * trip step, so the header fields stay empty.
         */
        fun getJourney(): RouteSteps?
        fun onPassengersConfirmed(persons: List<TrainPerson>, stepIndex: Int)
    }

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, where this listener is
     * first used.
     */
    private lateinit var mListener: FromDialogPassengersBus

    private var canSelectMore = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment. If neither implements the
        // callback, attaching throws, so the dialog cannot run without a receiver.
        mListener = when {
            context is FromDialogPassengersBus -> context
            parentFragment is FromDialogPassengersBus -> parentFragment as FromDialogPassengersBus
            else -> throw RuntimeException(
                "${DialogPassengersBus::class.java.simpleName} can be attached only to ${FromDialogPassengersBus::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.full_screen)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        maxPersons = arguments?.getInt(KEY_MAX_PERSONS) ?: 1
        arguments?.let {
            // These ids restore an earlier selection. They are applied to the selected flags in
            // updateUi.
            selectPersonIds = it.getLongArray(KEY_PERSONS)?.asList() ?: emptyList()
            stepIndex = it.getInt(KEY_STEP_INDEX)
        }
        // Reads every stored passenger, sorted by last name in descending order. The list is
        // mutable so that onPersonSaved can append newly created passengers.
        allPersons = BilletApp.getBoxStore()
            .boxFor(TrainPerson::class.java)
            .query()
            .orderDesc(TrainPersonInfo.LAST_NAME)
            .build()
            .find()

        val journey = mListener.getJourney()
        train = if (journey != null) journey.steps?.getOrNull(stepIndex) else null
    }

    /** Основной экран с выбором пассажиров */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTwoButtonBinding.inflate(inflater)
        binding.header.setOnCLoseListener { onCloseClicked(it) }
        // Установить цвета
        binding.layout.setBackgroundColor(
            if (settings.useThemeColors())
                MaterialColors.getColor(
                    requireContext(),
                    R.attr.background,
                    com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor
                )
            else
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor
        )

        train?.let {
            binding.fieldFirst.setText(it.from.name)
            binding.fieldFirst.setLabel(it.formatStartDate())
            binding.fieldSecond.setText(it.to.name)
            binding.fieldSecond.setLabel(it.formatFinishDate())
        }
        // The accent button cancels and the second light button confirms. The first light button
        // is hidden, and the other accent button opens passenger creation.
        binding.accentButtonTwo.setOnClickListener { onCancelClicked(it) }
        binding.lightButtonTwo.setOnClickListener(confirmClickListener)
        binding.lightButtonOne.visibility = View.GONE

        // The list is built after a 200 ms pause, not during view creation. updateUi therefore
        // checks that the fragment is still attached.
        BilletUtils.postDelayed(200) { updateUiDelayed() }

        binding.accentButtonOne.setOnClickListener { onAddPersonClicked(it) }

        return binding.root
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /** Обновление после небольшой паузы */
    private fun updateUiDelayed() {
        updateUi()
    }

    /** Открыть диалог создания пассажира */
    private fun onAddPersonClicked(view: View) {
        // Opens the profile dialog as a child with an empty passenger. The saved person arrives
        // back in onPersonSaved.
        DialogProfile.show(childFragmentManager, TrainPerson(), false, null)
    }

    private fun updateUi() {
        // The delayed call may run after dismissal. It returns quietly if the context or view is
        // already gone.
        context ?: return
        view ?: return

        binding.titleText.text = getString(R.string.P3S35_dialog_passenger_count_format, maxPersons)

        // Rebuilds each passenger's selected flag from the preselected ids. A person whose id is
        // not in the list is cleared.
        for (person in allPersons) {
            person.selected = selectPersonIds.contains(person.id)
        }

        // The adapter is built over allPersons itself, so flag changes made on those objects show
        // after notifyDataSetChanged.
        binding.listView.adapter = AdapterPassengerBus(requireContext(), this, layoutInflater, allPersons, config)
    }

    private fun findPersonName(person: TrainPerson): String? {
        // Finds the profile whose id equals the passenger's profileIdNew and turns its HTML group
        // key into plain text. Callers substitute a string resource when this yields null.
        val profile = config.advertisements.find { it.id == person.profileIdNew }
        return DrawableUtils.fromHtml(profile?.groupKey)?.toString()
    }

    /**
     * Checks run in order: nothing selected, too many selected, an editable profile within a
     * group, then seat placement. For example, with maxPersons 2 and three selected, the count
     * message shows 2 and the dialog stays open.
     */
    private fun onConfirmClicked(view: View) {
        val selectedPersons = (binding.listView.adapter as AdapterPassengerBus).getSelectedPersons()
        if (selectedPersons.isEmpty()) {
            binding.messageBar.setText(R.string.P1S57_title_select_passenger)
            return
        }
        if (selectedPersons.size > maxPersons) {
            binding.messageBar.setText(getString(R.string.P1S58_message_select_passenger_count_format, maxPersons))
            return
        }

        // The editable-profile check applies only to two or more passengers. The first editable
        // profile found shows a notice and stops the confirmation.
        if (selectedPersons.size > 1) {
            for (person in selectedPersons) {
                val profile = config.advertisements.find { it.id == person.profileIdNew }
                if (profile != null) {
                    val name = findPersonName(person) ?: getString(R.string.P1S61_title_profile_privilege)
                    if (profile.editable) {
                        DialogCancelOk.show(
                            childFragmentManager,
                            2,
                            getString(R.string.P2S1_dialog_profile_editable_title),
                            name,
                            getString(R.string.P1S62_title_notify),
                            false,
                            false,
                            null
                        )
                        return
                    }
                }
            }
        }
        // The PersonSeatManager constructor is used purely as a check. Any exception it throws,
        // including one from train being null, shows the seat message and keeps the dialog open.
        try {
            // Проверка, что пассажиров можно разместить по местам
            PersonSeatManager(
                train!!,
                selectedPersons,
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isSkipProfileCheck,
                train?.profilePrices
            )
        } catch (e: Exception) {
            binding.messageBar.setText(R.string.P1S47_title_seat_unavailable)
            return
        }
        // The dialog dismisses before the listener gets the passengers together with the step
        // index they were chosen for.
        dismiss()
        mListener.onPassengersConfirmed(selectedPersons, stepIndex)
    }

    private val confirmClickListener = View.OnClickListener { v -> onConfirmClicked(v) }


    /** Реализация [FromDialogProfile] */
    override fun onPersonSaved(person: TrainPerson, editable: Boolean) {
        // The new passenger is stored first, then marked selected and appended, and the list is
        // told to redraw.
        BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(person)
        person.selected = true
        allPersons.add(person)
        (binding.listView.adapter as AdapterPassengerBus).notifyDataSetChanged()
    }

    /** Реализация [DialogCancelOk.Callback] */
    override fun fromDialogCancelOkClosed(
        callerId: Int,
        accept: Boolean,
        dismiss: Boolean,
        arguments: Bundle?
    ) {
    }

    /** Реализация [DialogCancelOk.Callback] */
    override fun fromDialogCancelOkViewCreated(
        callerId: Int,
        dialogView: DialogFragment
    ) {
        super.fromDialogCancelOkViewCreated(callerId, dialogView)
    }

    /** Callback from [AdapterPassengerBus] */
    override fun onPersonSelected(person: TrainPerson, editable: Boolean) {
        // Passengers without a matching profile are ignored, and no state changes.
        val st = config.advertisements.find { it.id == person.profileIdNew } ?: return
        // A non-editable profile only shows a notice built from its subtypeId text. The notice
        // appears only when that text is non-null, and selection state is left alone.
        if (!st.editable) {
            DrawableUtils.fromHtml(st.subtypeId)?.toString()?.let { message ->
                val title = getString(R.string.P2S1_dialog_profile_editable_title)
                DialogCancelOk.show(
                    childFragmentManager,
                    2,
                    title,
                    message,
                    getString(R.string.P1S62_title_notify),
                    true,
                    false,
                    null,
                )
            }
        } else {
            canSelectMore = editable == false

            // Choosing a passenger flagged editable makes the selection exclusive: every other
            // passenger is disabled and deselected. For example, picking one editable passenger
            // among three leaves only that one selected. Any other choice re-enables all
            // passengers.
            if (editable) {
                val title = getString(R.string.P2S1_dialog_profile_editable_title)
                val notify = DrawableUtils.fromHtml(st.groupKey)?.toString() ?: getString(R.string.P1S70_profile)
                DialogCancelOk.show(
                    childFragmentManager,
                    2,
                    title,
                    notify,
                    getString(R.string.P1S62_title_notify),
                    true,
                    false,
                    null,
                )

                for (p in allPersons) {
                    if (p != person) {
                        p.enabled = false
                        p.selected = false
                    }
                }

            } else {
                for (p in allPersons) {
                    p.enabled = true
                }
            }

            (binding.listView.adapter as ArrayAdapter<*>).notifyDataSetChanged()
        }
    }

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    companion object {
        private const val KEY_MAX_PERSONS = "ARG_MAX_PERSONS"
        private const val KEY_PERSONS = "ARG_PERSONS"
        private const val KEY_STEP_INDEX = "ARG_STEP_INDEX"

        private const val STEP_FIRST = 1

        private const val STEP_SECOND = 2

        /**
         * @param selectedPersonIds - последние выбранные пассажиры, чтобы восстановить выбор
         * @param stepIndex - шаг поездки
         * @param maxCount - максимальное количество пассажиров
         */
        fun newInstance(
            fm: FragmentManager,
            selectedPersonIds: List<Long>,
            stepIndex: Int,
            maxCount: Int
        ) {
            // Despite its name, this function creates and shows the dialog itself, tagged with the
            // class's simple name, and returns nothing.
            val dialog = DialogPassengersBus()
            val args = Bundle()
            // The ids are stored as a long array so that the Bundle can hold them. onCreate turns
            // them back into a list.
            args.putLongArray(KEY_PERSONS, selectedPersonIds.toLongArray())
            args.putInt(KEY_STEP_INDEX, stepIndex)
            args.putInt(KEY_MAX_PERSONS, maxCount)
            dialog.setArguments(args)
            dialog.show(fm, DialogPassengersBus::class.simpleName)
        }
    }
}
