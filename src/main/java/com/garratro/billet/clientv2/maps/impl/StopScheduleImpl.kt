/*
 * Keeps the transports expected at one stop together with their arrival times in seconds, and
 * turns one entry into a pair of display strings. The constructor splits the input pairs into two
 * parallel lists, so the same index addresses a transport and its time. Index access throws
 * outside 0 until count.
 */
package com.garratro.billet.clientv2.maps.impl

import android.content.Context
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.StopSchedule
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.commonlib.data.dto.TransportType
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair

class StopScheduleImpl(override val stop: Stop,
                       data: List<NonNullPair<Transport, Int>>) : StopSchedule {

    private val transportList: MutableList<Transport>
    private val arrivalTimes: MutableList<Int> // in sec

    init {
        transportList = ArrayList()
        arrivalTimes = ArrayList()
        for (pair in data) {
            transportList.add(pair.first)
            arrivalTimes.add(pair.second)
        }
    }

    /**
     * Returns a new copy on each read, so callers cannot change the internal list.
     */
    override val transports: List<Transport>
        get() = ArrayList(transportList)

    override val count: Int
        get() = transportList.size

    @Throws(IndexOutOfBoundsException::class)
    override fun getTransport(i: Int): Transport {
        return this.transportList[i]
    }

    @Throws(IndexOutOfBoundsException::class)
    override fun getArrivalSeconds(i: Int): Int {
        return this.arrivalTimes[i]
    }

    @Throws(IndexOutOfBoundsException::class)
    override fun formatArrival(context: Context, i: Int, currentLanguage: String): StringPair {
        val transport = getTransport(i)
        val type = TransportType.getLocalizedName(transport.transportType, currentLanguage)

        // If the localized type name already starts the transport name (ignoring case), the name
        // is shown alone. Otherwise the type is put in front, so type "Bus" with name "12" gives
        // "Bus 12". With a null or blank type, the default-name resource wraps the name.
        val primary = if (!type.isNullOrBlank() && transport.name.startsWith(type, ignoreCase = true))
            transport.name
        else if ((type.isNullOrBlank()).not()) "$type ${transport.name}"
        else context.getString(R.string.transport_default_name, getTransport(i).name)
        // Under 60 s gives the less-than-a-minute text. Above 5940 s the value is capped as "99+".
        // Otherwise whole minutes by integer division, so 150 s shows 2.
        var secondary = when {
            getArrivalSeconds(i) < 60 -> context.getString(R.string.minute_less_short)
            getArrivalSeconds(i) > 99 * 60 -> context.getString(R.string.minute_short,  "99+")
            else -> context.getString(R.string.minute_short,  (getArrivalSeconds(i) / 60).toString())
        }
        if (currentLanguage == "ar") { // для арабского используем арабские цифры
            secondary = BilletUtils.convertDigitsToArabic(secondary)
        }
        return StringPair.of(primary, secondary)
    }

}
