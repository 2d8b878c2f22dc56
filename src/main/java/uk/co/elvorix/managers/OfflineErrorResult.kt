package uk.co.elvorix.managers

/**
 * An error to return within a repository when the user is offline.
 *
 * @param error The wrapped error (optional).
 * @param code The HTTP error code (optional).
 */
open class OfflineErrorResult(
    error: Throwable?,
    code: Int?,
) : ErrorResult(error, code)
