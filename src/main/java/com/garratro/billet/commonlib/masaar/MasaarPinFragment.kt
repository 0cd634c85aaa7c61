package com.garratro.billet.commonlib.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.control.ajman.HeaderController
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard
import com.garratro.billet.commonlib.databinding.OtpFragmentBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColorCompat
import app.selection.AppView
import app.data.AppSettings
import app.data.UserPreferences
import dialogs.DialogCancelOk
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Экран ввода OTP-кода.
 *
 * Режим определяется флагом [IS_REGISTER_ARG], передаваемым через [newInstance].
 * Он нужен для выбора экрана при смене номера телефона и для передачи
 * [isRegister] в ViewModel. UI от этого не зависит.
 */
@AndroidEntryPoint
class MasaarPinFragment : HiltOtpMasaarFragmentBase(), DialogCancelOk.Callback {

    private lateinit var binding: OtpFragmentBinding

    /** Флаг сценария регистрации — задаётся через newInstance(). */
    private var isRegister = false

    private var confirming = false

    private lateinit var listener: AppView

    @Inject lateinit var settings: UserPreferences
    @Inject lateinit var config: AppSettings

    private val viewModel: AuthViewModel by viewModels()

    // === Fragment callbacks ===

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, then the parent fragment. If neither implements AppView,
        // attaching fails at once, so later uses of listener can assume it is set.
        listener = context as? AppView ?: (parentFragment as? AppView)
            ?: throw RuntimeException("${javaClass.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With recursive set to false, only direct children of this fragment (such as the error
        // MessageDialog shown on childFragmentManager) trigger a pin clear.
        childFragmentManager.registerFragmentLifecycleCallbacks(ChildFragmentCallback(), false)
        // Читаем флаг режима регистрации из аргументов.
        isRegister = arguments?.getBoolean(IS_REGISTER_ARG) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OtpFragmentBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        HeaderController(binding.fragmentHeader) {
            BilletUtils.hideKeyboard(binding.textHeaderLarge)
            // The header back action leads to the same screen as "Change number" for the current
            // mode, after hiding the keyboard.
            if (isRegister) listener.openFragment(FragmentRegisterMasaar.newInstance(), false, false)
            else listener.openFragment(FragmentMasaar.newInstance(), false, false)
        }

        // Key size is the value read under KEY_SCREEN_WIDTH minus 72dp, split over six rows and capped at
        // 74dp. For example, if the conversion gives 88dp, the keys are 74dp.
        val availableHeight = SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH) - 32.dpToPxInt() - 40.dpToPxInt()
        val keySizeDp = BilletUtils.pxToDpScaled(requireContext(), availableHeight / 6).coerceAtMost(74)
        // The corner radius is half the key size, so every key background is fully round.
        val drawableNormal = DrawableUtils.createRoundedDrawable(requireContext().getColorCompat(R.color.border_light), keySizeDp / 2f)
        val drawableActive = DrawableUtils.createDpStrokedDrawable(config.primaryColor, requireContext().getColorCompat(R.color.border_light), 2f, keySizeDp / 2f)
        val drawablePass = DrawableUtils.createRoundedDrawable(config.primaryColor, keySizeDp / 2f)

        binding.pinKeypad.apply {
            sizeDp = keySizeDp; distanceDp = 8
            backgroundEmpty = drawableNormal
            backgroundActive = drawableActive
            backgroundFilled = drawablePass
            textColor = requireContext().getColorCompat(R.color.bg_primary)
            textSizeSp = BilletUtils.pxToSpScaled(requireContext(), requireContext().resources.getDimensionPixelSize(R.dimen.text_size_primary))
            pinEnterListener = object : PinSystemKeyboard.PinEnterListener {
                override fun onPinEntered(pin: String) {
                    this@MasaarPinFragment.onPinEntered(pin)
                }
            }
        }

        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnChangeNumber.setOnClickListener { onChangeClick(it) }
        binding.textSendCode.setOnClickListener { onResendClick(it) }

