/*
 * Shows a dialog that creates or edits a train passenger. onCreate reads the passenger and flags
 * from the arguments. It then builds a ContentPassengerForm child, choosing its field sets from
 * config and from whether the passenger is the main profile person. Saving is ignored until the
 * form calls onFormReady. After that it checks locally stored passengers for duplicate documents
 * and sends a create or edit request. On success it dismisses and hands the returned passenger to
 * the FromDialogProfile host, which must be the activity or parent fragment, or attaching throws.
 */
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
import androidx.fragment.app.FragmentTransaction
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding3
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ContentPassengerForm
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.ProfileFormField
import com.garratro.billet.commonlib.databinding.ScrollFormBinding
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import javax.inject.Inject

/**
 * Hilt injects config, credsRepo and settings during super.onAttach, so config is already set when
 * onCreate reads it.
 */
@AndroidEntryPoint
class DialogProfile : HiltTrainFragmentBase(), ContentPassengerForm.FromContentPassengerForm {

    /**
     * A passenger id of 0 marks a new record; it decides the editable field set and whether saving
     * creates or edits.
     */
    private lateinit var person: TrainPerson
    /**
     * Built in onCreate and placed into R.id.content by onCreateView; validateAndSubmit pulls the
     * entered passenger from it.
     */
    private lateinit var content: ContentPassengerForm
    private lateinit var binding: DialogButtonsBinding3

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Set in onAttach and called only after a successful save.
     */
    private lateinit var mListener: FromDialogProfile
    /**
     * When true the cancel button is removed and the dialog cannot be cancelled, so only a
     * successful save closes it.
     */
    private var hideCancel: Boolean = false
    private var roEmail: String? = null

    /**
     * True only when the passenger has a nonzero id equal to the main profile person's id.
     */
    private var isSelfEdit: Boolean = false

    /**
     * Set by onFormReady; until then save clicks return without doing anything.
     */
    private var contentReady: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so an implementing activity takes
        // precedence.
        mListener = when {
            context is FromDialogProfile -> context
            parentFragment is FromDialogProfile -> parentFragment as FromDialogProfile
            else -> throw RuntimeException(
                DialogProfile::class.java.simpleName
                        + " can be attached only to "
                        + FromDialogProfile::class.java.simpleName
                        + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog_Date)
        // Without arguments the dialog edits a blank TrainPerson, that is, a new passenger.
        if (arguments != null) {
            val args = requireArguments()
            // From API 33 the typed getParcelable is used; older versions use the untyped call
            // with a safe cast, so a value of another type also falls back to a blank person.
            val argPerson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(personArgKey, TrainPerson::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(personArgKey) as? TrainPerson
            }
            person = argPerson ?: TrainPerson()
            hideCancel = requireArguments().getBoolean(hideCancelArgKey)
            roEmail = requireArguments().getString(roEmailArgKey)
        } else {
            person = TrainPerson()
        }

        val principalPerson = UserProfile.getMainPerson()
        isSelfEdit = principalPerson != null && person.id == principalPerson.id && person.id != 0L

        val readOnly = config.passengerFormValue
        val hidden = config.passengerFormRequiredValue
        // A new passenger (id 0) gets null here; an existing one gets the document and profile
        // field keys joined by joinKeys.
        val editable: String? = if (person.id == 0L) {
            null
        } else {
            ProfileFormField.joinKeys(
                listOf(
                    ProfileFormField.PROFILE,
                    ProfileFormField.PROFILE_DOC_NUMBER,
                    ProfileFormField.NATIONAL_ID,
                    ProfileFormField.NATIONALITY,
                    ProfileFormField.PASSPORT,
                    ProfileFormField.MAIN_DOCUMENT_CHOOSE
                ))
        }

        // Despite its name this holds the PHONE key when credsRepo.isVisible and the EMAIL key
        // otherwise, and only for self edit; for other passengers it stays null.
        var email: String? = null
        if (isSelfEdit && credsRepo.isVisible) {
            email = ProfileFormField.joinKeys(listOf(ProfileFormField.PHONE))
        } else if (isSelfEdit) {
            email = ProfileFormField.joinKeys(listOf(ProfileFormField.EMAIL))
        }
        content = ContentPassengerForm.newInstance(person, readOnly, hidden, editable, email)
    }

    private val onSaveClickListener: View.OnClickListener = View.OnClickListener {
        validateAndSubmit(this, it)
    }

