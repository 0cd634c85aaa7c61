/*
 * Treats stopListButtons as a single-choice group driven by the MapTab value, checking only the
 * button for the selected tab and unchecking every other one.
 */
package com.garratro.billet.clientv2.masaar.map

internal class ListTypeSelectionCallback(private val fragment: FragmentMapMasaar) :
    (MapTab?) -> Unit {
    override fun invoke(tab: MapTab?) = onListTypeSelected(tab)

    fun onListTypeSelected(tab: MapTab?) {
        // For example, SAVED checks only the button whose id equals tabButtonSecond's id; NONE
        // unchecks all of them, and null leaves them unchanged.
        when (tab) {
            MapTab.RECENT -> {
                fragment.stopListButtons.forEach {
                    // Matching is by view id, so if the tab button is not in stopListButtons,
                    // every button ends up unchecked.
                    it.setChecked(it.id == fragment.binding.tabButtonFirst.id)
                }
            }

            MapTab.SAVED -> {
                fragment.stopListButtons.forEach {
                    it.setChecked(it.id == fragment.binding.tabButtonSecond.id)
                }
            }

            MapTab.TRIPS -> {
                fragment.stopListButtons.forEach {
                    it.setChecked(it.id == fragment.binding.tabButtonThird.id)
                }
            }

            MapTab.NONE -> fragment.stopListButtons.forEach { it.setChecked(false) }

            else -> {}
        }
    }
}
