/*
 * Content of a new post: required text, a link that callers must pass even when null, and video
 * and image attributes that default to null.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCreatePostRequestBody(
    @SerializedName("body") val body: String,
    @SerializedName("link") val link: String?,
    @SerializedName("video") val video: String? = null,
    @SerializedName("image_attributes") val imageAttributes: ApiCreatePostImageAttributes? = null,
)
