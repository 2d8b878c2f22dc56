/*
 * Holds an image's id, blur hash and large thumbnail URL from JSON; both image fields may be null.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiImageData(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("blur_hash")
    val blurHash: String? = null,

    @SerializedName("large_thumbnail_url")
    val largeThumbnailUrl: String? = null
)
