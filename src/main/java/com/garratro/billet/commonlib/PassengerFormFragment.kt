/*
 * Hosts the passenger details form. It loads stored profile values from ProfileStore into a
 * TrainPerson, embeds a ContentPassengerForm child built from that person, and writes the
 * validated result back when Next is pressed. The child signals readiness through onFormReady,
 * which sets contentReady; until then Next does nothing. Back navigation, errors, feedback and the
 * finished step all go to an AppView resolved at attach time from the activity or parent fragment.
 */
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
import app.data.AppSettings
import app.data.ProfileStore
import app.data.UserPreferences

@AndroidEntryPoint
class PassengerFormFragment : Hilt_PassengerFormFragment(), ContentPassengerForm.FromContentPassengerForm {
    private lateinit var listener: AppView
    private var displayName: String? = null
    private lateinit var content: ContentPassengerForm
    private var contentReady = false

    @Inject lateinit var config: AppSettings
    @Inject lateinit var repoLogin: ProfileStore
    @Inject lateinit var settings: UserPreferences

    private lateinit var binding: PassengerFormBinding

    private fun savePersonData() {
        // Guards against a Next press before the child form has reported ready.
        if (!contentReady) return

        // A null result skips every write, and the listener is not told the step finished.
        val person = content.validateAndCollect(true)
        if (null != person) {
            // стираем старые данные
            repoLogin.setNickname(person.firstName)
            repoLogin.setSecret(person.patronymicName)
            repoLogin.setStoredValue(person.lastName ?: "")
            repoLogin.setPin(person.phone)
            repoLogin.setPinValue(person.email)
            repoLogin.setTimestampOne(person.nationalityId)
            repoLogin.setTimestampTwo(person.profileIdNew)
            // Exactly one of these two values holds the document number and the other is cleared
            // to null. This matches onCreate, which checks getLastCode first and treats it as the
            // non-passport case.
            repoLogin.setLastCode(if (person.isMainDocPassport) null else person.mainDocNumberNew)
            repoLogin.setPinName(if (person.isMainDocPassport) person.mainDocNumberNew else null)
            repoLogin.setMode(person.gender)

            // Called only after all values are stored, so the next screen reads saved data.
            listener.fromFragmentPersonalDataFinished()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence over the parent fragment. If neither is an AppView,
        // attaching throws RuntimeException.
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

        // When the formatter returns null, the raw first name is used as stored.
        displayName = BilletUtils.formatMobileDefault(repoLogin.getFirstName() )?:repoLogin.getFirstName()

        // содержимое формы
        val person = TrainPerson()
        person.firstName = repoLogin.getNickname()
        person.patronymicName = repoLogin.getSecret()
        person.lastName = repoLogin.getLastName()
        person.phone = repoLogin.getPin()
        person.email = repoLogin.getPinValue()
        person.nationalityId = repoLogin.getUserId()
        person.profileIdNew = repoLogin.getTimestampTwo()

        // getLastCode wins when both values are set. When both are null, the document fields keep
        // their TrainPerson defaults.
        if (null != repoLogin.getLastCode()) {
            person.mainDocNumberNew = repoLogin.getLastCode()
            person.isMainDocPassport = false
        } else if (null != repoLogin.getPinName()) {
            person.mainDocNumberNew = repoLogin.getPinName()
            person.isMainDocPassport = true
        }

        // A missing count becomes gender 0.
        person.gender = repoLogin.getCount() ?: 0


        // бокс с полями

        val fields = if (repoLogin.isVerified()) (
            listOf(
                ProfileFormField.PHONE
            )
        )
        else
            (
                listOf(ProfileFormField.EMAIL)
            )

        // Built in onCreate so it already exists when onCreateView commits it into form_container.
        // Verified users get only the PHONE field, all others only EMAIL.
        content = ContentPassengerForm.newInstance(
            person,
            config.localizedString("formTitle", true),
            config.localizedString("formSubtitle", true),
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
        // The header's back action routes to the listener rather than popping the stack here.
        HeaderEntrance(view,getString(R.string.header_user, s), Runnable { listener.fromFragmentPassengerFormBack() })

        // содержимое формы регистрации
        childFragmentManager.beginTransaction()
            .replace(R.id.form_container, content)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()

        // сохранение данных и переход к другой форме
        binding.nextButton.setOnClickListener { v: View? -> savePersonData() }

        // подчеркнутый текст
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.text = config.supportEmailValue
        // The link shows the configured support email, and tapping it asks the listener to send
        // feedback.
        binding.contactEmail.setOnClickListener { v: View? -> listener.sendFeedbackLogin()}
        return binding.root
    }

    override fun onFormReady(root: ScrollFormBinding, fragmet: ContentPassengerForm) {
        // The child form calls this once its views exist, which enables saving.
        contentReady = true
    }

    override fun showError(messageId: Int) {
        // Child form errors are passed straight to the host.
        listener.showError(messageId)
    }

    companion object {
        fun newInstance() : PassengerFormFragment = PassengerFormFragment()
    }
}
