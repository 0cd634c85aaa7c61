/*
 * Builds a fixed list of Host entries once, in the constructor, from a bundled raw resource, then
 * answers lookups from that in-memory list. The constructor reads the resource as UTF-8 text,
 * parses it, Base64-decodes one field and turns each element of the resulting JSON array into a
 * Host. The list is private and nothing changes it after construction, so every call sees the same
 * contents.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import app.data.Host
import app.data.HostRepo
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.json.JSONArray
import org.json.JSONObject
import com.garratro.billet.commonlib.R

class HostRepoImpl(context: Context) : HostRepo {
    private val hosts = mutableListOf<Host>()

    init {
        // The raw resource holds a JSON object whose "params" field is a Base64-encoded JSON array of hosts
        val hostsJson = context.resources.openRawResource(R.raw.hosts)
        val encodedHosts = BufferedReader(InputStreamReader(hostsJson, Charsets.UTF_8)).use { it.readText() }.let { JSONObject(it) }.getString("params")
        @OptIn(ExperimentalEncodingApi::class)
        val decodedHosts = Base64.decode(encodedHosts).decodeToString()
        val encodedHostsJson = JSONArray(decodedHosts)

        // A missing key in any element makes getString throw JSONException, so the whole
        // construction fails rather than skipping that entry.
        for (i in 0 until encodedHostsJson.length()) {
            val encodedHostsItem = encodedHostsJson.getJSONObject(i)
            val hostName = encodedHostsItem.getString( "a")
            val serverAddress = encodedHostsItem.getString("b")
            val clientId = encodedHostsItem.getString("c")
            val clientSecret = encodedHostsItem.getString("d")

            hosts.add(
                Host(
                    name = hostName,
                    address = serverAddress,
                    clientId = clientId,
                    clientSecret = clientSecret,
                )
            )
        }
    }

    /**
     * Returns a copy, so callers cannot change the repository's list.
     */
    override fun getAll(): List<Host> = hosts.toList()

    override fun findByAddress(httpAddress: String): Host? = hosts.firstOrNull { it.serverAddress == httpAddress }
}
