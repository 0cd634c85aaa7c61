package com.garratro.billet.commonlib.help

import android.view.View
import com.garratro.billet.commonlib.hint.HelpTooltip

/**
 * Walks the user through a screen one tooltip at a time: each step points at a view with a text,
 * the next step shows when the current one is dismissed. The listener hears onStarted before the
 * first step and onStopped after the last one (or after stop), so a screen can hold its actions
 * back while the tutorial runs.
 */
class TutorialOverlay(
    private val steps: List<Step>,
    private val listener: TutorialListener?
) {

    interface TutorialListener {
        fun onStarted()
        fun onStopped()
    }

    class Step(val anchor: View, val text: CharSequence)

    private var index = -1
    private var current: HelpTooltip? = null

    val isRunning: Boolean
        get() = index >= 0

    /** Does nothing when there are no steps or the tutorial already runs. */
    fun start() {
        if (steps.isEmpty() || isRunning) return
        index = 0
        listener?.onStarted()
        showStep()
    }

    fun stop() {
        if (!isRunning) return
        index = -1
        current?.let { if (it.isShowing) it.dismiss() }
        current = null
        listener?.onStopped()
    }

    private fun showStep() {
        val step = steps[index]
        current = HelpTooltip.Builder(step.anchor.context)
            .anchorView(step.anchor)
            .text(step.text)
            .dismissOnOutsideTouch(true)
            .onDismissListener { next() }
            .build()
            .also { it.show() }
    }

    private fun next() {
        if (!isRunning) return
        index++
        if (index < steps.size) showStep() else {
            index = -1
            current = null
            listener?.onStopped()
        }
    }
}
