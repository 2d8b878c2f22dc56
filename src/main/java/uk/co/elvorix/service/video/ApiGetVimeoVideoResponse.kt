/*
 * Gson maps the video endpoint's JSON reply into this class: an integer status and a nullable,
 * untyped play object.
 */
package uk.co.elvorix.service.video

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ApiGetVimeoVideoResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("play") val play: JsonObject?
)
