/*
 * Lists the hosts a video can come from; vimeo is VideoItem's default.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep

@Keep
enum class VideoSource {
    vimeo,
    youtube
}
