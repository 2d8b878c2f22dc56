package uk.co.elvorix.ui.weekly_progress.list

/**
 * The week a header click reports: the header row's item, which carries the week number.
 */
typealias WeeklyReport = WeekHeaderItem
