/*
 * Groups up to three photos of one set, front, back and side; each is null when absent.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiPhotos(
    @SerializedName("front") val front: ApiPhoto? = null,
    @SerializedName("back") val back: ApiPhoto? = null,
    @SerializedName("side") val side: ApiPhoto? = null,
)
