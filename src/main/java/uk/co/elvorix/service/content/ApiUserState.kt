/*
 * Lists the account states the service sends, matched from lowercase JSON strings.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ApiUserState {
    @SerializedName("active") ACTIVE,
    @SerializedName("paused") PAUSED,
    @SerializedName("suspended") SUSPENDED
}
