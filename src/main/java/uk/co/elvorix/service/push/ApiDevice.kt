/*
 * The device entry sent when registering for push; Gson writes it as fcm_token and platform, with
 * platform defaulting to android.
 */
package uk.co.elvorix.service.push

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiDevice(
    @SerializedName("fcm_token")
    val fcmToken: String,
    @SerializedName("platform")
    val platform: String = "android"
)
