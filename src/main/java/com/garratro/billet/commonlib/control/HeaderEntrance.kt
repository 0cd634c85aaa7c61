/*
 * Binds an entrance header inside an existing view: a title, a center logo, a back button and a
 * top panel colored from AppSettings. The init block loads the logo, wires the back button and
 * applies the header colors. A completion callback, once set, adds long-press listeners to the
 * title and the logo. These feed recordResult, which counts presses on each.
 */
package com.garratro.billet.commonlib.control

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings

/**
 * The back button stays in its default visibility unless onBackClick is given.
 */
class HeaderEntrance(container: View, text: String?, onBackClick: Runnable?) {
    private val textView = container.findViewById<TextView>(R.id.header_entrance_text)
    private val imageView = container.findViewById<ImageView>(R.id.header_entrance_logo_center)
    private var trueCount = 0
    private var falseCount = 0

    private var completionCallback: Runnable? = null

    companion object {
        private fun runOnClick(it: Runnable, view: View) {
            it.run()
        }

        /**
         * Attached to the title; returning true consumes the long press.
         */
        private fun onLeftLongClick(owner: HeaderEntrance, v: View): Boolean {
            owner.recordResult(false)
            return true
        }

        /**
         * Attached to the logo, which counts as the true side.
         */
        private fun onRightLongClick(owner: HeaderEntrance, v: View): Boolean {
            owner.recordResult(true)
            return true
        }
    }

    init {
        val icon = SecureSettings.getMainLogo(container.context)
        if (icon != null) {
            imageView.setImageBitmap(icon)
        }

        val backBtn = container.findViewById<ImageButtonPrimaryDark>(R.id.header_entrance_menu)
        backBtn.setImageResource(R.drawable.ic_back)
        if (onBackClick != null) {
            backBtn.setOnClickListener {
                runOnClick(onBackClick, it)
            }
            backBtn.visibility = View.VISIBLE
        }
        setText(text)
        val colorScheme = AppSettings.getInstance().headerColorPair

        // The first color of the pair colors the text and the back button, and the second colors
        // the panel background.
        if (colorScheme != null) {
            val panel: ViewGroup = container.findViewById(R.id.header_entrance_top_line)
            panel.setBackgroundColor(colorScheme.second)
            textView.setTextColor(colorScheme.first)
            backBtn.setColor(colorScheme.first)
        }
    }

    // The callback fires only when the title and the logo have each been long-pressed exactly three times.
    private fun recordResult(isLogo: Boolean) {
        // Three title presses and then three logo presses fire the callback on the sixth press. A
        // fourth press on either makes that count 4, and the equality no longer holds.
        if (isLogo) {
            trueCount++
        } else {
            falseCount++
        }
        if (trueCount == 3 && falseCount == 3) {
            completionCallback?.run()
        }
    }

    /**
     * The result is always a non-null string, even after setText(null).
     */
    fun getText(): String? {
        return textView.text.toString()
    }


    fun setCompletionCallback(completionCallback: Runnable?) {
        // Clearing the callback removes both long-press listeners but keeps the counts already
        // recorded.
        if (completionCallback == null) {
            textView.setOnLongClickListener(null)
            imageView.setOnLongClickListener(null)
        } else {
            textView.setOnLongClickListener {
                onLeftLongClick(this, it)
            }
            imageView.setOnLongClickListener {
                onRightLongClick(this, it)
            }
        }
        this.completionCallback = completionCallback
    }


    fun setText(text: String?) {
        textView.text = text
    }


}
