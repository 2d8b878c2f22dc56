/*
 * Provides a Callable that never returns a week item; every call throws NullPointerException.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import java.util.concurrent.Callable

import uk.co.elvorix.model.WeeklyProgressWeekItem

internal class WeeklyProgressWeekNullCallable : Callable<WeeklyProgressWeekItem?> {
    @Throws(Exception::class)
    override fun call(): WeeklyProgressWeekItem {
        throw NullPointerException()
    }
}
