/*
 * Sealed row type for every item the weekly progress adapter can display.
 */
package uk.co.elvorix.ui.weekly_progress.list

sealed interface WeeklyProgressListItem
