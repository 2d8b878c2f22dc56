/*
 * Turns the VideoItemStorage contract into a Room DAO, adding no members of its own.
 */
package uk.co.elvorix.storage.video

import androidx.room.Dao

@Dao
interface VideoItemDbStorage : VideoItemStorage
