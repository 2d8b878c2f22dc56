/*
 * Models a group post as a Room entity. fromApiPost builds one from an API post plus a separately
 * supplied image. Each time an instance is constructed, the link is run through the three
 * LinkAnalyzer patterns to derive video ids, and hasVideoId summarises those ids.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import uk.co.elvorix.service.groups.ApiImageData
import uk.co.elvorix.service.groups.ApiPostData
import uk.co.elvorix.service.groups.ApiTranscodingStatus

/**
 * createdAt and updatedAt default to LocalDateTime.MIN in UTC rather than null, so those columns
 * are never null.
 */
@Keep
@Entity
data class PostItem(
    @PrimaryKey @ColumnInfo val id: String = "",
    @ColumnInfo val link: String? = null,
    @ColumnInfo val body: String? = null,
    @ColumnInfo val broadcast: Boolean = false,
    @ColumnInfo val deletedAt: ZonedDateTime? = null,
    @ColumnInfo val createdAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.of("UTC")),
    @ColumnInfo val updatedAt: ZonedDateTime = ZonedDateTime.of(LocalDateTime.MIN, ZoneId.of("UTC")),
    @ColumnInfo val authorId: String? = null,
    @ColumnInfo val transcodingStatus: ApiTranscodingStatus? = null,
    @ColumnInfo val videoUrl: String? = null,
    @ColumnInfo val image: ApiImageData? = null,
) {

    @Ignore
    val vimeoId = LinkAnalyzer.extractId(link, LinkAnalyzer.vimeoPattern)

    @Ignore
    val googleDriveId = LinkAnalyzer.extractId(link, LinkAnalyzer.googleDrivePattern)

    @Ignore
    val youtubeId = LinkAnalyzer.extractId(link, LinkAnalyzer.youtubePattern)

    // True when at least one of the supported video hosts yielded a non-blank id
    @Ignore
    val hasVideoId =
        listOf(
            if (vimeoId.isNullOrBlank()) null else vimeoId,
            if (googleDriveId.isNullOrBlank()) null else googleDriveId,
            if (youtubeId.isNullOrBlank()) null else youtubeId,
        ).filterNotNull().isNotEmpty()


    companion object {
        // The image comes from the caller rather than from data; every other field is copied
        // across one to one.
        fun fromApiPost(data: ApiPostData, image: ApiImageData?) =
            PostItem(
                id = data.id,
                link = data.link,
                body = data.body,
                broadcast = data.broadcast,
                deletedAt = data.deletedAt,
                createdAt = data.createdAt,
                updatedAt = data.updatedAt,
                authorId = data.authorId,
                transcodingStatus = data.transcodingStatus,
                videoUrl = data.videoUrl,
                image = image
            )

        object LinkAnalyzer {
            val vimeoPattern =
                "(?:http|https):\\/\\/(?:www\\.)?(?:player\\.)?vimeo\\.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/(?:[^\\/]*)\\/videos\\/|video\\/|)(\\d+)(?:|\\/\\?)".toRegex()

            val youtubePattern =
                "(?:http:|https:)\\/\\/(?:www.)?(?:youtube\\.com|youtu\\.be)\\/(?:embed\\/|watch\\?v=|shorts\\/|v\\/)?([A-Za-z0-9._%-]*)".toRegex()

            // The greedy .+ captures up to the last slash. For example, ".../file/d/XYZ/view"
            // gives "XYZ".
            val googleDrivePattern = "(?:http:|https:)\\/\\/drive\\.google\\.com\\/file\\/d\\/(.+)\\/".toRegex()

            // Returns the first capture group of the pattern in the link, or null when missing or blank
            fun extractId(link: String?, regex: Regex) =
                link?.ifBlank { null }?.let {
                    // find matches anywhere in the link, not only the whole string.
                    regex.find(it)?.groupValues?.getOrNull(1)?.ifBlank { null }
                }
        }
    }
}
