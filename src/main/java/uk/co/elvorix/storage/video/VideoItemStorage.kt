package uk.co.elvorix.storage.video

import androidx.lifecycle.LiveData
import uk.co.elvorix.model.VideoItem
import uk.co.elvorix.storage.BaseDbStorage

/**
 * Both lookups are nullable, so callers must handle an absent id.
 */
interface VideoItemStorage : BaseDbStorage<VideoItem> {
  suspend fun getItemById(id: Int): VideoItem?
  fun getItemByIdLive(id: Int): LiveData<VideoItem?>
}
