/*
 * Runs the given callback each time the connectivity manager reports an available network.
 */
package app.io

import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailabilityCallback(
    private val callback: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        callback()
    }
}
