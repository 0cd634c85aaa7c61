package ntp

import android.content.Context
import com.garratro.billet.commonlib.dd.data.utils.NtpSyncListener

/** Builds the SNTP clock TimeRepoImpl asks for server time. */
object NtpClient {
    private const val TIMEOUT_MS = 5000

    @JvmStatic
    fun createClock(context: Context, listener: NtpSyncListener, servers: List<String>): NtpClock =
        NtpClock(listener, servers, TIMEOUT_MS)
}
