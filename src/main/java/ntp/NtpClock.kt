/*
 * Shares three volatile fields between sync, which writes them, and currentTimeMs, which reads
 * them from any thread. Each attempt reports onSyncStart to the listener, then onSyncSuccess or
 * onSyncError. request performs one UDP exchange, and the helpers convert between epoch
 * milliseconds and 64-bit SNTP timestamps.
 */
package ntp

import android.os.SystemClock
import com.garratro.billet.commonlib.dd.data.utils.NtpSyncListener
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Network time from SNTP servers (RFC 4330), built by [NtpClient.createClock]. [sync] asks the
 * servers in order until one answers; [currentTimeMs] then runs on from the answer with the
 * device's monotonic clock. Each server is "host" or "host:port" (port 123 when none is given).
 */
class NtpClock internal constructor(
    private val listener: NtpSyncListener,
    private val servers: List<String>,
    private val timeoutMs: Int,
) {
    /**
     * synced is written after the other two fields, so a thread that reads it as true also sees
     * both stored values.
     */
    @Volatile private var syncedTimeMs: Long = 0
    @Volatile private var syncedElapsedMs: Long = 0
    @Volatile private var synced = false

    /** Blocking; true when a server answered. */
    fun sync(): Boolean {
        for (server in servers) {
            listener.onSyncStart(server)
            try {
                val (host, port) = split(server)
                val (timeMs, roundTripMs) = request(host, port)
                syncedTimeMs = timeMs
                // The monotonic clock is read here: if it reads E now and currentTimeMs later sees
                // E + 2000, the result is timeMs + 2000, whatever the wall clock did.
                syncedElapsedMs = SystemClock.elapsedRealtime()
                synced = true
                listener.onSyncSuccess(roundTripMs, timeMs)
                return true
            } catch (e: Exception) {
                // Any failure, such as a bad port, an unknown host or a receive timeout, is
                // reported before the next server is tried. An empty list returns false without
                // calling the listener.
                listener.onSyncError(server, e)
            }
        }
        return false
    }

    /** Network time now, in epoch milliseconds; the device clock until a sync succeeded. */
    fun currentTimeMs(): Long =
        if (synced) syncedTimeMs + (SystemClock.elapsedRealtime() - syncedElapsedMs) else System.currentTimeMillis()

    private fun split(server: String): Pair<String, Int> {
        val colon = server.lastIndexOf(':')
        // Only a colon after the first character splits the string: "host:1234" gives port 1234,
        // and "host" gets 123.
        return if (colon > 0) Pair(server.substring(0, colon), server.substring(colon + 1).toInt()) else Pair(server, NTP_PORT)
    }

    /** One SNTP exchange: the server time at the moment the answer arrived, and the round trip. */
    private fun request(host: String, port: Int): Pair<Long, Long> {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMs
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // Version 3 goes in bits 3 to 5 and client mode 3 in the low bits: (3 shl 3) or 3 =
            // 27.
            buffer[0] = (NTP_VERSION shl 3 or NTP_MODE_CLIENT).toByte()
            val requestTime = System.currentTimeMillis()
            val requestTicks = SystemClock.elapsedRealtime()
            writeTime(buffer, TRANSMIT_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), port))
            val answer = DatagramPacket(buffer, buffer.size)
            socket.receive(answer)
            val responseTicks = SystemClock.elapsedRealtime()
            // The response wall time is derived from the monotonic gap, so a wall-clock change
            // during the exchange does not skew it.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val mode = buffer[0].toInt() and 0x7
            if (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) throw IllegalStateException("Unexpected SNTP mode $mode")
            val originateTime = readTime(buffer, ORIGINATE_OFFSET)
            val receiveTime = readTime(buffer, RECEIVE_OFFSET)
            val transmitTime = readTime(buffer, TRANSMIT_OFFSET)
            if (transmitTime == 0L) throw IllegalStateException("Zero SNTP transmit time")
            val roundTrip = (responseTicks - requestTicks) - (transmitTime - receiveTime)
            // For example, with originate 1000, receive 1600, transmit 1610 and response 1220, the
            // offset is (600 + 390) / 2 = 495, giving 1715. The round trip is 220 - 10 = 210.
            val offset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            return Pair(responseTime + offset, roundTrip)
        }
    }

    private fun readTime(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        if (seconds == 0L && fraction == 0L) return 0
        // The seconds are moved from the 1900 epoch to 1970, and the fraction is scaled to
        // milliseconds: 0x80000000 adds 500.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    /**
     * Big-endian and unsigned: masking each byte with 0xff stops sign extension.
     */
    private fun read32(buffer: ByteArray, offset: Int): Long =
        ((buffer[offset].toLong() and 0xff) shl 24) or ((buffer[offset + 1].toLong() and 0xff) shl 16) or
            ((buffer[offset + 2].toLong() and 0xff) shl 8) or (buffer[offset + 3].toLong() and 0xff)

    private fun writeTime(buffer: ByteArray, offset: Int, timeMs: Long) {
        val seconds = timeMs / 1000 + OFFSET_1900_TO_1970
        // This is the inverse of readTime: 250 ms becomes 0x40000000.
        val fraction = (timeMs % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0 until 4) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_VERSION = 3
        const val NTP_MODE_CLIENT = 3
        const val NTP_MODE_SERVER = 4
        const val NTP_MODE_BROADCAST = 5
        const val ORIGINATE_OFFSET = 24
        const val RECEIVE_OFFSET = 32
        const val TRANSMIT_OFFSET = 40
        /**
         * (365 * 70 + 17) * 86400 = 2,208,988,800 seconds, that is 70 years including 17 leap
         * days.
         */
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
