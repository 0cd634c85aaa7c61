package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.garratro.billet.commonlib.control.ContentPassengerForm
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.support.ProfileFormField
import com.garratro.billet.commonlib.databinding.PassengerFormBinding
import com.garratro.billet.commonlib.databinding.ScrollFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import repository.BuildConfiguration
import repository.LoginStorage
import app.data.UserPreferences

/**
 * Profile form. Prefilled from LoginStorage; the next button validates it and saves it back.
 */
@AndroidEntryPoint
class PassengerFormFragment : HiltBaseFragmentC(), ContentPassengerForm.FromContentPassengerForm {
    private lateinit var listener: AppView
    private var displayName: String? = null
    private lateinit var content: ContentPassengerForm
    private var contentReady = false

    @Inject lateinit var config: BuildConfiguration
    @Inject lateinit var repoLogin: LoginStorage
    @Inject lateinit var settings: UserPreferences

    private lateinit var binding: PassengerFormBinding

    private fun savePersonData() {
        // Until the child form reports ready, the next button does nothing.
        if (!contentReady) return

        // A null result means validation failed. Nothing is stored and the host is not notified.
        val person = content.validateAndCollect(true)
        if (null != person) {
            // стираем старые данные
            repoLogin.setFirstName(person.firstName)
            repoLogin.setPatronymicName(person.patronymicName)
            repoLogin.setLastName(person.lastName)
            repoLogin.setPhone(person.phone)
            repoLogin.setEmailAddress(person.email)
            repoLogin.setUserId(person.nationalityId)
            repoLogin.setProfileId(person.profileIdNew)
            // Only one of the document number and the passport number keeps a value; the other is
            // set to null, chosen by isMainDocPassport.
            repoLogin.setDocumentNumber(if (person.isMainDocPassport) null else person.mainDocNumberNew)
            repoLogin.setPassportNumber(if (person.isMainDocPassport) person.mainDocNumberNew else null)
            repoLogin.setCount(person.gender)

            // Called only after every field above has been written.
            listener.fromFragmentPersonalDataFinished()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(
                PassengerFormFragment::class.java.simpleName + " can be attached only to " +
                        AppView::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the raw firstName when formatting returns null.
        displayName = BilletUtils.formatMobileDefault(repoLogin.firstName )?:repoLogin.firstName

        // содержимое формы
        val person = TrainPerson()
        person.firstName = repoLogin.name
        person.patronymicName = repoLogin.patronymicName
        person.lastName = repoLogin.surname
        person.phone = repoLogin.phone
        person.email = repoLogin.emailAddress
        person.nationalityId = repoLogin.userId
        person.profileIdNew = repoLogin.profileId

        // If both numbers are stored, documentNumber wins. If neither is, the person keeps the
        // TrainPerson defaults.
        if (null != repoLogin.documentNumber) {
            person.mainDocNumberNew = repoLogin.documentNumber
            person.isMainDocPassport = false
        } else if (null != repoLogin.passportNumber) {
            person.mainDocNumberNew = repoLogin.passportNumber
            person.isMainDocPassport = true
        }

        // A null stored value becomes 0.
        person.gender = repoLogin.getCount() ?: 0


        // бокс с полями

        val fields = if (repoLogin.verified) (
            listOf(
                ProfileFormField.PHONE
            )
        )
        else
            (
                listOf(ProfileFormField.EMAIL)
            )

        // fields holds PHONE for verified logins and EMAIL otherwise.
        content = ContentPassengerForm.newInstance(
            person,
            config.formTitle,
            config.formSubtitle,
            fields = fields
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PassengerFormBinding.inflate(inflater)

        // отображение имени пользователя
        val s: String = if ("ar" == settings.language)
            displayName!!.replace(' ', '\u00A0').replace('+', ' ')
        else displayName!!
        val view = binding.getRoot().findViewById<View>(R.id.header)
        val s1 = getString(R.string.header_user, s)
        HeaderEntrance(view,s1, Runnable { listener.fromFragmentPassengerFormBack() })

        // содержимое формы регистрации
        childFragmentManager.beginTransaction()
            .replace(R.id.form_container, content)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()

        // сохранение данных и переход к другой форме
        binding.nextButton.setOnClickListener { v: View? -> savePersonData() }

        // подчеркнутый текст
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.text = config.feedbackText
        binding.contactEmail.setOnClickListener { v: View? -> listener.sendFeedbackLogin()}
        return binding.root
    }

    override fun onFormReady(root: ScrollFormBinding, fragmet: ContentPassengerForm) {
        // Enables savePersonData. Only this child callback sets it.
        contentReady = true
    }

    override fun showError(messageId: Int) {
        // Errors from the child form are shown by the host.
        listener.showError(messageId)
    }

    companion object {
        fun newInstance() : PassengerFormFragment = PassengerFormFragment()
    }
}
