/*
 * Room DAO for logged sets, generated from TrainingLogSetStorage's declarations.
 */
package uk.co.elvorix.storage.training.set

import androidx.room.Dao

@Dao
interface TrainingLogSetDbStorage : TrainingLogSetStorage {

}