    private fun validateAndSubmit(dialog: DialogProfile, v: View) {
        if (dialog.context == null || !dialog.contentReady) return
        val content = dialog.content
        val returnPerson = content.validateAndCollect(true) ?: return
        val isNew: Boolean = returnPerson.id == 0L

        // validate if duplicate
        val persons = BilletApp.getBoxStore().boxFor(TrainPerson::class.java).all
        // Each stored passenger except the one with the same id is compared, e.g. editing id 5
        // with mainDocNumberNew X stops at a stored id 7 that also has X.
        persons.forEach {
            if (it.id == returnPerson.id) return@forEach
            if (it.mainDocNumberNew != null && it.mainDocNumberNew == returnPerson.mainDocNumberNew) {
                dialog.binding.messageBar.setText(R.string.passenger_duplicate_doc)
                // This return leaves validateAndSubmit itself, not just the lambda, so no request
                // is sent.
                return
            }
            // the profile document number is only checked for document types that require it
            val docType = dialog.config.advertisements.firstOrNull { type -> type.id == returnPerson.profileIdNew }
            // If no document type matches profileIdNew, or the match has visible true, or the
            // number is blank, this check is skipped.
            if (docType != null && !docType.visible && returnPerson.profileDocNumberNew!=null && returnPerson.profileDocNumberNew!!.isNotBlank() && returnPerson.profileDocNumberNew == it.profileDocNumberNew) {
                dialog.binding.messageBar.setText(R.string.passenger_duplicate_profiledoc)
                return
            }
        }

        // Both success and failure go to handleSaveResponse, with isNew captured at submit time.
        val callback = ApiClient.ResultCallback<PersonDto> { pass, e ->
            handleSaveResponse(dialog, isNew, pass, e)
        }

        // The save button shows loading until handleSaveResponse re-enables it.
        dialog.binding.lightButton.showLoading()
        if (isNew) {
            ApiClient.getInstance().createPerson(
                PersonDto.fromTrainPerson(
                    returnPerson
                ), callback
            )
        } else {
            ApiClient.getInstance().editPerson(
                PersonDto.fromTrainPerson(
                    returnPerson
                ), callback
            )
        }
    }

    /**
     * Returns early when detached. Server code 10 shows the server's own message and code 9 shows
     * the duplicate profile document text. Other errors show the internal server error text for
     * HTTP 500 and e.getDisplayMessage otherwise. No error with a null body also shows the
     * internal error text.
     */
    private fun handleSaveResponse(
        dialog: DialogProfile,
        isNew: Boolean, newPass: PersonDto?,
        e: RequestException?
    ) {
        if (dialog.context == null) return
        dialog.binding.lightButton.isEnabled = true
        if (e != null) {
            when (e.serverCode) {
                10 -> {
                    dialog.binding.messageBar.setText(e.serverMessage)
                }
                9 -> {
                    dialog.binding.messageBar.setText(
                        R.string.passenger_duplicate_profiledoc)
                }
                else -> {
                    if (e.httpCode == 500)
                    dialog.binding.messageBar.setText(R.string.bil_internal_server_error) else
                        dialog.binding.messageBar.setText(e.getDisplayMessage(dialog.requireContext()))
                }
            }
        } else if (newPass == null) {
            dialog.binding.messageBar.setText(R.string.bil_internal_server_error)
        } else {
            // Dismisses first, then passes the converted TrainPerson and isNew to the host.
            dialog.dismiss()
            dialog.mListener.onPersonSaved(newPass.toTrainPerson(), isNew)
        }
    }

    private fun onCancelClick(d: DialogProfile, v: View) {
        d.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogButtonsBinding3.inflate(inflater)
        // The form fragment is put into R.id.content with a fade each time the view is created.
        childFragmentManager.beginTransaction()
            .replace(R.id.content, content)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
        if (hideCancel) {
            binding.accentButton.visibility = View.GONE
            isCancelable = false
        } else {
            binding.accentButton.setOnClickListener { onCancelClick(this, it) }
        }
        binding.lightButton.setOnClickListener(onSaveClickListener)
        return binding.root
    }

    /**
     * Only marks the form ready; root and the fragment are not used.
     */
    override fun onFormReady(root: ScrollFormBinding, fragmet: ContentPassengerForm) {
        contentReady = true
    }

    /**
     * Errors reported by the form appear in the same messageBar as save errors.
     */
    override fun showError(messageRes: Int) {
        binding.messageBar.setText(messageRes)
    }

    interface FromDialogProfile {
        fun onPersonSaved(person: TrainPerson, isNew: Boolean)
    }

    companion object {
        private const val personArgKey = "ARG_PERSON"
        private const val hideCancelArgKey = "ARG_HIDE_CANCEL"
        private const val roEmailArgKey = "ARG_R_O_EMAIL"

        /**
         * roEmail is stored under its own key alongside the passenger and hideCancel flag.
         */
        fun newInstance(
            person: TrainPerson,
            hideCancel: Boolean,
            roEmail: String?
        ): DialogProfile {
            val result = DialogProfile()
            val bundle = Bundle()
            bundle.putParcelable(personArgKey, person)
            bundle.putBoolean(hideCancelArgKey, hideCancel)
            bundle.putString(roEmailArgKey, roEmail)
            result.arguments = bundle
            return result
        }

        fun show(fm: FragmentManager, person: TrainPerson, hideCancel: Boolean, roEmail: String?) {
            newInstance(person, hideCancel, roEmail)
                .show(fm, DialogProfile::class.simpleName)
        }
    }
}
