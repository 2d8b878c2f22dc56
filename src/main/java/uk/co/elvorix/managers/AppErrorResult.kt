package uk.co.elvorix.managers

/**
 * An error to return within a repository when an unknown error has occurred.
 *
 * @param error The wrapped error (optional).
 * @param code The HTTP error code (optional).
 */
open class AppErrorResult(
    error: Throwable? = null,
    code: Int? = null,
) : ErrorResult(error, code)
