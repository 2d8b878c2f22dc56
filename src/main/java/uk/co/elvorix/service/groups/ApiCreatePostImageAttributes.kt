/*
 * Optional image value of a new post, serialized under "image".
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCreatePostImageAttributes(
    @SerializedName("image") val image: String? = null,
)
