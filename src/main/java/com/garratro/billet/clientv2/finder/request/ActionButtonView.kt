/*
 * Displays one row whose inner text view acts as a button; a click there calls the listener's
 * onActionClick. The companion's create inflates the layout, and getView returns the row's root.
 */
package com.garratro.billet.clientv2.finder.request

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.clientv2.databinding.IconTextRowBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.selection.ViewProvider

class ActionButtonView(
    private val binding: IconTextRowBinding,
    private val listener: Listener
) :
    ViewProvider {
    init {
        // Only the included text view takes clicks, so taps elsewhere on the row reach no
        // listener.
        binding.textViewInclude.setOnClickListener { onButtonClick(it) }
        // Draws the row's outline in the app-wide accent colour with 8 dp corners.
        binding.root.background = DrawableUtils.createStrokedDrawable(binding.root.context,
            AppSettings.getInstance().accentColor, cornerRadiusDp = 8)
    }

    private fun onButtonClick(view: View) {
        listener.onActionClick()
    }

    interface Listener {
        fun onActionClick()
    }

    override fun getView(): View {
        return binding.root
    }

    companion object {
        fun create(inflater: LayoutInflater, listener: Listener): ViewProvider {
            return ActionButtonView(IconTextRowBinding.inflate(inflater), listener)
        }
    }
}
