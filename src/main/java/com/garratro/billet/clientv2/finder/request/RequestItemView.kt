/*
 * Builds one request list item as a pair of buttons inside a stroked frame and forwards clicks to
 * a RequestItemListener. A click on the frame submits the request, the second button edits it and
 * the first button selects the service point. Submission is throttled through lastClickTime, so
 * taps less than 1.5 seconds apart send only one request.
 */
package com.garratro.billet.clientv2.finder.request

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.selection.ViewProvider
import com.garratro.billet.clientv2.databinding.ImageButtonPairBinding
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import java.util.Date

class RequestItemView(
    inflater: LayoutInflater,
    private val listener: RequestItemListener,
    private val request: ServiceFindRequest,
    private val point: ServicePoint
): ViewProvider {

    interface RequestItemListener {
        fun onEditRequest(request: ServiceFindRequest)
        fun onServiceRequested(request: ServiceFindRequest)

        fun onPointSelected(point: ServicePoint)
    }

    private val binding: ImageButtonPairBinding = ImageButtonPairBinding.inflate(inflater)

    /**
     * Time in milliseconds of the last accepted frame click; starting at 0 lets the first click
     * through.
     */
    private var lastClickTime = 0L

    override fun getView(): View = binding.root

    init {
        // Both colors of the frame drawable are the accent color.
        binding.imageButtonPair.background = DrawableUtils.createStrokedDrawable(
            binding.root.context,
            AppSettings.getInstance().accentColor,
            AppSettings.getInstance().accentColor,
            2, 4
        )

        binding.imageButtonPair.setOnClickListener(this::onItemClick)

        // The edit button has a fixed red foreground, while the point button uses the app text
        // color.
        binding.secondButton.setColorFore(Color.rgb(200, 0, 0))
        binding.secondButton.setOnClickListener(this::onEditClick)

        binding.firstButton.setColorFore(AppSettings.getInstance().textColor)
        binding.firstButton.setOnClickListener(this::onPointClick)
    }

    private fun onItemClick(view: View) {
        submitRequest()
    }

    private fun onEditClick(view: View) {
        listener.onEditRequest(request)
    }

    private fun onPointClick(view: View) {
        listener.onPointSelected(point)
    }

    private fun submitRequest() {
        val now = Date().time

        // Ignore repeated clicks within 1.5 seconds
        if (lastClickTime + 1_500L > now) {
            return
        }
        // Only accepted clicks move the window: after a click accepted at 9000 ms, a click at
        // 10000 ms is dropped because 10500 > 10000, and the next click goes through from 10500 ms
        // on.
        lastClickTime = now
        listener.onServiceRequested(request)
    }
}
