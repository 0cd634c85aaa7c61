/*
 * Runs the registration screen for an already known login: the login is shown in the header, and
 * the user enters a password twice (or switches to a generated one) plus a six-digit code. A code
 * request goes through the view model. The fragment observes that model's LiveData to open the
 * captcha and transport dialogs, show errors, update the resend timer and open a confirmation
 * dialog. That dialog leads to the login screen, a password reset or a forced registration. A
 * non-null result from registration or reset goes to the AppView listener, resolved in onAttach,
 * together with the login and the password used.
 */
package com.garratro.billet.commonlib.authorize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel.CaptchaData
import com.garratro.billet.commonlib.captcha.DialogCaptcha
import com.garratro.billet.commonlib.control.CommonMaskedNumber
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.RegisterFormBinding2
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DialogOtpTransport
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.digitsOnly
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCheckbox
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.AppSettings as AppConfig
import app.data.LocaleOption
import app.data.ProfileStore
import app.data.UserPreferences
import com.garratro.billet.commonlib.R

/**
 * Фрагмент регистрации
 */
@AndroidEntryPoint
class FragmentRegisterCommon :
    Hilt_FragmentRegisterCommon(),
    DialogOtpTransport.FromDialogOtpTransport,
    DialogCaptcha.Callback,
    DialogCheckbox.FromDialogCheckbox {

    /**
     * Интерфейс коллбэков
     */
    private lateinit var listener: AppView

    /**
     * ViewBinding
     */
    private lateinit var binding: RegisterFormBinding2

    /**
     * ViewModel
     */
    private val viewModel: AuthorizationViewModel by viewModels()

    /**
     * Отображаемый номер телефона
     */
    private lateinit var displayLogin: String

    /**
     * Идентификатор устройства, используемый как пароль при включенном переключателе генерации
     */
    private var deviceId: String? = null

    /**
     * Filled by Hilt before onCreate. registerUser and resetPassword read the login from this
     * field, while the rest of the fragment goes through viewModel.repoLogin.
     */
    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Opened whenever registerSuccess emits true. Its REQUEST_BACK id sends clicks to the first
     * branch of onButtonClicked: button 0 opens login and button 1 starts a reset.
     */
    private fun showConfirmDialog() {
        DialogCheckbox.newInstance(childFragmentManager,
            REQUEST_BACK,
            getString(R.string.register_back_title),
            getString(R.string.register_back_message),
            "",
            false,
            arrayOf(getString(R.string.register_back_login),
                getString(R.string.register_reset_password)),
            1)
    }

    /**
     * Generated on the first call and then cached, so repeated registerUser calls in one fragment
     * instance send the same value. It is not written to the saved state, so a recreated fragment
     * generates a new one.
     */
    private fun getDeviceId(): String {
        if (deviceId == null) {
            deviceId = DrawableUtils.generateRandomPassword()
        }
        // Cannot be null here, because the branch above has just assigned it.
        return deviceId!!
    }

    /**
     * The view model checks both passwords and the code, taking into account whether the
     * generation switch is on. The keyboard is hidden and a non-forced registration is sent only
     * when that check passes.
     */
    private fun submitRegistration() {
        val text1 = binding.passwordField
        val text2 = binding.confirmPasswordField
        val code = binding.codeField

        if (viewModel.validateFields(text1, text2, code, binding.generateSwitch.isChecked)) {
            BilletUtils.hideKeyboard(binding.codeField)
            registerUser(false)
        }
    }

    /**
     * IME-действие поля первого пароля
     */
    private fun clearConfirmPassword() {
        binding.confirmPasswordField.setText("")
    }

    private fun clearCode() {
        binding.codeField.setText("")
    }

    /**
     * Скрытие клавиатуры по IME-действию поля кода
     */
    private fun hideKeyboardForCode() {
        BilletUtils.hideKeyboard(binding.codeField)
    }

    /**
     * Сброс состояния клавиатуры, если набран последний символ кода
     */
    private fun onCodeEntered(text: String?) {
        BilletUtils.hideKeyboard(binding.codeField)
    }

    /**
     * The switch writes its state through setFlag on every change. Setting isChecked in
     * onViewStateRestored calls back here only if the state actually changes, since CompoundButton
     * notifies only on a change.
     */
    private fun onPasswordCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.passwordContainer.expand()
        } else {
            binding.passwordContainer.collapse()
        }
        // The switch state is kept in repoLogin.isLoggedIn(), and onViewStateRestored reads it back.
        viewModel.repoLogin.setFlag(isChecked)
    }

    /**
     * The first request has no captcha, session or transport. If the view model then asks for a
     * captcha or a transport, the dialog results come back through onCaptchaConfirmed or
     * onTransportSelected with those values filled in.
     */
    private fun onRequestCodeClicked(v: View) {
        BilletUtils.hideKeyboard(binding.codeField)
        requestOtpRegister(null, null, null, false)
    }

    private fun onRegisterClicked(v: View) {
        submitRegistration()
    }

    /**
     * Запрос регистрации
     */
    private fun registerUser(forceReset: Boolean) {

        // Runs in the view's lifecycle scope on the main thread, so binding is read safely before
        // and after the suspending call, and the job is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val text1 =
                if (binding.generateSwitch.isChecked)
                    getDeviceId()
                else
                    binding.passwordField.text
            val smsCode = binding.codeField.text.digitsOnly()
            // forceReset is passed as either true or null, never false. For example,
            // registerUser(false) sends null and registerUser(true) sends true.
            val d = viewModel.register(text1, smsCode, if (forceReset) true else null)
            // A null result leaves the screen unchanged. Only a non-null result reaches the
            // listener, paired with the login and the exact password sent, including a generated
            // one.
            if (d != null) {
                listener.fromFragmentCredentialsReady(
                    StringPair.of(
                        repoLogin.getFirstName(),
                        text1),
                    d)
            }
        }
    }

    /**
     * Запрос получения кода регистрации
     */
    private fun requestOtpRegister(
        captcha: String?,
        session: String?,
        transport: LocaleOption?,
        silent: Boolean) {

        // Shares the suspending view-model call with onCaptchaConfirmed, so both paths trigger the
        // same LiveData updates.
        viewLifecycleOwner.lifecycleScope.launch {
            this@FragmentRegisterCommon.viewModel.requestOtpRegister(
                captcha,
                session,
                transport,
                silent)
        }

    }

    /**
     * Always uses the typed password, whatever the generation switch says, and never passes a
     * force flag.
     */
    private fun resetPassword() {
        viewLifecycleOwner.lifecycleScope.launch {
            val text1 = binding.passwordField.text
            val smsCode = binding.codeField.text.digitsOnly()
            val d = viewModel.resetPassword(text1, smsCode)
            if (d != null) {
                listener.fromFragmentCredentialsReady(
                    StringPair.of(
                        repoLogin.getFirstName(),
                        binding.passwordField.text),
                    d)
            }
        }
    }

    /**
     * Repeats the code request with the captcha answer, its session and the transport the user
     * picked, not silently.
     */
    override fun onTransportSelected(data: CaptchaData) {
        requestOtpRegister(data.captchaText, data.captchaSessionText, data.transport, false)
    }

    /**
     * Both dialogs this fragment opens are pure button choices, so their checkbox is hidden.
     */
    override fun onDialogViewCreated(dialog: DialogCheckbox) {
        dialog.binding.checkbox.visibility = View.GONE
    }

    /**
     * Присоединение фрагмента к родительской активити для отправки событий из фрагмента
     * в активити через интерфейс
     */
    override fun onAttach(context: Context) {
        // The host activity is preferred over a parent fragment. If neither implements AppView,
        // attaching fails, so every later use of listener can rely on it being set.
        super.onAttach(context)
        if (context is AppView) {
            listener = context
        } else if (parentFragment is AppView) {
            listener = parentFragment as AppView
        } else {
            throw RuntimeException(
                FragmentRegisterCommon::class.java.simpleName +
                        " can be attached only to " +
                        AppView::class.java.simpleName +
                        " implementation."
            )
        }
    }

    /**
     * withId tells the two dialogs apart. In the back dialog, button 0 opens login and any other
     * button starts a reset. The reset goes through a second dialog when config.localizedString("resetMethod", true) is
     * set, otherwise it runs at once. In the reset dialog, button 0 resets and any other button
     * registers with forceReset.
     */
    override fun onButtonClicked(withId: Int, button: Int, checked: Boolean) {
        when (withId) {
            REQUEST_BACK -> {
                when (button) {
                    0 -> {
                        listener.openFragment(FragmentLogin.newInstance(), true, false)
                    }
                    else -> {
                        if (config.localizedString("resetMethod", true) != null) {
                            DialogCheckbox.newInstance(childFragmentManager,
                                REQUEST_RESET,
                                getString(R.string.register_reset_title),
                                getString(R.string.register_reset_message),
                                "",
                                false,
                                arrayOf(getString(R.string.register_reset_password),
                                    getString(R.string.register_reset_continue)),
                                1)
                        } else {
                            resetPassword()
                        }
                    }
                }
            }
            REQUEST_RESET -> {
                when (button) {
                    0 -> {
                        resetPassword()
                    }
                    else -> {
                        registerUser(true)
                    }
                }
            }
        }
    }

    /**
     * Runs before onCreateView, which reads displayLogin, so that order must stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // отображаем "красивый" телефон из "простого"
        try {
            val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
            // The login is stored without a plus, and parsing with a null region only works for a
            // leading "+". So if the login is 79001234567, "+79001234567" is formatted as "+7 900
            // 123-45-67". Any parse failure falls to the catch below.
            val phoneNumber = phoneUtil.parse("+${viewModel.repoLogin.getFirstName()}", null)
            displayLogin = phoneUtil.format(
                phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (x: Exception) {
            // если логин не телефон, то его и отображаем
            displayLogin = viewModel.repoLogin.getFirstName()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // ViewModel
        binding = RegisterFormBinding2.inflate(inflater)
        binding.authorization = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // арабский язык использует специальный уникод для пробела
        val squashedNumber1 =
            if ("ar" == settings.language) {
                displayLogin.replace(' ', '\u00A0').replace('+', ' ')
            } else {
                displayLogin
            }

        // заголовок
        HeaderEntrance(binding.header.root,
            if (BilletApp.hideLoginInTitle)
                getString(R.string.register_title)
            else
                getString(R.string.register_title_login, squashedNumber1)
        ) { listener.fromFragmentRegisterCommonBack() }

        // подсказка формата пароля
        config.securityPolicyHintValue?.let { binding.passwordHint.text = it }

        // IME
        binding.passwordField.setEditorAction(EditorInfo.IME_ACTION_NEXT) { clearConfirmPassword() }
        binding.confirmPasswordField.setEditorAction(EditorInfo.IME_ACTION_NEXT) { clearCode() }
        binding.codeField.setEditorAction(EditorInfo.IME_ACTION_GO) { hideKeyboardForCode() }
        binding.codeField.setTextEnteredListener(CommonMaskedNumber.TextEnteredListener {
            onCodeEntered(it) })

        // When generation is not allowed, the switch is hidden and has no listener.
        if (viewModel.config.isAllowGeneratePassword) {
            binding.generateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onPasswordCheckChanged(buttonView, isChecked) }
        } else {
            binding.generateSwitch.visibility = View.GONE
        }

        binding.sendCodeButton.setOnClickListener {
            onRequestCodeClicked(it) }
        binding.registerButton.setOnClickListener {
            onRegisterClicked(it) }

        // Null values are ignored. Each non-null message is passed to the listener once and then
        // cleared through the view model.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                listener.showError(message.getMessage(requireContext()))
                viewModel.clearError()
            }
        }

        // диалог капчи
        viewModel.otpRequestState.observe(viewLifecycleOwner) {
            if (it != null) {
                DialogCaptcha.show(childFragmentManager, it)
            }
        }

        // отсчет времени перепосылки смс
        viewModel.timerText.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                binding.timeoutText.text = getString(R.string.register_resend_timer, it)
            } else {
                binding.timeoutText.text = null
            }
        }

        // диалог выбора транспорта
        viewModel.captchaPendingState.observe(viewLifecycleOwner) {
            if (it != null) {
                DialogOtpTransport.showDialog(
                    childFragmentManager,
                    viewModel.repoLogin.getFirstName(),
                    it,
                    true)
            }
        }

        // показ диалога подтверждения
        viewModel.registerSuccess.observe(viewLifecycleOwner) {
            // registerSuccess must never emit null here, or the non-null assertion throws. A false
            // value does nothing.
            if (it!!) {
                showConfirmDialog()
            }
        }

        // нужно сообщить, выбран транспорт - default
        viewModel.selectedTransport.observe(viewLifecycleOwner) {
            // Only a transport marked default raises the sticky message. Its action lambda returns
            // the transport's display name, and onDestroyView clears these messages.
            if (it != null && it.isDefault) {
                listener.showMessageActionSticky(
                    getString(R.string.otp_transport_default_message, getString(it.nameResId))) {
                    it.getDisplayName(requireContext()) }
            }
        }

        // запрос кода сразу при открытии, если включен в настройках
        if (AppSettings.getInstance().isForceOtpRequest) {
            requestOtpRegister(null, null, null, true)
        }

        // начальные значения полей и маска кода
        binding.passwordField.setText(viewModel.repoLogin.getSecondaryToken() ?: "")
        binding.confirmPasswordField.setText(viewModel.repoLogin.getSecondaryToken() ?: "")
        // Six '#' slots, so the code field accepts exactly six digits.
        binding.codeField.setMask("######", '#')
        binding.codeField.setNumbers(viewModel.repoLogin.getRestoreCode() ?: "")
        // Both stored pin values are emptied each time the view is created.
        viewModel.repoLogin.setPinValue("")
        viewModel.repoLogin.setPin("")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes messages the listener is still showing, such as the sticky default-transport
        // message.
        listener.clearMessages(null)
    }

    override fun onCaptchaConfirmed(data: CaptchaData) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestOtpRegister(
                data.captchaText,
                data.captchaSessionText,
                data.transport,
                false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving can happen for an instance whose view was never created. Reading binding then
        // would throw, so nothing is saved.
        if (!::binding.isInitialized) return
        outState.putString(PASSWORD1_KEY, binding.passwordField.text)
        outState.putString(PASSWORD2_KEY, binding.confirmPasswordField.text)
        outState.putString(SMS_CODE_KEY, binding.codeField.text)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getString(PASSWORD1_KEY)?.let { binding.passwordField.text = it }
            savedInstanceState.getString(PASSWORD2_KEY)?.let {
                binding.confirmPasswordField.text = it }
            savedInstanceState.getString(SMS_CODE_KEY)?.let {
                binding.codeField.text = it }
        }
        // Runs with or without a bundle, so the switch always reflects the stored flag, even when
        // the switch is hidden.
        binding.generateSwitch.isChecked = viewModel.repoLogin.isLoggedIn()
    }

    companion object {

        /**
         * Фабрика экземпляра фрагмента регистрации
         *
         * @return новый экземпляр фрагмента
         */
        fun newInstance(): FragmentRegisterCommon = FragmentRegisterCommon()

        /**
         * Bundle keys that connect onSaveInstanceState with onViewStateRestored. Both sides must
         * use the same keys.
         */
        private const val PASSWORD1_KEY = "KEY_PASSWORD1"
        private const val PASSWORD2_KEY = "KEY_PASSWORD2"
        private const val SMS_CODE_KEY = "KEY_SMS_CODE"

        /**
         * Dialog ids that DialogCheckbox passes back as withId. They tell the back dialog apart
         * from the reset dialog in onButtonClicked.
         */
        private const val REQUEST_BACK = 1
        private const val REQUEST_RESET = 2

    }
}
