/*
 * Shows the stored train passengers as a checkable list, checks the chosen ones against one route
 * step and hands the result to the host. onAttach finds the host, either the activity or the
 * parent fragment, and it must run before onCreate, because onCreate reads the route from it.
 * onCreate reads the arguments, loads every stored TrainPerson sorted by last name and picks the
 * step. onCreateView fills the station and date labels and wires the buttons, then builds the list
 * 200 ms later. A confirm click runs a chain of checks and, only if all of them pass, closes the
 * dialog and calls onPersonsSelected.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.bus.RouteSteps
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.data.AdapterPassenger
import com.garratro.billet.clientv2.databinding.MessageDialogBinding5
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.android.material.color.MaterialColors
import app.data.AppSettings
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject

/**
 * Диалог выбора пассажира.
 */
@AndroidEntryPoint
class DialogPassengers
	: PassengersFragmentBase()
	, DialogProfile.FromDialogProfile
	, AdapterPassenger.PassengerListener
	, DialogCancelOk.Callback
{

	/**
	 * Слушатель события добавления пассажира.
	 */
	interface FromDialogPassengers {
		/**
		 * Возвращает ссылку на информацию о маршруте, в рамках которого был добавлен сеанс выбора пассажиров.
		 */
		val route: RouteSteps?

		/**
		 * Событие выбора пассажира, участвующего в транзакции.
		 * @param persons пассажир.
		 * @param extend флаг добавления нового пассажира
		 * @param stepIndex порядковый индекс шага
		 */
		fun onPersonsSelected(persons: List<TrainPerson>, extend: Boolean, stepIndex: Int)
	}

	// Index into the route's steps; it is also passed back unchanged in onPersonsSelected.
	private var stepIndex = 0
	private lateinit var mListener: FromDialogPassengers
	private var trip: TStep? = null
	// Ids of the passengers to show as already checked when the list is built.
	private lateinit var selectPersonIds: List<Long>
	private lateinit var allPersons : MutableList<TrainPerson>
	// Stays at 1 when the argument is absent.
	private var maxPersons = DEFAULT_MAX_PERSONS
	private lateinit var binding: MessageDialogBinding5

	@Inject
	lateinit var config : AppSettings

	@Inject
	lateinit var settings: UserPreferences

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The activity is checked before the parent fragment; if neither implements the interface,
		// attaching fails with an exception.
		mListener = if (context is FromDialogPassengers) {
			context
		}
		else if (parentFragment is FromDialogPassengers) {
			parentFragment as FromDialogPassengers
		}
		else {
			throw RuntimeException(DialogPassengers::class.java.simpleName + " can be attached only to "+ FromDialogPassengers::class.simpleName + " implementation.")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(STYLE_NO_TITLE, R.style.BilletDialog)

		arguments?.also {
			maxPersons = it.getInt(ARG_MAX_PERSONS, DEFAULT_MAX_PERSONS)
			stepIndex = it.getInt(ARG_STEP_INDEX)
			selectPersonIds = it.getLongArray(ARG_PERSONS)?.toList() ?: listOf()
		}

		// The list is mutable so that onPersonSaved can append newly created passengers to it.
		allPersons = BilletApp.getBoxStore().boxFor(TrainPerson::class.java)
			.query()
			.order(TrainPersonInfo.LAST_NAME)
			.build()
			.find()

		// A missing route or an out-of-range index leaves trip null, so the labels stay empty and
		// the confirm click does nothing.
		trip = mListener.route?.steps?.getOrNull(stepIndex)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = MessageDialogBinding5.inflate(inflater)

		binding.contentLayout.setBackgroundColor(if (SecureSettings.isFeatureEnabled(requireContext()))
		{
			MaterialColors.getColor(binding.messageBar.context, R.attr.colorOnSurface, com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor)
		}
		else {
			com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor
		})

		trip?.also {
			binding.contentLayout.findViewById<LabeledTextView>(R.id.labeledTextView1)
				.apply {
					setText(it.from.name)
					setLabel(it.formatStartDateDisplay(config.dateFormat()))
				}
			binding.contentLayout.findViewById<LabeledTextView>(R.id.labeledTextView2)
				.apply {
					setText(it.to.name)
					setLabel(it.formatFinishDateDisplay(config.dateFormat()))
				}
		}
		binding.accentButton1.setOnClickListener { dismiss() }

		// If both flags are equal, both buttons are shown and share one listener. Otherwise only
		// one stays visible. Which button was pressed decides the extend flag passed to the host:
		// only lightButton1 gives true.
		if (config.isFinishEnabled() == config.isExtendEnabled())
		{
			binding.lightButton1.setOnClickListener (clickListener)
			binding.lightButton.setOnClickListener (clickListener)
		}
		else if (config.isFinishEnabled()) {
			binding.lightButton1.visibility = View.GONE
			binding.lightButton.setOnClickListener (clickListener)
		}
		else {
			binding.lightButton.visibility = View.GONE
			binding.lightButton1.setOnClickListener (clickListener)
		}

		// The list is filled after a 200 ms delay; setupContent checks that the view still exists
		// before touching it.
		BilletUtils.postDelayed(200) { setupContent() }

		return binding.root
	}

	/**
	 * Обработчик подтверждения выбора пассажиров.
	 */
	private val clickListener  = View.OnClickListener { btnView: View ->
		val trip = this.trip ?: return@OnClickListener

		val persons = (binding.listView.adapter as AdapterPassenger).checkedPersons

		if (persons.isEmpty()) {
			binding.messageBar.setText(getString(R.string.train_select_passenger_to_proceed))
			return@OnClickListener
		}

		// For example, with maxPersons 2 and three passengers checked, the message names the limit
		// 2 and nothing is returned.
		if (persons.size > maxPersons) {
			binding.messageBar.setText(getString(R.string.train_wrong_number_of_passengers, maxPersons))
			return@OnClickListener
		}

		// Stops at the first passenger for whom the trip has no coach and shows an error naming
		// that passenger.
		persons.forEach { person ->
			if (trip.hasCoachFor(person).not()) {
				DialogCancelOk
					.show(childFragmentManager,
						  1,
						  getString(R.string.error),
						  getString(R.string.train_undefined_coach, person.fullName),
						  getString(com.garratro.billet.commonlib.R.string.ok),
						  true, false, null)

				return@OnClickListener
			}
		}

		// A non-null text means the selection mixes mandatory and non-mandatory profiles.
		val errorText = getPersonsWarning(persons)
		if (null != errorText) {
			DialogCancelOk
				.show(childFragmentManager,
				      1,
				      getString(R.string.error),
				      errorText,
				      getString(com.garratro.billet.commonlib.R.string.ok),
				      true,false,null)

			return@OnClickListener
		}

		try {
			// The object is built only as a check; a SeatAssignmentException is shown as a
			// wrong-age message and the instance is discarded.
			PersonSeatManager(
				trip,
				persons,
				com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isSkipProfileCheck,
				trip.profilePrices
			)
		} catch (e: PersonSeatManager.SeatAssignmentException) {
			binding.messageBar.setText(R.string.train_wrong_age)

			return@OnClickListener
		}

		// The host receives the checked passengers, the extend flag and the same step index it
		// provided.
		dismiss()
		mListener.onPersonsSelected(persons, btnView.id == R.id.lightButton1, stepIndex)
	}

	// The error dialogs are informational, so their result needs no handling.
	override fun fromDialogCancelOkClosed(requestCode: Int, ok: Boolean, skip: Boolean, extras: Bundle?) {}

	override fun onPassengerSelected(person: TrainPerson, selected: Boolean) {}

	/**
	 * Сохранение пассажира в БД.
	 * @param person сохраняемый пассажир.
	 */
	override fun onPersonSaved(person: TrainPerson, selected: Boolean) {
		// The passenger is stored first, then appended unchecked and enabled at the end of the
		// list, not in sorted order.
		BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(person)
		person.selected = false
		person.enabled = true
		allPersons.add(person)
		(binding.listView.adapter as AdapterPassenger).notifyDataSetChanged()
	}

	/**
	 * Формирует текст внимания в случае, если среди двух и более выбранных пассажиров есть как пассажиры
	 * с обязательным профилем, так и без него.
	 */
	private fun getPersonsWarning(persons: List<TrainPerson>): String? {
		// A single passenger can never mix profile kinds.
		if (persons.size < 2) return null

		var atLeastOneMandatory = false
		var atLeastOneNotMandatory = false
		var warningReason: String = getString(R.string.train_children_header)
		for (person in persons) {
			// A passenger whose profile id matches no configured entry counts as neither mandatory
			// nor non-mandatory.
			val profile = config.advertisements
				.firstOrNull { it.id == person.profileIdNew }

			profile?.also {
				if (it.mandatory) {
					if (!it.groupKey.isNullOrBlank()) {
						// The warning text comes from the last mandatory profile with a non-blank
						// groupKey; otherwise the default header is used.
						warningReason = DrawableUtils.fromHtml(it.groupKey).toString()
					}
					atLeastOneMandatory = true
				}
				else {
					atLeastOneNotMandatory = true
				}
			}
		}

		// For example, one mandatory and one non-mandatory passenger give the warning; two
		// mandatory ones give null.
		return if (!atLeastOneMandatory or !atLeastOneNotMandatory ) null else warningReason
	}

	private fun setupContent() {
		if (context == null) return

		// The delayed call may run after the view is gone
		if (view == null) return

		// The title shows the passenger limit.
		binding.titleText.text = getString(R.string.train_select_passengers, maxPersons)

		// Checked state is rebuilt from the argument ids each time, so marks left from earlier use
		// are overwritten.
		allPersons.forEach {
			it.selected = selectPersonIds.contains(it.id)
		}

		binding.listView.adapter = AdapterPassenger(requireContext(),
			this, layoutInflater, allPersons, config)

		// Opens the profile dialog for a new, empty TrainPerson as a child of this dialog.
		binding.accentButton.setOnClickListener {
			DialogProfile.newInstance(TrainPerson(),
					false, null)
				.show(childFragmentManager, DialogProfile::class.java.simpleName)
		}
	}

	companion object {
		/**
		 * Argument keys used by show and read back in onCreate.
		 */
		private const val DEFAULT_MAX_PERSONS = 1
		private const val ARG_STEP_INDEX = "ARG_STEP_INDEX"
		private const val ARG_PERSONS = "ARG_PERSONS"
		private const val ARG_MAX_PERSONS = "ARG_MAX_PERSONS"

		/**
		 * Отображает диалог-выбора пассажиров.
		 * @param fm с помощью которого отображать диалог.
		 * @param selectPersonIds идентификаторы ранее выбранных пассажиров.
		 * @param stepIndex порядковый индекс шага
		 * @param maxPersons максимально возможное количество пассажиров.
		 */
		fun show(
			fm: FragmentManager,
			selectPersonIds: List<Long>,
			stepIndex: Int,
			maxPersons: Int
		) {
			// The ids are stored as a long array and come back as a list in onCreate.
			DialogPassengers().apply {
				arguments = Bundle().apply {
					putLongArray(ARG_PERSONS, selectPersonIds.toLongArray())
			 		putInt(ARG_STEP_INDEX, stepIndex)
					putInt(ARG_MAX_PERSONS, maxPersons)
				}
			}.show(fm, DialogPassengers::class.simpleName)
		}
	}
}
