package com.garratro.billet.commonlib.dd.data.utils

/** Progress of an NtpClock sync: each server tried, the answer (round trip, time) or the error. */
interface NtpSyncListener {
    fun onSyncStart(host: String)

    fun onSyncSuccess(tickDelta: Long, timeMs: Long)

    fun onSyncError(host: String, throwable: Throwable)
}
