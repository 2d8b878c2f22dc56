/*
 * Wraps a new post's body under "post", with an optional group_id alongside.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCreatePostRequest(
    @SerializedName("post") val post: ApiCreatePostRequestBody,
    @SerializedName("group_id") val groupId: Int? = null,
)
