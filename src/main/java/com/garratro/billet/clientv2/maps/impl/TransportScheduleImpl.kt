/*
 * Keeps the stops one transport will reach together with their arrival offsets in seconds, and
 * formats each entry as a stop name and a clock time. Two parallel lists are filled in input order
 * and read with the same index. The creation moment is recorded, so every shown time is anchored
 * to when this object was built, not to when it is displayed.
 */
package com.garratro.billet.clientv2.maps.impl

import android.content.Context
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.model.TransportSchedule
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair
import java.util.Date

class TransportScheduleImpl(override val transport: Transport,
                            data: List<NonNullPair<Stop, Int>>) : TransportSchedule {

    private val stopList: MutableList<Stop>
    private val arrivalTimes: MutableList<Int> // in sec
    private val createdAt: Long

    init {
        stopList = ArrayList(data.size)
        arrivalTimes = ArrayList(data.size)
        for (pair in data) {
            stopList.add(pair.first)
            arrivalTimes.add(pair.second)
        }
        // Wall-clock milliseconds; formatArrival adds each offset to this value.
        createdAt = Date().time
    }

    override val stops: List<Stop>
        get() = ArrayList(stopList)

    override val count: Int
        get() = stopList.size

    @Throws(IndexOutOfBoundsException::class)
    override fun getStop(i: Int): Stop {
        return this.stopList[i]
    }

    @Throws(IndexOutOfBoundsException::class)
    override fun getArrivalSeconds(i: Int): Int {
        return this.arrivalTimes[i]
    }

    @Throws(IndexOutOfBoundsException::class)
    override fun formatArrival(context: Context, i: Int, currentLanguage: String): StringPair {
        val primary = getStop(i).getLocalizedName(currentLanguage)
        // Under 60 s gives the short less-than-a-minute text. Otherwise it shows an absolute time:
        // an offset of 300 s becomes the creation time plus 300000 ms. The Long literal widens the
        // product, so large offsets cannot overflow Int.
        val secondary = when {
            getArrivalSeconds(i) < 60 -> context.getString(R.string.minute_less_short)
            else -> FormatHelper.formatTime(Date(createdAt + getArrivalSeconds(i) * 1000L))
        }
        return StringPair.of(primary, secondary)
    }

}
