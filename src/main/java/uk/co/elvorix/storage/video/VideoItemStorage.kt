/*
 * Inserts video items and reads one back by id, once through a suspend call or continuously as
 * observable LiveData.
 */
package uk.co.elvorix.storage.video

import androidx.lifecycle.LiveData
import uk.co.elvorix.model.VideoItem

interface VideoItemStorage {
  fun insert(video: VideoItem): Long
  suspend fun getItemById(id: Int): VideoItem?
  fun getItemByIdLive(id: Int): LiveData<VideoItem?>
}
