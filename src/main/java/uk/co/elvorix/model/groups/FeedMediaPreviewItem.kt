package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class FeedMediaPreviewItem(
  @PrimaryKey @ColumnInfo val postId: String,
  @ColumnInfo val vimeoId: String?,
  @ColumnInfo val googleDriveId: String?,
  @ColumnInfo val youtubeId: String?,
  @ColumnInfo val thumbnailImageUrl: String?
) {

  /**
   * When several ids are set, Vimeo wins, then Google Drive, then YouTube; null if none is set.
   */
  val previewUrl: String?
    get() {
      return vimeoId?.let {
        "https://player.vimeo.com/video/$it?h=VIMEO_PRIVACY_HASH&badge=0&autopause=0&player_id=0&app_id=58479"
      } ?: googleDriveId?.let {
        "https://drive.google.com/file/d/$it/view"
      } ?: youtubeId?.let {
        "https://www.youtube-nocookie.com/embed/$it"
      }
    }

  private val defaultThumbnailDownloadLink: String?
    get() {
      // Same order as previewUrl. The Vimeo link returns JSON metadata, not an image.
      return vimeoId?.let { "https://vimeo.com/api/v2/video/$it.json" }
        ?: googleDriveId?.let { "https://drive.google.com/thumbnail?id=$it" }
        ?: youtubeId?.let { "https://img.youtube.com/vi/$it/maxresdefault.jpg" }
    }

  /**
   * [defaultThumbnailDownloadLink], or the same host and path under the base URL that the system
   * property [THUMBNAIL_BASE_URL_PROPERTY] names (for instance a server on this machine).
   */
  val videoThumbnailDownloadLink: String?
    get() = defaultThumbnailDownloadLink?.let { link ->
      System.getProperty(THUMBNAIL_BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { it + link.substringAfter("://") } ?: link
    }

  companion object {
    /** Java system property that points the video thumbnail fetches at another base URL. */
    const val THUMBNAIL_BASE_URL_PROPERTY = "elvorix.previews.baseUrl"
  }
}
