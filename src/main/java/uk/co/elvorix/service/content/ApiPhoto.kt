/*
 * Describes one photo as Gson reads it: the full image URL, a large and a small thumbnail URL, its
 * pixel width and height, and a local URI, each left null when its JSON key is absent.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiPhoto (
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("large_thumbnail_url") val largeThumbnailUrl: String? = null,
    @SerializedName("small_thumbnail_url") val smallThumbnailUrl: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("local_uri") val localUri: String? = null
)
