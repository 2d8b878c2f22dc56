/*
 * Room DAO for members, adding no members beyond MembersStorage.
 */
package uk.co.elvorix.storage.groups.members

import androidx.room.Dao

@Dao
interface MembersDbStorage: MembersStorage
