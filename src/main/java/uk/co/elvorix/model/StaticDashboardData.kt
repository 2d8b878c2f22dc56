/*
 * Gson-mapped pair of macros and user profile, read from the JSON keys "macros" and
 * "user_profile"; either stays null when its key is missing.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uk.co.elvorix.service.content.ApiMacros
import uk.co.elvorix.service.content.ApiUserProfile

@Keep
data class StaticDashboardData(
    @SerializedName("macros") val macros: ApiMacros? = null,
    @SerializedName("user_profile") val userProfile: ApiUserProfile? = null
)
