/*
 * Handles the step count by clearing focus from the matching edit field and then resetting the
 * count to zero.
 */
package com.garratro.billet.clientv2.masaar.map

internal class FocusClearCallback(private val fragment: FragmentMapMasaar) :
    (Int?) -> Unit {
    override fun invoke(tab: Int?) = onFocusTabChanged(tab)

    fun onFocusTabChanged(tab: Int?) {
        // Null counts as 0 and does nothing; values above 2 clear no focus but still reset the
        // count.
        val tabValue = tab ?: 0

        if (tabValue > 0) {
            when (tabValue) {
                1 -> fragment.binding.startEdit.editText.clearFocus()
                2 -> fragment.binding.endEdit.editText.clearFocus()
            }
            // This re-fires the observer with 0, which fails the check above, so the reset cannot
            // loop.
            fragment.viewModel.stepCountValue.value = 0
        }
    }
}
