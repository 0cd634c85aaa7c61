/*
 * Sets up a back-navigation header once at construction, optionally hiding the back button or
 * background image and wiring onAction to back-button clicks.
 */
package com.garratro.billet.commonlib.control.ajman

import android.view.View
import com.garratro.billet.commonlib.databinding.HeaderBackBinding2

class HeaderController(
    private val binding: HeaderBackBinding2,
    hideBackButton: Boolean = false,
    hideBackground: Boolean = false,
    onAction: (() -> Unit)? = null,
) {
    init {
        if (hideBackButton)
            binding.backButton.visibility = View.GONE
        if (hideBackground)
            binding.backgroundImage.visibility = View.GONE
        onAction?.also { block ->
            binding.backButton.setOnClickListener { block() }
        }

    }
}
