/*
 * Holds one week header row's number, date range and adherence value.
 */
package uk.co.elvorix.ui.weekly_progress.list

import java.time.LocalDate

data class WeekHeaderItem(
    val id: Int,
    val weekNo: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val adherence: Float
) : WeeklyProgressListItem
