/*
 * Shows a button row with the saved car number and decides what a click means. At construction it
 * looks up the first ServiceFindRequest with state 0. A click then either hands that request to
 * the listener or asks the listener to create one.
 */
package com.garratro.billet.clientv2.finder.request

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.clientv2.databinding.ButtonRightIconBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.selection.ViewProvider

class CarNumberView(
    private val binding: ButtonRightIconBinding,
    private val listener: Listener
) : ViewProvider {


    /**
     * Looked up once, when the view is built, so a request created or changed later is not seen by
     * this instance.
     */
    private val request: ServiceFindRequest? = ServiceFindRequest.findFirstByState(0)

    interface Listener {
        fun onRequestSelected(request: ServiceFindRequest)
        fun onCreateRequest()
    }

    init {
        binding.iconButton.setOnClickListener { onSubmitClick(it) }
        binding.firstText.setBackground(DrawableUtils.createStrokedDrawable(binding.root.context, AppSettings.getInstance().getAccentColor(), cornerRadiusDp = 8))
        // Read from SecureSettings once at construction, so the label does not follow later
        // changes to the stored number.
        val car = "Номер машины: ${SecureSettings.getString(BilletApp.KEY_CAR_NUMBER)}";
        binding.secondText.setText(car)
    }

    private fun onSubmitClick(view: View) {

        // A found request goes to onRequestSelected; when none was found, onCreateRequest is
        // called instead.
        request?.let { listener.onRequestSelected(it) } ?: listener.onCreateRequest()
    }

    override fun getView(): View {
        return binding.root
    }

    companion object {
        fun create(inflater: LayoutInflater, listener: Listener): ViewProvider {
            return CarNumberView(ButtonRightIconBinding.inflate(inflater), listener)
        }
    }
}
