package uk.co.elvorix.managers

/**
 * An error to return within a repository when a network error has occurred.
 *
 * @param error The wrapped error (optional).
 */
open class NetworkErrorResult(
    error: Throwable? = null,
) : ErrorResult(error)
