/*
 * Room DAO for feed previews, adding no members beyond FeedPreviewsStorage.
 */
package uk.co.elvorix.storage.groups.feed_previews

import androidx.room.Dao

@Dao
interface FeedPreviewsDbStorage: FeedPreviewsStorage
