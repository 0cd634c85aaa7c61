/*
 * Builds a passenger's personal data form at run time. onCreate reads the person and the field
 * lists from the arguments. onCreateView then adds the title lines, the text inputs, the document
 * type choice, the fare profile spinner and the gender choice to the scroll form, and hands the
 * binding to the host through onFormReady. The host later calls validateAndCollect, which checks
 * the fields on screen and builds a new TrainPerson from them. A text field or profile left off
 * the form keeps the value of the person passed in.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.StringRes
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.PersonProfileType
import com.garratro.billet.commonlib.data.support.ProfileFormField
import com.garratro.billet.commonlib.databinding.ScrollFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Personal data form of a passenger or a new user, built field by field into a scroll form. The
 * fields named in the arguments are left out (the login already gives them).
 */
@AndroidEntryPoint
class ContentPassengerForm : BaseHiltFragment() {

    /**
     * onFormReady is called once, at the end of onCreateView, after every view has been added.
     * showError receives the string resource of the first check that failed.
     */
    interface FromContentPassengerForm {
        fun onFormReady(root: ScrollFormBinding, fragmet: ContentPassengerForm)
        fun showError(messageId: Int)
    }

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var binding: ScrollFormBinding
    private lateinit var listener: FromContentPassengerForm
    private lateinit var person: TrainPerson
    /**
     * Fields that are not built at all: the union of the excluded and hidden argument lists.
     */
    private var excluded: List<ProfileFormField> = emptyList()
    private var readOnly: List<ProfileFormField> = emptyList()
    /**
     * Null means there is no restriction. A non-null list makes every field outside it read-only,
     * including the profile spinner.
     */
    private var editable: List<ProfileFormField>? = null

