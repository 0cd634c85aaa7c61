/*
 * On a true bottomSheetVisibleValue, hides the soft keyboard using the binding root and resets the
 * flag to null so it is handled once.
 */
package com.garratro.billet.clientv2.masaar.map

import com.garratro.billet.commonlib.utils.BilletUtils

internal class RootVisibilityCallback(private val fragment: FragmentMapMasaar) :
    (Boolean?) -> Unit {

    override fun invoke(visible: Boolean?) = onRootVisible(visible)

    fun onRootVisible(visible: Boolean?) {
        if (visible == true) {
            BilletUtils.hideKeyboard(fragment.binding.root)
            fragment.viewModel.bottomSheetVisibleValue.value = null
        }
    }
}
