/*
 * Train classes shown in spinners, identified by their numeric code. filterTrains selects them
 * from the settings by the express flag and the allowed coach-class names.
 */
package com.garratro.billet.commonlib.data.support

import android.content.Context
import app.data.AppSettings
import app.selection.SpinnerItem

class TrainClass(
    private val numericCode: Long,
    private val nameDisplay: String,
    private val nameRaw: String,
    val express: Boolean
) : SpinnerItem {
    override val id: Long = numericCode
    val weight: Int = 16

    override fun getTitle(context: Context, id: String?): String {
        return nameDisplay
    }

    override fun equals(other: Any?) = other is TrainClass && other.numericCode == this.numericCode

    override fun hashCode() = numericCode.hashCode()

    /**
     * Every instance made here has code 0, so all of them are equal to each other.
     */
    constructor(nameDisplay: String) : this(0, nameDisplay, "", false)

    companion object TrainClassFactory {

        // Keeps classes whose express flag matches. When enrCoachClassesValue is null or empty, no
        // name filter applies; otherwise nameRaw must be in it. The result is sorted by display
        // name.
        fun filterTrains(config: AppSettings, express: Boolean): List<TrainClass> {
            val train_codes: Array<String>? = config.enrCoachClassesValue
            val filtered = config.trainClasses
                .filter { it.express == express }
                .filter { train_codes.isNullOrEmpty() || train_codes.contains(it.nameRaw) }
                .sortedWith(compareBy { train -> train.nameDisplay })
                .toList()
            return filtered
        }
    }
}