        return binding.root
    }

    // === Пин-клавиатура ===

    /** Коллбэк клавиатуры пин-кода о вводе пин-кода. */
    private fun onPinEntered(input: String) {
        BilletUtils.hideKeyboard(binding.textHeaderLarge)
    }

    /**
     * Нажатие «Подтвердить».
     * Передаёт введённый пин-код и режим регистрации в ViewModel.
     */
    private fun onConfirmClick(view: View) {
        // codeSent also follows a resent code; only after a confirmation does it mean a token.
        confirming = true
        // The mode is passed with the pin because the ViewModel receives it only through these
        // calls.
        viewModel.otpEntered(binding.pinKeypad.getPin(), isRegister)
    }

    /**
     * Нажатие «Изменить номер».
     * Открывает экран Masaar для текущего режима (вход или регистрация).
     */
    private fun onChangeClick(view: View) {
        if (isRegister) listener.openFragment(FragmentRegisterMasaar.newInstance(), false, false)
        else {
            listener.openFragment(FragmentMasaar.newInstance(), false, false)
        }
    }

    /**
     * Нажатие «Повторить» — передаёт режим регистрации в ViewModel
     * для повторного запроса кода.
     */
    private fun onResendClick(view: View) {
        // Resend reuses the login request with the same mode.
        if (isRegister) viewModel.registerClick() else viewModel.restorePasswordClick()
    }

    /**
     * Отображает или скрывает блок таймера ожидания.
     * Null/blank → таймер скрыт, кнопка «Повторить» видна.
     * Непустая строка → показан текст таймера, кнопка скрыта.
     */
    private fun onCountdownMessageChanged(message: String?) {
        // INVISIBLE rather than GONE keeps the layout space, so the timer and the resend button
        // swap without shifting the screen.
        if (message.isNullOrBlank()) {
            BilletUtils.setVisibilityAnimated(binding.containerTimer, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textSendCode, View.VISIBLE)
        } else {
            binding.textOtpTimer.text = message
            BilletUtils.setVisibilityAnimated(binding.containerTimer, View.VISIBLE)
            BilletUtils.setVisibilityAnimated(binding.textSendCode, View.INVISIBLE)
        }
    }

    /**
     * Дочерний FragmentLifecycleCallbacks.
     * При уничтожении дочернего фрагмента вызывает [scheduleClear].
     * Регистрируется в [onCreate].
     */
    inner class ChildFragmentCallback : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * Any direct child being destroyed, for example the error dialog closing, clears the
         * entered pin.
         */
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            scheduleClear()
        }
    }

    /** Очищает поле пина с задержкой 500 мс. */
    fun scheduleClear() {
        // The clear runs 500 ms later, not at once.
        BilletUtils.runDelayed(500L) { binding.pinKeypad.clearPin() }
    }

    /** Очищает поле пина при каждом возврате на экран (Resume). */
    override fun onResume() {
        super.onResume()
        // Together with ChildFragmentCallback, this means a return to this screen never shows a
        // previously entered code.
        scheduleClear()
    }

    /** Наблюдатели ViewModel: подписка выполняется, пока фрагмент в состоянии STARTED. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The event is reset to null after the dialog is shown, and null is ignored, so a
                // re-delivered value does not show the same error again.
                viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
                    if (error != null) {
                        MessageDialog.show(childFragmentManager, 0, getString(R.string.error_title), error.getMessage(requireContext()))
                        viewModel.errorEvent.value = null
                    }
                }
                viewModel.codeSent.observe(viewLifecycleOwner) { confirmed ->
                    if (confirmed == true && confirming) {
                        // The value is reset before the listener is called, so a re-delivered true
                        // does not report credentials ready a second time.
                        viewModel.codeSent.value = false
                        listener.fromFragmentCredentialsReady(null, null)
                    }
                }
                viewModel.countdownText.observe(viewLifecycleOwner) { onCountdownMessageChanged(it) }
            }
        }
    }

    /** Закрытие диалога на этом экране не обрабатывается. */
    override fun fromDialogCancelOkClosed(dialogId: Int, isOk: Boolean, isCancelled: Boolean, bundle: Bundle?) {}

    // === Статика ===

    companion object {
        /** Ключ аргумента: передаётся во фрагмент через [newInstance] для выбора режима. */
        private const val IS_REGISTER_ARG = "ARG_IS_REGISTER"

        /**
         * Создаёт фрагмент ввода OTP.
         * @param isRegister true → режим регистрации, false → вход существующего пользователя
         */
        fun newInstance(isRegister: Boolean) = MasaarPinFragment().apply {
            // The mode is stored in arguments so it survives fragment re-creation. onCreate reads
            // it back, and missing arguments mean login mode.
            arguments = Bundle().apply { putBoolean(IS_REGISTER_ARG, isRegister) }
        }
    }
}
