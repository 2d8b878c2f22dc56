package uk.co.elvorix.managers

/**
 * Represents a successful task and its payload.
 */
open class SuccessResultWithPayload<T>(
    val payload: T?
) : SuccessResult()
