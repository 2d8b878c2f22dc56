/*
 * Holds a post's media: an optional image, video URL and the video's transcoding status.
 */
package uk.co.elvorix.ui.cohort.list.model

import uk.co.elvorix.service.groups.ApiImageData
import uk.co.elvorix.service.groups.ApiTranscodingStatus

data class CohortPostMediaItem(
    val image: ApiImageData?,
    val videoUrl: String?,
    val videoTranscodingStatus: ApiTranscodingStatus?,
)
