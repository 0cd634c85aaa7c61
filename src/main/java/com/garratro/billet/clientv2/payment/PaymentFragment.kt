/*
 * Shows the payment screen: a header, plus a ContentDisplayQrPayment child in the frame container
 * that is asked to reload tags. While the fragment is resumed, it raises the window brightness to
 * full and puts the earlier value back on pause. Between onStart and onStop, messageBus is
 * enabled. The child's close and error callbacks go to the host found in onAttach, which must be
 * the activity or the parent fragment implementing ListenerFragmentMain.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import appeal.AppealPrefs
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FrameContainerBinding
import com.garratro.billet.clientv2.qr.ContentDisplayQrPayment
import com.garratro.billet.commonlib.model.ItemType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PaymentFragment: Hilt_PaymentFragment(), ContentDisplayQrPayment.Listener {
    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var messageBus: AppealPrefs

    private lateinit var binding: FrameContainerBinding

    private lateinit var mListener: ListenerFragmentMain

    /**
     * Holds the window's own value from before the override. This may be BRIGHTNESS_OVERRIDE_NONE
     * (-1), which is put back as is so the system controls brightness again.
     */
    private var savedBrightness = 0f
    /**
     * Set only when onResume found a window, so onPause never restores a value that was not saved.
     */
    private var brightnessOverridden = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. Any other host throws, so mListener
        // is always set before onCreateView uses it.
        this.mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${PaymentFragment::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameContainerBinding.inflate(inflater)
        HeaderView(binding.includedHeader, getString(R.string.header_payment), mListener)
        // Uses replace, not add, so a recreated view swaps out any restored child instead of
        // stacking a second one.
        childFragmentManager.beginTransaction().replace(
            binding.frameContainer.id,
            ContentDisplayQrPayment.newInstance(reloadTags = true)
        ).commit()
        return binding.root
    }

    override fun onCloseRequested() {
        mListener.showItemType(ItemType.CARDS_ALL, false)
    }

    override fun onPause() {
        super.onPause()
        if (brightnessOverridden) {
            activity?.window?.run {
                // The attributes are assigned back because the window applies a brightness change
                // only through setAttributes.
                attributes = attributes.apply { screenBrightness = savedBrightness }
                brightnessOverridden = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.run {
            // onPause has already restored the value, so this reads the original brightness, not
            // FULL.
            savedBrightness = attributes.screenBrightness

            // Устанавливаем максимальную яркость
            attributes = attributes.apply {
                screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            }
            brightnessOverridden = true
        }
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the bus is enabled only while the fragment is started.
        messageBus.setEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        messageBus.setEnabled(false)
    }

    companion object {
        fun newInstance(): PaymentFragment {
            val fragment = PaymentFragment()
            // An empty Bundle, because this screen takes no arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
