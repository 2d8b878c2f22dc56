/*
 * Holds a group member's profile fields as Gson reads them from JSON; every field except id is
 * nullable, and all stay mutable after parsing.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uk.co.elvorix.service.content.ApiUserState

@Keep
data class ApiGroupUserAttributes(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("state")
    var state: ApiUserState? = null
)
