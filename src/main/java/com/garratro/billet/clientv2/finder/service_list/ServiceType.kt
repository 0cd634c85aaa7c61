/*
 * Lists the service offerings, each with a private sort id, string and drawable resources for its
 * row, an asset file name, and a flag for whether it is shown in the list.
 */
package com.garratro.billet.clientv2.finder.service_list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garratro.billet.clientv2.R
import java.util.ArrayList
import java.util.Comparator

enum class ServiceType(
    private val id: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val iconResId: Int,
    val assetPath: String,
    val visibleInList: Boolean
) {
    WASH_A_CAR(1, R.string.wash_car, R.string.auto_ok, R.drawable.car_wash, "wash_car_short.html", true),
    BOOK_CAR_WASH(2, R.string.button_take_a_car, R.string.rfs_car_wash, R.drawable.car, "book_wash_car_short.html", true),
    PURCHASE_CAR_WASH_SUBSCRIPTION(3, R.string.sub_on_wash, R.string.every_day_wash, R.drawable.hashtag, "wash_car_subscr.html", true),
    PURCHASE_CAR_GOODS(4, R.string.car_goods, R.string.chemistry_for_car, R.drawable.test_tube, "wash_car_parts_shop.html", false),
    ;

    /**
     * This sorts by id, not by declaration order; ids 1 to 4 give WASH_A_CAR, BOOK_CAR_WASH,
     * PURCHASE_CAR_WASH_SUBSCRIPTION, PURCHASE_CAR_GOODS. Any constant returns the same list.
     */
    fun listSortedById(): List<ServiceType> {
        return ArrayList(listOf(*values())).sortedWith(Comparator.comparingInt { it: ServiceType -> it.id })
    }

    /**
     * The filter runs after sorting, so id order is kept; with the current flags only
     * PURCHASE_CAR_GOODS is dropped, which leaves three entries.
     */
    fun listVisibleSortedById(): List<ServiceType> {
        return ArrayList(listOf(*values())).sortedWith(Comparator.comparingInt { it: ServiceType -> it.id }).filter { it.visibleInList }
    }
}
