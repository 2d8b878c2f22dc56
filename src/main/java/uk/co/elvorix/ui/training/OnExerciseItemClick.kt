/*
 * Handles a tap on an exercise row by running connectivity checks in order before sending a launch
 * event. It checks for an active network, its capabilities, a Wi-Fi, cellular, ethernet or
 * Bluetooth transport, and a lookup of the server's host. Each failed check shows the offline
 * dialog and returns at once. Only after all checks pass are the current workout and selected date
 * read and sent with the slot id.
 */
package uk.co.elvorix.ui.training

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.lifecycle.asFlow
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import uk.co.elvorix.App
import uk.co.elvorix.model.TrainingWorkout

internal suspend fun TrainingViewModel.onExerciseItemClick(
    slotId: Int?,
) {
    val connectivityManager: ConnectivityManager =
        getApplication<App>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: Network? = connectivityManager.activeNetwork
    if (activeNetwork == null) {
        showOfflineErrorDialog.emit(Unit)
        return
    }
    val caps: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
    // Without network capabilities, treat as offline
    if (caps == null) {
        showOfflineErrorDialog.emit(Unit)
        return
    }
    // Ensure the transport is useful: Wi‑Fi, cellular, ethernet or bluetooth.
    val hasUsefulTransport: Boolean =
        caps.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI,
        ) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    if (!hasUsefulTransport) {
        showOfflineErrorDialog.emit(Unit)
        return
    }
    // Check that the API host resolves
    val apiHost: String? = Uri.parse(server.baseUrl).host
    // The lookup blocks, so it runs on the IO dispatcher. Only UnknownHostException counts as a
    // failed lookup, and other exceptions reach the caller.
    val resolvedHost: Boolean =
        try {
            !withContext(Dispatchers.IO) { InetAddress.getByName(apiHost) }.equals("")
        } catch (e: UnknownHostException) {
            false
        }
    if (!resolvedHost) {
        showOfflineErrorDialog.emit(Unit)
        return
    }
    // Takes just the first combined pair of the current workout and selected date.
    val (workoutId, selectedDate) =
        combine(
            workoutFlow,
            this.selectedDate,
        ) { workout: TrainingWorkout?, selectedDate: LocalDate? ->
            Pair(workout?.id, selectedDate)
        }.first()

    // No launch event is sent if either value is null, and the offline dialog is not shown in that
    // case.
    if (workoutId != null && selectedDate != null) {
        launchWorkoutScreen.emit(
            Triple(workoutId, selectedDate, slotId),
        )
    }
}
