/*
 * Feed media preview persistence: base operations plus a non-null lookup of one preview by its
 * URL.
 */
package uk.co.elvorix.storage.groups.feed_previews

import uk.co.elvorix.model.groups.FeedMediaPreviewItem
import uk.co.elvorix.storage.BaseDbStorage

interface FeedPreviewsStorage: BaseDbStorage<FeedMediaPreviewItem> {
    fun findPreview(url: String): FeedMediaPreviewItem
}
