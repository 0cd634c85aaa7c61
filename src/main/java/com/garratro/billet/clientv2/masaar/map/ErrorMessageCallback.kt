/*
 * Shows each non-null UiError as a message through the fragment's listener, resolved against the
 * fragment's context.
 */
package com.garratro.billet.clientv2.masaar.map

import com.garratro.billet.commonlib.utils.UiError

internal class ErrorMessageCallback(private val fragment: FragmentMapMasaar) :
    (UiError?) -> Unit {
    override fun invoke(uiError: UiError?) = onErrorMessage(uiError)

    fun onErrorMessage(uiError: UiError?) {
        uiError?.let {
            fragment.mListener.showError(it.getMessage(fragment.requireContext()))
            // Resetting to null re-fires this observer with null, which the let skips, and keeps a
            // later re-delivery from showing the same error twice.
            fragment.viewModel.messageStateValue.value = null
        }
    }
}
