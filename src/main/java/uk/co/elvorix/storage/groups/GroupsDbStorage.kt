/*
 * Room DAO for groups, adding no members beyond GroupsStorage.
 */
package uk.co.elvorix.storage.groups

import androidx.room.Dao

@Dao
interface GroupsDbStorage: GroupsStorage