    /**
     * Insertion order matches the on-screen order. Only fields that were actually added get an
     * entry, so validateAndCollect uses its keys to decide whether a value comes from the screen
     * or from the original person.
     */
    private val inputs = LinkedHashMap<ProfileFormField, CommonText>()
    private lateinit var genderGroup: RadioGroup
    private lateinit var passportButton: RadioButton
    /**
     * Stays null when the profile field is excluded or no profile is allowed; the original profile
     * id is then kept.
     */
    private var profileSpinner: ProfileTypeSpinner? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            // A parent fragment that implements the interface is chosen before the host activity;
            // if neither does, attaching fails.
            parentFragment is FromContentPassengerForm -> parentFragment as FromContentPassengerForm
            context is FromContentPassengerForm -> context
            else -> throw RuntimeException(ContentPassengerForm::class.java.simpleName + " can be attached only to " + FromContentPassengerForm::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Without a person argument the form starts from an empty TrainPerson.
        person = args.getParcelable(ARG_PERSON) ?: TrainPerson()
        // A field named in both lists appears twice, which is harmless because the list is only
        // queried with contains.
        excluded = ProfileFormField.parseFields(args.getString(ARG_EXCLUDED)) + ProfileFormField.parseFields(args.getString(ARG_HIDDEN))
        readOnly = ProfileFormField.parseFields(args.getString(ARG_READ_ONLY))
        editable = args.getString(ARG_EDITABLE)?.let { ProfileFormField.parseFields(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // Title and subtitle lines are added only when present. The first newInstance stores null
        // for a missing one.
        args.getString(ARG_TITLE)?.let { addText(it) }
        args.getString(ARG_SUBTITLE)?.let { addText(it) }

        // Only last and first name are marked mandatory, matching the checks in
        // validateAndCollect.
        addInput(ProfileFormField.LASTNAME, R.string.form_last_name, person.lastName, true)
        addInput(ProfileFormField.FIRSTNAME, R.string.form_first_name, person.firstName, true)
        addInput(ProfileFormField.PATRONIMIC, R.string.form_middle_name, person.patronymicName, false)
        addInput(ProfileFormField.PHONE, R.string.phone, person.phone, false, InputType.TYPE_CLASS_PHONE)
        addInput(ProfileFormField.EMAIL, R.string.email, person.email, false, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)

        // The main document is a national id or a passport; one number field serves both.
        val docGroup = RadioGroup(requireContext())
        docGroup.orientation = RadioGroup.HORIZONTAL
        val nationalButton = RadioButton(requireContext()).apply { id = View.generateViewId(); setText(R.string.national_id_label) }
        passportButton = RadioButton(requireContext()).apply { id = View.generateViewId(); setText(R.string.passport_label) }
        docGroup.addView(nationalButton)
        docGroup.addView(passportButton)
        // Pre-selects the person's document type. Unlike the text inputs, this group is added
        // regardless of the excluded list.
        docGroup.check(if (person.isMainDocPassport) passportButton.id else nationalButton.id)
        binding.formContent.addView(docGroup)
        addInput(ProfileFormField.PROFILE_DOC_NUMBER, R.string.form_document_number, person.mainDocNumberNew, false)
        // The fare profile, one of the configured profiles the sales channel allows (none configured: the server's answer gives it).
        val profiles = PersonProfileType.filterAllowed(config)
        // Selects the allowed profile whose id equals the person's profileIdNew. It is disabled by
        // the same read-only and editable rules that addInput applies to text fields.
        if (!excluded.contains(ProfileFormField.PROFILE) && profiles.isNotEmpty()) profileSpinner = ProfileTypeSpinner(requireContext()).apply {
            setLabel(R.string.P1S70_profile)
            setItems(profiles)
            items.firstOrNull { it.id == person.profileIdNew }?.let { selectItem(it) }
            if (readOnly.contains(ProfileFormField.PROFILE) || editable?.contains(ProfileFormField.PROFILE) == false) isEnabled = false
            binding.formContent.addView(this)
        }

        genderGroup = RadioGroup(requireContext())
        genderGroup.orientation = RadioGroup.HORIZONTAL
        // Each button's tag holds its gender code, 1 or 2. Any other value in person.gender leaves
        // neither button checked.
        listOf(GENDER_MALE to R.string.gender_male, GENDER_FEMALE to R.string.gender_female).forEach { (code, label) ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.tag = code
            button.setText(label)
            genderGroup.addView(button)
            if (person.gender == code) genderGroup.check(button.id)
        }
        binding.formContent.addView(genderGroup)

        // Called only after all views are in formContent, so the host sees the complete form.
        listener.onFormReady(binding, this)
        return binding.root
    }

    private fun addText(text: String) {
        val view = android.widget.TextView(requireContext())
        view.text = text
        binding.formContent.addView(view)
    }

    /**
     * An excluded field gets no view and no entry in inputs, and is therefore also skipped by the
     * checks.
     */
    private fun addInput(field: ProfileFormField, @StringRes label: Int, value: String?, mandatory: Boolean, inputType: Int = InputType.TYPE_CLASS_TEXT) {
        if (excluded.contains(field)) return
        val input = CommonText(requireContext())
        input.setLabel(label)
        input.setMandatory(mandatory)
        input.setInputType(inputType)
        input.setText(value ?: "")
        // Read-only fields, and for a saved person every field outside the editable list.
        input.setReadonly(readOnly.contains(field) || editable?.contains(field) == false)
        binding.formContent.addView(input)
        inputs[field] = input
    }

    /**
     * Returns the trimmed text, or null when the field was not added or holds only blanks; "  "
     * gives null.
     */
    private fun textOf(field: ProfileFormField): String? = inputs[field]?.text?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * The person as entered, or null when a mandatory field is empty or the e-mail is malformed;
     * with showErrors the first problem is reported to the host and its field is marked.
     */
    fun validateAndCollect(showErrors: Boolean): TrainPerson? {
        // Resets every field's colours first, so a field marked during an earlier call loses its
        // error marking.
        inputs.values.forEach { it.applyActiveColors() }
        // Checks run in this order. The e-mail check fails only for a non-blank, malformed
        // address, so an empty e-mail passes.
        val checks = listOf(
            Triple(ProfileFormField.LASTNAME, textOf(ProfileFormField.LASTNAME) == null, R.string.error_passenger_last_name),
            Triple(ProfileFormField.FIRSTNAME, textOf(ProfileFormField.FIRSTNAME) == null, R.string.error_passenger_first_name),
            Triple(ProfileFormField.EMAIL, textOf(ProfileFormField.EMAIL)?.let { !BilletUtils.isValidEmail(it) } ?: false, R.string.email_invalid)
        )
        for ((field, failed, message) in checks) {
            // A field that is not on the form is not checked; with the last name excluded, no
            // last-name error can occur.
            val input = inputs[field] ?: continue
            if (failed) {
                if (showErrors) {
                    input.applyErrorColors()
                    listener.showError(message)
                }
                // Stops at the first failure and returns null, even when showErrors is false.
                return null
            }
        }

        val result = TrainPerson()
        result.id = person.id
        // Because a shown blank name has already failed, the fallback to the original value only
        // applies when the field is excluded.
        result.lastName = textOf(ProfileFormField.LASTNAME) ?: person.lastName
        result.firstName = textOf(ProfileFormField.FIRSTNAME) ?: person.firstName
        // A shown but emptied field yields null and clears the value. A field not on the form
        // keeps the person's value.
        result.patronymicName = if (inputs.containsKey(ProfileFormField.PATRONIMIC)) textOf(ProfileFormField.PATRONIMIC) else person.patronymicName
        result.phone = if (inputs.containsKey(ProfileFormField.PHONE)) textOf(ProfileFormField.PHONE) else person.phone
        result.email = if (inputs.containsKey(ProfileFormField.EMAIL)) textOf(ProfileFormField.EMAIL) else person.email
        // Always read from the radio group, which is never left off the form.
        result.isMainDocPassport = passportButton.isChecked
        result.mainDocNumberNew = if (inputs.containsKey(ProfileFormField.PROFILE_DOC_NUMBER)) textOf(ProfileFormField.PROFILE_DOC_NUMBER) else person.mainDocNumberNew
        result.nationalityId = person.nationalityId
        result.profileIdNew = profileSpinner?.item?.id ?: person.profileIdNew
        // With no button checked the id is -1, findViewById gives null, and the gender becomes 0.
        result.gender = genderGroup.findViewById<RadioButton>(genderGroup.checkedRadioButtonId)?.tag as? Int ?: 0
        return result
    }

    companion object {

        private const val ARG_PERSON = "ARG_PERSON"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SUBTITLE = "ARG_SUBTITLE"
        private const val ARG_EXCLUDED = "ARG_EXCLUDED"
        private const val ARG_READ_ONLY = "ARG_READ_ONLY"
        private const val ARG_HIDDEN = "ARG_HIDDEN"
        private const val ARG_EDITABLE = "ARG_EDITABLE"

        private const val GENDER_MALE = 1
        private const val GENDER_FEMALE = 2

        /**
         * The given fields become the excluded list; no read-only, hidden or editable lists are
         * set.
         */
        fun newInstance(person: TrainPerson, title: String?, subtitle: String?, fields: List<ProfileFormField> = emptyList()): ContentPassengerForm {
            return ContentPassengerForm().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PERSON, person)
                    putString(ARG_TITLE, title)
                    putString(ARG_SUBTITLE, subtitle)
                    putString(ARG_EXCLUDED, ProfileFormField.joinKeys(fields))
                }
            }
        }

        /**
         * The passenger editor's form: readOnly, hidden, editable and fields are comma-joined field
         * keys (ProfileFormField.joinKeys). A null editable leaves every field editable.
         */
        fun newInstance(person: TrainPerson, readOnly: String?, hidden: String?, editable: String?, fields: String?): ContentPassengerForm {
            // The fields string is stored as it is, as the excluded list.
            return ContentPassengerForm().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PERSON, person)
                    putString(ARG_READ_ONLY, readOnly)
                    putString(ARG_HIDDEN, hidden)
                    putString(ARG_EDITABLE, editable)
                    putString(ARG_EXCLUDED, fields)
                }
            }
        }
    }
}
