/*
 * Fills one list row from a ServiceBookRequest and keeps that request for click handling. The
 * constructor's init block sets colours, the click listener and the header background once per
 * holder. bind then refreshes everything item-dependent: the state icon and text, visibility of
 * the four work rows, the creation time, the service point name and price found via executorId,
 * and the buttons and tint chosen by state. Of the six listener callbacks, only onRequestClicked
 * is wired, through buttonThird.
 */
package com.garratro.billet.clientv2.finder.book

import android.graphics.Color
import android.view.View
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding3
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.ServiceBookRequest
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Locale

class HolderServiceBookRequest(val binding: TicketDetailsBinding3, private val listener: ServiceBookHolderListener) {

    /**
     * Null until the first bind, then always the last bound item; dispatchRequest reads it.
     */
    var request: ServiceBookRequest? = null

    /**
     * Runs once per holder, so it sets only item-independent styling; per-item state belongs in
     * bind.
     */
    init {
        binding.buttonThird.setColorFore(AppSettings.getInstance().textColor)
        binding.buttonFourth.setColorFore(AppSettings.getInstance().textColor)
        binding.buttonFirst.setColorFore(Color.rgb(200, 0, 0))
        binding.buttonSecond.setColorFore(Color.rgb(0, 200, 0))
        binding.buttonThird.setOnClickListener { dispatchRequest() }

        binding.header.background = DrawableUtils.createStrokedDrawable(binding.root.context)
    }

    private fun dispatchRequest() {
        // A click before any bind does nothing because request is still null.
        request?.let { listener.onRequestClicked(it) }
    }

    fun bind(item: ServiceBookRequest) {
        request = item

        // In ServiceBookRequest, stateTitleRes is the drawable and stateIconRes the string.
        binding.imageLogo.setImageResource(item.stateTitleRes)
        binding.textFooter.setText(item.stateIconRes)
        binding.rowThird.visibility = if (item.carInterior) View.VISIBLE else View.GONE
        binding.rowSecond.visibility = if (item.carExterior) View.VISIBLE else View.GONE
        binding.rowFourth.visibility = if (item.carTrunk) View.VISIBLE else View.GONE
        binding.rowFirst.visibility = if (item.carEngine) View.VISIBLE else View.GONE
        // Formats dateCreated, not the booking time; for example, 5 March 14:07 shows as "05.03
        // 14:07" in the default locale.
        val format = SimpleDateFormat("dd.MM HH:mm", Locale.getDefault())
        binding.textSubtitle.setText(format.format(item.dateCreated))

        // When no point matches executorId, textTitle and labelNumber are cleared so this reused
        // row shows nothing from an earlier bind.
        val servicePoint = ServicePointStore.getInstance().findById(item.executorId)
        if (null != servicePoint) {
            binding.textTitle.text = servicePoint.name
            binding.labelNumber.text = FormatHelper.formatCurrency(
                EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config.getPriceInfo(),
                servicePoint.price
            )
        } else {
            binding.textTitle.text = ""
            binding.labelNumber.text = ""
        }

        // A state of 0 or below shows both buttonFirst and buttonSecond; any positive state hides
        // both.
        binding.buttonFirst.visibility = if (item.state > 0) View.GONE else View.VISIBLE
        binding.buttonSecond.visibility = if (item.state <= 0) View.VISIBLE else View.GONE

        // Every branch sets a filter, so a recycled row never keeps the tint from its previous
        // item. States 1 and 2 get fixed colours; all others use the settings text colour.
        when (item.state) {
            1 -> binding.imageLogo.setColorFilter(Color.parseColor("#d00000"))
            2 -> binding.imageLogo.setColorFilter(Color.parseColor("#00d000"))
            else -> binding.imageLogo.setColorFilter(AppSettings.getInstance().textColor)
        }
    }

    interface ServiceBookHolderListener {
        fun onShowRequest(holder: HolderServiceBookRequest)
        fun onRequestClicked(request: ServiceBookRequest)
        fun onCancelRequest(holder: HolderServiceBookRequest)
        fun onDeleteRequest(holder: HolderServiceBookRequest)
        fun onEditRequest(holder: HolderServiceBookRequest)
        fun onRequestTimed(holder: HolderServiceBookRequest, chrono: Long)
    }
}
