/*
 * Defines indexed access to the stops one transport will reach, each with arrival seconds, and
 * formatting of each entry for display.
 */
package com.garratro.billet.clientv2.maps.model

import android.content.Context
import com.garratro.billet.clientv2.maps.impl.TransportScheduleImpl
import com.garratro.billet.commonlib.utils.StringPair

interface TransportSchedule {

    val transport: Transport
    val stops: List<Stop>
    val count: Int

    @Throws(IndexOutOfBoundsException::class)
    fun getStop(i: Int): Stop
    @Throws(IndexOutOfBoundsException::class)
    fun getArrivalSeconds(i: Int): Int

    @Throws(IndexOutOfBoundsException::class)
    fun formatArrival(context: Context, i: Int, currentLanguage: String): StringPair

    companion object TransportScheduleFactory {
        /**
         * Asks the transport's own route for the stops on it. A null answer gives a null schedule
         * rather than an empty one, while an empty list still gives a schedule with count 0.
         */
        fun create(transport: Transport): TransportSchedule? {
           return transport.route.getStopsOnRoute(transport)
                .let { if(it != null) TransportScheduleImpl(transport, it) else null }
        }
    }
}
