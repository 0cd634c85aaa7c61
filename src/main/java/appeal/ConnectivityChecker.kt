package appeal

/** Tells whether the device has a network with internet access (ConnectivityCheckerImpl). */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}
