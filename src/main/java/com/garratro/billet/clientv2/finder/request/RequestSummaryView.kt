/*
 * Builds a read-only summary of a request and the chosen ServicePoint. One row is shown for each
 * service flag set on the request, and the price is formatted with settings from the app
 * configuration. The other text views show the booking period, the car number, and the offer's
 * name and address.
 */
package com.garratro.billet.clientv2.finder.request

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.clientv2.databinding.TableRowsBinding
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import app.selection.ViewProvider

class RequestSummaryView(
    inflater: LayoutInflater,
    val request: ServiceFindRequest,
    offer: ServicePoint,
) : ViewProvider {

    /**
     * Declared before the init block so it is inflated before init fills it.
     */
    val binding = TableRowsBinding .inflate(inflater)

    init {
        // Rows map to services as rowOne engine, rowTwo exterior, rowThree interior and rowFour
        // trunk; a row whose flag is false is GONE and takes no space.
        binding.rowThree.setVisibility(if(request?.carInterior!!) View.VISIBLE else View.GONE)
        binding.rowTwo.setVisibility(if(request.carExterior) View.VISIBLE else View.GONE)
        binding.rowFour.setVisibility(if(request.carTrunk) View.VISIBLE else View.GONE)
        binding.rowOne.setVisibility(if(request.carEngine) View.VISIBLE else View.GONE)
        // The price info comes from the configuration, obtained through the Hilt entry point on
        // the application context.
        binding.footerView.text =
                FormatHelper.formatCurrency(EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo(), request.price)

        binding.subtitleView.text = request.bookingPeriod
        binding.amountView.text = offer.name
        binding.titleView.text = offer.address
        binding.detailView.text = request.carNumber

    }

    override fun getView(): View {
        return binding.root
    }
}
