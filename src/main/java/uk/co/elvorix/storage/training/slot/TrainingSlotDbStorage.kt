/*
 * Room DAO for training slots, generated from TrainingSlotStorage's declarations.
 */
package uk.co.elvorix.storage.training.slot

import androidx.room.Dao

@Dao
interface TrainingSlotDbStorage : TrainingSlotStorage {

}
