/*
 * Sets up a back-navigation header bar once, in the constructor, from the given texts, click
 * listener and colors read from the AppSettings singleton. Nothing is stored apart from the
 * binding, so a later change to the settings is not applied to a header that already exists.
 */
package com.garratro.billet.commonlib.control

import android.view.View
import com.garratro.billet.commonlib.databinding.HeaderBackBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.NonNullPair

class HeaderBarBinder(
    private val binding: HeaderBackBinding,
    headerText: String,
    backText: String,
    listenerBack: View.OnClickListener
) {
    init {
        binding.textHeader.text = headerText
        binding.textBack.text = backText
        // When a pair is present, first is used as the text color and second as the bar
        // background. When it is null, the layout's own colors stay.
        val colors: NonNullPair<Int, Int>? = AppSettings.getInstance().getHeaderColorPair()
        if (colors != null) {
            binding.containerRoot.setBackgroundColor(colors.second)
            binding.textHeader.setTextColor(colors.first)
            binding.textBack.setTextColor(colors.first)
        }
        // The list must hold at least four colors, one for each of line0 to line3. A shorter list
        // throws IndexOutOfBoundsException here.
        val lines: List<Int> = AppSettings.getInstance().getHeaderColors()
        binding.line0.setBackgroundColor(lines[0])
        binding.line1.setBackgroundColor(lines[1])
        binding.line2.setBackgroundColor(lines[2])
        binding.line3.setBackgroundColor(lines[3])
        // The ripple background applies only to the back container, which is also the only view
        // that receives listenerBack.
        binding.containerBack.setBackground(
            DrawableUtils.createRippleDrawable(
                binding.textBack.getContext(), 8
            )
        )
        binding.containerBack.setOnClickListener(listenerBack)
    }
}
