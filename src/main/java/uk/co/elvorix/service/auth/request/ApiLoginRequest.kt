/*
 * The JSON body for login. Gson writes both fields under the given keys.
 */
package uk.co.elvorix.service.auth.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiLoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
