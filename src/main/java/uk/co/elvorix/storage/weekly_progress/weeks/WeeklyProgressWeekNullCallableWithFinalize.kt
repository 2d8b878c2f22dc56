/*
 * Provides a Callable whose call always throws NullPointerException. Its finalize also throws one,
 * which the JVM ignores when finalization runs.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import java.util.concurrent.Callable

import uk.co.elvorix.model.WeeklyProgressWeekItem

class WeeklyProgressWeekNullCallableWithFinalize : Callable<WeeklyProgressWeekItem?> {
    @Throws(Exception::class)
    override fun call(): WeeklyProgressWeekItem {
        throw NullPointerException()
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        throw NullPointerException()
    }

}
