package com.garratro.billet.clientv2.masaar.checklist

import checklist.Checklist
import com.garratro.billet.commonlib.utils.FormatHelper
import viewmodel.DetailItem

/**
 * The lines a driver checklist is shown with: in its list row (as the row's DetailItem) and in
 * the checklist dialog title. The title is the shift, the subtitle its day and start, the
 * description the route and the extra line the vehicle and driver.
 */
class ChecklistDetails(val checklist: Checklist) : DetailItem {
    val title: String
        get() = checklist.shiftName.orEmpty()

    val subtitle: String
        get() = listOfNotNull(checklist.date?.let { FormatHelper.formatDate(it) }, checklist.shiftStart)
            .joinToString(" ")

    val description: String
        get() = checklist.routeName.orEmpty()

    val descriptionExtra: String
        get() = listOfNotNull(checklist.busNumber, checklist.driverName).joinToString(" ")

    override val headerText: String get() = title
    override val firstValue: String get() = subtitle
    override val secondValue: String get() = description
    override val thirdValue: String get() = checklist.busNumber.orEmpty()
    override val fourthValue: String get() = checklist.driverName.orEmpty()
}
