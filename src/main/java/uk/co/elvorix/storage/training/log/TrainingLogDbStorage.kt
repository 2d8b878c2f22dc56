/*
 * Room DAO for training logs, generated from TrainingLogStorage's declarations.
 */
package uk.co.elvorix.storage.training.log

import androidx.room.Dao

@Dao
interface TrainingLogDbStorage : TrainingLogStorage {

}
