/*
 * Host lookup contract; findByName scans getAll and returns the first host with that name, or
 * null.
 */
package app.data

interface HostRepo {
    fun getAll(): List<Host>

    fun findByName(hostName: String?) =
        getAll().firstOrNull { it.hostName == hostName }

    fun findByAddress(hostAddress: String): Host?
}
