/*
 * Room DAO for recorded sets, generated from TrainingLogSetRecordStorage's declarations.
 */
package uk.co.elvorix.storage.training.recorded_set

import androidx.room.Dao

@Dao
interface TrainingLogSetRecordDbStorage : TrainingLogSetRecordStorage {

}
