/*
 * Supplies network time by syncing an NTP clock against a list of pool hosts and caching how far
 * the device clock differs from it. The first successful call runs the blocking sync on the IO
 * dispatcher, stores that offset and returns the network time. Later calls skip the network and
 * derive the time from the device clock and the cached offset. The listener sends sync progress
 * and errors to both the logger's log and record outputs.
 */
package com.garratro.billet.commonlib.dd.data.utils

import android.content.Context
import appeal.AppealTimeApi
import appeal.ConnectivityChecker
import appeal.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger
import ntp.NtpClient
import ntp.NtpClock
import com.garratro.billet.commonlib.dd.data.utils.NtpSyncListener
import java.util.TimeZone
import java.util.concurrent.CancellationException

class TimeRepoImpl @Inject constructor(
    appContext: Context,
    private val connectivity: ConnectivityChecker,
    private val logger: Logger
) : AppealTimeApi {
    // Difference between the device clock and network time, cached after the first successful sync
    private var offsetMs: Long? = null

    private val ntpClock: NtpClock = NtpClient.createClock(
        appContext,
        object : NtpSyncListener {
            override fun onSyncStart(host: String) {
                logger.log("----- NTP sync start with host: $host")
                logger.record("----- NTP sync start with host: $host")
            }

            override fun onSyncSuccess(tickDelta: Long, timeMs: Long) {
                logger.log(
                    "----- NTP sync success, tick delta: $tickDelta, timeMs: $timeMs"
                )
                logger.record(
                    "----- NTP sync success, tick delta: $tickDelta, timeMs: $timeMs"
                )
            }

            override fun onSyncError(host: String, throwable: Throwable) {
                logger.log("----- NTP error: $throwable")
                logger.record("----- NTP error: $throwable")
            }
        },
        listOf(
            "0.ru.pool.ntp.org",
            "1.ru.pool.ntp.org",
            "2.ru.pool.ntp.org",
            "3.ru.pool.ntp.org"
        )
    )

    override suspend fun fetchServerTime(): NetworkResult<Long>? {
        // Once cached, the time is device time minus the offset. If the sync saw device 1,000,000
        // and network 990,000, the offset is 10,000, and a later device reading of 1,005,000
        // returns 995,000. Connectivity is not checked on this path.
        offsetMs?.let { return NetworkResult.SuccessResult(System.currentTimeMillis() - it) }
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()
        return try {
            logger.log("----- NTP sync begin")
            val isSuccess = withContext(Dispatchers.IO) {
                ntpClock.sync()
            }
            logger.log("----- NTP sync end")
            // A failed sync returns code 2, which is distinct from the code 1 used for thrown
            // exceptions, and leaves the offset unset so the next call tries again.
            if (isSuccess.not()) return NetworkResult.error("Cannot get network time", 2)

            val now = System.currentTimeMillis()

            // The default zone's raw offset is added, so both the returned value and the cached
            // offset include that shift; rawOffset excludes daylight saving.
            val ntpTimeMs = ntpClock.currentTimeMs() + TimeZone.getDefault().rawOffset
            offsetMs = now - ntpTimeMs

            NetworkResult.SuccessResult(ntpTimeMs)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 1)
        }
    }
}
