package uk.co.elvorix.model

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Data class representing an individual episode (a single coaching call recording).
 * Used for displaying episode details and managing download state.
 */
@Keep
data class CoachingCallEpisode(
    @SerializedName("id")
    val id: Long,

    @SerializedName("media_url")
    val mediaUrl: String?,

    @SerializedName("streaming_url")
    val streamingUrl: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("date")
    val date: LocalDate,

    @SerializedName("artwork_url")
    val artworkUrl: String?,

    @SerializedName("is_downloaded_locally")
    val isDownloadedLocally: Boolean,

    @SerializedName("download_id")
    val downloadId: Long?,

    @SerializedName("local_uri")
    val downloadUri: String?
) {
    /**
     * Empty companion so extension functions can be declared on CoachingCallEpisode.Companion.
     */
    companion object
}
