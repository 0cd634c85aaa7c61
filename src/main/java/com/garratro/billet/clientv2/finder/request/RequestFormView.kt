/*
 * Edits which car services a ServiceFindRequest asks for and the price offered. The constructor
 * fills four switches and the price field from the request. The confirm button validates these
 * values and writes them into the request before calling onFindRequest. The search button passes
 * the request on unchanged.
 */
package com.garratro.billet.clientv2.finder.request

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SwitchSettingsBinding
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.selection.ViewProvider

class RequestFormView(private val binding: SwitchSettingsBinding, private val listener: Listener, private val request: ServiceFindRequest) :
    ViewProvider {

    init {
        // Limits the price field to digit input.
        binding.descriptionText.setInputType(InputType.TYPE_CLASS_NUMBER, 16)

        request.price.let {
            // Only a positive price is shown, truncated to whole units; for example, 150.75 is
            // shown as 150.
            if (it > 0) binding.descriptionText.setTextAndMoveCursor(it.toLong().toString(),true)
        }
        // Switch mapping used here and in submit: switch0 engine, switch1 exterior, switch2
        // interior, switch3 trunk.
        binding.switch0.setChecked(request.carEngine)
        binding.switch2.setChecked(request.carInterior)
        binding.switch3.setChecked(request.carTrunk)
        binding.switch1.setChecked(request.carExterior)

        binding.configurationButton.setOnClickListener { onConfirmClick(it) }
        binding.accessibilityButton.setOnClickListener { onSearchClick(it) }
        binding.container1.background =
            DrawableUtils.createStrokedDrawable(binding.root.context)
        binding.container2.background =
            DrawableUtils.createStrokedDrawable(binding.root.context)
    }

    private fun onConfirmClick(view: View) {
        submit()
    }

    /**
     * Passes the request as it stands, without reading the switches or the price field.
     */
    private fun onSearchClick(view: View) {
        listener.onConfirmRequest(request)
    }

    private fun submit() {
        // The flags are written into the request before validation, so they stay changed even when
        // submit then rejects the form.
        request.carInterior = binding.switch2.isChecked()
        request.carExterior = binding.switch1.isChecked()
        request.carTrunk = binding.switch3.isChecked()
        request.carEngine = binding.switch0.isChecked()

        // At least one service must be chosen.
        if (!(request.carInterior || request.carExterior || request.carTrunk || request.carEngine)) {
            listener.showMessage(getContext().getString(R.string.message_no_services))
            return
        }
        try {
            // An empty or non-numeric entry throws NumberFormatException, which clears the field,
            // focuses it and shows an error without calling onFindRequest.
            request.price = binding.descriptionText.getText().toDouble()
        } catch (e: NumberFormatException) {
            binding.descriptionText.clear()
            binding.descriptionText.requestEditFocus()
            listener.showMessage(getContext().getString(R.string.message_wrong_sum))
            return
        }

        listener.onFindRequest(request)

    }

    fun getContext(): Context {
        return binding.descriptionText.context
    }

    override fun getView(): View {
        return binding.root
    }

    interface Listener {
        fun showMessage(message: String)
        fun onFindRequest(request: ServiceFindRequest)
        fun onConfirmRequest(request: ServiceFindRequest)
    }

    companion object {

        fun create(inflater: LayoutInflater, listener: Listener, request: ServiceFindRequest): ViewProvider {

            return RequestFormView(SwitchSettingsBinding.inflate(inflater), listener, request)
        }
    }
}
