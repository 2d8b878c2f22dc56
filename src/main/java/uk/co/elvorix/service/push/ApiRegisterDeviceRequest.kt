/*
 * Nests the device under a device key, producing {"device": {"fcm_token": ..., "platform":
 * "android"}}.
 */
package uk.co.elvorix.service.push

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiRegisterDeviceRequest(
    @SerializedName("device")
    val device: ApiDevice
)
