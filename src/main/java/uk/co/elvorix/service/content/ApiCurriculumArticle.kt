/*
 * Holds one curriculum article mapped from snake_case JSON keys; apart from the required id, every
 * field is nullable and defaults to null when not passed.
 */
package uk.co.elvorix.service.content

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCurriculumArticle(

    @SerializedName("id")
    var id: Long,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("audio_hls_url")
    var audioHlsUrl: String? = null,

    @SerializedName("audio_duration")
    var audioDuration: Double? = null,

    @SerializedName("audio_transcode_status")
    var audioTranscodeStatus: String? = null,

    @SerializedName("audio_url")
    var audioUrl: String? = null
)
