/*
 * Turns WeeklyProgressDayStorage into a Room DAO, adding no members of its own.
 */
package uk.co.elvorix.storage.weekly_progress.days

import androidx.room.Dao

@Dao
interface WeeklyProgressDayDbStorage : WeeklyProgressDayStorage
