package uk.co.elvorix.database

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

/**
 * Auto migration spec from database version 4 to 5, deleting obsolete tables.
 */
@DeleteTable.Entries(
    DeleteTable(tableName = "UserEntity"),
    DeleteTable(tableName = "MembersGroupJoin")
)
/**
 * Room drops both tables when upgrading from version 4, and their rows are lost.
 */
class Migration_4_5: AutoMigrationSpec
