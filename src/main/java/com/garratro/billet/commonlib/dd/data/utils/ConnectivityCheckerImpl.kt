/*
 * Implements ConnectivityChecker by asking the system ConnectivityManager whether the current
 * active network reports internet capability.
 */
package com.garratro.billet.commonlib.dd.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appeal.ConnectivityChecker

class ConnectivityCheckerImpl(private val context: Context) : ConnectivityChecker {
    override fun isConnected(): Boolean {
        return hasInternetCapability()
    }

    private fun hasInternetCapability(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetwork is null, capabilities come back null and the
        // result is false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // This checks only the declared internet capability, not NET_CAPABILITY_VALIDATED.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
