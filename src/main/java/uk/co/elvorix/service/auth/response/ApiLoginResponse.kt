/*
 * Gson-mapped login reply holding the access token, its type and scope, and its creation time in
 * seconds.
 */
package uk.co.elvorix.service.auth.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiLoginResponse(
    @SerializedName("access_token") val token: String,
    @SerializedName("token_type") val type: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("created_at") val createdAtSeconds: Long,
)
