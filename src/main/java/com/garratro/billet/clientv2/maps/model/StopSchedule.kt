/*
 * Defines indexed read access to the transports due at one stop, each paired with its arrival
 * seconds, plus display formatting. The factory builds the list-backed implementation directly
 * from transport and seconds pairs.
 */
package com.garratro.billet.clientv2.maps.model

import android.content.Context
import com.garratro.billet.clientv2.maps.impl.StopScheduleImpl
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair

interface StopSchedule {
    val stop: Stop
    val transports: List<Transport>
    val count: Int

    @Throws(IndexOutOfBoundsException::class)
    fun getTransport(i: Int): Transport
    @Throws(IndexOutOfBoundsException::class)
    fun getArrivalSeconds(i: Int): Int

    @Throws(IndexOutOfBoundsException::class)
    fun formatArrival(context: Context, i: Int, currentLanguage: String): StringPair

    companion object StopScheduleFactory {
        fun create(stop: Stop, data: List<NonNullPair<Transport, Int>>): StopSchedule {
            return StopScheduleImpl(stop, data)
        }
    }

}
