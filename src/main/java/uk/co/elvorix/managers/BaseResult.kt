package uk.co.elvorix.managers

/**
 * Base result type for managers.
 */
open class BaseResult {
    /**
     * Only network and offline errors report true. AppErrorResult and its subclasses report false.
     */
    val isError: Boolean
        get() = when (this) {
            is NetworkErrorResult, is OfflineErrorResult -> true
            else -> false
        }
}
