/*
 * Room DAO for activities, adding no members beyond ActivitiesStorage.
 */
package uk.co.elvorix.storage.groups.activities

import androidx.room.Dao

@Dao
interface ActivitiesDbStorage: ActivitiesStorage
