/*
 * Wraps one ServiceFindRequest in an inflated image-button row that is exposed through
 * ViewProvider.getView. A tap on the container submits the request to the listener, throttled by
 * lastClickTime. A tap on the image button asks for info about the same request and is not
 * throttled.
 */
package com.garratro.billet.clientv2.finder.request

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.selection.ViewProvider
import com.garratro.billet.clientv2.databinding.ImageButtonTextBinding
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import java.util.Date

class ServiceRequestHolder(
  inflater: LayoutInflater,
  private val listener: ServiceRequestListener,
  private val request: ServiceFindRequest
) : ViewProvider {

  private val binding = ImageButtonTextBinding.inflate(inflater)
  /**
   * Epoch milliseconds of the last accepted submit; the starting 0 lets the first click through.
   */
  private var lastClickTime = 0L

  init {
    binding.container.background =
      DrawableUtils.createStrokedDrawable(
        binding.root.context,
        AppSettings.getInstance().textColor, AppSettings.getInstance().textColor, 2, 4
      )
    binding.container.setOnClickListener(::onRootClick)
    binding.imageButton.setColorFore(Color.rgb(200, 0, 0))
    binding.imageButton.setOnClickListener(::onSelectClick)
  }

  private fun onRootClick(v: View) {
    submitRequest()
  }

  private fun onSelectClick(v: View) {
    listener.onServiceInfo(request)
  }

  private fun submitRequest() {
    val currentTime = Date().time
    // ignore repeated clicks within 1.5 seconds
    val diff = lastClickTime + 1500L
    // Example: after a submit accepted at 10000 ms, a tap at 11200 gives 11500 > 11200 and is
    // dropped, while a tap at 11500 passes.
    if (diff > currentTime) return
    // Updated only for accepted clicks, so dropped taps do not extend the window.
    lastClickTime = currentTime
    listener.onServiceRequested(request)
  }

  override fun getView(): View {
    return binding.root
  }

  interface ServiceRequestListener {
    fun onServiceRequested(request: ServiceFindRequest)
    fun onServiceInfo(request: ServiceFindRequest)
  }

}
