/*
 * The JSON body for password reset, which holds only the account email.
 */
package uk.co.elvorix.service.auth.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiPasswordResetRequest(
    @SerializedName("email") val email: String
)
