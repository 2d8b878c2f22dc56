/*
 * Turns WeeklyProgressWeekStorage into a Room DAO, adding no members of its own.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.Dao

@Dao
interface WeeklyProgressWeekDbStorage : WeeklyProgressWeekStorage
